/*
 * Shows one first-level category's second-level entries as a three-column grid. The data arrives
 * through newInstance or setLevel2Base rather than through fragment arguments. showLevel2 rebuilds
 * the layout manager and adapter from it whenever the view is created, and also when new data
 * arrives while a view exists. Its span lookup makes sub-category cells one column wide and every
 * other row type span the full width.
 */
package com.raldanex.shoppingguide.page.index.category1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldanex.shoppingguide.page.index.category1.adapter.CategoryLevel2ListAdapter;
import com.raldanex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

/**
 * 分类内容页: 一个一级分类下的二级条目, 子分类三列, 标题与 banner 占满一行
 */
public class CategoryContentFragment extends Fragment {

    private static final int SPAN_COUNT = 3;

    /**
     * Held only in a field, not in fragment arguments, so a fragment the system recreates starts
     * with null here until the pager adapter calls setLevel2Base.
     */
    private CategoryLevel2Base level2Base;
    /**
     * Non-null only between onCreateView and onDestroyView; setLevel2Base uses it to decide
     * whether there is a view to refresh.
     */
    private RecyclerView recyclerView;

    public static CategoryContentFragment newInstance(CategoryLevel2Base level2Base) {
        CategoryContentFragment fragment = new CategoryContentFragment();
        fragment.level2Base = level2Base;
        return fragment;
    }

    /**
     * 换成新数据 (刷新后或界面重建后, 分页适配器按 tag 找回的是旧页面), 视图已有时立即显示
     */
    public void setLevel2Base(CategoryLevel2Base level2Base) {
        this.level2Base = level2Base;
        if (recyclerView != null) {
            showLevel2();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView is the whole content view, built in code with no layout file.
        recyclerView = new RecyclerView(inflater.getContext());
        showLevel2();
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
    }

    private void showLevel2() {
        // A new GridLayoutManager on every call, so each refresh starts from a fresh layout.
        final GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), SPAN_COUNT);
        recyclerView.setLayoutManager(layoutManager);
        // With null data the list gets a layout manager but no new adapter, so any adapter set
        // earlier stays in place.
        if (level2Base != null && level2Base.getCategoryLevel2() != null) {
            final CategoryLevel2ListAdapter adapter = new CategoryLevel2ListAdapter(recyclerView.getContext(),
                    level2Base.getCategoryLevel2());
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // E.g. title, banner, sub, sub, sub, sub lays out as rows [title], [banner],
                    // [sub sub sub], [sub].
                    return adapter.getItemViewType(position) == CategoryLevel2ListAdapter.TYPE_SUB_CLASS
                            ? 1 : SPAN_COUNT;
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }
}
