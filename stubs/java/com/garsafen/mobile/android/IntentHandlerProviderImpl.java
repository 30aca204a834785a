package com.garsafen.mobile.android;

// Stand-in for the carrier-billing SDK's intent handler provider, named by string in
// PaymentPanelActivity.onCreate: not the real SDK. Reads the transaction from the intent's extras.

import android.content.Intent;

import core.Transaction;

public class IntentHandlerProviderImpl implements IntentHandlerProvider {
    @Override
    public IntentHandler createHandler(Intent intent) {
        return new IntentHandler(new Transaction(
                intent.getStringExtra("com.garsafen.mobile.android.product-name"),
                intent.getBooleanExtra("com.garsafen.mobile.android.offline-demo", false),
                intent.getStringExtra("com.garsafen.mobile.android.request-data"),
                intent.getStringExtra("com.garsafen.mobile.android.log-tag")));
    }
}
