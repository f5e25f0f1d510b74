/*
 * Checks IndexActivity's tab host under Robolectric in three ways: selecting a tab keeps exactly
 * one fragment visible, key events go to the handler of the current tab, and destroying the
 * activity clears the static references that tab fragments keep to views and presenters. Each test
 * starts its own activity. The last test builds its activity through a controller so it can drive
 * pause, stop and destroy itself.
 */
package com.raldanex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.raldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.raldanex.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.raldanex.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.raldanex.shoppingguide.page.index.rushbuy.IndexDdqNewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

public class IndexActivityTest extends AppTest {

    @Test
    public void switchesThroughTheSixTabsOneAtATime() {
        IndexActivity activity = startIndex();
        // Walks the tabs from 5 down to 0, so every tab fragment is created on the way. The final
        // size check of 6 relies on each tab adding one fragment and on none being removed when it
        // is hidden again.
        for (int tab = 5; tab >= 0; tab--) {
            activity.selectTab(tab);
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            int shown = 0;
            for (Fragment fragment : fragments) {
                if (!fragment.isHidden()) {
                    shown++;
                }
            }
            // Exactly one non-hidden fragment means a switch hides the previous tab instead of
            // leaving it shown.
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
        // The personal tab consumes the menu key (true) and the category tab does not (false), so
        // the result depends on which tab is current.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, menu));
        activity.selectTab(IndexActivity.TAB_CATEGORY);
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, menu));
        activity.selectTab(IndexActivity.TAB_NINE);
        // Back is sent as a down and up pair, as a real key press would be. The assertion then
        // needs the activity to be finishing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /**
     * Reads a private static field by reflection, for fields the fragment classes expose no getter
     * for. Passing null to get works only because the field is static.
     */
    private static Object staticField(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    @Test
    public void closedIndexLeavesNoTabViewsInStaticFields() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        // Selecting every tab ensures that all fragments which fill static fields exist before the
        // checks.
        for (int tab = 0; tab < 6; tab++) {
            controller.get().selectTab(tab);
        }
        assertNotNull(IndexHomeNewFragment.getFloatBtn());
        assertNotNull(staticField(IndexCategoryPro1Fg.class, "activity"));
        assertNotNull(IndexDdqNewFragment.getAppBarLayout());

        // After destroy each static reference must be null again. Otherwise views of a closed
        // activity would stay reachable through the classes.
        controller.pause().stop().destroy();
        assertNull(IndexHomeNewFragment.getPresenter());
        assertNull(IndexHomeNewFragment.getFloatBtn());
        assertNull(staticField(IndexCategoryPro1Fg.class, "activity"));
        assertNull(staticField(IndexCategoryPro1Fg.class, "viewPager"));
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexDdqNewFragment.getFloatBtnLayout());
    }
}
