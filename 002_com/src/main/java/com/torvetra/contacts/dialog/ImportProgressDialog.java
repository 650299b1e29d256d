/*
 * Shows an untitled dialog with a message, a progress bar running from 0 to 100 and a "read/total"
 * count. onCreate runs when the dialog is first shown and finds the bar and text views. It has to
 * run before updateProgress is called, because that method uses those views.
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

public class ImportProgressDialog extends Dialog {
	
	private static final String TAG = ImportProgressDialog.class.getSimpleName();
	private String message;
	private TextView contentView;
	private ProgressBar progressBar;
	private TextView scaleView;
	
	public ImportProgressDialog(Context context, String message) {
		super(context,R.style.dialog);
		this.message = message;
	}
	
	public void updateProgress(int totalByte,int readByte){
		GLog.debug(TAG, "notifyByteProgress totalByte="+totalByte+" , readByte="+readByte);
        // The ratio is computed in double so integer division does not truncate it to zero, then
        // scaled to the bar's maximum of 100. For example, 50 of 200 gives 0.25, which becomes 25.
        progressBar.setProgress((int) ((double) readByte / totalByte * 100.0));
        scaleView.setText(readByte+"/"+totalByte);
    }


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.importing_layout);
		WindowManager.LayoutParams layoutparams = getWindow().getAttributes();  
		getWindow().setAttributes(layoutparams);
        progressBar = (ProgressBar)findViewById(R.id.progress_horizontal_color);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        progressBar.setIndeterminate(false);
        scaleView = (TextView)findViewById(R.id.import_scale);
        scaleView.setText("");
        contentView = (TextView)findViewById(R.id.contentInfo);
        contentView.setText(message);
	}
}
