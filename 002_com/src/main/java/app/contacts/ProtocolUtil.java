/*
 * Collects static helpers for phone-number formatting, reading user identity from a settings
 * content provider, and tracking network state. checkNetwork must run before isConnected or
 * getNetworkState give a useful answer, since it is the only code that sets the shared static
 * state fields. The network fields keep their last values until the next checkNetwork call.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.utils.GLog;

import java.util.ArrayList;

public class ProtocolUtil {

    public static enum NetworkState {
        CONNECTED, DISCONNECTED, UNKNOWN
    }

    public static enum ProxyFlag {
        YES, NO
    }

    public static enum NetworkSubtype {
        UNKNOWN, WIFI, CMWAP, UNIWAP, CTWAP, CMNET, UNINET, CTNET, INTERNET, GPRS, WONET, WOWAP
    }

    private static NetworkState networkState;
    private static ProxyFlag proxy;
    private static NetworkSubtype subtype;

    /**
     * Joins the contact's numbers with commas after removing spaces, for example "138 0000" and
     * "139" give "1380000,139"; no numbers give "".
     */
    public static String joinPhones(ContactInfo contact) {
        StringBuilder phones = new StringBuilder();
        for (int i = 0; i < contact.getPhones().size(); i++) {
            if (i == 0) {
                phones.append(contact.getPhones().get(i)
                        .replace(" ", ""));
            } else {
                phones.append("," + contact.getPhones().get(i)
                        .replace(" ", ""));
            }
        }
        return phones.toString();
    }

    /**
     * Reads only the first row of user info and returns zero to two entries: the godin_id first,
     * then the number, each only when non-empty.
     */
    public static ArrayList<String> getUserIds(Context context) {

        ArrayList<String> userIds = new ArrayList<String>();

        Uri user_Uri = Uri.parse("content://X_settings/user_info");
        Cursor cursor = context.getContentResolver().query(user_Uri, null,
                null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                String godinId = cursor.getString(cursor
                        .getColumnIndex("godin_id"));
                String number = cursor.getString(cursor
                        .getColumnIndex("number"));
                GLog.info("ProtocolUtil", "godin_id--" + godinId
                        + ",number--" + number);
                if (null != godinId && !godinId.equals("")) {
                    userIds.add(godinId);
                }
                if (null != number && !number.equals("")) {
                    userIds.add(number);
                }
            }

        }
        if (cursor != null) {
            cursor.close();
        }
        return userIds;
    }

    /**
     * 联网与否
     */
    public static boolean isConnected() {
        // Until checkNetwork has run, networkState is null and this returns false.
        return getNetworkState() == NetworkState.CONNECTED;
    }

    public static NetworkState getNetworkState() {
        return networkState;
    }

    /**
     * 是否存在用户信息
     */
    public static boolean hasUserInfo(Context context) {
        boolean hasCliAuthInfo = false;
        Uri user_Uri = Uri.parse("content://X_settings/user_info");
        Cursor cursor = context.getContentResolver().query(user_Uri, null,
                null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                String godinId = cursor.getString(cursor
                        .getColumnIndex("godin_id"));
                String number = cursor.getString(cursor
                        .getColumnIndex("number"));
                GLog.info("ProtocolUtil", "godin_id--" + godinId
                        + ",number--" + number);
                if ((null != godinId && !godinId.equals(""))
                        && (null != number && !number.equals(""))) {
                    hasCliAuthInfo = true;
                }

            }

        } else {
            GLog.info("ProtocolUtil",
                    "initClientAuthInfo cursor==null");

        }
        if (cursor != null) {
            cursor.close();
        }
        return hasCliAuthInfo;
    }

    /**
     * A missing network, or any state other than connected or connecting, throws and lands in the
     * catch, which records DISCONNECTED with subtype UNKNOWN.
     */
    public static void checkNetwork(Context c) {
        try {
            ConnectivityManager cm = (ConnectivityManager) c
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo net = cm.getActiveNetworkInfo();
            if (net == null) {
                throw new Exception("Network State Disconnected.");
            }
            if (net.getState() != NetworkInfo.State.CONNECTED
                    && net.getState() != NetworkInfo.State.CONNECTING) {
                throw new IllegalStateException("Network State Disconnected.");
            }
            networkState = NetworkState.CONNECTED;
            // Types other than Wi-Fi and mobile leave proxy and subtype as they were from the last
            // call.
            if (net.getType() == ConnectivityManager.TYPE_WIFI) {
                proxy = ProxyFlag.NO;
                subtype = NetworkSubtype.WIFI;
            } else if (net.getType() == ConnectivityManager.TYPE_MOBILE) {
                String subtypeName = net.getSubtypeName();
                // Only these 2G-class subtype names consult the extra info for a carrier access
                // point; every other mobile subtype is recorded as WONET without a proxy.
                if ("EDGE".equals(subtypeName) || "2G".equals(subtypeName)
                        || "GPRS".equals(subtypeName)) {
                    String extraInfo = net.getExtraInfo();
                    if (extraInfo != null) {
                        if ("3GNET".equalsIgnoreCase(extraInfo)) {
                            proxy = ProxyFlag.NO;
                            subtype = NetworkSubtype.WONET;
                        } else {
                            // This local shadows the static field, which is why the assignments
                            // below write ProtocolUtil.subtype explicitly.
                            NetworkSubtype subtype = null;
                            try {
                                // Matches the upper-cased extra info to the enum, for example
                                // "cmwap" becomes CMWAP and marks a proxy; a name with no match
                                // leaves subtype null.
                                subtype = NetworkSubtype.valueOf(extraInfo
                                        .toUpperCase());
                            } catch (Exception e) {
                            } // Ignored
                            // If the extra info matches none of these groups, proxy and subtype
                            // keep their previous values.
                            if (subtype == NetworkSubtype.CMWAP
                                    || subtype == NetworkSubtype.UNIWAP
                                    || subtype == NetworkSubtype.CTWAP) {
                                proxy = ProxyFlag.YES;
                                ProtocolUtil.subtype = subtype;
                            } else if (subtype == NetworkSubtype.CMNET
                                    || subtype == NetworkSubtype.UNINET
                                    || subtype == NetworkSubtype.CTNET) {
                                proxy = ProxyFlag.NO;
                                ProtocolUtil.subtype = subtype;
                            } else if (subtype == NetworkSubtype.INTERNET
                                    || subtype == NetworkSubtype.GPRS) {
                                proxy = ProxyFlag.NO;
                                ProtocolUtil.subtype = subtype;
                            }
                        }
                    }
                } else {
                    proxy = ProxyFlag.NO;
                    subtype = NetworkSubtype.WONET;
                }
            }
        } catch (Exception ex) {
            networkState = NetworkState.DISCONNECTED;
            proxy = ProxyFlag.NO;
            subtype = NetworkSubtype.UNKNOWN;
        }
    }
}
