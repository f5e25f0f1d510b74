package com.raldanex.shoppingguide.model.db;

import java.io.Serializable;

/**
 * A hot search keyword: name is the keyword, assign is 1 for the one to show in the search box.
 */
public class Goods_Search_Hot_New implements Serializable {

    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAssign() {
        return assign;
    }
}
