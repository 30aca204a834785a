/*
 * Drives the game's on-screen text entry from both sides: the engine side through GameRenderer's
 * static calls (setKeyboard shows, retypes or hides the field, setKeyboardText fills it, and
 * getKeyboardText, isReturnkeyboard and isKeyboardRequired read the outcome back), and the user
 * side through the Game activity's editText and its key and editor callbacks. Each test starts a
 * Game with GameTest.start() and calls GameTest.idle() after every change before it asserts,
 * because the view updates are expected only after that. Each step reads what the previous commit,
 * Back or hide left behind.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import static org.junit.Assert.*;

import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextEntryTest {

  /**
   * Wraps whatever getKeyboardText() returns in a new String so that assertEquals compares it by
   * value.
   */
  static String text() {
    return new String(GameRenderer.getKeyboardText());
  }

  @Test
  public void passwordFieldShowsLimitsTypingAndCommitsOnEnter() throws Exception {
    Game g = GameTest.start();
    // The 10 and 20 are expected back below as the layout's left and top padding.
    GameRenderer.setKeyboard(2, "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 10, 20, 300, 40);
    GameTest.idle();
    assertEquals(1, GameRenderer.isKeyboardRequired());
    assertEquals(View.VISIBLE, g.editTextLayout.getVisibility());
    assertEquals(10, g.editTextLayout.getPaddingLeft());
    assertEquals(20, g.editTextLayout.getPaddingTop());
    // 129 is TYPE_CLASS_TEXT (1) OR TYPE_TEXT_VARIATION_PASSWORD (128), the type passed to
    // setKeyboard above.
    assertEquals(129, g.editText.getInputType());
    // The field's first input filter must be a LengthFilter; if another filter comes first, the
    // cast throws ClassCastException.
    assertEquals(Game.keyboard.maxLength, ((InputFilter.LengthFilter) g.editText.getFilters()[0]).getMax());
    assertTrue(g.editText.isFocused());

    // The 40 characters exceed maxLength, and TextView.setText runs the field's filters, so the
    // LengthFilter trims the text here and Enter commits only the first maxLength characters.
    g.editText.setText("abcdefghijklmnopqrstuvwxyz0123456789ABCD");
    g.editText.onKeyPreIme(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    GameTest.idle();
    // substring(0, maxLength) throws if maxLength is above 40, so this check assumes a limit of at
    // most 40.
    assertEquals("abcdefghijklmnopqrstuvwxyz0123456789ABCD".substring(0, Game.keyboard.maxLength), text());
    assertEquals(1, GameRenderer.isReturnkeyboard());
    assertEquals(0, GameRenderer.isKeyboardRequired());
    assertEquals(View.GONE, g.editTextLayout.getVisibility());
    // After Enter, focus must return to the game's surface view, the field must be hidden and the
    // password flag of Game.keyboard must be reset.
    assertTrue(g.surfaceView.isFocused());
    assertFalse(Game.keyboard.isPassword);
  }

  @Test
  public void numericFieldTakesEngineTextCommitsOnDoneClearsOnBackAndHides() throws Exception {
    Game g = GameTest.start();
    GameRenderer.setKeyboard(2, "", InputType.TYPE_CLASS_NUMBER, 0, 0, 100, 40);
    // The engine's text is set before idling, so the field already shows "42" when it appears;
    // Done then commits it unchanged.
    GameRenderer.setKeyboardText("42");
    GameTest.idle();
    assertEquals(InputType.TYPE_CLASS_NUMBER, g.editText.getInputType());
    assertEquals("42", g.editText.getText().toString());
    g.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
    GameTest.idle();
    assertEquals("42", text());
    assertEquals(1, GameRenderer.isReturnkeyboard());
    assertEquals(View.GONE, g.editTextLayout.getVisibility());

    // A second setKeyboard reuses the same editText and must replace its input type.
    GameRenderer.setKeyboard(2, "", InputType.TYPE_CLASS_TEXT, 0, 0, 100, 40);
    GameTest.idle();
    assertEquals(InputType.TYPE_CLASS_TEXT, g.editText.getInputType());
    g.editText.setText("typed");
    // Back discards what was typed: the engine is expected to read an empty string, not "typed".
    g.editText.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    GameTest.idle();
    assertEquals("", text());

    GameRenderer.setKeyboard(2, "", InputType.TYPE_CLASS_TEXT, 0, 0, 100, 40);
    GameTest.idle();
    assertEquals(View.VISIBLE, g.editTextLayout.getVisibility());
    // A first argument of 0 hides the field and clears the keyboard-required flag.
    GameRenderer.setKeyboard(0, "", 0, 0, 0, 0, 0);
    GameTest.idle();
    assertEquals(View.GONE, g.editTextLayout.getVisibility());
    assertEquals(0, GameRenderer.isKeyboardRequired());
  }
}
