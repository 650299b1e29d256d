/*
 * Reads device, app and network facts from Android system services: a device identifier with a MAC
 * fallback, the app's version code and name, screen size, hardware name, operator name and the
 * active network. Some methods use VirtualCore's context and others the Context passed in; no
 * state is kept, so each call queries the system again. A missing service or failed lookup gives
 * null, an empty string or a default value instead of an exception, and which one depends on the
 * method.
 */
package com.torvetra.virtual.helper.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.torvetra.virtual.client.core.VirtualCore;

/**
 * 基础工具类
 *
 */
public class SystemUtils
{

    /**
     * 获取设备唯一标识
     * 如读取不到设备ID，将以MAC地址作为
     */
    public static String getDeviceNumber()
    {
        String deviceNum = "";
        
        // Returns the device ID when it is non-empty, otherwise the MAC address, otherwise the
        // empty string, so the result is never null.
        if(!TextUtils.isEmpty(getDeviceId()))
        {
            deviceNum = getDeviceId();
        }
        else
        {
            if(!TextUtils.isEmpty(getMacAddress()))
            {
                deviceNum = getMacAddress(); 
            }
        }
        
        return deviceNum;
    }
    
    public static String getDeviceId()
    {
        String deviceId = null;
        TelephonyManager tm = (TelephonyManager)VirtualCore.getCore().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Without a TelephonyManager the ID stays null.
        if(null != tm)
        {
            try
            {
                deviceId = tm.getDeviceId();
            }
            catch (SecurityException e)
            {
                // Android 10 and later give the device id to privileged apps only.
                deviceId = null;
            }
        }
        
        return deviceId;
    }
    
    public static String getMacAddress()
    {
        String macAddress = null;
        
        WifiManager wifi = (WifiManager)VirtualCore.getCore().getContext().getSystemService(Context.WIFI_SERVICE);
        if(null != wifi)
        {
            WifiInfo info = wifi.getConnectionInfo();
            // An empty MAC is treated like a missing one, so the result is either null or a
            // non-empty string.
            if (info != null && !TextUtils.isEmpty(info.getMacAddress()))
            {
                macAddress = info.getMacAddress();
            }
        }
        
        return macAddress;
    }
    
    /**
     * 本应用的版本号，读不到时为1
     */
    public static int getVersionCode(Context context)
    {
        try
        {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return 1;
        }
    }

    public static String getAppVersionName()
    {
        Context context = VirtualCore.getCore().getContext();
        try
        {
            // Falls back to an empty string when the package is not found; versionName itself can
            // still be null if the manifest sets none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return "";
        }
    }

    /**
     * 屏幕宽高 {宽, 高}
     */
    public static int[] getScreenDispaly(Context context)
    {
        // Values are in pixels from the context's resources and follow the current orientation,
        // for example {1080, 2340} in portrait.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[] {dm.widthPixels, dm.heightPixels};
    }

    public static String getCpuName()
    {
        return Build.HARDWARE;
    }

    public static String getOperator(Context context)
    {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Gives an empty string without a TelephonyManager; getNetworkOperatorName can itself
        // return an empty string when no network is registered.
        return null == tm ? "" : tm.getNetworkOperatorName();
    }

    /**
     * 当前网络：接入方式(wifi/mobile)、网络类型名、子类型名；无网络时为null
     */
    public static NetInfo getNetWorkType(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null == cm ? null : cm.getActiveNetworkInfo();
        if (null == info)
        {
            return null;
        }
        // Any type other than TYPE_WIFI, including ethernet, is labeled "mobile".
        String access = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        // getTypeName gives names such as "WIFI" or "MOBILE", and getSubtypeName gives for example
        // "LTE" on mobile and an empty string on wifi.
        return new NetInfo(access, info.getTypeName(), info.getSubtypeName());
    }

    /**
     * Immutable result of one network lookup; the constructor is package-private, so only this
     * package builds instances.
     */
    public static class NetInfo
    {
        private final String access;
        private final String networkType;
        private final String subtype;

        NetInfo(String access, String networkType, String subtype)
        {
            this.access = access;
            this.networkType = networkType;
            this.subtype = subtype;
        }

        public String getAccess()
        {
            return access;
        }

        public String getNetworkType()
        {
            return networkType;
        }

        public String getSubtype()
        {
            return subtype;
        }
    }

}
