/*
 * Sends one JSON request over HTTPS on its own thread and reads a status code and message back
 * from the reply. The constructor builds the request text once from the name and value arrays. run
 * is started through Thread.start, posts those UTF-8 bytes to the given path, and parses the reply
 * only when the HTTP code is 200. Parsing walks the top-level object, enters the Response member,
 * copies its head status into this object's own DownLoad, and skips the body.
 */
package com.torvetra.torvetra_private_space.filter.appsource;

import android.content.Context;
import android.util.JsonReader;
import android.util.Log;

import com.torvetra.torvetra_private_space.constant.net.DownLoad;
import com.torvetra.torvetra_private_space.utils.NetWork;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import com.torvetra.torvetra_private_space.crash.ProtocolUtil;

public class PushAppInfos2Service extends Thread {

	private String mPath;
	public static final String TAG = "PushAppInfos2Service";


	/**
	 * Response 存下载到的数据
	 */
	public static final String ROOT_RESPONSE = "Response";
	/**
	 *  Request 存掩饰要发送的数据
	 */
	public static final String ROOT_REQUEST = "Request";

	private StringBuilder requestBuilder = new StringBuilder();



	/**
	 * Private to this thread object; it is written only when a parsed head carries statuscode or
	 * statusmsg.
	 */
	private DownLoad mDownLoad = new DownLoad();
	private Context mContext;


	private String requestJson;
	private String statuscode;
	private String statusmsg;
	
	/**
	 * The head pair and the body pair are handed to ProtocolUtil head first, and the resulting
	 * text stays fixed for the life of this thread.
	 */
	public PushAppInfos2Service(Context context,String path, String[] headItems, String[] bodyItems,
			Object[] headValues, Object[] bodyValues){
		this.mContext = context;
		this.mPath = path; 
		requestBuilder.append(
				ProtocolUtil.buildJSONPacketBody(headItems, headValues, bodyItems, bodyValues));
		requestJson = requestBuilder.toString();
	}

	@Override
	public void run() {
		try {
			Log.e(TAG, "HttpsURLConnection");
			// The bytes are computed before the connection is set up because initHttpsConnection
			// receives them along with the connection.
			byte[] requestStringBytes = requestJson.getBytes("UTF-8");
			URL url = new URL(mPath);
			NetWork.initHttps();
			HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
			NetWork.initHttpsConnection(conn, requestStringBytes);
			conn.connect();
			Log.e(TAG, "connect");

			// The body is written and its stream closed before getResponseCode, which then waits
			// for the server's reply.
			OutputStream outputStream = conn.getOutputStream();
			outputStream.write(requestStringBytes);
			outputStream.close();

			int responseCode = conn.getResponseCode();
			Log.e(TAG, "responseCode   ..." + responseCode);
			// Any other code, such as 404 or 500, skips parsing and goes straight to disconnect.
			if(responseCode == 200){
				InputStream in = conn.getInputStream();
				BufferedReader respondReader;
				respondReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				jsonParse(respondReader);
				respondReader.close();
			}
			conn.disconnect();


		} catch (Exception e) {
			// URL, I/O and cast failures are logged and end the thread, and nothing is retried.
			Log.e(TAG, "connect wrong :" + e);
		}
	}
	public void jsonParse(BufferedReader respondReader){
		JsonReader reader = new JsonReader(respondReader);
		Log.e(TAG, "jsonParse");
		try {
			reader.beginObject();
			while(reader.hasNext()){
				String nameTag = reader.nextName();
				// Both "Response" and "response" are accepted, and any other top-level member is
				// skipped whole.
				if(ROOT_RESPONSE.equals(nameTag) || (ROOT_RESPONSE.toLowerCase()).equals(nameTag)){
					reader.beginObject(); 
					while(reader.hasNext()){
						nameTag = reader.nextName();

						if("body".equals(nameTag)){ 
							handleReadJSONBody(reader);
						}else if("head".equals(nameTag)){
							handleReadJSONHead(reader);
						}else{
							reader.skipValue();
						}
					}
					reader.endObject(); 
				}else{
					reader.skipValue();
				}
			}
			reader.endObject();
		} catch (IOException e1) {
			e1.printStackTrace();
		} 
	}

	/**
	 * Consumes the body member by member without keeping anything, which leaves the reader
	 * positioned for the next Response member.
	 */
	public void handleReadJSONBody(JsonReader reader){
		try {
			reader.beginObject();
			while (reader.hasNext()) {
				reader.nextName();
				reader.skipValue();
			}
			reader.endObject();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理json数据中的head部分
	 * @param reader
	 * @throws IOException
	 */
	private void handleReadJSONHead(JsonReader reader) throws IOException {
		// An IOException here is not caught locally, so it ends the whole parse in jsonParse's
		// catch.
		reader.beginObject();
		while (reader.hasNext()) {
			String nextName = reader.nextName();

			if ("statuscode".equals(nextName)) {
				statuscode = reader.nextString();
				mDownLoad.setStatuscode(statuscode);

				continue;
			}

			if ("statusmsg".equals(nextName)) {
				statusmsg = reader.nextString();
				mDownLoad.setStatusmsg(statusmsg);

				continue;
			}
			reader.skipValue();
		}
		reader.endObject();
	}
}
