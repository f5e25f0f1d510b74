/*
 * A favourited goods item with the server's invalid flag; only the value 1 counts as invalid.
 */
package com.raldanex.shoppingguide.page.favorite.bean;

import com.raldanex.shoppingguide.model.NormGoodsBean;

/**
 * 收藏的商品: invalid 为 1 时已失效
 */
public class CollectGoodsBean extends NormGoodsBean {

    private int invalid;

    public boolean isInvalid() {
        return invalid == 1;
    }
}
