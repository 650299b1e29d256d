package com.torvetra.virtual.net;

import android.util.Base64;

import com.torvetra.virtual.db.DBUtil;
import com.torvetra.virtual.helper.utils.SystemUtils;
import com.torvetra.virtual.helper.utils.VLog;
import com.torvetra.virtual.net.bean.GetAuthTokenRequestBean;
import com.torvetra.virtual.net.bean.GetActivityStatusApiRequestBean;
import com.torvetra.virtual.net.bean.GetActivityStatusApiResponseBean;
import com.torvetra.virtual.net.bean.GetAuthTokenResponseBean;

import java.io.IOException;

import torvetra.UserAccount;

/**
 * Requests of the account server that other factories share.
 */
public class NetProtocolFactory {

    private static final String TAG = "NetProtocolFactory";

    /**
     * Asks the token endpoint for a new token, signed with the user's current one. Returns the
     * reply, or null when nobody is signed in or the request fails.
     */
    public static GetAuthTokenResponseBean GetAuthToken(Object listener) {
        UserAccount user = DBUtil.getUser_info();
        if (user == null || user.getToken() == null) {
            return null;
        }
        GetAuthTokenConnection connection = new GetAuthTokenConnection();
        connection.setRequestBean(new GetAuthTokenRequestBean(SystemUtils.getDeviceId(), SystemUtils.getAppVersionName()));
        connection.setAuth("Basic " + Base64.encodeToString((user.getToken() + ":").getBytes(), Base64.NO_WRAP));
        try {
            return connection.fetchResponseBean();
        } catch (Exception e) {
            VLog.e(TAG, e);
            return null;
        }
    }

    /**
     * Reports to the activity status endpoint that the campaign was shared.
     */
    public static GetActivityStatusApiResponseBean reportActivityStatus(String activityId) throws IOException {
        GetActivityStatusApiConnection connection = new GetActivityStatusApiConnection();
        connection.setRequestBean(new GetActivityStatusApiRequestBean(SystemUtils.getDeviceId(), SystemUtils.getAppVersionName(), activityId));
        return connection.fetchResponseBean();
    }
}
