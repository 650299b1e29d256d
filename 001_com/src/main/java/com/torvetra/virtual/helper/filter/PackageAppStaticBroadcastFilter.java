/*
 * Answers whether a broadcast action is one of four fixed package actions (install, added,
 * replaced, removed), kept in a list filled once when the class loads.
 */
package com.torvetra.virtual.helper.filter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *应用安装（包括更新、移除）白名单
 *
 */

public class PackageAppStaticBroadcastFilter {
    //安装
    private static final String PACKAGE_INSTALL = "android.intent.action.PACKAGE_INSTALL";
    private static final String PACKAGE_ADDED = "android.intent.action.PACKAGE_ADDED";
    private static final String PACKAGE_REPLACED = "android.intent.action.PACKAGE_REPLACED";
    private static final String PACKAGE_REMOVED = "android.intent.action.PACKAGE_REMOVED";


    private static List<String> whiteListAction = new ArrayList<>();

    static {
        whiteListAction.add(PACKAGE_INSTALL);
        whiteListAction.add(PACKAGE_ADDED);
        whiteListAction.add(PACKAGE_REPLACED);
        whiteListAction.add(PACKAGE_REMOVED);
    }

    /**
     * Exact, case-sensitive string comparison; null or an unlisted action returns false.
     */
    public static boolean contains(String action){
        return whiteListAction.contains(action);
    }




}
