/*
 * Reports one app to a remote service on a background thread. The report carries the device
 * number, package name and label as body values, plus fixed head values. It is sent as a
 * PushAppInfos2Service request to the address given by FileAccessor.getUserAppSource().
 */
package com.torvetra.torvetra_private_space.filter.appsource;

import android.content.Context;

import com.torvetra.torvetra_private_space.net.FileAccessor;
import com.torvetra.virtual.helper.utils.SystemUtils;

public class PushAppInfoServiceFactory {

    private static Context context;

    public static void doPush(String packageName, String lebal, Context c) {
        // The Context is kept in a static field, so each call overwrites the one before.
        context = c;
        // Each key sits at the same index as its value in headValues and bodyValues, so the paired
        // arrays must be edited together.
        String[] headItems = {"os_type", "app_type", "app_source",};
        String[] bodyItems = { " phoneimei", "package_name", "app_name"};
        Object[] headValues = {"android",
                                "3",
                                "2"};
        Object[] bodyValues = {
                SystemUtils.getDeviceNumber(),
                packageName,
                lebal
        };
        PushAppInfos2Service request = new PushAppInfos2Service(
                context, FileAccessor.getUserAppSource(), headItems, bodyItems, headValues, bodyValues);
        request.start();
    }

}
