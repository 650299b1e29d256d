/*
 * Key names and fixed values for JSON request packets. HEAD, BODY, STATUS_CODE and STATUS_MSG
 * match the head, body, statuscode and statusmsg fields that HttpResult parses.
 */
package com.torvetra.torvetra_private_space.constant.net;

public class NetConstant {
    public static final String HEAD = "head";// 数据头
    public static final String BODY = "body";// 数据体
    public static final String STATUS_CODE = "statuscode";// 错误代码
    public static final String STATUS_MSG = "statusmsg";// 错误信息
    public static final String WHITEL_LIST_CODE = "whitelist_code";
    public static final String APP_NAME = "app_name";// 程序名
    public static final String APP_TYPE = "app_type";// 程序类型
    /**
     * One of the two app_type values; APP_TYPE_PRIVATE_SPACE below holds the other, "4".
     */
    public static final String APP_TYPE_VIRTUAL_PHONE = "3";// 程序类型分虚拟手机

    public static final String OS_TYPE = "os_type";
    public static final String APP_SOURCE = "app_source";
    public static final String RIGHT_ANGLE_BRACKET = "}";// 右括号
    public static final String LEFT_ANGLE_BRACKET = "{";// 左括号
    /**
     * Includes the trailing space, the same separator ProtocolUtil writes after each key.
     */
    public static final String COLON = ": ";// 冒号
    public static final String PACKAGE_NAME = "package_name";// 程序包名
    public static final String APP_TYPE_PRIVATE_SPACE = "4";
    public static final String PHONEIMEI = " phoneimei";
    public static final String UTF_8 = "UTF-8";
}
