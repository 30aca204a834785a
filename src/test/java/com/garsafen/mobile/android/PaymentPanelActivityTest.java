/*
 * Drives PaymentPanelActivity under Robolectric with shadowed telephony and connectivity services.
 * phone builds the activity and fakes a ready GSM SIM and a connected mobile network. Each test
 * then breaks one condition or adds intent extras, and start or run creates the activity and
 * drains the main looper. Results are read from the finished activity's result intent, from its
 * private state and from the log. The cases cover demo mode, back handling, each missing-SIM or
 * missing-network error, live requests with overriding extras, and keeping phone identifiers out
 * of the log.
 */
package com.garsafen.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PaymentPanelActivityTest {
    /**
     * Prefix of every intent extra the activity reads and every result extra it writes.
     */
    private static final String X = "com.garsafen.mobile.android.";
    private ActivityController<PaymentPanelActivity> controller;
    private ShadowConnectivityManager network;

    /** Builds the activity on a phone with a ready SIM and a connected network. */
    private ShadowTelephonyManager phone(Intent intent) {
        // Only builds the activity; the shadows below are set before setup runs onCreate, so the
        // activity sees them.
        controller = Robolectric.buildActivity(PaymentPanelActivity.class, intent);
        Activity activity = controller.get();
        ShadowTelephonyManager phone = shadowOf((TelephonyManager)
                activity.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        phone.setSimOperator("310260");
        phone.setSimCountryIso("us");
        phone.setLine1Number("15551234567");
        network = shadowOf((ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, true));
        return phone;
    }

    private PaymentPanelActivity start() {
        PaymentPanelActivity activity = controller.setup().get();
        // Runs the work the activity posted to the main thread, so checks and results that come
        // from posted tasks are done before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Every non-demo path here finishes with RESULT_OK; success or failure shows in the
     * result-code extra, not in the activity result code.
     */
    private Intent run() {
        PaymentPanelActivity activity = start();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    private static void assertResult(Intent result, int code) {
        // The code is sent as the decimal string of the PaymentResults constant, and the message
        // is repeated under two keys.
        assertEquals(String.valueOf(code), result.getStringExtra(X + "result-code"));
        assertNotNull(result.getStringExtra(X + "message"));
        assertEquals(result.getStringExtra(X + "message"), result.getStringExtra(X + "result-message"));
    }

    /** The number that the activity gathered for the transaction. */
    private String msisdn() throws Exception {
        // The field is private, so reflection reads it from the controller's instance.
        Field field = PaymentPanelActivity.class.getDeclaredField("msisdn");
        field.setAccessible(true);
        return (String) field.get(controller.get());
    }

    private static void assertNotLogged(String... values) {
        // Checks every log entry of every tag against every value; assertFalse's message shows the
        // offending line.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            for (String value : values) {
                assertFalse(item.msg, item.msg.contains(value));
            }
        }
    }

    private static void assertLogged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Boku Panel")) {
            // Only the panel's own tag is searched, and the text must end the message, as
            // "countryCode:us" does after its prefix.
            if (item.msg.endsWith(text)) {
                return;
            }
        }
        fail(text);
    }

    /** Demo mode: no phone-type, SIM-state or network checks; the demo number is used. */
    private PaymentPanelActivity startDemo() throws Exception {
        ShadowTelephonyManager phone = phone(new Intent().putExtra(X + "offline-demo", true)
                .putExtra(X + "product-name", "500 Gems"));
        // Phone type none, an absent SIM and no network would each end a live run, yet the demo
        // stays open.
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        network.setActiveNetworkInfo(null);
        PaymentPanelActivity activity = start();
        assertFalse(activity.isFinishing());
        assertLogged("countryCode:us");
        // The demo number replaces the line number that phone() set.
        assertEquals("15555555555", msisdn());
        return activity;
    }

    @Test
    public void offlineDemoShowsTestPanelAndCancelReturnsResult() throws Exception {
        PaymentPanelActivity activity = startDemo();
        // The question text includes the product-name extra.
        assertEquals("Do you want to buy 500 Gems for $1.00? It will be charged to your mobile phone bill.",
                ((TextView) activity.findViewById(android.R.id.message)).getText().toString());

        // button2 is the platform id of a dialog's negative button; clicking it ends the demo as
        // cancelled.
        activity.findViewById(android.R.id.button2).performClick();

        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertResult(result, PaymentResults.CANCELLED);
        // A cancelled demo never reached a transaction, so no id is returned.
        assertFalse(result.hasExtra(X + "transaction-id"));
    }

    @Test
    public void backTakenByPanelAndLeavingDialogEndsActivity() throws Exception {
        PaymentPanelActivity activity = startDemo();

        // Back returns false and does not finish the activity; a leaving dialog appears, and its
        // negative button ends the activity once the looper runs.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertResult(shadowOf(activity).getResultIntent(), PaymentResults.CANCELLED);
    }

    @Test
    public void noSimOrNoNetworkEndsWithMatchingError() {
        // Each pass calls phone() again and so builds a fresh activity with exactly one condition
        // broken: 0 no phone type, 1 an absent SIM, 2 a three-digit operator, 3 no active network.
        for (int c = 0; c < 4; c++) {
            ShadowTelephonyManager phone = phone(new Intent());
            if (c == 0) {
                phone.setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
            } else if (c == 1) {
                phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
            } else if (c == 2) {
                phone.setSimOperator("310");
            } else {
                network.setActiveNetworkInfo(null);
            }
            Intent result = run();
            // Only the network case reports NO_NETWORK; the three SIM-side cases all report
            // NO_SIM.
            assertResult(result, c == 3 ? PaymentResults.NO_NETWORK : PaymentResults.NO_SIM);
            assertFalse(result.hasExtra(X + "transaction-id"));
        }
    }

    @Test
    public void liveRequestEndsUnpaidWithTransactionIdAndExtrasOverrideSim() throws Exception {
        // The country and test-msisdn extras take precedence over the SIM's country and line
        // number.
        phone(new Intent().putExtra(X + "country", "fr").putExtra(X + "test-msisdn", "33612345678"));

        Intent result = run();

        // A live request ends NOT_PAID here but still carries a transaction id, unlike every error
        // and cancel case.
        assertResult(result, PaymentResults.NOT_PAID);
        assertNotNull(result.getStringExtra(X + "transaction-id"));
        assertLogged("countryCode:fr");
        assertEquals("33612345678", msisdn());
    }

    @Test
    public void withoutExtrasLineNumberAndNetworkCountryAreUsedAndIdsStayOutOfLog() throws Exception {
        ShadowTelephonyManager phone = phone(new Intent());
        phone.setSubscriberId("310260000000042");
        Settings.Secure.putString(controller.get().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // An unknown SIM state does not count as missing, since this run ends NOT_PAID rather than
        // NO_SIM.
        phone.setSimState(TelephonyManager.SIM_STATE_UNKNOWN);
        // With the SIM country empty, the network country fills countryCode.
        phone.setSimCountryIso("");
        phone.setNetworkCountryIso("de");

        assertResult(run(), PaymentResults.NOT_PAID);
        assertLogged("countryCode:de");
        assertEquals("15551234567", msisdn());
        // The line number, subscriber id and ANDROID_ID were all read during the run, yet none of
        // them may appear in any log line.
        assertNotLogged("15551234567", "310260000000042", "9774d56d682e549c");
    }
}
