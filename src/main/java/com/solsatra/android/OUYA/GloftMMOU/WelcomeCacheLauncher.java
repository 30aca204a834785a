package com.solsatra.android.OUYA.GloftMMOU;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import com.solsatra.android.OUYA.GloftMMOU.GLUtils.SUtils;

final class WelcomeCacheLauncher implements Runnable
{
  final int language;
  
  WelcomeCacheLauncher(int paramInt)
  {
    this.language = paramInt;
  }
  
  @Override
  public final void run()
  {
    // MEDIA_MOUNTED is the state of usable external storage. Without it, nothing is
    // downloaded, no activity starts and cacheStatus keeps its old value.
    boolean bool = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    Intent localIntent = new Intent(SUtils.getContext(), SplashScreenActivity.class);
    localIntent.putExtra("language", this.language);
    if (bool)
    {
      String str = null;
      // getExternalFilesDir is only available from Froyo on. Older devices fall back to the
      // download cache directory.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
        str = SUtils.getContext().getExternalFilesDir(null) + "/welcome";
      } else {
        str = Environment.getDownloadCacheDirectory() + "/welcome";
      }
      HTMLResourceDownloader localHTMLResourceDownloader = new HTMLResourceDownloader(SplashScreenActivity.currentUrl, str, "welcome.html");
      localHTMLResourceDownloader.download();
      if (!localHTMLResourceDownloader.getFailed())
      {
        // This path must match the folder and file name passed to the downloader above.
        localIntent.putExtra("filePath", str + "/" + "welcome.html");
        localIntent.putExtra("wasCached", true);
        SUtils.getContext().startActivity(localIntent);
        // This is set only after a successful download and the activity start.
        SplashScreenActivity.cacheStatus = 1;
      }
    }
  }
}
