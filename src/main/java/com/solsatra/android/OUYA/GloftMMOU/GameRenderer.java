/*
 * Drives each frame of the native game from the GL thread and offers static hooks for the
 * on-screen keyboard. onSurfaceCreated starts the native modules in a fixed order with landscape
 * dimensions. onSurfaceChanged sets the viewport, resizes the native side and marks a redraw as
 * pending. onDrawFrame clears, renders natively, then sleeps to hold about 30 frames per second.
 * The static keyboard helpers share one Keyboard that the constructor replaces, and each returns a
 * neutral value while it is null.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.Display;

import com.solsatra.android.OUYA.GloftMMOU.GLUtils.Device;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

class GameRenderer implements GLSurfaceView.Renderer
{

  public final static boolean enabled = true;
  public final static int FPS_LIMIT = 30;
  /**
   * Integer division gives 33 ms, so the cap is really about 30.3 frames per second.
   */
  public final static int FRAME_TIME_MS = 1000 / FPS_LIMIT;

  static Keyboard keyboard;
  public static Context context = null;
  public static boolean redrawPending = false;
  public GameGLSurfaceView surfaceView = null;

  private native void nativeDestroy();

  private native void nativeInit();

  private static native void nativeRender();

  private static native void nativeResize(int w, int h);

  public static native void nativeSetLostContext();

  private static native void nativeStart(int enabled, int w, int h, int i);

  public static native void onKeyboardFinish();

  public GameRenderer(Context c, GameGLSurfaceView sv)
  {
    context = c;
    surfaceView = sv;
    keyboard = new Keyboard(context, surfaceView);
  }

  private void releaseNative()
  {
    nativeDestroy();
  }

  public static void destroy()
  {
    context = null;
  }

  public static Keyboard getKeyboard()
  {
    return keyboard;
  }

  public static byte[] getKeyboardText()
  {
    // With no keyboard this returns a one-byte array holding 0; otherwise it returns the trimmed
    // text in the platform default charset, with no terminating zero added.
    byte[] arrayOfByte = { 0 };
    if (keyboard != null)
      arrayOfByte = keyboard.getText().trim().getBytes();
    return arrayOfByte;
  }

  public static int isKeyboardRequired()
  {
    // Returns 1 or 0 rather than a boolean.
    if ((keyboard != null) && (keyboard.getKeyboardRequired()))
      return 1;
    return 0;
  }

  public static int isReturnkeyboard()
  {
    if ((keyboard != null) && (keyboard.getHidden()))
      return 1;
    return 0;
  }

  // showFlags: 0 hides, 3 shows a text box, anything else shows the keyboard (implicitly when 2)
  public static void setKeyboard(int showFlags, String text, int inputType, int offsetX, int offsetY, int boxWidth, int boxHeight) {

    Log.d("Keyboard", "GameRenderer.setKeyboard()");
    if (keyboard != null) {

      if (showFlags == 0)
        keyboard.dismiss();
      else if (showFlags == 3)
        keyboard.showText(inputType, offsetX, offsetY, boxWidth, boxHeight);
      else {

        // The 200 ms pause blocks the calling thread; if it is interrupted the show still goes
        // ahead.
        try {
          Thread.sleep(200L);
        } catch (InterruptedException e) {

          Log.d("Game", "GameRenderer - add delay for avoiding some bugs");
        }

        // Only showFlags 2 requests an implicit show; for example 1 shows explicitly.
        keyboard.show(inputType, showFlags == 2, offsetX, offsetY, boxWidth, boxHeight);
      }
    }
  }

  public static void setKeyboardText(String text)
  {
    if (keyboard != null)
      keyboard.setText(text);
  }

  /**
   * Swaps whatever EGL display and draw surface are current on the calling thread, so it only
   * works on the thread that holds the GL context.
   */
  public static void swapEGLBuffers()
  {
    EGL10 localEGL10 = (EGL10)EGLContext.getEGL();
    localEGL10.eglSwapBuffers(localEGL10.eglGetCurrentDisplay(), localEGL10.eglGetCurrentSurface(EGL10.EGL_DRAW));
  }

  public void onDrawFrame(GL10 gl)
  {
    Game.hideSolsatraLogo();
    // After a surface change, frames are skipped while the keyguard restricts input; the flag is
    // cleared on the first frame that gets through, so later frames skip the check.
    if (redrawPending)
    {
      if ((Game.keyguardManager != null) && Game.keyguardManager.inKeyguardRestrictedInputMode()) {
        return;
      }
      redrawPending = false;
    }
    long now = System.currentTimeMillis();

    gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    nativeRender();

    // For example, a 20 ms render sleeps 13 ms, and a 40 ms render does not sleep.
    long sleepTime = FRAME_TIME_MS - (System.currentTimeMillis() - now);
    if (sleepTime > 0L)
      try {
        Thread.sleep(sleepTime);
      } catch (Exception e) {
      }
  }

  public void onSurfaceChanged(GL10 gl, int width, int height)
  {
    if (surfaceView != null) {
      // The viewport is always landscape, with dimensions swapped for portrait or square sizes,
      // while nativeResize still gets the raw width and height.
      if (width > height)
        gl.glViewport(0, 0, width, height);
      else {
        gl.glViewport(0, 0, height, width);
      }
      nativeResize(width, height);
      redrawPending = true;
    }
  }

  public void onSurfaceCreated(GL10 gl, EGLConfig config)
  {
    int w = 0;
    int h = 0;
    // The context must be an Activity or this cast throws; the display size is only used when
    // there is no surface view.
    Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
    w = display.getWidth();
    h = display.getHeight();

    if (surfaceView != null)
    {
      w = surfaceView.getWidth();
      h = surfaceView.getHeight();
      // Swaps so that w is the longer side, e.g. 720x1280 becomes w=1280, h=720.
      if (w < h) {
        w = surfaceView.getHeight();
        h = surfaceView.getWidth();
      }
    }
    // The native modules are initialised before nativeStart, which gets the landscape size and
    // Game.startParam.
    nativeInit();
    GLResLoader.init();
    Device.nativeInit();
    Game.nativeInit();
    nativeStart(1, w, h, Game.startParam);
  }
}
