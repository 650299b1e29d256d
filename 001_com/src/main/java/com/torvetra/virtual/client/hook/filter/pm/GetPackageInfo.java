/*
 * Says whether a package lookup should be answered outside the virtual environment. That happens
 * when a client listed in StartActivity.shareApp asks for one of two fixed package names; any
 * other pair gives false.
 */
package com.torvetra.virtual.client.hook.filter.pm;

import com.torvetra.virtual.client.hook.filter.am.StartActivity;
import com.torvetra.virtual.helper.utils.VLog;

public class GetPackageInfo {
	
	private static String TAG = GetPackageInfo.class.getSimpleName();
	
	private static GetPackageInfo filterPackageInfo;
	
	public boolean runningOutSide(String clientpkg, String pkgName) {
		VLog.d(TAG, "runningOutSide  %s %s ", clientpkg, pkgName);
		boolean runningOutSide = false;
		if(StartActivity.shareApp.containsKey(clientpkg)){
			if("com.tencent.mm".equals(pkgName) || "com.tencent.mobileqq".equals(pkgName)){
				runningOutSide = true;
			}
		}
	    return runningOutSide;
    }
	
	/**
	 * Creates the single instance on the first call.
	 */
	public static GetPackageInfo getPackageInfoFilter(){
		if(filterPackageInfo == null){
			filterPackageInfo = new GetPackageInfo();
		}
		return filterPackageInfo;
	}

}
