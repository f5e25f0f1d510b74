// Stand-in for com.cunoraz.gifview.library's GifView, written for this project
// (the original library is not served by any registry). Only setGifResource(int) is called.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a resource: played as an animated GIF when android.graphics.Movie can decode it, otherwise
 * drawn as a still drawable. The picture is scaled to fit inside the padding, keeping its aspect
 * ratio, and centred.
 */
@SuppressWarnings("deprecation")
public class GifView extends View {

    private Movie movie;
    private long movieStart;
    private Drawable drawable;

    /**
     * Only the (Context, AttributeSet) constructor exists, and the attribute set is only passed on
     * to View, so a GIF named in the layout XML is not shown until setGifResource is called. The
     * library's GifView reads its own gif and paused attributes from that set and offers play and
     * pause. In this stub, once setGifResource starts a GIF, it keeps looping and cannot be
     * paused.
     */
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the resource {@code resId} (a GIF plays in a loop). */
    public void setGifResource(int resId) {
        if (drawable != null) {
            drawable.setCallback(null);
        }
        movie = decodeMovie(resId);
        movieStart = 0L;
        drawable = null;
        if (movie != null) {
            // Movie drawing is not supported on every hardware-accelerated canvas.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        } else {
            drawable = getResources().getDrawable(resId);
            drawable.setCallback(this);
        }
        requestLayout();
        invalidate();
    }

    private Movie decodeMovie(int resId) {
        InputStream in = getResources().openRawResource(resId);
        try {
            Movie decoded = Movie.decodeStream(in);
            if (decoded != null && decoded.width() > 0 && decoded.height() > 0) {
                return decoded;
            }
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing was written; the stream is done with either way
            }
        }
    }

    private int contentWidth() {
        if (movie != null) {
            return movie.width();
        }
        return drawable == null ? 0 : Math.max(0, drawable.getIntrinsicWidth());
    }

    private int contentHeight() {
        if (movie != null) {
            return movie.height();
        }
        return drawable == null ? 0 : Math.max(0, drawable.getIntrinsicHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = contentWidth() + getPaddingLeft() + getPaddingRight();
        int height = contentHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(
                resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int availWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (availWidth <= 0 || availHeight <= 0) {
            return;
        }
        if (movie != null) {
            drawMovieFrame(canvas, availWidth, availHeight);
        } else if (drawable != null) {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            if (w <= 0 || h <= 0) {
                drawable.setBounds(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + availWidth, getPaddingTop() + availHeight);
            } else {
                float scale = Math.min(availWidth / (float) w, availHeight / (float) h);
                int dw = Math.round(w * scale);
                int dh = Math.round(h * scale);
                int left = getPaddingLeft() + (availWidth - dw) / 2;
                int top = getPaddingTop() + (availHeight - dh) / 2;
                drawable.setBounds(left, top, left + dw, top + dh);
            }
            drawable.draw(canvas);
        }
    }

    private void drawMovieFrame(Canvas canvas, int availWidth, int availHeight) {
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0L) {
            movieStart = now;
        }
        int duration = movie.duration();
        movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);

        float scale = Math.min(availWidth / (float) movie.width(), availHeight / (float) movie.height());
        float left = getPaddingLeft() + (availWidth - movie.width() * scale) / 2f;
        float top = getPaddingTop() + (availHeight - movie.height() * scale) / 2f;
        int saved = canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0f, 0f);
        canvas.restoreToCount(saved);

        if (duration > 0) {
            invalidate(); // next frame
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }
}
