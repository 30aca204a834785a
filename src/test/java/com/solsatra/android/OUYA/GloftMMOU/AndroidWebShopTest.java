/*
 * Checks AndroidWebShop's start URL, its loading screen, its back handling and its return to the
 * game. ShadowWebView reads the loaded URLs and history, and the test calls the WebViewClient by
 * hand. Game is set up first in each test, so the static context and activity fields that its
 * onCreate fills are in place.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AndroidWebShopTest {

  /**
   * Fixes a 1280x720dp screen, for which the shop asks for resolution 480_320.
   */
  @Test
  @Config(qualifiers = "w1280dp-h720dp")
  public void shopShowsLoadingScreenWhileLoadingGoesBackAndReturnsToGameAfterSignalBack() {
    Robolectric.buildActivity(Game.class).setup();
    // Language 2 gives lang=DE, and the runes extra is passed on as rune.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AndroidWebShop.class)
        .putExtra("language", 2).putExtra("runes", 7);
    AndroidWebShop shop = Robolectric.buildActivity(AndroidWebShop.class, intent).setup().get();
    WebView view = AndroidWebShop.webView;
    ShadowWebView web = shadowOf(view);
    String url = web.getLastLoadedUrl();
    assertEquals("https://shop-oac-beta.example/index.php?lang=DE&resolution=480_320&rune=7", url);
    assertTrue(AndroidWebShop.webShopActive);

    ViewGroup content = shop.findViewById(android.R.id.content);
    WebViewClient client = web.getWebViewClient();
    // While a page loads, the loading layout is the content's first child and shows the text in
    // the chosen language.
    client.onPageStarted(view, url, null);
    assertSame(AndroidWebShop.splashLayout, content.getChildAt(0));
    TextView loading = (TextView) AndroidWebShop.splashLayout.getChildAt(0);
    assertEquals(shop.getString(R.string.WEBSHOP_LOADING_DE), loading.getText().toString());
    client.onPageFinished(view, url);
    assertSame(AndroidWebShop.webContainer, content.getChildAt(0));

    KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
    // Two history entries give goBack a page to step to, so back goes back one page and keeps the
    // shop open.
    web.pushEntryToHistory(url);
    web.pushEntryToHistory(url + "&page=2");
    // Ordinary shop links return false and are left to the WebView.
    assertFalse(client.shouldOverrideUrlLoading(view, url + "&page=3"));
    shop.onKeyUp(KeyEvent.KEYCODE_BACK, back);
    assertEquals(1, web.getGoBackInvocations());
    assertFalse(shop.isFinishing());

    // The signal-back URL, with any suffix, is taken over. After it, back no longer steps through
    // the history: it starts Game, finishes the shop and clears webShopActive.
    assertTrue(client.shouldOverrideUrlLoading(view, AndroidWebShop.signalBackUrl + "/?done=1"));
    shop.onKeyUp(KeyEvent.KEYCODE_BACK, back);
    assertEquals(1, web.getGoBackInvocations());
    Intent game = shadowOf(shop).getNextStartedActivity();
    assertEquals(Game.class.getName(), game.getComponent().getClassName());
    assertTrue(shop.isFinishing());
    assertFalse(AndroidWebShop.webShopActive);
  }

  @Test
  public void shopStartsOnScreenNarrowerThanEveryShopWidth() {
    Robolectric.buildActivity(Game.class).setup();
    Robolectric.buildActivity(AndroidWebShop.class).setup();
    assertTrue(AndroidWebShop.webShopActive);
    // Without extras, rune is 0, and a resolution is still chosen on the default, smaller screen.
    assertTrue(shadowOf(AndroidWebShop.webView).getLastLoadedUrl().matches(".*resolution=\\d+_\\d+&rune=0"));
  }
}
