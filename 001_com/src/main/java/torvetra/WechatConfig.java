package torvetra;

/**
 * Wechat Api Config
 */

public class WechatConfig {
    /**
     * The same id is used to create the API object, to register it, and to stamp every pay
     * request, so all three must agree.
     */
    public static final String appId = "YOUR_WECHAT_APP_ID";
}
