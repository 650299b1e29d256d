/*
 * Posts a prebuilt JSON string to a URL over HttpURLConnection and reacts to the server's reply.
 * upload blocks for the whole exchange, so callers run it off the main thread. Only an HTTP 200
 * reply is read; it is parsed with Gson into HttpResult, and the head's status code chooses a log
 * line or a toast. Every exception is printed and swallowed, and the connection is disconnected in
 * the finally block.
 */
package app.contacts;

import com.google.gson.Gson;

import android.widget.Toast;

import com.torvetra.contacts.GLauncherApplication;
import com.torvetra.contacts.R;
import com.torvetra.contacts.model.HttpResult;
import com.torvetra.contacts.utils.GLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ExceptionLogUploader {

    private String content = null;
    private String url = null;

    public ExceptionLogUploader(String content, String url) {
        super();
        this.content = content;
        this.url = url;
    }

    public void upload() {
        HttpURLConnection conn = null;
        try {
            URL uploadUrl = new URL(url);
            conn = (HttpURLConnection) uploadUrl
                    .openConnection();
            // Each of connecting and reading may wait at most 5000 ms before throwing, which ends
            // the upload through the catch below.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("User-Agent", "Fiddler");// 设置请求头..
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Charset", "utf-8");
            OutputStream os = conn.getOutputStream();
            // The content is encoded with the platform default charset.
            os.write(content.getBytes());
            os.close();
            // getResponseCode sends the request and blocks until the status line arrives.
            int code = conn.getResponseCode();
            // Any status other than 200 ends quietly, without reading the body.
            if (code == 200) {
                GLog.debug("DataToServer", "response code:" + code);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(conn.getInputStream()));
                String line = null;
                StringBuffer buffer = new StringBuffer();
                // readLine drops line breaks, so a multi-line body is joined into one string
                // before parsing.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();
                // 获取返回数据
                GLog.info("DataToServer",
                        "-----DataToServer-getInputStream---" + buffer.toString());
                Gson gson = new Gson();
                HttpResult httpResult = gson.fromJson(buffer.toString(),
                        HttpResult.class);
                // A reply without a head, or with a null status code, throws here and is caught
                // below.
                String statusCode = httpResult.getHead().getStatuscode();
                switch (statusCode) {

                    // "000000" is only logged; "000013" to "000015" each show a short toast; any
                    // other code is ignored.
                    case "000000":
                        GLog.info("DataToServer",
                                "-----DataToServer-statuscode-000000---");
                        break;
                    case "000013":
                        Toast.makeText(GLauncherApplication.getInstance(), R.string.imei_invalid,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case "000014":
                        Toast.makeText(GLauncherApplication.getInstance(), R.string.imei_in_black,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case "000015":
                        Toast.makeText(GLauncherApplication.getInstance(), R.string.version_is_invalid,
                                Toast.LENGTH_SHORT).show();
                        break;

                    default:
                        break;
                }

            }
        } catch (Exception e) {
            // Network, parsing and any other failures are only printed; the caller is never told
            // the upload failed.
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

}
