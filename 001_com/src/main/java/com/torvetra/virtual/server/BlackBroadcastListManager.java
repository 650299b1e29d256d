/*
 * Holds three fixed sets of names (broadcast names, service names and activity names) and answers
 * whether a given string is in one of them. One instance is built when the class is initialized.
 * Its constructor allocates the sets and fills them through init, which runs the three fill
 * methods in turn, so every lookup made through get() sees the full lists. Lookups are exact
 * string matches against a HashSet, and nothing in the class removes an entry once it has been
 * added.
 */
package com.torvetra.virtual.server;

import java.util.HashSet;
import java.util.Set;

/**
 * Declared final and given a private constructor, so the only instance is the one held in the
 * static field.
 */
public final class BlackBroadcastListManager {

    /**
     * Created eagerly during class initialization, which the JVM runs once before get() can
     * return, so get() never returns null.
     */
    private static BlackBroadcastListManager blackBroadcastListManager = new BlackBroadcastListManager();
    
    /**
     * Exact names matched by filterBroadcast and isInBlackList. Besides package-style action
     * names, it also holds a platform action and a few short plain strings, so a match does not
     * depend on any prefix.
     */
    private Set<String> blacklistBroadcast;
    /**
     * Mixes intent-action strings with fully qualified class names. filterService compares the
     * whole argument, so a caller passing a class name matches only class-name entries, and an
     * action string matches only action entries.
     */
    private Set<String> blacklistService;
    /**
     * Holds activity class names, which only filterActivity checks.
     */
    private Set<String> blacklistActivity;
    
    
	private BlackBroadcastListManager()
    {
        // These numbers are only initial capacity hints. A HashSet grows past them, so adding more
        // entries in the fill methods needs no change here.
        blacklistBroadcast = new HashSet<String>(87);
        blacklistService = new HashSet<String>(67);
        blacklistActivity = new HashSet<String>(3);
        // init must run after the three sets are assigned, because the fill methods add to them.
        // Calling it before these assignments would throw a NullPointerException.
        init();
    }

    public static BlackBroadcastListManager get()
    {
        return blackBroadcastListManager;
    }

	/**
	 * Public and callable again. Re-running it adds the same strings, and a HashSet keeps one copy
	 * of each, so the contents stay the same. The order of the three calls does not matter, since
	 * each one fills a separate set.
	 */
	public void init() {
		initBroadcast();
		initService();
		initActivity();
	}

	/**
	 * Each add uses the exact text a caller will pass. Matching is case-sensitive, so a name that
	 * differs in case or by a trailing character will not match.
	 */
	private void initBroadcast() {
		//阿里消息推送
        blacklistBroadcast.add("com.taobao.accs.intent.action.COMMAND");
        blacklistBroadcast.add("com.memezhibo.android.intent.action.COMMAND");
        //魅族消息推送
        blacklistBroadcast.add("com.meizu.cloud.pushservice.action.PUSH_SERVICE_START");
        blacklistBroadcast.add("com.meizu.flyme.push.intent.MESSAGE");
        blacklistBroadcast.add("com.meizu.flyme.push.intent.REGISTER.FEEDBAC");
        blacklistBroadcast.add("com.meizu.flyme.push.intent.UNREGISTER.FEEDBACK");
        blacklistBroadcast.add("com.meizu.c2dm.intent.REGISTRATION");
        blacklistBroadcast.add("com.meizu.c2dm.intent.RECEIVE");
        
        blacklistBroadcast.add("org.agoo.android.intent.action.RECEIVE");
        blacklistBroadcast.add("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER");

        blacklistBroadcast.add("com.bytedance.frameworks.plugin.ACTION_REPORTER");
        blacklistBroadcast.add("com.taobao.accs.intent.action.START_FROM_AGOO");
        blacklistBroadcast.add("com.taobao.accs.intent.action.RECEIVE");
        blacklistBroadcast.add("com.alimama.icon.intent.action.ELECTION_RESULT");
        blacklistBroadcast.add("com.alimama.icon.intent.action.RETRIEVE_ELECTION_RESULT");
        //小米消息推送
        blacklistBroadcast.add("com.xiaomi.mipush.RECEIVE_MESSAGE");
        blacklistBroadcast.add("com.xiaomi.push.PING_TIMER");
        blacklistBroadcast.add("com.xiaomi.mipush.ERROR");
        blacklistBroadcast.add("com.xiaomi.mipush.MESSAGE_ARRIVED");
        blacklistBroadcast.add("com.xiaomi.push.service.XMPushService");
        //外卖
        blacklistBroadcast.add("com.baidu.waimai.link.action.RECEIVE");
        blacklistBroadcast.add("com.baidu.waimai.link.action.PASSTHROUGH_MESSAGE");
        blacklistBroadcast.add("com.baidu.waimai.link.action.NOTIFICATION_ARRIVE");
        blacklistBroadcast.add("send_position_3s");
        blacklistBroadcast.add("five_minute_polling_action");
        
        blacklistBroadcast.add("android.intent.action.USER_PRESENT");
        blacklistBroadcast.add("com.baidu.waimai.link.action.BIND_DEVICE");
        blacklistBroadcast.add("com.baidu.waimai.link.action.BIND_USER");
        blacklistBroadcast.add("com.baidu.waimai.link.action.SET_TAGS");
        blacklistBroadcast.add("com.baidu.waimai.link.action.SET_NOTIFICATION");
        blacklistBroadcast.add("com.baidu.waimai.link.action.APP_ACK");
        //华为
        blacklistBroadcast.add("com.huawei.android.push.intent.REGISTRATION");
        blacklistBroadcast.add("com.huawei.android.push.intent.RECEIVE");
        blacklistBroadcast.add("com.huawei.android.push.intent.CLICK");
        blacklistBroadcast.add("com.huawei.intent.action.PUSH_STATE");
        blacklistBroadcast.add("com.huawei.android.push.plugin.RESPONSE");
        blacklistBroadcast.add("com.huawei.android.push.intent.REFRESH_PUSH_CHANNEL");
        blacklistBroadcast.add("com.huawei.intent.action.PUSH");
        blacklistBroadcast.add("com.huawei.intent.action.PUSH_ON");
        blacklistBroadcast.add("com.huawei.android.push.PLUGIN");
        blacklistBroadcast.add("com.huawei.android.push.intent.REGISTER");
        //baidu
        blacklistBroadcast.add("com.baidu.android.porter.installed");
        blacklistBroadcast.add("com.baidu.android.porter.installfail");
        blacklistBroadcast.add("com.baidu.android.porter.deleted");
        
        blacklistBroadcast.add("com.alipay.mobile.command.NOTIFY");
        //极光推送
        blacklistBroadcast.add("cn.jpush.android.intent.REGISTRATION");
        blacklistBroadcast.add("cn.jpush.android.intent.UNREGISTRATION");
        blacklistBroadcast.add("cn.jpush.android.intent.MESSAGE_RECEIVED");
        blacklistBroadcast.add("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        blacklistBroadcast.add("cn.jpush.android.intent.NOTIFICATION_OPENED");
        blacklistBroadcast.add("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK");
        blacklistBroadcast.add("cn.jpush.android.intent.CONNECTION");
        blacklistBroadcast.add("com.igexin.sdk.action.7fjUl2Z3LH6xYy7NQK4ni4");
        blacklistBroadcast.add("org.agoo.android.intent.action.ELECTION_RESULT_V4");
        blacklistBroadcast.add("org.agoo.android.intent.action.RE_ELECTION_V2");

        blacklistBroadcast.add("com.stv.stvpush.ACTION_SERVICE_STARTED");
        blacklistBroadcast.add("com.stv.stvpush.ACTION_CONNECTED_PUSH");
        blacklistBroadcast.add("com.sina.weibo.ACTION_STV_RECEIVED_REGID");
        blacklistBroadcast.add("com.stv.stvpush.ACTION_RECEIVE_PUSH_MESSAGE");
        // This string was already added earlier in this method, so this add returns false and
        // leaves the set unchanged.
        blacklistBroadcast.add("com.baidu.waimai.link.action.PASSTHROUGH_MESSAGE");

        blacklistBroadcast.add("TAOBAO_DELAY_START_POWMSG");
        blacklistBroadcast.add("com.taobao.tao.messagkit.receive");
        blacklistBroadcast.add("com.taobao.update.bundle.action.BUNDLEINSTALLED_EXIT_APP");
        blacklistBroadcast.add("com.igexin.sdk.action.pushmanager");
        blacklistBroadcast.add("com.igexin.sdk.action.TUJWD3XMwu6arML6ntiur");
        //网易消息推送
        blacklistBroadcast.add("com.qiyukf.nim.ACTION.ALARM.REPEATING");
        blacklistBroadcast.add("io.rong.push.intent.action.HEART_BEAT");
        blacklistBroadcast.add("com.netease.nim.ACTION.ALARM.REPEATING");
        blacklistBroadcast.add("fromNewsService");
        blacklistBroadcast.add("cn.yszr.meetoftuhao.recevier.Receiver");
        blacklistBroadcast.add("io.rong.imlib.HeartbeatReceiver");
        blacklistBroadcast.add("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        blacklistBroadcast.add("com.android.luoko.check.receiver.action");
        blacklistBroadcast.add("cn.egame.terminal.sdk.RECEIVER_CMD");
        //腾讯的推送服务
        blacklistBroadcast.add("com.tencent.android.tpush.action.SDK");
        blacklistBroadcast.add("com.tencent.android.tpush.action.FEEDBACK");

        blacklistBroadcast.add("com.google.android.c2dm.intent.RECEIVE");
        blacklistBroadcast.add("com.google.android.c2dm.intent.REGISTRATION");
        blacklistBroadcast.add("com.dawang.live.intent.action.COMMAND");

        //百度推送
        blacklistBroadcast.add("com.baidu.android.pushservice.action.METHOD");
        blacklistBroadcast.add("com.baidu.android.pushservice.action.BIND_SYNC");
        blacklistBroadcast.add("com.baidu.android.pushservice.action.media.CLICK");
        blacklistBroadcast.add("com.baidu.android.pushservice.action.notification.SHOW");

        blacklistBroadcast.add("com.igexin.sdk.action.refreshls");

        blacklistBroadcast.add("com.tencent.qalsdk.broadcast.qal");
        //屏蔽沙虎广播
        blacklistBroadcast.add("com.excelliance.open.action.appstate");
        //屏蔽沙虎ss广播
        blacklistBroadcast.add("com.excelliance.open.action.queryUpdate");
        blacklistBroadcast.add("com.excelliance.open.action.ss");
	}

	/**
	 * Some strings here also appear in the broadcast set, but the sets are independent. A name
	 * must be added to each set whose filter should match it.
	 */
	private void initService() {
        //阿里推送
        blacklistService.add("org.agoo.android.intent.action.PING_V4");
        blacklistService.add("org.agoo.android.intent.action.RECEIVE");
        blacklistService.add("org.android.agoo.client.MessageReceiverService");
        blacklistService.add("org.android.agoo.client.ElectionReceiverService");

        blacklistService.add("com.baidu.android.pushservice.action.PUSH_SERVICE");
        blacklistService.add("com.baidu.android.pushservice.CommandService");

        blacklistService.add("com.xiaomi.push.service.XMPushService");
        blacklistService.add("com.xiaomi.push.service.XMJobService");
        blacklistService.add("com.xiaomi.mipush.sdk.PushMessageHandler");
        blacklistService.add("com.xiaomi.mipush.sdk.MessageHandleService");
        blacklistService.add("com.xiaomi.mipush.RECEIVE_MESSAGE");
        blacklistService.add("com.netease.nimlib.service.NimService");
        blacklistService.add("com.baidu.location.f");
        blacklistService.add("com.meizu.cloud.pushsdk.NotificationService");

        blacklistService.add("com.diyidan.asyntask.DydNetworkService");
        blacklistService.add("com.baidu.waimai.link.timer.AlarmScheduleService");

        blacklistService.add("com.baidu.waimai.link.action.BIND_DEVICE");
        blacklistService.add("com.baidu.waimai.link.action.BIND_USER");
        blacklistService.add("com.baidu.waimai.link.action.SET_TAGS");
        blacklistService.add("com.baidu.waimai.link.action.SET_NOTIFICATION");
        blacklistService.add("com.baidu.waimai.link.action.APP_ACK");

        blacklistService.add("com.huawei.android.pushagent.PushService");
        blacklistService.add("com.igexin.sdk.PushService");
        //阿里统计
        blacklistService.add("com.alibaba.analytics.AnalyticsService");
        blacklistService.add("com.taobao.android.runtime.Dex2OatService");
        blacklistService.add("com.taobao.accs.intent.action.OPENELECTION");
        //百度地图
        blacklistService.add("com.baidu.action.SOFIRE.VIEW");
        //闹钟
        blacklistService.add("action.interval.alarm.timer");
        //友盟
        blacklistService.add("com.umeng.messge.registercallback.action");
        blacklistService.add("com.umeng.message.unregistercallback.action");
        blacklistService.add("com.umeng.message.message.handler.action");
        blacklistService.add("com.umeng.message.autoupdate.handler.action");
        //融云push
        blacklistService.add("io.rong.push.intent.action.HEART_BEAT");
        blacklistService.add("com.xiaomi.mipush.SEND_MESSAGE");
        blacklistService.add("com.xiaomi.push.network_status_changed");

        // This class name is added again later in this method. Whichever add runs second returns
        // false, and the set ends up with a single copy.
        blacklistService.add("com.douyu.push.platform.getui.GetuiPushService");
        //网易
        blacklistService.add("com.netease.nimlib.service.NimService$Aux");

        blacklistService.add("com.dianping.push.KEEP_ALIVE");
        blacklistService.add("io.rong.imlib.ipc.RongService");

        blacklistService.add("com.xixi.kdauction.server.StatDataServer");
        blacklistService.add("com.memezhibo.android.intent.action.COCKROACH");
        blacklistService.add("com.memezhibo.android.intent.action.START");

        blacklistService.add("com.umeng.message.UmengIntentService");
        blacklistService.add("com.umeng.message.UmengMessageIntentReceiverService");
        blacklistService.add("com.xiaomi.account.openauth.demo.test.mock.empty.service");

        blacklistService.add("org.rome.android.IPP_CALL");

        blacklistService.add("com.taobao.accs.intent.action.COMMAND");

        blacklistService.add("com.lokinfo.m95xiu.server.BootService");

        blacklistService.add("com.igexin.sdk.action.service.message");
        blacklistService.add("com.baomihua.xingzhizhul.jpush.GeTuiPushService");
        blacklistService.add("com.sina.weibo.push.PushServiceProxy");
        blacklistService.add("com.mobike.mobikeapp.push.GeTuiPushService");
        blacklistService.add("com.tencent.android.tpush.action.keepalive");

        blacklistService.add("com.taobao.accs.intent.action.SERVICE");
        blacklistService.add("com.taobao.accs.intent.action.ELECTION");
        blacklistService.add("com.taobao.accs.ChannelService$KernelService");
        blacklistService.add("com.taobao.accs.intent.action.RECEIVE");

        blacklistService.add("com.excelliance.lbsdk.base.BaseService");
        blacklistService.add("com.excelliance.lbsdk.main.BGService");

        // Already present from the earlier add in this method, so this call has no effect on the
        // set.
        blacklistService.add("com.douyu.push.platform.getui.GetuiPushService");
        blacklistService.add("com.igexin.download.DownloadService");

        blacklistService.add("com.tencent.qalsdk.service.QalService");
        blacklistService.add("com.tencent.qalsdk.service.QalAssistService");

        //屏蔽沙虎的crash服务上传
        blacklistService.add("com.excelliance.lbsdk.debug.LBSdkCrashReportService");
        blacklistService.add("com.excelliance.kxqp.platform.TrampolineService");
        blacklistService.add("com.jingdong.crash.inner.CrashService");
        blacklistService.add("com.douyu.yuba.service.LaunchService");
        blacklistService.add("com.igexin.getuiext.service.GetuiExtService");
        // The same string was added a few lines above, so this add changes nothing.
        blacklistService.add("com.igexin.download.DownloadService");
	}

	/**
	 * The smallest of the three sets, holding three activity class names that only filterActivity
	 * reads.
	 */
	private void initActivity() {
        //个推
        blacklistActivity.add("com.igexin.sdk.GActivity");

        blacklistActivity.add("com.igexin.sdk.PushActivity");

        blacklistActivity.add("com.igexin.getuiext.activity.GetuiExtActivity");
	}
    
    
    /**
     * Returns true when the exact string is in the broadcast set and false otherwise, including
     * for null, since HashSet.contains(null) is false when no null was added. For example,
     * filterBroadcast("android.intent.action.USER_PRESENT") returns true, while the same text with
     * a trailing space returns false.
     */
    public boolean filterBroadcast(String originName) {
        if (blacklistBroadcast.contains(originName)) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same exact-match lookup against the service set. For example,
     * "com.baidu.waimai.link.action.BIND_USER" is listed both here and in the broadcast set, so
     * filterService and filterBroadcast both return true for it. An action that appears only in
     * the broadcast set returns false here.
     */
    public boolean filterService(String originName) {
        if (blacklistService.contains(originName)) {
            return true;
        }
        return false;
    }

    
    
    /**
     * Checks the broadcast set only, not the service or activity sets, so its result always equals
     * filterBroadcast for the same argument. A name added only in initService returns false here.
     */
    public boolean isInBlackList(String originName) {
    	if (blacklistBroadcast.contains(originName)) {
    		return true;
    	}
    	return false;
    }

    /**
     * Exact-match lookup in the activity set. Null, or any name other than the three entries added
     * in initActivity, gives false.
     */
    public boolean filterActivity(String originName){
        if(blacklistActivity.contains(originName)){
            return true;
        }
        return false;
    }
    
}
