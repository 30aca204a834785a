package com.garsafen.mobile.android;

// Stand-in for the carrier-billing SDK's intent handler provider: not the real SDK.

import android.content.Intent;

public interface IntentHandlerProvider {
    IntentHandler createHandler(Intent intent);
}
