/*
 * A single callback passing the chosen tab's position together with its category tag info.
 */
package listener;

import cn.com.obrafen.model.TagInfoList;

/**
 * Told which category tab was chosen, so the pager that shows the categories can switch to it.
 */
public interface TabSelectListener {
    void onTabSelected(int position, TagInfoList.TagInfo tagInfo);
}
