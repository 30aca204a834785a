/*
 * Shows the soft keyboard when the watched view gains focus and hides it when focus is lost, using
 * the input method service from Game.mainContext. On losing focus it also clears Game.keyboard's
 * password flag, so the next input box starts as plain text unless the flag is set again.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class GameFocusListener implements android.view.View.OnFocusChangeListener
{
    final Game game;

    GameFocusListener(Game game)
    {
        this.game = game;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        Log.d("Game", "Game.jpp: 686 : onFocusChange() ENTER . . .");
        if(hasFocus)
        {
            try
            {
                // This blocks the thread delivering the focus change for 300 ms before the
                // keyboard is shown. An interrupt only skips the rest of the wait.
                Thread.sleep(300L);
                Log.d("Game", "Game.jpp: 693 : add delay for avoiding some bugs");
            }
            catch(InterruptedException exception)
            {
                Log.d("Game", "Game.jpp: 695 : => onFocusChange() - InterruptedException caught while trying to open Soft Input <=");
            }
            ((InputMethodManager)Game.mainContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
            Log.d("Keyboard", "Game.show() -> showSoftInput");
        } else {
            Log.d("Game", "Game.jpp: 701 : hideSoftInputFromWindow()");
            ((InputMethodManager)Game.mainContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            if(Game.keyboard.isPassword) {
                Game.keyboard.isPassword = false;
            }
        }
        Log.d("Game", "Game.jpp: 706 : onFocusChange() EXIT . . .");
    }
}
