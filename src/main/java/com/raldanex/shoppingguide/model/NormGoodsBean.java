package com.raldanex.shoppingguide.model;

/**
 * One goods item of a goods list, as the server sends it (field names are the JSON keys). Prices,
 * the coupon value and the sales count are text; flags are ints where only 1 means yes.
 * huodong_type: 3 = 聚划算, 2 = 淘抢购, anything else none. red_packet above 0 shows a gift tag.
 */
public class NormGoodsBean {

    private String id;
    private String title;
    private String image;
    private String price;
    private String original_price;
    private String coupon_value;
    private String sell_num;
    private String basePrice;
    private String baseSaleNumText;
    private String price_tag;
    private int is_tmall;
    private int is_video;
    private int huodong_type;
    private double red_packet;
    private SmallLabelBean small_label;
    private String url;

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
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

    public int getIs_tmall() {
        return is_tmall;
    }

    public int getIs_video() {
        return is_video;
    }

    public int getHuodong_type() {
        return huodong_type;
    }

    public double getRed_packet() {
        return red_packet;
    }

    public SmallLabelBean getSmall_label() {
        return small_label;
    }

    /**
     * A small picture label shown on the goods picture; width is in design units.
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
