package com.torvetra.torvetra_private_space.utils;

import com.torvetra.torvetra_private_space.crash.ProtocolUtil;

import java.net.ProtocolException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Request packets and HTTPS set-up of the white list and app source requests.
 */
public class NetWork {

    /**
     * A whole request packet with a head and an empty body: {"Request": {"head": {...}, "body": {}}} (with no body
     * the head would keep the comma written for one, and the packet would not parse).
     */
    public static String buildJSONPacketHead(String[] headKey, Object[] headValue) {
        return ProtocolUtil.buildJSONPacketBody(headKey, headValue, new String[0], new Object[0]);
    }

    /**
     * HTTPS with the platform's own key and trust managers.
     */
    public static void initHttps() throws Exception {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    /**
     * A JSON POST of exactly this body, with connect and read time-outs.
     */
    public static void initHttpsConnection(HttpsURLConnection conn, byte[] body) throws ProtocolException {
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        conn.setFixedLengthStreamingMode(body.length);
    }
}
