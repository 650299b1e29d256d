/*
 * Shows a message with up to two buttons and reports which one was pressed. The constructor only
 * stores the strings. The views are found and filled in onCreate, and a button whose text is empty
 * or null is hidden. A click on either button runs the matching listener, if one is set, and then
 * cancels the dialog.
 */
package com.torvetra.contacts.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torvetra.contacts.R;

public class ConfirmDialog extends Dialog implements android.view.View.OnClickListener{
	
	private String message;
	private ConfirmListener confirmListener;
	private CancelListener cancelListener;
	private TextView contentView;
	private String positiveText;
	private String negativeText;
	private TextView positiveButton;
	private TextView negativeButton;
	private Context context;
	public interface ConfirmListener{		
		public void onConfirm();
	}
	
	public interface CancelListener{		
		public void onCancel();
	}
	
	public ConfirmDialog(Context context, String message, String positiveText, String negativeText) {
		super(context,R.style.my_dialog);
		this.message = message;
		this.positiveText = positiveText;
		this.negativeText = negativeText;
		this.context = context;
	}
	
	public void setConfirmListener(ConfirmListener confirmListener) {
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
		case R.id.negativeBtn:
			if (null != cancelListener) {
				cancelListener.onCancel();
			}
			break;
		}
		// Cancelling after every click means the caller never closes the dialog itself, and the
		// dialog closes whether or not a listener was set.
		cancel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_layout);

		contentView = (TextView) findViewById(R.id.contentInfo);
		positiveButton = (TextView) findViewById(R.id.activeBtn);
		negativeButton = (TextView) findViewById(R.id.negativeBtn);
		// When the message equals the deleteTip string resource, its text is centred; any other
		// message keeps the layout's gravity.
		if(message.equals(context.getResources().getString(R.string.deleteTip))){
			contentView.setGravity(Gravity.CENTER);
		}
		contentView.setText(message);
		if(TextUtils.isEmpty(positiveText)){
			positiveButton.setVisibility(View.GONE);
		}else{
			positiveButton.setText(positiveText);
		}
		if(TextUtils.isEmpty(negativeText)){
			negativeButton.setVisibility(View.GONE);
		}else{
			negativeButton.setText(negativeText);
		}
		
		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
	}
	
}
