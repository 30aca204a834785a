package com.garsafen.mobile.android;

// Stand-in for the carrier-billing SDK's result factory: not the real SDK. Its messages are
// English whatever the LocaleHelper says; none of its results is a completed payment.

import core.LocaleHelper;
import model.PaymentResult;

public class PaymentResults {
    public static final int CANCELLED = 1;
    public static final int NOT_PAID = 2;
    public static final int NO_SIM = 3;
    public static final int NO_NETWORK = 4;
    public static final int ERROR = 5;

    public static PaymentResult defaultResult(LocaleHelper localeHelper) {
        return new PaymentResult(CANCELLED, "Payment cancelled");
    }

    public static PaymentResult noSimError(LocaleHelper localeHelper) {
        return new PaymentResult(NO_SIM, "No SIM card found");
    }

    public static PaymentResult noNetworkError(LocaleHelper localeHelper) {
        return new PaymentResult(NO_NETWORK, "No network connection");
    }

    public static PaymentResult notPaid() {
        return new PaymentResult(NOT_PAID, "Payment not completed");
    }

    public static PaymentResult error() {
        return new PaymentResult(ERROR, "Payment panel error");
    }
}
