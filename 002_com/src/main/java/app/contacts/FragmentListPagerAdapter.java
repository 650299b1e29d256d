package app.contacts;

import java.util.List;

public class FragmentListPagerAdapter extends PagerAdapterBase {

    List<BaseFragment> items;

    public FragmentListPagerAdapter(PagerHost pagerhost, List<BaseFragment> list) {
        super(pagerhost);
        items = list;
    }

    /**
     * Returns null only when the list is empty; any other out-of-range index still throws.
     */
    public BaseFragment getItem(int i) {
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
