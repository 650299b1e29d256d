/*
 * Keeps one shared prefix filter, seeded with two prefixes when the class loads, and tests package
 * names against it by prefix.
 */
package com.torvetra.virtual.helper.filter;

import java.util.List;

/**
 * 已安装应用包名过滤帮助类，按包名前缀匹配
 */

public class InstalledPackageFilterHelper {

    public static InstalledPackageFilter installedPackageFilter = new InstalledPackageFilter();

    public static InstalledPackageFilter getInstalledPackageFilter() {
        if (installedPackageFilter == null){
            installedPackageFilter = new InstalledPackageFilter();
        }
        return installedPackageFilter;
    }

    static {
        // Static initializers run in source order, so this runs after the field above is set and
        // init() adds to that filter.
        init();
    }





    public static void init(){
        add(InstalledPackageFilter.PACKAGE_HEAD);
        add("com.android");
    }


    public static List<String> getPackges() {
        return getInstalledPackageFilter().getPackges();
    }


    /**
     * There is no duplicate check, so adding a prefix twice stores it twice; contains results stay
     * the same.
     */
    public static void add(String pkg){
        getPackges().add(pkg);
    }


    public static boolean contains(String pkg){
        boolean contain = false;
        if(pkg!=null){
            List<String> pkgs = getInstalledPackageFilter().getPackges();
            for(String str:pkgs){
                // A prefix match, so "com.android.settings" matches the "com.android" entry; a
                // null pkg skips the loop and returns false.
                if(pkg.startsWith(str)){
                   contain = true;
                   break;
                }
            }

        }
        return contain;
    }






}
