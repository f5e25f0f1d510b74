/*
 * Fills one linear search-result row with a goods record: picture, indented title, a flow of tag
 * chips, original and coupon prices, sales count and a small activity badge. The holder is built
 * with its row view, which ButterKnife binds into the @Bind fields, and then bind receives a
 * SearchGoodsItem. bind hands over to bindGoods only when both the item and its goods are
 * non-null, and bindGoods ends with bindSmallLabel, both reading the shared goods field. Because
 * holders are reused across rows, the visibility branches set their views both ways instead of
 * relying on layout defaults.
 */
package com.raldanex.shoppingguide.page.search1.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.page.search1.item.SearchGoodsItem;
import com.raldanex.shoppingguide.page.search1.bean.SearchResultGoodsBean;
import com.raldanex.shoppingguide.ui.widget.pic.UImageView;
import com.raldanex.shoppingguide.util.common.DimenUtil;
import com.raldanex.shoppingguide.util.format.PriceFormat;
import com.raldanex.shoppingguide.util.picload.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchNewGoodsListLinearVH extends RecyclerView.ViewHolder {

    @Bind(R.id.linear_item_norm_goods_info_base)
    LinearLayout linear_item_norm_goods_info_base;

    @Bind(R.id.linear_item_norm_goods_tag_base)
    LinearLayout linear_item_norm_goods_tag_base;
    @Bind(R.id.flowlayout_item_norm_goods_tag)
    TagFlowLayout flowlayout_item_norm_goods_tag;

    @Bind(R.id.linear_item_norm_goods_original_sale_base)
    LinearLayout linear_item_norm_goods_original_sale_base;
    @Bind(R.id.linear_item_norm_goods_original_base)
    LinearLayout linear_item_norm_goods_original_base;
    @Bind(R.id.tv_item_norm_goods_original_remind)
    TextView tv_item_norm_goods_original_remind;
    @Bind(R.id.tv_item_norm_goods_original_price)
    TextView tv_item_norm_goods_original_price;

    @Bind(R.id.linear_item_norm_goods_sale_base)
    LinearLayout linear_item_norm_goods_sale_base;
    @Bind(R.id.tv_item_norm_goods_sale_num_remind)
    TextView tv_item_norm_goods_sale_num_remind;
    @Bind(R.id.tv_item_norm_goods_sale_num)
    TextView tv_item_norm_goods_sale_num;
    @Bind(R.id.tv_item_norm_goods_price_remind)
    TextView tv_item_norm_goods_price_remind;
    @Bind(R.id.tv_item_norm_goods_price_money_flag)
    TextView tv_item_norm_goods_price_money_flag;
    @Bind(R.id.tv_item_norm_goods_price)
    TextView tv_item_norm_goods_price;
    @Bind(R.id.linear_item_norm_goods_sale_base1)
    LinearLayout linear_item_norm_goods_sale_base1;
    @Bind(R.id.tv_item_norm_goods_sale_num_remind1)
    TextView tv_item_norm_goods_sale_num_remind1;
    @Bind(R.id.tv_item_norm_goods_sale_num1)
    TextView tv_item_norm_goods_sale_num1;
    @Bind(R.id.relative_item_norm_goods_base)
    RelativeLayout relative_item_norm_goods_base;
    @Bind(R.id.relative_item_norm_goods_pic_base)
    RelativeLayout relative_item_norm_goods_pic_base;
    @Bind(R.id.img_item_norm_goods_pic)
    UImageView img_item_norm_goods_pic;
    @Bind(R.id.linear_item_norm_goods_video_tag)
    LinearLayout linear_item_norm_goods_video_tag;
    @Bind(R.id.linear_item_norm_goods_coupon_base)
    LinearLayout linear_item_norm_goods_coupon_base;
    @Bind(R.id.tv_item_norm_goods_coupon_value)
    TextView tv_item_norm_goods_coupon_value;
    @Bind(R.id.tv_item_norm_goods_coupon_unit)
    TextView tv_item_norm_goods_coupon_unit;
    @Bind(R.id.linear_item_norm_goods_name_base)
    LinearLayout linear_item_norm_goods_name_base;
    @Bind(R.id.img_item_norm_goods_is_tb)
    ImageView img_item_norm_goods_is_tb;
    @Bind(R.id.tv_item_norm_goods_name)
    TextView tv_item_norm_goods_name;
    @Bind(R.id.relative_item_norm_goods_act_tag_base)
    RelativeLayout relative_item_norm_goods_act_tag_base;
    @Bind(R.id.img_item_norm_goods_act_tag)
    ImageView img_item_norm_goods_act_tag;

    private Context context;
    private Activity activity;
    private View itemView;//条目View
    private SearchGoodsItem item;//数据Item
    private SearchResultGoodsBean goods;

    int screenWidth;

    public SearchNewGoodsListLinearVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.itemView = itemView;
        this.activity = activity;
        context = this.activity.getApplicationContext();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

    }

    /**
     * 获取条目View
     */
    public View getItemView() {
        return this.itemView;
    }

    /**
     * A null item, or an item whose goods is null, leaves every view as it was; in the null-item
     * case the goods field also keeps the previous record.
     */
    public void bind(SearchGoodsItem item) {
        this.item = item;
        if (this.item != null) {
            goods = this.item.getGoods();
            if (goods != null) {
                //绑定数据
                bindGoods();
            }
        }
    }


    private void bindGoods() {
        // The picture gets 4dp rounded corners on every bind, before the image is loaded into it.
        img_item_norm_goods_pic.setAllRadius(DimenUtil.dpToPx(4f));
        ImageLoader.display(context, goods.getImage(), img_item_norm_goods_pic);

        //标题
        String title = goods.getTitle();

        //标题前置占位
        // Only the first line is indented (14.5dp); wrapped lines start at 0.
        SpannableString spanString = new SpannableString(title);
        //首行缩进
        spanString.setSpan(new LeadingMarginSpan.Standard(DimenUtil.dpToPx(14.5), 0), 0, spanString.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // title must be non-null, since the SpannableString is built from it. The span covers the
        // whole string, so the first-line indent applies whatever the title's length.
        tv_item_norm_goods_name.setText(spanString);


        //标签
        List<SearchResultGoodsBean.GoodsLabel> labels = goods.getLabels();
        // newList starts empty but is replaced by labels itself when there is no red packet, so
        // afterwards it may be null or the bean's own list.
        List<SearchResultGoodsBean.GoodsLabel> newList = new ArrayList<>();
        //添加活动标签
        double activity_coupon_value = goods.getRed_packet();
        // A positive red-packet amount puts a goodsGif label in front of the bean's labels. For 5,
        // the double becomes the string "5.0" before formatPrice, and the label reads 付定再返, then
        // the formatted amount, then 元红包.
        if (activity_coupon_value > 0) {
            SearchResultGoodsBean.GoodsLabel labelActivity = new SearchResultGoodsBean.GoodsLabel();
            labelActivity.setType("goodsGif");
            labelActivity.setVal("付定再返" + PriceFormat.formatPrice(activity_coupon_value + "") + "元红包");
            newList.add(labelActivity);
            if (labels != null) {
                newList.addAll(labels);
            }
        } else {
            // The bean's list is used as is, without a copy; a null or empty list falls to the
            // else branch below.
            newList = labels;
        }
        if (newList != null && newList.size() > 0) {
            linear_item_norm_goods_tag_base.setVisibility(View.VISIBLE);
            // A fresh TagAdapter over newList is set on every bind, and each chip comes from
            // createTagView.
            flowlayout_item_norm_goods_tag.setAdapter(new TagAdapter<SearchResultGoodsBean.GoodsLabel>(newList) {
                @Override
                public View getView(FlowLayout parent, int position,
                                     SearchResultGoodsBean.GoodsLabel element) {
                    return createTagView(parent, element);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the space the tag row takes in the layout.
            linear_item_norm_goods_tag_base.setVisibility(View.INVISIBLE);
        }

        //原价备注
        String original_price_title = "淘宝价";
        // Only an is_tmall of exactly 1 selects the Tmall icon and 天猫价; any other value keeps the
        // Taobao default.
        if (goods.getIs_tmall() == 1) {
            img_item_norm_goods_is_tb.setBackgroundResource(R.drawable.icon_search_new_is_tmall);
            original_price_title = "天猫价";
        } else {
            img_item_norm_goods_is_tb.setBackgroundResource(R.drawable.icon_search_new_is_tb);
        }

        // A non-empty basePrice overrides both store captions. The resulting title is reused below
        // as the price caption when there is no coupon.
        if (!TextUtils.isEmpty(goods.getBasePrice())) {
            original_price_title = goods.getBasePrice();
        }
        //券前标题
        tv_item_norm_goods_original_remind.setText(original_price_title);
        //券前价格
        tv_item_norm_goods_original_price.setText(PriceFormat.formatPrice(goods.getOriginal_price() + ""));


        //销量文本
        String saleNumTitle = goods.getBaseSaleNumText();
        // When the text is empty, both sale captions keep whatever text they already had.
        if (!TextUtils.isEmpty(saleNumTitle)) {
            tv_item_norm_goods_sale_num_remind.setText(saleNumTitle);
            tv_item_norm_goods_sale_num_remind1.setText(saleNumTitle);
        }
        //销量
        String sale_num = PriceFormat.convertSaleNum(goods.getSell_num() + "");
        // The sell count goes through convertSaleNum and then formatPrice; the same string feeds
        // both sale rows.
        sale_num = PriceFormat.formatPrice(sale_num);
        tv_item_norm_goods_sale_num.setText(sale_num);

        //券后文本
        String price_remind = "券后";
        if (!TextUtils.isEmpty(goods.getPrice_tag())) {
            price_remind = goods.getPrice_tag();
        }
        //券后价格
        String price = PriceFormat.formatPrice(goods.getPrice() + "");
        tv_item_norm_goods_price.setText(price);
        if (!TextUtils.isEmpty(price)) {
            // Long prices get a smaller size. "123.45" has six characters and is shown at 15sp,
            // while "99.9" has four and stays at 18sp; setTextSize(float) takes sp.
            if (price.length() >= 6) {
                tv_item_norm_goods_price.setTextSize(15);
            } else {
                tv_item_norm_goods_price.setTextSize(18);
            }

        }

        //优惠券
        double coupon_value = goods.getCoupon_value();
        // Exact zero means no coupon: the price caption falls back to the store or base-price
        // title, the coupon box is removed and the sale count moves to the second row. Any
        // non-zero value, negative included, takes the coupon layout.
        if (coupon_value == 0) {
            tv_item_norm_goods_price_remind.setText(original_price_title);
            linear_item_norm_goods_sale_base.setVisibility(View.INVISIBLE);
            linear_item_norm_goods_sale_base1.setVisibility(View.VISIBLE);
            // tv_item_norm_goods_sale_num1 is written only here, since its row is hidden in the
            // coupon branch.
            tv_item_norm_goods_sale_num1.setText(sale_num);
            linear_item_norm_goods_coupon_base.setVisibility(View.GONE);
        } else {
            tv_item_norm_goods_price_remind.setText(price_remind);
            linear_item_norm_goods_sale_base.setVisibility(View.VISIBLE);
            linear_item_norm_goods_sale_base1.setVisibility(View.GONE);
            linear_item_norm_goods_coupon_base.setVisibility(View.VISIBLE);
            tv_item_norm_goods_coupon_value.setText(PriceFormat.formatPrice(coupon_value + ""));
        }


        bindSmallLabel();
    }

    private void bindSmallLabel() {
        // The badge container is hidden up front, so a reused row shows no badge from an earlier
        // goods when small_label is null.
        relative_item_norm_goods_act_tag_base.setVisibility(View.GONE);
        SearchResultGoodsBean.SmallLabelBean small_label = goods.getSmall_label();
        if (small_label != null) {
            //根据宽度
            int width = small_label.getWidth();

            //计算实际宽度
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) img_item_norm_goods_act_tag.getLayoutParams();
            // The label width is halved by integer division before conversion: 75 becomes 37, then
            // dpToPx(37). The cast needs the image's parent to be a RelativeLayout.
            rlp.width = DimenUtil.dpToPx(width/2);
            rlp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            img_item_norm_goods_act_tag.setLayoutParams(rlp);

            // The resized width is applied even when img turns out empty and the badge stays
            // hidden.
            String img = small_label.getImg();
            if (!TextUtils.isEmpty(img)) {
                relative_item_norm_goods_act_tag_base.setVisibility(View.VISIBLE);
                ImageLoader.display(context, img, img_item_norm_goods_act_tag);
            } else {
                relative_item_norm_goods_act_tag_base.setVisibility(View.GONE);
            }
        }
    }

    private View createTagView(ViewGroup parent, SearchResultGoodsBean.GoodsLabel tagLabel) {
        // Inflating with the parent but attachToRoot false gives the chip the parent's layout
        // params, while TagFlowLayout adds the chip itself.
        RelativeLayout tagView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_search_modules_result_list_item_goods_tag_item, parent, false);
        LinearLayout linear_item_search_new_goods_tag_bac = tagView.findViewById(R.id.linear_item_search_new_goods_tag_bac);
        TextView tv_item_search_new_goods_tag = tagView.findViewById(R.id.tv_item_search_new_goods_tag);
        tv_item_search_new_goods_tag.setText(tagLabel.getVal());

        String type = tagLabel.getType();
        // A null or empty type leaves the chip with the layout's own background and text colour.
        if (!TextUtils.isEmpty(type)) {
            int labelType=-1;

            // The string switch maps the four known types to 0 to 3. Any other string keeps -1,
            // which no case below matches, so the chip stays unstyled.
            switch (type){
                case "primary":
                    labelType=0;
                    break;
                case "normal":
                    labelType=1;
                    break;
                case "other":
                    labelType=2;
                    break;
                case "goodsGif":
                    labelType=3;
                    break;
            }

            switch (labelType){
                case 0:
                    linear_item_search_new_goods_tag_bac.setBackgroundResource(R.drawable.shape_goods_tag_bac_primary);
                    tv_item_search_new_goods_tag.setTextColor(context.getResources().getColor(R.color.color_white));
                    break;
                case 1:
                    linear_item_search_new_goods_tag_bac.setBackgroundResource(R.drawable.shape_goods_tag_bac_normal);
                    tv_item_search_new_goods_tag.setTextColor(context.getResources().getColor(R.color.color_norm_goods_tag_normal));
                    break;
                case 2:
                    linear_item_search_new_goods_tag_bac.setBackgroundResource(R.drawable.shape_goods_tag_bac_other);
                    tv_item_search_new_goods_tag.setTextColor(context.getResources().getColor(R.color.color_not_selected));
                    break;
                case 3:
                    // goodsGif is the type given to the red-packet label built in bindGoods.
                    linear_item_search_new_goods_tag_bac.setBackgroundResource(R.drawable.shape_goods_tag_bac_goods_gift);
                    tv_item_search_new_goods_tag.setTextColor(context.getResources().getColor(R.color.color_white));
                    break;
            }
        }
        return tagView;
    }
}
