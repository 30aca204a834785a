package com.solsatra.android.OUYA.GloftMMOU;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

final class AudioMuteThread extends Thread
{
	final Keyboard keyboard;

    AudioMuteThread(Keyboard k)
    {
        keyboard = k;
    }

    @Override
    public final void run()
    {
        // Mutes the music stream for about 4 s, then unmutes it. An interrupt only shortens the
        // wait. The sleep requires this to run off the UI thread.
        try {
            AudioManager audiomanager = (AudioManager) Game.mainContext.getSystemService(Context.AUDIO_SERVICE);
            audiomanager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            try {
                Thread.sleep(4000L);
            } catch (InterruptedException interruptedexception) {
                Log.d("Keyboard", "=> isMute() - InterruptedException caught while trying to open Soft Input <=");
            }
            audiomanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        } catch (Exception _ex) {
        }
    }
}
