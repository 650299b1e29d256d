package com.torvetra.torvetra_private_space.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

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
        // Returns an empty string, never null, when neither a device ID nor a MAC address is
        // available.
        String deviceNum = "";
        
        if(!TextUtils.isEmpty(getDeviceId()))
        {
            // getDeviceId is called a second time here, so the telephony service is queried twice.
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
        if(null != tm)
        {
            // Requires the phone-state permission. On devices without telephony this may return
            // null, which sends getDeviceNumber to the MAC fallback.
            deviceId = tm.getDeviceId();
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
            // An empty MAC address is treated like a missing one.
            if (info != null && !TextUtils.isEmpty(info.getMacAddress()))
            {
                macAddress = info.getMacAddress();
            }
        }
        
        return macAddress;
    }
    
}
