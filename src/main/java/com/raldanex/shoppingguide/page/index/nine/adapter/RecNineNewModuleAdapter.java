/*
 * Maps each module's type string to a view type and holder, and routes clicks by the same type:
 * titles open a goods list by id, goods open the goods by url. Empty modules are neither made
 * clickable nor bound.
 */
package com.raldanex.shoppingguide.page.index.nine.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.adapter.ItemListAdapter;
import com.raldanex.shoppingguide.page.index.nine.adapter.vh.ModuleEmptyVH;
import com.raldanex.shoppingguide.page.index.nine.adapter.vh.ModuleGoodsTitleVH;
import com.raldanex.shoppingguide.page.index.nine.adapter.vh.ModuleGoodsVH;
import com.raldanex.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;

import java.util.List;

/**
 * 9.9 标签页的模块列表: 标题模块 (点击打开其聚合商品列表)、商品 (两列, 点击打开商品)、空白模块
 */
public class RecNineNewModuleAdapter extends ItemListAdapter<NineNewListDataBean, RecyclerView.ViewHolder> {

    /**
     * Any type other than title or goods, including null, becomes TYPE_EMPTY; NineNewListFragment
     * spans every type except TYPE_GOODS across both columns.
     */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_GOODS = 2;

    public RecNineNewModuleAdapter(Activity activity, List<NineNewListDataBean> list) {
        super(activity, list);
    }

    @Override
    public int getItemViewType(int position) {
        String type = itemList.get(position).getType();
        if ("title".equals(type)) {
            return TYPE_TITLE;
        }
        return "goods".equals(type) ? TYPE_GOODS : TYPE_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_TITLE) {
            // Only title and goods holders go through clickable; the empty holder is returned
            // without it.
            return clickable(new ModuleGoodsTitleVH(inflater.inflate(R.layout.item_module_goods_title, parent, false), activity));
        } else if (viewType == TYPE_GOODS) {
            return clickable(new ModuleGoodsVH(inflater.inflate(R.layout.item_module_goods, parent, false), activity));
        }
        return new ModuleEmptyVH(inflater.inflate(R.layout.item_module_empty, parent, false), activity);
    }

    @Override
    protected void onItemClick(int position, NineNewListDataBean bean) {
        // The type is recomputed from the item, so a title opens a goods list by its id and
        // anything else opens the goods by url.
        if (getItemViewType(position) == TYPE_TITLE) {
            IntentNavigator.jump(activity, IntentNavigator.JUMP_GOODS_LIST, bean.getId(), bean.getTitle());
        } else {
            IntentNavigator.jump(activity, IntentNavigator.JUMP_GOODS, bean.getUrl(), bean.getTitle());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is chosen by holder class; the empty holder is left unbound.
        if (holder instanceof ModuleGoodsTitleVH) {
            ((ModuleGoodsTitleVH) holder).bindData(itemList.get(position));
        } else if (holder instanceof ModuleGoodsVH) {
            ((ModuleGoodsVH) holder).bindData(itemList.get(position));
        }
    }
}
