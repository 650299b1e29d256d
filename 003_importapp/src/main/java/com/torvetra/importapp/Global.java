/*
 * Builds a device identifier from the telephony device id, falling back to the Wi-Fi MAC address,
 * with both services looked up through the context held by CCPAppManager.
 */
package com.torvetra.importapp;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class Global {

    /**
     * 获取设备号
     *
     * @return 设备号
     */
    public static String getDevicNO() {
        // Tries the device id if it is non-empty, then the MAC address if non-empty, and otherwise
        // returns a single space, so the result is never null or empty. getDeviceId may run twice.
        return !TextUtils.isEmpty(getDeviceId()) ?
                getDeviceId() : !TextUtils.isEmpty(getMacAddress()) ? getMacAddress() : " ";
    }

    /**
     * 获得设备硬件标识
     *
     * @return 设备硬件标识
     */
    public static String getDeviceId() {

        TelephonyManager tm = (TelephonyManager) CCPAppManager.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);

        return tm != null ? tm.getDeviceId() : null;
    }

    /**
     * 获得手机网卡地址
     *
     * @return 手机网卡地址
     */
    public static String getMacAddress() {
        WifiManager wifiMan = (WifiManager) CCPAppManager.getContext().getSystemService(
                Context.WIFI_SERVICE);
        if (wifiMan != null) {
            WifiInfo wifiInf = wifiMan.getConnectionInfo();
            return wifiInf != null && wifiInf.getMacAddress() != null ? wifiInf.getMacAddress() : null;
        }
        return null;
    }
}
