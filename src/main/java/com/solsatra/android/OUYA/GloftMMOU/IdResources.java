/*
 * Maps view-ID names to fixed integer handles from 2131296256 (0x7f090000) to 2131296375: 120
 * distinct values with no gaps. Most names carry a group prefix before the underscore
 * (OfflineState, LoadingState, IAPState, IAPDetailsState, MainGameState), after a few unprefixed
 * menu and quit entries at the start. Because these are compile-time constants, their values are
 * copied into any class that uses them, so edits here need those callers rebuilt. Declaration
 * order follows value order except for ouyaMenuFullscreenButton.
 */
package com.solsatra.android.OUYA.GloftMMOU;

public final class IdResources {
	public static final int menuGroup = 2131296256;
	public static final int ouyaIconImage = 2131296257;
	public static final int ouyaMenuTitle = 2131296259;
	public static final int ouyaMenuLeftButton = 2131296260;
	public static final int ouyaMenuRightButton = 2131296261;
	/**
	 * Declared after the left and right buttons but holding 2131296258, between ouyaIconImage
	 * (2131296257) and ouyaMenuTitle (2131296259); code comparing IDs sees only the numbers, so
	 * declaration order does not matter.
	 */
	public static final int ouyaMenuFullscreenButton = 2131296258;
	/**
	 * From quitMainGame at 2131296262, numbering rises by exactly one per declaration down to the
	 * end of the class.
	 */
	public static final int quitMainGame = 2131296262;
	/**
	 * The five OfflineState IDs occupy 2131296263 through 2131296267; the tab-aligned spacing in
	 * these lines has no effect on the values.
	 */
	public static final int OfflineState_offlinePlayButton	= 2131296263;
	public static final int OfflineState_offlineSubtitle	= 2131296264;
	public static final int OfflineState_offlineTitle		= 2131296265;
	public static final int OfflineState_offlineCancelButton= 2131296266;
	public static final int OfflineState_offlineExitButton	= 2131296267;
	/**
	 * LoadingState covers thirteen IDs from 2131296268 to 2131296280, and the ovr-prefixed titles
	 * are numbered after the plain main and prop ones.
	 */
	public static final int LoadingState_percTxt  = 2131296268;
	public static final int LoadingState_upsellTitle	= 2131296269;
	public static final int LoadingState_upsellButton	= 2131296270;
	public static final int LoadingState_upsellSubTitle	= 2131296271;
	public static final int LoadingState_mainTitle		= 2131296272;
	public static final int LoadingState_mainSubTitle	= 2131296273;
	public static final int LoadingState_propSubTitle	= 2131296274;
	public static final int LoadingState_ovrMainTitle	= 2131296275;
	public static final int LoadingState_ovrMainSubTitle= 2131296276;
	public static final int LoadingState_ovrPropTitle	= 2131296277;
	public static final int LoadingState_ovrPropSubTitle= 2131296278;
	public static final int LoadingState_cancelButton	= 2131296279;
	public static final int LoadingState_okButton		= 2131296280;
	/**
	 * Column subtitles are numbered in reverse column order: col4SubTitle is 2131296281 and
	 * col1SubTitle is 2131296284.
	 */
	public static final int IAPState_col4SubTitle	= 2131296281;
	public static final int IAPState_col3SubTitle	= 2131296282;
	public static final int IAPState_col2SubTitle	= 2131296283;
	public static final int IAPState_col1SubTitle	= 2131296284;
	public static final int IAPState_creditsTxt		= 2131296285;
	public static final int IAPState_tabSliver		= 2131296286;
	public static final int IAPState_exitButton		= 2131296287;
	public static final int IAPState_titleTab		= 2131296288;
	/**
	 * The tabs repeat that reversal, from tab4 at 2131296289 down to tab1 at 2131296292, and so do
	 * the column titles that follow.
	 */
	public static final int IAPState_tab4 	= 2131296289;
	public static final int IAPState_tab3 	= 2131296290;
	public static final int IAPState_tab2 	= 2131296291;
	public static final int IAPState_tab1 	= 2131296292;
	public static final int IAPState_col4Title = 2131296293;
	public static final int IAPState_col3Title = 2131296294;
	public static final int IAPState_col2Title = 2131296295;
	public static final int IAPState_col1Title = 2131296296;
	/**
	 * Buttons and their _txt labels are declared for columns 3, 2 and 1, highest column first;
	 * col3Button is 2131296297 and col3Button_txt is 2131296300.
	 */
	public static final int IAPState_col3Button = 2131296297;
	public static final int IAPState_col2Button = 2131296298;
	public static final int IAPState_col1Button = 2131296299;
	public static final int IAPState_col3Button_txt = 2131296300;
	public static final int IAPState_col2Button_txt = 2131296301;
	public static final int IAPState_col1Button_txt = 2131296302;
	/**
	 * IAPDetailsState spans nineteen IDs from 2131296303 to 2131296321, and the right buy button
	 * comes before the left one for both the button and its text.
	 */
	public static final int IAPDetailsState_title	= 2131296303;
	public static final int IAPDetailsState_creditsTxt = 2131296304;
	public static final int IAPDetailsState_exitButton = 2131296305;
	public static final int IAPDetailsState_buyButton_right = 2131296306;
	public static final int IAPDetailsState_buyButton_left  = 2131296307;
	public static final int IAPDetailsState_buyButton_right_txt = 2131296308;
	public static final int IAPDetailsState_buyButton_left_txt 	= 2131296309;
	public static final int IAPDetailsState_canTxt	= 2131296310;
	public static final int IAPDetailsState_canBtn	= 2131296311;
	public static final int IAPDetailsState_bp1		= 2131296312;
	public static final int IAPDetailsState_bp2 	= 2131296313;
	public static final int IAPDetailsState_br1  	= 2131296314;
	public static final int IAPDetailsState_br2  	= 2131296315;
	/**
	 * bstars sits directly before the five numbered bstar entries, which run in ascending order
	 * from 2131296317 to 2131296321.
	 */
	public static final int IAPDetailsState_bstars 	= 2131296316;
	public static final int IAPDetailsState_bstar1 	= 2131296317;
	public static final int IAPDetailsState_bstar2 	= 2131296318;
	public static final int IAPDetailsState_bstar3 	= 2131296319;
	public static final int IAPDetailsState_bstar4 	= 2131296320;
	public static final int IAPDetailsState_bstar5 	= 2131296321;
	/**
	 * MainGameState is the largest group, 54 IDs from 2131296322 to 2131296375. Where a _right
	 * variant exists it is numbered before the plain one, so repairTxt_right (2131296326) comes
	 * before repairTxt (2131296327).
	 */
	public static final int MainGameState_repairBuyBack 	= 2131296322;
	public static final int MainGameState_repairTitle 	= 2131296323;
	public static final int MainGameState_pauseButton 	= 2131296324;
	public static final int MainGameState_positionScoreTitle 	= 2131296325;
	public static final int MainGameState_repairTxt_right 		= 2131296326;
	public static final int MainGameState_repairTxt 			= 2131296327;
	public static final int MainGameState_repairButton_right 	= 2131296328;
	public static final int MainGameState_repairButton 			= 2131296329;
	/**
	 * The OOM entries put tab2 before tab1, followed by the buttons and the subtitle and title
	 * pair: six IDs ending at 2131296335.
	 */
	public static final int MainGameState_OOM_tab2 		= 2131296330;
	public static final int MainGameState_OOM_tab1 		= 2131296331;
	public static final int MainGameState_OOM_btKill 	= 2131296332;
	public static final int MainGameState_OOM_btnExit 	= 2131296333;
	public static final int MainGameState_OOM_subTitle 	= 2131296334;
	public static final int MainGameState_OOM_title 	= 2131296335;
	public static final int MainGameState_focusGroupTextCol2Center 	= 2131296336;
	public static final int MainGameState_focusTxtCol2_txt 			= 2131296337;
	public static final int MainGameState_continueButtons 			= 2131296338;
	public static final int MainGameState_continueBuyback 			= 2131296339;
	public static final int MainGameState_continueBuybackAmt 		= 2131296340;
	public static final int MainGameState_continueRetryAmt 			= 2131296341;
	/**
	 * focusGroupBox4 down to focusGroupBox1 take 2131296342 to 2131296345 in reverse, while
	 * focusGroupBox5 and the unnumbered focusGroupBox appear later at 2131296353 and 2131296354.
	 */
	public static final int MainGameState_focusGroupBox4 			= 2131296342;
	public static final int MainGameState_focusGroupBox3 			= 2131296343;
	public static final int MainGameState_focusGroupBox2 			= 2131296344;
	public static final int MainGameState_focusGroupBox1 			= 2131296345;
	public static final int MainGameState_continueWarning 			= 2131296346;
	public static final int MainGameState_playPopup 				= 2131296347;
	public static final int MainGameState_btnAchievements 			= 2131296348;
	public static final int MainGameState_buttonParts 				= 2131296349;
	public static final int MainGameState_focusGroupTextCol3 		= 2131296350;
	public static final int MainGameState_workmansTxt 				= 2131296351;
	public static final int MainGameState_freeGiftTxt 				= 2131296352;
	public static final int MainGameState_focusGroupBox5 			= 2131296353;
	public static final int MainGameState_focusGroupBox 			= 2131296354;
	public static final int MainGameState_focusTxt 					= 2131296355;
	public static final int MainGameState_focusGroup 				= 2131296356;
	public static final int MainGameState_weaponList 				= 2131296357;
	public static final int MainGameState_weaponTxt 				= 2131296358;
	/**
	 * costuneRight precedes costuneLeft and rarrow precedes larrow, matching the right-before-left
	 * numbering used elsewhere in this class.
	 */
	public static final int MainGameState_costuneRight 				= 2131296359;
	public static final int MainGameState_costuneLeft 				= 2131296360;
	public static final int MainGameState_rarrow 					= 2131296361;
	public static final int MainGameState_larrow 					= 2131296362;
	public static final int MainGameState_costuneTxt 				= 2131296363;
	public static final int MainGameState_costuneBack 				= 2131296364;
	public static final int MainGameState_shopBtn 					= 2131296365;
	public static final int MainGameState_storeGroup 				= 2131296366;
	public static final int MainGameState_costuneList 				= 2131296367;
	public static final int MainGameState_takePhotoBtnTxt 			= 2131296368;
	public static final int MainGameState_takePhotoScore 			= 2131296369;
	public static final int MainGameState_photoBack 				= 2131296370;
	public static final int MainGameState_photoBtnTxt 				= 2131296371;
	public static final int MainGameState_photoBtn 					= 2131296372;
	public static final int MainGameState_callStation 				= 2131296373;
	public static final int MainGameState_defenseTxt 				= 2131296374;
	/**
	 * fuelAmountTxt holds 2131296375, the highest value here and the end of the consecutive run
	 * begun at 2131296256.
	 */
	public static final int MainGameState_fuelAmountTxt 			= 2131296375;

}
