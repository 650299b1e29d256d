package com.torvetra.contacts.json;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.utils.GLog;

import java.util.ArrayList;

public class ProtocolUtil {



    public enum NetworkState {
        // 已连接
        CONNECTED,
        // 已断开
        DISCONNECTED,
        // 不可知
        UNKNOWN, ;
    }

    public enum ProxyState {
        YES, NO;
    }

    public enum APN {
        // 不可知
        UNKNOWN,

        // WIFI
        WIFI,

        // 移动联通WAP
        CMWAP, UNIWAP,
        // 电信WAP
        CTWAP,
        // 移动联通NET
        CMNET, UNINET,
        // 电信NET
        CTNET,
        INTERNET, GPRS,

        WONET,

        WOWAP,
        ;
    }

    private static NetworkState networkState;
    private static ProxyState proxyState;
    private static APN apn;

    public static ArrayList<String> initClientAuthInfoArr(Context context)
    {
        ArrayList<String> authInfo=new ArrayList<String>();
        Uri uri=Uri.parse("content://X_settings/user_info");
        Cursor cursor= context.getContentResolver().query(uri, null, null, null, null);
        if(cursor!=null&&cursor.getCount()>0)
        {
            if(cursor.moveToFirst())
            {

                String godinId= cursor.getString(cursor.getColumnIndex("godin_id"));
                String registPhoneNum=cursor.getString(cursor.getColumnIndex("number"));
                GLog.info("ProtocolUtil", "godin_id--" + godinId + ",number--"+registPhoneNum);
                if(godinId!=null&&!godinId.equals(""))
                {
                    authInfo.add(godinId);
                }
                if(registPhoneNum!=null&&!registPhoneNum.equals(""))
                {
                    authInfo.add(registPhoneNum);
                }
            }
        }
        if(cursor!=null)
            cursor.close();
        return authInfo;
    }

    public static boolean isActive(Context context) {
        boolean isActive =false;
        Uri uri=Uri.parse("content://X_settings/user_info");
        Cursor cursor= context.getContentResolver().query(uri, null, null, null, null);
        if(cursor!=null&&cursor.getCount()>0)
        {
            if(cursor.moveToFirst())
            {
                String godinId= cursor.getString(cursor.getColumnIndex("godin_id"));
                String registPhoneNum=cursor.getString(cursor.getColumnIndex("number"));
                GLog.info("ProtocolUtil", "godin_id--" + godinId + ",number--"+registPhoneNum);
                if(godinId!=null&&!godinId.equals("")&&registPhoneNum!=null&&!registPhoneNum.equals(""))
                {
                    isActive = true;
                }

            }
        }else
        {
            GLog.info("ProtocolUtil", "initClientAuthInfo cursor==null");
            isActive = false;
        }

        if(cursor!=null)
            cursor.close();

        return isActive;
    }

    public static String getContactNumsSplit(ContactInfo contactBean) {
        StringBuilder buff = new StringBuilder();

        for (int index = 0; index < contactBean.getPhones().size(); index++) {
            if (index == 0) {
                // 去除电话号码中的空格
                buff.append(contactBean.getPhones().get(index).replace(" ", ""));
            } else {
                buff.append("," + contactBean.getPhones().get(index).replace(" ", ""));
            }
        }
        return buff.toString();
    }
    /**
     * 判断是否存在可用连接.
     * 
     * @return 是否存在可用连接
     */
    public static boolean isConnected() {
        return getNetworkState() == NetworkState.CONNECTED;
    }
    /**
     * 
     * 获取网络状态.
     * 
     * @return NetworkState
     */
    public static NetworkState getNetworkState() {
        return networkState;
    }

    /**
     * 初始化网络环境.
     * 
     * @param context
     *            应用程序上下文
     */
    public static void initNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();

            if (null == info) {
                throw new Exception("Network State Disconnected.");

            } else {
                if (info.getState() == NetworkInfo.State.CONNECTED
                        || info.getState() == NetworkInfo.State.CONNECTING) {
                    networkState = NetworkState.CONNECTED;
                } else {
                    throw new IllegalStateException("Network State Disconnected.");

                }
            }

            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                proxyState = ProxyState.NO;
                apn = APN.WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                String type = info.getSubtypeName();
                if ("EDGE".equals(type) || "2G".equals(type) || "GPRS".equals(type)) {
                    proxyState = ProxyState.NO;
                    apn = APN.UNKNOWN;
                    // 本运营商名称
                    String extraInfo = info.getExtraInfo();
                    if (null != extraInfo) {
                        if ("3GNET".equalsIgnoreCase(extraInfo)) {
                            proxyState = ProxyState.NO;
                            apn = APN.WONET;
                        } else {
                            APN mAPN = null;
                            try {
                                mAPN = APN.valueOf(extraInfo.toUpperCase());
                            } catch (Exception e) {
                            }
                            if (mAPN == APN.CMWAP || mAPN == APN.UNIWAP || mAPN == APN.CTWAP) {
                                proxyState = ProxyState.YES;
                                apn = mAPN;
                            } else if (mAPN == APN.CMNET || mAPN == APN.UNINET || mAPN == APN.CTNET) {
                                proxyState = ProxyState.NO;
                                apn = mAPN;
                            } else if (mAPN == APN.INTERNET || mAPN == APN.GPRS) {
                                proxyState = ProxyState.NO;
                                apn = mAPN;
                            }
                        }
                    }
                } else {
                    proxyState = ProxyState.NO;
                    apn = APN.WONET;
                }
            }
        } catch (Exception e) {
            networkState = NetworkState.DISCONNECTED;
            proxyState = ProxyState.NO;
            apn = APN.UNKNOWN;
        }
    }

}
