/*
 * Lists drawable-resource handles as decimal compile-time constants, numbered one apart from
 * 2130837504 (0x7f020000) through 2130837541, with no repeats. Static final int fields with
 * constant initializers are inlined by javac into the classes that read them, so a changed number
 * reaches those callers only after they are recompiled. Declaration order matches value order
 * throughout.
 */
package com.solsatra.android.OUYA.GloftMMOU;

public final class DrawableResources {
	public static final int ic_launcher = 2130837504;
	/**
	 * Corner entries go bl, br, tl, tr, and within each corner ldpi, mdpi and hdpi take three
	 * consecutive numbers; for example, corner_br_ldpi is 2130837508.
	 */
	public static final int corner_bl_ldpi = 2130837505;
	public static final int corner_bl_mdpi = 2130837506;
	public static final int corner_bl_hdpi = 2130837507;
	public static final int corner_br_ldpi = 2130837508;
	public static final int corner_br_mdpi = 2130837509;
	public static final int corner_br_hdpi = 2130837510;
	public static final int corner_tl_ldpi = 2130837511;
	public static final int corner_tl_mdpi = 2130837512;
	public static final int corner_tl_hdpi = 2130837513;
	public static final int corner_tr_ldpi = 2130837514;
	public static final int corner_tr_mdpi = 2130837515;
	public static final int corner_tr_hdpi = 2130837516;
	/**
	 * The single dialog and menu entries continue the run, with custom_progress_bar at 2130837517,
	 * one past corner_tr_hdpi.
	 */
	public static final int custom_progress_bar = 2130837517;
	public static final int dialog_background = 2130837518;
	public static final int dialog_buynow = 2130837519;
	public static final int dialog_cancel = 2130837520;
	public static final int dialog_close = 2130837521;
	public static final int dialog_divider = 2130837522;
	public static final int divider = 2130837523;
	public static final int dummy_cursor = 2130837524;
	public static final int dpad_focus_selector = 2130837525;
	public static final int gl_popup_bg = 2130837526;
	public static final int ic_menu_gloftlogo = 2130837527;
	public static final int ic_menu_search = 2130837528;
	public static final int ic_menu_trophy = 2130837529;
	public static final int offers_button_bg = 2130837530;
	public static final int ouyaml_support_ign = 2130837531;
	/**
	 * Panel entries repeat the corner pattern of bl, br, tl, tr with three densities each,
	 * starting at 2130837532.
	 */
	public static final int panel_bl_ldpi = 2130837532;
	public static final int panel_bl_mdpi = 2130837533;
	public static final int panel_bl_hdpi = 2130837534;
	public static final int panel_br_ldpi = 2130837535;
	public static final int panel_br_mdpi = 2130837536;
	public static final int panel_br_hdpi = 2130837537;
	public static final int panel_tl_ldpi = 2130837538;
	public static final int panel_tl_mdpi = 2130837539;
	public static final int panel_tl_hdpi = 2130837540;
	public static final int panel_tr_ldpi = 2130837541;
}
