/*
 * Moves the pages of a horizontally laid-out ViewPager into a vertical column and hides pages that
 * are off screen.
 */
package com.raldanex.shoppingguide.page.index.category1.widget.vertical;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 把横向排列的页面移到竖直方向; 不在屏幕内的页面隐藏
 */
public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // position is the page's offset from the current page in page units; at -1 or below, or at
        // 1 or above, the page is fully away and is made invisible.
        page.setVisibility(position <= -1 || position >= 1 ? View.INVISIBLE : View.VISIBLE);
        // Shifting by -position widths cancels the horizontal layout and shifting by position
        // heights stacks pages vertically; e.g. position 0.5 moves a page half a width left and
        // half a height down.
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(page.getHeight() * position);
    }
}
