/*
 * Builds one TextView tab per TagInfo inside a horizontal LinearLayout and remembers the chosen
 * tag name in selectedTag. setData rebuilds every tab and then applies selectedTag again, so a
 * selection survives new data. A tap first highlights the tab through setSelected and then passes
 * its position and column to the TabSelectListener. setSelected colours the tabs and, after
 * layout, scrolls the chosen tab into view.
 */
package cn.com.obrafen.views.column.book;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.obrafen.model.TagInfoList;
import cn.com.drararel.unit.SystemUtils;

import listener.TabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The index's top menu: one tab per booked column in a sideways-scrolling row. A tap tells the
 * listener; the selected column's tab is highlighted and scrolled into view.
 */
public class TopMenuHorizontalScrollView extends HorizontalScrollView {
    /**
     * The one child a HorizontalScrollView allows; it holds the tabs in the same order as tags.
     */
    private LinearLayout container;
    /**
     * setData keeps the caller's list rather than a copy, so tab i and the caller's item i always
     * refer to the same column.
     */
    private List<TagInfoList.TagInfo> tags = new ArrayList<>();
    private TabSelectListener listener;
    /**
     * Starts empty, which highlights the first tab until a name is chosen.
     */
    private String selectedTag = "";

    public TopMenuHorizontalScrollView(Context context) {
        this(context, null);
    }

    public TopMenuHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setListener(TabSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<TagInfoList.TagInfo> list) {
        // null becomes an empty list, which leaves the row with no tabs.
        tags = list == null ? new ArrayList<TagInfoList.TagInfo>() : list;
        container.removeAllViews();
        // 12 dp of side padding per tab, turned into pixels for the device.
        int padding = SystemUtils.dpToPx(getContext(), 12);
        for (int i = 0; i < tags.size(); i++) {
            final TagInfoList.TagInfo tag = tags.get(i);
            // Copied into a final local so each tab's listener reports the position that tab had
            // when it was built.
            final int position = i;
            TextView item = new TextView(getContext());
            // A missing column property counts as an empty name, so the label falls back to the
            // tag name.
            String name = tag.getColumnProperty() == null ? "" : tag.getColumnProperty().getName();
            item.setText(TextUtils.isEmpty(name) ? tag.getTagName() : name);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, 0, padding, 0);
            item.setMinHeight(SystemUtils.dpToPx(getContext(), 48));
            item.setTag(tag);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(tag.getTagName());
                    if (listener != null) {
                        listener.onTabSelected(position, tag);
                    }
                }
            });
            container.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Applies the previous choice to the new tabs; a name that is no longer in the list
        // highlights the first tab.
        setSelected(selectedTag);
    }

    /** Highlights the tab of the column (the first one when the name is not in the menu). */
    public void setSelected(String tagName) {
        selectedTag = tagName == null ? "" : tagName;
        int index = 0;
        // The loop does not stop at a match, so if a name appears twice the last tab with it is
        // chosen.
        for (int i = 0; i < tags.size(); i++) {
            if (TextUtils.equals(tags.get(i).getTagName(), selectedTag)) {
                index = i;
            }
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView item = (TextView) container.getChildAt(i);
            // The chosen tab is drawn red and every other tab dark grey.
            item.setTextColor(i == index ? Color.rgb(0xC8, 0x10, 0x2E) : Color.DKGRAY);
        }
        // Skips the scroll when the row has no tabs, because index 0 then has no child view.
        if (container.getChildCount() > index) {
            final View item = container.getChildAt(index);
            // Posted so that getLeft and getWidth are read after layout; tabs just added by
            // setData have not been positioned yet.
            post(new Runnable() {
                @Override
                public void run() {
                    // Puts the tab a third of the way in from the left edge, clamped at 0; with a
                    // tab at left 900 and a width of 1080 the scroll goes to 900 − 360 = 540.
                    smoothScrollTo(Math.max(0, item.getLeft() - getWidth() / 3), 0);
                }
            });
        }
    }

    public String getSelectedTag() {
        return selectedTag;
    }
}
