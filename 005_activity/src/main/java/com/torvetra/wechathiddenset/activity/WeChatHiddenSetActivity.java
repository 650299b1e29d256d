/*
 * Drives a settings screen that switches a disguise mode for one chat app on or off and lists the
 * contacts that mode hides. onCreate finds the views, reads the status through
 * HiddenContactsManager, loads contacts on a worker thread and, when the network is up, asks a
 * remote update service for download details. Loaded lists come back through
 * ActivityMessageHandler on the main thread, which refills, sorts and redraws the shared
 * hiddenContacts list. The toggle button, the popup menu and the login and update dialogs all read
 * and write hiddenStatus. Child screens report back through onActivityResult with request code 2
 * for the contact editor and 3 for the login screen.
 */
package com.torvetra.wechathiddenset.activity;

import retrofit2.Call;
import retrofit2.Callback;
import app.util.ApiClient;
import retrofit2.Response;
import app.util.ApiResponseBody;
import com.torvetra.contacts.utils.GLog;
import app.util.AppUtils;
import app.util.ConfirmDialog;
import app.util.ContactsComparator;
import app.util.CornerRadiusStyle;
import app.util.DeleteContactsDialog;
import app.util.DensityUtils;
import app.util.GuidePagerAdapter;
import app.util.GuideTipBuilder;
import app.util.HiddenContactsAdapter;
import app.util.HiddenContactsManager;
import app.util.NetworkUtils;
import app.util.RectangleStyle;
import app.util.UpdateDialog;
import app.util.UpdateRequest;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvetra.wechathiddenset.R;
import com.torvetra.wechathiddenset.bean.HiddenContacts;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 微信伪装设置界面
 */
public class WeChatHiddenSetActivity extends Activity implements View.OnClickListener {

    private ImageButton backButton;// 返回键
    private Button enableButton;// 启用伪装按钮
    private LinearLayout guideLayout;// 微信伪装导航按钮
    private ListView contactsList;// 联系人列表
    private TextView emptyView;// 空联系人提醒
    private ArrayList<HiddenContacts> hiddenContacts;// 存放伪装联系人的集合
    private HiddenContactsAdapter contactsAdapter;// 联系人适配器
    private View headerView;// ListView的头部
    private ContactsComparator contactsComparator;// 联系人的排序规则
    private RelativeLayout guidanceContainer;// 导航页布子容器
    private ViewPager guidancePager;// 导航图的页面
    private GuidePagerAdapter guidanceAdapter;// 导航页适配器
    private ArrayList<Integer> guidanceImages;// 导航图页面图片
    private LinearLayout pointLayout;// 轮播点容器
    private PopupWindow popupWindow = null;// 弹出面板
    private Toast toast;// 提示对象
    private DeleteContactsDialog deleteDialog;// 删除联系人的对话框
    private ImageView deleteGuideButton;// 删除导航按钮
    /**
     * Cached copy of the status. The toggle button reads it again from HiddenContactsManager
     * before acting, while the popup's add-contacts item and toggleHiddenFeature use this cached
     * value.
     */
    private int hiddenStatus;// 伪装状态：1-成功，0-关闭，-1-底层服务存在但是版本低，-2-底层服务没有
    private ConfirmDialog loginDialog;// 未登录提示对话框
    private UpdateDialog updateDialog;// 版本升级对话框
    /**
     * These three are filled only by a successful requestUpdateInfo response. Until then they stay
     * null, and the update dialog sends a new request instead of opening the download screen.
     */
    private String updateMessage;// 升级信息
    private String downloadUrl;// 下载地址
    private String latestVersionName;// 升级版本号
    private Intent guideIntent;// 跳转导航页面的意图
    private String appVersionName;// 私密空间当前的版本名
    private int appVersionCode;// 私密空间当前的版本号
    /**
     * The field initializer runs when the activity is constructed, so this Handler is tied to the
     * main thread's looper. Worker threads post loaded contact lists to it.
     */
    private final ActivityMessageHandler messageHandler = new ActivityMessageHandler(this);
    /**
     * Set to 1 after the chat app is launched from the popup. From then on, each onResume reloads
     * the contact list.
     */
    private int pendingRefresh = -1;// 在onResume()方法里面是否要加载联系人，-1-不需要加载，1-需要加载
    private GuideTipBuilder guideTip;// 导航蒙层
    private SharedPreferences preferences;// 存储
    // 导航页面的图片
    private Integer[] guidanceResIds = {R.mipmap.guidance1, R.mipmap.guidance2, R.mipmap.guidance3,
            R.mipmap.guidance4, R.mipmap.guidance5};

    // 弹出面板
    private void showPopupMenu(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pop_window, null);
        // Each of the three menu items is routed back into onClick, and that handler dismisses the
        // popup.
        contentView.findViewById(R.id.tv_add_contacts).setOnClickListener(this);
        contentView.findViewById(R.id.tv_add_icon).setOnClickListener(this);
        contentView.findViewById(R.id.tv_help).setOnClickListener(this);
        // Dims the whole activity window to half opacity while the menu is open. The dismiss
        // listener restores alpha 1, so every dismiss path brings the window back to full opacity.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        // The last argument makes the popup focusable. Together with the background drawable set
        // below, a touch outside closes it and fires the dismiss listener.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.green));
        // Anchors the menu directly below the clicked view, with no x or y offset.
        popupWindow.showAsDropDown(view, 0, 0);
    }

    // 系统小字设置
    private void applyTipSpans(TextView targetView) {
        // The text is 16 characters long. Indices 0 to 8 are the eight-character first line.
        // Indices 8 to 16 are the newline plus the seven-character bracketed note. If the string
        // changes, the span indices below must change with it.
        Spannable tipSpan = new SpannableString("开启微信伪装功能\n(推广期免费)");
        // AbsoluteSizeSpan takes pixels here, so sp values are converted first. The first line is
        // drawn at 16sp and the note at 10.7sp.
        tipSpan.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(this, 16f)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipSpan.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(this, 10.7f)), 8, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        targetView.setText(tipSpan);
    }

    // 根据登录结果开启或关闭伪装
    private void applyToggleResult(boolean actionResult) {
        // Runs on the main thread with the result of the login check that onClick performs on a
        // worker thread.
        if (actionResult) {
            toggleHiddenFeature();// 已登录，启动或关闭伪装功能
        } else {
            showLoginDialog();// 需要登录
        }
    }

    // 初始化控件
    private void initViews() {
        guidanceContainer = (RelativeLayout) findViewById(R.id.rl_vp);// 导航页的布子容器
        emptyView = (TextView) findViewById(R.id.tv_nocontacts);// 空联系人提醒
        contactsList = (ListView) findViewById(R.id.hiddenset_contacts);// 联系人列表
        // The header takes list position 0, which is why item clicks subtract one. It is added
        // here, before initData calls setAdapter.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_header, null);
        contactsList.addHeaderView(headerView);
        // The enable button and the guide link live inside the header layout, so they are looked
        // up on headerView rather than on the activity.
        enableButton = (Button) headerView.findViewById(R.id.bt_wechat_hiddenset);// 启动微信伪装按钮
        guideLayout = (LinearLayout) headerView.findViewById(R.id.ll_guidance);// 微信伪装导航
        backButton = (ImageButton) findViewById(R.id.wechat_hiddenset_back);// 返回键
    }

    // 数据初始化
    private void initData() {
        // 判断是否首次进入此界面
        preferences = getSharedPreferences("wechathidden", Context.MODE_PRIVATE);
        // The key is whatever AppUtils.getVersionName returns, and a missing key reads as true. So
        // the guide pages appear on the first visit under each new key value.
        if (preferences.getBoolean(AppUtils.getVersionName(this), true)) {
            // A one-shot timer delays the guide by 1000 ms. It cancels itself on its own thread
            // and posts the view work to the main thread, because views may only be changed there.
            final Timer guideTimer = new Timer();
            guideTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    guideTimer.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            guidanceContainer.setVisibility(View.VISIBLE);
                            initGuidancePager();
                            // Writing false under the same key stops the guide from appearing on
                            // later visits.
                            preferences.edit().putBoolean(AppUtils.getVersionName(WeChatHiddenSetActivity.this), false).commit();
                        }
                    });
                }
            }, 1000);
        }
        // A single Toast is reused. Later calls only change its text, so a new message replaces
        // the one on screen instead of queuing behind it.
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);//提示气泡
        contactsComparator = new ContactsComparator();// 联系人的排序规则
        hiddenContacts = new ArrayList<HiddenContacts>();// 联系人集合
        // The adapter gets the same list instance that the handler and deleteContacts later change
        // in place.
        contactsAdapter = new HiddenContactsAdapter(this, hiddenContacts);// 联系人适配器适配器
        contactsList.setAdapter(contactsAdapter);// 列表显示数据

        /* 
         * 获取伪装状态 1-成功，0-关闭，-1-底层服务存在但是版本低，-2-底层服务没有 可以使用的是0、1
         */
        // 空联系人处理，改变系统小字
        hiddenStatus = HiddenContactsManager.getHiddenStatus(this);// 判断底层服务是打开还是关闭
        // Status 1 and status -1 both show the enabled label, and -1 also opens the update dialog.
        // Status 0 and -2 show the two-size prompt. Any other value leaves the layout's own text.
        if (1 == hiddenStatus) {// 底层服务打开
            enableButton.setText("已开启微信伪装功能(点击关闭)");
        } else if (0 == hiddenStatus || -2 == hiddenStatus) {// 底层服务关闭或者没有
            applyTipSpans(enableButton);
        } else if (-1 == hiddenStatus) {// 底层服务版本低
            enableButton.setText("已开启微信伪装功能(点击关闭)");
            // 提示安全中心升级
            showUpdateDialog();
        }
        // For -2, a login check runs on a worker thread. Its return value is discarded, so only
        // side effects of isLoggedIn matter here.
        if (-2 == hiddenStatus) {// 底层服务没有,使用线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HiddenContactsManager.isLoggedIn(WeChatHiddenSetActivity.this);
                }
            }).start();
        }
    }

    // 绑定监听器
    private void bindListeners() {
        enableButton.setOnClickListener(this);
        guideLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        findViewById(R.id.wechat_hiddenset_more).setOnClickListener(this);// 弹出面板
        // 列表点击监听
        contactsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 头部不对应联系人
                if (position < 1) {
                    // Contact i sits at list position i + 1. For example, tapping the first
                    // contact gives position 1, and the code reads hiddenContacts.get(0).
                    return;
                }
                // 跳转联系人编辑界面
                Intent intent = new Intent(WeChatHiddenSetActivity.this, HiddenEditActivity.class);
                // 传递当前的数据
                intent.putExtra("hidden_contacts", hiddenContacts.get(position - 1));
                // 跳转
                startActivityForResult(intent, 2);
            }
        });
    }

    // 登陆窗口
    private void showLoginDialog() {
        loginDialog = new ConfirmDialog(WeChatHiddenSetActivity.this, R.string.ok,
                R.string.login_content);
        loginDialog.setCanceledOnTouchOutside(false);
        loginDialog.show();
        // The listener is attached after show(). Confirming opens an explicit login component in a
        // separate settings package.
        loginDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // 跳转登录界面
                ComponentName componentName = new ComponentName("com.torvetra.settings",
                        "com.torvetra.settings.ui.LoginActivity");
                Intent intent = new Intent();
                intent.setComponent(componentName);
                intent.putExtra("from", "WeChatHiddenSet");
                // Request code 3 routes the login result to onActivityResult, which may then call
                // toggleHiddenFeature. The 'from' extra names this screen to the login screen.
                startActivityForResult(intent, 3);
            }
        });
    }

    // 更新版本
    private void showUpdateDialog() {
        updateDialog = new UpdateDialog(WeChatHiddenSetActivity.this, R.string.confirm,
                R.string.forced_update_version);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();
        updateDialog.setListener(new UpdateDialog.UpdateDialogListener() {

            @Override
            public void onConfirm() {
                GLog.debug("WeChatHiddenSetActivity", "transmit:url=" + downloadUrl + ",version_name=" + latestVersionName);
                // The download screen opens only when both the URL and the version name are
                // non-empty; the update message is optional. Otherwise the dialog stays open, and
                // a new request is sent if the network is up, so a later confirm can use the fresh
                // values.
                if (downloadUrl != null && !"".equals(downloadUrl) && latestVersionName != null && !"".equals(latestVersionName)) {
                    ComponentName componentName = new ComponentName("com.torvetra.settings",
                            "com.torvetra.settings.subsettings.NewVersionActivity");
                    Intent intent = new Intent();
                    intent.setComponent(componentName);
                    intent.putExtra("downLoadPath", downloadUrl);
                    intent.putExtra("version", latestVersionName);
                    if (updateMessage != null) {
                        intent.putExtra("update_msg", updateMessage);
                    }
                    startActivity(intent);
                    updateDialog.dismiss();
                } else {
                    if (NetworkUtils.isNetworkAvailable(WeChatHiddenSetActivity.this)) {
                        requestUpdateInfo();
                    }
                    // This toast appears in both branches of the network check, since any request
                    // just sent has not answered yet.
                    toast.setText("网络异常请稍后再试");
                    toast.show();
                }
            }
        });
    }

    // 加载联系人数据
    private void loadHiddenContacts() {
        // Reads contacts off the main thread and passes the list, which may be null, to
        // messageHandler with what = 1. The list is applied on the main thread inside the handler.
        new Thread() {
            @Override
            public void run() {
                ArrayList<HiddenContacts> contantsList = HiddenContactsManager
                        .getHiddenContacts(WeChatHiddenSetActivity.this);
                Message message = messageHandler.obtainMessage(1, contantsList);
                messageHandler.sendMessage(message);
            }
        }.start();
    }

    // 启用或者关闭微信伪装
    private void toggleHiddenFeature() {
        // Nothing changes unless the package com.tencent.mm is installed. Any stored status other
        // than 1, including -1 and -2, is switched to 1; status 1 is switched to 0. In both cases
        // the label is updated and that app's background processes are killed afterwards.
        if (AppUtils.isPackageInstalled(this, "com.tencent.mm")) {
            if (hiddenStatus != 1) {// 启动伪装
                HiddenContactsManager.setHiddenStatus(WeChatHiddenSetActivity.this, 1);// 启动伪装
                hiddenStatus = 1;
                enableButton.setText("已开启微信伪装功能(点击关闭)");
            } else if (hiddenStatus == 1) {// 关闭伪装
                HiddenContactsManager.setHiddenStatus(WeChatHiddenSetActivity.this, 0);
                hiddenStatus = 0;
                applyTipSpans(enableButton);
            }
            // 关闭微信
            killWeChatProcess();
        } else {
            // The shared toast gets the not-installed message; hiddenStatus and the label stay
            // unchanged.
            toast.setText(R.string.noinstall_wechat);
            toast.show();
        }
    }

    // 删除微信后台保活
    private void killWeChatProcess() {
        try {
            // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission. A
            // SecurityException or any other failure is only logged.
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            am.killBackgroundProcesses("com.tencent.mm");
        } catch (Exception e) {
            GLog.error("WeChatHiddenSetActivity", e.toString());
        }
    }

    // 更新空联系人空间的状态
    private void updateEmptyView() {
        // Called after every load or delete, so the empty hint follows the current list size.
        if (hiddenContacts.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    // 服务接口调用
    private synchronized void requestUpdateInfo() {
        // The request is built from the version fields that loadAppVersion sets, and onCreate
        // calls loadAppVersion before this method. If that lookup failed, the code is sent as "0"
        // and the name as null.
        UpdateRequest request = new UpdateRequest();
        request.setProductId("5");// 子产品编号
        request.setVersionCode(appVersionCode + "");// 版本号
        request.setVersionName(appVersionName);// 终端版本
        request.setDeviceId(getTelephonyManager().getDeviceId());// 设备标识
        GLog.debug("WeChatHiddenSetActivity", request.toString());
        ApiClient.getInstance().checkUpdate(request).enqueue(new Callback<ApiResponseBody>() {

            @Override
            public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                ApiResponseBody body = response.body();
                GLog.debug("WeChatHiddenSetActivity", body + "");
                // The update fields are written only when all of these hold: HTTP 200, a non-null
                // body with both status and data, and the status code string "000000". Any other
                // response, or a failure, leaves the fields as they were.
                if (200 == response.code() && body != null && body.getStatus() != null && body.getData() != null
                        && "000000".equals(body.getStatus().getCode())) {
                    updateMessage = body.getData().getUpdateMessage();
                    downloadUrl = body.getData().getDownloadUrl();
                    latestVersionName = body.getData().getVersionName();
                    GLog.debug("WeChatHiddenSetActivity", updateMessage + "," + downloadUrl + "," + latestVersionName);
                }
            }

            @Override
            public void onFailure(Call<ApiResponseBody> call, Throwable throwable) {
                GLog.debug("WeChatHiddenSetActivity", "error");
            }
        });
    }

    // 初始化导航界面
    private void initGuidancePager() {
        deleteGuideButton = (ImageView) findViewById(R.id.iv_delete);
        guidancePager = (ViewPager) findViewById(R.id.vp);
        pointLayout = (LinearLayout) findViewById(R.id.ll_point);// 几个小圆点
        guidanceImages = new ArrayList<Integer>();
        // One LayoutParams instance is shared by every dot: 8dp square, 4dp margin on each side,
        // vertically centred.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(this, 8.0f), DensityUtils.dp2px(this, 8.0f));
        int margin = DensityUtils.dp2px(this, 4.0f);
        params.setMargins(margin, margin, margin, margin);
        params.gravity = Gravity.CENTER_VERTICAL;
        // Adds one page and one dot per resource id, five of each here. Dot 0 starts selected to
        // match the first page.
        for (int i = 0; i < guidanceResIds.length; i++) {
            // 加载大图
            guidanceImages.add(guidanceResIds[i]);
            // 添加小圆点
            ImageView imageView = new ImageView(this);
            if (0 == i) {
                imageView.setImageResource(R.drawable.point_select);
            } else {
                imageView.setImageResource(R.drawable.point_normal);
            }
            imageView.setLayoutParams(params);
            pointLayout.addView(imageView);
        }
        guidanceAdapter = new GuidePagerAdapter(this, guidanceImages);
        guidancePager.setAdapter(guidanceAdapter);
        guidancePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pager) {
                // Highlights the dot whose index equals the selected page and resets all the
                // others. For example, page 2 selects the third dot.
                for (int i = 0; i < pointLayout.getChildCount(); i++) {
                    ImageView imageView = (ImageView) pointLayout.getChildAt(i);
                    if (pager == i) {
                        imageView.setImageResource(R.drawable.point_select);
                    } else {
                        imageView.setImageResource(R.drawable.point_normal);
                    }
                }
                // The close button appears only on the last page. With five dots, that is page 4.
                if (pager == pointLayout.getChildCount() - 1) {
                    deleteGuideButton.setVisibility(View.VISIBLE);
                } else {
                    deleteGuideButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        deleteGuideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏导航界面
                guidanceContainer.setVisibility(View.GONE);
                // 蒙层
                guideTip = new GuideTipBuilder(WeChatHiddenSetActivity.this).setAutoRemove(true).setIntercept(true)
                        .setAnchor(findViewById(R.id.ll_wechat_hiddenset)).addTip(R.id.view, R.layout.wechathidden_first_tip, new CornerRadiusStyle(20.0f), new RectangleStyle());
                guideTip.show();
            }
        });
    }

    /**
     * Supplies the device id that requestUpdateInfo puts into the update request.
     */
    public TelephonyManager getTelephonyManager() {
        return (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 加载当前程序版本
     */
    public void loadAppVersion(Context context) {

        // Reads the version of a fixed package name. If the lookup throws, the exception is caught
        // and both fields keep their defaults, null and 0.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    "com.torvetra.torvetra_private_space", 0);
            appVersionName = packageInfo.versionName;
            appVersionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 删除联系人信息
    public void deleteContacts(View v) {
        // The Integer cast requires the view's tag to be an Integer. It is used directly as an
        // index into hiddenContacts, with no header offset, unlike item clicks.
        final int position = (Integer) v.getTag();
        GLog.debug("WeChatHiddenSetActivity", "点击删除的数据：" + position);
        deleteDialog = new DeleteContactsDialog(this);
        deleteDialog.show();
        deleteDialog.setListener(new DeleteContactsDialog.DeleteContactsDialogListener() {
            @Override
            public void deleteContacts() {
                // The position is captured when the dialog opens. The contact is read before it is
                // removed, so its photo path is still available for the file delete at the end. It
                // is removed from HiddenContactsManager before the in-memory list.
                HiddenContacts contacts = hiddenContacts.get(position);
                HiddenContactsManager.deleteHiddenContacts(WeChatHiddenSetActivity.this, contacts);// 删除底层的联系人信息
                hiddenContacts.remove(contacts);// 删除集合中数据
                contactsAdapter.setData(hiddenContacts);// 重新设置新的集合
                updateEmptyView();// 更新空联系人状态
                killWeChatProcess();
                AppUtils.deleteFile(contacts.getPhoto());// 删除图片
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and any result other than RESULT_OK, do nothing here.
        switch (requestCode) {
            case 2:// 编辑联系人界面返回
                if (resultCode == RESULT_OK) {
                    loadHiddenContacts();
                }
                break;
            case 3:// 登陆界面返回
                if (resultCode == RESULT_OK) {
                    if (null != data) {
                        GLog.debug("WeChatHiddenSetActivity", "返回码：" + data.getIntExtra("result", -1));
                        // Only the exact result extra 101011 triggers the toggle. A missing extra
                        // reads as -1 and does nothing.
                        if (data.getIntExtra("result", -1) == 101011) {// 登陆成功
                            toggleHiddenFeature();
                        }
                    } else {
                        GLog.debug("WeChatHiddenSetActivity", "data==null");
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat_hiddenset_back:// 返回键
                finish();
                break;
            case R.id.wechat_hiddenset_more:// 弹出面板
                showPopupMenu(v);
                break;
            case R.id.ll_guidance:// 微信伪装导航
                guideIntent = new Intent(this, VPActivity.class);
                startActivity(guideIntent);
                break;
            case R.id.bt_wechat_hiddenset:// 启动微信伪装按钮
                // The button stays disabled while the status action runs, including the background
                // login check. Every branch below enables it again.
                enableButton.setEnabled(false);
                // A fresh status is read on each tap instead of trusting the cached field.
                hiddenStatus = HiddenContactsManager.getHiddenStatus(this);
                GLog.debug("WeChatHiddenSetActivity", "状态：" + hiddenStatus);
                // 提示升级安全中心
                if (-1 == hiddenStatus) {
                    showUpdateDialog();
                    enableButton.setEnabled(true);
                } else {
                    if (1 != hiddenStatus) {// 说明之前已经关闭
                        // 判断是否登录
                        final boolean[] result = new boolean[1];
                        new Thread() {
                            @Override
                            public void run() {
                                result[0] = HiddenContactsManager.isLoggedIn(WeChatHiddenSetActivity.this);
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        applyToggleResult(result[0]);
                                        enableButton.setEnabled(true);
                                    }
                                });
                            }
                        }.start();

                    } else if (hiddenStatus == 1) {// 关闭伪装
                        // Turning the mode off needs no login check. All of it happens on the main
                        // thread: store 0, restore the prompt text, enable the button and kill the
                        // chat app's background processes.
                        HiddenContactsManager.setHiddenStatus(this, 0);
                        hiddenStatus = 0;
                        applyTipSpans(enableButton);
                        enableButton.setEnabled(true);
                        killWeChatProcess();
                    }
                }
                break;
            case R.id.tv_add_contacts:// 弹出面板 添加微信联系人
                popupWindow.dismiss();
                // 判断状态 ：0-关闭，1-正在运行，-1-底层安全中心版本低,-2-没有安装底层安全中心
                // 提示安全中心升级
                if (-1 == hiddenStatus) {
                    showUpdateDialog();
                } else {// 这里应该先判断登陆情况
                    // Unlike the toggle path, this login check runs directly on the main thread
                    // and uses the cached hiddenStatus.
                    boolean result = HiddenContactsManager.isLoggedIn(this);
                    if (!result) {// 检测到没有登陆，提示登录
                        showLoginDialog();
                    } else {
                        if (hiddenStatus != 1) {// 提示启动服务
                            toast.setText(R.string.nostart_fake_service);
                            toast.show();
                        } else {// 正常逻辑
                            boolean isWeChatExist = AppUtils.isPackageInstalled(this, "com.tencent.mm");
                            if (isWeChatExist) {
                                Intent intent = getPackageManager().getLaunchIntentForPackage(
                                        "com.tencent.mm");
                                startActivity(intent);
                                // Launching the chat app marks the list for a reload the next time
                                // this screen resumes.
                                pendingRefresh = 1;// 设置挂起状态
                            } else {
                                // 提示安装微信
                                toast.setText(R.string.noinstall_wechat);
                                toast.show();
                            }
                        }
                    }
                }
                break;
            case R.id.tv_add_icon:// 添加图标
                // Broadcasts a shortcut request that names this package. The success toast shows
                // without waiting for any reply from a receiver.
                Intent addShortiCut = new Intent("com.torvetra.installShorcut");
                addShortiCut.putExtra("shortcutPck", "com.torvetra.wechathiddenset");
                sendBroadcast(addShortiCut);
                toast.setText("添加成功");
                toast.show();
                popupWindow.dismiss();
                break;
            case R.id.tv_help:// 弹出面板 帮助
                guideIntent = new Intent(this, VPActivity.class);
                startActivity(guideIntent);
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_hiddenset);
        // 初始化控件数据
        initViews();
        // initViews must run first, because initData uses enableButton, contactsList and
        // guidanceContainer. loadAppVersion runs before requestUpdateInfo so the request carries
        // the version.
        initData();
        // 绑定监听器
        bindListeners();
        // 加载数据
        loadHiddenContacts();
        // 加载程序信息
        loadAppVersion(this);
        // 请求升级信息
        if (NetworkUtils.isNetworkAvailable(this)) {
            requestUpdateInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 判断是否要去重新加载数据
        if (pendingRefresh == 1) {
            loadHiddenContacts();
        }
    }

    // 本类消息处理器
    private static class ActivityMessageHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while a load message is still pending.
         * If it has been collected, the message is simply dropped.
         */
        private final WeakReference<WeChatHiddenSetActivity> activityRef;

        public ActivityMessageHandler(WeChatHiddenSetActivity activity) {
            this.activityRef = new WeakReference<WeChatHiddenSetActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WeChatHiddenSetActivity activity = activityRef.get();
            // 界面已被回收
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    ArrayList<HiddenContacts> contactsList = (ArrayList<HiddenContacts>) msg.obj;
                    // A null result leaves the current list as it is; an empty result clears it,
                    // and updateEmptyView then shows the empty hint.
                    if (contactsList != null) {
                        activity.hiddenContacts.clear();
                        activity.hiddenContacts.addAll((ArrayList<HiddenContacts>) msg.obj);
                        // The list is sorted with ContactsComparator before the adapter redraws.
                        // That makes list positions match the sorted order that item clicks and
                        // deletes index into.
                        Collections.sort(activity.hiddenContacts, activity.contactsComparator);
                        // 传入新的数据集合刷新列表
                        activity.contactsAdapter.setData(activity.hiddenContacts);
                    }
                    // Runs for null results too, so the empty hint reflects whatever list is
                    // currently held.
                    activity.updateEmptyView();
                    break;
                default:
                    break;
            }
        }
    }
}
