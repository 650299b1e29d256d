/*
 * Builds request strings in a JSON layout by hand and tracks the device's current network type.
 * The builders write each entry as a quoted key, a colon and JSONUtil.object2json of the value.
 * Most of them lowercase the keys and lay the text out over several lines, and the "Packet"
 * variants wrap head and body objects under "Request". The packet builders empty their inputs
 * after use, so callers must refill them for each request. initNetwork must run before the network
 * getters. It stores networkState, proxyState and apn in static fields, which isConnected,
 * isProxy, getProxyHost and getNetworkName read, and until then those fields are null.
 */
package com.torvetra.importapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

/**
 * 请求协议 JSON 字符串构造与网络状态工具类
 */
public class ProtocolUtil {

    /**
     * Written only by initNetwork; while it is still null, isConnected returns false.
     */
    private static NetworkState networkState;

    private static ProxyState proxyState;

    private static APN apn;

    public static boolean isConnected() {
        return getNetworkState() == NetworkState.CONNECTED;
    }

    public static NetworkState getNetworkState() {
        return networkState;
    }

    public static boolean isProxy() {
        return getProxyState() == ProxyState.YES;
    }

    public static ProxyState getProxyState() {
        return proxyState;
    }

    /**
     * Returns "host:port" only when the last initNetwork found a WAP-style APN and the formatted
     * default host is non-null; otherwise it returns null.
     */
    public static String getProxyHost() {
        if (getProxyState() == ProxyState.YES) {
            String proxyHost = TextUtil.IPFormat(Proxy.getDefaultHost());
            int port = Proxy.getDefaultPort();
            if (proxyHost != null) {
                return proxyHost + ":" + port;
            }
        }
        return null;
    }

    public static String setHttpProxy(String url, String proxy) {
        return "http://" + proxy + getRequestURI(url);
    }

    public static String getRequestURI(String url) {
        int index = url.indexOf("//");
        String host = url.substring(index + 2);
        index = host.indexOf("/");
        return index < 0 ? "/" : host.substring(index);
    }

    public static String getHost(String url) {
        int index = url.indexOf("//");
        String host = url.substring(index + 2);
        index = host.indexOf("/");
        if (index > 0) {
            host = host.substring(0, index);
        }
        return host;
    }

    /**
     * Escapes each ampersand and trims the ends; null yields an empty string.
     */
    public static String streamReplace(String xmlStr) {
        return (xmlStr == null ? "" : xmlStr.replace("&", "&amp;").trim());
    }

    public static final String LEFT_ANGLE_BRACKET = "{";
    public static final String RIGHT_ANGLE_BRACKET = "}";
    public static final String COLON = ": ";

    /**
     * build the special json string as following style: { "key1": value1,
     * "key2": value2 } <br>
     * we believe all the keys should be lower-case
     * 
     * @param key
     *            the keys for parameter queue
     * @param value
     *            the values corresponding to the keys for parameter queue
     * @return the json string
     */
    public static String buildJSONrequest(String[] key, Object[] value) {
        // Pairs key[i] with value[i], so value must be at least as long as key. A null key array
        // gives just the opening and closing braces, and a comma follows every entry but the last.
        StringBuffer sb = new StringBuffer(LEFT_ANGLE_BRACKET).append("\r\n");

        if (key != null) {
            for (int i = 0; i < key.length; i++) {
                sb.append("\t\t\t\"").append(key[i].toLowerCase())
                        .append("\"").append(COLON).append(JSONUtil.object2json(value[i]));
                if (i != key.length - 1)
                    sb.append(",");
                sb.append("\r\n");
            }
        }
        sb.append(RIGHT_ANGLE_BRACKET);
        return sb.toString();

    }

    /**
     * build the special json string as following style: { "key1": value1,
     * "key2": value2 } <br>
     * we believe all the keys should be lower-case
     * 
     * @param key
     *            the key-value pairs for parameter queue
     * @return the json string
     */
    public static String buildJSONrequest(JsonParameters key) {
        // Reads keys by index and values by looking the key up, so duplicate keys would print the
        // same value twice.
        StringBuffer sb = new StringBuffer(LEFT_ANGLE_BRACKET).append("\r\n");

        for (int i = 0; i < key.size(); i++) {
            sb.append("\t\t\t\"").append(key.getKey(i).toLowerCase())
                    .append("\"").append(COLON).append(JSONUtil.object2json(key.getValue(key.getKey(i))));
            if (i != key.size() - 1)
                sb.append(",");
            sb.append("\r\n");
        }
        sb.append(RIGHT_ANGLE_BRACKET);
        return sb.toString();

    }

    /**
     * 处理请求数据接口,带校验 {"Request": { "head": { }, "body": { } } }
     */
    public static String buildJSONPacketBody(JsonParameters headValues, JsonParameters bodyValues) {
        // A null JsonParameters passes this check and gives an empty section.
        if ((headValues == null || headValues.validate()) && (bodyValues == null || bodyValues.validate())) {
            // Both head and body are always written, even when empty. If either validate() fails,
            // nothing is built and IllegalArgumentException is thrown. Both parameter sets are
            // cleared after building.
            StringBuffer sb = new StringBuffer(LEFT_ANGLE_BRACKET).append("\r\n");

            sb.append("\t").append("\"Request\"").append(COLON).append(LEFT_ANGLE_BRACKET).append("\r\n");
            sb.append("\t\t").append("\"head\"").append(COLON).append(LEFT_ANGLE_BRACKET).append("\r\n");
            int i = 0;
            for (i = 0; headValues != null && i < headValues.size(); i++) {
                sb.append("\t\t\t\"").append(headValues.getKey(i).toLowerCase())
                        .append("\"").append(COLON).append(JSONUtil.object2json(headValues.getValue(headValues.getKey(i))));
                if (i != headValues.size() - 1)
                    sb.append(",");
                sb.append("\r\n");
            }
            sb.append("\t\t").append(RIGHT_ANGLE_BRACKET).append(",").append("\r\n");
            sb.append("\t\t").append("\"body\"").append(COLON).append(LEFT_ANGLE_BRACKET).append("\r\n");
            for (i = 0; bodyValues != null && i < bodyValues.size(); i++) {
                sb.append("\t\t\t\"").append(bodyValues.getKey(i).toLowerCase())
                        .append("\"").append(COLON).append(JSONUtil.object2json(bodyValues.getValue(bodyValues.getKey(i))));
                if (i != bodyValues.size() - 1)
                    sb.append(",");
                sb.append("\r\n");
            }
            sb.append("\t\t").append(RIGHT_ANGLE_BRACKET).append("\r\n");
            sb.append("\t").append(RIGHT_ANGLE_BRACKET).append("\r\n");
            sb.append(RIGHT_ANGLE_BRACKET);
            if (headValues != null)
                headValues.clear();
            if (bodyValues != null)
                bodyValues.clear();
            return sb.toString();
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * 处理请求数据接口 {"Request": { "head": { }, "body": { } } }
     */
    public static String buildJSONPacketBody(String[] headKey, Object[] headValue, String[] bodyKey, Object[] bodyValue) {
        // Throws only when all four arrays are null or empty; an empty head alongside any body
        // still builds.
        if ((headKey == null || headKey.length == 0) && (headValue == null || headValue.length == 0) && (bodyKey == null || bodyKey.length == 0)
                && (bodyValue == null || bodyValue.length == 0)) {
            throw new IllegalArgumentException();
        }

        StringBuffer sb = new StringBuffer(LEFT_ANGLE_BRACKET).append("\r\n");

        sb.append("\t").append("\"Request\"").append(COLON).append(LEFT_ANGLE_BRACKET).append("\r\n");

        // A null headKey drops the head object entirely, and a null bodyKey likewise drops body.
        if (headKey != null) {
            sb.append("\t\t").append("\"head\"").append(COLON).append(LEFT_ANGLE_BRACKET).append("\r\n");
            for (int i = 0; i < headKey.length; i++) {
                sb.append("\t\t\t\"").append(headKey[i].toLowerCase())
                        .append("\"").append(COLON).append(JSONUtil.object2json(headValue[i]));
                if (i != headKey.length - 1)
                    sb.append(",");
                sb.append("\r\n");
            }
            // A comma is written after head only when a body section follows.
            sb.append("\t\t").append(RIGHT_ANGLE_BRACKET).append(bodyKey != null ? "," : "").append("\r\n");
        }

        if (bodyKey != null) {
            sb.append("\t\t").append("\"body\"").append(COLON).append(LEFT_ANGLE_BRACKET).append("\r\n");
            // Finds the last key that will actually be written, e.g. keys {"a", "", "b", null}
            // give lastBody 2, so "a" gets a comma and "b" does not.
            int lastBody = -1;
            for (int i = 0; i < bodyKey.length; i++) {
                if (bodyKey[i] != null && !bodyKey[i].equals("")) {
                    lastBody = i;
                }
            }
            for (int i = 0; i < bodyKey.length; i++) {
                // Entries with a null or empty key are skipped, and no comma follows the last
                // entry that is written.
                if (bodyKey[i] != null && !bodyKey[i].equals("")) {
                    sb.append("\t\t\t\"").append(bodyKey[i].toLowerCase())
                            .append("\"").append(COLON).append(JSONUtil.object2json(bodyValue[i]));
                    if (i != lastBody)
                        sb.append(",");
                    sb.append("\r\n");
                }
            }
            sb.append("\t\t").append(RIGHT_ANGLE_BRACKET).append("\r\n");
        }

        sb.append("\t").append(RIGHT_ANGLE_BRACKET).append("\r\n");
        sb.append(RIGHT_ANGLE_BRACKET);
        // Nulls out the caller's arrays once the string is built.
        clearObjectArray(headKey, headValue, bodyKey, bodyValue);
        return sb.toString();

    }

    /**
     * 紧凑格式、key 保持原样的请求 {"Request": { "head": { }, "body": { } } }
     */
    public static String buildMyJSONPacketBody(JsonParameters headValues, JsonParameters bodyValues) {
        if ((headValues == null || headValues.validate()) && (bodyValues == null || bodyValues.validate())) {
            // Compact form: no line breaks or tabs, and keys keep their case, e.g. {"Request":
            // {"head": {"K": 1},"body": {}}}. COLON still adds a space.
            StringBuffer sb = new StringBuffer(LEFT_ANGLE_BRACKET);

            sb.append("\"Request\"").append(COLON).append(LEFT_ANGLE_BRACKET);
            sb.append("\"head\"").append(COLON).append(LEFT_ANGLE_BRACKET);
            int i = 0;
            for (i = 0; headValues != null && i < headValues.size(); i++) {
                sb.append("\"").append(headValues.getKey(i)).append("\"").append(COLON).append(JSONUtil.object2json(headValues.getValue(headValues.getKey(i))));
                if (i != headValues.size() - 1) {
                    sb.append(",");
                }
            }
            sb.append(RIGHT_ANGLE_BRACKET).append(",");
            sb.append("\"body\"").append(COLON).append(LEFT_ANGLE_BRACKET);
            for (i = 0; bodyValues != null && i < bodyValues.size(); i++) {
                sb.append("\"").append(bodyValues.getKey(i)).append("\"").append(COLON).append(JSONUtil.object2json(bodyValues.getValue(bodyValues.getKey(i))));
                if (i != bodyValues.size() - 1) {
                    sb.append(",");
                }
            }
            sb.append(RIGHT_ANGLE_BRACKET);
            sb.append(RIGHT_ANGLE_BRACKET);
            sb.append(RIGHT_ANGLE_BRACKET);
            if (headValues != null)
                headValues.clear();
            if (bodyValues != null)
                bodyValues.clear();
            return sb.toString();
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Walks each key array's length and also nulls the value array at those indexes, so a value
     * array shorter than its key array throws; a pair is cleared only when both arrays are
     * non-null.
     */
    private static void clearObjectArray(String[] hk, Object[] hv, String[] bk, Object[] bv) {
        if ((hk != null) && (hv != null)) {
            for (int i = 0; i < hk.length; i++) {
                hk[i] = null;
                hv[i] = null;
            }
        }
        if ((bk != null) && (bv != null)) {
            for (int i = 0; i < bk.length; i++) {
                bk[i] = null;
                bv[i] = null;
            }
        }
    }

    @SuppressLint("NewApi")
    public static void initNetwork(Context context) {
        // Each failure path, including no active network, ends in the catch, which records
        // DISCONNECTED, no proxy and UNKNOWN.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                throw new Exception("Network State Disconnected.");
            } else if (info.getState() == NetworkInfo.State.CONNECTED || info.getState() == NetworkInfo.State.CONNECTING) {
                networkState = NetworkState.CONNECTED;
            } else {
                throw new IllegalStateException("Network State Disconnected.");
            }
            // An active network that is neither WiFi nor mobile sets networkState only, so
            // proxyState and apn keep whatever value they had before.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                proxyState = ProxyState.NO;
                apn = APN.WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                String subType = info.getSubtypeName();
                // Only these subtype names go on to the APN lookup from the extra info; any other
                // mobile subtype records WONET without a proxy.
                if ("EDGE".equals(subType) || "2G".equals(subType) || "GPRS".equals(subType)) {
                    proxyState = ProxyState.NO;
                    apn = APN.UNKNOWN;
                    String extra = info.getExtraInfo();
                    if (extra != null) {
                        if ("3GNET".equalsIgnoreCase(extra)) {
                            proxyState = ProxyState.NO;
                            apn = APN.WONET;
                        } else {
                            APN mAPN = null;
                            try {
                                // Any APN name not in the enum leaves mAPN null, so proxyState
                                // stays NO and apn stays UNKNOWN.
                                mAPN = APN.valueOf(extra.toUpperCase());
                            } catch (Exception e) {
                            }
                            // Only the three WAP APNs switch the proxy on, and that is the case
                            // where getProxyHost returns a value.
                            if (mAPN == APN.CMWAP || mAPN == APN.UNIWAP || mAPN == APN.CTWAP) {
                                proxyState = ProxyState.YES;
                                apn = mAPN;
                            } else if (mAPN == APN.CMNET || mAPN == APN.UNINET || mAPN == APN.CTNET) {
                                proxyState = ProxyState.NO;
                                apn = mAPN;
                            } else if (mAPN == APN.INTERNET || mAPN == APN.GPRS) {
                                proxyState = ProxyState.NO;
                                apn = mAPN;
                            }
                        }
                    }
                } else {
                    proxyState = ProxyState.NO;
                    apn = APN.WONET;
                }
            }
        } catch (Exception e) {
            networkState = NetworkState.DISCONNECTED;
            proxyState = ProxyState.NO;
            apn = APN.UNKNOWN;
        }
    }

    /**
     * Maps apn to a label: WIFI gives "WIFI", the listed carrier and GPRS APNs give "2G", and
     * anything else, including UNKNOWN, WONET, WOWAP or null before initNetwork, gives "3G".
     */
    public static String getNetworkName() {
        if (apn == APN.WIFI) {
            return "WIFI";
        } else if (apn == APN.CMWAP || apn == APN.CMNET || apn == APN.UNIWAP || apn == APN.UNINET || apn == APN.CTWAP || apn == APN.CTNET || apn == APN.INTERNET
                || apn == APN.GPRS) {
            return "2G";
        }
        return "3G";
    }

    public enum APN {
        UNKNOWN, WIFI, CMWAP, UNIWAP, CTWAP, CMNET, UNINET, CTNET, INTERNET, GPRS, WONET, WOWAP;
    }

    public enum ProxyState {
        YES, NO;
    }

    public enum NetworkState {
        CONNECTED, DISCONNECTED, UNKNOWN;
    }
}
