/*
 * Holds a mutable list of package name prefixes to filter, empty when constructed, plus a shared
 * default prefix constant.
 */
package com.torvetra.virtual.helper.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * 已经安装的app过滤
 *
 */

public class InstalledPackageFilter {

    public static String PACKAGE_HEAD = "com.torvetra" ;

    /**
     * 自定义需要过滤的包名
     */
    public List<String> packges = new ArrayList<>();



    /**
     * 获取自定义需要过滤的包名
     */
    public List<String> getPackges() {
        return packges;
    }
}
