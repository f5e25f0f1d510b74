/*
 * Describes one navigation entry: an image with integer width and height, and a title and
 * subtitle, each with paired start and end strings for background and for colour. Jump data comes
 * in two forms, a JumpBean object and a jump_type int with a jump_value string. Accessors only
 * store and return values and never parse the colour strings or check the sizes, so unset strings
 * and the JumpBean read as null and unset ints as 0.
 */
package com.raldanex.shoppingguide.page.index.nine.bean;

import com.raldanex.shoppingguide.util.intent.global.bean.JumpBean;

public class NineNewNavigationBean {
    /**
     * Width and height are independent ints. A reader deriving a ratio from them must guard
     * against a 0 height, which is also the value when none was set.
     */
    private int height;
    private String image;
    /**
     * The jump object and the jump_type/jump_value pair are stored separately. Nothing here keeps
     * them in step or says which one wins, so both, one or neither may be set.
     */
    private JumpBean jump;
    private int jump_type;
    private String jump_value;
    private String subtitle;
    /**
     * Each start/end pair is two unrelated strings here; setting only one side leaves the other
     * null.
     */
    private String subtitle_bg_end;
    private String subtitle_bg_start;
    private String subtitle_color_end;
    private String subtitle_color_start;
    private String title;
    private String title_bg_end;
    private String title_bg_start;
    private String title_color_end;
    private String title_color_start;
    private int width;

    public int getHeight() {
        return height;
    }

    public String getImage() {
        return image;
    }

    public JumpBean getJump() {
        return jump;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitle_bg_end() {
        return subtitle_bg_end;
    }

    public String getSubtitle_bg_start() {
        return subtitle_bg_start;
    }

    public String getSubtitle_color_end() {
        return subtitle_color_end;
    }

    public String getSubtitle_color_start() {
        return subtitle_color_start;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_bg_end() {
        return title_bg_end;
    }

    public String getTitle_bg_start() {
        return title_bg_start;
    }

    public String getTitle_color_end() {
        return title_color_end;
    }

    public String getTitle_color_start() {
        return title_color_start;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJump(JumpBean jump) {
        this.jump = jump;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitle_bg_end(String subtitle_bg_end) {
        this.subtitle_bg_end = subtitle_bg_end;
    }

    public void setSubtitle_bg_start(String subtitle_bg_start) {
        this.subtitle_bg_start = subtitle_bg_start;
    }

    public void setSubtitle_color_end(String subtitle_color_end) {
        this.subtitle_color_end = subtitle_color_end;
    }

    public void setSubtitle_color_start(String subtitle_color_start) {
        this.subtitle_color_start = subtitle_color_start;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_bg_end(String title_bg_end) {
        this.title_bg_end = title_bg_end;
    }

    public void setTitle_bg_start(String title_bg_start) {
        this.title_bg_start = title_bg_start;
    }

    public void setTitle_color_end(String title_color_end) {
        this.title_color_end = title_color_end;
    }

    public void setTitle_color_start(String title_color_start) {
        this.title_color_start = title_color_start;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
