/*
 * Plain data holders for home-screen responses, as nested static classes with getters only: the
 * tab list with hot search words, a single tab, an ad or banner, and the user's unread message
 * count.
 */
package com.raldanex.shoppingguide.page.index.home1.bean;

import com.raldanex.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/**
 * 首页接口的 data: Tab 列表, 广告或用户状态
 */
public class ResponseHome {

    /**
     * 首页 Tab 列表与热搜词
     */
    public static class TabList {
        private List<TabBean> tabs;
        private List<Goods_Search_Hot_New> hot_search;

        public List<TabBean> getTabs() {
            return tabs;
        }

        public List<Goods_Search_Hot_New> getHot_search() {
            return hot_search;
        }
    }

    /**
     * 一个首页 Tab: type 为 pick (精选, id), category (分类, cid) 或 web (网页专栏, url)
     */
    public static class TabBean {
        /**
         * The type decides which of id, cid or url carries the tab's target.
         */
        private String type;
        private String name;
        private String id;
        /**
         * cid is numeric while id is a string; only the one matching type is expected to be set.
         */
        private int cid;
        private String url;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public int getCid() {
            return cid;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 浮动广告 (image) 或头部 banner (bg_color 为头部背景色)
     */
    public static class AdBean {
        private String image;
        /**
         * Used as the header background colour when the bean is a banner.
         */
        private String bg_color;

        public String getImage() {
            return image;
        }

        public String getBg_color() {
            return bg_color;
        }
    }

    /**
     * 用户的新消息数
     */
    public static class MsgState {
        /**
         * An int field, so it reads 0 whenever it was never set.
         */
        private int unread;

        public int getUnread() {
            return unread;
        }
    }
}
