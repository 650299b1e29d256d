/*
 * Turns the ad rows that DBUtil returns for a position into AdInfo objects. Both public methods
 * share read, which owns and closes the cursor it is given.
 */
package com.torvetra.virtual.server.xphone;

import android.database.Cursor;

import com.torvetra.virtual.db.DBUtil;
import com.torvetra.virtual.helper.proto.AdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stored ads of one position. Source 0 is the product's own ad, source 1 a third-party
 * one.
 */
public class GetAD {

    public static List<AdInfo> getOpenScreenAds(int position) {
        return read(DBUtil.queryOpenScreenAdInfosByPosition(position));
    }

    public static List<AdInfo> getBannerAds(int position) {
        return read(DBUtil.queryBannerAdInfosByPosition(position));
    }

    private static List<AdInfo> read(Cursor cursor) {
        List<AdInfo> list = new ArrayList<>();
        // A null cursor yields an empty list rather than null, so callers can iterate without a
        // check.
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                AdInfo ad = new AdInfo();
                // ad_id, display_number and source are read without the -1 check that sort and
                // virtual_status get.
                ad.setAdId(cursor.getInt(cursor.getColumnIndex("ad_id")));
                ad.setDisplay_number(cursor.getInt(cursor.getColumnIndex("display_number")));
                // Source 0 sets isTorvetra to 1, and any other source, 1 included, sets it to 0.
                ad.setIsTorvetra(cursor.getInt(cursor.getColumnIndex("source")) == 0 ? 1 : 0);
                int sort = cursor.getColumnIndex("sort");
                // A cursor without this column, like one without virtual_status, leaves the value
                // at 0, so rows from either query fit the same reader.
                ad.setSort(sort == -1 ? 0 : cursor.getInt(sort));
                int status = cursor.getColumnIndex("virtual_status");
                ad.setVirtualStatus(status == -1 ? 0 : cursor.getInt(status));
                list.add(ad);
            }
        } finally {
            // Runs even when reading a row throws, so the cursor is always released.
            cursor.close();
        }
        return list;
    }
}
