/*
 * Wraps the WeChat SDK's IWXAPI to check for the installed app, register the app id and send a
 * payment request, using VirtualCore's context and WechatConfig.appId. getInstance lazily creates
 * one shared instance. Its wxApi field is created on demand by isWechatInstalled and replaced by
 * registerWechat. sendPayRequest needs one of those two to have run first.
 */
package torvetra;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torvetra.virtual.client.core.VirtualCore;

/**
 * Wechat Pay Manager
 */
public class WechatPayManager {


    private static final String TAG = WechatPayManager.class.getSimpleName();


    private static WechatPayManager instance;

    public static WechatPayManager getInstance() {
        if (instance == null) {
            instance = new WechatPayManager();
        }
        return instance;
    }

    private IWXAPI wxApi;

    public boolean isWechatInstalled() {
        if(wxApi == null) {
            // Created without registerApp, so this object serves the install check until
            // registerWechat replaces it.
            wxApi = WXAPIFactory.createWXAPI(VirtualCore.get().getContext(), WechatConfig.appId, false);
        }
        return wxApi.isWXAppInstalled();
    }

    /**
     * register wechat
     */
    public void registerWechat() {
        // Always builds a fresh object, discarding any made by isWechatInstalled, and registers
        // the app id with it.
        wxApi = WXAPIFactory.createWXAPI(VirtualCore.get().getContext(), WechatConfig.appId, false);
        wxApi.registerApp(WechatConfig.appId);
    }

    /**
     * The six arguments are copied into the PayReq unchecked, next to the configured app id, and
     * reach the SDK as given.
     */
    public void sendPayRequest(String partnerId, String packageValue, String prepayId, String nonceStr, String timeStamp, String sign ) {
        PayReq payReq = new PayReq();
        payReq.appId = WechatConfig.appId;
        payReq.partnerId = partnerId;
        payReq.prepayId = prepayId;
        payReq.packageValue = packageValue;
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = timeStamp;
        payReq.sign = sign;

        wxApi.sendReq(payReq);
    }

}
