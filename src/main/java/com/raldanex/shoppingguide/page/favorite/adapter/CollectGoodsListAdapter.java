/*
 * Shows favourited goods in a list and keeps the ids chosen for deletion in selectedIds. In manage
 * mode each row shows a checkbox ticked from selectedIds, and a tap toggles that id. Otherwise a
 * tap opens the goods through IntentNavigator. Replacing the list or switching mode clears the
 * selection, and select ticks or unticks all rows or only the invalid ones.
 */
package com.raldanex.shoppingguide.page.favorite.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.adapter.ItemListAdapter;
import com.raldanex.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;
import com.raldanex.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 收藏商品列表: 管理模式下每行显示勾选框, 点击行选中/取消; 否则点击打开商品
 */
public class CollectGoodsListAdapter extends ItemListAdapter<CollectGoodsBean, CollectGoodsListAdapter.CollectGoodsVH> {

    /**
     * Ids rather than positions, so a selection follows rows that move; two rows with the same id
     * are ticked together.
     */
    private final Set<String> selectedIds = new HashSet<>();
    private boolean manageMode;

    public CollectGoodsListAdapter(Activity activity) {
        super(activity, new ArrayList<CollectGoodsBean>());
    }

    public void setGoodsList(List<CollectGoodsBean> list) {
        // The old selection may name goods no longer listed, so it is dropped before the new rows
        // are shown.
        selectedIds.clear();
        setItems(list);
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * 选中或取消全部 (onlyInvalid 时只管失效的商品)
     */
    public void select(boolean checked, boolean onlyInvalid) {
        for (CollectGoodsBean goods : itemList) {
            // With onlyInvalid, valid goods keep their state, so unticking the invalid box removes
            // only invalid ids.
            if (!onlyInvalid || goods.isInvalid()) {
                if (checked) {
                    selectedIds.add(goods.getId());
                } else {
                    selectedIds.remove(goods.getId());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The live set, not a copy; the presenter joins it into the delete request.
     */
    public Set<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public CollectGoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return clickable(new CollectGoodsVH(LayoutInflater.from(activity)
                .inflate(R.layout.item_recycler_collect_goods, parent, false)));
    }

    @Override
    protected void onItemClick(int position, CollectGoodsBean goods) {
        if (manageMode) {
            // remove returns false when the id was not selected, so this one call unticks a
            // selected row and otherwise ticks it.
            if (!selectedIds.remove(goods.getId())) {
                selectedIds.add(goods.getId());
            }
            // Rebinds just this row so its checkbox shows the new state.
            notifyItemChanged(position);
        } else {
            IntentNavigator.jump(activity, IntentNavigator.JUMP_GOODS, goods.getUrl(), goods.getTitle());
        }
    }

    @Override
    public void onBindViewHolder(CollectGoodsVH holder, int position) {
        CollectGoodsBean goods = itemList.get(position);
        holder.cbx.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        // The tick comes from selectedIds on every bind, so a reused row view never keeps another
        // row's state.
        holder.cbx.setChecked(selectedIds.contains(goods.getId()));
        ImageLoader.display(activity, goods.getImage(), holder.pic);
        holder.name.setText(goods.getTitle());
        holder.price.setText(activity.getString(R.string.collect_price, goods.getPrice()));
        holder.invalid.setVisibility(goods.isInvalid() ? View.VISIBLE : View.GONE);
    }

    static class CollectGoodsVH extends RecyclerView.ViewHolder {
        final CheckBox cbx;
        final ImageView pic;
        final TextView name;
        final TextView price;
        final TextView invalid;

        CollectGoodsVH(View itemView) {
            super(itemView);
            cbx = itemView.findViewById(R.id.item_collect_cbx);
            pic = itemView.findViewById(R.id.item_collect_goods_pic);
            name = itemView.findViewById(R.id.item_collect_goods_name);
            price = itemView.findViewById(R.id.item_collect_goods_price);
            invalid = itemView.findViewById(R.id.item_collect_goods_invalid);
        }
    }
}
