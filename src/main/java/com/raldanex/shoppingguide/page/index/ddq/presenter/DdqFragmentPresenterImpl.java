/*
 * Loads the rush-buy rounds and turns them into pager pages with a round indicator. loadData shows
 * the loading layout, runs the request on an io thread and handles the result on the main thread.
 * On success showRounds builds one IndexDdqNewListFragment per round; on failure the error layout
 * appears, and its button calls loadData again. Both callbacks do nothing when the view returns no
 * pager.
 */
package com.raldanex.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.net.ApiResponse;
import com.raldanex.shoppingguide.model.RushBuyRoundBean;
import com.raldanex.shoppingguide.net.ApiClient;
import com.raldanex.shoppingguide.net.ApiParams;
import com.raldanex.shoppingguide.page.index.rushbuy.DdqFragmentView;
import com.raldanex.shoppingguide.page.index.rushbuy.IndexDdqNewListFragment;
import com.raldanex.shoppingguide.ui.widget.HackyViewPager;
import com.raldanex.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DdqFragmentPresenterImpl implements DdqFragmentPresenter {

    /**
     * The view supplies every widget and the host activity; the presenter keeps no other state, so
     * each loadData starts from scratch.
     */
    private final DdqFragmentView view;

    public DdqFragmentPresenterImpl(DdqFragmentView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Loading is turned on and the error layout off before the request, so a retry from the
        // error button hides the old error.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParams.encode("ddq/rounds"));
        // The request runs on Schedulers.io and both callbacks run on the main thread, where the
        // widgets may be touched.
        ApiClient.create("http://mapi.example/")
                .getRushBuyRounds(ApiParams.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ApiResponse<List<RushBuyRoundBean>>>() {
            @Override
            public void call(ApiResponse<List<RushBuyRoundBean>> response) {
                if (view.getViewPager() != null) {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    // A missing data list is treated as no rounds, which gives an empty pager.
                    showRounds(response.getData() != null ? response.getData() : new ArrayList<RushBuyRoundBean>());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("DdqFragmentPresenterImpl-loadData-->" + throwable);
                if (view.getViewPager() != null) {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    // Each failure sets a new listener that replaces the earlier one, so one tap
                    // starts one reload.
                    view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                }
            }
        });
    }

    /**
     * 每个场次一页, 从正在抢购的场次开始
     */
    private void showRounds(final List<RushBuyRoundBean> rounds) {
        // Status labels from resources, indexed by a round's status in getPageTitle.
        final String[] states = view.getHostActivity().getResources().getStringArray(R.array.ddq_round_status);
        int current = 0;
        // Picks the last round with status 1; if there is none the pager starts at page 0. E.g.
        // statuses 2, 1, 0 start at page 1.
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).getStatus() == 1) {
                current = i;
            }
        }
        HackyViewPager pager = view.getViewPager();
        // Each call installs a new adapter; getItem builds a round's fragment, with its position,
        // only for pages the adapter has no fragment for yet.
        pager.setAdapter(new FragmentPagerAdapter(view.getChildFragmentMgr()) {
            @Override
            public Fragment getItem(int position) {
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                int status = rounds.get(position).getStatus();
                // The title is the round's display text plus a second line with its status label
                // when the status indexes into the array; e.g. with three labels, status 1 adds
                // the second label, while a negative or too-large status adds nothing.
                return rounds.get(position).getRound_show()
                        + (status >= 0 && status < states.length ? "\n" + states[status] : "");
            }
        });
        // Jumps to the chosen round without animation.
        pager.setCurrentItem(current, false);
        view.getIndicatorView().setupWithViewPager(pager);
    }
}
