/*
 * Reports the stored purchase error code to the activity when the failure dialog's OK button is
 * pressed. FailureDialogCancelListener does the same for a cancelled dialog, so the code is
 * reported whichever way the dialog closes.
 */
package com.solsatra.android.OUYA.GloftMMOU.iab;

import android.content.DialogInterface;

final class FailureDialogClickListener
  implements DialogInterface.OnClickListener
{
  final PurchaseListener purchaseListener;
  final int errorCode;

  FailureDialogClickListener(PurchaseListener purchaseListener, int errorCode)
  {
    this.purchaseListener = purchaseListener;
    this.errorCode = errorCode;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    purchaseListener.activity.reportPaymentResult(errorCode);
  }
}
