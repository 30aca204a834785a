package com.garsafen.mobile.android;

// Stand-in for the carrier-billing SDK's payment panel: not the real SDK; it loads no page. It
// shows the strings it is given: Cancel ends with the default (cancelled) result, Buy ends
// unpaid, and Back asks in a dialog whether to leave (BUTTON_BACK) or stay (BUTTON_WAIT).

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsafen.mobile.android.ui.PanelView;

import java.lang.ref.WeakReference;
import java.util.Map;

import core.LocaleHelper;
import model.StringEntry;

public class PaymentPanel implements PanelView {
    private final Context context;
    private final WeakReference<PaymentPanelActivity> activity;
    private final Handler handler;
    private final LinearLayout view;
    private Map<String, StringEntry> strings;

    public PaymentPanel(Context context, WeakReference<PaymentPanelActivity> activity,
            DisplayMetrics metrics, LocaleHelper localeHelper, String url, Handler handler) {
        this.context = context;
        this.activity = activity;
        this.handler = handler;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean handleKey(int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_BACK || strings == null) {
            return true;
        }
        new AlertDialog.Builder(context)
                .setTitle(text("HEADER_BACK_DIALOG"))
                .setMessage(text("BACK_MESSAGE"))
                .setNegativeButton(text("BUTTON_BACK"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Dialog) dialog).setOnDismissListener(activity.get());
                    }
                })
                .setPositiveButton(text("BUTTON_WAIT"), null)
                .show();
        return false;
    }

    @Override
    public void setStrings(Map<String, StringEntry> strings) {
        this.strings = strings;
        add(new TextView(context), android.R.id.title, text("HEADER_CONFIRM_PAYMENT"));
        add(new TextView(context), android.R.id.message, text("PURCHASE_MESSAGE"));
        add(new Button(context), android.R.id.button1, text("BUY_BUTTON_LC"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.obtainMessage(306, PaymentResults.notPaid()).sendToTarget();
                    }
                });
        add(new Button(context), android.R.id.button2, text("CANCEL"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.get().finish();
                    }
                });
        for (String link : new String[] {"LINK_TERMS", "LINK_PRIVACY", "LINK_SUPPORT"}) {
            add(new TextView(context), View.NO_ID, Html.fromHtml("<a href=\"" + text(link) + "\">"
                    + text(link + "_TEXT") + "</a>", Html.FROM_HTML_MODE_LEGACY))
                    .setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private <T extends TextView> T add(T child, int id, CharSequence text) {
        child.setId(id);
        child.setText(text);
        view.addView(child);
        return child;
    }

    private String text(String key) {
        return strings.get(key).getValue();
    }
}
