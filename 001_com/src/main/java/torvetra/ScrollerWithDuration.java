/*
 * A Scroller in which every scroll runs for one fixed duration, 1500 ms unless setDuration changes
 * it. Both startScroll overloads pass the field to the base class, so the duration argument of the
 * five-argument form is ignored.
 */
package torvetra;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScrollerWithDuration extends Scroller {

    private int duration = 1500;

    public ScrollerWithDuration(Context context) {
        super(context);
    }

    public ScrollerWithDuration(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

}
