/*
 * Shows a two-page hint screen once and passes the user's choice to WechatEncryptManager. The
 * static startActivityIfFirstBoot is the entry point: it checks login state, the target package
 * and a stored first-boot flag, then clears the flag and starts this activity in a new task.
 * onCreate inflates both pages and shows page 1. On page 1, the no button finishes and calls
 * onDeclined, and the try button moves to page 2 and calls onAccepted. On page 2, the yes button
 * finishes.
 */
package com.torvetra.virtual.ui.activity;

import wechat.WechatEncryptManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torvetra.virtual.R;
import com.torvetra.virtual.helper.utils.SharedPreUtils;
import com.torvetra.virtual.helper.utils.VersionUtils;
import com.torvetra.virtual.helper.utils.VLog;
import com.torvetra.virtual.client.ipc.XCallManager;

public class WXAudioEncHintActivity extends Activity {
    private static final String TAG = WXAudioEncHintActivity.class.getSimpleName();
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /**
     * Both pages are inflated once in onCreate and kept here, so showHintPage can swap between
     * them without inflating again.
     */
    private View hintView1;
    private View hintView2;
    private TextView noButton;
    private TextView tryButton;
    private TextView yesButton;

    @Override
    protected void onCreate(Bundle onSaveInstanceState) {
        super.onCreate(onSaveInstanceState);
        this.hintView1 = LayoutInflater.from(this).inflate(R.layout.activity_wechat_encrypt_hint1, null);
        this.hintView2 = LayoutInflater.from(this).inflate(R.layout.activity_wechat_encrypt_hint2, null);
        showHintPage(1);
    }

    /**
     * A pageId of 2 selects the confirmation page; any other value, including 1, falls through to
     * the first page.
     */
    private void showHintPage(int pageId) {
        if (pageId == 2) {
            setContentView(this.hintView2);
            this.yesButton = (TextView) this.hintView2.findViewById(R.id.tv_yes);
            this.yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WXAudioEncHintActivity.this.finish();
                }
            });
            // Returning here keeps the page-1 wiring below from replacing the page-2 content view.
            return;
        }
        setContentView(this.hintView1);
        this.noButton = (TextView) this.hintView1.findViewById(R.id.tv_no);
        this.tryButton = (TextView) this.hintView1.findViewById(R.id.tv_try);
        this.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(WXAudioEncHintActivity.this, "\u5982\u679c\u4ee5\u540e\u60f3\u5c1d\u8bd5\uff0c\u53ef\u5728\u8bbe\u7f6e\u4e2d\u6253\u5f00", 0).show();
                WXAudioEncHintActivity.this.finish();
                // finish() only schedules the close, so onDeclined still runs after it.
                WechatEncryptManager.getInstance().onDeclined();
            }
        });
        this.tryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXAudioEncHintActivity.this.showHintPage(2);
                WechatEncryptManager.getInstance().onAccepted();
            }
        });
    }

    /**
     * The hint starts only when info is non-null, the user is logged in, the package name matches
     * and the stored flag is true; otherwise nothing happens beyond logging.
     */
    public static void startActivityIfFirstBoot(Context context, ActivityInfo info) {
        VLog.d(TAG, "startActivity");
        if (info != null) {
            VLog.d(TAG, "isLogin==" + XCallManager.get().isUserLogin());
            VLog.d(TAG, "pkgName==" + info.packageName);
            // These log lines query the same values again that the condition below reads.
            VLog.d(TAG, "isFirstBoot==" + SharedPreUtils.getInstance().getSPBooleanValue("xavatar_wechat_boot", "is_wechat_first_boot"));
            VLog.d(TAG, "version compare==" + VersionUtils.compareVersion(19, 23, new int[0]));
            if (XCallManager.get().isUserLogin() && "com.tencent.mm".equals(info.packageName) && SharedPreUtils.getInstance().getSPBooleanValue("xavatar_wechat_boot", "is_wechat_first_boot")) {
                VLog.d(TAG, "pass");
                // The flag is cleared before startActivity, so the hint shows at most once until
                // something sets the flag true again, even if the launch then fails.
                SharedPreUtils.getInstance().setSPBooleanValue("xavatar_wechat_boot", "is_wechat_first_boot", false);
                Intent hintIntent = new Intent(context, WXAudioEncHintActivity.class);
                // Intent.FLAG_ACTIVITY_NEW_TASK lets a plain Context that is
                // not an Activity start this screen.
                hintIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(hintIntent);
            }
        }
    }
}
