package com.raldanex.shoppingguide.page.search1.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.adapter.holder.FooterViewHolder;
import com.raldanex.shoppingguide.page.search1.adapter.vh.SearchNewGoodsListLinearVH;
import com.raldanex.shoppingguide.page.search1.bean.SearchResultGoodsBean;
import com.raldanex.shoppingguide.page.search1.item.SearchGoodsItem;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果: 每行一个 SearchNewGoodsListLinearVH, 末尾一个加载状态 footer; 点击商品打开商品页
 */
public class SearchGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GOODS = 1;
    private static final int TYPE_FOOTER = 2;

    private final Activity activity;
    private final List<SearchGoodsItem> itemList = new ArrayList<>();
    private int footerStatus = FooterViewHolder.STATUS_HIDDEN;
    private String footerMsg = "";
    private View.OnClickListener footerClickListener;

    public SearchGoodsListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setGoodsList(List<SearchResultGoodsBean> list) {
        itemList.clear();
        appendGoodsList(list);
    }

    public void appendGoodsList(List<SearchResultGoodsBean> list) {
        if (list != null) {
            for (SearchResultGoodsBean goods : list) {
                itemList.add(new SearchGoodsItem(goods));
            }
        }
        notifyDataSetChanged();
    }

    public void setFooterStatus(int status, String msg) {
        footerStatus = status;
        footerMsg = msg;
        notifyItemChanged(itemList.size());
    }

    public void setFooterClickListener(View.OnClickListener listener) {
        footerClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return itemList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < itemList.size() ? TYPE_GOODS : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_FOOTER) {
            View footer = inflater.inflate(R.layout.layout_refresh_load_footer, parent, false);
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footerClickListener != null && footerStatus == FooterViewHolder.STATUS_LOAD_ERROR) {
                        footerClickListener.onClick(v);
                    }
                }
            });
            return new FooterViewHolder(footer, activity);
        }
        final SearchNewGoodsListLinearVH holder = new SearchNewGoodsListLinearVH(
                inflater.inflate(R.layout.item_recycler_search_new_goods_list_linear, parent, false), activity);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < itemList.size()) {
                    SearchResultGoodsBean goods = itemList.get(position).getGoods();
                    IntentNavigator.jump(activity, IntentNavigator.JUMP_GOODS, goods.getUrl(), goods.getTitle());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchNewGoodsListLinearVH) {
            ((SearchNewGoodsListLinearVH) holder).bind(itemList.get(position));
        } else {
            ((FooterViewHolder) holder).bindData(footerStatus, footerMsg);
        }
    }
}
