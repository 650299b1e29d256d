/*
 * Watches broadcasts on behalf of a virtual app and starts that app's process when one arrives
 * while it is not running. registerProxyBroadcastReceiver queries the app's receivers and merges
 * their allowed actions into one filter. It then creates an instance bound to the process name and
 * application info, records it in StubBroadcastReceiverMap under the package name, and registers
 * it on the host context. unregisterProxyBroadcastReceiver looks the instance up by package,
 * unregisters it and drops the map entry. Each received intent is kept for getIntent.
 */
package com.torvetra.virtual.client.stub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;

import com.torvetra.virtual.client.VHostClientImpl;
import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.client.local.VActivityManager;
import com.torvetra.virtual.client.local.VPackageManager;
import com.torvetra.virtual.helper.cache.StubBroadcastReceiverMap;
import com.torvetra.virtual.helper.filter.CallStaticBroadcastFilter;
import com.torvetra.virtual.helper.filter.PackageAppStaticBroadcastFilter;
import com.torvetra.virtual.helper.filter.PackageAppWhiteListFilter;
import com.torvetra.virtual.helper.proto.ReceiverInfo;
import com.torvetra.virtual.helper.utils.ProtectedBroadcastConvertUtils;
import com.torvetra.virtual.helper.utils.VLog;

import java.util.List;

/**
 *  接受系统静态广播转发到虚拟应用
 */

public class StubBroadcastReceiver extends BroadcastReceiver{

	private static final String TAG = StubBroadcastReceiver.class.getSimpleName();
	
	private String processName;
	
	private ApplicationInfo applicationInfo;
	
	/**
	 * Holds only the latest broadcast; each onReceive overwrites it.
	 */
	private Intent intent;
	
	public StubBroadcastReceiver() {
		
	}
	
	public StubBroadcastReceiver(String processName, ApplicationInfo applicationInfo){

		this.processName = processName;
		
		this.applicationInfo = applicationInfo;
		
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		VLog.e(TAG, "onReceive");
		
		VLog.e(TAG, "action=" + intent.getAction());
		
		this.intent = intent;
		
		// If the process is already running, this method does nothing more with the broadcast.
		boolean isAppRunning = VActivityManager.getInstance().isAppRunning(processName);

		if(!isAppRunning){
			
			//在应用未启动的情况下在之前接收过对应android特定广播即开始启动应用进程
			if(PackageAppStaticBroadcastFilter.contains(intent.getAction())){
				
				if(PackageAppWhiteListFilter.contain(applicationInfo.packageName)){
					
					VActivityManager.getInstance().startProcess(VHostClientImpl.getHostClientmpl(), processName, applicationInfo);
					
				}
				
			}else{
				
				VActivityManager.getInstance().startProcess(VHostClientImpl.getHostClientmpl(), processName, applicationInfo);
				
			}
			
		}
		
	}
	
	/**
	 * Returns null until the first broadcast has been received.
	 */
	public Intent getIntent(){
		
		return intent;
		
	}
	
	
	public static void registerProxyBroadcastReceiver(String mProcessName, ApplicationInfo applicationInfo){
		
		VLog.e(TAG, "mProcessName=" + mProcessName + ",applicationInfo.packageName="
				+ (applicationInfo != null ? applicationInfo.packageName : null));
		
		// Both checks return before any lookup, so a null process name or application info
		// registers nothing.
		if(mProcessName == null) {
			VLog.e(TAG, "mProcess==null");
			return;
		}
		
		if(applicationInfo == null){
			VLog.e(TAG, "applicationInfo==null");
			return;
		}
		
		//注册代理广播接受者
		BroadcastReceiver broadcastReceiver = StubBroadcastReceiverMap.getInstance().getBroadcastReceiver(applicationInfo.packageName);
		
		//防止对同一包名多次注册代理广播
		if(broadcastReceiver == null){
			
			// Receivers are queried by process name with flags 0, so the filter covers every
			// receiver declared for that process.
			List<ReceiverInfo> receiverInfoList = VPackageManager.getInstance().queryReceivers(mProcessName, 0);
			
			IntentFilter targetFilter = new IntentFilter();
			
			if(receiverInfoList != null && receiverInfoList.size() > 0){
				
				for(ReceiverInfo receiverInfo : receiverInfoList){

					IntentFilter[] intentFilters = receiverInfo.filters;
					
					if(intentFilters != null && intentFilters.length > 0){
						
						for(IntentFilter intentFilter : intentFilters) {
							
							for(int r=0;r<intentFilter.countActions();r++){
								
								VLog.e(TAG, "intentFilter action=" + intentFilter.getAction(r));
								
								//只接收非受保护广播，以及过滤列表中的广播
								if(!ProtectedBroadcastConvertUtils.getInstance().isProtectedBroadcast(intentFilter.getAction(r)) || 
										PackageAppStaticBroadcastFilter.contains(intentFilter.getAction(r)) || 
										CallStaticBroadcastFilter.contains(intentFilter.getAction(r))) {
									
									targetFilter.addAction(intentFilter.getAction(r));
									
								}
									
							}
						
						}
						
					}
					
				}
				
			}
				
			VLog.e(TAG, "targetFilter.actionCount=" + targetFilter.countActions());

			// With no kept actions, no receiver is created or stored, so a later call for the same
			// package queries again.
			if(targetFilter.countActions() != 0) {
				
				for(int r=0;r<targetFilter.countActions();r++){
					
					VLog.e(TAG, "target action=" + targetFilter.getAction(r));
					
				}
				
				StubBroadcastReceiver stubBroadcastReceiver = new StubBroadcastReceiver(mProcessName, applicationInfo);

				// Stored before registering, so the duplicate check at the top of the next call
				// finds it.
				StubBroadcastReceiverMap.getInstance().putBroadcastReceiver(applicationInfo.packageName, stubBroadcastReceiver);

				//注册系统静态广播跳转代理广播接受者，将该广播重定向到虚拟应用
				VirtualCore.getCore().getContext().registerReceiver(stubBroadcastReceiver, targetFilter);				
				
			}
			
		}
		
	}
	
	public static void unregisterProxyBroadcastReceiver(String pkgName){

		//取消注册代理广播接受者
		StubBroadcastReceiver stubBroadcastReceiver = (StubBroadcastReceiver) StubBroadcastReceiverMap.getInstance().getBroadcastReceiver(pkgName);
		
		if(stubBroadcastReceiver != null){
			
			VirtualCore.getCore().getContext().unregisterReceiver(stubBroadcastReceiver);
			
			//从Map中移除该app包名对应的代理广播接受者
			StubBroadcastReceiverMap.getInstance().removeBroadcastReceiver(pkgName);

		}
		
	}
	

}
