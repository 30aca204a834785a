/*
 * Restores past purchases from a receipt response. It decodes the response, sorts receipts by
 * identifier and drops repeats. Each remaining receipt goes to the game as a transaction Bundle
 * through a static method found by reflection. Finally it clears OuyaIabActivity.restoring and
 * calls finishRestore. The base class ignores cancels and failures are only logged, so on those
 * paths the restoring flag and finishRestore are left untouched.
 */
package com.solsatra.android.OUYA.GloftMMOU.iab;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tv.ouya.console.api.CancelIgnoringOuyaResponseListener;
import tv.ouya.console.api.OuyaEncryptionHelper;
import tv.ouya.console.api.Receipt;

final class ReceiptListener extends CancelIgnoringOuyaResponseListener {
  final OuyaIabActivity activity;

  ReceiptListener(OuyaIabActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailure(int errorCode, String errorMessage, Bundle errorBundle) {
	  Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 629 : ReceiptListener onFailure " + errorCode + "\n" + errorMessage);
  }

  @Override
  public final void onSuccess(Object result) {
    onSuccess((String)result);
  }

  public final void onSuccess(String receipts) {
	  Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 556 : ReceiptListener onSuccess");
    OuyaEncryptionHelper helper = new OuyaEncryptionHelper();
    List<Receipt> receiptList;
    try {
      // A response carrying both key and iv is decrypted with the activity's public key; anything
      // else is parsed as plain receipt JSON.
      JSONObject response = new JSONObject(receipts);
      if ((response.has("key")) && (response.has("iv")))
        receiptList = helper.decryptReceiptResponse(response, activity.publicKey);
      else {
        receiptList = helper.parseJSONReceiptResponse(receipts);
      }
    } catch (ParseException e) {
      throw new RuntimeException(e);
    } catch (JSONException e) {
      // A JSONException whose message mentions ENCRYPTED is retried as plain receipt JSON. Every
      // other parse or decryption error becomes a RuntimeException, which ends the method before
      // finishRestore runs.
      if (!e.getMessage().contains("ENCRYPTED")) {
        throw new RuntimeException(e);
      } 
      try {
    	  receiptList = helper.parseJSONReceiptResponse(receipts);
      } catch (IOException ioe) {
        throw new RuntimeException(ioe);
      } 
    } catch (GeneralSecurityException e) {
      throw new RuntimeException(e);
    } catch (IOException e) {
      throw new RuntimeException(e);
    } 

    // Orders the receipts so that entries of the same transaction come together
    Collections.sort(receiptList, new Comparator<Receipt>() {
      @Override
      public int compare(Receipt lhs, Receipt rhs) {
        String left = lhs.getIdentifier();
        String right = rhs.getIdentifier();
        if (left == null) {
          return right == null ? 0 : -1;
        }
        if (right == null) {
          return 1;
        }
        return left.compareTo(right);
      }
    });

    // Sorting puts repeats next to each other, so comparing with the last restored identifier
    // removes them: [b, a, b] sorts to [a, b, b], and a and b are each restored once. A null
    // identifier leaves lastIdentifier null, so every receipt with a null identifier is restored.
    String lastIdentifier = null;
    for (int i = 0; i < receiptList.size(); i++) {
      Receipt receipt = receiptList.get(i);
      if ((lastIdentifier != null) && (lastIdentifier.equals(receipt.getIdentifier()))) {
    	  Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 598 : skiping duplicated transaction for: " + receipt.getIdentifier());
        continue;
      }
      Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 601 : restoring transaction for: " + receipt.getIdentifier());
      lastIdentifier = receipt.getIdentifier();
      Bundle transactionBundle = new Bundle();
      // Under keys taken from InAppBilling, the Bundle gets a fixed int 8 and two zero ints. It
      // also gets the receipt identifier and InAppBilling's stored data, extra and info as bytes
      // in the platform default charset, or null where a value is absent.
      transactionBundle.putInt(InAppBilling.getString(0, 34), 8);
      transactionBundle.putByteArray(InAppBilling.getString(0, 38), receipt.getIdentifier() != null ? receipt.getIdentifier().getBytes() : null);
      transactionBundle.putByteArray(InAppBilling.getString(0, 39), InAppBilling.storedData != null ? InAppBilling.storedData.getBytes() : null);
      transactionBundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.storedExtra != null ? InAppBilling.storedExtra.getBytes() : null);
      transactionBundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.storedInfo != null ? InAppBilling.storedInfo.getBytes() : null);
      transactionBundle.putInt(InAppBilling.getString(0, 36), 0);
      transactionBundle.putInt(InAppBilling.getString(0, 35), 0);
      // Hands the restored transaction to the game through reflection
      try {
        // The target must be a public static method taking one Bundle, because it is invoked with
        // a null receiver. Any failure is logged and the loop moves on to the next receipt.
        Class<?> gameClass = Class.forName(InAppBilling.getString(5, 126));
        gameClass.getMethod(InAppBilling.getString(0, 137), Bundle.class).invoke(null, transactionBundle);
      } catch (Exception e) {
    	  Log.e("OuyaIabActivity", "OuyaIabActivity.jpp: 620 : D: Error invoking reflex method " + e.getMessage());
      }
    }
    // This runs even for an empty receipt list, so a restore with no purchases still finishes.
    OuyaIabActivity.restoring = false;
    activity.finishRestore();
  }
}
