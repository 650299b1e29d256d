/*
 * Holds string constants only. These are key names for app key, auth code, cookie, HTTP DNS,
 * scheme replacement and environment settings, plus the environment names online, pre and test,
 * and the text forms of true and false.
 */
package torvetra;

public class ConfigKeys {
    public static final String KEY_APP_KEY = "APPKEY";
    public static final String KEY_AUTH_CODE = "AuthCode";
    public static final String KEY_ENABLE_COOKIE = "EnableCookie";
    public static final String KEY_ENABLE_HTTP_DNS = "EnableHttpDns";
    public static final String KEY_ENABLE_SCHEME_REPLACE = "EnableSchemeReplace";
    public static final String KEY_ENVIRONMENT = "ENVIRONMENT";
    public static final String ENV_ONLINE = "online";
    public static final String ENV_PRE = "pre";
    public static final String ENV_TEST = "test";
    public static final String VALUE_FALSE = "false";
    public static final String VALUE_TRUE = "true";
}
