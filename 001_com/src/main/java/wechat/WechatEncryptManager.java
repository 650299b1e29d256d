package wechat;

import com.torvetra.virtual.helper.utils.cphelper.WXAudioEncCPHelper;

/**
 * The user's answer to the WeChat voice-message encryption offer, stored through the provider.
 */
public class WechatEncryptManager {

    private static final WechatEncryptManager instance = new WechatEncryptManager();

    public static WechatEncryptManager getInstance() {
        return instance;
    }

    public void onAccepted() {
        WXAudioEncCPHelper.getInstance().updateWXAudioEncOpen();
    }

    public void onDeclined() {
        WXAudioEncCPHelper.getInstance().updateWXAudioEncClose();
    }
}
