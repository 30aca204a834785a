package network;

// Stand-in for the carrier-billing SDK's network details: not the real SDK. The stand-in's request
// sends nothing, so it keeps nothing.

import android.content.ContentResolver;
import android.net.NetworkInfo;

public class NetworkState {
    public NetworkState(ContentResolver resolver, NetworkInfo networkInfo) {
    }
}
