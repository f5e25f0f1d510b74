/*
 * Keeps the DataStore rows in the table goods_list_order_by of the SQLite file shopping_guide.db,
 * opened through a SQLiteOpenHelper. query reads both columns of the matching rows in column
 * order. update changes the matching rows or adds one when none match. Each call opens the
 * database and closes the helper before it returns.
 */
package com.raldanex.shoppingguide.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raldanex.shoppingguide.db.base.DataStore;
import com.raldanex.shoppingguide.model.db.Goods_List_Order_By;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link DataStore} in the app's SQLite database, table goods_list_order_by.
 */
public class SqliteDataStore implements DataStore {

    static final String DB_NAME = "shopping_guide.db";
    static final int DB_VERSION = 1;
    public static final String TABLE = "goods_list_order_by";
    public static final String COLUMN_GOODS_LIST = "goods_list";
    public static final String COLUMN_LIST_ORDER_BY = "list_order_by";

    private final Helper helper;

    public SqliteDataStore(Context context) {
        // The application context keeps the helper from holding on to the calling activity.
        helper = new Helper(context.getApplicationContext());
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    @Override
    public List<Goods_List_Order_By> query(String where, String orderBy) {
        List<Goods_List_Order_By> rows = new ArrayList<>();
        // where goes into the SQL as it is, with no arguments bound, so its values must already be
        // quoted by the caller.
        Cursor cursor = db().query(TABLE, new String[]{COLUMN_GOODS_LIST, COLUMN_LIST_ORDER_BY},
                where, null, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                Goods_List_Order_By row = new Goods_List_Order_By();
                row.setGoodsList(cursor.getString(0));
                row.setListOrderBy(cursor.getString(1));
                rows.add(row);
            }
        } finally {
            cursor.close();
            helper.close();
        }
        return rows;
    }

    @Override
    public int update(ContentValues values, String where) {
        SQLiteDatabase db = db();
        int changed = db.update(TABLE, values, where, null);
        // No row matched, so the row is added instead, but only when values carry goods_list,
        // which the table declares NOT NULL. For example, saving cid_12 for the first time updates
        // 0 rows and inserts 1; the next save updates 1 row.
        if (changed == 0 && values.containsKey(COLUMN_GOODS_LIST)) {
            changed = db.insert(TABLE, null, values) == -1 ? 0 : 1;
        }
        helper.close();
        return changed;
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_GOODS_LIST + " TEXT NOT NULL, "
                    + COLUMN_LIST_ORDER_BY + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Raising DB_VERSION drops the table, so every saved order is lost.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
