/*
 * Starts the app's process-wide work in onCreate and holds state that other code reaches through
 * the static instance: the system-contacts list, the private call-log list, one lazily built
 * OkHttpClient and device details. onCreate stores the instance before anything else, so
 * getInstance is already set when the crash handler, the network setup, the service, the contacts
 * thread and the observers start. The network state is read once at start and again on every
 * connectivity broadcast. The system contacts load on a new thread, so their list can still be
 * null when other code first reads it.
 */
package com.torvetra.contacts;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.torvetra.contacts.core.SystemContactsCache;
import com.torvetra.contacts.json.ProtocolUtil;
import com.torvetra.contacts.model.CallLogInfos;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.service.XPhoneService;

import java.util.ArrayList;
import java.util.List;

import app.contacts.ContactObserverRegistry;
import app.contacts.CrashHandler;
import okhttp3.OkHttpClient;

/**
 * The contacts app: holds the caches of system contacts and private calls, and starts the crash
 * handler, the network state, the call-log service and the contacts observers.
 */
public class GLauncherApplication extends Application {
	/**
	 * Set only in onCreate; static callers that run before the framework creates the application
	 * get null.
	 */
	private static GLauncherApplication instance;
	/**
	 * Starts null and stays null until setSysContactBeanList is called, unlike callLogList, which
	 * starts as an empty list.
	 */
	private ArrayList<ContactInfo> sysContactBeanList;
	private List<CallLogInfos> callLogList = new ArrayList<CallLogInfos>();
	private OkHttpClient httpClient;

	public static GLauncherApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		CrashHandler.getInstance().init(this);
		ProtocolUtil.initNetwork(this);
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				ProtocolUtil.initNetwork(context);
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		startService(new Intent(this, XPhoneService.class));
		new Thread(new SystemContactsCache(this)).start();
		ContactObserverRegistry.getInstance(this).registerObservers();
	}

	public ArrayList<ContactInfo> getSysContactBeanList() {
		return sysContactBeanList;
	}

	public void setSysContactBeanList(ArrayList<ContactInfo> sysContactBeanList) {
		this.sysContactBeanList = sysContactBeanList;
	}

	public List<CallLogInfos> getCallLogList() {
		return callLogList;
	}

	public void setCallLogList(List<CallLogInfos> callLogList) {
		this.callLogList = callLogList;
	}

	/**
	 * synchronized so that two threads asking at once share one client instead of each building
	 * its own.
	 */
	public synchronized OkHttpClient getHttpClient() {
		if (httpClient == null) {
			httpClient = new OkHttpClient();
		}
		return httpClient;
	}

	public String getImei() {
		try {
			// getDeviceId may return null, and it throws SecurityException without the phone-state
			// permission; in both cases the caller gets an empty string.
			String imei = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	public String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public String getDeviceModel() {
		return Build.MODEL;
	}
}
