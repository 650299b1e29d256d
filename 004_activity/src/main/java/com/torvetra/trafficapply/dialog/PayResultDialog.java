/*
 * Builds a one-button alert from two string resource ids; the positive button has no listener, so
 * tapping it just closes the dialog.
 */
package com.torvetra.trafficapply.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 支付结果弹窗：标题、说明和一个确定按钮
 */
public class PayResultDialog extends AlertDialog {

	public PayResultDialog(Context context, int title, int message) {
		super(context);
		setTitle(title);
		setMessage(context.getText(message));
		setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok),
				(DialogInterface.OnClickListener) null);
	}
}
