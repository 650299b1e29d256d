/*
 * Checks connectivity first through ConnectivityManager, then falls back to the telephony network
 * type.
 */
package com.torvetra.virtual.helper.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetUtils {
    public static boolean isWifiEnabled(Context context) {
        boolean result = true;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo netInfo = connManager.getActiveNetworkInfo();
            // Any connected active network counts here, whether Wi-Fi or mobile.
            if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                return result;
            }
        }
        // Without a connected active network, true comes back only when the telephony network type
        // is UMTS; a missing TelephonyManager gives false.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        result = manager != null && manager.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS;
        return result;
    }
}
