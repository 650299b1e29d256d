/*
 * Feeds a ViewPager one ImageView per drawable id. The page view itself serves as the page key,
 * which is why isViewFromObject compares by identity and destroyItem can remove the object
 * directly.
 */
package app.util;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 导航页：每张图片一页
 */
public class GuidePagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<Integer> images;

    public GuidePagerAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page gets a new ImageView with no reuse; FIT_XY stretches the image to fill the
        // page without keeping its aspect ratio.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(images.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
