/*
 * One native entry point, bound from the library that Game loads.
 */
package com.solsatra.android.OUYA.GloftMMOU;

/**
 * The engine's resource loader, in the native library.
 */
class GLResLoader
{
  /**
   * Calling it before that library is loaded throws UnsatisfiedLinkError.
   */
  static native void init();
}
