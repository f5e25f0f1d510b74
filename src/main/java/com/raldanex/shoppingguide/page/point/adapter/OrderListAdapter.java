package com.raldanex.shoppingguide.page.point.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.adapter.holder.FooterViewHolder;
import com.raldanex.shoppingguide.page.point.bean.OrderBean;
import com.raldanex.shoppingguide.util.format.PriceFormat;
import com.raldanex.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表: 每行一条订单, 末尾一个加载状态 footer (点击 footer 交给 footerClickListener)
 */
public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ORDER = 1;
    private static final int TYPE_FOOTER = 2;

    private final Activity activity;
    private final List<OrderBean> orderList = new ArrayList<>();
    private int footerStatus = FooterViewHolder.STATUS_HIDDEN;
    private String footerMsg = "";
    private View.OnClickListener footerClickListener;

    public OrderListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOrderList(List<OrderBean> list) {
        orderList.clear();
        appendOrderList(list);
    }

    public void appendOrderList(List<OrderBean> list) {
        if (list != null) {
            orderList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setFooterStatus(int status, String msg) {
        footerStatus = status;
        footerMsg = msg;
        notifyItemChanged(orderList.size());
    }

    public void setFooterClickListener(View.OnClickListener listener) {
        footerClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return orderList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < orderList.size() ? TYPE_ORDER : TYPE_FOOTER;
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
        return new OrderVH(inflater.inflate(R.layout.item_recycler_my_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderVH) {
            ((OrderVH) holder).bind(orderList.get(position));
        } else {
            ((FooterViewHolder) holder).bindData(footerStatus, footerMsg);
        }
    }

    private class OrderVH extends RecyclerView.ViewHolder {
        private final TextView tvNo;
        private final TextView tvStatus;
        private final ImageView imgPic;
        private final TextView tvTitle;
        private final TextView tvPrice;
        private final TextView tvTime;

        OrderVH(View itemView) {
            super(itemView);
            tvNo = (TextView) itemView.findViewById(R.id.tv_item_order_no);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_item_order_status);
            imgPic = (ImageView) itemView.findViewById(R.id.img_item_order_pic);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_order_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_item_order_price);
            tvTime = (TextView) itemView.findViewById(R.id.tv_item_order_time);
        }

        void bind(OrderBean order) {
            tvNo.setText("订单号: " + order.getOrder_no());
            tvStatus.setText(order.getStatus_text());
            ImageLoader.display(activity, order.getImage(), imgPic);
            tvTitle.setText(order.getTitle());
            tvPrice.setText("¥" + PriceFormat.formatPrice(order.getPrice() + ""));
            tvTime.setText(order.getCreate_time());
        }
    }
}
