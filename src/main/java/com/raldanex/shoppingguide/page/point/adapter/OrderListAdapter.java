/*
 * Binds order rows for both the tab lists and the order-search results on top of
 * FooterListAdapter, which holds the item list and the trailing status footer. setOrderList
 * replaces the rows and appendOrderList adds one page; both only forward to the base class. Each
 * row's holder looks up its six views once in the constructor and fills them in bind.
 */
package com.raldanex.shoppingguide.page.point.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.adapter.FooterListAdapter;
import com.raldanex.shoppingguide.page.point.bean.OrderBean;
import com.raldanex.shoppingguide.util.format.PriceFormat;
import com.raldanex.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * 订单列表: 每行一条订单, 末尾一个加载状态 footer
 */
public class OrderListAdapter extends FooterListAdapter<OrderBean, OrderListAdapter.OrderVH> {

    public OrderListAdapter(Activity activity) {
        super(activity);
    }

    public void setOrderList(List<OrderBean> list) {
        setItems(list);
    }

    public void appendOrderList(List<OrderBean> list) {
        appendItems(list);
    }

    @Override
    protected OrderVH createItemHolder(LayoutInflater inflater, ViewGroup parent) {
        return new OrderVH(inflater.inflate(R.layout.item_recycler_my_order, parent, false));
    }

    @Override
    protected void bindItem(OrderVH holder, OrderBean order) {
        holder.bind(order);
    }

    /**
     * Inner, non-static class, so bind can reach the enclosing adapter's activity field when
     * loading the image.
     */
    class OrderVH extends RecyclerView.ViewHolder {
        private final TextView tvNo;
        private final TextView tvStatus;
        private final ImageView imgPic;
        private final TextView tvTitle;
        private final TextView tvPrice;
        private final TextView tvTime;

        OrderVH(View itemView) {
            super(itemView);
            tvNo = itemView.findViewById(R.id.tv_item_order_no);
            tvStatus = itemView.findViewById(R.id.tv_item_order_status);
            imgPic = itemView.findViewById(R.id.img_item_order_pic);
            tvTitle = itemView.findViewById(R.id.tv_item_order_title);
            tvPrice = itemView.findViewById(R.id.tv_item_order_price);
            tvTime = itemView.findViewById(R.id.tv_item_order_time);
        }

        void bind(OrderBean order) {
            tvNo.setText("订单号: " + order.getOrder_no());
            tvStatus.setText(order.getStatus_text());
            ImageLoader.display(activity, order.getImage(), imgPic);
            tvTitle.setText(order.getTitle());
            // The price is a double; concatenating an empty string turns it into its Java text
            // form (12.5 becomes "12.5") before PriceFormat formats it and the yuan sign is
            // prefixed.
            tvPrice.setText("¥" + PriceFormat.formatPrice(order.getPrice() + ""));
            tvTime.setText(order.getCreate_time());
        }
    }
}
