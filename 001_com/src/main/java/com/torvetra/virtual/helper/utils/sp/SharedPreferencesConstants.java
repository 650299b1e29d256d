/*
 * Groups SharedPreferences file names and keys into nested classes, one per feature. In each class
 * the name field names a preferences file and the other fields are keys inside it. Fields marked
 * final are compile-time constants that are inlined into callers. The others are plain static
 * Strings that code elsewhere could reassign. Several keys differ from their field names, so
 * stored data depends on the string value, not the field name.
 */
package com.torvetra.virtual.helper.utils.sp;

public class SharedPreferencesConstants {

	/**
	 * 语音拦截
	 */
	public static class RetransmitVoice {
		/**
		 * Preferences file for voice retransmission, which holds a single state key.
		 */
		public static final String NAME = "retransmitVoice";
		public static final String STATE = "state";
	}
	
	/***********************************************
	 * 告知是否已经修复了微信撤回的功能.
	 *
	 **********************************************/
	public static class MsgNoRevoke {
		public static final String NAME = "msgNoRevoke";
		public static final String STATE = "state";
	}
	
	/**
	 * 在指定B包的通知栏发送通知
	 */
	public static class Notification {
		/**
		 * The field names here are lower case, unlike the NAME and STATE constants in the classes
		 * above.
		 */
		public static final String name = "Notification";
		public static final String disabledPkgs = "disabledPkgs";
	}

	/**
	 * 生活服务和手游试玩
	 */
	public static class PhonePretend {
		public static final String SP_NAME = "pretend";

		public static final String ONE_KEY_PRETEND = "ONE_KEY_PRETEND";
	}
	
	/**
	 * 一键转发
	 */
	public static class OneKeyForward{
		/**
		 * Not final, so the value is read at runtime rather than inlined.
		 */
		public static String name = "OneKeyForward";
		public static String enabled = "enabled";
	}

	/**
	 * dex版本
	 */
	public static class DexVersion{
		public static String name = "DexVersion";
	}
	
	/**
	 * 分裂微信
	 */
	public static class WxApplet{
		/**
		 * Short strings are used exactly as they stand as the file name and key.
		 */
		public static String name = "_momo_";
		public static String isOpen = "_m_o";
	}

	public static class RedPackage {
		public static String name = "RedPackage";
		public static String isOpen = "isOpen";
		public static String isDelayedDo = "isDelayedDo";
		public static String delayedTime = "delayedTime";
		public static String isShield = "isShield";
		public static String shieldFont = "shieldFont";
		public static String isClosedScreen = "isClosedScreen";
		/**
		 * Keys are case-sensitive, and this one starts with a capital C, unlike its field name.
		 */
		public static String closeScreenTime = "CloseScreenTime";
		public static String moneyNum = "moneyNum";
		public static String redPackageNum = "redPackageNum";
		public static String isRedPackageGrabing = "isRedPackageGrabing";
	}

	public static class Wifi_station{
		public static String name = "wifi_station";
	}

	public static class Virtual_station{
		public static String name = "virtual_station";
	}

	public static class Virtual_location{
		public static String name = "virtual_location";
	}
	
	/**
	 * 王者荣耀相关功能
	 */
	public static class SGame {
		public static String name = "SGame";
		/**
		 * The stored key is the single letter "o", not "open".
		 */
		public static String open = "o";
		public static String callIntercept = "callIntercept";
		public static String messageIntercept = "messageIntercept";
	}


	public static class AdsIcon {
		public static String name = "adsIcon";
		public static String ads_strategy = "ads_strategy";
	}

	public static class BannerAdInfo {
		public static String name = "bannerAdinfo";
	}

	public static class AdInfo{
		public static String name = "adinfo";
		public static String showAdNumber = "showAdNumber";
	}
	
	public static class Task{
		public static String name = "task";
	}
	
	/*************************************
	 * 第一次打开界面,登记权限.,存储一些简单的数据.
	 *************************************/
	public static class FirstOpen{
		public static String name  = "firstOpen";
	}
	
	/*************************************
	 * 用来保存白名单的数据,这些白名单包括:小助手
	 *************************************/
	public static class WhilteList{
		/**
		 * The class and field spelling "WhilteList"/"whileList" is part of the stored names, so
		 * changing the strings orphans existing data.
		 */
		public static String name = "p_whileList";
		public static String isInit = "isInit";
		public static String value = "whilelist";
	}
	
	/*************************************
	 * 用来保存设备信息用的
	 *************************************/
	public static class DeviceInfo{
		public static String name = "deviceInfo";
		public static String token = "token";
	}

	public static class Main {
		public static String name = "main";
		/**
		 * Data is stored under "up1". Renaming the field is harmless, but changing the string
		 * loses earlier values.
		 */
		public static String update = "up1";
	}

	public static class InitInfo {
		public static String name = "initInfo";

		/**
		 * 任务提醒是否弹出.
		 */
		public static String taskShow = "taskShow";
		/**
		 * 存储虚拟空间的权限码
		 */
		public static String permissionCode = "permissionCode";

		/**
		 * The field name and the stored key "isUpdateAppRunType" differ. Anything that reads the
		 * file by literal key must use the string.
		 */
		public static String isUpdateAppsRunning ="isUpdateAppRunType" ;
		
		/**
		 * 是否已经执行过安装的任务.
		 */
		public static String isInstallApps = "isinstallapp";
		
		public static String firstVersion = "firstVersion";
		
		/**
		 * Stored under the short key "udi".
		 */
		public static String uploadDeviceInfo = "udi";
	}
}
