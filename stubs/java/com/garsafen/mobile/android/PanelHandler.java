package com.garsafen.mobile.android;

// Stand-in for the carrier-billing SDK's panel handler: not the real SDK. 101 runs the stand-in
// request (it answers unpaid), 306 ends the panel with the result it carries, 307 with an error.

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import model.PaymentResult;

public class PanelHandler extends Handler {
    private final PaymentPanelActivity activity;

    public PanelHandler(PaymentPanelActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                obtainMessage(306, activity.transactionHelper.send(activity.config,
                        activity.transaction)).sendToTarget();
                break;
            case 306:
                activity.paymentResult = (PaymentResult) msg.obj;
                activity.finish();
                break;
            case 307:
                activity.paymentResult = PaymentResults.error();
                activity.finish();
                break;
        }
    }
}
