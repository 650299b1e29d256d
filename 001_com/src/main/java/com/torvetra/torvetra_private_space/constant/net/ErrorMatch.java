/*
 * Maps a server status code to user feedback. Only the already-latest-version code shows a long
 * toast; every other code, success included, does nothing.
 */
package com.torvetra.torvetra_private_space.constant.net;

import android.content.Context;
import android.widget.Toast;

public class ErrorMatch {
    public static final String STATUSSUCCESS = "000000";
    public static final String STATUSJSONERROR = "000005";
    public static final String STATUSERROR = "113100";// 已是最新版本
    public static final String STATUSERROR1 = "111001";
    public static final String STATUSERROR2 = "113120";
    public static final String STATUSERROR3 = "113121";
    private Context context;

    public ErrorMatch(Context context) {
        this.context = context;
    }

    //比较返回值是否异常
    public void error(String errorCode, String statusmsg) {
        // A switch on a String calls hashCode, so a null errorCode throws NullPointerException;
        // the toast also needs a thread with a Looper.
        switch (errorCode) {
            case STATUSSUCCESS:
                break;
            case STATUSJSONERROR:
                break;
            case STATUSERROR:
                Toast.makeText(context, "已是最新版本", Toast.LENGTH_LONG)
                        .show();
                break;
            default:
                break;
        }
    }
}
