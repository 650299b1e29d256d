/*
 * Fills the target's rectangle on the canvas with rounded corners, using corner.radius for both
 * the x and y radius.
 */
package app.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 矩形高亮：在蒙层上挖出目标控件所占的矩形
 */
public class RectangleStyle {

    void draw(Canvas canvas, RectF rect, CornerRadiusStyle corner, Paint paint) {
        canvas.drawRoundRect(rect, corner.radius, corner.radius, paint);
    }
}
