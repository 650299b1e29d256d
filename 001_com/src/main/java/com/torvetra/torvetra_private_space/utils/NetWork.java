package com.torvetra.torvetra_private_space.utils;

import com.torvetra.torvetra_private_space.constant.net.NetConstant;
import com.torvetra.torvetra_private_space.crash.JSONUtil;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * JSON packets and HTTPS connections for the requests posted with HttpsURLConnection.
 */
public class NetWork {

    /**
     * A whole packet with a head only: {"Request": {"head": {key: value, ...}}}.
     */
    public static String buildJSONPacketHead(String[] keys, Object[] values) {
        StringBuilder sb = new StringBuilder(NetConstant.LEFT_ANGLE_BRACKET);
        sb.append("\"Request\"").append(NetConstant.COLON).append(NetConstant.LEFT_ANGLE_BRACKET);
        sb.append("\"").append(NetConstant.HEAD).append("\"").append(NetConstant.COLON).append(NetConstant.LEFT_ANGLE_BRACKET);
        for (int i = 0; i < keys.length; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append("\"").append(keys[i]).append("\"").append(NetConstant.COLON).append(JSONUtil.object2json(values[i]));
        }
        sb.append(NetConstant.RIGHT_ANGLE_BRACKET).append(NetConstant.RIGHT_ANGLE_BRACKET).append(NetConstant.RIGHT_ANGLE_BRACKET);
        return sb.toString();
    }

    /**
     * HTTPS connections made after this trust the device's certificate store as it stands now.
     */
    public static void initHttps() throws GeneralSecurityException {
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init((KeyStore) null);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    /**
     * Sets the connection up to post body as JSON.
     */
    public static void initHttpsConnection(HttpsURLConnection conn, byte[] body) throws IOException {
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json; charset=" + NetConstant.UTF_8);
        conn.setFixedLengthStreamingMode(body.length);
    }
}
