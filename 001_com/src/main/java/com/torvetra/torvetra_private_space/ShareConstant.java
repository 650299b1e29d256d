/*
 * Groups constants used when sharing: a download address, a title and description text, an image
 * address, and app ID strings for the two share services.
 */
package com.torvetra.torvetra_private_space;

public class ShareConstant {
    public static final String WECHAT_SHARE_URL = "http://share.example/share/download";
    public static final String WECHAT_SHARE_TITLE = "X-Avatar";
    public static final String WECHAT_SHARE_DES = "“X-Avatar”是一款独立的私密空间应用，为您带来舒适私密的独特体验。";
    public static final String QQ_IMAGE_URL = "http://share.example/static/images/share/logo.png";

    public static final String QQ_APPID = "YOUR_QQ_APPID";
    public static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";

}
