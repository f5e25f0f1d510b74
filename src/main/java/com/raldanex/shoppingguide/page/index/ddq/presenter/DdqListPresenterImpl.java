/*
 * Flash-sale variant of the shared round goods list presenter. It hands the view's floating-button
 * and empty-list layouts to the base class. It turns each last-visible position into an update of
 * the floating button. Loading and scroll wiring come from RoundGoodsListPresenter.
 */
package com.raldanex.shoppingguide.page.index.ddq.presenter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.page.index.rushbuy.DdqListView;

public class DdqListPresenterImpl extends RoundGoodsListPresenter implements DdqListPresenter {

    private final DdqListView view;

    public DdqListPresenterImpl(DdqListView view) {
        // The route string is sent with every load request the base class makes.
        super(view, "ddq/goods");
        this.view = view;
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
        return view.getEmptyLayout();
    }

    @Override
    public void updatePosition(int position) {
        LinearLayout numLayout = view.getFloatNumLayout();
        // Nothing is updated until initList has created the adapter, or while the view has no
        // number layout.
        if (adapter != null && numLayout != null) {
            FloatBtnHelper.update(view.getFloatBtnLayout(),
                    (TextView) numLayout.findViewById(R.id.tv_float_btn_num_current),
                    (TextView) numLayout.findViewById(R.id.tv_float_btn_num_total),
                    position, adapter.getGoodsCount(), view.getRecyclerView(), view.getAppBarLayout());
        }
    }
}
