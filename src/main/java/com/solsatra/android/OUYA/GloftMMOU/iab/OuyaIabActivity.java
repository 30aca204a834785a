/*
 * Chooses its mode once in onCreate from the starting intent and hands the request to OuyaFacade
 * with a listener that holds this activity. The listeners end the activity through one of the four
 * result methods. Each of those sets the result before calling finish, so the caller receives it.
 */
package com.solsatra.android.OUYA.GloftMMOU.iab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.security.PublicKey;

import tv.ouya.console.api.OuyaFacade;

/**
 * Asks the console's store for the purchase of the product that the intent names (extra "product"),
 * or, with the extra "restore" set, for the receipts of past purchases. Its result: RESULT_OK for a
 * confirmed purchase (extra "product") or a finished restore, RESULT_FIRST_USER for a failed purchase
 * (extra "errorCode"), RESULT_CANCELED for a cancelled one.
 */
public class OuyaIabActivity extends Activity
{
  public static final String EXTRA_PRODUCT = "product";
  public static final String EXTRA_RESTORE = "restore";
  public static final String EXTRA_ERROR_CODE = "errorCode";
  /**
   * Static, so it stays set for the whole process; nothing here resets it, so later instances see
   * it as true.
   */
  static boolean restoring;
  /**
   * Per instance, and set only when a purchase is requested.
   */
  boolean purchasePending;
  // The key that encrypted receipts are checked with: none ships
  PublicKey publicKey;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // A missing restore extra counts as false, so an intent with neither extra requests a purchase
    // with a null product.
    if (getIntent().getBooleanExtra(EXTRA_RESTORE, false))
    {
      restoring = true;
      OuyaFacade.getInstance().requestReceipts(new ReceiptListener(this));
    }
    else
    {
      purchasePending = true;
      OuyaFacade.getInstance().requestPurchase(getIntent().getStringExtra(EXTRA_PRODUCT), new PurchaseListener(this));
    }
  }

  void sendConfirmation()
  {
    // Echoes the product id from the starting intent, so the caller gets back the id it asked for.
    setResult(RESULT_OK, new Intent().putExtra(EXTRA_PRODUCT, getIntent().getStringExtra(EXTRA_PRODUCT)));
    finish();
  }

  void reportPaymentResult(int errorCode)
  {
    setResult(RESULT_FIRST_USER, new Intent().putExtra(EXTRA_ERROR_CODE, errorCode));
    finish();
  }

  void checkCancelledPurchase()
  {
    // RESULT_CANCELED comes with no intent, so the caller's data is null.
    setResult(RESULT_CANCELED);
    finish();
  }

  void finishRestore()
  {
    setResult(RESULT_OK);
    finish();
  }
}
