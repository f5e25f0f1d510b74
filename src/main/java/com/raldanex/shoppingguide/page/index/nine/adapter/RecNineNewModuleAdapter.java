package com.raldanex.shoppingguide.page.index.nine.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.page.index.nine.adapter.vh.ModuleEmptyVH;
import com.raldanex.shoppingguide.page.index.nine.adapter.vh.ModuleGoodsTitleVH;
import com.raldanex.shoppingguide.page.index.nine.adapter.vh.ModuleGoodsVH;
import com.raldanex.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;

import java.util.List;

/**
 * 9.9 标签页的模块列表: 标题模块 (点击打开其聚合商品列表)、商品 (两列, 点击打开商品)、空白模块
 */
public class RecNineNewModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_GOODS = 2;

    private final Activity activity;
    private final List<NineNewListDataBean> list;

    public RecNineNewModuleAdapter(Activity activity, List<NineNewListDataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        String type = list.get(position).getType();
        if ("title".equals(type)) {
            return TYPE_TITLE;
        }
        return "goods".equals(type) ? TYPE_GOODS : TYPE_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        final RecyclerView.ViewHolder holder;
        if (viewType == TYPE_TITLE) {
            holder = new ModuleGoodsTitleVH(inflater.inflate(R.layout.item_module_goods_title, parent, false), activity);
        } else if (viewType == TYPE_GOODS) {
            holder = new ModuleGoodsVH(inflater.inflate(R.layout.item_module_goods, parent, false), activity);
        } else {
            return new ModuleEmptyVH(inflater.inflate(R.layout.item_module_empty, parent, false), activity);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0) {
                    return;
                }
                NineNewListDataBean bean = list.get(position);
                if (viewType == TYPE_TITLE) {
                    IntentNavigator.jump(activity, IntentNavigator.JUMP_GOODS_LIST, bean.getId(), bean.getTitle());
                } else {
                    IntentNavigator.jump(activity, IntentNavigator.JUMP_GOODS, bean.getUrl(), bean.getTitle());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ModuleGoodsTitleVH) {
            ((ModuleGoodsTitleVH) holder).bindData(list.get(position));
        } else if (holder instanceof ModuleGoodsVH) {
            ((ModuleGoodsVH) holder).bindData(list.get(position));
        }
    }
}
