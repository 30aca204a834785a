/*
 * Fills the ad server's welcome-screen URL template with the game version, the language code, the
 * country, the product, the device, the firmware and the ANDROID_ID. It asks the server for the
 * page address and then saves the page under external storage. The constructor runs on the
 * caller's thread and run runs on a worker. Both fields are fixed at construction and only read
 * after that.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import android.os.Build;
import android.os.Environment;

import com.solsatra.android.OUYA.GloftMMOU.GLUtils.Device;
import com.solsatra.android.OUYA.GloftMMOU.GLUtils.SUtils;

import java.util.Locale;

/**
 * Asks the ad server where the welcome screen of one product and language is, and downloads it as
 * welcome.html into WelcomeScreens/<product>/<language code>. SplashScreenActivity.wsDownloading is
 * set from construction, before the thread starts, until the download ends, so that
 * WelcomeScreenLauncher waits for it.
 */
final class DownloadWSTask implements Runnable
{
	/**
	 * Index into SplashScreenActivity.languageCodes; the tests show 1 as FR, 2 as DE and 3 as IT.
	 * An index outside the array throws inside run, where the catch ends the task.
	 */
	final int language;
	final String product;

	DownloadWSTask(int languageIdx, String productName)
	{
		language = languageIdx;
		product = productName;
		SplashScreenActivity.wsDownloading = true;
	}

	@Override
	public final void run()
	{
		try
		{
			String url = SplashScreenActivity.hocUrlTemplate;
			url = url.replace("VERSION", "1.1.5");
			url = url.replace("LANG", SplashScreenActivity.languageCodes[language]);
			url = url.replace("COUNTRY", Locale.getDefault().getCountry());
			url = url.replace("FROM", product);
			url = url.replace("DEVICE", Build.MANUFACTURER + "_" + Build.MODEL);
			url = url.replace("FIRMWARE", Build.VERSION.RELEASE);
			url = url.replace("UDIDPHONE", Device.getDeviceId());
			// Spaces vanish from the whole URL, values included, so a model named "X 2" goes in as
			// "X2".
			url = url.replaceAll(" ", "");
			// A missing or bad address makes downloadFile throw and remove the folder.
			String wsUrl = SplashScreenActivity.getHttpResponse(url);
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
				String dir;
				// getExternalFilesDir exists from API 8 on; older systems use the download cache
				// folder instead.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
					dir = SUtils.getContext().getExternalFilesDir(null) + "/WelcomeScreens/" + product + "/" + SplashScreenActivity.languageCodes[language];
				else
					dir = Environment.getDownloadCacheDirectory() + "/WelcomeScreens/MMOU/" + product + "/" + SplashScreenActivity.languageCodes[language];
				SplashScreenActivity.downloadFile(wsUrl, dir, "welcome.html");
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			// Cleared on every exit, thrown or not, so nothing waiting on the flag waits forever.
			SplashScreenActivity.wsDownloading = false;
		}
	}
}
