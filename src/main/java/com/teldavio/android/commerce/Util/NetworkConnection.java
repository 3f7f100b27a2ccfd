/*
 * Returns true only when the connectivity service reports an active network that is connected;
 * with no active network, getActiveNetworkInfo gives null and the result is false.
 */
package com.teldavio.android.commerce.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether the device has a usable network connection. */
public class NetworkConnection {

    public static boolean checkInterntConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
