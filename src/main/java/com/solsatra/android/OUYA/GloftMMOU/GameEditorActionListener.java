package com.solsatra.android.OUYA.GloftMMOU;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class GameEditorActionListener implements android.widget.TextView.OnEditorActionListener
{

    final Game game;

    GameEditorActionListener(Game game)
    {
        this.game = game;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
    {
        // Done is the action GameMessageHandler sets with setImeOptions. It commits the text the
        // same way the key listeners do, and false keeps the default handling.
        if(actionId == EditorInfo.IME_ACTION_DONE)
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
