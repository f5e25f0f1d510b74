/*
 * Tracks one pointer from its down event. On each move, it lets the standard interception run only
 * when the drag has passed the touch slop along an axis the layout manager can scroll. Down,
 * pointer-down and every other action go straight to RecyclerView, and so does a move once the
 * list is already dragging.
 */
package com.raldanex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A RecyclerView that only takes over a drag that goes along its own scroll direction. A vertical
 * list inside a ViewPager thus leaves sideways swipes to the pager (and to horizontal children),
 * instead of grabbing every slightly slanted drag.
 */
public class BetterRecyclerView extends RecyclerView {

    private final int touchSlop;
    private int scrollPointerId = -1;
    private int initialTouchX;
    private int initialTouchY;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        int actionIndex = e.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                scrollPointerId = e.getPointerId(0);
                // Down and move positions are rounded the same way, so dx and dy compare like with
                // like.
                initialTouchX = Math.round(e.getX() + 0.5f);
                initialTouchY = Math.round(e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger becomes the tracked pointer and restarts the distance from its own
                // position.
                scrollPointerId = e.getPointerId(actionIndex);
                initialTouchX = Math.round(e.getX(actionIndex) + 0.5f);
                initialTouchY = Math.round(e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE: {
                int index = e.findPointerIndex(scrollPointerId);
                // The tracked pointer is no longer in the event, so this move is left alone.
                if (index < 0) {
                    return false;
                }
                int dx = Math.round(e.getX(index) + 0.5f) - initialTouchX;
                int dy = Math.round(e.getY(index) + 0.5f) - initialTouchY;
                if (getScrollState() != SCROLL_STATE_DRAGGING && getLayoutManager() != null) {
                    boolean canH = getLayoutManager().canScrollHorizontally();
                    boolean canV = getLayoutManager().canScrollVertically();
                    boolean start = false;
                    // Example with a vertical-only list and slop 16: dx 30, dy 10 fails both
                    // tests, so the move is not intercepted and the pager can take it. dx 10, dy
                    // 30 passes the vertical test.
                    if (canH && Math.abs(dx) > touchSlop && (Math.abs(dx) >= Math.abs(dy) || canV)) {
                        start = true;
                    }
                    if (canV && Math.abs(dy) > touchSlop && (Math.abs(dy) >= Math.abs(dx) || canH)) {
                        start = true;
                    }
                    return start && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
            }
            default:
                return super.onInterceptTouchEvent(e);
        }
    }
}
