/*
 * Binds one product row of a RecyclerView: a square picture, a video marker, a formatted title,
 * price and sales texts, the coupon value and an activity tag drawn over the picture. The
 * constructor has ButterKnife fill the view fields, then works out screenWidth and imageWidth once
 * per holder. bindData sizes and loads the picture, sets each text and calls bindGoodsActTag last.
 * That method reuses imageWidth to scale a normal_label tag to the picture, or sizes a small_label
 * tag from its own width. Because holders are recycled, several views are set in both branches of
 * a check.
 */
package com.raldanex.shoppingguide.page.index.nine.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.raldanex.shoppingguide.util.common.DimenUtil;
import com.raldanex.shoppingguide.util.common.LogUtil;
import com.raldanex.shoppingguide.util.format.PriceFormat;
import com.raldanex.shoppingguide.util.format.TitleUtil;
import com.raldanex.shoppingguide.util.picload.ImageLoader;

import java.util.List;

public class ModuleGoodsVH extends RecyclerView.ViewHolder {

    /**
     * This private field shadows the base class's itemView with the same object; getItemView
     * returns it.
     */
    private View itemView;
    /**
     * 共用变量
     */
    private Activity activity;
    private Context context;
    /**
     * The display width in pixels, read once in the constructor. It is also passed to
     * PriceFormat.scaleSize when the title padding is worked out.
     */
    int screenWidth = 0;
    /**
     * The side length of the square product picture, and the width that a normal_label tag is
     * scaled to.
     */
    int imageWidth = 0;
    /**
     * 其他控件
     */
    @Bind(R.id.item_normal_recycler_image_goods_pic)
    ImageView item_recycler_goods_pic;
    @Bind(R.id.item_normal_recycler_linear_video_tag)
    LinearLayout item_normal_recycler_linear_video_tag;
    @Bind(R.id.item_normal_recycler_name_tag)
    LinearLayout item_normal_recycler_name_tag;
    @Bind(R.id.item_normal_recycler_tv_goods_name)
    TextView item_recycler_goods_name;
    @Bind(R.id.tv_recycler_goods_price_original_remind)
    TextView tv_recycler_goods_price_original_remind;
    @Bind(R.id.tv_recycler_goods_price_original)
    TextView tv_recycler_goods_price_original;
    @Bind(R.id.tv_recycler_sale_num_remind)
    TextView tv_recycler_sale_num_remind;
    @Bind(R.id.item_normal_recycler_tv_sale_num)
    TextView item_normal_recycler_tv_sale_num;
    @Bind(R.id.item_normal_recycler_tv_goods_price_tag)
    TextView item_normal_recycler_tv_goods_price_tag;
    @Bind(R.id.tv_recycler_money_flag)
    TextView tv_recycler_money_flag;
    @Bind(R.id.item_normal_recycler_tv_goods_price)
    TextView tv_recycler_goods_price;
    @Bind(R.id.linear_recycler_goods_coupon_base)
    LinearLayout linear_recycler_goods_coupon_base;
    @Bind(R.id.tv_recycler_goods_coupon_value)
    TextView tv_recycler_goods_coupon_value;
    @Bind(R.id.tv_recycler_coupon)
    TextView tv_recycler_coupon;
    @Bind(R.id.relative_item_norm_goods_act_tag_base)
    RelativeLayout relative_item_norm_goods_act_tag_base;
    @Bind(R.id.img_item_norm_goods_act_tag)
    ImageView img_item_norm_goods_act_tag;
    @Bind(R.id.linear_item_norm_goods_act_tag_content_base)
    LinearLayout linear_item_norm_goods_act_tag_content_base;
    @Bind(R.id.v_item_norm_goods_act_tag_left)
    View v_item_norm_goods_act_tag_left;
    @Bind(R.id.v_item_norm_goods_act_tag_right)
    View v_item_norm_goods_act_tag_right;
    @Bind(R.id.tv_item_norm_goods_act_tag)
    TextView tv_item_norm_goods_act_tag;

    public ModuleGoodsVH(View itemView, Activity pActivity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        activity = pActivity;
        context = activity.getApplicationContext();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        double leftPadding = 0.0;
        // Half the screen width less the converted padding, using integer division. With a 1081 px
        // screen and a padding that converts to 0 px, the result is 540.
        imageWidth = (screenWidth - DimenUtil.dpToPx(leftPadding)) / 2;

    }

    /**
     * 功能：商品活动标签样式设置
     */
    private void bindGoodsActTag(NineNewListDataBean bean) {
        // Both tag containers start out hidden, so an item with no label, or with an empty image
        // or text, shows nothing left over from the holder's previous item.
        relative_item_norm_goods_act_tag_base.setVisibility(View.GONE);
        linear_item_norm_goods_act_tag_content_base.setVisibility(View.GONE);
        NineNewListDataBean.NormalLabelBean normal_label = bean.getNormal_label();
        NineNewListDataBean.SmallLabelBean small_label = bean.getSmall_label();
        String normal_label_text = bean.getNormal_label_text();
        // normal_label takes priority; small_label is used only when normal_label is null.
        if (normal_label != null) {
            List<Integer> margin = normal_label.getMargin();
            int marginTop = 0;
            int marginLeft = 0;
            int marginBottom = 0;
            int marginRight = 0;
            // margin is read as top, left, bottom, right. A shorter list keeps the values read
            // before the failing index and leaves the rest at 0, so [6, 4] gives top 6, left 4,
            // bottom 0, right 0. A null list throws at the first get and leaves all four at 0.
            try {
                marginTop = margin.get(0);
                marginLeft = margin.get(1);
                marginBottom = margin.get(2);
                marginRight = margin.get(3);
            } catch (Exception e) {
                // 边距数据不全时，未取到的边距按0处理
            }
            int height = normal_label.getHeight();
            int width = normal_label.getWidth();

            //图片实际内容高度
            int contentHeight = (height - marginTop) - marginBottom;
            LogUtil.log("ModuleGoodsVH-setGoodsActTag-contentHeight->" + contentHeight);
            //商品列表当前图片宽度
            int customColumnWidth = imageWidth;
            //宽度的比例
            float mul = (float) customColumnWidth / (width * 1f);
            LogUtil.log("ModuleGoodsVH-setGoodsActTag-customColumnWidth-mul->" + customColumnWidth + "x" + mul);
            //当前图片实际内容高度
            float afterContentHeight = contentHeight * mul;
            LogUtil.log("ModuleGoodsVH-setGoodsActTag-afterContentHeight->" + afterContentHeight);

            //设置标签的宽高
            RelativeLayout.LayoutParams rl_content_layoutParams = (RelativeLayout.LayoutParams) linear_item_norm_goods_act_tag_content_base.getLayoutParams();
            //宽度占满父布局
            rl_content_layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            rl_content_layoutParams.height = (int) afterContentHeight;
            linear_item_norm_goods_act_tag_content_base.setLayoutParams(rl_content_layoutParams);

            //设置空白
            if (marginLeft == 0 && marginRight == 0) {
                v_item_norm_goods_act_tag_left.setVisibility(View.VISIBLE);
                v_item_norm_goods_act_tag_right.setVisibility(View.VISIBLE);
            } else if (marginLeft == 0) {
                v_item_norm_goods_act_tag_left.setVisibility(View.VISIBLE);
                v_item_norm_goods_act_tag_right.setVisibility(View.GONE);
                // 设置padding
                int rightPadding = (int) (marginRight * mul);
                linear_item_norm_goods_act_tag_content_base.setPadding(0, 0, rightPadding, 0);

            } else if (marginRight == 0) {
                v_item_norm_goods_act_tag_left.setVisibility(View.GONE);
                v_item_norm_goods_act_tag_right.setVisibility(View.VISIBLE);
                // 设置padding
                int leftPadding = (int) (marginLeft * mul);
                linear_item_norm_goods_act_tag_content_base.setPadding(leftPadding, 0, 0, 0);
            }

            String img = normal_label.getImg();
            // The overlay is shown only when the label has an image URL, which ImageLoader then
            // loads into the tag image.
            if (!TextUtils.isEmpty(img)) {
                relative_item_norm_goods_act_tag_base.setVisibility(View.VISIBLE);
                ImageLoader.display(context, img, img_item_norm_goods_act_tag);
            } else {
                relative_item_norm_goods_act_tag_base.setVisibility(View.GONE);
            }
            // Text appears only when normal_label_text is non-empty; otherwise the content
            // container stays hidden from the reset at the top.
            if (!TextUtils.isEmpty(normal_label_text)) {
                linear_item_norm_goods_act_tag_content_base.setVisibility(View.VISIBLE);
                tv_item_norm_goods_act_tag.setText(normal_label_text);
                // The size is given in pixels and follows mul, so 22 × 1.5 gives 33 px.
                tv_item_norm_goods_act_tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, 22 * mul);
            }
        } else if (small_label != null) {
            int width = small_label.getWidth();
            //标签占的宽度次数
            int num = width / 2;
            float mul = DimenUtil.dpToPx(120.0) / 62 * 1f;
            float afterWidth = num * mul;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_item_norm_goods_act_tag.getLayoutParams();
            // width / 2 is integer division before the conversion, so a width of 5 becomes
            // dpToPx(2). The height follows the image content.
            layoutParams.width = DimenUtil.dpToPx((width / 2));
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            img_item_norm_goods_act_tag.setLayoutParams(layoutParams);

            String img = small_label.getImg();
            if (!TextUtils.isEmpty(img)) {
                relative_item_norm_goods_act_tag_base.setVisibility(View.VISIBLE);
                ImageLoader.display(context, img, img_item_norm_goods_act_tag);
            } else {
                relative_item_norm_goods_act_tag_base.setVisibility(View.GONE);
            }
        }
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * bindGoodsActTag is called at the end, after the coupon value is set, so it sees the same
     * bean and imageWidth as the picture.
     */
    public void bindData(NineNewListDataBean bean) {

        //*********************** 图片 start **************************//
        // 设置图片宽高
        RelativeLayout.LayoutParams rlImageParams = (RelativeLayout.LayoutParams) item_recycler_goods_pic.getLayoutParams();
        rlImageParams.height = imageWidth;
        rlImageParams.width = imageWidth;
        item_recycler_goods_pic.setLayoutParams(rlImageParams);
        // 加载商品图片
        ImageLoader.display(context, bean.getImage(), item_recycler_goods_pic);
        //*********************** 图片 end **************************//


        // 是否有视频
        if (bean.getIs_video() == 1) {
            item_normal_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            item_normal_recycler_linear_video_tag.setVisibility(View.GONE);
        }


        //*********************** 商品标题、内边距、标签 start **************************//
        // 初始化标题
        String titleResult = TitleUtil.formatTitle(bean.getTitle());
        item_recycler_goods_name.setText(titleResult);
        // 设置商品标题内边距
        int initLeftPadding = DimenUtil.dpToPx(10.00);
        int initRightPadding = DimenUtil.dpToPx(10.00);
        int initTopPadding = DimenUtil.dpToPx(8.00);
        int initBottomPadding = DimenUtil.dpToPx(8.00);
        //商品标题间距10
        double leftPaddingDouble = 10.00;
        // pxSize is taken from the 10 value before the dp conversion, not from the converted
        // pixels.
        double pxSize = PriceFormat.scaleSize(screenWidth, 12f);
        //商品名称里包含会标，去掉10间距的商品，进行内边距设置
        if (!titleResult.startsWith("【")) {
            initLeftPadding = DimenUtil.dpToPx(leftPaddingDouble);
        } else {
            initLeftPadding = DimenUtil.dpToPx(leftPaddingDouble - pxSize);
        }
        item_normal_recycler_name_tag.setPadding(initLeftPadding, initTopPadding, initRightPadding, initBottomPadding);


        //商品为天猫状态
        String storePriceRemind = "";
        // An is_tmall of 1 picks the first store label, and any other value picks the second.
        if (bean.getIs_tmall() == 1) {
            storePriceRemind = "天猫价";

        } else {
            storePriceRemind = "淘宝价";
        }
        //是否是基础价
        String originalPriceRemind = "";
        // A non-empty basePrice replaces the store label. storePriceRemind is used only as the fallback.
        if (!TextUtils.isEmpty(bean.getBasePrice())) {
            originalPriceRemind = bean.getBasePrice();
        } else {
            originalPriceRemind = storePriceRemind;
        }

        tv_recycler_goods_price_original_remind.setText(originalPriceRemind);
        String price_tag = "";
        //优惠券后价
        if (!TextUtils.isEmpty(bean.getPrice_tag())) {
            price_tag = bean.getPrice_tag();
        } else {
            price_tag = "券后价";
        }
        item_normal_recycler_tv_goods_price_tag.setText(price_tag);
        String sale_num_remind = bean.getBaseSaleNumText();
        // When empty, the view shows the layout's default text again.
        if (!TextUtils.isEmpty(sale_num_remind)) {
            tv_recycler_sale_num_remind.setText(sale_num_remind);
        } else {
            tv_recycler_sale_num_remind.setText(R.string.goods_sale_num);
        }

        tv_recycler_goods_price_original.setText(PriceFormat.formatPrice(bean.getOriginal_price()));


        // sell_num goes through convertSaleNum and then gets the same formatPrice formatting as
        // the prices.
        item_normal_recycler_tv_sale_num.setText(PriceFormat.formatPrice(PriceFormat.convertSaleNum(bean.getSell_num())));


        tv_recycler_goods_price.setText(PriceFormat.formatPrice(bean.getPrice()));


        // 设置优惠券面值
        tv_recycler_goods_coupon_value.setText(PriceFormat.formatPrice(bean.getCoupon_value()));

        // 商品活动标签
        bindGoodsActTag(bean);

    }


}
