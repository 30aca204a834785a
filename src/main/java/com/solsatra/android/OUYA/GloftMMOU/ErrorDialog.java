/*
 * Shows the gi_layout_no_sd layout and wires its button to a RestartOnClickListener built with
 * this activity. If the lookup or wiring throws, the screen still shows, but the button does
 * nothing.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class ErrorDialog extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gi_layout_no_sd);

        try {
            Button restart = (Button) findViewById(R.id.bt_ly_sd_space_ok);
            restart.setOnClickListener(new RestartOnClickListener(this));
        } catch (Exception e) {
        }

    }

}
