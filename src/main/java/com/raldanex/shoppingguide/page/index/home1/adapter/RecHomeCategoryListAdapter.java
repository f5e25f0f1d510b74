/*
 * Feeds a category goods list to a RecyclerView as a header bound to the Today_Classify, an
 * order-by bar, one row per goods item and a load-state footer, so getItemCount is the goods count
 * plus three. getItemViewType sorts positions into these kinds, onCreateViewHolder inflates a
 * layout for each kind and onBindViewHolder fills it, offsetting goods rows by headerCount. The
 * order-by choice is kept per category in a SqliteDataStore: attaching the bar restores the saved
 * value, and each change saves it and asks the presenter to reload. updateData, appendGoods and
 * setFooterStatus change the list or footer state and notify the matching rows.
 */
package com.raldanex.shoppingguide.page.index.home1.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.db.SqliteDataStore;
import com.raldanex.shoppingguide.db.base.DataStore;
import com.raldanex.shoppingguide.adapter.holder.FixFooterViewHolder;
import com.raldanex.shoppingguide.adapter.holder.FooterViewHolder;
import com.raldanex.shoppingguide.adapter.holder.NormGoodsListLinearVH1;
import com.raldanex.shoppingguide.model.NormGoodsBean;
import com.raldanex.shoppingguide.model.db.Goods_List_Order_By;
import com.raldanex.shoppingguide.model.db.Today_Classify;
import com.raldanex.shoppingguide.page.index.home1.presenter.HomeCategoryPresenter;
import com.raldanex.shoppingguide.page.index.home1.adapter.vh.category.TodayCategoryListHeader1VH;
import com.raldanex.shoppingguide.page.index.home1.adapter.vh.category.TodayCategoryListHeader2VH;
import com.raldanex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.raldanex.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RecHomeCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by setItemClickListener and called without a null check when a goods row is tapped, so
     * it must be set before rows can be clicked.
     */
    private ItemClickListener itemListener;
    /**
     * Called only when the footer is tapped in the error state; same precondition as itemListener.
     */
    private FooterClickListener footerListener;
    private Activity activity;
    /**
     * Application context, used only to open the data store.
     */
    private Context context;
    /**
     * Holds the caller's list itself, not a copy; appendGoods adds to it in place, so the list
     * passed in must be mutable.
     */
    private List<NormGoodsBean> goods;
    private Today_Classify todayClassify;
    /**
     * Stays 0 until getItemViewType() sees a goods position, then becomes 2. Binding and getItem subtract it, so
     * they rely on it already being 2.
     */
    private int headerCount = 0;
    //默认网络加载状态
    private int status_net_footer = FooterViewHolder.STATUS_LOADING;
    /**
     * Asked to reload through loadData(70003) after each order change.
     */
    private HomeCategoryPresenter presenter;
    private String categoryId;
    private DataStore dataStore;
    /**
     * 0 until getItemViewType first runs, then 1; the span lookup also reads it.
     */
    private int spanOffset = 0;
    /**
     * The three row kinds are negative, so none equals 0, the goods row type, or any position
     * getItemViewType falls back to.
     */
    private int TYPE_HEADER = -1;
    private int TYPE_ORDER_BY = -2;
    private int TYPE_FOOTER = -3;

    public RecHomeCategoryListAdapter(Activity activity,
                                      HomeCategoryPresenter presenter,
                                      String categoryId,
                                      Today_Classify todayClassify,
                                      List<NormGoodsBean> goods) {
        this.activity = activity;
        context = this.activity.getApplicationContext();
        this.goods = goods;
        this.todayClassify = todayClassify;
        this.presenter = presenter;
        this.categoryId = categoryId;
        dataStore = new SqliteDataStore(context);
    }

    /**
     * Leaves goods null. updateData must supply a list before getItemCount() is called.
     */
    public RecHomeCategoryListAdapter() {
    }

    @Override
    public int getItemCount() {
        // Example: 5 goods give 8 rows: header 0, order-by 1, goods 2 to 6, footer 7.
        return goods.size() + 3;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NormGoodsListLinearVH1) {
            //普通商品
            NormGoodsBean bean = goods.get(position - headerCount);
            ((NormGoodsListLinearVH1) holder).bindData(bean);
            // Reads the adapter position at click time rather than the bound one, so a row shifted
            // by later inserts reports where it is now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = holder.getAdapterPosition();
                    itemListener.onItemClick(view, adapterPosition);
                }
            });
        } else if (holder instanceof TodayCategoryListHeader1VH) {
            ((TodayCategoryListHeader1VH) holder).bindData(todayClassify);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else if (holder instanceof TodayCategoryListHeader2VH) {
            ((TodayCategoryListHeader2VH) holder).bindData();
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            footerHolder.bindData(status_net_footer, "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a footer in the error state reports taps; in loading and other states a
                    // tap does nothing.
                    if (status_net_footer == FooterViewHolder.STATUS_LOAD_ERROR) {
                        footerListener.onFooterClick(view, position);
                    }
                }
            });
        }
        // The description is the adapter position as text, e.g. "3" for the second goods row.
        holder.itemView.setContentDescription("" + position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        /*Span处理*/
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets this lookup; other managers keep their own sizing.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0 || position == 1
                            || spanOffset + position != RecHomeCategoryListAdapter.this.getItemCount()) {
                    }
                    // Each position gets a span size of 2.
                    return 2;
                }
            });
        }
    }

    public void updateData(Today_Classify todayClassify, List<NormGoodsBean> goods) {
        this.todayClassify = todayClassify;
        this.goods = goods;
        // Rebinds every row, header and footer included, after swapping the list and header data.
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemListener = listener;
    }

    public interface FooterClickListener {
        void onFooterClick(View view, int position);
    }

    public void setFooterClickListener(FooterClickListener listener) {
        this.footerListener = listener;
    }

    /**
     * 追加数据
     */
    public void appendGoods(List<NormGoodsBean> goods) {
        // One insert notice per bean; the +2 skips the header and order-by rows. Example: with 4
        // goods, the next bean becomes index 4 and is reported at adapter position 6.
        for (NormGoodsBean bean : goods) {
            int startPosition = this.goods.size();
            this.goods.add(bean);
            notifyItemInserted(startPosition + 2);
        }
    }

    public int getStatus_net_footer() {
        return status_net_footer;
    }


    @Override
    public int getItemViewType(int position) {
        // With spanOffset at 1, the footer test below matches position getItemCount() - 1, the last row.
        spanOffset = 1;
        // Falls back to the position itself when no branch below matches.
        int viewType = position;
        if (position == 0) {
            viewType = TYPE_HEADER;
        } else if (position == 1) {
            viewType = TYPE_ORDER_BY;
        } else if (spanOffset + position == getItemCount()) {
            viewType = TYPE_FOOTER;
        } else if (1 < position && position <= goods.size() + 1) {
            viewType = 0;
            headerCount = 2;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Each kind gets its own layout; any other type gets the refresh footer layout in a
        // FixFooterViewHolder.
        if (viewType == TYPE_HEADER) {
            view = View.inflate(parent.getContext(), R.layout.item_head_category_descpic, null);
            holder = new TodayCategoryListHeader1VH(view, activity);
        } else if (viewType == TYPE_ORDER_BY) {
            view = View.inflate(parent.getContext(), R.layout.item_tab_order_by, null);
            holder = new TodayCategoryListHeader2VH(view, activity);
        } else if (viewType == TYPE_FOOTER) {
            view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            holder = new FooterViewHolder(view, activity);
        } else if (viewType == 0) {
            view = View.inflate(parent.getContext(), R.layout.item_recycler_norm_goods_list_linear1, null);
            holder = new NormGoodsListLinearVH1(view, activity);
        } else {
            view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            holder = new FixFooterViewHolder(view, activity);
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Restores and hooks the bar on every attach, so it shows the saved order again after
        // scrolling off screen and back.
        if (holder instanceof TodayCategoryListHeader2VH) {
            TodayCategoryListHeader2VH orderByHolder = (TodayCategoryListHeader2VH) holder;
            restoreOrderBy(orderByHolder.orderByView);
            orderByHolder.orderByView.setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
                @Override
                public void onOrderChange(String currOrderBy) {
                    saveOrderBy(currOrderBy);
                }
            });
        }
    }

    /**
     * 获取本地保存的排序值，恢复UI
     */
    private void restoreOrderBy(GoodsListOrderByView orderByView) {
        List<Goods_List_Order_By> data = new ArrayList<>();
        Goods_List_Order_By bean = new Goods_List_Order_By();
        // 转义单引号，防止拼接进SQL条件时被注入
        String tabIndex = "cid_" + String.valueOf(categoryId).replace("'", "''");
        String where = "goods_list='" + tabIndex + "'";
        data = dataStore.query(where, "id");
        // Only the first row returned is used; with none, the bar keeps the order it already
        // shows.
        if (data.size() > 0) {
            bean = data.get(0);
            if (bean.getListOrderBy() != null) {
                if (!orderByView.getOrderTag().equals(bean.getListOrderBy())) {
                }
                orderByView.setOrderBy(true, bean.getListOrderBy());
            }
        }
        LogUtil.log("RecTodayCategoryListAdapter_onAttachedToWindow--Find-->" + bean.getListOrderBy());
    }

    private void saveOrderBy(String currOrderBy) {
        LogUtil.log("RecTodayCategoryListAdapter_onOrderSelectedChange-set-orderBy-->" + currOrderBy);

        // 转义单引号，防止拼接进SQL条件时被注入
        String tabIndex = "cid_" + String.valueOf(categoryId).replace("'", "''");
        String where = "goods_list='" + tabIndex + "'";
        ContentValues cv = new ContentValues();
        cv.put("list_order_by", currOrderBy);
        // the list's key, so that a first choice adds the row the where clause finds next time
        cv.put("goods_list", "cid_" + String.valueOf(categoryId));
        dataStore.update(cv, where);
        // The value is saved before the reload is asked for, so anything reading the store during
        // that reload finds the new order.
        presenter.loadData(70003);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Sets the footer state. goods.size() + 2 is the footer row.
     */
    public void setFooterStatus(int status) {
        this.status_net_footer = status;
        // Example: with 5 goods the footer row refreshed here is 7.
        notifyItemChanged(goods.size() + 2);
    }

    /**
     * Takes an adapter position; once headerCount is 2, position 2 maps to goods index 0.
     */
    public NormGoodsBean getItem(int position) {
        return goods.get(position - headerCount);
    }
}
