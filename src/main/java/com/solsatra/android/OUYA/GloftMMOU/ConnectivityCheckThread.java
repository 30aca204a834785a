/*
 * Checks whether a URL can be reached and stores the result in the static Game.serverReachable
 * flag. Other code reads that flag once this thread has run.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import java.net.HttpURLConnection;
import java.net.URL;

final class ConnectivityCheckThread extends Thread
{

    final String url;

    ConnectivityCheckThread(String s)
    {
        super();
        url = s;
    }

    @Override
    public final void run()
    {
        try
        {
            HttpURLConnection httpurlconnection = (HttpURLConnection)(new URL(url)).openConnection();
            httpurlconnection.connect();
            // This is set only after connect() returns. Any exception, including a malformed URL,
            // sets the flag to false instead.
            Game.serverReachable = true;
            if(httpurlconnection != null)
                httpurlconnection.disconnect();
        }
        catch(Exception exception)
        {
            Game.serverReachable = false;
        }
    }

}
