/*
 * Keeps two tab labels in step with a two-page ViewPager: the selected page's label turns white
 * and the other takes the normal title color. An optional TabSelectListener hears the selected
 * index, also when selectTab is called directly.
 */
package app.contacts;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.torvetra.contacts.R;

public class TabColorPageListener implements ViewPager.OnPageChangeListener {

	private Context context;
	private int[] tabIndexes = new int[] { 0, 1 };
	TabSelectListener listener;
	private TextView tab1;
	private TextView tab2;

	/**
	 * Only the first two labels are used; fewer than two throws ArrayIndexOutOfBoundsException.
	 */
	public TabColorPageListener(Context context, TextView... tabs) {
		this.context = context;
		this.tab1 = tabs[0];
		this.tab2 = tabs[1];
	}

	public void onPageSelected(int position) {
		switch (position) {
		default:
			return;
		case 0:
			selectTab(this.tabIndexes[0]);
			return;
		// Case 1 falls out of the switch to select the second tab; positions other than 0 and 1
		// return without change.
		case 1:
		}
		selectTab(this.tabIndexes[1]);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	public void onPageScrollStateChanged(int state) {

	}

	public void setListener(TabSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Indexes other than the two in tabIndexes change nothing and notify no one.
	 */
	public void selectTab(int index) {
		if (index == this.tabIndexes[0]) {
			tab1.setTextColor(this.context.getResources().getColor(R.color.title_size_color_white));
			tab2.setTextColor(this.context.getResources().getColor(R.color.title_size_color));
			if (this.listener != null)
				this.listener.onTabSelected(this.tabIndexes[0]);
		} else {
			if (index == this.tabIndexes[1]) {
				tab1.setTextColor(this.context.getResources().getColor(R.color.title_size_color));
				tab2.setTextColor(this.context.getResources().getColor(R.color.title_size_color_white));
				if (this.listener != null)
					this.listener.onTabSelected(this.tabIndexes[1]);
			}
		}
	}

	public static abstract interface TabSelectListener {
		public abstract void onTabSelected(int index);
	}
}
