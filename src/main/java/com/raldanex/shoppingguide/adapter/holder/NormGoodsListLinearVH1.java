/*
 * Fills one row of a linear goods list from a NormGoodsBean: picture, video badge, title, activity
 * and platform marks, prices, sales count, coupon, gift tag and activity image. The constructor
 * binds the annotated fields through ButterKnife and keeps the application context for image
 * loading. bindData writes the views in a fixed order and then calls updateGiftTag and
 * updateActTag. Each of those first hides its group and shows it again only when the bean has data
 * for it. Because RecyclerView reuses holders, every branch sets visibility or text explicitly, so
 * nothing from a previous item stays on screen.
 */
package com.raldanex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.model.NormGoodsBean;
import com.raldanex.shoppingguide.ui.widget.pic.UImageView;
import com.raldanex.shoppingguide.util.common.DimenUtil;
import com.raldanex.shoppingguide.util.format.PriceFormat;
import com.raldanex.shoppingguide.util.picload.ImageLoader;

public class NormGoodsListLinearVH1 extends RecyclerView.ViewHolder{
    private Context context;
    private Activity activity;
    private View rootView;

    int screenWidth;

    @Bind(R.id.item_recycler_goods_pic)
    UImageView item_recycler_goods_pic;
    @Bind(R.id.item_normal_recycler_linear_video_tag)
    LinearLayout item_normal_recycler_linear_video_tag;
    // 标题
    @Bind(R.id.item_normal_recycler_name_tag)
    LinearLayout item_normal_recycler_name_tag;
    @Bind(R.id.img_search_new_is_tb)
    ImageView img_search_new_is_tb;
    @Bind(R.id.item_recycler_goods_name)
    TextView item_recycler_goods_name;
    /**
     * Holds the title of the most recently bound item; reassigned on each bindData call, including
     * when it is empty.
     */
    String title;
    // 活动标签、子标题
    @Bind(R.id.linear_recycler_goods_ac_tag_base)
    LinearLayout linear_recycler_goods_ac_tag_base;
    @Bind(R.id.img_recycler_goods_ac_tag)
    ImageView img_recycler_goods_ac_tag;
    @Bind(R.id.linear_recycler_subtitle_base)
    LinearLayout linear_recycler_subtitle_base;
    @Bind(R.id.tv_recycler_subtitle)
    TextView tv_recycler_subtitle;
    // 不显示优惠券类型  原价、销量
    @Bind(R.id.linear_original_sale_base)
    LinearLayout linear_original_sale_base;
    @Bind(R.id.linear_search_new_original_base)
    LinearLayout linear_search_new_original_base;
    @Bind(R.id.tv_recycler_goods_price_original_remind)
    TextView tv_recycler_goods_price_original_remind;
    @Bind(R.id.tv_recycler_goods_price_original)
    TextView tv_recycler_goods_price_original;
    @Bind(R.id.tv_recycler_sale_num_remind)
    TextView tv_recycler_sale_num_remind;
    /**
     * The field name differs from the ID. It holds the sales count shown in the original-price row
     * when a coupon exists.
     */
    @Bind(R.id.tv_recycler_sale_num)
    TextView item_normal_recycler_tv_sale_num;

    @Bind(R.id.item_normal_recycler_tv_goods_price_tag)
    TextView item_normal_recycler_tv_goods_price_tag;
    @Bind(R.id.tv_recycler_goods_price)
    TextView tv_recycler_goods_price;
    /**
     * Alternate sales row, shown instead of linear_original_sale_base for items without a coupon.
     */
    @Bind(R.id.linear_search_new_sale_base1)
    LinearLayout linear_search_new_sale_base1;
    @Bind(R.id.tv_recycler_sale_num_remind1)
    TextView tv_recycler_sale_num_remind1;
    @Bind(R.id.item_normal_recycler_tv_sale_num1)
    TextView item_normal_recycler_tv_sale_num1;
    // 优惠券类型 优惠券
    @Bind(R.id.linear_recycler_goods_coupon_base)
    LinearLayout linear_recycler_goods_coupon_base;
    @Bind(R.id.tv_recycler_goods_coupon_value)
    TextView tv_recycler_goods_coupon_value;
    @Bind(R.id.tv_recycler_coupon)
    TextView tv_recycler_coupon;
    // 活动
    @Bind(R.id.relative_item_norm_goods_act_tag_base)
    RelativeLayout relative_item_norm_goods_act_tag_base;
    @Bind(R.id.img_item_norm_goods_act_tag)
    ImageView img_item_norm_goods_act_tag;
    // 赠品标签
    @Bind(R.id.linear_recycler_goods_gift_tag_base)
    LinearLayout linear_recycler_goods_gift_tag_base;
    @Bind(R.id.tv_recycler_goods_gift_value)
    TextView tv_recycler_goods_gift_value;


    /**
     * activity must not be null, because its application context is taken during construction.
     */
    public NormGoodsListLinearVH1(View itemView, Activity activity) {
        super(itemView);

        // Binding comes first so that the annotated fields are set before anything reads them. A
        // missing or wrongly typed view in itemView makes construction throw.
        ButterKnife.bind(this, itemView);
        this.rootView=itemView;
        this.activity = activity;
        // Image loads in this holder go through this application context, not through the activity
        // itself.
        this.context = this.activity.getApplicationContext();

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;


    }

    // 赠品标签
    private void updateGiftTag(NormGoodsBean bean) {
        // Hidden up front so a recycled row never keeps the previous item's gift tag; the else
        // branch repeats the same state.
        linear_recycler_goods_gift_tag_base.setVisibility(View.GONE);
        double gift_value = bean.getRed_packet();
        // Only a strictly positive red_packet shows the tag, so zero and negative values keep it
        // hidden. The double is concatenated to a string first (5 becomes "5.0") before
        // PriceFormat.formatPrice.
        if (gift_value > 0) {
            linear_recycler_goods_gift_tag_base.setVisibility(View.VISIBLE);
            tv_recycler_goods_gift_value.setText("付定再返"+PriceFormat.formatPrice(""+gift_value)+"元红包");
        } else {
            linear_recycler_goods_gift_tag_base.setVisibility(View.GONE);
        }
    }

    // 活动
    private void updateActTag(NormGoodsBean bean) {
        // Hidden first. When small_label is null the group stays hidden and the image keeps the
        // width set for a previous item.
        relative_item_norm_goods_act_tag_base.setVisibility(View.GONE);
        NormGoodsBean.SmallLabelBean small_label = bean.getSmall_label();
        if (null != small_label) {

            int act_w = small_label.getWidth();
            int act_h = 62;

            float new_act_w = DimenUtil.dpToPx(120.0) / act_h * 1.0f * (act_w / 2);
            // The width is half the label's reported width, converted from dp. act_w / 2 is
            // integer division, so 241 becomes 120 and dpToPx(120) is used. The height follows the
            // loaded image.
            new_act_w = DimenUtil.dpToPx(act_w / 2);

            // The cast requires the image's parent to be a RelativeLayout; any other parent type
            // throws ClassCastException here.
            RelativeLayout.LayoutParams layoutp_act_tag = (RelativeLayout.LayoutParams) img_item_norm_goods_act_tag.getLayoutParams();
            layoutp_act_tag.width = (int) (new_act_w);
            // Only the width is fixed; the height wraps the loaded image.
            layoutp_act_tag.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            img_item_norm_goods_act_tag.setLayoutParams(layoutp_act_tag);

            String activity_img = small_label.getImg();
            // The width is applied even when the image URL is empty, but in that case the group
            // stays hidden and nothing is loaded.
            if (!TextUtils.isEmpty(activity_img)) {
                relative_item_norm_goods_act_tag_base.setVisibility(View.VISIBLE);
                ImageLoader.display(context, activity_img, img_item_norm_goods_act_tag);
            } else {
                relative_item_norm_goods_act_tag_base.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Expects a non-null bean and writes every view of the row for it. The gift and activity tags
     * are handled last by their own methods.
     */
    public void bindData(NormGoodsBean bean) {

        // 商品图片
        ImageLoader.display(context, bean.getImage(), item_recycler_goods_pic);

        // Only is_video equal to 1 shows the video badge; any other value hides it.
        if (bean.getIs_video()==1) {
            item_normal_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            item_normal_recycler_linear_video_tag.setVisibility(View.GONE);
        }


        // 标题
        title = bean.getTitle();
        if (!TextUtils.isEmpty(title)) {
            SpannableString mSpannableStr=new SpannableString(title);

            // Indents only the first line by 14.5dp and leaves later lines at 0. The span covers
            // the whole title.
            LeadingMarginSpan.Standard mSpan = new LeadingMarginSpan.Standard(DimenUtil.dpToPx(14.5), 0);
            mSpannableStr.setSpan(mSpan, 0, mSpannableStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            item_recycler_goods_name.setText(mSpannableStr);
        } else {
            // Cleared explicitly so a recycled row does not show the previous item's title.
            item_recycler_goods_name.setText("");
        }

        // 活动图片标签
        int huodong_type = bean.getHuodong_type();
        if (huodong_type == 3) {    // 3 聚，
            linear_recycler_goods_ac_tag_base.setVisibility(View.VISIBLE);
            img_recycler_goods_ac_tag.setBackgroundResource(R.drawable.icon_goods_tag_ju);
        } else if (huodong_type == 2) { // 2 淘
            linear_recycler_goods_ac_tag_base.setVisibility(View.VISIBLE);
            img_recycler_goods_ac_tag.setBackgroundResource(R.drawable.icon_goods_tag_tao);
        } else {  // 无活动
            // Any huodong_type other than 2 or 3 removes the tag group.
            linear_recycler_goods_ac_tag_base.setVisibility(View.GONE);
        }

        // 商品平台标记 天猫/淘宝
        String base_original_title="淘宝价";
        // is_tmall equal to 1 selects the icon_search_new_is_tmall drawable and its price label.
        // Any other value selects the icon_search_new_is_tb drawable and the default label.
        if (bean.getIs_tmall()==1) {
            img_search_new_is_tb.setBackgroundResource(R.drawable.icon_search_new_is_tmall);
            base_original_title="天猫价";
        } else {
            img_search_new_is_tb.setBackgroundResource(R.drawable.icon_search_new_is_tb);
            base_original_title="淘宝价";
        }

        // 商品标签
        String price_tag = "券后价";
        // A non-empty basePrice replaces the platform label chosen above. The result feeds both
        // the original-price caption here and the price tag in the no-coupon branch below.
        if (!TextUtils.isEmpty(bean.getBasePrice())) {
            base_original_title = bean.getBasePrice();
        }
        tv_recycler_goods_price_original_remind.setText(base_original_title);
        // price_tag keeps its default unless the bean supplies a non-empty one; it is shown only
        // in the coupon branch.
        if (!TextUtils.isEmpty(bean.getPrice_tag())) {
            price_tag = bean.getPrice_tag();
        }

        // 商品原价
        tv_recycler_goods_price_original.setText(PriceFormat.formatPrice(bean.getOriginal_price()));
        // 商品自定义销量描述
        String sale_num_remind=bean.getBaseSaleNumText();
        // Empty text puts both sales labels back to the layout's default.
        if (!TextUtils.isEmpty(sale_num_remind)) {
            tv_recycler_sale_num_remind.setText(sale_num_remind);
            tv_recycler_sale_num_remind1.setText(sale_num_remind);
        } else {
            tv_recycler_sale_num_remind.setText(R.string.goods_sale_num);
            tv_recycler_sale_num_remind1.setText(R.string.goods_sale_num);
        }
        // 商品销量数字
        String sale_num_n=PriceFormat.formatPrice(PriceFormat.convertSaleNum(""+bean.getSell_num()));
        // The same formatted count is reused for the alternate sales row when there is no coupon,
        // so both rows always show the same number.
        item_normal_recycler_tv_sale_num.setText(sale_num_n);

        tv_recycler_goods_price.setText(PriceFormat.formatPrice(""+bean.getPrice()));

        String coupon_value = bean.getCoupon_value();
        if (TextUtils.isEmpty(coupon_value) || coupon_value.equals("0")) {
            // Only an empty value or the exact string "0" means no coupon, so "0.0" takes the
            // coupon branch. The price tag shows the original-price label. The original/sales
            // row turns INVISIBLE so it keeps its space, and the alternate sales row shows the
            // count.
            item_normal_recycler_tv_goods_price_tag.setText(base_original_title);
            linear_original_sale_base.setVisibility(View.INVISIBLE);
            linear_search_new_sale_base1.setVisibility(View.VISIBLE);
            item_normal_recycler_tv_sale_num1.setText(sale_num_n);

            // Without a coupon the coupon group is removed entirely (GONE), unlike the INVISIBLE
            // row above.
            linear_recycler_goods_coupon_base.setVisibility(View.GONE);

        } else {
            // Coupon branch: the tag shows price_tag, the original-price and sales row becomes
            // visible, the alternate row is removed, and the coupon value is formatted into its
            // group.
            item_normal_recycler_tv_goods_price_tag.setText(price_tag);
            linear_original_sale_base.setVisibility(View.VISIBLE);
            linear_search_new_sale_base1.setVisibility(View.GONE);

            linear_recycler_goods_coupon_base.setVisibility(View.VISIBLE);
            tv_recycler_goods_coupon_value.setText(PriceFormat.formatPrice(""+coupon_value));

        }

        // The gift tag and the activity tag use separate views and each resets its own visibility
        // first. Calling them last leaves the rest of the row already filled.
        updateGiftTag(bean);

        updateActTag(bean);


    }

}
