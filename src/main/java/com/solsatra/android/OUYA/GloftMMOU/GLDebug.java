/*
 * Logging stubs with a disabled flag: each of the four methods takes a tag and a message and does
 * nothing.
 */
package com.solsatra.android.OUYA.GloftMMOU;

public class GLDebug {
    public static final boolean enabled = false;

    public static void D(String tag, String msg) {}

    public static void E(String tag, String msg) {}

    public static void I(String tag, String msg) {}

    public static void W(String tag, String msg) {}
}
