/*
 * Posts a JSON string to a URL and, when the reply is HTTP 200, reads the whole body, maps it with
 * Gson onto HttpResult and checks the head's status code. The only status code acted on is
 * "000009", which sends empty message 2 to the handler given to the four-argument constructor.
 * Each instance holds one request, and uploadFile runs it on the calling thread, which blocks
 * until the reply arrives or a timeout ends it.
 */
package com.torvetra.importapp;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

public class DataToServer {
	public final static String ROOT_RESPONSE = "Response";
	private String content = null;
	private String urlString = null;
	String godin_id = "", create_time = "", nickname = "", photo_md5 = "", photo_url = "", theme = "", virtual_lock = "";//从服务器返回过来的数据
	Handler handler;
	/**
	 * Stays -1 when the two-argument constructor is used.
	 */
	int flag = -1;

	/**
	 * 构造函数
	 */
	public DataToServer(String content, String urlString) {
		super();
		this.content = content;
		this.urlString = urlString;

	}

	/**
	 * Use this form when the caller must hear about status "000009", because the handler stored
	 * here receives message 2 for it.
	 */
	public DataToServer(String content, String urlString, Handler handle, int flag) {
		super();
		this.content = content;
		this.urlString = urlString;
		this.handler = handle;
		this.flag = flag;
	}

	/**
	 * 以POST方式上传JSON数据
	 */
	public void uploadFile() {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(urlString);
			conn = (HttpURLConnection) url.openConnection();
			// Connecting and reading are each limited to 5000 ms, and a slow server ends up in the
			// catch block below.
			conn.setConnectTimeout(5000); // 设置连接超时时间
			conn.setReadTimeout(5000);
			conn.setDoOutput(true); // 设置向HttpURLConnection对象输出
			conn.setRequestMethod("POST");
			conn.setRequestProperty("User-Agent", "Fiddler");
			conn.setRequestProperty("Content-Type", "application/json"); // 设置发送给服务器的数据格式
			conn.setRequestProperty("Charset", "utf-8");// 设置编码
				
			OutputStream os = conn.getOutputStream();//获得向HttpURLConnection对象输出流
			try {
				// getBytes() with no argument encodes with the platform default charset, not the
				// Charset header value.
				os.write(content.getBytes());//发送数据
			} finally {
				os.close();
			}
			// This sends the request and blocks until the server's status line arrives.
			int code = conn.getResponseCode();
			
			Log.d("DataToServer", "===========code==" + code);
			// 根据ResponseCode判断连接是否成功
			if (code == 200) // 根据服务器端应答的字符判断
			{
				Log.e("==1111==", "==1111==");
				InputStream in = conn.getInputStream();//获取服务器端输出的数据
				byte[] btArr = new byte[2048];
				int len = 0;
				StringBuilder sBuilder = new StringBuilder();
				// All chunks are collected first and decoded together, so multi-byte characters
				// stay whole.
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				try {
					// read returns -1 at the end of the stream, so the loop stops there, and it
					// would also stop on a zero-length read.
					while ((len = in.read(btArr)) > 0) {
						bos.write(btArr, 0, len);
					}
				} finally {
					in.close();
				}
				// toString() decodes the gathered bytes with the platform default charset.
				sBuilder.append(bos.toString());
				Gson gson = new Gson();
				// A body that is not JSON of this shape makes Gson throw, and the catch block only
				// logs it.
				HttpResult instance = gson.fromJson(sBuilder.toString(), HttpResult.class);
				HttpResult.Head bodyString = instance.getHead();
				HttpResult.Body body = instance.getBody();
				
				// A null status code skips every branch, and the head is still logged below.
				if (bodyString.getStatuscode() != null) {
					if ("000000".equals(bodyString.getStatuscode())) {

					} else if ("000001".equals(bodyString.getStatuscode())) {

					}else if ("000002".equals(bodyString.getStatuscode())) {//失败

					}
					else if ("000004".equals(bodyString.getStatuscode())) {//失败

					}else if ("000005".equals(bodyString.getStatuscode())) {//失败

					}else if ("000009".equals(bodyString.getStatuscode())) {
						handler.sendEmptyMessage(2);
					}
				}

				LogUtils.i("gson", "httpResult = :\n" + instance.getHead().toString());

			}
		} catch (Exception e) {
			// Malformed URLs, timeouts, I/O errors and parse failures all end here and are only
			// logged.
			Log.e("==catch==", "==catch==" + e.toString());
			e.printStackTrace();
		} finally {
			// conn is still null if building the URL failed, so there is nothing to disconnect.
			if (conn != null) {
				conn.disconnect();
			}
		}

	}

	private static class TrustAnyTrustManager implements X509TrustManager {   
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {    
        }   
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {    
        }   
        public X509Certificate[] getAcceptedIssuers() {    
                return new X509Certificate[] {};    
        }   
	}   
	  
	
	private static class TrustAnyHostnameVerifier implements HostnameVerifier { 
		public boolean verify(String hostname, SSLSession session) {
			
			return true;
			
		}  
	}


}
