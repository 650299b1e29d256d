/*
 * Holds mutable static flags and constant string keys that the app reads and writes through static
 * access.
 */
package com.torvetra.torvetra_private_space.utils;

public class AppConstants {
    /**是否刚开启应用*/
    public static boolean isFirst=true;
    public static boolean isSupport=false;

    /**新版本的存储地址*/
    public static final String NEW_VERSION="NewVersion";

    /**用来判断是否在进行uploadingApps*/
    public static final String UPLOADING_APPSINFO="UPLOADINGAPPSINFO";
}
