/*
 * Custom surface view that paints a red 200×200 square into an offscreen bitmap and draws that
 * bitmap wherever the finger is dragged. onTouchEvent writes the shared point and calls
 * invalidate, and drawCanvas, an override of BaseSurfaceView, clears its target and draws the
 * cached bitmap at that point.
 */
package com.torvetra.torvetra_private_space.boot.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class TextView extends BaseSurfaceView {

    Paint paint = new Paint();
    Point point = new Point();
    Bitmap drawCache = null;
    Canvas canvasBuff = null;
    Button button;

    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDraw(Canvas canvas) {

    }
    public void init(Context context) {
        super.init();
    }


    @Override
    public void drawCanvas(Canvas canvas) {
        // The cache is sized once, at the first draw, so the view must be laid out first:
        // createBitmap rejects a zero width or height, and a later size change keeps the first
        // size.
        if (drawCache == null) {
            drawCache = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            canvasBuff = new Canvas(drawCache);
        }
        paint.setColor(Color.RED);
        canvasBuff.drawRect(0, 0, 200, 200, paint);
        // Clearing first removes the square drawn at the previous point, so only one copy shows.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(drawCache, point.x,point.y, new Paint());
    }


    /**
     * Returns true for every action so the view keeps receiving the gesture; only ACTION_MOVE
     * moves the square.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_MOVE:{
                point.x = event.getX();
                point.y = event.getY();
                invalidate();
                break;
            }
        }
        return true;
    }
}
