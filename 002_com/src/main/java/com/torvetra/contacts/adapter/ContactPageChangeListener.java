/*
 * Keeps two tab labels in step with a two-page ViewPager. When page 0 or 1 is selected, that
 * page's label gets the white title colour, the other label gets the plain title colour, and a
 * PopupInterface, if one is set, is told the index. Any other position changes nothing.
 */
package com.torvetra.contacts.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.torvetra.contacts.R;

public class ContactPageChangeListener implements ViewPager.OnPageChangeListener {
    private Context mContext;

    private TextView recently;
    private TextView contact;
    /**
     * Page 0 belongs to the recently label and page 1 to the contact label.
     */
    private int[] itemIndex = { 0, 1 };

    /**
     * Only the first two TextViews are used. Passing fewer than two throws
     * ArrayIndexOutOfBoundsException, and any extras are ignored.
     */
    public ContactPageChangeListener(Context context, TextView... tvs) {
        mContext = context;
        this.recently = tvs[0];
        this.contact = tvs[1];
    }



    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    /**
     * This callback is optional. While it is null, only the colours change.
     */
    PopupInterface popupInterface;

    public void setPopupInterface(PopupInterface popupInterface) {
        this.popupInterface = popupInterface;
    }

    public interface PopupInterface {
        public void showFragmentFlag(int typeFlag);

    }
    /**
     * This method is public, so it can also set the tab colours and fire the callback without a
     * page change. An index other than 0 or 1 does nothing.
     */
    public void resetContactItemColor(int index) {
        if (index == itemIndex[0]) {
            recently.setTextColor(mContext.getResources().getColor(R.color.title_size_color_white));
            contact.setTextColor(mContext.getResources().getColor(R.color.title_size_color));
            if (popupInterface!=null){
                popupInterface.showFragmentFlag(itemIndex[0]);
            }
        } else if (index == itemIndex[1]) {
            recently.setTextColor(mContext.getResources().getColor(R.color.title_size_color));
            contact.setTextColor(mContext.getResources().getColor(R.color.title_size_color_white));
            if (popupInterface!=null){
                popupInterface.showFragmentFlag(itemIndex[1]);
            }
        }
    }
    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 map to a tab. Any further page leaves the labels as they were.
        switch (position) {
            case 0:
                resetContactItemColor(itemIndex[0]);
                break;
            case 1:
                resetContactItemColor(itemIndex[1]);
                break;
            default:
                break;
        }
    }
}
