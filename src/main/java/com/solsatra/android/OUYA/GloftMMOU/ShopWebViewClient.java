/*
 * WebView client for the AndroidWebShop screen. It shows a spinner dialog while a page loads,
 * cancels pages with SSL errors, and watches navigations for two return URLs that send the player
 * back to the game. The progressDialog field carries the dialog from onPageStarted to
 * onPageFinished, so at most one spinner is open at a time.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ShopWebViewClient extends WebViewClient
{
	final AndroidWebShop shop;
    /**
     * Null whenever no page is loading. onPageStarted creates it only when it is null, and
     * onPageFinished dismisses it and clears it.
     */
    ProgressDialog progressDialog;

    ShopWebViewClient(AndroidWebShop androidWebShop)
    {
        progressDialog = null;
        shop = androidWebShop;
    }

    private void openExternalUrl(String link)
    {
        if (link != null && link.length() > 0)
        {
            try
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                shop.startActivity(intent);
            }
            catch(Exception ex) {
            }
        }
    }

    @Override
    public final void onPageFinished(WebView webview, String s)
    {
        if(progressDialog != null)
        {
            try
            {
                progressDialog.dismiss();
            }
            catch(Exception exception){}
            progressDialog = null;
        }
    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        if(progressDialog == null)
        {
            try
            {
                progressDialog = new ProgressDialog(shop);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // The message text comes from AndroidWebShop.loadingTextIds, indexed by the shop's
                // current language.
                progressDialog.setMessage(shop.getString(AndroidWebShop.loadingTextIds[AndroidWebShop.language], this));
                progressDialog.show();
            }
            catch(Exception exception) {

            }
        }
    }

    @Override
    public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        // Cancelling stops the load of any page whose certificate check fails.
        sslerrorhandler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // The method returns true for every URL, so the WebView never follows a link itself. Only
        // the two return URLs lead to exitToGame.
        if(s.startsWith("http://www.store.example/return.php"))
        {
            shop.exitToGame();
        }
		if (s.startsWith("http://www.store.example/rune.php"))
		{
			shop.exitToGame();
		}
        return true;
    }

}
