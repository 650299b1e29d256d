/*
 * Fixed share links and text; ShareFriendsActivity uses downloadUrl, appName and appDescription as
 * its default share when it receives no activity id.
 */
package com.torvetra.torvetra_private_space;

public final class ShareConfig {
	public static final String downloadUrl = "https://share.example/share/download";
	
	public static final String logoUrl = "https://share.example/share/static/images/share/logo.png";

	public static final String appName = "X分身";
	public static final String appDescription = "“X分身”是一款独立的私密空间应用，为您带来舒适私密的独特体验。";
	
	public static final String qqAppId = "YOUR_QQ_APP_ID";
	public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
}
