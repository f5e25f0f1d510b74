/*
 * Shows a section title in a RecyclerView row and paints the text with a horizontal two-color
 * gradient. bindData sets the text at once but puts off the gradient to a one-shot global layout
 * listener, because the view's width is known only after layout. The listener reads the title
 * field when it fires, so it uses the title from the latest bindData.
 */
package com.raldanex.shoppingguide.page.index.nine.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.raldanex.shoppingguide.util.common.LogUtil;

public class ModuleGoodsTitleVH extends RecyclerView.ViewHolder {

    /**
     * 共用参数
     */
    private Activity activity;
    private Context context;
    @Bind(R.id.linear_recycler_module_title_base)
    LinearLayout linear_recycler_module_title_base;
    @Bind(R.id.tv_recycler_module_title)
    TextView tv_recycler_module_title;
    /**
     * Kept in a field so that the deferred listener can set the text again after it installs the
     * shader.
     */
    String title;

    public ModuleGoodsTitleVH(View itemView, Activity pActivity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        activity = pActivity;
        context = activity.getApplicationContext();
    }

    public void bindData(NineNewListDataBean bean) {
        title = bean.getTitle();
        tv_recycler_module_title.setText(title);

        //*********************** 设置标题颜色渐变 start **************************//
        tv_recycler_module_title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so each registration runs once; if it stayed
                // registered it would rebuild the shader on every layout pass.
                tv_recycler_module_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 后在这里可以获取宽高啦
                int width = tv_recycler_module_title.getWidth();
                int height = tv_recycler_module_title.getHeight();
                LogUtil.log("RecNineNewNavigationAdapter---tvTitle-width-->" + width);
                if (!TextUtils.isEmpty("#873CFE")) {
                    int currentColor = Color.parseColor("#873CFE");
                    if (!TextUtils.isEmpty("#FD295E")) {
                        int nextColor = Color.parseColor("#FD295E");
                        // The gradient runs from x = 0 to width along y = 0, so the color changes
                        // only horizontally; REPEAT tiles it past width.
                        LinearGradient lg = new LinearGradient(0, 0, width, 0, currentColor, nextColor, Shader.TileMode.REPEAT);
                        TextPaint tp = tv_recycler_module_title.getPaint();
                        tp.setShader(lg);
                        // Setting the text again makes the view redraw with the new shader.
                        tv_recycler_module_title.setText(title);
                    } else {
                        tv_recycler_module_title.setTextColor(currentColor);
                    }
                }
            }
        });
        //*********************** 设置标题颜色渐变 end **************************//
    }

}
