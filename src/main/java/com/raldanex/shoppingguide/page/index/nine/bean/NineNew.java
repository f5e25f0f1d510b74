/*
 * Holds two lists: NineNewTabBean entries under category and NineNewNavigationBean entries under
 * navigation. Both stay null until set, and each setter keeps the caller's list reference instead
 * of copying it.
 */
package com.raldanex.shoppingguide.page.index.nine.bean;

import java.util.List;

public class NineNew {
    private List<NineNewTabBean> category;
    private List<NineNewNavigationBean> navigation;

    public List<NineNewTabBean> getCategory() {
        return category;
    }

    public List<NineNewNavigationBean> getNavigation() {
        return navigation;
    }

    public void setCategory(List<NineNewTabBean> category) {
        this.category = category;
    }

    public void setNavigation(List<NineNewNavigationBean> navigation) {
        this.navigation = navigation;
    }
}
