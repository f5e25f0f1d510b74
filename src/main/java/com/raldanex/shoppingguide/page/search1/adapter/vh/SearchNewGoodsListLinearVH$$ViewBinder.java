/*
 * Copies view references from an inflated goods row into the matching fields of a
 * SearchNewGoodsListLinearVH, and clears them again. ButterKnife.bind in the holder's constructor
 * dispatches here with the row view as source. bind looks up each id once, in a fixed order, and
 * stores the cast view straight into the holder's package-visible field. unbind writes null into
 * the same 28 fields, so the two lists must stay in step whenever a @Bind field is added, renamed
 * or removed. Every lookup is required, so the row layout has to contain all of these ids.
 */
package com.raldanex.shoppingguide.page.search1.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app448721.R;

/**
 * The type parameter is bounded by the holder class, so the same binder fills those fields on the
 * holder or on any subclass of it. The fields are written directly, which is why none of them can
 * be private.
 */
public class SearchNewGoodsListLinearVH$$ViewBinder<T extends com.raldanex.shoppingguide.page.search1.adapter.vh.SearchNewGoodsListLinearVH> implements ButterKnife.ViewBinder<T> {
    /**
     * Called through ButterKnife.bind from the holder's constructor, before any goods data is
     * shown in the row.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each step first finds a view under source and only
        // then casts it, so a missing id and a view of the wrong type fail with different
        // messages.
        View view;
        // findRequiredView throws instead of returning null when the id is absent, and the quoted
        // field name goes into that error. A layout lacking any of these ids therefore stops the
        // holder from being built rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.relative_item_norm_goods_base, "field 'relative_item_norm_goods_base'");
        // castView converts to the declared field type, here RelativeLayout, and reports the id
        // and field name if the inflated view is of another class.
        target.relative_item_norm_goods_base = finder.castView(view, R.id.relative_item_norm_goods_base, "field 'relative_item_norm_goods_base'");
        view = finder.findRequiredView(source, R.id.relative_item_norm_goods_pic_base, "field 'relative_item_norm_goods_pic_base'");
        target.relative_item_norm_goods_pic_base = finder.castView(view, R.id.relative_item_norm_goods_pic_base, "field 'relative_item_norm_goods_pic_base'");
        view = finder.findRequiredView(source, R.id.img_item_norm_goods_pic, "field 'img_item_norm_goods_pic'");
        // The declared type is the app's UImageView, so the layout must use that widget for this
        // id; bindGoods calls setAllRadius on it.
        target.img_item_norm_goods_pic = finder.castView(view, R.id.img_item_norm_goods_pic, "field 'img_item_norm_goods_pic'");
        view = finder.findRequiredView(source, R.id.linear_item_norm_goods_video_tag, "field 'linear_item_norm_goods_video_tag'");
        target.linear_item_norm_goods_video_tag = finder.castView(view, R.id.linear_item_norm_goods_video_tag, "field 'linear_item_norm_goods_video_tag'");
        view = finder.findRequiredView(source, R.id.linear_item_norm_goods_info_base, "field 'linear_item_norm_goods_info_base'");
        target.linear_item_norm_goods_info_base = finder.castView(view, R.id.linear_item_norm_goods_info_base, "field 'linear_item_norm_goods_info_base'");
        view = finder.findRequiredView(source, R.id.linear_item_norm_goods_name_base, "field 'linear_item_norm_goods_name_base'");
        target.linear_item_norm_goods_name_base = finder.castView(view, R.id.linear_item_norm_goods_name_base, "field 'linear_item_norm_goods_name_base'");
        view = finder.findRequiredView(source, R.id.img_item_norm_goods_is_tb, "field 'img_item_norm_goods_is_tb'");
        target.img_item_norm_goods_is_tb = finder.castView(view, R.id.img_item_norm_goods_is_tb, "field 'img_item_norm_goods_is_tb'");
        view = finder.findRequiredView(source, R.id.tv_item_norm_goods_name, "field 'tv_item_norm_goods_name'");
        target.tv_item_norm_goods_name = finder.castView(view, R.id.tv_item_norm_goods_name, "field 'tv_item_norm_goods_name'");
        view = finder.findRequiredView(source, R.id.linear_item_norm_goods_tag_base, "field 'linear_item_norm_goods_tag_base'");
        target.linear_item_norm_goods_tag_base = finder.castView(view, R.id.linear_item_norm_goods_tag_base, "field 'linear_item_norm_goods_tag_base'");
        view = finder.findRequiredView(source, R.id.flowlayout_item_norm_goods_tag, "field 'flowlayout_item_norm_goods_tag'");
        // This cast needs a TagFlowLayout in the layout, since the holder later calls setAdapter
        // with a TagAdapter on it.
        target.flowlayout_item_norm_goods_tag = finder.castView(view, R.id.flowlayout_item_norm_goods_tag, "field 'flowlayout_item_norm_goods_tag'");
        view = finder.findRequiredView(source, R.id.linear_item_norm_goods_original_sale_base, "field 'linear_item_norm_goods_original_sale_base'");
        target.linear_item_norm_goods_original_sale_base = finder.castView(view, R.id.linear_item_norm_goods_original_sale_base, "field 'linear_item_norm_goods_original_sale_base'");
        view = finder.findRequiredView(source, R.id.linear_item_norm_goods_original_base, "field 'linear_item_norm_goods_original_base'");
        target.linear_item_norm_goods_original_base = finder.castView(view, R.id.linear_item_norm_goods_original_base, "field 'linear_item_norm_goods_original_base'");
        view = finder.findRequiredView(source, R.id.tv_item_norm_goods_original_remind, "field 'tv_item_norm_goods_original_remind'");
        target.tv_item_norm_goods_original_remind = finder.castView(view, R.id.tv_item_norm_goods_original_remind, "field 'tv_item_norm_goods_original_remind'");
        view = finder.findRequiredView(source, R.id.tv_item_norm_goods_original_price, "field 'tv_item_norm_goods_original_price'");
        target.tv_item_norm_goods_original_price = finder.castView(view, R.id.tv_item_norm_goods_original_price, "field 'tv_item_norm_goods_original_price'");
        view = finder.findRequiredView(source, R.id.linear_item_norm_goods_sale_base, "field 'linear_item_norm_goods_sale_base'");
        target.linear_item_norm_goods_sale_base = finder.castView(view, R.id.linear_item_norm_goods_sale_base, "field 'linear_item_norm_goods_sale_base'");
        view = finder.findRequiredView(source, R.id.tv_item_norm_goods_sale_num_remind, "field 'tv_item_norm_goods_sale_num_remind'");
        target.tv_item_norm_goods_sale_num_remind = finder.castView(view, R.id.tv_item_norm_goods_sale_num_remind, "field 'tv_item_norm_goods_sale_num_remind'");
        view = finder.findRequiredView(source, R.id.tv_item_norm_goods_sale_num, "field 'tv_item_norm_goods_sale_num'");
        target.tv_item_norm_goods_sale_num = finder.castView(view, R.id.tv_item_norm_goods_sale_num, "field 'tv_item_norm_goods_sale_num'");
        view = finder.findRequiredView(source, R.id.tv_item_norm_goods_price_remind, "field 'tv_item_norm_goods_price_remind'");
        target.tv_item_norm_goods_price_remind = finder.castView(view, R.id.tv_item_norm_goods_price_remind, "field 'tv_item_norm_goods_price_remind'");
        view = finder.findRequiredView(source, R.id.tv_item_norm_goods_price_money_flag, "field 'tv_item_norm_goods_price_money_flag'");
        target.tv_item_norm_goods_price_money_flag = finder.castView(view, R.id.tv_item_norm_goods_price_money_flag, "field 'tv_item_norm_goods_price_money_flag'");
        view = finder.findRequiredView(source, R.id.tv_item_norm_goods_price, "field 'tv_item_norm_goods_price'");
        target.tv_item_norm_goods_price = finder.castView(view, R.id.tv_item_norm_goods_price, "field 'tv_item_norm_goods_price'");
        view = finder.findRequiredView(source, R.id.linear_item_norm_goods_sale_base1, "field 'linear_item_norm_goods_sale_base1'");
        // The 1-suffixed sale row is bound separately from linear_item_norm_goods_sale_base. The
        // holder shows one or the other depending on whether the coupon value is zero.
        target.linear_item_norm_goods_sale_base1 = finder.castView(view, R.id.linear_item_norm_goods_sale_base1, "field 'linear_item_norm_goods_sale_base1'");
        view = finder.findRequiredView(source, R.id.tv_item_norm_goods_sale_num_remind1, "field 'tv_item_norm_goods_sale_num_remind1'");
        target.tv_item_norm_goods_sale_num_remind1 = finder.castView(view, R.id.tv_item_norm_goods_sale_num_remind1, "field 'tv_item_norm_goods_sale_num_remind1'");
        view = finder.findRequiredView(source, R.id.tv_item_norm_goods_sale_num1, "field 'tv_item_norm_goods_sale_num1'");
        target.tv_item_norm_goods_sale_num1 = finder.castView(view, R.id.tv_item_norm_goods_sale_num1, "field 'tv_item_norm_goods_sale_num1'");
        view = finder.findRequiredView(source, R.id.linear_item_norm_goods_coupon_base, "field 'linear_item_norm_goods_coupon_base'");
        target.linear_item_norm_goods_coupon_base = finder.castView(view, R.id.linear_item_norm_goods_coupon_base, "field 'linear_item_norm_goods_coupon_base'");
        view = finder.findRequiredView(source, R.id.tv_item_norm_goods_coupon_value, "field 'tv_item_norm_goods_coupon_value'");
        target.tv_item_norm_goods_coupon_value = finder.castView(view, R.id.tv_item_norm_goods_coupon_value, "field 'tv_item_norm_goods_coupon_value'");
        view = finder.findRequiredView(source, R.id.tv_item_norm_goods_coupon_unit, "field 'tv_item_norm_goods_coupon_unit'");
        target.tv_item_norm_goods_coupon_unit = finder.castView(view, R.id.tv_item_norm_goods_coupon_unit, "field 'tv_item_norm_goods_coupon_unit'");
        view = finder.findRequiredView(source, R.id.relative_item_norm_goods_act_tag_base, "field 'relative_item_norm_goods_act_tag_base'");
        target.relative_item_norm_goods_act_tag_base = finder.castView(view, R.id.relative_item_norm_goods_act_tag_base, "field 'relative_item_norm_goods_act_tag_base'");
        // The last two ids hold the small activity badge image and its container, which
        // bindSmallLabel resizes and shows or hides.
        view = finder.findRequiredView(source, R.id.img_item_norm_goods_act_tag, "field 'img_item_norm_goods_act_tag'");
        target.img_item_norm_goods_act_tag = finder.castView(view, R.id.img_item_norm_goods_act_tag, "field 'img_item_norm_goods_act_tag'");
    }

    /**
     * Drops the holder's references to its row views. Afterwards every bound field is null, so the
     * holder's bind must not run again until the views are bound once more.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were assigned in bind, which makes it easy to
        // check that none has been left out.
        target.relative_item_norm_goods_base = null;
        target.relative_item_norm_goods_pic_base = null;
        target.img_item_norm_goods_pic = null;
        target.linear_item_norm_goods_video_tag = null;
        target.linear_item_norm_goods_info_base = null;
        target.linear_item_norm_goods_name_base = null;
        target.img_item_norm_goods_is_tb = null;
        target.tv_item_norm_goods_name = null;
        target.linear_item_norm_goods_tag_base = null;
        target.flowlayout_item_norm_goods_tag = null;
        target.linear_item_norm_goods_original_sale_base = null;
        target.linear_item_norm_goods_original_base = null;
        target.tv_item_norm_goods_original_remind = null;
        target.tv_item_norm_goods_original_price = null;
        target.linear_item_norm_goods_sale_base = null;
        target.tv_item_norm_goods_sale_num_remind = null;
        target.tv_item_norm_goods_sale_num = null;
        target.tv_item_norm_goods_price_remind = null;
        target.tv_item_norm_goods_price_money_flag = null;
        target.tv_item_norm_goods_price = null;
        target.linear_item_norm_goods_sale_base1 = null;
        target.tv_item_norm_goods_sale_num_remind1 = null;
        target.tv_item_norm_goods_sale_num1 = null;
        target.linear_item_norm_goods_coupon_base = null;
        target.tv_item_norm_goods_coupon_value = null;
        target.tv_item_norm_goods_coupon_unit = null;
        target.relative_item_norm_goods_act_tag_base = null;
        target.img_item_norm_goods_act_tag = null;
    }
}
