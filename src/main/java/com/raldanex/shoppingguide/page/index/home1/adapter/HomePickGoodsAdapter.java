package com.raldanex.shoppingguide.page.index.home1.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.adapter.holder.FooterViewHolder;
import com.raldanex.shoppingguide.page.index.nine.adapter.vh.ModuleGoodsVH;
import com.raldanex.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日上新: 两列商品卡片 (ModuleGoodsVH), 末尾一个占满两列的加载状态 footer; 点击卡片打开商品
 */
public class HomePickGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GOODS = 1;
    private static final int TYPE_FOOTER = 2;

    private final Activity activity;
    private final List<NineNewListDataBean> goodsList = new ArrayList<>();
    private int footerStatus = FooterViewHolder.STATUS_HIDDEN;

    public HomePickGoodsAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setGoodsList(List<NineNewListDataBean> list) {
        goodsList.clear();
        appendGoodsList(list);
    }

    public void appendGoodsList(List<NineNewListDataBean> list) {
        if (list != null) {
            goodsList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setFooterStatus(int status) {
        footerStatus = status;
        notifyItemChanged(goodsList.size());
    }

    @Override
    public int getItemCount() {
        return goodsList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < goodsList.size() ? TYPE_GOODS : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_FOOTER) {
            View footer = inflater.inflate(R.layout.layout_refresh_load_footer, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(footer.getLayoutParams());
            params.setFullSpan(true);
            footer.setLayoutParams(params);
            return new FooterViewHolder(footer, activity);
        }
        final ModuleGoodsVH holder = new ModuleGoodsVH(inflater.inflate(R.layout.item_module_goods, parent, false), activity);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < goodsList.size()) {
                    NineNewListDataBean bean = goodsList.get(position);
                    IntentNavigator.jump(activity, IntentNavigator.JUMP_GOODS, bean.getUrl(), bean.getTitle());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ModuleGoodsVH) {
            ((ModuleGoodsVH) holder).bindData(goodsList.get(position));
        } else {
            ((FooterViewHolder) holder).bindData(footerStatus, "");
        }
    }
}
