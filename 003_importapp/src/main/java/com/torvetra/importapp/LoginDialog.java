/*
 * Dialog with the my_dialog style and login_dialog_layout. A click on activeBtn calls the
 * listener, if one is set, and then cancel closes the dialog. The listener may be set before or
 * after show, since it is read at click time.
 */
package com.torvetra.importapp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * One-button prompt to register or log in; the button runs the active listener, then closes.
 */
public class LoginDialog extends Dialog implements android.view.View.OnClickListener{
	
	private ActiveClickListener activeClickListener;
	private TextView activeBtn;
	
	public interface ActiveClickListener{		
		public void onActiveClick();
	}
	
	public LoginDialog(Context context) {
		super(context,R.style.my_dialog);
	}
	
	public void setOnActiveClickListener(ActiveClickListener listener) {
		this.activeClickListener = listener;
	}
	
	@Override
	public void onClick(View v) {
		// Any click routed here cancels the dialog; only activeBtn reaches the listener.
		if (v.getId() == R.id.activeBtn && null != activeClickListener) {
			activeClickListener.onActiveClick();
		}
		cancel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_dialog_layout);
		activeBtn = (TextView) findViewById(R.id.activeBtn);
		activeBtn.setOnClickListener(this);
	}
	
}
