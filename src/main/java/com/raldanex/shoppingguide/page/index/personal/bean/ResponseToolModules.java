package com.raldanex.shoppingguide.page.index.personal.bean;

import com.raldanex.shoppingguide.util.intent.global.bean.JumpBean;

import java.util.List;

/**
 * 个人中心模块接口返回: 一组入口, 每个有标题、图标与跳转
 */
public class ResponseToolModules {

    private int status;
    private String msg;
    private List<ModuleBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ModuleBean> getData() {
        return data;
    }

    public static class ModuleBean extends JumpBean {
        private String title;
        private String icon;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
