package com.solsatra.android.OUYA.GloftMMOU;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import com.solsatra.android.OUYA.GloftMMOU.GLUtils.SUtils;

final class WelcomeCacheLauncher implements Runnable
{
  final int language;
  
  WelcomeCacheLauncher(int language)
  {
    this.language = language;
  }
  
  @Override
  public final void run()
  {
    // MEDIA_MOUNTED is the state of usable external storage. Without it, nothing is
    // downloaded, no activity starts and cacheStatus keeps its old value.
    boolean mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    Intent intent = new Intent(SUtils.getContext(), SplashScreenActivity.class);
    intent.putExtra("language", this.language);
    if (mounted)
    {
      String dir = null;
      // getExternalFilesDir is only available from Froyo on. Older devices fall back to the
      // download cache directory.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
        dir = SUtils.getContext().getExternalFilesDir(null) + "/welcome";
      } else {
        dir = Environment.getDownloadCacheDirectory() + "/welcome";
      }
      HTMLResourceDownloader downloader = new HTMLResourceDownloader(SplashScreenActivity.currentUrl, dir, "welcome.html");
      downloader.download();
      if (!downloader.getFailed())
      {
        // This path must match the folder and file name passed to the downloader above.
        intent.putExtra("filePath", dir + "/" + "welcome.html");
        intent.putExtra("wasCached", true);
        SUtils.getContext().startActivity(intent);
        // This is set only after a successful download and the activity start.
        SplashScreenActivity.cacheStatus = 1;
      }
    }
  }
}
