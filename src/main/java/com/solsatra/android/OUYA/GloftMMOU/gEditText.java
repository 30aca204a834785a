/*
 * Edit text that passes its input to a Keyboard. attachKeyboard links the container and the
 * Keyboard. onKeyPreIme, which sees keys before the input method does, then updates that
 * Keyboard's text and calls finishInput(0, 66) on the listed keys. Until attachKeyboard is called
 * the keyboard is null, and key presses pass through unchanged.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.FrameLayout;

class gEditText extends EditText
{

    public static boolean inputActive = false;
    FrameLayout container;
    Keyboard keyboard;

    public gEditText(Context context)
    {
        super(context);
        container = null;
        keyboard = null;
    }

    public gEditText(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        container = null;
        keyboard = null;
    }

    public gEditText(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        container = null;
        keyboard = null;
    }

    /**
     * Both references are stored as given. Passing null for the keyboard turns the key handling
     * off again.
     */
    public final void attachKeyboard(FrameLayout container, Keyboard keyboard)
    {
        this.container = container;
        this.keyboard = keyboard;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent keyevent)
    {
        // Back and Menu clear the text before finishing. The other keys commit the typed text.
        // All of them end with the same finishInput(0, 66) call.
        if(keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH
                || keyCode == KeyEvent.KEYCODE_BUTTON_B || keyCode == KeyEvent.KEYCODE_BUTTON_L2)
            if(keyboard != null)
            {
                if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)
                    keyboard.setText("");
                else
                    keyboard.setText(getText().toString());
                keyboard.finishInput(0, 66);
            }
        // Always returns false, so the key still reaches the input method and the view after the
        // Keyboard is updated.
        return false;
    }
}
