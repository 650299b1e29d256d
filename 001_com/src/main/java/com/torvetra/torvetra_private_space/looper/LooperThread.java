/*
 * Runs start-up work for the virtual environment on one shared background looper. Callers post
 * SHOWGUIDE, RUNLAUNCHER, INSTALLPRIAPP or LOADING messages to getHandler(), and its callback then
 * launches the guide activity, the fixed launcher or a wrapped target intent, or installs every
 * APK bundled in assets. Launches that go through startActivty first start the process named by
 * the resolved ActivityInfo. A non-null IBinder token attaches a VirtualCore loading page before a
 * launch. enterGuide and isUpdateApp keep first-run and last-seen version state in the "app"
 * SharedPreferences; both write the "first" flag, so their call order decides what enterGuide
 * reports.
 */
package com.torvetra.torvetra_private_space.looper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.helper.utils.VLog;
import com.torvetra.virtual.ui.activity.WXAudioEncHintActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LooperThread extends Thread{

	private static String TAG =LooperThread.class.getSimpleName();
	/**
	 * Values for Message.what handled by the callback in getHandler(); messages run one at a time
	 * on the "init" thread, in posting order.
	 */
	public static final int SHOWGUIDE = 0x40;
	public static final int RUNLAUNCHER = 0x20;
	public static final int INSTALLPRIAPP = 0x10;
	public static final int LOADING = 0x30;
	/**
	 * Started only on the first getHandler() call; its looper runs every message the callback
	 * handles.
	 */
	private static HandlerThread handlerThread =new HandlerThread("init");
	private static final String SHARE_APP_TAG ="app";
	private static final String SUFFIX_APK =".apk";
	/**
	 * Created lazily by getHandler() and null until then.
	 */
	public static Handler mHandler;
	public static final String GUIDE_APK_PKGNAME = "com.torvetra.privacy.guidepage";
	public static final String GUIDE_APK_ACTIVITY  = "com.torvetra.privacy.guidepage.PrivacyGuideActivity";
	/**
	 * Starts handlerThread and builds mHandler the first time, then keeps returning that handler;
	 * getLooper() blocks until the thread's looper exists, so the handler is usable on return.
	 */
	public static Handler getHandler(){
		if(mHandler==null){
			handlerThread.start();
			mHandler =	new Handler(handlerThread.getLooper(), new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					switch (msg.what) {
					case SHOWGUIDE:
            			// For SHOWGUIDE and RUNLAUNCHER, msg.obj is an IBinder token or null; null
            			// skips the loading page.
            			IBinder hasShowGuide = (IBinder) msg.obj;
						startGuide(hasShowGuide);
						break;
					case RUNLAUNCHER:
            			IBinder hasShowLauncher = (IBinder) msg.obj;
						startLauncher(hasShowLauncher);
						// First-run is cleared in VirtualCore only after the launcher start call
						// returns.
						VirtualCore.getCore().setIsFirstTime(false);
						break;
					case INSTALLPRIAPP:
						installAllPreApp();
						break;
                    case LOADING:
                        // LOADING expects msg.obj to be an Intent whose "V.Extra.TargetIntent"
                        // extra holds the Intent to launch; if that extra is missing, only an
                        // error is logged.
                        Intent intent =(Intent) ((Intent)msg.obj).getExtra("V.Extra.TargetIntent");
                        if(intent!=null){
                            startActivty(intent);
                        }else{
                            VLog.e(TAG, "startActivity intent is null");
                        }
                        break;
					}
					// Returning false lets Handler.handleMessage run as well, which for a plain
					// Handler does nothing.
					return false;
				}
			});
		}
		return mHandler;
	}
	

	/**
	 * 显示引导页面
	 */
	private static void startGuide(IBinder token){
		Intent intent =new Intent();
		intent.setComponent(new ComponentName(GUIDE_APK_PKGNAME,GUIDE_APK_ACTIVITY));
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// CLEAR_TASK takes effect together with the NEW_TASK added in startActivty, replacing any
		// existing task of the guide activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		if(token!=null)
			VirtualCore.getCore().addLoadingPage(intent, token);
		startActivty(intent);
	}
	
	/**
	 * Resolves the intent through VirtualCore and starts the target's process before launching.
	 * resolveActivityInfo must return non-null, because processName is read without a check.
	 */
	private static void startActivty(Intent intent){
		ActivityInfo activityInfo =VirtualCore.getCore().resolveActivityInfo(intent);
		VLog.d(TAG,"startProcess %s",activityInfo.processName);
		VirtualCore.getCore().startProcessByProcesName(activityInfo.processName, activityInfo.applicationInfo);
		VLog.d(TAG, "startActivity");
		// NEW_TASK allows startActivity from a Context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		VirtualCore.getCore().getContext().startActivity(intent);
		WXAudioEncHintActivity.startActivityIfFirstBoot(VirtualCore.getCore().getContext(), activityInfo);
	}

	/**
	 * 安装所有预置应用
	 */
	private static void installAllApp(){
		// Copies one named asset into the files directory using a single read into a buffer sized
		// by available(), then installs the copy with flag 0.
		VLog.e(TAG, "installAllApp");
		try {
			Context mContext = VirtualCore.getCore().getContext();
			InputStream ios =mContext.getAssets().open("wandoujia.apk");
			File filesDir =mContext.getFilesDir();
			File file =new File(filesDir,"wandoujia.apk");
			int lenght =ios.available();
			byte[] buffer =new byte[lenght];
			ios.read(buffer);
			OutputStream ous = new FileOutputStream(file);
			ous.write(buffer);
			ous.close();
			VirtualCore.getCore().installApp(file.getAbsolutePath(),0);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取默认Launcher包名
	 */
	public static String getDefaultLauncher(){
		return "com.torvetra.launcher";
	}

	public static String getDefaultActivity(){
		return "com.torvetra.privacy.launcher.LauncherActivity";
	}

	/**
	 * 运行宿主桌面
	 */
	private static void startLauncher(IBinder token){
		Intent intent=getHomeIntent();
		if(intent!=null){
            // A token attaches the loading page first; NEW_TASK is set here because this path does
            // not go through startActivty, so no process is started beforehand.
            if (token!=null){
                VirtualCore.getCore().addLoadingPage(intent,token);
            }
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			VirtualCore.getCore().getContext().startActivity(intent);
		}
	}

	/**
	 * 构造桌面intent
	 */
	public static Intent getHomeIntent(){
		// MAIN plus LAUNCHER with an explicit component; both getters return constants, so the
		// component is always set and the intent is never null.
		Intent intent=new Intent();
		intent.setAction("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.LAUNCHER");
		if(getDefaultLauncher()!=null&&getDefaultActivity()!=null){
			intent.setComponent(new ComponentName(getDefaultLauncher(),getDefaultActivity()));
		}
		return intent;
	}

	/**
	 * 是不是第一次进入软件，是的话在SP里面纪录
	 */
	public static boolean enterGuide(){
		// Returns true only on the first call after the "app" preferences are created or cleared:
		// the default true is read, then "first" is written false. isUpdateApp also writes false,
		// so if it detects a higher version first, this returns false.
		SharedPreferences sp=VirtualCore.getCore().getContext().getSharedPreferences(SHARE_APP_TAG,Context.MODE_PRIVATE);
		boolean isFirst=sp.getBoolean("first",true);
		VirtualCore.getCore().setIsFirstTime(isFirst);

		sp.edit().putBoolean("first", false).apply();
		return isFirst;
	}

	/**
	 * 是否更新版本
	 */
	public static boolean isUpdateApp(){
		SharedPreferences sp = VirtualCore.getCore().getContext().getSharedPreferences(SHARE_APP_TAG, Context.MODE_PRIVATE);
		// Example: stored version 0 and host versionCode 12 give true and store 12; a later call
		// still at 12 gives false. If the host package is not found, vc stays 0 and the result is
		// false.
		int sv=sp.getInt("version", 0);
		int vc=0;
		try {
			PackageInfo info=VirtualCore.getCore().getUnHookPackageManager().getPackageInfo(VirtualCore.getCore().getHostPkg(), 0);
			vc=info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		VLog.d(TAG, "versionCode:%s  %s",vc,vc>sv);
		if(vc>sv){
			// Clears "first" so enterGuide reports false after an update; the version is written
			// with commit, synchronously.
			sp.edit().putBoolean("first", false).apply();
			sp.edit().putInt("version", vc).commit();
			return true;
		}
		return false;
	}

	public static void installAllPreApp(){
		VLog.e(TAG, "installAllPreApp()");
		//从assets目录下获取安装文件
		AssetManager assetManager = VirtualCore.getCore().getContext().getAssets();
		//拿取assets目录下所有的文件的名称
		try {
			// Lists the root of assets; each name ending in .apk is copied to the files directory
			// under the same name and then installed with flag 0.
			String[] fileNames = assetManager.list("");
			//遍历所有文件的名称
			if (fileNames != null) {
				for (String fileName : fileNames) {
					VLog.e(TAG, "fileName=" + fileName);
					//判断是否为.apk结尾
					if (fileName.endsWith(".apk")) {
						InputStream inputStream = assetManager.open(fileName);
						File file = new File(VirtualCore.getCore().getContext().getFilesDir(), fileName);
						// Any earlier copy is removed, so the file is rewritten from scratch.
						if (file.exists()) {
							file.delete();
						}
						file.createNewFile();

						FileOutputStream fileOutputStream = new FileOutputStream(file);
						byte[] buffer = new byte[inputStream.available()];
						int len = -1;
						// Copies until read returns -1, so the result does not depend on
						// available() covering the whole asset.
						while ((len = inputStream.read(buffer)) != -1) {
							fileOutputStream.write(buffer, 0, len);
							fileOutputStream.flush();
						}
						inputStream.close();
						fileOutputStream.close();
						VirtualCore.getCore().installApp(file.getAbsolutePath(), 0);
					}
				}
			}
		} catch (IOException e) {
			// An IOException on any file ends the whole loop, so later APKs are neither copied nor
			// installed.
			e.printStackTrace();
		}
	}
}
