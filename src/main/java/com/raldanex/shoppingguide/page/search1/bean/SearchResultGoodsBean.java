/*
 * Holds one goods entry of a search result as plain fields with getters only, plus two nested
 * holders: GoodsLabel for each text label and SmallLabelBean for the picture badge. Nothing in the
 * class fills or validates the fields, so whatever sets them decides their values. Reference
 * fields left unset stay null, and numeric fields left unset stay 0.
 */
package com.raldanex.shoppingguide.page.search1.bean;

import java.util.List;

/**
 * 搜索结果里的一个商品; url 是商品页地址
 */
public class SearchResultGoodsBean {

    private String title;
    private String image;
    private String url;
    /**
     * Prices and amounts are kept as double, while basePrice and baseSaleNumText are separate
     * strings; nothing here derives one from the other.
     */
    private double price;
    private double original_price;
    private double coupon_value;
    private double red_packet;
    private int sell_num;
    private int is_tmall;
    private String basePrice;
    private String baseSaleNumText;
    private String price_tag;
    /**
     * May be null when not set, so readers check it before iterating; the same holds for
     * small_label.
     */
    private List<GoodsLabel> labels;
    private SmallLabelBean small_label;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public double getRed_packet() {
        return red_packet;
    }

    public int getSell_num() {
        return sell_num;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public String getBaseSaleNumText() {
        return baseSaleNumText;
    }

    public String getPrice_tag() {
        return price_tag;
    }

    public List<GoodsLabel> getLabels() {
        return labels;
    }

    public SmallLabelBean getSmall_label() {
        return small_label;
    }

    /**
     * 商品标签: type 为 primary / normal / other / goodsGif, val 为文字
     */
    public static class GoodsLabel {
        /**
         * Both fields are plain strings, with no check that type is one of the listed values.
         */
        private String type;
        private String val;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }

    /**
     * 图片角标: img 图片地址, width 设计宽度 (px, 按一半换成 dp)
     */
    public static class SmallLabelBean {
        private String img;
        private int width;

        public String getImg() {
            return img;
        }

        public int getWidth() {
            return width;
        }
    }
}
