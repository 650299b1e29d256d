package torvetra;

import android.os.Handler;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ReportUploader {
	public static final String RESPONSE_TAG = "Response";
	private String body = null;
	private String url = null;
	
	String spareA = "";
	String spareB = "";
	String spareC = "";
	String spareD = "";
	String spareE = "";
	String spareF = "";
	String spareG = "";
	
	Handler handler;
	int messageWhat = -1;
	
	/**
	 * The body is sent as it is given.
	 */
	public ReportUploader(String body, String url) {
		this.body = body;
		this.url = url;
	}
	
	public ReportUploader(String body, String url, Handler handler, int messageWhat) {
		this.body = body;
		this.url = url;
		this.handler = handler;
		this.messageWhat = messageWhat;
	}
	
	public void postReport() {
		HttpURLConnection con = null;
		try {
			URL Url = new URL(url);
			con = (HttpURLConnection) Url.openConnection();
			// Both connecting and reading the response time out after 5 seconds.
			con.setConnectTimeout(5000);
			con.setReadTimeout(5000);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");
			con.setRequestProperty("User-Agent", "Fiddler");
			con.setRequestProperty("Content-Type", "application/json");
			con.setRequestProperty("Charset", "utf-8");

			con.connect();
			OutputStream os = con.getOutputStream();
			// Encoded with the platform default charset, regardless of the Charset header.
			os.write(body.getBytes());
			os.close();
			
			if (con.getResponseCode() == 200) {
			}
		} catch (Exception e) {
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}
	
}
