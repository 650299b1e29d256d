/*
 * Shows a single-button dialog from login_dialog_layout. Pressing the activeBtn view runs the
 * LoginConfirmListener, if one was set, and then cancels the dialog.
 */
package com.torvetra.contacts.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvetra.contacts.R;

public class LoginDialog extends Dialog implements android.view.View.OnClickListener{
	
	private LoginConfirmListener confirmListener;
	private TextView confirmButton;
	
	public interface LoginConfirmListener{		
		public void onConfirm();
	}
	
	public LoginDialog(Context context) {
		super(context,R.style.my_dialog);
	}
	
	public void setConfirmListener(LoginConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activeBtn:
			if (null != confirmListener) {
				confirmListener.onConfirm();
			}
			break;
		// Clicks from any other view still reach cancel() below, though onCreate registers this
		// listener only on activeBtn.
		default:
			break;
		}
		cancel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_dialog_layout);
		confirmButton = (TextView) findViewById(R.id.activeBtn);
		confirmButton.setOnClickListener(this);
	}
	
}
