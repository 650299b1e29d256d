/*
 * Shows a small popup of one to three clickable text items and reports which slot was tapped
 * through ItemClickListener. The constructor fills the slots from the given strings, toggle shows
 * or hides the popup, and showing it dims the host activity's window to 0.6 alpha. Every item tap
 * closes the popup, and onDismiss puts the window alpha back to 1, so the dimming and its undo
 * always come as a pair.
 */
package com.torvetra.contacts.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvetra.contacts.R;

public class ContactEditPopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener{
	private TextView firstItem;
	private TextView secondItem;
	private TextView thirdItem;
	private Activity activity;
	private ItemClickListener listener;
	/**
	 * 
	 * @param activity
	 * @param itemStrings 最多3个item 最少一个 
	 */
	public ContactEditPopupWindow(Activity activity, String[] itemStrings) {
		View view = LayoutInflater.from(activity).inflate(R.layout.contact_edit_popu_layout_left, null);
		this.activity = activity;
		firstItem = (TextView) view.findViewById(R.id.popuItem1);
		secondItem = (TextView) view.findViewById(R.id.popuItem2);
		thirdItem = (TextView) view.findViewById(R.id.popuItem3);
		firstItem.setOnClickListener(this);
		secondItem.setOnClickListener(this);
		thirdItem.setOnClickListener(this);
		// The content view is set only inside this branch, so a null array leaves the popup with
		// no content view.
		if (null != itemStrings) {
			int count = itemStrings.length;
			setContentView(view);
			// One string goes to the middle slot and two go to the outer slots with the middle
			// hidden, which keeps the visible items balanced around the centre. Any other length
			// leaves all three views with the text from the layout.
			switch (count) {
			case 1:
				secondItem.setText(itemStrings[0]);
				firstItem.setVisibility(View.GONE);
				thirdItem.setVisibility(View.GONE);
				break;
			case 2:
				firstItem.setText(itemStrings[0]);
				thirdItem.setText(itemStrings[1]);
				secondItem.setVisibility(View.GONE);
				break;
			case 3:
				firstItem.setText(itemStrings[0]);
				secondItem.setText(itemStrings[1]);
				thirdItem.setText(itemStrings[2]);
				break;
			default:
				break;
			}
		}
		setOnDismissListener(this);
		setFocusable(true);
		setOutsideTouchable(true);
		setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// The background drawable works with setFocusable and setOutsideTouchable so that a touch
		// outside the popup closes it.
		setBackgroundDrawable(new BitmapDrawable());
	}
	
	public void toggle(View view, int gravity, int x, int y){
		if (isShowing()) {
			dismiss();
		} else {
			showAtLocation(view, gravity, x, y);
			Window window = activity.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			params.alpha = 0.6f;
			window.setAttributes(params);
		}
	}
	
	public void setListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (null != listener) {
			switch (v.getId()) {
			case R.id.popuItem1:
				listener.onFirstItemClick();
				break;
			case R.id.popuItem2:
				listener.onSecondItemClick();
				break;
			case R.id.popuItem3:
				listener.onThirdItemClick();
				break;
			}
		}
		// The popup closes even when no listener is set, and that close runs onDismiss, which
		// restores the window alpha.
		dismiss();
	}

	@Override
	public void onDismiss() {
		Window window = activity.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.alpha = 1f;
		window.setAttributes(params);
	}
	
	/**
	 * Callbacks follow view slots, not array positions: with two strings, tapping the second one
	 * calls onThirdItemClick.
	 */
	public interface ItemClickListener {
		void onFirstItemClick();
		void onSecondItemClick();
		void onThirdItemClick();
	}
}
