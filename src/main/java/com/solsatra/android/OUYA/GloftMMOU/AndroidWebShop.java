/*
 * Shows a full-screen web shop over the game. If Game.s is null, onCreate sends the user straight
 * back to the game. Otherwise it measures the display, builds a WebView inside a container, reads
 * the language and item from the intent, and builds a localized loading screen. startWebShop then
 * fills in the URL template and loads it. Most state is static and shared between the activity,
 * startWebShop and the page client: the views, the language, the current URL and the canGoBack
 * flag. The page client swaps between the loading screen and the web container and decides whether
 * back stays in the page history. A separate set of helpers looks up a device identifier from
 * several sources in a fixed order.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsatra.android.OUYA.GloftMMOU.GLUtils.SUtils;

import java.lang.reflect.Method;

public class AndroidWebShop extends Activity {
    /**
     * These static views are created in onCreate and released in onDestroy by the instance that
     * created them.
     */
    public static RelativeLayout webContainer = null;
    public static WebView webView = null;
    public static RelativeLayout splashLayout = null;
    public static ImageButton closeButton = null;
    /**
     * Set true at the end of a normal onCreate and false in exitToGame.
     */
    public static boolean webShopActive = false;
    /**
     * Written by the page client on each navigation. onKeyUp reads it to choose between going back
     * in the page history and leaving the shop.
     */
    public static boolean canGoBack = false;
    /**
     * Index into both languageCodes and loadingTextIds. It is also the fallback when the launching
     * intent has no extras.
     */
    public static int language = 0;
    public static boolean hasFocus = false;

    /**
     * These defaults hold only until onCreate reads the real display size.
     */
    static int screenWidth = 800;
    static int screenHeight = 480;

    // runes\language\width\height
    public static String shopUrlTemplate = "https://shop-oac-beta.example/index.php?lang=LANGUAGE&resolution=DEVICE_WIDTH_DEVICE_HEIGHT&rune=RUNES";
    /**
     * The template after startWebShop fills it in, with every space removed.
     */
    public static String shopUrl = "";
    /**
     * A requested URL that contains this text, ignoring case, switches the page client into its
     * signal state.
     */
    public static String signalBackUrl = "http://signal-back.com";

    /**
     * Index-aligned with languageCodes: the same position means the same language. Both arrays
     * have ten entries.
     */
    public static int[] loadingTextIds = new int[] {
            R.string.WEBSHOP_LOADING_EN, // English	0
            R.string.WEBSHOP_LOADING_FR, // French 	1
            R.string.WEBSHOP_LOADING_DE, // German	2
            R.string.WEBSHOP_LOADING_IT, // Italian	3
            R.string.WEBSHOP_LOADING_SP, // Spanish	4
            R.string.WEBSHOP_LOADING_BR, // Portuguese	5
            R.string.WEBSHOP_LOADING_JP, // Japanese	6
            R.string.WEBSHOP_LOADING_KR, // Korean	7
            R.string.WEBSHOP_LOADING_CN, // Chinese	8
            R.string.WEBSHOP_LOADING_RU // Russian	9
    };

    public static String[] languageCodes = new String[] {
            "EN", // English
            "FR", // French 
            "DE", // German
            "IT", // Italian
            "ES", // Spanish
            "PT", // Portuguese
            "JA", // Japanese
            "KO", // Korean
            "ZH", // Chinese
            "RU" // Russian
    };

    private Display display;

    boolean initialized = false;

    /**
     * Hands this activity to SUtils as soon as it is constructed, before onCreate runs.
     */
    public AndroidWebShop() {
        SUtils.setContext(this);
    }

    /**
     * Returns the first non-null value from the telephony device id, Build.SERIAL, ro.serialno,
     * the Wi-Fi MAC without colons, and the Android ID, in that order.
     */
    private String resolveDeviceId() {
        String device_id = getTelephonyDeviceId();

        if (device_id == null) {
            device_id = getSerial();
            if (device_id == null) {
                device_id = getSerialNo();

                if (device_id == null) {
                    device_id = getMacAddressId();

                    if (device_id == null) {
                        device_id = getAndroidId();
                    }
                }
            }
        }

        return device_id;
    }

    /**
     * Any exception, including the one raised by a null id at the length check, is turned into
     * null so the next source is tried.
     */
    private String getTelephonyDeviceId() {
        try {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(
                    TELEPHONY_SERVICE);
            String uid = tm.getDeviceId();

            if (uid.length() > 0) {
                return uid;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    private String getAndroidId() {
        String androidId = android.provider.Settings.Secure.getString(
                getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if (androidId.length() <= 0) {
            return null;
        }
        return androidId;
    }

    /**
     * Colons are stripped, so "00:11:22:33:44:55" becomes "001122334455". Any failure returns
     * null.
     */
    private String getMacAddressId() {
        try {
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(
                    WIFI_SERVICE);
            String macAddr = wm.getConnectionInfo().getMacAddress();

            if (macAddr != null && macAddr.length() > 0) {
                return macAddr.replaceAll(":", "");
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    private void onBackToGame() {
        this.exitToGame();
    }

    /**
     * Build.SERIAL is only read from Gingerbread on. The literal "unknown" is treated the same as
     * no value.
     */
    private static String getSerial() {
        String serial = null;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            serial = Build.SERIAL;
        }

        serial = ("unknown".equals(serial) ? null : serial);

        return serial;
    }

    /**
     * SystemProperties is not public API, so it is reached by reflection. Because the method is
     * static, the target object passed to invoke is ignored. Any failure, an empty value, or
     * "unknown" gives null.
     */
    private static String getSerialNo() {
        String serialnoFromRo = null;
        try {
            final Class<?> SystemProperties = Class
                    .forName("android.os.SystemProperties");
            final Method method = SystemProperties.getMethod("get", String.class);
            serialnoFromRo = (String) method.invoke(SystemProperties, "ro.serialno");

            if (serialnoFromRo.length() > 0 && !"unknown".equals(serialnoFromRo)) {
                return serialnoFromRo;
            }
        } catch (final Exception e) {
        }

        return null;
    }

    /**
     * Requires webView and webContainer to have been built by onCreate first.
     */
    private static void startWebShop(int _language, int itemID) {
        hasFocus = true;

        // Candidate page sizes, paired with the heights below by index.
        int[] webShopWidths = new int[] {
                480, 960, 1136, 1024, 2048
        };
        int[] webShopHeights = new int[] {
                320, 640, 640, 768, 1536
        };

        // stops one entry past the first width not wider than the screen
        int widthIdx = 0;
        // The bound is checked after the increment, so the last array read is index 4 and widthIdx
        // ends between 1 and 5. For a 400-wide screen, every width is wider, so widthIdx reaches 5
        // and the size becomes 2048x1536.
        while (webShopWidths[widthIdx++] > screenWidth && widthIdx < webShopWidths.length) {
        }

        // The match is the entry before that; with the default 800 width, 480 is not wider, so
        // index 0 gives 480x320. When every width is wider, the last entry is taken.
        int webShopWidth = webShopWidths[widthIdx - 1];
        int webShopHeight = webShopHeights[widthIdx - 1];

        // Stored in the static field so that a later launch without extras reuses this language.
        language = _language;
        shopUrl = shopUrlTemplate;
        // The placeholders are replaced in turn. DEVICE_WIDTH and DEVICE_HEIGHT become
        // "resolution=480_320" for a 480x320 size, and item 0 gives "rune=0".
        shopUrl = shopUrl.replace("LANGUAGE", languageCodes[language]);
        shopUrl = shopUrl.replace("DEVICE_WIDTH", "" + webShopWidth);
        shopUrl = shopUrl.replace("DEVICE_HEIGHT", "" + webShopHeight);
        shopUrl = shopUrl.replace("RUNES", "" + itemID);
        shopUrl = shopUrl.replaceAll(" ", "");

        // Loading starts before the view is added to the container. The view is sized to the full
        // screen.
        webView.loadUrl(shopUrl);

        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        webContainer.addView(webView, webViewParams);
        webView.requestFocus();
    }

    /**
     * Starts Game, finishes this activity, and then detaches the WebView. Any exception along the
     * way is ignored.
     */
    final void exitToGame() {
        try {
            webShopActive = false;

            Intent gameIntent = new Intent(this, Game.class);
            startActivity(gameIntent);
            finish();

            webContainer.removeView(webView);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With Game.s null, no views are built and webShopActive stays false.
        if (Game.s == null) {
            this.exitToGame();
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            this.display = wm.getDefaultDisplay();

            screenHeight = this.display.getHeight();
            screenWidth = this.display.getWidth();

            webContainer = new RelativeLayout(this);
            webView = new WebView(this);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setFocusable(true);
            webView.setBackgroundColor(Color.TRANSPARENT);
            WebSettings webSettings;
            // Starts at 100 percent scale. Zoom is turned off below, so the page keeps that scale.
            webView.setInitialScale(100);
            webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAppCacheEnabled(false);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLightTouchEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

            webView.setWebViewClient(new ShopWebViewClient());
            setContentView(webContainer);

            int language, itemID;
            language = 0;
            itemID = 0;

            Intent intent = getIntent();
            // When extras exist, a missing "language" or "runes" key reads as 0 through getInt's
            // default.
            if (intent.getExtras() != null) {
                language = intent.getExtras().getInt("language");
                itemID = intent.getExtras().getInt("runes");
            } else {
                language = AndroidWebShop.language;
            }

            // An out-of-range language falls back to 0 so the lookups in loadingTextIds and
            // languageCodes stay in bounds.
            if (language < 0 || language >= languageCodes.length) {
                language = 0;
            }
            // The loading screen that the page client shows while a page loads.
            splashLayout = new RelativeLayout(this);
            TextView loadingText = new TextView(this);
            loadingText.setText(loadingTextIds[language]);
            RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            splashLayout.addView(loadingText, loadingParams);
            // Loading starts here, so the page client may already be swapping views before
            // webShopActive is set.
            startWebShop(language, itemID);

            webShopActive = true;
        }
    }

    @Override
    protected void onDestroy() {
        // The static views hold this activity, so they are released with it.
        if (webView != null && webView.getContext() == this) {
            // The check above means only the instance that created the current webView clears the
            // statics. A newer instance's views are not touched when an older instance is
            // destroyed.
            webContainer.removeView(webView);
            webView.destroy();
            webView = null;
            webContainer = null;
            splashLayout = null;
        }
        super.onDestroy();
    }

    /**
     * Only the menu key is tracked for a long press. All other keys are reported as not
     * handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Tracking is what makes Android deliver onKeyLongPress for this key.
            event.startTracking();
            ret = true;
        }
        return ret;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Menu is the only key tracked in onKeyDown, so it is the key expected here, and it is
        // reported as not handled.
        if (keyCode != KeyEvent.KEYCODE_MENU) {
            ret = true;
        }
        return ret;
    }

    /**
     * Back either goes back in the page history or leaves the shop. Back returns false and
     * every other key returns true.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = true;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canGoBack) {
                webView.goBack();
            } else {
                this.exitToGame();
            }
            ret = false;
        }

        return ret;
    }

    /**
     * signalBack belongs to this client instance and is never reset once set.
     */
    private class ShopWebViewClient extends WebViewClient {
        boolean signalBack = false;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page load hides the WebView and replaces the content view with the loading
            // screen.
            view.setVisibility(View.INVISIBLE);
            AndroidWebShop.this.setContentView(splashLayout);

            splashLayout.requestFocus();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!this.signalBack && url != null) {
                this.signalBack = url.toLowerCase().contains(AndroidWebShop.signalBackUrl.toLowerCase());
            }
            // Together with the next check, canGoBack becomes true when the WebView has history,
            // or when no signal has been seen and the requested URL is the page already shown. For
            // example, a first link clicked with no history gives false, so back leaves the shop.
            AndroidWebShop.canGoBack = !this.signalBack && view.getUrl().equalsIgnoreCase(url);

            if (!(AndroidWebShop.canGoBack || !view.canGoBack())) {
                AndroidWebShop.canGoBack = true;
            }

            // Returning true stops the WebView from loading the URL. From the first signal match
            // on, every later navigation is blocked as well.
            return this.signalBack;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The web container comes back unless the signal has been seen and canGoBack is false,
            // in which case the loading screen stays up.
            if (AndroidWebShop.canGoBack || !this.signalBack) {
                // The view is hidden while the content view is switched, then focused and shown
                // again.
                view.setVisibility(View.GONE);
                AndroidWebShop.this.setContentView(webContainer);
                webView.requestFocus();
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Copies the window focus into the static flag. startWebShop also sets this flag to true.
        AndroidWebShop.hasFocus = hasFocus;
    }
}
