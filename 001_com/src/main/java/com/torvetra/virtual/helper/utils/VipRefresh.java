/*
 * Decides whether a UserAccount's cached data is stale from its update time and update code.
 */
package com.torvetra.virtual.helper.utils;

import torvetra.UserAccount;

import java.util.Calendar;

public class VipRefresh {
    static VipRefresh instance;
    /**
     * Freshness window in hours, compared against whole hours elapsed.
     */
    public static final int timeInterval = 10;

    public static VipRefresh getInstance() {
        if (instance == null) {
            instance = new VipRefresh();
        }
        return instance;
    }

    public boolean needRefresh(UserAccount userInfo) {
        long lastUpdateTime = userInfo.getUpdate_time();
        long nowTime = System.currentTimeMillis();
        // No refresh only when update_code is nonzero, the update time is positive, not in the
        // future, on today's date, and under 10 whole hours old; updated 08:00, at 17:59 the count
        // is 9, at 18:00 it is 10 and refresh is due.
        if (userInfo.getUpdate_code() != 0 && lastUpdateTime > 0 && nowTime >= lastUpdateTime && isSameDay(lastUpdateTime, nowTime) && ((nowTime - lastUpdateTime) / 1000 / 3600) < timeInterval) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Compares year, month and day in the default time zone, so an update expires at midnight.
     */
    public boolean isSameDay(long mills, long mills2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(mills);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(mills2);
        return (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)) && (calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)) && (calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH));
    }
}
