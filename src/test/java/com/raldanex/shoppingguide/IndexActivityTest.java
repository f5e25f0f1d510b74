package com.raldanex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;

import java.util.List;

public class IndexActivityTest extends AppTest {

    @Test
    public void switchesThroughTheSixTabsOneAtATime() {
        IndexActivity activity = startIndex();
        for (int tab = 5; tab >= 0; tab--) {
            activity.selectTab(tab);
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            int shown = 0;
            for (Fragment fragment : fragments) {
                if (!fragment.isHidden()) {
                    shown++;
                }
            }
            assertEquals(1, shown);
            assertEquals(tab, activity.getCurrentTab());
        }
        assertEquals(6, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void keysGoToTheCurrentTabsHandler() {
        IndexActivity activity = startIndex();
        KeyEvent menu = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
        activity.selectTab(IndexActivity.TAB_PERSONAL);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, menu));
        activity.selectTab(IndexActivity.TAB_CATEGORY);
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, menu));
        activity.selectTab(IndexActivity.TAB_NINE);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
