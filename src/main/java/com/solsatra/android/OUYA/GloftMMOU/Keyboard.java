/*
 * Holds the state of an on-screen text input the game asks for: text, input type flags, box
 * position and size, and visibility flags. Requests reach the Game activity as handler messages: 2
 * to show, 3 to hide and 4 after the text is set. A request only takes its input type when none is
 * active, while later calls update just the box. Closing through Enter or finishInput marks the
 * input hidden, tells the surface view and the native side, and then hide clears keyboardRequired.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;

public final class Keyboard
{
  public static final String ALLOWED_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz 1234567890.#$&*_-+/\\|";
  public static byte[] charBytes;
  int boxHeight;
  int boxWidth;
  Context context;
  boolean hidden;
  int inputType;
  boolean isNumeric;
  boolean isPassword;
  boolean keyboardRequired;
  int maxLength = 32;
  int offsetX;
  int offsetY;
  boolean pendingShow;
  boolean showImplicit;
  GameGLSurfaceView surfaceView;
  String text;

  public Keyboard(Context context, GameGLSurfaceView surfaceView)
  {
    this.text = "";
    this.showImplicit = false;
    this.pendingShow = false;
    this.context = context;
    this.surfaceView = surfaceView;
    this.keyboardRequired = false;
    this.hidden = false;
    // isPassword and isNumeric stay false for this default until setInputType runs.
    this.inputType = 250;
    this.offsetX = 0;
    this.offsetY = 0;
    this.boxWidth = 100;
    this.boxHeight = 50;
    // charBytes is static and is rebuilt by every constructor.
    charBytes = ALLOWED_CHARS.getBytes();
  }

  private void onKeyPressed(int keyCode)
  {
    // Only Enter is acted on; other key codes are ignored.
    if (keyCode == KeyEvent.KEYCODE_ENTER)
    {
      this.hidden = true;
      this.surfaceView.onKeyboardClosed();
      GameRenderer.onKeyboardFinish();
      hide();
    }
  }

  private void setInputType(int inputType)
  {
    this.inputType = inputType;
    // For example, TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD gives isPassword
    // true and isNumeric false.
    this.isPassword = (inputType & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
    this.isNumeric = (inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER;
  }

  private static void onResume() {
  }
  public final void dismiss() {
    hide();
  }

  public final boolean getHidden() {
    return this.hidden;
  }

  public final boolean getKeyboardRequired() {
    return this.keyboardRequired;
  }

  public final String getText() {
    return this.text;
  }

  /**
   * Clears the request even when Game.instance is null, but message 3 is then not sent.
   */
  public final void hide() {
    this.keyboardRequired = false;
    this.hidden = true;

    if (Game.instance != null)
    {
      Game.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
      Game.instance.handler.sendEmptyMessage(3);
    }
  }

  public final void setText(String text) {
    this.text = text;

    if (Game.instance != null)
    {
      Game.instance.handler.sendEmptyMessage(4);
    }
  }

  public final void show(int type, boolean isImplicit, int X, int Y, int Width, int Height)
  {
    Log.d("Keyboard", "Keyboard.show() -> showSoftInput SHOW_IMPLICIT");

    // A second show while one is already active keeps the first input type and only moves or
    // resizes the box.
    if (!this.keyboardRequired)
    {
      this.keyboardRequired = true;
      this.hidden = false;
      setInputType(type);
    }

    this.offsetX = X;
    this.offsetY = Y;
    this.boxWidth = Width ;
    this.boxHeight = Height ;
    this.showImplicit = isImplicit;
    // show clears pendingShow while showText sets it, and both send the same message 2.
    this.pendingShow = false;

    if (Game.instance != null)
    {
      Game.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
      Game.instance.handler.sendEmptyMessage(2);
    }
  }

  public final void showText(int type, int X, int Y, int Width, int Height)
  {
    if (!this.keyboardRequired)
    {
      this.keyboardRequired = true;
      this.hidden = false;
      setInputType(type);
    }


    this.offsetX = X;
    this.offsetY = Y;
    this.boxWidth = Width ;
    this.boxHeight = Height;
    this.pendingShow = true;

    if (Game.instance != null)
    {
      Game.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
      Game.instance.handler.sendEmptyMessage(2);
    }
  }

  public final void finishInput(int reason , int text_len)
  {

    // Closes in the same order as the Enter key in onKeyPressed.
    this.hidden = true;
    this.surfaceView.onKeyboardClosed();
    GameRenderer.onKeyboardFinish();
    hide();

  }

  private void clearText()
  {
    this.text = "";
  }

  private void startWorker() {
    new AudioMuteThread(this).start();
  }
}
