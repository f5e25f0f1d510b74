package com.raldanex.shoppingguide.db.base;

import android.content.ContentValues;

import com.raldanex.shoppingguide.model.db.Goods_List_Order_By;

import java.util.List;

/**
 * The saved sort order of each goods list. Rows have the columns goods_list (the list's key, e.g.
 * "cid_12") and list_order_by (the order's tag). A where clause is SQL text over these columns,
 * with its values already quoted and escaped by the caller.
 */
public interface DataStore {

    /**
     * The rows matching where (null: all rows), sorted by orderBy (a column name, e.g. "id";
     * null: unsorted). Never null.
     */
    List<Goods_List_Order_By> query(String where, String orderBy);

    /**
     * Sets values on the rows matching where. When no row matches and values hold a goods_list,
     * a new row is added with values. Returns the number of rows changed or added.
     */
    int update(ContentValues values, String where);
}
