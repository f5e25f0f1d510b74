/*
 * Connects ModuleGoodsVH to its product item layout. bind looks up twenty required views by id in
 * the source, casts each one to its field's type and stores it in the holder. unbind nulls the
 * same twenty fields, so a released holder no longer holds references to the view tree. Each
 * look-up passes a quoted field name that is used only in error messages.
 */
package com.raldanex.shoppingguide.page.index.nine.adapter.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app448721.R;

/**
 * Every id must exist in itemView, or findRequiredView throws. Two fields differ from their ids:
 * item_recycler_goods_pic and tv_recycler_goods_price. Renaming either means updating both the
 * assignment and the quoted name.
 */
public class ModuleGoodsVH$$ViewBinder<T extends ModuleGoodsVH> implements ButterKnife.ViewBinder<T> {
  /**
   * This runs when the ModuleGoodsVH constructor calls ButterKnife.bind(this, itemView) with
   * itemView as the source, so all twenty fields are set before bindData can use them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is a scratch variable that is reassigned for each look-up before it is cast into its
    // field.
    View view;
    // Here the field and the quoted label say item_recycler_goods_pic while the id is
    // item_normal_recycler_image_goods_pic. The label must match the field, so that an error
    // points at the right member.
    view = finder.findRequiredView(source, R.id.item_normal_recycler_image_goods_pic, "field 'item_recycler_goods_pic'");
    target.item_recycler_goods_pic = finder.castView(view, R.id.item_normal_recycler_image_goods_pic, "field 'item_recycler_goods_pic'");
    view = finder.findRequiredView(source, R.id.item_normal_recycler_linear_video_tag, "field 'item_normal_recycler_linear_video_tag'");
    target.item_normal_recycler_linear_video_tag = finder.castView(view, R.id.item_normal_recycler_linear_video_tag, "field 'item_normal_recycler_linear_video_tag'");
    view = finder.findRequiredView(source, R.id.item_normal_recycler_name_tag, "field 'item_normal_recycler_name_tag'");
    target.item_normal_recycler_name_tag = finder.castView(view, R.id.item_normal_recycler_name_tag, "field 'item_normal_recycler_name_tag'");
    // The field item_recycler_goods_name also differs from its id,
    // item_normal_recycler_tv_goods_name, and the quoted label follows the field.
    view = finder.findRequiredView(source, R.id.item_normal_recycler_tv_goods_name, "field 'item_recycler_goods_name'");
    target.item_recycler_goods_name = finder.castView(view, R.id.item_normal_recycler_tv_goods_name, "field 'item_recycler_goods_name'");
    // The label and the value of the original price are bound as separate TextViews. ModuleGoodsVH
    // writes a text label into the first and a formatted price into the second.
    view = finder.findRequiredView(source, R.id.tv_recycler_goods_price_original_remind, "field 'tv_recycler_goods_price_original_remind'");
    target.tv_recycler_goods_price_original_remind = finder.castView(view, R.id.tv_recycler_goods_price_original_remind, "field 'tv_recycler_goods_price_original_remind'");
    view = finder.findRequiredView(source, R.id.tv_recycler_goods_price_original, "field 'tv_recycler_goods_price_original'");
    target.tv_recycler_goods_price_original = finder.castView(view, R.id.tv_recycler_goods_price_original, "field 'tv_recycler_goods_price_original'");
    view = finder.findRequiredView(source, R.id.tv_recycler_sale_num_remind, "field 'tv_recycler_sale_num_remind'");
    target.tv_recycler_sale_num_remind = finder.castView(view, R.id.tv_recycler_sale_num_remind, "field 'tv_recycler_sale_num_remind'");
    view = finder.findRequiredView(source, R.id.item_normal_recycler_tv_sale_num, "field 'item_normal_recycler_tv_sale_num'");
    target.item_normal_recycler_tv_sale_num = finder.castView(view, R.id.item_normal_recycler_tv_sale_num, "field 'item_normal_recycler_tv_sale_num'");
    view = finder.findRequiredView(source, R.id.item_normal_recycler_tv_goods_price_tag, "field 'item_normal_recycler_tv_goods_price_tag'");
    target.item_normal_recycler_tv_goods_price_tag = finder.castView(view, R.id.item_normal_recycler_tv_goods_price_tag, "field 'item_normal_recycler_tv_goods_price_tag'");
    view = finder.findRequiredView(source, R.id.tv_recycler_money_flag, "field 'tv_recycler_money_flag'");
    target.tv_recycler_money_flag = finder.castView(view, R.id.tv_recycler_money_flag, "field 'tv_recycler_money_flag'");
    // The field tv_recycler_goods_price takes the view with id
    // item_normal_recycler_tv_goods_price, and the label again follows the field.
    view = finder.findRequiredView(source, R.id.item_normal_recycler_tv_goods_price, "field 'tv_recycler_goods_price'");
    target.tv_recycler_goods_price = finder.castView(view, R.id.item_normal_recycler_tv_goods_price, "field 'tv_recycler_goods_price'");
    // The coupon container and its two text views are looked up one by one, so every one of these
    // ids must be present in the layout even when the container is not shown.
    view = finder.findRequiredView(source, R.id.linear_recycler_goods_coupon_base, "field 'linear_recycler_goods_coupon_base'");
    target.linear_recycler_goods_coupon_base = finder.castView(view, R.id.linear_recycler_goods_coupon_base, "field 'linear_recycler_goods_coupon_base'");
    view = finder.findRequiredView(source, R.id.tv_recycler_goods_coupon_value, "field 'tv_recycler_goods_coupon_value'");
    target.tv_recycler_goods_coupon_value = finder.castView(view, R.id.tv_recycler_goods_coupon_value, "field 'tv_recycler_goods_coupon_value'");
    view = finder.findRequiredView(source, R.id.tv_recycler_coupon, "field 'tv_recycler_coupon'");
    target.tv_recycler_coupon = finder.castView(view, R.id.tv_recycler_coupon, "field 'tv_recycler_coupon'");
    // The next six look-ups cover the activity tag overlay that bindGoodsActTag resizes, shows and
    // hides.
    view = finder.findRequiredView(source, R.id.relative_item_norm_goods_act_tag_base, "field 'relative_item_norm_goods_act_tag_base'");
    target.relative_item_norm_goods_act_tag_base = finder.castView(view, R.id.relative_item_norm_goods_act_tag_base, "field 'relative_item_norm_goods_act_tag_base'");
    view = finder.findRequiredView(source, R.id.img_item_norm_goods_act_tag, "field 'img_item_norm_goods_act_tag'");
    target.img_item_norm_goods_act_tag = finder.castView(view, R.id.img_item_norm_goods_act_tag, "field 'img_item_norm_goods_act_tag'");
    view = finder.findRequiredView(source, R.id.linear_item_norm_goods_act_tag_content_base, "field 'linear_item_norm_goods_act_tag_content_base'");
    target.linear_item_norm_goods_act_tag_content_base = finder.castView(view, R.id.linear_item_norm_goods_act_tag_content_base, "field 'linear_item_norm_goods_act_tag_content_base'");
    // Both spacer fields have the plain type View, so the result of findRequiredView is assigned
    // directly without castView.
    view = finder.findRequiredView(source, R.id.v_item_norm_goods_act_tag_left, "field 'v_item_norm_goods_act_tag_left'");
    target.v_item_norm_goods_act_tag_left = view;
    view = finder.findRequiredView(source, R.id.v_item_norm_goods_act_tag_right, "field 'v_item_norm_goods_act_tag_right'");
    target.v_item_norm_goods_act_tag_right = view;
    view = finder.findRequiredView(source, R.id.tv_item_norm_goods_act_tag, "field 'tv_item_norm_goods_act_tag'");
    target.tv_item_norm_goods_act_tag = finder.castView(view, R.id.tv_item_norm_goods_act_tag, "field 'tv_item_norm_goods_act_tag'");
  }

  /**
   * This clears exactly the fields that bind set. A field added to bind must also be nulled here,
   * or the holder keeps a reference to the old view.
   */
  @Override public void unbind(T target) {
    target.item_recycler_goods_pic = null;
    target.item_normal_recycler_linear_video_tag = null;
    target.item_normal_recycler_name_tag = null;
    target.item_recycler_goods_name = null;
    target.tv_recycler_goods_price_original_remind = null;
    target.tv_recycler_goods_price_original = null;
    target.tv_recycler_sale_num_remind = null;
    target.item_normal_recycler_tv_sale_num = null;
    target.item_normal_recycler_tv_goods_price_tag = null;
    target.tv_recycler_money_flag = null;
    target.tv_recycler_goods_price = null;
    target.linear_recycler_goods_coupon_base = null;
    target.tv_recycler_goods_coupon_value = null;
    target.tv_recycler_coupon = null;
    target.relative_item_norm_goods_act_tag_base = null;
    target.img_item_norm_goods_act_tag = null;
    target.linear_item_norm_goods_act_tag_content_base = null;
    target.v_item_norm_goods_act_tag_left = null;
    target.v_item_norm_goods_act_tag_right = null;
    target.tv_item_norm_goods_act_tag = null;
  }
}
