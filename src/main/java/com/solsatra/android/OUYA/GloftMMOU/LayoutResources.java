/*
 * Declares 28 layout-resource handles, 0x7f030000 through 0x7f03001b, in consecutive order with no
 * gaps or repeats. Entries named layout_ followed by their own hex value carry no other label,
 * while the rest, such as popup_dialog and IAPDetailsState, are named. As compile-time constants
 * they are inlined into the code that reads them.
 */
package com.solsatra.android.OUYA.GloftMMOU;

public final class LayoutResources {
	public static final int layout_7f030000 = 0x7f030000;
	public static final int windowtitle = 0x7f030001;
	public static final int button_erow = 0x7f030002;
	public static final int combatants = 0x7f030003;
	public static final int combatant_item = 0x7f030004;
	public static final int layout_7f030005 = 0x7f030005;
	public static final int popup_dialog = 0x7f030006;
	public static final int layout_7f030007 = 0x7f030007;
	public static final int layout_7f030008 = 0x7f030008;
	public static final int button_upgrade_row = 0x7f030009;
	public static final int button_weapon = 0x7f03000a;
	public static final int layout_7f03000b = 0x7f03000b;
	public static final int layout_7f03000c = 0x7f03000c;
	public static final int layout_7f03000d = 0x7f03000d;
	public static final int layout_7f03000e = 0x7f03000e;
	public static final int layout_7f03000f = 0x7f03000f;
	public static final int layout_7f030010 = 0x7f030010;
	public static final int layout_7f030011 = 0x7f030011;
	public static final int layout_7f030012 = 0x7f030012;
	public static final int layout_7f030013 = 0x7f030013;
	public static final int layout_7f030014 = 0x7f030014;
	/**
	 * IAPDetailsState here is a layout handle, 0x7f030015, and its number differs from every
	 * IAPDetailsState_ view ID in IdResources.
	 */
	public static final int IAPDetailsState = 0x7f030015;
	public static final int layout_7f030016 = 0x7f030016;
	public static final int layout_7f030017 = 0x7f030017;
	public static final int layout_7f030018 = 0x7f030018;
	public static final int layout_7f030019 = 0x7f030019;
	public static final int layout_7f03001a = 0x7f03001a;
	public static final int layout_7f03001b = 0x7f03001b;
}
