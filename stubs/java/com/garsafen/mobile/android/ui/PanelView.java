package com.garsafen.mobile.android.ui;

// Stand-in for the carrier-billing SDK's panel view: not the real SDK.

import android.view.View;

import java.util.Map;

import model.StringEntry;

public interface PanelView {
    View getView();

    /** Returns false when the key is taken by the panel and its default handling must be skipped. */
    boolean handleKey(int keyCode);

    void setStrings(Map<String, StringEntry> strings);
}
