/*
 * Runs Game under Robolectric, started from the manifest's launcher intent, and drives its
 * renderer by hand with a proxy GL10 that records calls. One test covers the view tree, the logo
 * timer and the exit dialog; another covers the viewport, the keyguard check and the frame cap;
 * the last covers the storage-removal receiver and the error dialog it opens. The tests sleep in
 * real time because the logo timer runs on a real thread, and they idle the main looper so that
 * posted work runs.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.solsatra.layout.DataDownloaderButton;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

  /** Starts the manifest's launcher activity from its MAIN/LAUNCHER intent. */
  static Game start() throws Exception {
    Context c = RuntimeEnvironment.getApplication();
    // The cast below fails if the manifest's launcher is not Game.
    Intent i = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
    Class<? extends Activity> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
    return (Game) Robolectric.buildActivity(cls, i).setup().get();
  }

  /** A GL10 that records each call as name[args]. */
  static GL10 gl(List<String> calls) {
    // Returns null for every call; the calls recorded in these tests are all void.
    return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
        (p, m, a) -> { calls.add(m.getName() + Arrays.toString(a)); return null; });
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void startsWithSurfaceAndOverlaysHidesLogoAfterFirstFrameAndAsksBeforeQuitting() throws Exception {
    Game g = start();
    assertSame(g, Game.instance);
    assertNotNull(g.surfaceView.getParent());
    assertSame(GameRenderer.getKeyboard(), Game.keyboard);
    assertEquals(View.GONE, g.editTextLayout.getVisibility());
    assertEquals(View.GONE, g.textView.getVisibility());
    assertEquals(View.VISIBLE, Game.splashView.getVisibility());

    g.surfaceView.renderer.onDrawFrame(gl(new ArrayList<>()));
    idle();
    // Right after the first frame the timer has not run out yet, so the logo is still shown.
    assertEquals(View.VISIBLE, Game.splashView.getVisibility());
    // The wait outlasts the logo timer, and the hide reaches the view only when the looper is
    // idled afterwards.
    Thread.sleep(3000);
    idle();
    assertEquals(View.INVISIBLE, Game.splashView.getVisibility());

    g.onBackPressed();
    // onBackPressed only shows the dialog; the activity stays until the positive button is
    // clicked.
    AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
    d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
    assertFalse(g.isFinishing());
    g.onBackPressed();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertTrue(g.isFinishing());
  }

  @Test
  public void renderLoopInitsViewportsLargerSideCapsFramesAndWaitsForUnlock() throws Exception {
    Game g = start();
    GameRenderer r = g.surfaceView.renderer;
    List<String> calls = new ArrayList<>();
    GL10 gl = gl(calls);
    r.onSurfaceCreated(gl, null);
    // The surface is 480 wide and 800 high, yet the viewport is 800 by 480: the larger side goes
    // first.
    r.onSurfaceChanged(gl, 480, 800);
    assertEquals(List.of("glViewport[0, 0, 800, 480]"), calls);

    // In restricted input mode, as on a locked screen, a frame makes no GL call.
    shadowOf(Game.keyguardManager).setinRestrictedInputMode(true);
    calls.clear();
    r.onDrawFrame(gl);
    assertTrue(calls.isEmpty());

    shadowOf(Game.keyguardManager).setinRestrictedInputMode(false);
    long t0 = System.nanoTime();
    r.onDrawFrame(gl);
    // An unlocked frame takes at least 30 ms, which caps the rate near 33 frames per second.
    assertTrue(System.nanoTime() - t0 >= 30_000_000L);
    assertEquals(List.of("glClear[16384]"), calls);
    // let the logo timer this frame started run out inside this test
    Thread.sleep(2600);
    idle();
  }

  @Test
  public void sdRemovalOpensErrorDialogWithRestartButtonInCustomFont() throws Exception {
    Game g = start();
    // The file: URI is what lets the receiver's filter match.
    g.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.parse("file:///sdcard")));
    idle();
    Intent next = shadowOf(g).getNextStartedActivity();
    assertEquals(ErrorDialog.class.getName(), next.getComponent().getClassName());

    ErrorDialog e = Robolectric.buildActivity(ErrorDialog.class, next).setup().get();
    Button ok = e.findViewById(R.id.bt_ly_sd_space_ok);
    assertTrue(ok instanceof DataDownloaderButton);
    assertTrue(ok.hasOnClickListeners());
    // The button's typeface differs from a plain Button's default, so a custom font was applied.
    assertNotEquals(new Button(e).getTypeface(), ok.getTypeface());
  }
}
