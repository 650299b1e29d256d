/*
 * Fetches the app install whitelist on a background thread and mirrors it into a SharedPreferences
 * file and WhiteListCache. The constructor puts the caller's app type and whitelist code into the
 * request head. run posts that request over HTTPS and, on HTTP 200, parses the reply. Parsing
 * collects package names into mNames, saves any new whitelist code, and copies the head status
 * into the caller's DownLoad. handleResult acts only after the whole reply is read, so the order
 * of head and body in the reply does not matter, and it ends with the com.torvetra.whitelist
 * broadcast.
 */
package com.torvetra.torvetra_private_space.filter.installappwhitelist;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.JsonReader;

import com.torvetra.torvetra_private_space.constant.net.DownLoad;
import com.torvetra.torvetra_private_space.net.FileAccessor;
import com.torvetra.torvetra_private_space.utils.NetWork;
import com.torvetra.virtual.helper.utils.VLog;
import com.torvetra.virtual.helper.utils.WhiteListCache;
import com.torvetra.virtual.virtuallock.GDPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class LoadWhiteList extends Thread{

    public static final String TAG = "LoadWhiteList";

    /**
     * Filled only from the body's package_name array. Duplicates are kept here but collapse into
     * one preferences key later.
     */
    private List<String> mNames = new ArrayList<>();
    private DownLoad downLoad;
    private Context context;

    /**
     * This editor is on GDPreferences, not the whitelist file, and is used only to store
     * whitelist_code.
     */
    private SharedPreferences.Editor mEditor = GDPreferences.getSharedPreferences().edit();



    public static final String ROOT_RESPONSE = "Response";

    /**
     * Preferences file holding one boolean key per whitelisted package.
     */
    private static final String SP_WHITELIST = "whitelist";

    private String requestJson;
    private String statuscode;
    private String statusmsg;


    /**
     * The same model object receives the reply's statuscode and statusmsg, so the caller can read
     * them after the thread ends.
     */
    public LoadWhiteList(Context context, DownLoad model) {
        this.downLoad = model;
        this.context = context;

        requestJson = NetWork.buildJSONPacketHead(
                new String[]{"app_type", "whitelist_code"},
                new Object[]{model.getApp_type(), model.getWhitelistCode()});
    }


    @Override
    public void run() {
        try {
            VLog.e(TAG, "HttpsURLConnection");
            URL url = new URL(FileAccessor.getAppWhiteListAddress());
            NetWork.initHttps();
            HttpsURLConnection conn = (HttpsURLConnection)url.openConnection();
            byte[] requestStringBytes = requestJson.getBytes("UTF-8");
            NetWork.initHttpsConnection(conn, requestStringBytes);

            conn.connect();
            VLog.e(TAG, "connect");
            OutputStream outputStream = conn.getOutputStream();
            outputStream.write(requestStringBytes);
            outputStream.close();

            int responseCode = conn.getResponseCode();
            VLog.e(TAG, "responseCode   ..." + responseCode);
            // Non-200 replies are not parsed, handleResult is not called, and no broadcast is
            // sent.
            if (responseCode == 200) {
                InputStream in = conn.getInputStream();
                BufferedReader respondReader;
                respondReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                jsonParse(respondReader);
                respondReader.close();
                conn.disconnect();

                /*根据statuscode判断下载的状态*/
                if(downLoad != null && downLoad.getStatuscode() != null){
                    // If the reply had no statuscode, the value the model already held is used
                    // here, and when that is null nothing more happens.
                    handleResult(downLoad.getStatuscode());

                }
            }
        }catch (Exception e){
            VLog.e(TAG, "connect wrong :" + e);
            e.printStackTrace();
        }

    }

    /**
     * Acts on the status. 000000 replaces the stored list, 113120 reloads the cache, and any other
     * code changes nothing. Every path ends with the broadcast.
     */
    private void handleResult(String downloadStatuscode) {

        VLog.e(TAG, "load white list handleResult statuscode:" + downloadStatuscode);
        if("000000".equals(downloadStatuscode)){
            // A success reply with an empty or missing package list leaves the stored whitelist
            // untouched.
            if(null != mNames && mNames.size() > 0){
                /*请求到的是包名*/
                WhiteListCache.whiteList.clear();
                SharedPreferences sharedPreferences = context.getSharedPreferences(SP_WHITELIST, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Clearing first drops packages missing from the reply. For example, stored {a, b}
                // with reply [b, c] ends as {b, c}, and a reply of [a, b, a] gives two keys.
                editor.clear();
                for(int i = 0; i < mNames.size(); i++){
                    String item = mNames.get(i);
                    editor.putBoolean(item, true);
                }

                // commit writes synchronously, so the new keys are in place before the cache is
                // reloaded on the next line.
                editor.commit();

                WhiteListCache.loadWhiteList();
            }
        }else if("113120".equals(downloadStatuscode)){
            /*不需要替换,直接从本地读入*/
            WhiteListCache.whiteList.clear();
            SharedPreferences sharedPreferences = context.getSharedPreferences(SP_WHITELIST, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            WhiteListCache.loadWhiteList();
        }

        // Sent for every status that reaches here, including unknown codes, so it does not by
        // itself mean the list changed.
        Intent intent = new Intent();
        intent.setAction("com.torvetra.whitelist");
        context.sendBroadcast(intent);
    }





    /**
     * Reads the reply in one pass. An IOException from the head is caught here and keeps whatever
     * was read before it.
     */
    public void jsonParse(BufferedReader respondReader){
        JsonReader reader = new JsonReader(respondReader);
        VLog.e(TAG, "jsonParse");
        try {
            reader.beginObject();
            while(reader.hasNext()){
                String nameTag = reader.nextName();
                // Both "Response" and "response" are accepted, and other top-level members are
                // skipped.
                if(ROOT_RESPONSE.equals(nameTag) || ROOT_RESPONSE.toLowerCase().equals(nameTag)){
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
                    reader.endObject(); // 都读完的话就结束Response,然后再结束Packet
                }else{
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    public void handleReadJSONBody(JsonReader reader){
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // Names are appended in reply order. A non-string element makes nextString throw,
                // and the catch below then clears the list.
                if ("package_name".equals(name)) {
                    reader.beginArray();
                    while(reader.hasNext()){
                        mNames.add(reader.nextString());
                    }
                    reader.endArray();
                }else if("whitelist_code".equals(name)){
                    String whitelist_code =  reader.nextString();
                    // Saved as soon as it is read, before the status is known, so a reply with a
                    // non-success code can still change the stored code.
                    mEditor.putString("whitelist_code",  whitelist_code);
                    mEditor.commit();
                }else{
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) {
            // Dropping the partly read names makes handleResult's size check fail, so the stored
            // whitelist is kept rather than replaced by a partial one.
            mNames.clear();
            e.printStackTrace();
        }
    }

    /**
     * 处理json的头，记录状态码和状态信息
     * @param reader
     * @throws IOException
     */
    private void handleReadJSONHead(JsonReader reader) throws IOException {
        // Unlike in the body reader, errors here propagate up to jsonParse.
        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();

            if ("statuscode".equals(nextName)) {
                statuscode = reader.nextString();
                // Written straight into the caller's model, which run reads afterwards to choose
                // the outcome.
                downLoad.setStatuscode(statuscode);

                continue;
            }

            if ("statusmsg".equals(nextName)) {
                statusmsg = reader.nextString();
                downLoad.setStatusmsg(statusmsg);
                continue;
            }
            reader.skipValue();
        }
        reader.endObject();
    }


}
