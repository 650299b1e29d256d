/*
 * Shows a title-less progress dialog built from importing_app_layout, with the same public views
 * as the result dialog, and receives ReadDataListener callbacks. An inner Handler builds a
 * one-to-three dot suffix every 300 ms for as long as the dialog is showing. notifyByteProgress
 * turns byte counts into a whole percentage. The back key is ignored and onCancle dismisses the
 * dialog.
 */
package com.torvetra.importapp;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class ImportingAppDialog extends Dialog implements
        android.view.View.OnClickListener, ReadDataListener {

    // 点点点最大数字
    private static final int MAX_SUFFIX_NUMBER = 3;
    // 后缀
    private static final char SUFFIX = '.';
    private static final String TAG = "ImportingDialog";
    public Handler mHandler;

    private Context context;

    public TextView tv_import_succ;
    public TextView tv_succ;
    public TextView tv_fail;
    public ImageView image_importing_fail;
    public GifView anim_importing;
    private static final int CHANGE_TITLE_WHAT = 1;
    private static final int CHNAGE_TITLE_DELAYMILLIS = 300;

    private static final String LOG_TAG = ImportingAppDialog.class.getSimpleName();

    private ApplicationInfo appInfo;
    private PackageManager pm;

    public ImportingAppDialog(Context context, String title, String content,
                          String btn_yes_msg, String btn_no_msg) {
        super(context);


    }

    public ImportingAppDialog(Context c, String title) {
        super(c);
        pm = c.getPackageManager();
    }

    public ImportingAppDialog(Context c, Handler handler) {
        super(c, R.style.dialog);
        pm = c.getPackageManager();
        this.mHandler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.importing_app_layout);

        tv_succ = (TextView) findViewById(R.id.tv_succ);
        tv_fail = (TextView) findViewById(R.id.tv_fail);
        tv_import_succ = (TextView) findViewById(R.id.tv_import_succ);
        image_importing_fail = (ImageView) findViewById(R.id.image_importing_fail);
        anim_importing = (GifView) findViewById(R.id.anim_importing);
        anim_importing.setMovieResource(R.mipmap.blue);
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        window.setAttributes(lp);

    }

    // 对话框显示期间循环生成 1~3 个点的后缀
    private Handler handler = new Handler(){
        // num is the dot count of the last suffix built. It survives between messages and is reset
        // to 0 once the dialog is hidden, so the next cycle starts again at one dot. The
        // no-argument Handler constructor ties this handler to the thread that creates the dialog.
        private int num = 0;

        public void handleMessage(Message msg) {
            if (msg.what == CHANGE_TITLE_WHAT) {
                StringBuilder builder = new StringBuilder();
                // Wraps before incrementing: num goes 1, 2, 3 across messages, then 3 resets to 0
                // and becomes 1. This gives '.', '..', '...', '.' and so on.
                if (num >= MAX_SUFFIX_NUMBER) {
                    num = 0;
                }
                num++;
                for (int i = 0; i < num; i++) {
                    builder.append(SUFFIX);
                }

                // The cycle re-posts itself only while isShowing() is true, each time 300 ms
                // later. Once the dialog is hidden it stops, and a new CHANGE_TITLE_WHAT message
                // is needed to restart it.
                if(isShowing()){
                    handler.sendEmptyMessageDelayed(CHANGE_TITLE_WHAT,CHNAGE_TITLE_DELAYMILLIS);
                }
                else{
                    num = 0;
                }

            }
        };
    };

    @Override
    public void onClick(View v) {

    }




    @Override
    public void notifyByteProgress(int totalByte, int readByte) {
        // Casting to double avoids integer division: 512 of 2048 bytes gives 0.25, so per is 25.
        // With totalByte 0 the quotient is NaN or infinite, which the int cast turns into 0 or an
        // extreme int value.
        double d = (double)readByte/(double)totalByte;
        int per = (int)(d*100);
    }
    @Override
    public void onComplete() {
    }

    public void onCancle() {
        this.dismiss();
    }
    public void onBackPressed() {
    }

}
