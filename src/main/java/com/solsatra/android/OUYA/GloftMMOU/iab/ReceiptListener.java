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

  private ReceiptListener(OuyaIabActivity paramOuyaIabActivity) {
    activity = paramOuyaIabActivity;
  }

  @Override
  public final void onFailure(int errorCode, String errorMessage, Bundle paramBundle) {
	  Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 629 : ReceiptListener onFailure " + errorCode + "\n" + errorMessage);
  }

  @Override
  public final void onSuccess(Object paramObject) {
    onSuccess((String)paramObject);
  }

  public final void onSuccess(String receipts) {
	  Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 556 : ReceiptListener onSuccess");
    OuyaEncryptionHelper localOuyaEncryptionHelper = new OuyaEncryptionHelper();
    List localList;
    try {
      JSONObject localJSONObject = new JSONObject(receipts);
      if ((localJSONObject.has("key")) && (localJSONObject.has("iv")))
        localList = localOuyaEncryptionHelper.decryptReceiptResponse(localJSONObject, activity.publicKey);
      else {
        localList = localOuyaEncryptionHelper.parseJSONReceiptResponse(receipts);
      }
    } catch (ParseException localParseException) {
      throw new RuntimeException(localParseException);
    } catch (JSONException localJSONException) {
      if (!localJSONException.getMessage().contains("ENCRYPTED")) {
        throw new RuntimeException(localJSONException);
      } 
      try {
    	  localList = localOuyaEncryptionHelper.parseJSONReceiptResponse(receipts);
      } catch (IOException localIOException) {
        throw new RuntimeException(localIOException);
      } 
    } catch (GeneralSecurityException localGeneralSecurityException) {
      throw new RuntimeException(localGeneralSecurityException);
    } catch (IOException localIOException) {
      throw new RuntimeException(localIOException);
    } 

    // Orders the receipts so that entries of the same transaction come together
    Collections.sort(localList, new Comparator<Receipt>() {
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

    String str1 = null;
    for (int i = 0; i < localList.size(); i++) {
      Receipt localReceipt = (Receipt)localList.get(i);
      if ((str1 != null) && (str1.equals(localReceipt.getIdentifier()))) {
    	  Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 598 : skiping duplicated transaction for: " + localReceipt.getIdentifier());
        continue;
      }
      Log.d("OuyaIabActivity", "OuyaIabActivity.jpp: 601 : restoring transaction for: " + localReceipt.getIdentifier());
      str1 = localReceipt.getIdentifier();
      Bundle localBundle = new Bundle();
      localBundle.putInt(InAppBilling.getString(0, 34), 8);
      localBundle.putByteArray(InAppBilling.getString(0, 38), localReceipt.getIdentifier() != null ? localReceipt.getIdentifier().getBytes() : null);
      localBundle.putByteArray(InAppBilling.getString(0, 39), InAppBilling.storedData != null ? InAppBilling.storedData.getBytes() : null);
      localBundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.storedExtra != null ? InAppBilling.storedExtra.getBytes() : null);
      localBundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.storedInfo != null ? InAppBilling.storedInfo.getBytes() : null);
      localBundle.putInt(InAppBilling.getString(0, 36), 0);
      localBundle.putInt(InAppBilling.getString(0, 35), 0);
      // Hands the restored transaction to the game through reflection
      try {
        Class localClass = Class.forName(InAppBilling.getString(5, 126));
        localClass.getMethod(InAppBilling.getString(0, 137), new Class[] { Bundle.class }).invoke(null, new Object[] { localBundle });
      } catch (Exception localException) {
    	  Log.e("OuyaIabActivity", "OuyaIabActivity.jpp: 620 : D: Error invoking reflex method " + localException.getMessage());
      }
    }
    OuyaIabActivity.restoring = false;
    activity.finishRestore();
  }

  ReceiptListener(OuyaIabActivity paramOuyaIabActivity, byte paramByte) {
    this(paramOuyaIabActivity);
  }
}
