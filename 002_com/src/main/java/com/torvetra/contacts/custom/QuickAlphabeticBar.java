/*
 * Draws the 27 labels evenly down the view and turns a touch height into one label. It looks that
 * label up in the map from setAlphaIndexer and scrolls the list from setListView to that position.
 * Touches do nothing until both have been set, and until init runs the labels are drawn at the
 * Paint default text size.
 */
package com.torvetra.contacts.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.HashMap;

/**
 * Index bar of #, A-Z beside the contact list: touching a letter moves the list to the first
 * contact filed under it.
 */
public class QuickAlphabeticBar extends View {
	private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ListView listView;
	private HashMap<String, Integer> alphaIndexer;

	public QuickAlphabeticBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void init(Activity activity) {
		paint.setTextSize(12 * activity.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public void setAlphaIndexer(HashMap<String, Integer> alphaIndexer) {
		this.alphaIndexer = alphaIndexer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each label gets an equal slot, with its baseline at the slot bottom minus the descent:
		// on a 540 px view a slot is 20 px, so 'A' sits at 40 minus the descent.
		float height = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(LETTERS[i], getWidth() / 2f, height * (i + 1) - paint.descent(), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// At y=100 on a 540 px view, 100/540*27 = 5.0, so index 5 is 'E'. A y just above the top
		// truncates toward 0 and still picks '#', while a y past the bottom gives 27 or more and
		// is ignored.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (index >= 0 && index < LETTERS.length && alphaIndexer != null && listView != null) {
			Integer position = alphaIndexer.get(LETTERS[index]);
			// A letter with no entry in the map leaves the list where it is.
			if (position != null) {
				listView.setSelection(position);
			}
		}
		// Returning true for every event, the down included, keeps the later moves of the same
		// gesture coming to this view.
		return true;
	}
}
