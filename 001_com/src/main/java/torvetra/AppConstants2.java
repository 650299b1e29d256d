/*
 * Holds string and int constants shared across the app: package, activity, service and process
 * names of its own components and of third-party apps, intent actions, content URI strings, extra
 * keys, mode and kind codes, and two byte arrays. Every value except GESTURE_URI, which is built
 * from GESTURE_CODE_URI, is a literal. Java copies static final String and int constants into
 * callers at compile time, so each module that uses one must be rebuilt after it changes.
 */
package torvetra;

public class AppConstants2 {

    public static final String WECHAT_HIDDEN_SET_PACKAGE = "com.torvetra.wechathiddenset";
    /**
     * Fully qualified activity class inside WECHAT_HIDDEN_SET_PACKAGE; keep both strings in step
     * when renaming.
     */
    public static final String HIDDEN_EDIT_ACTIVITY = "com.torvetra.wechathiddenset.activity.HiddenEditActivity";

    public static final String LAUNCHER_PACKAGE = "com.torvetra.launcher";
    public static final String SETTINGS_PACKAGE = "com.torvetra.settings";


    public static final String GUIDE_PAGE_PACKAGE = "com.torvetra.privacy.guidepage";


    public static final String AVATAR_PLUS_PACKAGE = "com.torvetra.xavatarplus";
    public static final String CONTACTS_PROVIDER_PACKAGE = "com.torvetra.providers.contacts";

    /**
     * Package names of third-party apps; Android package names are case-sensitive, so these must
     * match exactly.
     */
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String CHESS_GAME_PACKAGE = "com.enjoy.chess";
    public static final String HONOR_OF_KINGS_PACKAGE = "com.tencent.tmgp.sgame";
    public static final String FTALK_PACKAGE = "com.ifreetalk.ftalk";
    public static final String MOMO_PACKAGE = "com.immomo.momo";

    public static final String WECHAT_DEX_NAME = "wxdex";
    public static final String QQ_DEX_NAME = "qqdex";

    // 微信主服务
    public static final String WECHAT_CORE_SERVICE = "com.tencent.mm.booter.CoreService";
    // 微信push进程
    public static final String WECHAT_PUSH_PROCESS = "com.tencent.mm:push";

    /**
     * Intent action strings from device vendors' push services, kept verbatim.
     */
    public static final String XIAOMI_PUSH_RECEIVE_ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String XIAOMI_PUSH_REGISTER_ACTION = "com.xiaomi.mipush.REGISTER_APP";

    public static final String MEIZU_PUSH_START_ACTION = "com.meizu.cloud.pushservice.action.PUSH_SERVICE_START";

    public static final String HUAWEI_PUSH_REGISTER_ACTION = "com.huawei.android.push.intent.REGISTER";

    public static final String QQ_MSF_SERVICE = "com.tencent.mobileqq.msf.service.MsfService";
    /**
     * Process name in the Android "package:suffix" form, the same form as WECHAT_PUSH_PROCESS.
     */
    public static final String QQ_MSF_PROCESS = "com.tencent.mobileqq:MSF";

    /**
     * The Chinese word for China.
     */
    public static final String COUNTRY_CHINA = "中国";
    public static final String LOG_TAG = "torvetra";

    /**
     * Keys sharing the V.Extra. prefix; each must be identical wherever a value is put and read.
     */
    public static final String EXTRA_BINDER = "V.Extra.Binder";
    public static final String EXTRA_TARGET_URI = "V.Extra.TargetUri";
    public static final String EXTRA_TARGET_INTENT = "V.Extra.TargetIntent";
    public static final String INVOKE_VIRTUAL_LOCK = "invokeVirutalLock";
    public static final String EXTRA_SENDER = "V.Extra.Sender";
    public static final String INSTALL_OUTSIDE_FLAG= "InstallOutSide";
    /**
     * Activity class names given as fully qualified strings; a rename of either class must be
     * mirrored here.
     */
    public static final String PRIVATE_LOADING_ACTIVITY = "com.torvetra.torvetra_private_space.loading.PrivateLoading";
    public static final String OPTIMIZE_PRIVATE_LOADING_ACTIVITY = "com.torvetra.torvetra_private_space.loading.OptimizePrivateLoading";

    public static final String GESTURE_CODE_PACKAGE = "com.privatespace.torvetra.glauncher.gesturecode";
    public static final String GESTURE_CODE_URI = "content://com.privatespace.torvetra.glauncher.gesturecode";
    public static final String GESTURE_URI = GESTURE_CODE_URI + "/gesture";

    public static final String BINDER_PROVIDER_CLASS = "privatespace.service.TorvetraBinderProvider";

    public static final String FLOAT_BUTTON_BROADCAST = "com.torvetra.floatbutton.broadcast";

    public static final String FILE_PROVIDER_AUTHORITY = "com.torvetra.torvetra_private_space.fileprovider";

    public static final String TOP_WINDOW_SERVICE = "com.torvetra.floatbutton.TopWindowService";

    /**
     * Modes and kinds both use 1 for primary and 2 for secondary, so the two sets are
     * indistinguishable as plain ints.
     */
    public static final int MODE_PRIMARY = 1;
    public static final int MODE_SECONDARY = 2;
    public static final int KIND_PRIMARY = 1;
    public static final int KIND_SECONDARY = 2;

    // 保密空间主story的入口activity
    public static final String SPLASH_ACTIVITY = "com.torvetra.torvetra_private_space.splash";
    public static final String MAIN_ACTIVITY = "com.torvetra.base.MainActivity";
    public static final String OPTIMIZE_PACKAGE = "com.torvetra.optimize";
    public static final String AVATAR_OFF_ACTION = "intent.torvetra.avatar.off";
    public static final String AVATAR_ON_ACTION = "intent.torvetra.avatar.on";
    /**
     * Full content URI with authority com.torvetra.floatbutton.float and path floatbtn.
     */
    public static final String FLOAT_BUTTON_URI = "content://com.torvetra.floatbutton.float/floatbtn";



    public static final String GYYX_GAME_PACKAGE="cn.gyyx.mobile.hs";


    public static final byte[] ENCODED_DATA_PRIMARY = {52, 57, 53, 67, 54, 48, 68, 55, 50, 54, 54, 55, 55, 65, 54, 65, 52, 66, 53, 48, 50, 57, 48, 54, 54, 51, 65, 68, 69, 57, 66, 70, 67, 57, 48, 68, 67, 68, 65, 65, 50, 51, 50, 48, 68, 53, 51, 66, 53, 48, 70, 51, 49, 70, 52, 67, 56, 56, 70, 54, 70, 56, 55, 57, 52, 51, 50, 67, 68, 48, 65, 67, 54, 66, 49, 68, 70, 68, 48, 50, 51, 69, 69, 52, 48, 57, 50, 54, 69, 50, 48, 68, 56, 51, 66, 55, 70, 55, 68, 66, 66, 70, 68, 48, 65, 65, 55, 49, 67, 53, 51, 68, 49, 48, 56, 54, 51, 66, 52, 65, 65, 66, 49, 56, 70, 66, 66, 70, 56, 48, 57, 66, 69, 65, 68, 57, 57, 57, 55, 70, 66, 56, 67, 49, 49, 56, 55, 68, 53, 51, 67, 50, 49, 50, 55, 57, 50, 48, 53, 53};
    public static final byte[] ENCODED_DATA_SECONDARY = {52, 57, 53, 67, 54, 48, 68, 55, 50, 54, 54, 55, 55, 65, 54, 65, 52, 66, 53, 48, 50, 57, 48, 54, 54, 51, 65, 68, 69, 57, 66, 70, 52, 50, 68, 65, 49, 68, 50, 66, 52, 68, 54, 56, 67, 56, 52, 68, 50, 67, 53, 55, 53, 49, 52, 66, 65, 66, 54, 50, 67, 69, 65, 48, 67, 66, 69, 56, 52, 53, 53, 66, 51, 48, 53, 68, 48, 48, 55, 48, 56, 67, 69, 57, 70, 52, 48, 54, 56, 48, 56, 57, 48, 68, 51, 48, 70, 55, 68, 66, 66, 70, 68, 48, 65, 65, 55, 49, 67, 53, 51, 68, 49, 48, 56, 54, 51, 66, 52, 65, 65, 66, 49, 56, 70, 66, 66, 70, 56, 48, 57, 66, 69, 65, 68, 57, 57, 57, 55, 70, 66, 56, 67, 49, 49, 56, 55, 68, 53, 51, 67, 50, 49, 50, 55, 57, 50, 48, 53, 53};
}
