/*
 * Makes Game.splashView invisible while keeping its layout space. SplashDelayRunnable posts it to
 * the UI thread once its delay ends.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import android.view.View;

final class HideSplashRunnable implements Runnable
{
    final SplashDelayRunnable delayTask;

    HideSplashRunnable(SplashDelayRunnable delayTask)
    {
        this.delayTask = delayTask;
    }

    @Override
    public final void run()
    {
        Game.splashView.setVisibility(View.INVISIBLE);
    }
}
