package com.torvetra.torvetra_private_space.boot.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface view that draws its frame with {@link #drawCanvas(Canvas)} when the surface appears or
 * changes, and on each invalidate.
 */
public abstract class BaseSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public BaseSurfaceView(Context context) {
        super(context);
        init();
    }

    public BaseSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BaseSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {
        getHolder().addCallback(this);
    }

    public abstract void drawCanvas(Canvas canvas);

    private void drawFrame() {
        SurfaceHolder holder = getHolder();
        Canvas canvas = holder == null ? null : holder.lockCanvas();
        if (canvas != null) {
            drawCanvas(canvas);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
        drawFrame();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawFrame();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        drawFrame();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
