/*
 * Decides whether an activity start from a virtual app should run outside the virtual environment.
 * Only client packages listed in shareApp qualify. For those, the Intent must either target one of
 * the component class names in shareIntent or carry data that starts with a fixed URI prefix.
 */
package com.torvetra.virtual.client.hook.filter.am;

import android.content.Intent;

import com.torvetra.virtual.helper.utils.VLog;

import java.util.HashMap;
import java.util.Map;

public class StartActivity {
	private static StartActivity startActivity ;
	private static final String TAG = StartActivity.class.getSimpleName();

	/**
	 * This map is public so that GetPackageInfo can apply the same client package check. Keys and
	 * values hold the same string.
	 */
	public static Map<String, String> shareApp = new HashMap<String, String>();
	private static Map<String, String> shareIntent = new HashMap<String, String>();

	static{
		shareApp.put("com.torvetra.torvetra_private_space", "com.torvetra.torvetra_private_space");

		shareIntent.put("com.tencent.mm.plugin.base.stub.WXEntryActivity",
				"com.tencent.mm.plugin.base.stub.WXEntryActivity");
		shareIntent.put("com.tencent.connect.common.AssistActivity",
				"com.tencent.connect.common.AssistActivity");
		shareIntent.put("com.tencent.mobileqq.activity.ForwardRecentActivity",
				"com.tencent.mobileqq.activity.ForwardRecentActivity");
	}

	/**
	 * Example: a client listed in shareApp that starts an Intent with no component, but with data
	 * beginning with the prefix, gets true. Any client not in shareApp gets false.
	 */
	public boolean runningOutSide(String clientpkg, Intent intent){
		boolean runningOutSide = false;
		VLog.e(TAG, "pkg=%s", clientpkg);
		if(shareApp.containsKey(clientpkg) && intent != null){
			if((intent.getComponent() != null && shareIntent.containsKey(intent.getComponent().getClassName())) ||
					(intent.getData() != null && intent.getData().toString().startsWith("mqqapi://share/to_fri"))){
				runningOutSide = true;
			}
		}
		return runningOutSide;
	}
	
	public static StartActivity getStartActivityFilter(){
		if(startActivity == null)
			startActivity = new StartActivity();
		return startActivity;
	}
}
