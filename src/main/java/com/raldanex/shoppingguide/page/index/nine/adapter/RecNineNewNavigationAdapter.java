/*
 * Binds 9.9 navigation entries. Each row's image loads through ImageLoader, and the title and
 * subtitle each get a text color and a left-to-right two-color gradient, parsed from server
 * strings with fallbacks when a color is blank or malformed. A click uses the bean's jump value
 * when present, and otherwise its jump type and value.
 */
package com.raldanex.shoppingguide.page.index.nine.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.adapter.ItemListAdapter;
import com.raldanex.shoppingguide.page.index.nine.bean.NineNewNavigationBean;
import com.raldanex.shoppingguide.util.intent.IntentNavigator;
import com.raldanex.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * 9.9 顶部导航: 图片、标题、副标题 (带各自的文字色和背景渐变色), 点击按 jump 跳转
 */
public class RecNineNewNavigationAdapter extends ItemListAdapter<NineNewNavigationBean, RecNineNewNavigationAdapter.NavigationVH> {

    public RecNineNewNavigationAdapter(Activity activity, List<NineNewNavigationBean> list) {
        super(activity, list);
    }

    @Override
    public NavigationVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return clickable(new NavigationVH(LayoutInflater.from(activity)
                .inflate(R.layout.item_recycler_nine_new_navigation, parent, false)));
    }

    @Override
    protected void onItemClick(int position, NineNewNavigationBean bean) {
        // A non-null jump wins; jump_type and jump_value are read only when it is null.
        if (bean.getJump() != null) {
            IntentNavigator.jump(activity, bean.getJump(), bean.getTitle());
        } else {
            IntentNavigator.jump(activity, bean.getJump_type(), bean.getJump_value(), bean.getTitle());
        }
    }

    @Override
    public void onBindViewHolder(NavigationVH holder, int position) {
        NineNewNavigationBean bean = itemList.get(position);
        ImageLoader.display(activity, bean.getImage(), holder.image);
        showText(holder.title, bean.getTitle(), bean.getTitle_color_start(), bean.getTitle_bg_start(), bean.getTitle_bg_end());
        showText(holder.subtitle, bean.getSubtitle(), bean.getSubtitle_color_start(), bean.getSubtitle_bg_start(), bean.getSubtitle_bg_end());
    }

    private static void showText(TextView tv, String text, String color, String bgStart, String bgEnd) {
        tv.setText(text);
        // A blank or malformed text color falls back to dark gray.
        tv.setTextColor(parseColor(color, Color.DKGRAY));
        // A missing end color reuses the start color, giving a solid fill. For example, a start of
        // #FF0000 with no end paints plain red, and with both missing the background is
        // transparent.
        int start = parseColor(bgStart, Color.TRANSPARENT);
        tv.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{start, parseColor(bgEnd, start)}));
    }

    /**
     * 服务器给的颜色, 为空或格式不对时用 def
     */
    private static int parseColor(String color, int def) {
        // Blank input skips parsing. The IllegalArgumentException that parseColor throws for an
        // unknown format is caught, so one bad server value cannot break binding.
        if (TextUtils.isEmpty(color)) {
            return def;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    /**
     * Looks up the three views once per holder, so binding only sets values.
     */
    static class NavigationVH extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView subtitle;

        NavigationVH(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_nine_new_navigation);
            title = itemView.findViewById(R.id.tv_nine_new_navigation_title);
            subtitle = itemView.findViewById(R.id.tv_nine_new_navigation_subtitle);
        }
    }
}
