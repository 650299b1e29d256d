/*
 * Plays a Movie decoded from a raw resource, stretched to the view's size, and redraws itself
 * while visible so the frames advance. The position played is the uptime since the first drawn
 * frame, modulo the movie's duration.
 */
package com.torvetra.importapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays an animated GIF resource, scaled to the view, for as long as the view is shown.
 */
public class GifView extends View {

    private Movie mMovie;
    private long mMovieStart;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Movie draws only in software
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int movieResId) {
        mMovie = Movie.decodeStream(getResources().openRawResource(movieResId));
        // Resetting the start makes a new movie begin from its first frame on the next draw.
        mMovieStart = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before setMovieResource, or for a movie that failed to decode or has no
        // size.
        if (mMovie == null || mMovie.width() <= 0 || mMovie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mMovieStart == 0) {
            mMovieStart = now;
        }
        int duration = mMovie.duration();
        // For example, with a duration of 1000 ms, 2500 ms after start plays the frame at 500; a
        // zero duration always plays frame 0.
        mMovie.setTime(duration > 0 ? (int) ((now - mMovieStart) % duration) : 0);
        canvas.save();
        // Width and height scale separately, so the movie's aspect ratio is not kept.
        canvas.scale((float) getWidth() / mMovie.width(), (float) getHeight() / mMovie.height());
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
        if (getVisibility() == View.VISIBLE) {
            // Each draw schedules the next while visible; a hidden view stops the loop.
            invalidate();
        }
    }
}
