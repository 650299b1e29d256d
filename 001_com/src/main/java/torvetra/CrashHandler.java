/*
 * Installs itself as the process-wide uncaught-exception handler and, on a crash, builds a JSON
 * report on the new thread it starts and sends it to a reports server. The report holds the stack
 * trace, an MD5 hex digest of that trace, the device model, OS and app versions, the device id and
 * the package name. It then passes the crash on to the handler that was installed before it.
 * reportMessage sends any text the same way, but only when shouldThrottle lets its digest through.
 * Each report re-reads device info into the fields, and both paths fill the shared params object.
 */
package torvetra;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import com.torvetra.torvetra_private_space.crash.DataToServer;
import com.torvetra.torvetra_private_space.crash.JsonParameters;
import com.torvetra.torvetra_private_space.crash.ProtocolUtil;
import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.helper.utils.SystemUtils;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String TAG = "CrashHandler";
	
	private Thread.UncaughtExceptionHandler defaultHandler;
	private static CrashHandler INSTANCE = new CrashHandler(); 

	private  JsonParameters params = null;
	private String model = null;
	private String appVersion = null;
	private String osVersion = null;
	private String imei = null;
	private DataToServer reporter = null;
	
	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context ctx) {
		// The previous default handler is saved before it is replaced, so crashes can still be
		// passed on to it afterwards.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		// handleException always returns false, so after reporting the previous handler, when one
		// was saved, always receives the crash too.
		if (!handleException(e) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, e);
		}
	}

	private boolean handleException(Throwable ex) {
		if (ex != null) {
			collectDeviceInfo(VirtualCore.get().getContext());
			// Replaced with a new object on each crash, before reportException fills it.
			params = new JsonParameters();
			reportException(ex);
		}
		return false;
	}

	public String getAppVersion(){
		// Stays "0.0.0" when there is no context or the package lookup throws.
		String appversion = "0.0.0";
		if(VirtualCore.get().getContext() != null){
			try {
				appversion =VirtualCore.get().getContext().getPackageManager().getPackageInfo(VirtualCore.get().getContext().getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return appversion;
	}
	
	public String getImei(){
		String myImei = SystemUtils.getDeviceId();
		return myImei;
	}
	
	
	public void collectDeviceInfo(Context ctx) {
		model = android.os.Build.MODEL;
		appVersion = getAppVersion();
		osVersion = android.os.Build.VERSION.RELEASE;
		imei = getImei();
	}

	private void reportException(Throwable ex){
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		// The throwable's trace is written first, then each cause in the chain is printed in turn,
		// all into one string.
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String content = writer.toString();
		
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// The digest covers only the trace text, because the client package name is appended after
		// it, so the same trace from two packages gives the same digest.
		byte[] bytes = md.digest(content.getBytes());
		String md5Value = "";
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF turns the signed byte into 0..255, and one-digit results get a
			// leading zero: byte -1 gives "ff", byte 10 gives "0a", and the 16 MD5 bytes give 32
			// hex characters.
			String hex = Integer.toHexString(0xFF & bytes[i]);
			if (hex.length() == 1) {
				md5Value = md5Value + "0" + hex;
			} else {
				md5Value = md5Value + hex;
			}
		}
		
		if (VirtualCore.get().isVAppProcess()) {
			content = content + "packageName:" + VirtualCore.get().getClientPkg();
		}
			
		params.add("md5_value",md5Value);
		params.add("imei", imei);
		params.add("app_version",appVersion);
		params.add("os_version",osVersion);
		params.add("device_model",model);
		params.add("package_name",VirtualCore.get().getContext().getPackageName());
		params.add("content",content);
		
		String json = ProtocolUtil.buildJSONrequest(params);
		
		StringBuilder url = new StringBuilder();
		// The endpoint is the base taken from the torvetra.reports.server system property, or its
		// default, followed by /api/v1.3/exception.
		url.append(System.getProperty("torvetra.reports.server", "https://reports.example")).append("/api/v1.3/").append("exception");
		if(json != null){
			reporter = new DataToServer(json, url.toString());
			// The upload runs on its own thread, so the crashing thread goes straight on to the
			// previous handler without waiting for the network.
			new Thread(){
				@Override
				public void run() {
					reporter.uploadFile();
				}
			}.start();
		}
		
	}
	
	public void reportMessage(String message){
		
		collectDeviceInfo(VirtualCore.get().getContext());
		
		String md5Value = "";
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		byte[] bytes = md.digest(message.getBytes());
		
		for (int i = 0; i < bytes.length; i++) {
			String hex = Integer.toHexString(0xFF & bytes[i]);
			if (hex.length() == 1) {
				md5Value = md5Value + "0" + hex;
			} else {
				md5Value = md5Value + hex;
			}
		}
		
		// A params object is created here only when no crash or earlier message has made one;
		// otherwise the existing object is reused.
		if(params == null){
			params = new JsonParameters();
		}
		
		if (VirtualCore.get().isVAppProcess()) {
			message = message + "\npackageName:" + VirtualCore.get().getClientPkg();
		}
		
		// A throttled message is dropped and nothing is sent; the check itself also raises the
		// stored count for this digest.
		if(!shouldThrottle(md5Value)){
			params.add("md5_value",md5Value);
			params.add("imei",imei);
			params.add("app_version",appVersion);
			params.add("os_version",osVersion);
			params.add("device_model",model);
			params.add("package_name",VirtualCore.get().getContext().getPackageName());
			params.add("content",message);
			String json = ProtocolUtil.buildJSONrequest(params);
			
			StringBuilder url = new StringBuilder();
			url.append(System.getProperty("torvetra.reports.server", "https://reports.example")).append("/api/v1.3/").append("exception");
			
			if(json != null) {
				final DataToServer uploader = new DataToServer(json, url.toString());
				new Thread() {
					@Override
					public void run() {
						uploader.uploadFile();
					}
				}.start();
			}
		}
	}
	
	// Counts reports per digest; once a digest was seen more than 5 times it is skipped.
	private boolean shouldThrottle(String md5Value){
		boolean shouldThrottle = false;
		SharedPreferences preference = VirtualCore.get().getContext().getSharedPreferences("error", Context.MODE_PRIVATE);
		if(preference != null){
			// Counts are stored in the private "error" preferences, keyed by hex digest, so they
			// outlive restarts. Trace: the first six calls for one digest read 0 to 5, store 1 to
			// 6 and are sent; the seventh reads 6 and is throttled, and the count stays at 6.
			int current = preference.getInt(md5Value, 0);
			if(current > 5){
				shouldThrottle = true;
			}else {
				current++;
				SharedPreferences.Editor editor = preference.edit();
				editor.putInt(md5Value, current);
				// apply writes asynchronously, so the new count may not yet be on disk when this
				// method returns.
				editor.apply();
			}
		}
		return shouldThrottle;
	}
	
}
