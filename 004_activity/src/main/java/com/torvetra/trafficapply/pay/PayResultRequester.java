/*
 * Checks on a new background thread whether a prepay id has been paid, and reports the answer to
 * the caller's Handler as one empty message. The check is an HTTP GET of the pay-result path with
 * the URL-encoded id appended. It goes to the host named by the torvetra.pay.server system
 * property when that is set, else to the built-in server. A null id, an error status, a bad reply
 * and any exception all end in the failure code, so each call yields a single message.
 */
package com.torvetra.trafficapply.pay;

import android.os.Handler;

import com.torvetra.contacts.utils.GLog;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 向流量平台查询微信支付结果：已支付发送100，未支付或查询失败发送101
 */
public class PayResultRequester {
	public static final int PAY_SUCCESS = 100;
	public static final int PAY_FAILED = 101;
	// 支付结果查询服务器，系统属性 torvetra.pay.server 可指向本机
	private static final String SERVER = "http://203.0.113.10";
	private static final String PAY_RESULT_PATH = "/flow/payresult?prepayid=";

	/**
	 * Returns at once; the message lands on the handler's own Looper, so handleMessage runs on
	 * that thread rather than on the worker.
	 */
	public void queryPayResult(final String prepayId, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				handler.sendEmptyMessage(isPaid(prepayId) ? PAY_SUCCESS : PAY_FAILED);
			}
		}.start();
	}

	private boolean isPaid(String prepayId) {
		if (prepayId == null)
			return false;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(System.getProperty("torvetra.pay.server", SERVER) + PAY_RESULT_PATH
					+ URLEncoder.encode(prepayId, "utf-8")).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Any answer other than 200 counts as unpaid, and the body is not read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return false;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[2048];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			JSONObject reply = new JSONObject(out.toString("utf-8"));
			// The reply counts as paid only when head.statuscode is "000000" and body.paid is
			// true; a missing head or body object throws and ends in the catch below.
			return "000000".equals(reply.getJSONObject("head").optString("statuscode"))
					&& reply.getJSONObject("body").optBoolean("paid");
		} catch (Exception e) {
			GLog.error("PayResultRequester", e.toString());
			return false;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
