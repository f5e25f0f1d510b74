/*
 * Makes a ViewPager page vertically. Touch coordinates are swapped before the standard horizontal
 * paging code sees them, and the page transformer moves each page into a vertical column. The
 * transformer is kept so onLayout can place pages that were laid out without any scroll.
 * canScrollVertically reports remaining vertical room to parents, using the visible children and
 * the pager's own paging range.
 */
package com.raldanex.shoppingguide.page.index.category1.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 竖直翻页的 ViewPager: 触摸事件交换横纵坐标, 页面由 VerticalPageTransformer 竖直摆放
 */
public class XVerticalViewPager extends ViewPager {

    /**
     * Copy of the transformer passed to setPageTransformer, used by onLayout.
     */
    private PageTransformer transformer;

    public XVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        super.setPageTransformer(reverseDrawingOrder, transformer);
        this.transformer = transformer;
    }

    /**
     * ViewPager 只在滚动时摆放页面, 新加入的页面布局后再摆放一次
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // E.g. width 1080 with no padding and scrollX 1080: a child at left 2160 gets position
        // (2160 - 1080) / 1080 = 1.0, the page just below.
        int clientWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Skipped before measurement, while the width is zero, which avoids dividing by it.
        if (transformer != null && clientWidth > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                transformer.transformPage(getChildAt(i),
                        (float) (getChildAt(i).getLeft() - getPaddingLeft() - getScrollX()) / clientWidth);
            }
        }
    }

    /**
     * 竖直方向还能滚动: 当前页自己能滚, 或前后还有页面 (外层的下拉刷新只在不能上滚时开始)
     */
    @Override
    public boolean canScrollVertically(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            // Only visible children count, which are the pages the transformer keeps on screen.
            if (getChildAt(i).getVisibility() == VISIBLE && getChildAt(i).canScrollVertically(direction)) {
                return true;
            }
        }
        // The horizontal check stands for vertical paging, because pages are laid out horizontally
        // and only moved by the transformer.
        return canScrollHorizontally(direction);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Scales each coordinate onto the other axis; e.g. in a 1000x2000 view, a touch at x=100,
        // y=500 becomes x=250, y=200, so a vertical drag reads as a horizontal one.
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping a second time restores the original coordinates, because the same event goes on
        // to the children when the pager does not intercept.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
