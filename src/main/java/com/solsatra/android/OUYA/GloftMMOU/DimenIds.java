/*
 * Holds four fixed int constants, dimenA through dimenD, that other code references by name.
 */
package com.solsatra.android.OUYA.GloftMMOU;

public final class DimenIds
{

    public static final int dimenA = 2131099650;
    public static final int dimenB = 2131099649;
    public static final int dimenC = 2131099648;
    public static final int dimenD = 2131099651;

}
