/*
 * Posts a JSON string to a URL and, when the server answers 200, reads the reply, parses it with
 * Gson into HttpResult and logs its head. The constructors only store values, and uploadFile does
 * the whole exchange on the calling thread. It blocks for up to 5 s to connect plus up to 5 s for
 * each read. Any failure is logged and swallowed, so the caller gets no result or error back.
 */
package com.torvetra.torvetra_private_space.crash;

import android.os.Handler;
import android.util.Log;

import com.torvetra.virtual.helper.utils.VLog;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DataToServer {


    public static final String ROOT_RESPONSE = "Response";
    private String urlString;

    private String content = null;
    String godin_id = "";
    String create_time = "";
    String nickname = "";
    String photo_md5 = "";
    String photo_url = "";
    String theme = "";
    String virtual_lock = "";
    /**
     * Stays -1 when the two-argument constructor is used.
     */
    int flag = -1;
    Handler handler;

    /**
     * 上传json给服务器
     */
    public DataToServer(String content, String urlString) {

        this.content = content;
        this.urlString = urlString;
    }

    /**
     * 上传json给服务器
     */
    public DataToServer(String content, String urlString, Handler handler, int flag) {

        this.content = content;
        this.urlString = urlString;
        this.handler = handler;
        this.flag = flag;
    }

    /**
     * 上传json并读取服务器响应
     */
    public void uploadFile() {
        // Declared outside the try so the finally block can disconnect it whether the request
        // succeeds or throws.
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            // Each timeout is 5000 ms; a timeout throws and ends in the catch below.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoOutput(true);//允许输出流，即允许上传
            conn.setUseCaches(false);// 上传时不使用缓存
            conn.setRequestMethod("POST");
            conn.setRequestProperty("User-Agent", "Fiddler");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Charset", "utf-8");

            conn.connect();
            OutputStream os = conn.getOutputStream();//得到输出流

            // The body is encoded with the platform default charset; a null content throws
            // NullPointerException, which the catch absorbs.
            os.write(content.getBytes());
            os.close();
            // Any other status code skips reading, and the method only disconnects.
            if (conn.getResponseCode() == 200) {
                InputStream in = conn.getInputStream();
                byte[] buffer = new byte[2048];
                int count = 0;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                StringBuilder stringBuilder = new StringBuilder();
                // read returns -1 at end of stream, which ends the loop.
                while ((count = in.read(buffer)) > 0) {
                    // Chunks are collected as raw bytes and decoded once after the last read.
                    bytes.write(buffer, 0, count);
                }
                in.close();
                stringBuilder.append(bytes.toString());

                //json解析数据
                Gson gson = new Gson();
                // For an empty reply Gson returns null, so the getHead call throws and the catch
                // logs it.
                HttpResult httpResult = gson.fromJson(stringBuilder.toString(), HttpResult.class);
                httpResult.getHead();
                httpResult.getBody();
                VLog.i("gson", "httpResult = :\n"+httpResult.getHead().toString());
            }
            conn.disconnect();
        } catch (Exception e) {
            // Bad URLs, timeouts, I/O errors and parse errors all end here without being rethrown.
            Log.e("==catch==", "==catch==");
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
