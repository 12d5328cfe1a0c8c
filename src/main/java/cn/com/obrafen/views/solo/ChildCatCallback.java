/*
 * Callback through which a category page passes its layout config to build the tab bar.
 */
package cn.com.obrafen.views.solo;

import config.LayoutConfig;

/**
 * The pager holding a category page: once the page has its layout config it asks for the shared
 * tab bar to be built.
 */
public interface ChildCatCallback {
    void setupTabBar(LayoutConfig config, boolean autoHighlight);
}
