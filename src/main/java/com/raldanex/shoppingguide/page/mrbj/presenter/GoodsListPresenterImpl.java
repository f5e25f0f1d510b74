/*
 * RoundGoodsListPresenter does the loading, given the half-fare goods route. This class only
 * supplies this view's float number, to-top and empty layouts. init just starts the inherited list
 * setup, and both updatePosition and updateFloatBtn end in FloatBtnHelper.update.
 */
package com.raldanex.shoppingguide.page.mrbj.presenter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raldanex.shoppingguide.page.index.ddq.presenter.FloatBtnHelper;
import com.raldanex.shoppingguide.page.index.ddq.presenter.RoundGoodsListPresenter;
import com.raldanex.shoppingguide.page.rushbuy.RushBuyGoodsListView;

public class GoodsListPresenterImpl extends RoundGoodsListPresenter implements GoodsListPresenter {

    private final RushBuyGoodsListView view;

    public GoodsListPresenterImpl(RushBuyGoodsListView view) {
        super(view, "half-fare/goods");
        this.view = view;
    }

    @Override
    public void init() {
        initList();
    }

    @Override
    protected LinearLayout getNumLayout() {
        return view.getFloatNumLayout();
    }

    @Override
    protected LinearLayout getToTopLayout() {
        return view.getFloatToTopLayout();
    }

    @Override
    protected RelativeLayout getEmptyLayout() {
        return view.getEmptyBaseLayout();
    }

    @Override
    public void updatePosition(int position) {
        updateFloatBtn(position);
    }

    @Override
    public void updateFloatBtn(int position) {
        // Does nothing while there is no adapter or the view has no current-number view. The goods
        // count passed on is whatever the adapter holds at that moment.
        if (adapter != null && view.getFloatCurrentNumView() != null) {
            FloatBtnHelper.update(view.getFloatBtnLayout(), view.getFloatCurrentNumView(), view.getFloatTotalNumView(),
                    position, adapter.getGoodsCount(), view.getRecyclerView(), null);
        }
    }
}
