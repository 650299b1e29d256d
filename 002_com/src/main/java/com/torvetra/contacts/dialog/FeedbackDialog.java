/*
 * Dialog that shows a given message beside a GifView playing the blue mipmap animation, using the
 * Dialog_bocop style; the text is stored at construction and both views are filled in onCreate.
 */
package com.torvetra.contacts.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.torvetra.contacts.R;

public class FeedbackDialog extends Dialog  {

	String content;
	TextView text;
	GifView gifView;

	public FeedbackDialog(Context context, String content) {
		super(context, R.style.Dialog_bocop);
		this.content = content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_feedback);
		text = (TextView) findViewById(R.id.text);
		text.setText(content);
		gifView=(GifView) findViewById(R.id.loading);
		gifView.setMovieResource(R.mipmap.blue);
	}
}
