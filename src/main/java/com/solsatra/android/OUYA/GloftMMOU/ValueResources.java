/*
 * Declares five value-resource handles, 0x7f070000 through 0x7f070004, each named after its own
 * hex value.
 */
package com.solsatra.android.OUYA.GloftMMOU;

public final class ValueResources {
	public static final int value_7f070000 = 0x7f070000;
	public static final int value_7f070001 = 0x7f070001;
	public static final int value_7f070002 = 0x7f070002;
	public static final int value_7f070003 = 0x7f070003;
	public static final int value_7f070004 = 0x7f070004;
}
