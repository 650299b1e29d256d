/*
 * Collects target views, each with a tip layout and hole styles, through chained setters. show
 * then lays one full-size overlay over the anchor's root view. Each target's rectangle is measured
 * in window coordinates relative to that root and drawn as a cleared hole in a dimmed background.
 * Each tip layout is placed with its top-left corner at the hole's bottom-left corner. remove
 * detaches the overlay; a tap on the overlay also removes it, but only when both autoRemove and
 * intercept are on.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * 引导蒙层：在锚点所在窗口上盖一层半透明蒙层，挖出目标控件，并在它下面显示提示布局
 */
public class GuideTipBuilder {

    private final Activity activity;
    private boolean autoRemove;
    private boolean intercept;
    private View anchor;
    /**
     * Each entry is {target view, tip layout id, CornerRadiusStyle, RectangleStyle}, and show
     * reads them by index.
     */
    private final ArrayList<Object[]> tips = new ArrayList<Object[]>();
    private TipLayer layer;

    public GuideTipBuilder(Activity activity) {
        this.activity = activity;
    }

    public GuideTipBuilder setAutoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public GuideTipBuilder setIntercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public GuideTipBuilder setAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public GuideTipBuilder addTip(int viewId, int tipLayoutId, CornerRadiusStyle corner, RectangleStyle style) {
        // The target is looked up at this point, so the view must already exist in the activity's
        // layout when addTip is called.
        tips.add(new Object[]{activity.findViewById(viewId), tipLayoutId, corner, style});
        return this;
    }

    public void show() {
        // The anchor must be set before show is called, and its root view must be a ViewGroup.
        final ViewGroup root = (ViewGroup) anchor.getRootView();
        layer = new TipLayer(activity);
        int[] origin = new int[2];
        root.getLocationInWindow(origin);
        for (Object[] tip : tips) {
            View target = (View) tip[0];
            int[] location = new int[2];
            target.getLocationInWindow(location);
            // Example: with the root at window (0,50) and a 100x40 target at (20,150), the hole is
            // (20,100)-(120,140) and the tip goes at left 20, top 140.
            RectF rect = new RectF(location[0] - origin[0], location[1] - origin[1],
                    location[0] - origin[0] + target.getWidth(), location[1] - origin[1] + target.getHeight());
            layer.holes.add(new Object[]{rect, tip[2], tip[3]});
            View tipView = LayoutInflater.from(activity).inflate((Integer) tip[1], layer, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) rect.left;
            params.topMargin = (int) rect.bottom;
            layer.addView(tipView, params);
        }
        // setOnClickListener makes the layer clickable, so the setClickable(intercept) call has to
        // come after it. With intercept off, the layer receives no clicks and autoRemove never
        // fires.
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoRemove) {
                    remove();
                }
            }
        });
        // 拦截时蒙层吃掉触摸，否则触摸落到下面的界面
        layer.setClickable(intercept);
        root.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        // Does nothing if show was never called or the layer has already been detached.
        if (layer != null && layer.getParent() != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
    }

    private class TipLayer extends FrameLayout {

        private final ArrayList<Object[]> holes = new ArrayList<Object[]>();
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        TipLayer(Context context) {
            super(context);
            // FrameLayout skips onDraw by default; without this line, the dim and the holes would
            // not be painted.
            setWillNotDraw(false);
            // A software layer gives the overlay its own bitmap, so the CLEAR paint erases to
            // transparency and the screen below shows through the holes.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // An alpha of 0xaa is 170 out of 255, about two-thirds dark. Child tip views are drawn
            // after onDraw, so they stay above the dim.
            canvas.drawColor(Color.argb(0xaa, 0, 0, 0));
            for (Object[] hole : holes) {
                ((RectangleStyle) hole[2]).draw(canvas, (RectF) hole[0], (CornerRadiusStyle) hole[1], clear);
            }
        }
    }
}
