package com.solsatra.android.OUYA.GloftMMOU;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class ConsoleSilencingChromeClient extends WebChromeClient
{
  final SplashScreenActivity activity;
  
  ConsoleSilencingChromeClient(SplashScreenActivity activity)
  {
    this.activity = activity;
  }
  
  // Reports every console message as handled so nothing is logged.
  @Override
  public final boolean onConsoleMessage(ConsoleMessage consoleMessage)
  {
    // Returning false would let the WebView write the message to the system log.
    return true;
  }
}
