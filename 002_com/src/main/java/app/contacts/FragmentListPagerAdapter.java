/*
 * Serves a fixed list of fragments to a ViewPager by position, with the page count equal to the
 * list size. getItem returns null when the list is empty.
 */
package app.contacts;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> items;

    public FragmentListPagerAdapter(FragmentManager pagerhost, List<Fragment> list) {
        super(pagerhost);
        items = list;
    }

    public Fragment getItem(int i) {
        if (items.size() == 0) {
            return null;
        } else {
            return items.get(i);
        }
    }

    public int getCount() {
        return items.size();
    }
}
