/*
 * Dialog with no title bar that shows a layout whose sure button dismisses it. Back presses are
 * swallowed, so only that button or onCancle closes it. Only the single-context constructor
 * applies the dialog style and keeps the context.
 */
package com.torvetra.virtual.virtuallock;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvetra.virtual.R;

public class EnsureLoginDialog extends Dialog implements android.view.View.OnClickListener{
	private static final String TAG = "EnsureLoginDialog";
	private static final String LOG_TAG = EnsureLoginDialog.class.getSimpleName();
	private Context context;
	private TextView tv_sure;

	public EnsureLoginDialog(Context context,String title,String content,String btn_yes_msg,String btn_no_msg) {
		super(context);
	}
	
	public EnsureLoginDialog(Context c, String title) {
		super(c);
	}

	public EnsureLoginDialog(Context c) {
		super(c, R.style.dialog);
		context = c;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("EnsureLoginDialog oncreate");
		// requestWindowFeature has to come before setContentView, or Android throws once content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ensure_login_dailog_layout);
		tv_sure=(TextView) findViewById(R.id.tv_sure_btn);
		tv_sure.setOnClickListener(this);

		Window window = getWindow();
		// Reads the window's current attributes and applies them again unchanged.
		WindowManager.LayoutParams lp = getWindow().getAttributes();		
		window.setAttributes(lp);
	}

	public void onComplete() {

	}

	public void onCancle() {
		dismiss();
	}

	@Override
	public void onBackPressed() {

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_sure_btn) {
			dismiss();
		}
	}

}
