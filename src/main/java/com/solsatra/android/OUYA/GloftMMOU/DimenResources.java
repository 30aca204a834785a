/*
 * Defines six dimension-resource handles as compile-time constants; the values cover 0x7f040000
 * through 0x7f040005 once each but are declared out of numeric order.
 */
package com.solsatra.android.OUYA.GloftMMOU;

public final class DimenResources {
	public static final int screen_height = 0x7f040000;
	public static final int screen_portrait_height = 0x7f040002;
	public static final int screen_portrait_width = 0x7f040003;
	public static final int screen_width = 0x7f040001;
	public static final int dimen_7f040004 = 0x7f040004;
	public static final int dimen_7f040005 = 0x7f040005;
}
