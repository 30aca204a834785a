/*
 * TextView counterpart of the downloader button: each constructor loads the same asset font, named
 * by a shared string resource, and sets it on the view.
 */
package com.solsatra.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solsatra.android.OUYA.GloftMMOU.R;

public class DataDownloaderTextView extends TextView {

	/**
	 * Private, so outside code can only build this view through the attribute-taking constructors
	 * that layout inflation uses.
	 */
	private DataDownloaderTextView(Context context) {
		super(context);
		applyCustomFont();
	}

	public DataDownloaderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyCustomFont();
	}

	public DataDownloaderTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyCustomFont();
	}

	private void applyCustomFont() {
		if (!isInEditMode())
			try {
				setTypeface(Typeface.createFromAsset(getContext().getAssets(),
						getContext().getString(R.string.data_downloader_custom_font_name)));
			} catch (Exception e) {
				// keep the default typeface if the font asset can't be loaded
			}
	}
}
