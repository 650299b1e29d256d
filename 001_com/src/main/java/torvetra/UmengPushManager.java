/*
 * Starts push messaging and analytics through a lazily created singleton. Its constructor runs
 * initPush and swallows both exceptions and NoClassDefFoundError, so a missing push library leaves
 * the app running without push. initPush does nothing when AppConfig disables push. Otherwise it
 * initialises the SDK, registers the device and logs either the token or the failure. Outside
 * overseas builds it adds vendor registrations in the domestic region and installs the click and
 * message handlers.
 */
package torvetra;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UmengPushManager {

    private static UmengPushManager instance = null;
    public static UmengPushManager getInstance() {
        if (instance == null) {
            instance = new UmengPushManager();
        }
        return instance;
    }

    public UmengPushManager() {
        try {
            initPush();
        } catch (Exception | NoClassDefFoundError ignored) {

        }
    }

    private void initPush() {
        if (AppConfig.getInstance().isPushDisabled()) {
            return;
        }
        //初始化友盟配置
        UMConfigure.setLogEnabled(false);
        //正式版本将setLogEnabled设为false
        String APPKEY = "UMENG_APP_KEY_PLACEHOLDER";
        UMConfigure.init(AppConfig.getInstance().getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE, APPKEY);
        PushAgent mPushAgent = PushAgent.getInstance(AppConfig.getInstance().getContext());
        MobclickAgent.onResume(AppConfig.getInstance().getContext()); // 统计

        //获取Device ID
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger.d("pushDeviceToken", "%s", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                // The two failure strings are joined with no separator into one logged value.
                Logger.d("pushDeviceTokenFailed", "%s", s+s1);
            }
        });

        // Handlers are set only in this branch, so overseas builds register the device but install
        // neither handler.
        if (!AppConfig.getInstance().isOverseas()) {
            if (AppConfig.getInstance().isDomesticRegion()) {
                // 注册华为厂商推送
                HuaWeiRegister.register(AppConfig.getInstance().getContext());
                // 注册小米厂商推送
                MiPushRegistar.register(AppConfig.getInstance().getContext(),
                        "MI_PUSH_APP_ID_PLACEHOLDER", "MI_PUSH_APP_KEY_PLACEHOLDER");
                //注册魅族厂商推送
                MeizuRegister.register(AppConfig.getInstance().getContext(),
                        "MEIZU_APP_ID_PLACEHOLDER",
                        "MEIZU_APP_KEY_PLACEHOLDER");
            }

            mPushAgent.setNotificationClickHandler(new NotificationClickHandler());

            mPushAgent.setMessageHandler(new UmengMessageHandler() {
                @Override
                public void handleMessage(Context context, UMessage msg) {
                    // While ConfigManager reports active, custom messages are not routed and the
                    // superclass handling is skipped; notification-type messages are dispatched in
                    // either case.
                    boolean isDappOpen = ConfigManager.getInstance().isActive();
                    if (!isDappOpen) {
                        if ("custom".equals(msg.display_type)) {
                            // A custom message goes to MessageRouter with -1 and then to
                            // CustomMessageHandler, before the superclass handling.
                            MessageRouter.getInstance().route(-1, msg);
                            CustomMessageHandler.handle(msg);
                        }
                        super.handleMessage(context, msg);
                    }
                    if ("notification".equals(msg.display_type)) {
                        NotificationDispatcher.getInstance().dispatch(AppConfig.getInstance().getContext(), msg, "0");
                    }
                }
            });
        }
    }
}
