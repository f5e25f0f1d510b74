/*
 * Stores a corner radius and, in onDraw, clips the canvas to a rounded rectangle the size of the
 * view before letting ImageView draw the picture.
 */
package com.raldanex.shoppingguide.ui.widget.pic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that can round its corners: {@link #setAllRadius(float)} gives all four corners the
 * same radius (in pixels), and the picture is clipped to that rounded rectangle.
 */
public class UImageView extends ImageView {

    private float radius = 0f;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public UImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rounds all four corners with the given radius in pixels; 0 draws square corners.
     */
    public void setAllRadius(float radius) {
        // Negative radii are clamped, e.g. -4 becomes 0, which selects the unclipped branch in
        // onDraw.
        this.radius = Math.max(0f, radius);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip affects only what ImageView draws in onDraw; a background is drawn earlier and
        // stays square.
        if (radius > 0f && getWidth() > 0 && getHeight() > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            // Saving and restoring to the count keeps the clip from applying to anything drawn
            // after this view's content.
            int save = canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.onDraw(canvas);
        }
    }
}
