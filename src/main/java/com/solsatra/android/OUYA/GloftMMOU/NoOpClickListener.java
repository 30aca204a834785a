/*
 * Dialog button listener with an empty onClick, for buttons that need no action of their own.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import android.content.DialogInterface;

final class NoOpClickListener implements android.content.DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
