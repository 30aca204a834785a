/*
 * Holds eleven fixed int constants, layoutA through layoutK, that other code references by name.
 * The letters do not follow the numeric order of the values.
 */
package com.solsatra.android.OUYA.GloftMMOU;

public final class LayoutIds
{

    public static final int layoutA = 2131427328;
    public static final int layoutB = 2131427334;
    public static final int layoutC = 2131427335;
    public static final int layoutD = 2131427336;
    public static final int layoutE = 2131427329;
    public static final int layoutF = 2131427337;
    public static final int layoutG = 2131427330;
    public static final int layoutH = 2131427338;
    public static final int layoutI = 2131427331;
    public static final int layoutJ = 2131427332;
    public static final int layoutK = 2131427333;

}
