package com.solsatra.android.OUYA.GloftMMOU;

import android.view.KeyEvent;
import android.view.View;

final class GameKeyListener implements android.view.View.OnKeyListener
{
    final Game game;

    GameKeyListener(Game game)
    {
        this.game = game;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyevent)
    {
        // For these four keys, the typed text is committed to the keyboard and input is
        // finished. Returning false lets the event continue.
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH)
        {
            if(game.editText != null)
            {
                if(game.editText.keyboard != null)
                {
                    game.editText.keyboard.setText(game.editText.getText().toString());
                    game.editText.keyboard.finishInput(0, 66);
                }
            }
        }
        return false;
    }
}
