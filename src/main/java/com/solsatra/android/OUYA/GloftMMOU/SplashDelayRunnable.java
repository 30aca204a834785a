/*
 * Blocks the running thread for 2.5 s, then posts HideSplashRunnable to Game.mainActivity's UI
 * thread. An interrupt only cuts the wait short.
 */
package com.solsatra.android.OUYA.GloftMMOU;

final class SplashDelayRunnable implements Runnable
{
	@Override
	public final void run()
	{
        try {
            Thread.sleep(2500L);
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        Game.mainActivity.runOnUiThread(new HideSplashRunnable(this));
	}
}
