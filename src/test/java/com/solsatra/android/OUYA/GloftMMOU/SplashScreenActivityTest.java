/*
 * Tests SplashScreenActivity against a local AdServer whose URL templates replace the real ones
 * before each test. startSplash and showLocalWS do their work on new threads, so runAndJoin waits
 * for them before the started intent and the files on disk are checked. The tests cover caching a
 * splash page with its image, the server being down, a live encoded page with its link routing,
 * and downloading, finding and deleting a welcome screen.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.webkit.WebViewClient;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private AdServer server;

  @Before
  public void startGameAndAdServer() throws Exception {
    Robolectric.buildActivity(Game.class).setup();
    // DownloadWSTask puts the ANDROID_ID into the welcome request, so a known value is set.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123abcd");
    // DownloadWSTask saves nothing unless storage reports mounted.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    server = AdServer.start();
    SplashScreenActivity.splashUrlTemplate = server.splashUrlTemplate;
    SplashScreenActivity.hocUrlTemplate = server.hocUrlTemplate;
  }

  @After
  public void stopAdServer() {
    server.stop();
  }

  /** Makes the call, then waits (bounded) for the worker threads that it started. */
  static void runAndJoin(Runnable call) throws InterruptedException {
    // The snapshot tells the new threads apart from the ones already running.
    Set<Thread> before = Thread.getAllStackTraces().keySet();
    call.run();
    // Unnamed threads get names that start with Thread-, which skips the test framework's own
    // threads; each join waits at most 10 seconds, so a stuck worker cannot stall the run for
    // good.
    for (Thread t : Thread.getAllStackTraces().keySet())
      if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join(10000);
  }

  static String read(String path) throws Exception {
    return new String(Files.readAllBytes(Paths.get(path)), UTF_8);
  }

  private Intent nextStarted() {
    return shadowOf(app).getNextStartedActivity();
  }

  @Test
  public void startSplashCachesPageAndImageThenShowsThemUntilBack() throws Exception {
    runAndJoin(() -> SplashScreenActivity.startSplash(1));
    Intent intent = nextStarted();
    assertEquals(SplashScreenActivity.class.getName(), intent.getComponent().getClassName());
    // wasCached and filePath tell the activity to open the saved page instead of the live one.
    assertTrue(intent.getBooleanExtra("wasCached", false));
    String path = intent.getStringExtra("filePath");
    // Language 1 is FR; the image is saved beside the page under a name that carries its width and
    // height.
    Matcher image = Pattern.compile("src=\"(splash_FR_\\d+x\\d+\\.png)\"").matcher(read(path));
    assertTrue(read(path), image.find());
    assertTrue(new File(new File(path).getParentFile(), image.group(1)).length() > 0);

    SplashScreenActivity splash =
        Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
    assertEquals("file://" + path, shadowOf(splash.webView).getLastLoadedUrl());
    // splashVisible is set while the activity shows and is cleared when back finishes it.
    assertTrue(SplashScreenActivity.splashVisible);
    splash.onBackPressed();
    assertTrue(splash.isFinishing());
    assertFalse(SplashScreenActivity.splashVisible);
  }

  @Test
  public void withTheServerDownNothingOpensAndNoWelcomeFolderIsLeft() throws Exception {
    // Stopping the server before the calls makes every request fail.
    server.stop();
    runAndJoin(() -> SplashScreenActivity.startSplash(0));
    runAndJoin(() -> SplashScreenActivity.showLocalWS("MMOU", 0));
    assertNull(nextStarted());
    // No welcome folder is left behind, so isWSReady reports false.
    assertFalse(SplashScreenActivity.isWSReady("MMOU", 0));
  }

  @Test
  public void uncachedSplashLoadsTheLiveEncodedPageAndRoutesEachLinkKind() throws Exception {
    SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
        new Intent(app, SplashScreenActivity.class).putExtra("language", 2)).setup().get();
    ShadowWebView web = shadowOf(splash.webView);
    String live = web.getLastLoadedUrl();
    String base = server.splashUrlTemplate.split("[?]")[0];
    // The query is data followed by enc=1, and data uses only letters, digits, underscore and
    // hyphen, the URL-safe Base64 alphabet that Encrypter writes without padding.
    assertTrue(live, live.matches(Pattern.quote(base) + "\\?data=[\\w-]+&enc=1"));
    String page = new String(new URL(live).openStream().readAllBytes(), UTF_8);
    // Language 2 is DE in the page's image path.
    assertTrue(page, page.contains("/img/splash_DE_"));

    WebViewClient client = web.getWebViewClient();
    String[][] outside = {
      {"vnd.youtube:clip", "http://www.youtube.com/watch?v=clip"},
      {"market://details?id=a.b", "http://market.android.com/details?id=a.b"},
      {"amzn://apps/android?p=a.b", "http://apps/android?p=a.b"}};
    for (String[] link : outside) {
      // Each outside scheme is taken over and opened as an activity with the http URL shown beside
      // it.
      assertTrue(client.shouldOverrideUrlLoading(splash.webView, link[0]));
      assertEquals(link[1], nextStarted().getDataString());
    }
    // A launch: link that names this package starts Game.
    client.shouldOverrideUrlLoading(splash.webView, "launch:" + app.getPackageName());
    assertEquals(Game.class.getName(), nextStarted().getComponent().getClassName());
    // A page on the same server loads inside the WebView and leaves the splash open.
    client.shouldOverrideUrlLoading(splash.webView, base + "/more.html");
    assertEquals(base + "/more.html", web.getLastLoadedUrl());
    assertFalse(splash.isFinishing());
    // close: finishes the activity.
    client.shouldOverrideUrlLoading(splash.webView, "close:");
    assertTrue(splash.isFinishing());
  }

  @Test
  public void showLocalWSDownloadsTheWelcomeScreenThenOpensItAndDeleteWSRemovesIt()
      throws Exception {
    assertFalse(SplashScreenActivity.isWSReady("MMOU", 3));
    runAndJoin(() -> SplashScreenActivity.showLocalWS("MMOU", 3));
    assertTrue(SplashScreenActivity.isWSReady("MMOU", 3));
    Intent intent = nextStarted();
    assertTrue(intent.getBooleanExtra("wasCached", false));
    String path = intent.getStringExtra("filePath");
    // Language 3 is IT, and the page lands in the product's folder for that code.
    assertTrue(path, path.endsWith("/WelcomeScreens/MMOU/IT/welcome.html"));
    // The test server's page names the product and the language, which shows that the right page
    // was fetched.
    assertTrue(read(path).contains("MMOU IT"));
    // deleteWS is given only the product, and afterwards the IT screen is gone.
    SplashScreenActivity.deleteWS("MMOU");
    assertFalse(SplashScreenActivity.isWSReady("MMOU", 3));
  }
}
