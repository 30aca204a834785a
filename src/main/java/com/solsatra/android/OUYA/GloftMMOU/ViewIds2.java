/*
 * Holds twenty fixed int constants, viewA through viewT, that other code references by name.
 */
package com.solsatra.android.OUYA.GloftMMOU;

public final class ViewIds2
{

    /**
     * The letter order does not match the numeric order. viewD holds the smallest value and viewM
     * the largest, so code must not assume the names run in sequence.
     */
    public static final int viewA = 2131361793;
    public static final int viewB = 2131361794;
    public static final int viewC = 2131361795;
    public static final int viewD = 2131361792;
    public static final int viewE = 2131361800;
    public static final int viewF = 2131361797;
    public static final int viewG = 2131361796;
    public static final int viewH = 2131361798;
    public static final int viewI = 2131361799;
    public static final int viewJ = 2131361805;
    public static final int viewK = 2131361804;
    public static final int viewL = 2131361801;
    public static final int viewM = 2131361811;
    public static final int viewN = 2131361809;
    public static final int viewO = 2131361802;
    public static final int viewP = 2131361808;
    public static final int viewQ = 2131361810;
    public static final int viewR = 2131361806;
    public static final int viewS = 2131361803;
    public static final int viewT = 2131361807;

}
