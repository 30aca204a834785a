/*
 * Makes sure the welcome-screen page for one folder and language index is on storage, then opens
 * it in SplashScreenActivity. It first waits out any download already running. If isWSReady
 * reports the files missing, it starts a download with downloadWS and polls wsDownloading every
 * 100 ms until the download ends. It sleeps while waiting, so it belongs off the UI thread.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import com.solsatra.android.OUYA.GloftMMOU.GLUtils.SUtils;

import java.io.File;

final class WelcomeScreenLauncher implements Runnable
{
	final String folder;
	final int index;

    WelcomeScreenLauncher(String folderName, int languageIdx)
    {
        folder = folderName;
        index = languageIdx;
    }

	@Override
	public final void run()
	{
		if (SplashScreenActivity.wsDownloading)
		{
			// Polls every 50 ms for as long as SplashScreenActivity.wsDownloading stays set.
			while (SplashScreenActivity.wsDownloading)
			{
				try
				{
					Thread.sleep(50L);
				}
				catch (Exception ex){}
			}
		}

		//If the WS is not ready yet, download it and wait until the download is done
		if (!SplashScreenActivity.isWSReady(folder, index))
		{
			SplashScreenActivity.downloadWS(folder, index);

			do
			{
				try
				{
					Thread.sleep(100L);
				}
				catch (Exception e){}
			}
			while(SplashScreenActivity.wsDownloading);
		}

		String filePath;
		Intent i;
		// Nothing is launched unless external storage is mounted and welcome.html exists. A
		// download that fails therefore ends the run silently.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				// Froyo and later read from the app's external files directory. Older versions use
				// the download cache directory with an extra MMOU folder level.
				filePath = SUtils.getContext().getExternalFilesDir(null) + "/WelcomeScreens/" + folder + "/"+SplashScreenActivity.languageCodes[index];
			} else {
				filePath = Environment.getDownloadCacheDirectory() + "/WelcomeScreens/MMOU/" + folder + "/"+SplashScreenActivity.languageCodes[index];
			}
			if (new File(filePath + "/welcome.html").exists())
			{
				i = new Intent(SUtils.getContext(), SplashScreenActivity.class);
				i.putExtra("language", SplashScreenActivity.languageIndex);
				i.putExtra("filePath", filePath + "/welcome.html");
				i.putExtra("wasCached", true);
				SUtils.getContext().startActivity(i);
			}
		}
	}
}
