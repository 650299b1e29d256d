// Stand-in for the Umeng share SDK (not rebuilt here): the share targets and the app each one shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"), WEIXIN_CIRCLE("com.tencent.mm"), QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"), SINA("com.sina.weibo");

    private final String packageName;

    SHARE_MEDIA(String packageName) { this.packageName = packageName; }

    public String getPackageName() { return packageName; }
}
