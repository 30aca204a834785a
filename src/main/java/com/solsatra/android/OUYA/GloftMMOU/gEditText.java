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
     * Either argument may be null. onKeyPreIme then does nothing.
     */
    public final void attachKeyboard(FrameLayout framelayout, Keyboard keyboard1)
    {
        container = framelayout;
        keyboard = keyboard1;
    }

    @Override
    public boolean onKeyPreIme(int i, KeyEvent keyevent)
    {
        // Back and Menu clear the text before finishing. The other keys commit the typed text.
        // All of them end with the same finishInput(0, 66) call.
        if(i == KeyEvent.KEYCODE_ENTER || i == KeyEvent.KEYCODE_BACK || i == KeyEvent.KEYCODE_MENU || i == KeyEvent.KEYCODE_SEARCH
                || i == KeyEvent.KEYCODE_BUTTON_B || i == KeyEvent.KEYCODE_BUTTON_L2)
            if(keyboard != null)
            {
                if(i == KeyEvent.KEYCODE_BACK || i == KeyEvent.KEYCODE_MENU)
                    keyboard.setText("");
                else
                    keyboard.setText(getText().toString());
                keyboard.finishInput(0, 66);
            }
        // Returning false keeps the normal IME handling of the key.
        return false;
    }
}
