/*
 * Tells whether a package name exactly equals the single whitelisted package; prefixes, other
 * names and null all return false.
 */
package com.torvetra.virtual.helper.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用白名单
 */

public class PackageAppWhiteListFilter {

    private static final String TORVETRA_DESKTOP = "com.torvetra.launcher";


    private static List<String> whiteListApp = new ArrayList<>();

    static {
        whiteListApp.add(TORVETRA_DESKTOP);
    }

    public static boolean contain(String pkgName){
        return whiteListApp.contains(pkgName);
    }
}
