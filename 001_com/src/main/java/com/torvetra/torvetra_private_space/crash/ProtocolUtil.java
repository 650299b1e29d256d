/*
 * Builds JSON request text by hand and keeps network state in static fields. Each builder writes
 * keys, lowercased except in buildMyJSONPacketBody, and gets its values from JSONUtil.object2json.
 * The packet builders wrap them in Request/head/body and then empty the inputs they were given.
 * initNetwork must run before the network getters give useful answers; until then the state is
 * null, so isConnected and isProxy return false. The URL helpers split a URL at "//" and at the
 * next "/".
 */
package com.torvetra.torvetra_private_space.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import torvetra.StringUtils2;

public class ProtocolUtil {
	public static final String COLON = ": ";// 冒号
	public static final String RIGHT_ANGLE_BRACKET = "}";// 右括号
	public static final String LEFT_ANGLE_BRACKET = "{";// 左括号

	public enum ProxyState {
		YES, NO
	}
	public static enum APN {
		UNKNOWN, WIFI, CMWAP, UNIWAP, CTWAP, CMNET, UNINET, CTNET, INTERNET, GPRS, WONET, WOWAP
	}
	public static enum NetworkState {
		CONNECTED, DISCONNECTED, UNKNOWN
	}
	/**
	 * Set only by initNetwork and shared by every caller of this class.
	 */
	private static APN apn;
	private static NetworkState networkState;
	private static ProxyState proxyState;

	public static boolean isConnected() {
		return getNetworkState() == NetworkState.CONNECTED;
	}

	public static NetworkState getNetworkState() {
		return networkState;
	}

	/**
	 * 判断当前网络是否使用代理上网
	 *
	 * @return true 使用代理,false 不使用代理
	 */
	public static boolean isProxy() {
		return getProxyState() == ProxyState.YES;
	}

	/**
	 * 检测当前网络是否处于代理状态.
	 *
	 * @return 代理状态 ProxyState
	 */
	public static ProxyState getProxyState() {
		return proxyState;
	}


	/**
	 * getProxyHost
	 *
	 * @return 代理的IP和端口
	 */
	public static String getProxyHost() {
		// Returns null when there is no proxy or initNetwork has not run.
		String host = null;
		if (getProxyState() == ProxyState.YES) {
			// StringUtils2.IPFormat can return null, and then the whole result is null instead of
			// "null:port".
			host=StringUtils2.IPFormat(Proxy.getDefaultHost());
			int port = Proxy.getDefaultPort();
			host = (host != null) ? (host + ":" + port) : (null);
		}
		return host;
	}

	/**
	 * 修改URL的主机为代理主机
	 *
	 * @return String
	 */
	public static String setHttpProxy(String url, String host) {
		return "http://" + host + getRequestURI(url);
	}

	/**
	 * 获取URL的请求实体地址
	 *
	 * @return String
	 */
	public static String getRequestURI(String url) {
		// indexOf returns -1 when "//" is missing, which makes the index 1 and drops the first
		// character; a URL with no path after the host gives "/".
		int index = url.indexOf("//") + 2;
		url = url.substring(index);
		index = url.indexOf("/");
		url = (index >= 0) ? url.substring(index) : "/";
		return url;
	}

	/**
	 * getHost 提取URL主机地址.
	 *
	 * @return String
	 */
	public static String getHost(String url) {
		int index = url.indexOf("//") + 2;
		url = url.substring(index);
		index = url.indexOf("/");
		if (index > 0) {
			url = url.substring(0, index);
		}
		return url;
	}
	public static String streamReplace(String xmlStr) {
		// Only "&" is escaped, then the text is trimmed; for example, " a & b " gives "a &amp; b",
		// and null gives "".
		String newXmlStr = ((xmlStr == null) ? "" : xmlStr.replace("&", "&amp;")
				.trim());
		return newXmlStr;
	}
	/**
	 * Keys and values are paired by index, so value must be at least as long as key; a null key
	 * array gives "{\r\n}", and a null key element throws on toLowerCase.
	 */
	public static String buildJSONrequest(String[] key, Object[] value) {
		StringBuffer sb = new StringBuffer("{\r\n");
		if (key != null) {
			for (int i = 0; i < key.length; i++) {
				sb.append("\t\t\t\"" + key[i].toLowerCase() + "\": ").append(
						JSONUtil.object2json(value[i]));
				// A comma follows every entry except the last.
				if (i != key.length - 1)
					sb.append(",");
				sb.append("\r\n");
			}
		}
		sb.append("}");
		return sb.toString();
	}
	/**
	 * Same format as the array version, in insertion order; unlike the packet builders it leaves
	 * the parameters intact.
	 */
	public static String buildJSONrequest(JsonParameters key) {
		StringBuffer sb = new StringBuffer("{\r\n");
		for (int i = 0; i < key.size(); i++) {
			sb.append("\t\t\t\"" + key.getKey(i).toLowerCase() + "\": ").append(
					JSONUtil.object2json(key.getValue(key.getKey(i))));
			if (i != key.size() - 1)
				sb.append(",");
			sb.append("\r\n");
		}
		sb.append("}");
		return sb.toString();
	}

	public static String buildJSONPacketBody(JsonParameters head, JsonParameters body)
	{
		// A null head or body passes this check and gives an empty section.
		if(head!=null && !head.validate() || body!=null && !body.validate())
		{
			throw new IllegalArgumentException();
		}
		StringBuffer sb=new StringBuffer("{\r\n");
		sb.append("\t\"Request\": {\r\n");
		sb.append("\t\t\"head\": {\r\n");
		for(int i=0;head!=null && i<head.size();i++)
		{
			sb.append("\t\t\t\""+head.getKey(i).toLowerCase()+"\": ").append(JSONUtil.object2json(head.getValue(head.getKey(i))));
			if(i!=head.size()-1) sb.append(",");
			sb.append("\r\n");
		}
		sb.append("\t\t},\r\n");
		sb.append("\t\t\"body\": {\r\n");
		for(int i=0;body!=null && i<body.size();i++)
		{
			sb.append("\t\t\t\""+body.getKey(i).toLowerCase()+"\": ").append(JSONUtil.object2json(body.getValue(body.getKey(i))));
			if(i!=body.size()-1) sb.append(",");
			sb.append("\r\n");
		}
		sb.append("\t\t}\r\n");
		sb.append("\t}\r\n");
		sb.append("}");
		// Emptying the caller's parameters means the same object must be refilled before another
		// packet is built.
		if(head!=null) head.clear();
		if(body!=null) body.clear();
		return sb.toString();
	}

	public static String buildJSONPacketBody(String[] headKey, Object[] headValue,
											 String[] bodyKey, Object[] bodyValue) {
		// Throws only when all four arrays are null or empty; otherwise head and body each appear
		// only when their key array is non-null.
		if ((headKey == null || headKey.length == 0)
				&& (headValue == null || headValue.length == 0)
				&& (bodyKey == null || bodyKey.length == 0)
				&& (bodyValue == null || bodyValue.length == 0)) {
			throw new IllegalArgumentException();
		}
		StringBuffer sb = new StringBuffer("{\r\n");
		sb.append("\t\"Request\": {\r\n");
		if (headKey != null) {
			sb.append("\t\t\"head\": {\r\n");
			for (int i = 0; i < headKey.length; i++) {
				sb.append("\t\t\t\"" + headKey[i].toLowerCase() + "\": ").append(
						JSONUtil.object2json(headValue[i]));
				if (i != headKey.length - 1)
					sb.append(",");
				sb.append("\r\n");
			}
			// The comma after head is written only when a body section follows.
			sb.append(bodyKey != null ? "\t\t},\r\n" : "\t\t}\r\n");
		}
		if (bodyKey != null) {
			sb.append("\t\t\"body\": {\r\n");
			for (int i = 0; i < bodyKey.length; i++) {
				// Null or empty body keys are skipped; a trailing comma left by skipping the last
				// key is removed after the loop.
				if (bodyKey[i] != null && !bodyKey[i].equals("")) {
					sb.append("\t\t\t\"" + bodyKey[i].toLowerCase() + "\": ").append(
							JSONUtil.object2json(bodyValue[i]));
					if (i != bodyKey.length - 1) sb.append(",");
					sb.append("\r\n");
				}
			}
			// Example: body keys {"a", ""} write "a" with a comma because it is not the last
			// index, then skip ""; the text ends in ",\r\n", so that comma is deleted.
			int last = sb.length() - 3;
			if (last >= 0 && sb.substring(last).equals(",\r\n")) sb.deleteCharAt(last);
			sb.append("\t\t}\r\n");
		}
		sb.append("\t}\r\n");
		sb.append("}");
		// Nulls out the caller's arrays after the text is built.
		clearObjectArray(headKey, headValue, bodyKey, bodyValue);
		return sb.toString();
	}


	/**
	 * Compact form with no whitespace and keys kept in their own case; validation and the clearing
	 * of head and body match the other JsonParameters builder.
	 */
	public static String buildMyJSONPacketBody(JsonParameters head, JsonParameters body)
	{
		if(head!=null && !head.validate() || body!=null && !body.validate())
		{
			throw new IllegalArgumentException();
		}

		StringBuffer sb=new StringBuffer("{");
		sb.append("\"Request\": {");
		sb.append("\"head\": {");
		for(int i=0;head!=null && i<head.size();i++)
		{
			sb.append("\""+head.getKey(i)+"\": ").append(JSONUtil.object2json(head.getValue(head.getKey(i))));
			if(i!=head.size()-1) sb.append(",");
		}
		sb.append("},");
		sb.append("\"body\": {");
		for(int i=0;body!=null && i<body.size();i++)
		{
			sb.append("\""+body.getKey(i)+"\": ").append(JSONUtil.object2json(body.getValue(body.getKey(i))));
			if(i!=body.size()-1) sb.append(",");
		}
		sb.append("}");
		sb.append("}");
		sb.append("}");
		if(head!=null) head.clear();
		if(body!=null) body.clear();
		return sb.toString();
	}
	// 把headKey,headValue,bodyKey,bodyValue数组的值清空.
	private static void clearObjectArray(String[] headKey, Object[] headValue,
										 String[] bodyKey, Object[] bodyValue) {
		// Each pair of arrays is cleared only when both are non-null, and the value array is
		// indexed by the key array's length.
		if (headKey != null && headValue != null) {
			for (int i = 0; i < headKey.length; i++) {
				headKey[i] = null;
				headValue[i] = null;
			}
		}
		if (bodyKey != null && bodyValue != null) {
			for (int i = 0; i < bodyKey.length; i++) {
				bodyKey[i] = null;
				bodyValue[i] = null;
			}
		}

	}
	/**
	 * Classifies the active network. A connected or connecting network counts as CONNECTED; no
	 * network, or any other state, jumps to the catch, which sets DISCONNECTED, proxy NO and apn
	 * UNKNOWN.
	 */
	@SuppressLint("NewApi")
	public static void initNetwork(Context context) {
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info == null)
				throw new Exception("Network State Disconnected.");
			if (info.getState() != NetworkInfo.State.CONNECTED) {
				if (info.getState() != NetworkInfo.State.CONNECTING)
					throw new IllegalStateException(
							"Network State Disconnected.");
			}
			networkState = NetworkState.CONNECTED;
			// Network types other than Wi-Fi and mobile leave proxyState and apn at their earlier
			// values, which are null on the first call.
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				proxyState = ProxyState.NO;
				apn = APN.WIFI;
			} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				String type = info.getSubtypeName();
				// Only these subtypes inspect the APN name; other mobile subtypes become WONET
				// with no proxy.
				if ("EDGE".equals(type) || "2G".equals(type)
						|| "GPRS".equals(type)) {
					proxyState = ProxyState.NO;
					apn = APN.UNKNOWN;
					String sub = info.getExtraInfo();
					if (sub != null) {
						// "3GNET" returns early as WONET, before the enum lookup.
						if ("3GNET".equalsIgnoreCase(sub)) {
							proxyState = ProxyState.NO;
							apn = APN.WONET;
							return;
						}
						APN extra =null;
						try{
						// Unknown APN names give null, and a null extra leaves proxyState NO and apn
						// UNKNOWN.
						extra = APN.valueOf(sub.toUpperCase());
						}catch(Exception e){
							extra = null;
						}
						// These three APNs set proxy YES, which getProxyHost relies on to return
						// the default proxy.
						if (extra == APN.CMWAP || extra == APN.UNIWAP
								|| extra == APN.CTWAP) {
							proxyState = ProxyState.YES;
							apn = extra;
						} else if (extra == APN.CMNET || extra == APN.UNINET
								|| extra == APN.CTNET) {
							proxyState = ProxyState.NO;
							apn = extra;
						} else if (extra == APN.INTERNET || extra == APN.GPRS) {
							proxyState = ProxyState.NO;
							apn = extra;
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
	public static String getNetworkName() {
		// "3G" is kept for UNKNOWN, WONET, WOWAP and null; WIFI gives "WIFI", and the eight APNs
		// listed below give "2G".
		String name = "3G";
		if (apn == APN.WIFI) {
			name = "WIFI";
		} else if (apn == APN.CMWAP || apn == APN.CMNET || apn == APN.UNIWAP
				|| apn == APN.UNINET || apn == APN.CTWAP || apn == APN.CTNET
				|| apn == APN.INTERNET || apn == APN.GPRS) {
			name = "2G";
		}
		return name;
	}
}
