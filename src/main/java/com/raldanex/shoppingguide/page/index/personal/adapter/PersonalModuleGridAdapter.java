/*
 * PersonalCenterPresenterImpl creates one adapter per module group and resolves clicks by position
 * in the same list, so the item id is just the position.
 */
package com.raldanex.shoppingguide.page.index.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app448721.R;
import com.raldanex.shoppingguide.page.index.personal.bean.ResponseToolModules.ModuleBean;
import com.raldanex.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * 个人中心模块宫格: 图标与标题
 */
public class PersonalModuleGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<ModuleBean> modules;

    public PersonalModuleGridAdapter(Context context, List<ModuleBean> modules) {
        this.context = context;
        this.modules = modules;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so the count reflects the caller's list; the presenter
        // never passes an empty one.
        return modules.size();
    }

    @Override
    public ModuleBean getItem(int position) {
        return modules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when the grid supplies one, and only otherwise is a new cell
        // inflated. Each bind rewrites both the icon and the title, so nothing from the previous
        // entry stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_personal_module, parent, false);
        }
        ModuleBean module = modules.get(position);
        ImageLoader.display(context, module.getIcon(), (ImageView) convertView.findViewById(R.id.item_personal_module_icon));
        ((TextView) convertView.findViewById(R.id.item_personal_module_title)).setText(module.getTitle());
        return convertView;
    }
}
