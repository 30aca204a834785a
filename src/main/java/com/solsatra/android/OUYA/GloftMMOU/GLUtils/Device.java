/*
 * Gives the engine a native init hook and reads the device id through the context that SUtils
 * holds.
 */
package com.solsatra.android.OUYA.GloftMMOU.GLUtils;

import android.provider.Settings;

/**
 * Device information for the engine and the ad URLs.
 */
public class Device
{
  public static native void nativeInit();

  /**
   * The device's ANDROID_ID.
   */
  public static String getDeviceId()
  {
    // This throws NullPointerException while SUtils has no context; Game.onCreate sets that
    // context.
    return Settings.Secure.getString(SUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
  }
}
