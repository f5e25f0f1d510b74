/*
 * Both jump overloads and toSearch build an Intent and pass it to one start helper. That helper
 * adds FLAG_ACTIVITY_NEW_TASK when the Context is not an Activity, and logs rather than throws
 * when nothing handles the intent. The switch in jump maps each jump type to a target: URL types
 * to an ACTION_VIEW intent, search to SearchActivity through searchIntent, and the list and
 * half-fare types to their activities with title and tag extras. Unknown types return before
 * anything starts.
 */
package com.raldanex.shoppingguide.util.intent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.raldanex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.raldanex.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.raldanex.shoppingguide.page.search1.SearchActivity;
import com.raldanex.shoppingguide.page.rushbuy.HalfFareNewActivity;
import com.raldanex.shoppingguide.util.intent.global.bean.JumpBean;
import com.raldanex.shoppingguide.util.common.LogUtil;

/**
 * Starts app screens by intent; {@link #jump} is the one place that turns a jump type and value
 * from the server's data into a screen.
 */
public class IntentNavigator {

    /** Where the search was started from, e.g. "intent_search_from_normal_start". */
    public static final String EXTRA_SEARCH_FROM = "intent_search_from";
    /** The keyword to put in the search box; may be absent. */
    public static final String EXTRA_SEARCH_KEYWORD = "intent_search_keyword";

    /** Jump types: the value is a goods page URL. */
    public static final int JUMP_GOODS = 1;
    /** The value is a search keyword. */
    public static final int JUMP_SEARCH = 3;
    /** The value is the tag of a gathered goods list; the title goes with it. */
    public static final int JUMP_GOODS_LIST = 4;
    /** The value is a web page URL. */
    public static final int JUMP_WEB = 6;
    /** The half-fare page; the value is its tag, the title goes with it. */
    public static final int JUMP_HALF_FARE = 7;

    private IntentNavigator() {
    }

    public static void jump(Context context, JumpBean jump, String title) {
        // A null bean is ignored; otherwise its type and value go through the switch below with
        // the given title.
        if (jump != null) {
            jump(context, jump.getJump_type(), jump.getJump_value(), title);
        }
    }

    /**
     * Opens the screen the app has for this kind of target; unknown kinds, or no URL, do nothing.
     */
    public static void jump(Context context, int jumpType, String jumpValue, String title) {
        // Every request is logged, including ones the switch then ignores.
        LogUtil.debug("IntentNavigator-jump-->" + jumpType + "_" + jumpValue);
        Intent intent;
        switch (jumpType) {
            case JUMP_GOODS:
            case JUMP_WEB:
                // Only null is rejected; any other text, even "", is parsed and offered to the
                // system.
                if (jumpValue == null) {
                    return;
                }
                // Whatever app handles the URI's scheme answers, such as a browser for an http
                // link.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpValue));
                break;
            case JUMP_SEARCH:
                // Wraps the value in the same bean toSearch takes, so both paths share
                // searchIntent; a null value adds no keyword extra.
                Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
                keyword.setName(jumpValue);
                intent = searchIntent(context, "intent_search_from_jump", keyword);
                break;
            case JUMP_GOODS_LIST:
                intent = new Intent(context, NineGatherGoodsListActivity.class);
                // The extra keys are literal strings, so renaming one here alone changes what the
                // target screen receives.
                intent.putExtra("intent_title", title);
                intent.putExtra("intent_tag", jumpValue);
                break;
            case JUMP_HALF_FARE:
                intent = new Intent(context, HalfFareNewActivity.class);
                intent.putExtra("intent_title", title);
                intent.putExtra("intent_tag", jumpValue);
                break;
            // Unknown types, including 0, end here with nothing started.
            default:
                return;
        }
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a Context that is not an Activity, such as the application,
        // needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.error("IntentNavigator-start-->" + e);
        }
    }

    /**
     * Opens the search screen with the given hot keyword (may be null or have no name).
     */
    public static void toSearch(Activity activity, String from, Goods_Search_Hot_New keyword) {
        // A null activity starts nothing.
        if (activity != null) {
            start(activity, searchIntent(activity, from, keyword));
        }
    }

    private static Intent searchIntent(Context context, String from, Goods_Search_Hot_New keyword) {
        Intent intent = new Intent(context, SearchActivity.class);
        // The source is always put, even when it is null.
        intent.putExtra(EXTRA_SEARCH_FROM, from);
        // With no name the keyword extra is left absent rather than set to null, which matches
        // EXTRA_SEARCH_KEYWORD being optional.
        if (keyword != null && keyword.getName() != null) {
            intent.putExtra(EXTRA_SEARCH_KEYWORD, keyword.getName());
        }
        return intent;
    }
}
