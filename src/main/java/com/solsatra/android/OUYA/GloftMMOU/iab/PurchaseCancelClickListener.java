/*
 * Handles the OK button of the "Purchase canceled." dialog by asking the activity to check the
 * cancelled purchase. It logs the pending flag, which PurchaseListener.onCancel has already
 * cleared, before and after that call.
 */
package com.solsatra.android.OUYA.GloftMMOU.iab;

import android.content.DialogInterface;
import android.util.Log;

final class PurchaseCancelClickListener
  implements DialogInterface.OnClickListener
{
  final PurchaseListener purchaseListener;

  PurchaseCancelClickListener(PurchaseListener purchaseListener)
  {
    this.purchaseListener = purchaseListener;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 536 : >  PurchaseListener onCancel onClick about to call notifyCancellation, purchaseInProgrese : " + purchaseListener.activity.purchasePending);
    // The log lines around this call show whether checkCancelledPurchase changes purchasePending.
    purchaseListener.activity.checkCancelledPurchase();
    Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 538 : >  PurchaseListener onCancel onClick after notifyCancellation, purchaseInProgrese : " + purchaseListener.activity.purchasePending);
  }
}
