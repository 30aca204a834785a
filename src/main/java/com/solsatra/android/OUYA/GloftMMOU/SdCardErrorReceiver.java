/*
 * Broadcast receiver that routes every broadcast it receives to Game.goToSDError, whatever the
 * intent's action.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SdCardErrorReceiver extends BroadcastReceiver
{
    final Game game;

    SdCardErrorReceiver(Game game)
    {
        super();
        this.game = game;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        intent.getAction();
        Game.goToSDError();
    }
}
