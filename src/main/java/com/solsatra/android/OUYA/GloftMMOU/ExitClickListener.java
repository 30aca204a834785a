/*
 * Dialog button listener that ends the game by calling Game.Exit, whichever button index is passed
 * in.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import android.content.DialogInterface;

final class ExitClickListener implements android.content.DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        Game.Exit();
    }
}
