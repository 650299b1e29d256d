/*
 * Shows a title-less import-result dialog. onCreate inflates import_app_succ_layout, binds its
 * three text views, failure image and GifView into public fields, and gives the GifView the blue
 * mipmap resource. The two-argument Context/Handler constructor also keeps the Handler in mHandler
 * and the context's PackageManager in pm. The back key is ignored, and onCancle dismisses the
 * dialog.
 */
package com.torvetra.importapp;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class ImportAppSuccessDialog extends Dialog implements
        android.view.View.OnClickListener {

    // 点点点最大数字
    private static final int MAX_SUFFIX_NUMBER = 3;
    // 后缀
    private static final char SUFFIX = '.';
    private static final String TAG = "ImportAppSuccessDialog";
    public Handler mHandler;

    private Context context;

    public TextView tv_import_succ;
    public TextView tv_succ;
    public TextView tv_fail;
    public ImageView image_importing_fail;
    public GifView anim_importing;
    private static final int CHANGE_TITLE_WHAT = 1;
    private static final int CHNAGE_TITLE_DELAYMILLIS = 300;

    private static final String LOG_TAG = ImportAppSuccessDialog.class.getSimpleName();

    private ApplicationInfo appInfo;
    private PackageManager pm;

    public ImportAppSuccessDialog(Context context, String title, String content,
                          String btn_yes_msg, String btn_no_msg) {
        super(context);


    }

    public ImportAppSuccessDialog(Context c, String title) {
        super(c);
        pm = c.getPackageManager();
    }

    public ImportAppSuccessDialog(Context c, Handler handler) {
        // R.style.dialog is applied as the dialog theme. Only this constructor stores the Handler;
        // the other two leave mHandler null.
        super(c, R.style.dialog);
        pm = c.getPackageManager();
        this.mHandler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android throws an
        // AndroidRuntimeException once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.import_app_succ_layout);

        tv_succ = (TextView) findViewById(R.id.tv_succ);
        tv_fail = (TextView) findViewById(R.id.tv_fail);
        tv_import_succ = (TextView) findViewById(R.id.tv_import_succ);
        image_importing_fail = (ImageView) findViewById(R.id.image_importing_fail);
        anim_importing = (GifView) findViewById(R.id.anim_importing);
        anim_importing.setMovieResource(R.mipmap.blue);
        Window window = getWindow();
        // Reads the current window attributes and writes them straight back. Any change made to lp
        // between these two lines takes effect when setAttributes runs.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        window.setAttributes(lp);

    }
    @Override
    public void onClick(View v) {

    }


    public void onCancle() {
        this.dismiss();
    }
    /**
     * An empty body replaces Dialog's default back handling, so pressing back neither cancels nor
     * dismisses this dialog.
     */
    public void onBackPressed() {
    }

}
