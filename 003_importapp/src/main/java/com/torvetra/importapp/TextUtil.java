package com.torvetra.importapp;

import android.text.TextUtils;

public class TextUtil {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Host as given, or null when there is none; a dotted IPv4 address loses the leading zeros of
     * its parts, e.g. "010.000.000.172" gives "10.0.0.172".
     */
    public static String IPFormat(String host) {
        if (isEmpty(host)) {
            return null;
        }
        if (!host.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return host;
        }
        StringBuilder sb = new StringBuilder();
        for (String part : host.split("\\.")) {
            sb.append(sb.length() == 0 ? "" : ".").append(Integer.parseInt(part));
        }
        return sb.toString();
    }
}
