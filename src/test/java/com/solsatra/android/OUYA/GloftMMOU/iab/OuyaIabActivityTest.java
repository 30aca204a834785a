/*
 * Drives OuyaIabActivity through Robolectric, with the OUYA facade's answer scripted by
 * setTestAnswer: the script receives the activity's response listener and calls onSuccess,
 * onFailure or onCancel on it. A purchase starts with EXTRA_PRODUCT after a Game activity has been
 * set up, and a restore starts with EXTRA_RESTORE. Each test reads the outcome from the activity:
 * whether it is finishing, its result code and result intent, the latest alert dialog, and, for
 * restores, the identifiers written to the log. Failures come back as RESULT_FIRST_USER with
 * EXTRA_ERROR_CODE.
 */
package com.solsatra.android.OUYA.GloftMMOU.iab;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.solsatra.android.OUYA.GloftMMOU.Game;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import tv.ouya.console.api.OuyaFacade;
import tv.ouya.console.api.OuyaResponseListener;

@RunWith(RobolectricTestRunner.class)
public class OuyaIabActivityTest
{
  private static OuyaIabActivity start(Intent intent)
  {
    // setup() drives the activity through create, start, postCreate, resume and visible, so the
    // scripted answer has already run when this returns.
    return Robolectric.buildActivity(OuyaIabActivity.class, intent).setup().get();
  }

  private static OuyaIabActivity buy()
  {
    // Purchases start after a Game activity has been set up; restores start without one.
    Robolectric.buildActivity(Game.class).setup();
    return start(new Intent().putExtra(OuyaIabActivity.EXTRA_PRODUCT, "gems"));
  }

  private static OuyaIabActivity restore()
  {
    return start(new Intent().putExtra(OuyaIabActivity.EXTRA_RESTORE, true));
  }

  private static void clickOk(String message)
  {
    // Reads only the most recent dialog, and its message must match exactly before OK is pressed.
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(message, shadowOf(dialog).getMessage().toString());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Idling the main looper runs what the click posted, which is when the activity is expected to
    // finish.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static int errorCode(Activity activity)
  {
    assertTrue(activity.isFinishing());
    // A failed purchase reports back with RESULT_FIRST_USER and an error code in EXTRA_ERROR_CODE;
    // 0 comes back if the extra is missing.
    assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
    return shadowOf(activity).getResultIntent().getIntExtra(OuyaIabActivity.EXTRA_ERROR_CODE, 0);
  }

  @Test
  public void unpaidPurchaseFailsAfterTheDialog()
  {
    // No answer is scripted here, and the test expects the unpaid outcome: a dialog first, with
    // the activity still open until OK is pressed.
    OuyaIabActivity activity = buy();
    assertFalse(activity.isFinishing());
    clickOk("Purchase failed. Not paid.");
    assertEquals(OuyaFacade.UNPAID, errorCode(activity));
  }

  @Test
  public void failureOutsideStoreCodesSkipsTheDialogAndCancelIsReported()
  {
    // 500 is not one of the facade's own codes, so the activity is expected to finish at once with
    // that code and show no dialog.
    OuyaFacade.getInstance().setTestAnswer(l -> l.onFailure(500, "Server error", null));
    OuyaIabActivity activity = buy();
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals(500, errorCode(activity));

    // A cancel clears purchasePending and waits on the "Purchase canceled." dialog; only OK
    // finishes the activity, with RESULT_CANCELED rather than an error code.
    OuyaFacade.getInstance().setTestAnswer(l -> l.onCancel());
    activity = buy();
    assertFalse(activity.purchasePending);
    assertFalse(activity.isFinishing());
    clickOk("Purchase canceled.");
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
  }

  @Test
  public void paidPurchaseIsConfirmedOnce()
  {
    // A one-slot array lets the lambda pass out the listener, since lambdas may only capture
    // effectively final locals.
    OuyaResponseListener[] store = new OuyaResponseListener[1];
    OuyaFacade.getInstance().setTestAnswer(l -> {
      store[0] = l;
      l.onSuccess("paid");
    });
    OuyaIabActivity activity = buy();
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    Intent result = shadowOf(activity).getResultIntent();
    assertEquals("gems", result.getStringExtra(OuyaIabActivity.EXTRA_PRODUCT));
    // Replaying the success on the same listener must not set a new result: the result intent
    // stays the same object.
    store[0].onSuccess("paid");
    assertSame(result, shadowOf(activity).getResultIntent());
  }

  // The class that restored purchases go to is named by a hidden string: the listener's log tells what it handed on
  private static List<String> handedOn()
  {
    // Takes the last word of each matching log line as the identifier, then clears the log so that
    // the next call sees only new lines.
    List<String> identifiers = new ArrayList<String>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OuyaIabActivity"))
      if (item.msg.contains("restoring transaction for: "))
        identifiers.add(item.msg.substring(item.msg.lastIndexOf(' ') + 1));
    ShadowLog.clear();
    return identifiers;
  }

  @Test
  public void restoreHandsOnEachReceiptOnceAndFinishes()
  {
    // The receipts arrive as b, a, b, and the test expects a and b once each with a first, so
    // duplicates are dropped and receipt order is not kept.
    OuyaFacade.getInstance().setTestAnswer(l -> l.onSuccess(
        "{\"receipts\":[{\"identifier\":\"b\"},{\"identifier\":\"a\"},{\"identifier\":\"b\"}]}"));
    OuyaIabActivity activity = restore();
    assertEquals(asList("a", "b"), handedOn());
    assertTrue(activity.isFinishing());
    // The static restoring flag must be cleared once the restore finishes.
    assertFalse(OuyaIabActivity.restoring);

    // The same receipts a second time hand on nothing, so receipts already passed on are
    // remembered beyond the activity that passed them.
    activity = restore();
    assertEquals(emptyList(), handedOn());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void encryptedReceiptsFailWithoutAKey()
  {
    // A response with key, iv and blob fields is treated as encrypted. With no key available, the
    // restore throws while the activity starts, and the exception is a RuntimeException wrapping a
    // GeneralSecurityException.
    OuyaFacade.getInstance().setTestAnswer(l -> l.onSuccess("{\"key\":\"k\",\"iv\":\"v\",\"blob\":\"b\"}"));
    RuntimeException e = assertThrows(RuntimeException.class, () -> restore());
    assertTrue(e.getCause() instanceof GeneralSecurityException);
  }
}
