/*
 * Decodes a GIF resource into a Movie and draws the frame for the current time on each onDraw,
 * asking for the next frame until paused. Time runs from movieStart; pausing freezes currentTime,
 * and resuming moves movieStart back so playback continues from that frame. When no Movie can be
 * decoded, the ImageView measures and draws as usual.
 */
package cn.com.obrafen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * An ImageView that plays an animated GIF resource (setMovieResource) and can be paused; images
 * set the usual ImageView ways, and resources that are no GIF, show still.
 */
public class GifView extends ImageView {
    private Movie movie;
    private long movieStart;
    private int currentTime;
    private boolean paused;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovieResource(int resId) {
        movie = null;
        try (InputStream in = getResources().openRawResource(resId)) {
            movie = Movie.decodeStream(in);
        } catch (Exception e) {
            // not a readable stream (e.g. an XML drawable): shown as a still image below
        }
        // Read as movie == null || (duration <= 0 && width <= 0): a Movie with neither length nor
        // size falls back to a still image.
        if (movie == null || movie.duration() <= 0 && movie.width() <= 0) {
            movie = null;
            setImageResource(resId);
        }
        // Zero marks "not started", so the next draw sets the clock and plays from frame 0.
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    public void setPaused(boolean paused) {
        // Example: paused at currentTime 300 and resumed at uptime 10000, movieStart becomes 9700,
        // so the next draw shows time 300.
        this.paused = paused;
        if (!paused) {
            // Resumes from the frame it was paused on.
            movieStart = SystemClock.uptimeMillis() - currentTime;
        }
        invalidate();
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // resolveSize uses the movie's own size unless the parent's spec limits or fixes it.
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        if (!paused) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            // A duration of 0 is treated as 1000 ms, so the modulo never divides by zero.
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            currentTime = (int) ((now - movieStart) % duration);
        }
        movie.setTime(currentTime);
        canvas.save();
        // Stretches the frame to fill the view on each axis separately, so the aspect ratio is not
        // kept; Math.max(1, ...) avoids dividing by zero.
        canvas.scale((float) getWidth() / Math.max(1, movie.width()), (float) getHeight() / Math.max(1, movie.height()));
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (!paused) {
            // Schedules the next frame for the next display refresh; a paused view draws once and
            // stops.
            postInvalidateOnAnimation();
        }
    }
}
