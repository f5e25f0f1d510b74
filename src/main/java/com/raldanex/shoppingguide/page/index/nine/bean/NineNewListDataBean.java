/*
 * Carries the fields of one listed item, along with nested ListBean entries and two label types
 * that the item and its nested entries share. Prices, sale counts and coupon values stay as
 * strings and are never parsed here, so any arithmetic or formatting happens where they are read.
 * Every accessor is a plain get or set with no validation: unset strings and objects read back as
 * null and unset ints as 0. The nested classes are static, so they can be built without an outer
 * instance and attached through setList, setNormal_label and setSmall_label.
 */
package com.raldanex.shoppingguide.page.index.nine.bean;

import java.util.List;

public class NineNewListDataBean {
    /**
     * Kept as text like price and original_price; nothing here compares or converts these price
     * strings.
     */
    private String basePrice;
    private String baseSaleNumText;
    private int ci;
    private int cn;
    private String coupon_id;
    private String coupon_value;
    private String goods_id;
    private String goods_tag_icon;
    private String id;
    private String image;
    /**
     * is_new, is_tmall and is_video are ints rather than booleans and no range is enforced, so a
     * reader testing them must decide how values other than 0 and 1 are treated.
     */
    private int is_new;
    private int is_tmall;
    private int is_video;
    /**
     * Nested entries go only one level deep, because ListBean has no list field of its own. The
     * field is null until setList is called, so a missing list and an empty list are different
     * states that a reader must handle separately.
     */
    private List<ListBean> list;
    /**
     * The same NormalLabelBean type is used by ListBean, so label handling can be shared between
     * an item and its nested entries.
     */
    private NormalLabelBean normal_label;
    /**
     * Set independently of the normal_label object; nothing here keeps the text and the label
     * consistent.
     */
    private String normal_label_text;
    private String original_price;
    private String price;
    private String price_tag;
    private String sell_num;
    private SmallLabelBean small_label;
    /**
     * Holds only values within the int range, from -2147483648 to 2147483647.
     */
    private int start_time;
    private String title;
    /**
     * Stored independently of list, so it need not equal list.size(); nothing here ties the two
     * together.
     */
    private int total;
    private String type;
    // 商品页地址, 点击商品时打开
    private String url;

    public String getUrl() {
        return url;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public String getBaseSaleNumText() {
        return baseSaleNumText;
    }

    public int getCi() {
        return ci;
    }

    public int getCn() {
        return cn;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_tag_icon() {
        return goods_tag_icon;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public int getIs_video() {
        return is_video;
    }

    public List<ListBean> getList() {
        return list;
    }

    public NormalLabelBean getNormal_label() {
        return normal_label;
    }

    public String getNormal_label_text() {
        return normal_label_text;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_tag() {
        return price_tag;
    }

    public String getSell_num() {
        return sell_num;
    }

    public SmallLabelBean getSmall_label() {
        return small_label;
    }

    public int getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public void setBaseSaleNumText(String baseSaleNumText) {
        this.baseSaleNumText = baseSaleNumText;
    }

    public void setCi(int ci) {
        this.ci = ci;
    }

    public void setCn(int cn) {
        this.cn = cn;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_tag_icon(String goods_tag_icon) {
        this.goods_tag_icon = goods_tag_icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setIs_tmall(int is_tmall) {
        this.is_tmall = is_tmall;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    /**
     * Stores the caller's reference, not a copy, so later edits to that list by the caller show up
     * through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNormal_label(NormalLabelBean normal_label) {
        this.normal_label = normal_label;
    }

    public void setNormal_label_text(String normal_label_text) {
        this.normal_label_text = normal_label_text;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_tag(String price_tag) {
        this.price_tag = price_tag;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setSmall_label(SmallLabelBean small_label) {
        this.small_label = small_label;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * An image label with a size and a margin list. Unlike SmallLabelBean it carries margin, and
     * ListBean reuses the same type.
     */
    public static class NormalLabelBean {
        /**
         * Sizes are plain ints with no unit conversion; 0 means either never set or a zero size,
         * and this class cannot tell the two apart.
         */
        private int height;
        private String img;
        /**
         * Elements are boxed Integers, so unboxing a null entry to int throws
         * NullPointerException. The list length is not fixed here, so a reader must check the size
         * before indexing.
         */
        private List<Integer> margin;
        private int width;

        public int getHeight() {
            return height;
        }

        public String getImg() {
            return img;
        }

        public List<Integer> getMargin() {
            return margin;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setMargin(List<Integer> margin) {
            this.margin = margin;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Has the same image, height and width fields as NormalLabelBean but no margin. It is a
     * separate type, so one cannot be passed where the other is expected.
     */
    public static class SmallLabelBean {
        private int height;
        private String img;
        private int width;

        public int getHeight() {
            return height;
        }

        public String getImg() {
            return img;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }


    /**
     * A nested entry that carries a subset of the outer item's fields plus huodong_type. It lacks
     * basePrice, baseSaleNumText, goods_tag_icon, original_price, price_tag, total, type, url and
     * list, so code reading either type must not assume those fields exist on entries.
     */
    public static class ListBean {
        private int ci;
        private int cn;
        private String coupon_id;
        private String coupon_value;
        private String goods_id;
        /**
         * The only field that ListBean has and the outer class lacks; it is stored unchanged as a
         * String.
         */
        private String huodong_type;
        private String id;
        private String image;
        private int is_new;
        private int is_tmall;
        private int is_video;
        /**
         * Shares NormalLabelBean and SmallLabelBean with the outer class, so the same label
         * objects may be assigned to both. Setters hold references, so one change shows through
         * every holder.
         */
        private NormalLabelBean normal_label;
        private String normal_label_text;
        /**
         * The only price string on entries; there is no original_price or basePrice here to
         * compare it against.
         */
        private String price;
        private String sell_num;
        private SmallLabelBean small_label;
        private int start_time;
        private String title;

        public int getCi() {
            return ci;
        }

        public int getCn() {
            return cn;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getCoupon_value() {
            return coupon_value;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getHuodong_type() {
            return huodong_type;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getIs_new() {
            return is_new;
        }

        public int getIs_tmall() {
            return is_tmall;
        }

        public int getIs_video() {
            return is_video;
        }

        public NormalLabelBean getNormal_label() {
            return normal_label;
        }

        public String getNormal_label_text() {
            return normal_label_text;
        }

        public String getPrice() {
            return price;
        }

        public String getSell_num() {
            return sell_num;
        }

        public SmallLabelBean getSmall_label() {
            return small_label;
        }

        public int getStart_time() {
            return start_time;
        }

        public String getTitle() {
            return title;
        }

        public void setCi(int ci) {
            this.ci = ci;
        }

        public void setCn(int cn) {
            this.cn = cn;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setHuodong_type(String huodong_type) {
            this.huodong_type = huodong_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public void setIs_tmall(int is_tmall) {
            this.is_tmall = is_tmall;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        public void setNormal_label(NormalLabelBean normal_label) {
            this.normal_label = normal_label;
        }

        public void setNormal_label_text(String normal_label_text) {
            this.normal_label_text = normal_label_text;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        public void setSmall_label(SmallLabelBean small_label) {
            this.small_label = small_label;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
