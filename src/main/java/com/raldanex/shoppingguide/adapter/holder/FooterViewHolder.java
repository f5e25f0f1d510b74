package com.raldanex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;

/**
 * The footer row of a paged list (layout_refresh_load_footer), showing the state of loading the
 * next page.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    /** Nothing shown. */
    public static final int STATUS_HIDDEN = 0;
    /** The next page is loading: a spinner and "正在加载...". */
    public static final int STATUS_LOADING = 5;
    /** The list has no more pages: "没有更多了". */
    public static final int STATUS_NO_MORE = 11;
    /** The next page failed: "加载失败，点击重试"; the adapters pass a tap on the row on. */
    public static final int STATUS_LOAD_ERROR = 12;

    private final ProgressBar progress;
    private final TextView text;

    public FooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        progress = itemView.findViewById(R.id.progress_load_footer);
        text = itemView.findViewById(R.id.tv_load_footer);
    }

    /**
     * Shows a state (one of the STATUS_ codes; any other hides the row's content). A non-empty msg
     * replaces the state's text.
     */
    public void bindData(int status, String msg) {
        String shown;
        boolean spinning = false;
        switch (status) {
            case STATUS_LOADING:
                shown = "正在加载...";
                spinning = true;
                break;
            case STATUS_NO_MORE:
                shown = "没有更多了";
                break;
            case STATUS_LOAD_ERROR:
                shown = "加载失败，点击重试";
                break;
            default:
                shown = null;
                break;
        }
        if (shown != null && !TextUtils.isEmpty(msg)) {
            shown = msg;
        }
        progress.setVisibility(spinning ? View.VISIBLE : View.GONE);
        if (shown == null) {
            text.setVisibility(View.GONE);
            text.setText("");
        } else {
            text.setVisibility(View.VISIBLE);
            text.setText(shown);
        }
    }
}
