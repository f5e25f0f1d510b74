/*
 * A namespace for ModuleBean. Each module carries its jump data through JumpBean and is handed
 * directly to IntentNavigator.jump on a grid click, with its title as the third argument.
 */
package com.raldanex.shoppingguide.page.index.personal.bean;

import com.raldanex.shoppingguide.util.intent.global.bean.JumpBean;

/**
 * 个人中心模块接口的 data 为 List<ModuleBean>: 一组入口, 每个有标题、图标与跳转
 */
public class ResponseToolModules {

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
