/*
 * Reports the active network's ConnectivityManager type constant, or NO_NETWORK_TYPE when the
 * service or an active network is missing.
 */
package torvetra;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * Lies outside the ConnectivityManager type constants, so "no network" can't be mistaken for
     * TYPE_MOBILE, which is 0.
     */
    public static final int NO_NETWORK_TYPE = 0xFFFFFF;

    public static int getNetworkType(Context ctx) {
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NO_NETWORK_TYPE;
        }
        NetworkInfo ni = manager.getActiveNetworkInfo();
        if (ni == null) {
            return NO_NETWORK_TYPE;
        }
        return ni.getType();
    }

}
