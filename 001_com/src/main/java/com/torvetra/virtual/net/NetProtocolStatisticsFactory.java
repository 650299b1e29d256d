/*
 * Builds one UserStatistics report from account, device, OS, screen, network and app details, adds
 * the pending usage rows and phone-pretend rows read from the DB, and uploads it. If neither
 * source has rows, it returns true without sending. After a "000000" reply it deletes uploaded
 * rows using the last serial number seen in each source.
 */
package com.torvetra.virtual.net;

import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;

import com.torvetra.virtual.client.core.VirtualCore;
import com.torvetra.virtual.db.DBUtil;
import com.torvetra.virtual.helper.AESUtil;
import com.torvetra.virtual.helper.utils.SystemUtils;
import com.torvetra.virtual.helper.utils.XAvatarUser;
import com.torvetra.virtual.helper.utils.sp.SharedPreferencesConstants;
import torvetra.SpUtils;
import torvetra.UploadStatisticsRequest;
import torvetra.UploadStatisticsResponse;
import torvetra.UserStatistics;
import com.umeng.message.PushAgent;

import java.io.IOException;

/**
 * @className:NetProtocolStatisticsFactory
 * @description:所有与统计相关的协议实现工厂
 * 	该类提供各种与统计相关的协议接口。
 * 	具体接口相关信息查看各个方法的声明处说明
 */
public class NetProtocolStatisticsFactory  {
    private static final String TAG = NetProtocolStatisticsFactory.class.getSimpleName();
	
	public NetProtocolStatisticsFactory() {
	}

	/**
	 * @desc: 统计数据上报
	 * @return boolean  上报结果
	 *			true:成功
	 *			false:失败
	 * 	 该协议向服务器上报用户统计信息、使用时长、伪装信息等。
	 *	 上报内容来自数据库。若数据库为空，直接返回true。
	 *	 若上报成功，清空已上报内容。
	 */
	public boolean UploadStatistics() {
		UserStatistics statistics = new UserStatistics();
		statistics.setDeviceid(SystemUtils.getDeviceId());
		String userId = XAvatarUser.getInstance().getGodinId();
		// An empty user id is reported as the account "default".
		if(TextUtils.isEmpty(userId) ) {
			statistics.setAccountid("default");
		} else {
			statistics.setAccountid(userId);
		}
		
		
		// The date is the current epoch time in milliseconds as a decimal string.
		statistics.setDate(System.currentTimeMillis()+"");
		
		UserStatistics.OsInfo os_info = new UserStatistics.OsInfo();
		os_info.setOs_version(android.os.Build.VERSION.RELEASE);
		os_info.setOs(Build.MANUFACTURER + "_" + Build.MODEL);
		os_info.setMac(SystemUtils.getMacAddress());

		// A stored token takes priority as the device id. Without one, the real device id is used
		// if it is non-empty, differs from the all-zero constant, and has at least 9 characters.
		// Otherwise "_" plus the MAC (or an AES-generated key when the MAC is empty) is encoded
		// and stored as the token, so later reports reuse it. If encoding returns empty, device_id
		// stays unset and an empty token is stored, so the next call repeats this path.
		String token = SpUtils.getString(SharedPreferencesConstants.DeviceInfo.name, SharedPreferencesConstants.DeviceInfo.token, "");
		if (TextUtils.isEmpty(token)) {
			String device = SystemUtils.getDeviceId();
			if (TextUtils.isEmpty(device) || "000000000000000".equals(device) || device.length() < 9) {
				String mac = SystemUtils.getMacAddress();
				if (TextUtils.isEmpty(mac)) {
					mac = AESUtil.generateKey();
				}
				device = "_" + mac;
				String encode_device = AESUtil.encode(device, "com.torvetra.virtual");

				if (!TextUtils.isEmpty(encode_device)) {
					os_info.setDevice_id(encode_device);
				}
				SpUtils.put(SharedPreferencesConstants.DeviceInfo.name, SharedPreferencesConstants.DeviceInfo.token, encode_device);
			} else {
				os_info.setDevice_id(device);
			}
		} else {
			os_info.setDevice_id(token);
		}

		statistics.setOs_info(os_info);
		
		statistics.setVersioncode(SystemUtils.getAppVersionName());

		String channel_id = PushAgent.getInstance(VirtualCore.get().getContext()).getMessageChannel();

		if (TextUtils.isEmpty(channel_id)) {
			channel_id = "examplesoft";
		}
		
		statistics.setChannel(channel_id);
		int[] resolution = SystemUtils.getScreenDispaly(VirtualCore.getCore().getContext());
		// Index 1 is written first. For example, {1080, 1920} becomes "1920*1080".
		statistics.setResolution(resolution[1]+"*"+resolution[0]);

        SystemUtils.NetInfo netType = SystemUtils.getNetWorkType(VirtualCore.get().getContext());
        // Access, network type and subtype are left unset when no network info is returned.
        if (netType != null) {
            statistics.setAccess(netType.getAccess());
            statistics.setNetwork_type(netType.getNetworkType());
            statistics.setSubtype(netType.getSubtype());
        }

		statistics.setCpu(SystemUtils.getCpuName());
		statistics.setOperators(SystemUtils.getOperator(VirtualCore.get().getContext()));
		statistics.setVersion(5);
		Cursor cursor = DBUtil.queryUserStatistics();
		UserStatistics.Data[] datas = null;
		int serial_number_statistics = -1;
		int serial_number_pretend = -1;
		// One Data entry is built per cursor row. serial_number_statistics ends as the serial
		// number of the last row in cursor order.
		if(cursor != null && cursor.getCount() > 0) {
			int count = cursor.getCount();
			datas = new UserStatistics.Data[count];
			int i = 0;
			while(cursor.moveToNext()){
				datas[i] = new UserStatistics.Data();
				datas[i].setSerial_number(cursor.getInt(cursor.getColumnIndex("serial_number")));
				
				datas[i].setPackage_name(cursor.getString(cursor.getColumnIndex("package_name")));
				datas[i].setPagename(cursor.getString(cursor.getColumnIndex("pagename")));
				datas[i].setStarttime(cursor.getString(cursor.getColumnIndex("starttime")));
				datas[i].setEndtime(cursor.getString(cursor.getColumnIndex("endtime")));
				serial_number_statistics = datas[i].getSerial_number();
				i++;
			}
		}
		statistics.setData(datas);
		// The cursor is closed only after all rows have been copied.
		if(cursor != null) {
			cursor.close();
		}

		UserStatistics.Pretend[] pretend = DBUtil.queryPhonePretendStatistics();
		statistics.setPretend(pretend);
		if(pretend != null) {
			// The last pretend element gives the serial number later passed to the pretend delete
			// call.
			serial_number_pretend = pretend[pretend.length-1].getSerial_number();
		}
		// Nothing is pending in either table, so no request is made and this counts as success.
		if(serial_number_statistics == -1 && serial_number_pretend == -1) {
			return true;
		}
		UploadStatisticsRequest requestBean = new UploadStatisticsRequest(SystemUtils.getDeviceId(), SystemUtils.getAppVersionName(),statistics);
		UploadStatisticsConnection connection = new UploadStatisticsConnection();
		connection.setRequestBean(requestBean);
		UploadStatisticsResponse responseBean;
		boolean res = false;
        try {
            responseBean = connection.fetchResponseBean();
            if(responseBean != null && responseBean.getHead() != null) {
                String statuscode = responseBean.getHead().getStatuscode();
                if ("000000".equals(statuscode)) {
                    // Each delete call runs only for a source that had rows, using its recorded
                    // serial number.
                    if(serial_number_statistics != -1) {
                        DBUtil.deleteUserStatisticsBySerialNumber(serial_number_statistics);
                    }
                    if(serial_number_pretend != -1) {
                        DBUtil.deletePhonePretendStatisticsBySerialNumber(serial_number_pretend);
                    }
                    res = true;
                }
            }
        } catch (OutOfMemoryError e) {
			e.printStackTrace();
        } catch (IOException ex) {
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}
}
