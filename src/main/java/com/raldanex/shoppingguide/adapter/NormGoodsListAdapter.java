package com.raldanex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.adapter.holder.FooterViewHolder;
import com.raldanex.shoppingguide.adapter.holder.NormGoodsListLinearVH1;
import com.raldanex.shoppingguide.model.NormGoodsBean;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通商品列表: 每行一个 NormGoodsListLinearVH1, 末尾一个加载状态 footer; 点击商品打开商品页
 */
public class NormGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GOODS = 1;
    private static final int TYPE_FOOTER = 2;

    private final Activity activity;
    private final List<NormGoodsBean> goodsList = new ArrayList<>();
    private int footerStatus = FooterViewHolder.STATUS_HIDDEN;
    private String footerMsg = "";

    public NormGoodsListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setGoodsList(List<NormGoodsBean> list) {
        goodsList.clear();
        appendGoodsList(list);
    }

    public void appendGoodsList(List<NormGoodsBean> list) {
        if (list != null) {
            goodsList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public int getGoodsCount() {
        return goodsList.size();
    }

    public void setFooterStatus(int status, String msg) {
        footerStatus = status;
        footerMsg = msg;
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
            return new FooterViewHolder(inflater.inflate(R.layout.layout_refresh_load_footer, parent, false), activity);
        }
        final NormGoodsListLinearVH1 holder = new NormGoodsListLinearVH1(
                inflater.inflate(R.layout.item_recycler_norm_goods_list_linear1, parent, false), activity);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < goodsList.size()) {
                    NormGoodsBean bean = goodsList.get(position);
                    IntentNavigator.jump(activity, IntentNavigator.JUMP_GOODS, bean.getUrl(), bean.getTitle());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormGoodsListLinearVH1) {
            ((NormGoodsListLinearVH1) holder).bindData(goodsList.get(position));
        } else {
            ((FooterViewHolder) holder).bindData(footerStatus, footerMsg);
        }
    }
}
