/*
 * Connects the holder's view fields to the views of an inflated goods list item, and later clears
 * them. bind finds each view by resource ID inside source through the Finder, casts it to the
 * field's declared type and assigns it to the field. unbind sets the same fields back to null.
 * bind must run before the holder reads any of these fields, and after unbind every field is null
 * until the next bind.
 */
package com.raldanex.shoppingguide.adapter.holder;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app448721.R;

/**
 * Typed on T, so it also serves subclasses of the holder. Fields are assigned directly from this
 * class in the same package, so the holder cannot declare them private.
 */
public class NormGoodsListLinearVH1$$ViewBinder<T extends NormGoodsListLinearVH1>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required: findRequiredView throws when source has no view with the ID,
     * using the quoted description to name the field. A layout missing any of these 27 views
     * therefore cannot be bound.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each statement passes the ID and the description twice, once to the lookup and once to
        // castView. castView reports the same field when the found view is not of the field's type
        // (here a UImageView).
        target.item_recycler_goods_pic = finder.castView(finder.findRequiredView(source, R.id.item_recycler_goods_pic, "field 'item_recycler_goods_pic'"), R.id.item_recycler_goods_pic, "field 'item_recycler_goods_pic'");
        target.item_normal_recycler_linear_video_tag = finder.castView(finder.findRequiredView(source, R.id.item_normal_recycler_linear_video_tag, "field 'item_normal_recycler_linear_video_tag'"), R.id.item_normal_recycler_linear_video_tag, "field 'item_normal_recycler_linear_video_tag'");
        target.item_normal_recycler_name_tag = finder.castView(finder.findRequiredView(source, R.id.item_normal_recycler_name_tag, "field 'item_normal_recycler_name_tag'"), R.id.item_normal_recycler_name_tag, "field 'item_normal_recycler_name_tag'");
        target.img_search_new_is_tb = finder.castView(finder.findRequiredView(source, R.id.img_search_new_is_tb, "field 'img_search_new_is_tb'"), R.id.img_search_new_is_tb, "field 'img_search_new_is_tb'");
        target.item_recycler_goods_name = finder.castView(finder.findRequiredView(source, R.id.item_recycler_goods_name, "field 'item_recycler_goods_name'"), R.id.item_recycler_goods_name, "field 'item_recycler_goods_name'");
        // This activity-tag group, and the subtitle group two lines below, are bound like the
        // rest. The holder's shown code reads the activity-tag group and its image but does not
        // read the subtitle views.
        target.linear_recycler_goods_ac_tag_base = finder.castView(finder.findRequiredView(source, R.id.linear_recycler_goods_ac_tag_base, "field 'linear_recycler_goods_ac_tag_base'"), R.id.linear_recycler_goods_ac_tag_base, "field 'linear_recycler_goods_ac_tag_base'");
        target.img_recycler_goods_ac_tag = finder.castView(finder.findRequiredView(source, R.id.img_recycler_goods_ac_tag, "field 'img_recycler_goods_ac_tag'"), R.id.img_recycler_goods_ac_tag, "field 'img_recycler_goods_ac_tag'");
        target.linear_recycler_subtitle_base = finder.castView(finder.findRequiredView(source, R.id.linear_recycler_subtitle_base, "field 'linear_recycler_subtitle_base'"), R.id.linear_recycler_subtitle_base, "field 'linear_recycler_subtitle_base'");
        target.tv_recycler_subtitle = finder.castView(finder.findRequiredView(source, R.id.tv_recycler_subtitle, "field 'tv_recycler_subtitle'"), R.id.tv_recycler_subtitle, "field 'tv_recycler_subtitle'");
        // The original-price and sales row and its parts are bound here. The holder switches this
        // row with the alternate sales row bound at the *1 fields below.
        target.linear_original_sale_base = finder.castView(finder.findRequiredView(source, R.id.linear_original_sale_base, "field 'linear_original_sale_base'"), R.id.linear_original_sale_base, "field 'linear_original_sale_base'");
        target.linear_search_new_original_base = finder.castView(finder.findRequiredView(source, R.id.linear_search_new_original_base, "field 'linear_search_new_original_base'"), R.id.linear_search_new_original_base, "field 'linear_search_new_original_base'");
        target.tv_recycler_goods_price_original_remind = finder.castView(finder.findRequiredView(source, R.id.tv_recycler_goods_price_original_remind, "field 'tv_recycler_goods_price_original_remind'"), R.id.tv_recycler_goods_price_original_remind, "field 'tv_recycler_goods_price_original_remind'");
        target.tv_recycler_goods_price_original = finder.castView(finder.findRequiredView(source, R.id.tv_recycler_goods_price_original, "field 'tv_recycler_goods_price_original'"), R.id.tv_recycler_goods_price_original, "field 'tv_recycler_goods_price_original'");
        target.tv_recycler_sale_num_remind = finder.castView(finder.findRequiredView(source, R.id.tv_recycler_sale_num_remind, "field 'tv_recycler_sale_num_remind'"), R.id.tv_recycler_sale_num_remind, "field 'tv_recycler_sale_num_remind'");
        // The field name and the resource ID differ here: item_normal_recycler_tv_sale_num is
        // filled from tv_recycler_sale_num, matching the @Bind annotation on the holder. Renaming
        // either side must keep that pairing, or binding fails.
        target.item_normal_recycler_tv_sale_num = finder.castView(finder.findRequiredView(source, R.id.tv_recycler_sale_num, "field 'item_normal_recycler_tv_sale_num'"), R.id.tv_recycler_sale_num, "field 'item_normal_recycler_tv_sale_num'");
        target.item_normal_recycler_tv_goods_price_tag = finder.castView(finder.findRequiredView(source, R.id.item_normal_recycler_tv_goods_price_tag, "field 'item_normal_recycler_tv_goods_price_tag'"), R.id.item_normal_recycler_tv_goods_price_tag, "field 'item_normal_recycler_tv_goods_price_tag'");
        target.tv_recycler_goods_price = finder.castView(finder.findRequiredView(source, R.id.tv_recycler_goods_price, "field 'tv_recycler_goods_price'"), R.id.tv_recycler_goods_price, "field 'tv_recycler_goods_price'");
        // The alternate sales row (names ending in 1) is bound separately. The holder shows it
        // only for items without a coupon.
        target.linear_search_new_sale_base1 = finder.castView(finder.findRequiredView(source, R.id.linear_search_new_sale_base1, "field 'linear_search_new_sale_base1'"), R.id.linear_search_new_sale_base1, "field 'linear_search_new_sale_base1'");
        target.tv_recycler_sale_num_remind1 = finder.castView(finder.findRequiredView(source, R.id.tv_recycler_sale_num_remind1, "field 'tv_recycler_sale_num_remind1'"), R.id.tv_recycler_sale_num_remind1, "field 'tv_recycler_sale_num_remind1'");
        target.item_normal_recycler_tv_sale_num1 = finder.castView(finder.findRequiredView(source, R.id.item_normal_recycler_tv_sale_num1, "field 'item_normal_recycler_tv_sale_num1'"), R.id.item_normal_recycler_tv_sale_num1, "field 'item_normal_recycler_tv_sale_num1'");
        // The coupon group and its two text views, which the holder shows only when the item has a
        // coupon value.
        target.linear_recycler_goods_coupon_base = finder.castView(finder.findRequiredView(source, R.id.linear_recycler_goods_coupon_base, "field 'linear_recycler_goods_coupon_base'"), R.id.linear_recycler_goods_coupon_base, "field 'linear_recycler_goods_coupon_base'");
        target.tv_recycler_goods_coupon_value = finder.castView(finder.findRequiredView(source, R.id.tv_recycler_goods_coupon_value, "field 'tv_recycler_goods_coupon_value'"), R.id.tv_recycler_goods_coupon_value, "field 'tv_recycler_goods_coupon_value'");
        target.tv_recycler_coupon = finder.castView(finder.findRequiredView(source, R.id.tv_recycler_coupon, "field 'tv_recycler_coupon'"), R.id.tv_recycler_coupon, "field 'tv_recycler_coupon'");
        // The activity image group and its ImageView, which the holder resizes and fills in
        // updateActTag.
        target.relative_item_norm_goods_act_tag_base = finder.castView(finder.findRequiredView(source, R.id.relative_item_norm_goods_act_tag_base, "field 'relative_item_norm_goods_act_tag_base'"), R.id.relative_item_norm_goods_act_tag_base, "field 'relative_item_norm_goods_act_tag_base'");
        target.img_item_norm_goods_act_tag = finder.castView(finder.findRequiredView(source, R.id.img_item_norm_goods_act_tag, "field 'img_item_norm_goods_act_tag'"), R.id.img_item_norm_goods_act_tag, "field 'img_item_norm_goods_act_tag'");
        target.linear_recycler_goods_gift_tag_base = finder.castView(finder.findRequiredView(source, R.id.linear_recycler_goods_gift_tag_base, "field 'linear_recycler_goods_gift_tag_base'"), R.id.linear_recycler_goods_gift_tag_base, "field 'linear_recycler_goods_gift_tag_base'");
        target.tv_recycler_goods_gift_value = finder.castView(finder.findRequiredView(source, R.id.tv_recycler_goods_gift_value, "field 'tv_recycler_goods_gift_value'"), R.id.tv_recycler_goods_gift_value, "field 'tv_recycler_goods_gift_value'");
    }

    /**
     * Nulls each of the 27 fields that bind set, in the same order, so the holder no longer
     * references the item's views. A field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared by name only; no lookup or cast happens in unbind, so it cannot fail
        // on a changed layout.
        target.item_recycler_goods_pic = null;
        target.item_normal_recycler_linear_video_tag = null;
        target.item_normal_recycler_name_tag = null;
        target.img_search_new_is_tb = null;
        target.item_recycler_goods_name = null;
        target.linear_recycler_goods_ac_tag_base = null;
        target.img_recycler_goods_ac_tag = null;
        target.linear_recycler_subtitle_base = null;
        target.tv_recycler_subtitle = null;
        target.linear_original_sale_base = null;
        target.linear_search_new_original_base = null;
        target.tv_recycler_goods_price_original_remind = null;
        target.tv_recycler_goods_price_original = null;
        target.tv_recycler_sale_num_remind = null;
        // Cleared by field name, so this line pairs with the tv_recycler_sale_num lookup in bind
        // despite the different name.
        target.item_normal_recycler_tv_sale_num = null;
        target.item_normal_recycler_tv_goods_price_tag = null;
        target.tv_recycler_goods_price = null;
        target.linear_search_new_sale_base1 = null;
        target.tv_recycler_sale_num_remind1 = null;
        target.item_normal_recycler_tv_sale_num1 = null;
        target.linear_recycler_goods_coupon_base = null;
        target.tv_recycler_goods_coupon_value = null;
        target.tv_recycler_coupon = null;
        target.relative_item_norm_goods_act_tag_base = null;
        target.img_item_norm_goods_act_tag = null;
        target.linear_recycler_goods_gift_tag_base = null;
        // Last of the 27 fields; the list must stay the same length as the assignments in bind.
        target.tv_recycler_goods_gift_value = null;
    }
}
