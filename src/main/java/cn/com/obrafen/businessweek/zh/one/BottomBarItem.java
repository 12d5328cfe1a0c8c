/*
 * Reads one bottom-bar tab from a JSON object, copying its title, page address and two icon file
 * names into final fields once; the getters then only return them.
 */
package cn.com.obrafen.businessweek.zh.one;

import org.json.JSONObject;

/**
 * One tab of the bottom bar's skin (an entry of botBarCfg.json): its title, its page address
 * (the live tab's) and its icon files, unchecked and checked, in the skin's folder.
 */
public class BottomBarItem {
    private final String title;
    private final String url;
    private final String icon;
    private final String checkedIcon;

    public BottomBarItem(JSONObject json) {
        // optString yields an empty string for a missing key, so no field is ever null.
        title = json.optString("title");
        url = json.optString("url");
        icon = json.optString("icon");
        checkedIcon = json.optString("iconChecked");
    }

    /** The page address. */
    public String getUrl() {
        return url;
    }

    /** The unchecked icon's file name. */
    public String getIcon() {
        return icon;
    }

    /** The checked icon's file name. */
    public String getCheckedIcon() {
        return checkedIcon;
    }

    /** The title. */
    public String getTitle() {
        return title;
    }
}
