package com.garsafen.mobile.android;

// Stand-in for the carrier-billing SDK's intent handler: not the real SDK. Holds the transaction
// read from the panel's intent.

import core.Transaction;

public class IntentHandler {
    private final Transaction transaction;

    public IntentHandler(Transaction transaction) {
        this.transaction = transaction;
    }

    public Transaction getTransaction() {
        return transaction;
    }
}
