/*
 * Shows two equal-width text tabs side by side and keeps one marked as selected. Construction
 * inflates the container, sets two built-in titles and builds both items through setTabs, which
 * also stores each item and its title view in fields. A tap or a call to setSelectTab resets both
 * items and styles the chosen one with a bold title and a black line. It then stores the position
 * in index and notifies the listener. Either item can be hidden afterwards.
 */
package cn.com.ralrinix.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralrinix.R;

import java.util.ArrayList;
import java.util.List;

public class ShareTabBtn extends LinearLayout {

    private LayoutInflater inflater;
    private LinearLayout radioGroup;
    private int index;
    /**
     * setTabs reads entries 0 and 1, so the list must hold at least two titles before it runs.
     */
    private List<String> tabTitles = new ArrayList<>();
    private OnTabItemSelectedListener listener;

    /**
     * Cached by setTabs so the select, reset and hide methods reach the items without searching
     * radioGroup.
     */
    private ViewGroup firstTab;
    private ViewGroup secondTab;
    private TextView firstTitle;
    private TextView secondTitle;

    public ShareTabBtn(Context context) {
        this(context, null);
    }

    public ShareTabBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_share_tab_btn, this, true);
        radioGroup = (LinearLayout) findViewById(R.id.radio_group);

        tabTitles.clear();
        tabTitles.add("系列课程");
        tabTitles.add("精彩演讲");
        setTabs();
    }


    public int getIndex() {
        return index;
    }

    public LinearLayout getRadioGroup() {
        return radioGroup;
    }

    /**
     * A hidden item stays a child of radioGroup, so setSelectTab still accepts its position. The
     * visible item, laid out with zero width and weight 1, then takes the full row.
     */
    public void hideFirstTab() {
        firstTab.setVisibility(View.GONE);
    }

    public void hideSecondTab() {
        secondTab.setVisibility(View.GONE);
    }

    public void setOnTabItemSelectedListener(OnTabItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectTab(int position) {
        // After setTabs there are two children, so only 0 and 1 style a tab. A negative position
        // passes this check, clears both styles and still reaches the listener.
        if (position >= radioGroup.getChildCount()) {
            return;
        }
        resetTabStyles();
        if (position == 0) {
            applySelectedStyle(firstTab, firstTitle,
                    R.drawable.shape_left_tap_select_bg);
        } else if (position == 1) {
            applySelectedStyle(secondTab, secondTitle,
                    R.drawable.shape_right_tap_select_bg);
        }
        this.index = position;
        if (listener != null) {
            listener.onTabSelected(position);
        }
    }

    public void setTabs() {
        radioGroup.removeAllViews();
        //第一个
        firstTab = (ViewGroup) inflater.inflate(R.layout.view_share_tab_item, radioGroup, false);
        firstTitle = (TextView) firstTab.findViewById(R.id.tap_tv);
        firstTitle.setText(tabTitles.get(0));

        // Zero width with weight 1 makes the two items split the row equally, whatever the length
        // of their text.
        LinearLayout.LayoutParams radioParams = new LayoutParams(
                0, LayoutParams.WRAP_CONTENT);
        radioParams.weight = 1;
        radioGroup.addView(firstTab, radioParams);
        firstTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectTab(0);
            }
        });

        //第二个
        secondTab = (ViewGroup) inflater.inflate(R.layout.view_share_tab_item, radioGroup, false);
        secondTitle = (TextView) secondTab.findViewById(R.id.tap_tv);
        secondTitle.setText(tabTitles.get(1));
        LinearLayout.LayoutParams radioParamsR = new LayoutParams(
                0, LayoutParams.WRAP_CONTENT);
        radioParamsR.weight = 1;
        radioGroup.addView(secondTab, radioParamsR);
        secondTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectTab(1);
            }
        });
    }

    private void applySelectedStyle(ViewGroup itemView, TextView title,
                                    int bgId) {
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        View line = itemView.findViewById(R.id.tap_line);
        // The line is optional in the item layout; without it only the title changes.
        if (null != line) {
            line.setBackgroundColor(Color.parseColor("#000000"));
        }
    }

    private void resetTabStyles() {
        firstTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        secondTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // Unselected items get a normal title and a white line, each line checked for presence as
        // in applySelectedStyle.
        View line = firstTab.findViewById(R.id.tap_line);
        if (null != line) {
            line.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        View lineR = secondTab.findViewById(R.id.tap_line);
        if (null != lineR) {
            lineR.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    public interface OnTabItemSelectedListener {
        public void onTabSelected(int index);
    }
}
