/*
 * Runs a payment panel screen. onCreate takes the transaction from an intent handler built around
 * the launching intent, creates an API client and the panel view, then copies phone, SIM, network
 * and country details into the transaction. A failed check (no phone radio, no connection, SIM not
 * ready, operator code too short) posts message 306 with an error result to the handler and
 * returns early. Any exception posts 307. A normal run either fills the panel with built-in demo
 * strings or creates a request helper and posts 101. finish() stops the receiver, threads and
 * tasks, restores the orientation, and returns the message, code and any transaction id to the
 * caller.
 */
package com.garsafen.mobile.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.garsafen.mobile.android.ui.PanelView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Semaphore;

import api.ApiClient;
import api.Session;
import core.LocaleHelper;
import core.SdkConfig;
import core.Transaction;
import dialogs.DialogController;
import logging.LogSink;
import logging.PanelLog;
import model.PaymentResult;
import model.StringEntry;
import network.NetworkState;
import providers.ProviderFactory;
import requests.TransactionHelper;
import tasks.LoadTask;
import tasks.PollTask;
import tasks.RefreshTask;

public class PaymentPanelActivity extends Activity implements
        DialogInterface.OnDismissListener {
    /**
     * Passed to setResult in finish. The payment outcome itself travels in the intent extras built
     * there, not in this code.
     */
    private int resultCode = RESULT_OK;
    PaymentResult paymentResult;
    /**
     * Created in onCreate with zero permits, so any acquire blocks until some other code releases
     * a permit.
     */
    Semaphore semaphore;
    PanelView panel;
    LocaleHelper localeHelper;

    /**
     * Replaced in onCreate by the platform API level parsed from Build.VERSION.SDK, then handed to
     * ApiClient.
     */
    int sdkVersion = 3;
    Thread workerThread = null;
    Thread timeoutThread = null;
    ApiClient config = null;
    Session session = null;
    BroadcastReceiver networkReceiver = null;
    Transaction transaction = null;
    DialogController dialogController = null;
    private NetworkState networkState = null;
    private String msisdn;
    private String countryCode;

    IntentHandler intentHandler;
    TransactionHelper transactionHelper;
    boolean pending;
    LoadTask loadTask;
    RefreshTask refreshTask;
    PollTask pollTask;
    Handler handler = null;

    Drawable blankBackground;
    Drawable dialogFrame;

    /**
     * Captured in onCreate before the panel is shown, and restored in finish whatever the panel
     * changed meanwhile.
     */
    private int originalOrientation;

    /**
     * Teardown happens before setResult and super.finish, so no receiver, thread or task keeps
     * running against an activity that is closing.
     */
    @Override
    public void finish() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // field is cleared to make a second finish call skip this step.
        if (networkReceiver != null) {
            this.getApplication().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }


        // Interrupting only raises the flag; each thread must check it or be blocked in an
        // interruptible call before it stops.
        if (timeoutThread != null) {
            timeoutThread.interrupt();
            timeoutThread = null;
        }

        if (workerThread != null) {
            workerThread.interrupt();
            workerThread = null;
        }

        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }

        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }

        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }

        // Puts back the orientation recorded at the start of onCreate.
        setRequestedOrientation(originalOrientation);

        Intent intent = new Intent();
        // With no outcome recorded, the caller still gets a localized default result instead of
        // missing extras.
        if (paymentResult == null) {
            paymentResult = PaymentResults.defaultResult(localeHelper);
        }
        // The same message is stored under both the message key and the result-message key. The
        // numeric code is sent as a string, so callers must parse it.
        intent.putExtra("com.garsafen.mobile.android.message",
                paymentResult.getMessage());
        intent.putExtra("com.garsafen.mobile.android.result-code",
                String.valueOf(paymentResult.getCode()));
        intent
                .putExtra("com.garsafen.mobile.android.result-message",
                        paymentResult
                                .getMessage());
        // The transaction id is added only when one exists, so callers must cope with the key
        // being absent.
        if (transaction != null
                && transaction.getTransactionId() != null) {
            intent.putExtra("com.garsafen.mobile.android.transaction-id",
                    transaction.getTransactionId());
        }
        setResult(resultCode, intent);
        // The result intent already holds the values it needs, so these references can be dropped
        // before super.finish.
        transaction = null;
        transactionHelper = null;
        config = null;

        dialogController = null;
        panel = null;
        handler = null;

        super.finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole setup is inside one try. An exception at any step is logged and turned into
        // message 307, as long as the handler was already built.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Built first so that every later failure path can post to it. Its messages run on the
            // main thread.
            handler = new PanelHandler(this, getMainLooper());

            Log.i("Boku Panel", "SDK Version: " + SdkConfig.getInstance().getVersion());
            Log.d("Boku Panel", "Should be Loading");

            localeHelper = new LocaleHelper(Locale.getDefault());
            // The intent handler comes from a provider that ProviderFactory builds from a class
            // name. The transaction it returns is used by every later step.
            IntentHandlerProvider provider =
                    ProviderFactory.create("com.garsafen.mobile.android.IntentHandlerProviderImpl");
            if (provider == null) {
                PanelLog.warning("Boku Panel",
                        "IntentHandlerProvider is null");
            }
            intentHandler = provider.createHandler(getIntent());
            transaction = intentHandler.getTransaction();

            semaphore = new Semaphore(0);

            // Build.VERSION.SDK holds the API level as text, so "19" parses to 19.
            sdkVersion = Integer.parseInt(Build.VERSION.SDK);

            config = new ApiClient(sdkVersion, SdkConfig
                    .getInstance().getApiUrl());

            originalOrientation = getRequestedOrientation();

            Intent intent = getIntent();

            // Routes PanelLog output to a sink tagged from the transaction. This happens before
            // any PanelLog call below.
            PanelLog.setSink(new LogSink(transaction.getLogTag()));

            if (transaction.isOfflineDemo()) {
                PanelLog.info("Boku Panel",
                        "Running in offline demo mode");
            }

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The panel page is the configured base URL with "/general_panel" appended. A base
            // that ends in a slash would therefore produce a double slash.
            String url = SdkConfig.getInstance()
                    .getPanelBaseUrl()
                    + "/" + "general_panel";

            blankBackground = new ColorDrawable(Color.TRANSPARENT);
            dialogFrame = getResources().getDrawable(
                    android.R.drawable.dialog_frame);

            panel = new PaymentPanel(this, new WeakReference<PaymentPanelActivity>(this),
                    metrics, localeHelper, url, handler);
            setContentView(panel.getView());

            TelephonyManager phoneInfo = (TelephonyManager)
                    getSystemService(Context.TELEPHONY_SERVICE);

            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            // Offline demo mode skips the phone-type and connectivity checks, so it runs with no
            // radio and no connection.
            if (!transaction.isOfflineDemo()) {
                int type = phoneInfo.getPhoneType();

                // Check phone attached to network
                PanelLog.info("Boku Panel", "Phone type: " +
                        type);
                // PHONE_TYPE_NONE means the device has no telephony radio. The error goes to the
                // handler and onCreate stops here.
                if (type == TelephonyManager.PHONE_TYPE_NONE) {
                    handler
                            .obtainMessage(306,
                                    PaymentResults
                                            .noSimError(localeHelper)).sendToTarget();
                    return;

                }

                // Needs an active network that is both available and connected. A null value means
                // there is no active network at all.
                if (networkInfo == null || !networkInfo.isAvailable()
                        || !networkInfo.isConnected()) {
                    handler.obtainMessage(306,
                            PaymentResults.noNetworkError(localeHelper)).sendToTarget();
                    return;
                }
            }

            // The Android ID is read only to log whether it exists. It is not stored anywhere.
            String androidId = Settings.Secure.getString(getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (androidId != null) {
                PanelLog.info("Boku Panel", "Android Id found");
            }

            // The IMSI is stored only when the platform returns one. A null leaves the
            // transaction's value untouched.
            String imsi = phoneInfo.getSubscriberId();
            if (imsi != null) {
                transaction.setImsi(imsi);
                PanelLog.info("Boku Panel", "IMSI found");
            }

            if (transaction.isOfflineDemo()) {
                // Demo mode uses a fixed number and never reads the SIM state.
                msisdn = "15555555555";
            } else {
                int state = phoneInfo.getSimState();
                PanelLog.info("Boku Panel", "Sim state: " +
                        state);

                // UNKNOWN is accepted along with READY, so only the other SIM states count as a
                // SIM error.
                if (state == TelephonyManager.SIM_STATE_READY
                        || state == TelephonyManager.SIM_STATE_UNKNOWN) {
                    // A test number from the launching intent takes priority over the line number.
                    // getLine1Number itself may still return null or an empty string.
                    msisdn = intent
                            .getStringExtra("com.garsafen.mobile.android.test-msisdn");

                    if (msisdn == null) {
                        msisdn = phoneInfo.getLine1Number();
                    }
                } else {
                    handler
                            .obtainMessage(306,
                                    PaymentResults
                                            .noSimError(localeHelper)).sendToTarget();
                    return;
                }
            }
            // The country comes from the SIM first and falls back to the network country when the
            // SIM value is empty. A developer extra then overrides both.
            countryCode = phoneInfo.getSimCountryIso();
            PanelLog.info("Boku Panel", "Sim Country - " + countryCode);
            if (countryCode == null || countryCode.length() == 0) {
                PanelLog.info("Boku Panel", "Network Country - " + countryCode);
                countryCode = phoneInfo.getNetworkCountryIso();
            }

            if (intent.getStringExtra("com.garsafen.mobile.android.country") != null) {
                countryCode = intent
                        .getStringExtra("com.garsafen.mobile.android.country");
                PanelLog.info("Boku Panel",
                        "Overriding country from developer configuration");
            }

            PanelLog.info("Boku Panel", "Phone info " +
                    "countryCode:" + countryCode);

            networkState = new NetworkState(getContentResolver(), networkInfo);

            transaction.setNetworkState(networkState);
            transaction.setCountryCode(countryCode);
            transaction.setMsisdn(msisdn);
            String networkOperator = phoneInfo
                    .getSimOperator();
            // The SIM operator string is the MCC (first three digits) followed by the MNC. For
            // example, "310260" gives MCC "310" and MNC "260". The length must exceed 3 so that
            // the MNC is not empty. A shorter or missing value is reported as a SIM error.
            if (networkOperator != null
                    && networkOperator.length() > 3) {
                PanelLog.warning("Boku Panel",
                        "Network Operator " + networkOperator);
                transaction.setMcc(networkOperator.substring(0,
                        3));
                transaction.setMnc(networkOperator
                        .substring(3));
            } else {
                PanelLog.warning("Boku Panel",
                        "Network Operator not found or invalid");
                handler
                        .obtainMessage(306,
                                PaymentResults
                                        .noSimError(localeHelper)).sendToTarget();
                return;
            }

            // Demo mode fills the panel locally. The live path builds a TransactionHelper from the
            // request data and posts 101 so the handler can continue.
            if (transaction.isOfflineDemo()) {
                displayTestPurchasePanel(transaction
                        .getProductName());
            } else {
                transactionHelper = new TransactionHelper(
                        transaction.getRequestData());

                handler
                        .obtainMessage(101).sendToTarget();
            }
        } catch (Exception e) {
            Log.e("Boku Panel", "Uncaught Exception", e);
            // The handler is null only if the failure happened before or while it was being built.
            // In that case nothing is posted.
            if (handler != null) {


                handler
                        .obtainMessage(307)
                        .sendToTarget();
            }
        }
    }

    /**
     * Closing a dialog this activity listens to ends the activity and returns whatever result is
     * current.
     */
    @Override
    public void onDismiss(DialogInterface arg0) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (panel != null) {
            // When the panel reports a key as unhandled, false is returned and Activity's default
            // key handling is skipped.
            if (!panel.handleKey(keyCode)) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds every panel text locally for offline demo mode, under the keys the panel expects. For
     * example, item "Gems" gives "Do you want to buy Gems for $1.00? It will be charged to your
     * mobile phone bill."
     */
    private void displayTestPurchasePanel(String itemName) {
        String message = "Do you want to buy %s for $1.00? It will be charged to your mobile phone bill.";

        message = String.format(message, itemName);

        // Each entry is stored under its own key, so reusing a key would replace the earlier
        // entry.
        Map<String, StringEntry> panelData = new HashMap<String, StringEntry>();

        StringEntry headerConfirm =
                new StringEntry("HEADER_CONFIRM_PAYMENT", "Confirm Payment");
        panelData.put(headerConfirm.getKey(), headerConfirm);

        StringEntry purchaseMessage =
                new StringEntry("PURCHASE_MESSAGE", message);
        panelData.put(purchaseMessage.getKey(), purchaseMessage);

        StringEntry cancel =
                new StringEntry("CANCEL", "Cancel");
        panelData.put(cancel.getKey(), cancel);

        StringEntry ok =
                new StringEntry("BUY_BUTTON_LC", "Buy");
        panelData.put(ok.getKey(), ok);

        StringEntry termsText =
                new StringEntry("LINK_TERMS_TEXT", "Terms of Use");
        panelData.put(termsText.getKey(), termsText);

        StringEntry terms =
                new StringEntry("LINK_TERMS", "http://www.garsafen.com/about/terms");
        panelData.put(terms.getKey(), terms);

        StringEntry privacyText =
                new StringEntry("LINK_PRIVACY_TEXT", "Privacy Policy");
        panelData.put(privacyText.getKey(), privacyText);

        StringEntry privacy =
                new StringEntry("LINK_PRIVACY", "http://www.garsafen.com/about/privacy");
        panelData.put(privacy.getKey(), privacy);

        StringEntry supportText =
                new StringEntry("LINK_SUPPORT_TEXT", "Contact Us");
        panelData.put(supportText.getKey(), supportText);

        StringEntry support =
                new StringEntry("LINK_SUPPORT", "http://www.garsafen.com/support");
        panelData.put(support.getKey(), support);

        StringEntry headerBack =
                new StringEntry("HEADER_BACK_DIALOG", "Payment in Progress");
        panelData.put(headerBack.getKey(), headerBack);

        StringEntry backMessage =
                new StringEntry("BACK_MESSAGE", "It may take a few minutes to complete the order. It cannot be canceled. Wait for order to complete?");
        panelData.put(backMessage.getKey(), backMessage);

        StringEntry buttonBack =
                new StringEntry("BUTTON_BACK", "Back");
        panelData.put(buttonBack.getKey(), buttonBack);

        StringEntry buttonWait =
                new StringEntry("BUTTON_WAIT", "Wait");
        panelData.put(buttonWait.getKey(), buttonWait);

        // The panel receives the complete map in one call.
        panel.setStrings(panelData);
    }
}
