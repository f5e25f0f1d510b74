/*
 * Gives the favourites presenter the page's host activity and its views. These are the manage
 * toggle, the select-all and select-invalid rows with their checkboxes and counts, and the delete
 * button. They also include the list with its pull-to-refresh layout and the error, loading and
 * not-logged-in panels.
 */
package com.raldanex.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 收藏页View
 */
public interface CollectView {

    Activity getHostActivity();

    LinearLayout getCollectManageLayout();

    TextView getCollectManageText();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCbxLayout();

    CheckBox getCheckboxCollectAll();

    TextView getCollectAllRemind();

    TextView getCollectAllBracketLeft();

    TextView getCollectAllNum();

    TextView getCollectAllBracketRight();

    LinearLayout getInvalidBaseLayout();

    LinearLayout getInvalidCbxLayout();

    CheckBox getCheckboxCollectInvalid();

    TextView getCollectInvalidRemind();

    TextView getCollectInvalidBracketLeft();

    TextView getCollectInvalidNum();

    TextView getCollectInvalidBracketRight();

    LinearLayout getCollectDeleteLayout();

    RecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    /**
     * CollectPresenterImpl treats null here as the page being gone and then stops touching the
     * views.
     */
    LinearLayout getLoadingLayout();

    TextView getLoadingMessageView();

    LinearLayout getNotLoginLayout();
}
