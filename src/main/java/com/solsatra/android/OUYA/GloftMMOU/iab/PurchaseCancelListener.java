/*
 * Does the same work as PurchaseCancelClickListener, but for the cancel path of the "Purchase
 * canceled." dialog. Dismissing the dialog without pressing OK still makes the activity check the
 * cancelled purchase.
 */
package com.solsatra.android.OUYA.GloftMMOU.iab;

import android.content.DialogInterface;
import android.util.Log;

final class PurchaseCancelListener
  implements DialogInterface.OnCancelListener
{
  final PurchaseListener purchaseListener;

  PurchaseCancelListener(PurchaseListener purchaseListener)
  {
    this.purchaseListener = purchaseListener;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 543 : >  PurchaseListener onCancel onCancel about to call notifyCancellation, purchaseInProgrese : " + purchaseListener.activity.purchasePending);
    // This must match PurchaseCancelClickListener so that both ways of dismissing the dialog lead
    // to the same state.
    purchaseListener.activity.checkCancelledPurchase();
    Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 545 : >  PurchaseListener onCancel onCancel after notifyCancellation, purchaseInProgrese : " + purchaseListener.activity.purchasePending);
  }
}
