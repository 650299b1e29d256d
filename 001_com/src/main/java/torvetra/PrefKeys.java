package torvetra;

/**
 * Names of SharedPreferences files and keys, grouped by feature. The fields are mutable statics
 * unless declared final.
 */
public class PrefKeys {
    public static class InitKeys {
        public static String UDI = "udi";
        public static String INIT_INFO = "initInfo";
        public static String FIRST_VERSION = "firstVersion";
        public static String IS_INSTALL_APP = "isinstallapp";
        public static String IS_UPDATE_APP_RUN_TYPE = "isUpdateAppRunType";
        public static String PERMISSION_CODE = "permissionCode";
        public static String TASK_SHOW = "taskShow";
    }

    public static class MainKeys {
        public static String MAIN = "main";
        public static String UP1 = "up1";
    }

    public static class DeviceKeys {
        public static String DEVICE_INFO = "deviceInfo";
        public static String TOKEN = "token";
    }

    public static class WhiteListKeys {
        /**
         * This string is the preference file name itself, so changing it leaves previously stored
         * data behind.
         */
        public static String PREF_NAME = "p_whileList";
        public static String IS_INIT = "isInit";
        public static String WHITELIST = "whilelist";
    }

    public static class FirstOpenKeys {
        public static String NAME = "firstOpen";
    }

    public static class TaskKeys {
        public static String NAME = "task";
    }

    public static class AdInfoKeys {
        public static String NAME = "adinfo";
        public static String SHOW_AD_NUMBER = "showAdNumber";
    }


    public static class BannerAdKeys {
        public static String NAME = "bannerAdinfo";
    }

    public static class AdsKeys {
        public static String ADS_STRATEGY = "ads_strategy";
        public static String ADS_ICON = "adsIcon";
    }

    public static class SGameKeys {
        public static String NAME = "SGame";
        public static String O_KEY = "o";
        public static String CALL_INTERCEPT = "callIntercept";
        public static String MESSAGE_INTERCEPT = "messageIntercept";
    }


    public static class VirtualLocationKeys {
        public static String NAME = "virtual_location";
    }

    public static class VirtualStationKeys {
        public static String NAME = "virtual_station";
    }

    public static class WifiStationKeys {
        public static String NAME = "wifi_station";
    }

    public static class RedPackageKeys {
        /**
         * NAME is the preference file name; the other fields are keys inside that file.
         */
        public static String NAME = "RedPackage";// spFileName
        public static String DELAYED_TIME = "delayedTime";
        public static String IS_DELAYED_DO = "isDelayedDo";
        public static String IS_SHIELD = "isShield";
        public static String IS_CLOSED_SCREEN = "isClosedScreen";
        public static String IS_OPEN = "isOpen";
        public static String CLOSE_SCREEN_TIME = "CloseScreenTime";
        public static String SHIELD_FONT = "shieldFont";
        public static String MONEY_NUM = "moneyNum";
        public static String RED_PACKAGE_NUM = "redPackageNum";
        public static String IS_RED_PACKAGE_GRABING = "isRedPackageGrabing";
    }

    public static class MomoKeys {
        /**
         * Prefix and suffix strings wrapped around a value; altering either makes existing stored
         * entries unreadable.
         */
        public static String PREFIX = "_momo_";
        public static String SUFFIX = "_m_o";
    }

    public static class DexKeys {
        public static String VERSION = "DexVersion";
    }

    public static class OneKeyForwardKeys {
        public static String NAME = "OneKeyForward";
        public static String ENABLED = "enabled";
    }

    public static class PretendKeys {
        public static final String NAME = "pretend";
        public static final String ONE_KEY_PRETEND = "ONE_KEY_PRETEND";
    }

    public static class NotificationKeys {
        public static final String NAME = "Notification";
        public static final String DISABLED_PKGS = "disabledPkgs";
    }

    public static class MsgNoRevokeKeys {
        /**
         * MsgNoRevokeKeys and RetransmitVoiceKeys share the key name state, so they must stay in
         * separate files.
         */
        public static final String NAME = "msgNoRevoke";
        public static final String STATE = "state";
    }

    public static class RetransmitVoiceKeys {
        public static final String NAME = "retransmitVoice";
        public static final String STATE = "state";
    }
}
