package com.raldanex.shoppingguide.page.index.home1.bean;

import java.util.List;

/**
 * 首页商品分页接口返回: 商品总数, 本页商品, 分类图 (分类列表才有)
 */
public class ResponseGoodsPage<T> {

    private int status;
    private String msg;
    private DataBean<T> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean<T> getData() {
        return data;
    }

    public static class DataBean<T> {
        private int total;
        private String pic;
        private List<T> list;

        public int getTotal() {
            return total;
        }

        public String getPic() {
            return pic;
        }

        public List<T> getList() {
            return list;
        }
    }
}
