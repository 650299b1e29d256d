/*
 * Shows a message beside a GifView given the blue mipmap resource, in the Dialog_bocop style. The
 * constructor stores the message and onCreate puts it on the text view.
 */
package com.torvetra.contacts.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.torvetra.contacts.R;

public class LoadingDialog extends Dialog{
	
	String message;
	TextView messageView;
	GifView loadingView;
	public LoadingDialog(Context context, String message) {
		super(context,R.style.Dialog_bocop);
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_feedback);
		messageView = (TextView)findViewById(R.id.text);
		messageView.setText(message);
		loadingView = (GifView)findViewById(R.id.loading);
		loadingView.setMovieResource( R.mipmap.blue );
	}

}
