/*
 * Reports the stored purchase error code to the activity when the failure dialog is cancelled
 * instead of confirmed, so that path ends the purchase the same way as pressing OK.
 */
package com.solsatra.android.OUYA.GloftMMOU.iab;

import android.content.DialogInterface;

final class FailureDialogCancelListener
  implements DialogInterface.OnCancelListener
{
  final PurchaseListener purchaseListener;
  final int errorCode;

  FailureDialogCancelListener(PurchaseListener purchaseListener, int errorCode)
  {
    this.purchaseListener = purchaseListener;
    this.errorCode = errorCode;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    purchaseListener.activity.reportPaymentResult(errorCode);
  }
}
