/*
 * One static slot that Game fills with itself and the launchers and ANDROID_ID lookup read.
 */
package com.solsatra.android.OUYA.GloftMMOU.GLUtils;

import android.content.Context;

/**
 * Holds the context that the launchers start activities from.
 */
public class SUtils
{
  /**
   * Null before the first setContext; after that it holds the last context set.
   */
  private static Context context;

  public static void setContext(Context c)
  {
    context = c;
  }

  public static Context getContext()
  {
    return context;
  }
}
