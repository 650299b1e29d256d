/*
 * GuideTipBuilder passes this along with each hole to the RectangleStyle draw call.
 */
package app.util;

/**
 * 高亮区域的圆角半径（px）
 */
public class CornerRadiusStyle {

    final float radius;

    public CornerRadiusStyle(float radius) {
        this.radius = radius;
    }
}
