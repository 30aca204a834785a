/*
 * View click listener that calls finish() on the ErrorDialog and then ends the app. Below Froyo it
 * calls restartPackage for this package. Otherwise System.exit(0) ends the process. Any exception
 * is swallowed, so a failure leaves the click with no further effect.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

final class RestartOnClickListener implements android.view.View.OnClickListener
{

    final ErrorDialog dialog;

    RestartOnClickListener(ErrorDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        try
        {
            dialog.finish();
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
            {
                ((ActivityManager)dialog.getSystemService(Context.ACTIVITY_SERVICE)).restartPackage("com.solsatra.android.OUYA.GloftMMOU");
            } else {
                System.exit(0);
            }
        }
        catch(Exception _ex) { }
    }
}
