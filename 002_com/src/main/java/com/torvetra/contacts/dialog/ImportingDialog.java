/*
 * Import progress dialog that receives byte counts through ReadDataListener. onCreate builds a
 * determinate progress bar running from 0 to 100, a blank counter label and the caption given to
 * the constructor. Each notifyByteProgress call then turns the counts into a percentage and a
 * "read/total" label. The views exist only after onCreate, so progress calls must come once the
 * dialog is shown, and on the UI thread.
 */
package com.torvetra.contacts.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvetra.contacts.R;
import com.torvetra.contacts.utils.GLog;

public class ImportingDialog extends Dialog implements ReadDataListener {

    private static final String LOG_TAG = ImportingDialog.class.getSimpleName();

    private String textView;

    private TextView contentInfo;
    private TextView import_scale;

    private ProgressBar progressBar;


    public ImportingDialog(Context c, String textView) {
        super(c, R.style.dialog);
        this.textView = textView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除dialog部分属性
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.importing_layout);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = this.getWindow().getAttributes();
        window.setAttributes(wl);
        progressBar = (ProgressBar) findViewById(R.id.progress_horizontal_color);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        progressBar.setIndeterminate(false);
        import_scale = (TextView)findViewById(R.id.import_scale);
        import_scale.setText("");
        contentInfo = (TextView) findViewById(R.id.contentInfo);
        contentInfo.setText(textView);
    }

    @Override
    public void notifyByteProgress(int totalByte, int readByte) {
        GLog.debug(LOG_TAG, "notifyByteProgress totalByte=" + totalByte + " , readByte=" + readByte);
        // Computed in double so the ratio is not truncated to 0 before scaling: 512 of 2048 bytes
        // gives 0.25 * 100 = 25.
        int percent = (int) ((double) readByte / totalByte * 100);
        progressBar.setProgress(percent);
        import_scale.setText(readByte+"/"+totalByte);
    }

}
