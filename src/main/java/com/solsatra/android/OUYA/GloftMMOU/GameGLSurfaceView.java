/*
 * Creates its renderer in the constructor and installs it at once, because GLSurfaceView accepts
 * setRenderer only once. Being focusable in touch mode lets onKeyboardClosed take the focus back.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The engine's surface. It keeps the focus while no text field is open.
 */
class GameGLSurfaceView extends GLSurfaceView
{
  final GameRenderer renderer;

  GameGLSurfaceView(Context context)
  {
    super(context);
    renderer = new GameRenderer(context, this);
    setRenderer(renderer);
    setFocusable(true);
    setFocusableInTouchMode(true);
  }

  /**
   * Gives the focus back to the game once the text field closes.
   */
  public void onKeyboardClosed()
  {
    requestFocus();
  }
}
