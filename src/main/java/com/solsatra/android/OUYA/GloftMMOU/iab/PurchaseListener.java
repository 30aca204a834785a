/*
 * Receives the result of a purchase request and turns it into one of three outcomes on the shared
 * activity. Success sends a confirmation. Cancel shows a "Purchase canceled." dialog. Failure
 * reports an error code, for some failures only after a dialog is dismissed. The activity's
 * purchasePending flag is the shared state: success confirms only while the flag is set, and both
 * success and cancel clear it. Dialogs are built on Game.instance, and their listeners call back
 * into the activity through this object.
 */
package com.solsatra.android.OUYA.GloftMMOU.iab;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;

import com.solsatra.android.OUYA.GloftMMOU.Game;

import tv.ouya.console.api.OuyaResponseListener;

final class PurchaseListener implements OuyaResponseListener {
  final OuyaIabActivity activity;

  PurchaseListener(OuyaIabActivity activity) {
    this.activity = activity;
  }

  private void handleSuccess(String purchase) {
	  Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 485 : PurchaseListener onSuccess " + purchase);
	  Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 486 : > PurchaseListener onSuccess, purchaseInProgrese " + activity.purchasePending);
	  // The flag is cleared before sendConfirmation, so a second success callback, or one arriving
	  // after a cancel, sends no further confirmation.
	  if (activity.purchasePending) {
		  activity.purchasePending = false;
		  Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 490 : >  PurchaseListener onSuccess about to call sendConfirmation, purchaseInProgrese " + activity.purchasePending);
	    activity.sendConfirmation();
	    Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 492 : >  PurchaseListener onSuccess after sendConfirmation, purchaseInProgrese " + activity.purchasePending);
	  }
  }

  @Override
  public final void onCancel()
  {
    Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 528 : PurchaseListener onCancel");
    Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 529 : > PurchaseListener onCancel, setting purchaseinProgrese to false");

    // Clearing the flag before showing the dialog makes handleSuccess ignore any late success for
    // this purchase.
    activity.purchasePending = false;
    Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 531 : > PurchaseListener onCancel, purchaseInProgrese : " + activity.purchasePending);
 
    AlertDialog.Builder builder = new AlertDialog.Builder(Game.instance);
    builder.setMessage("Purchase canceled.").setPositiveButton("OK", new PurchaseCancelClickListener(this)).setOnCancelListener(new PurchaseCancelListener(this));
    builder.create().show();}

  @Override
  public final void onFailure(int errorCode, String errorMessage, Bundle errorBundle) {
	  Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 498 : PurchaseListener onFailure " + errorCode + "\n" + errorMessage);
	  // Codes 1000 to 3005 whose message names neither exception class show a dialog and report
	  // the code when it is dismissed. For example, 2000 with a plain message shows the dialog,
	  // while 500, or 2000 whose message mentions SSLException, reports at once with no dialog.
	  if (errorCode >= 1000 && errorCode <= 3005 && !errorMessage.contains("org.apache.http.client.ClientProtocolException") && !errorMessage.contains("javax.net.ssl.SSLException:"))
    {
	  AlertDialog.Builder builder = new AlertDialog.Builder(Game.instance);
	      builder.setMessage("Purchase failed. " + errorMessage + ".").setPositiveButton("OK", new FailureDialogClickListener(this, errorCode)).setOnCancelListener(new FailureDialogCancelListener(this, errorCode));
	      
	      builder.create().show();
	    }
    else
    {
      Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 505 : PurchaseListener onFailure errorMessage Contains " + errorCode + "\n" + errorMessage);
      activity.reportPaymentResult(errorCode);
    }}

  @Override
  public final void onSuccess(Object result)
  {
    handleSuccess((String)result);
  }
}
