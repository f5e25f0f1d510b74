// Stand-in for com.aspsine.swipetoloadlayout's SwipeToLoadLayout, written for this project
// (the original library is not served by any registry). Only what the app calls is here:
// hosting the swipe_target child, pull-down-to-refresh, setRefreshing, setRefreshEnabled and
// setOnRefreshListener. It draws no header; the target follows the finger while pulled.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private static final int INVALID_POINTER = -1;
    /** The target moves by this fraction of the finger's movement. */
    private static final float DRAG_RATE = 0.5f;
    /** How far (dp) the target must be pulled down for a release to start a refresh. */
    private static final float REFRESH_DISTANCE_DP = 64f;
    private static final long RETURN_DURATION_MS = 200L;

    private final int touchSlop;
    private final float refreshDistance;

    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;

    private boolean dragging;
    private int activePointerId = INVALID_POINTER;
    private float downY;
    private float dragStartY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = REFRESH_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** When false, pull-down gestures no longer start a refresh (setRefreshing(true) still does). */
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        if (!enabled && dragging) {
            finishDrag(false);
        }
    }

    /**
     * true starts a refresh and calls {@link OnRefreshListener#onRefresh()} (once, if not already
     * refreshing); false ends it, so the next pull can refresh again.
     */
    public void setRefreshing(boolean refresh) {
        if (refresh == refreshing) {
            return;
        }
        refreshing = refresh;
        // This stub calls the listener at once, inside this call; the library first scrolls its
        // header to the refreshing position and calls onRefresh only when that scroll ends.
        if (refresh && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    // ---------------------------------------------------------------- target & layout

    /** The direct child with id "swipe_target", else the first child. */
    private View getTarget() {
        int count = getChildCount();
        if (count == 0) {
            return null;
        }
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        if (id != 0) {
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getId() == id) {
                    return child;
                }
            }
        }
        return getChildAt(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int maxWidth = 0;
        int maxHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = resolveSize(Math.max(maxWidth + paddingH, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(maxHeight + paddingV, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        // Every child fills the content area.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = Math.max(0, width - paddingH - lp.leftMargin - lp.rightMargin);
            int childHeight = Math.max(0, height - paddingV - lp.topMargin - lp.bottomMargin);
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    // ---------------------------------------------------------------- pull-down gesture

    private boolean canPull() {
        View target = getTarget();
        return isEnabled() && refreshEnabled && !refreshing && target != null
                && !target.canScrollVertically(-1);
    }

    private void onDown(MotionEvent ev) {
        activePointerId = ev.getPointerId(0);
        downY = ev.getY(0);
        dragging = false;
    }

    /** Starts dragging once the active pointer has moved down past the touch slop. */
    private void startDragIfPulled(MotionEvent ev) {
        int index = ev.findPointerIndex(activePointerId);
        if (index < 0) {
            return;
        }
        if (ev.getY(index) - downY > touchSlop && canPull()) {
            dragging = true;
            dragStartY = downY + touchSlop;
        }
    }

    /** When the active pointer goes up, follow another one without a jump. */
    private void onSecondaryPointerUp(MotionEvent ev) {
        int upIndex = ev.getActionIndex();
        if (ev.getPointerId(upIndex) != activePointerId) {
            return;
        }
        int newIndex = upIndex == 0 ? 1 : 0;
        float shift = ev.getY(newIndex) - ev.getY(upIndex);
        downY += shift;
        dragStartY += shift;
        activePointerId = ev.getPointerId(newIndex);
    }

    private void finishDrag(boolean startRefresh) {
        dragging = false;
        activePointerId = INVALID_POINTER;
        View target = getTarget();
        if (target != null) {
            target.animate().translationY(0f).setDuration(RETURN_DURATION_MS).start();
        }
        if (startRefresh) {
            setRefreshing(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                activePointerId = INVALID_POINTER;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                // Keep receiving the gesture only if it could become a pull.
                return canPull();
            case MotionEvent.ACTION_MOVE: {
                if (!dragging) {
                    startDragIfPulled(ev);
                }
                View target = getTarget();
                if (dragging && target != null) {
                    target.setTranslationY(pullDistance(ev));
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                return true;
            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    finishDrag(pullDistance(ev) >= refreshDistance && canRefreshNow());
                } else {
                    activePointerId = INVALID_POINTER;
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    finishDrag(false);
                }
                activePointerId = INVALID_POINTER;
                return true;
            default:
                return true;
        }
    }

    /** How far the target is pulled down for the active pointer's position in {@code ev}. */
    private float pullDistance(MotionEvent ev) {
        int index = ev.findPointerIndex(activePointerId);
        if (index < 0) {
            return 0f;
        }
        return Math.max(0f, (ev.getY(index) - dragStartY) * DRAG_RATE);
    }

    /** A release still starts a refresh only if pulls are allowed at that moment. */
    private boolean canRefreshNow() {
        return isEnabled() && refreshEnabled && !refreshing;
    }
}
