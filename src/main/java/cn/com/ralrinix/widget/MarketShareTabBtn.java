/*
 * Builds a horizontally scrolling row of text tabs from a list of titles and keeps one of them
 * marked as selected. Construction inflates the container layout, seeds seven built-in titles and
 * builds the row, and setTabDatas replaces the titles and rebuilds it. A tap on an item, or a call
 * to setSelectTab, restyles every item and marks the chosen one. It then stores the position in
 * index, scrolls the strip so that item sits near the middle, and tells the listener. Both the
 * item widths and the centring depend on SlateApplication.screenWidth.
 */
package cn.com.ralrinix.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.drararel.SlateApplication;
import cn.com.ralrinix.R;

import java.util.ArrayList;
import java.util.List;

public class MarketShareTabBtn extends LinearLayout {

    private LayoutInflater inflater;
    private LinearLayout radioGroup;
    private HorizontalScrollView scrollView;
    /**
     * Position of the last accepted selection. It starts at 0 even though no item is drawn as
     * selected until setSelectTab runs.
     */
    private int index;
    /**
     * Titles in display order; setTabs creates one child of radioGroup per entry, so child i shows
     * tabTitles.get(i).
     */
    private List<String> tabTitles=new ArrayList<>();
    private OnTabItemSelectedListener listener;

    public MarketShareTabBtn(Context context) {
        this(context, null);
    }

    public MarketShareTabBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot true, so radio_group_scroll and radio_group become
        // descendants of this view and findViewById on this view reaches them.
        inflater.inflate(R.layout.view_stock_tab_btn,this, true);
        scrollView=(HorizontalScrollView)findViewById(R.id.radio_group_scroll);
        radioGroup = (LinearLayout)findViewById(R.id.radio_group);

        tabTitles.clear();
        tabTitles.add("动态");
        tabTitles.add("机构");
        tabTitles.add("宏观");
        tabTitles.add("投资分析");
        tabTitles.add("读数观市");
        tabTitles.add("金融研究所");
        tabTitles.add("金融研究所xxxx");
        setTabs();
    }


    public int getIndex() {
        return index;
    }

    public LinearLayout getRadioGroup() {
        return radioGroup;
    }

    public void setOnTabItemSelectedListener(OnTabItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectTab(final int position) {
        // A position at or past the child count is ignored, with no restyle, scroll or callback.
        // With zero tabs, every call returns here.
        if(position >= radioGroup.getChildCount()){
            return;
        }
        // Every item is reset first, so at most one keeps the bold title and black line.
        resetTabStyles();
        ViewGroup itemView = (ViewGroup) radioGroup.getChildAt(position);
        TextView title = (TextView) itemView.findViewById(R.id.tap_tv);
        View line = itemView.findViewById(R.id.tap_line);
        applySelectedStyle(line,title);
        index = position;
        // index is stored before the scroll and the callback, so the listener already sees the new
        // value through getIndex.
        setSelectedItemForChild(position);
        if(listener != null){
            listener.onTabSelected(position);
        }
    }

    //一个移动位置
    public void setSelectedItemForChild(int position) {
        if (null == radioGroup) return;
        if (radioGroup.getChildCount() == 0) return;

        // Half of SlateApplication.screenWidth is taken as the scroll view's centre line; the selected
        // item's centre is moved onto it.
        int scrollWidth = SlateApplication.screenWidth / 2;
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View child = radioGroup.getChildAt(i);
            // Only the matching child triggers a scroll; a position with no matching child scrolls
            // nothing.
            if (position == i) {
                // 滚动scrollView位置，使新的item滚动到中间
                int scrollX = scrollView.getScrollX();
                int itemLeft = child.getLeft();
                // Item centre relative to the visible area, e.g. left 600, right 800, scrollX 300
                // gives 600 - 300 + 100 = 400; with a 1080 px screen the scroll is 400 - 540 = -140.
                int itemCenter = itemLeft - scrollX + (child.getRight() - itemLeft) / 2;
                scrollView.smoothScrollBy(itemCenter - scrollWidth, 0);
            }
        }
    }


    //设置数据
    public void setTabDatas(List<String> tabS) {
        // The new titles are copied in, so later changes to tabS do not reach the row. A null list
        // throws after the old titles have already been cleared.
        tabTitles.clear();
        tabTitles.addAll(tabS);
        // The rebuilt items carry no selected style and index keeps its previous value, so call
        // setSelectTab to mark one again.
        setTabs();
    }

    public void setTabs() {
        // Old items and their click handlers are dropped before the new ones are added.
        radioGroup.removeAllViews();
        int len = tabTitles.size();
        // Each tab is 1.3 times the screen width divided by the count, so the strip is always wider than the screen and
        // can scroll; e.g. a 1080 px screen with 7 titles gives 200 px each. An empty list divides by zero
        // in double arithmetic, which casts to Integer.MAX_VALUE, though the loop then adds
        // nothing.
        int item_width= (int) (SlateApplication.screenWidth*1.3/len);
        for (int i = 0; i < len; i++) {
            // Captured per item so each click handler selects its own position.
            final int position = i;
            final ViewGroup itemView = (ViewGroup) inflater.inflate(R.layout.view_stock_share_tab_item, radioGroup, false);
            TextView title = (TextView) itemView.findViewById(R.id.tap_tv);
            title.setText(tabTitles.get(i));
            LinearLayout.LayoutParams radioParams = new LayoutParams(item_width, LayoutParams.WRAP_CONTENT);
            radioGroup.addView(itemView, radioParams);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap goes through the same path as a programmatic selection, including the
                    // scroll and the listener callback.
                    setSelectTab(position);
                }
            });
        }
    }

    private void applySelectedStyle(View itemView,TextView title) {
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        itemView.setBackgroundColor(Color.parseColor("#000000"));
    }

    private void resetTabStyles() {
        int size = radioGroup.getChildCount();
        for (int i = 0; i < size; i++) {
            ViewGroup itemView = (ViewGroup) radioGroup.getChildAt(i);
            TextView title = (TextView) itemView.findViewById(R.id.tap_tv);
            View line=itemView.findViewById(R.id.tap_line);
            // Unselected items get a normal-weight title and a grey line.
            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            line.setBackgroundColor(Color.parseColor("#cccccc"));
        }
    }

    public interface OnTabItemSelectedListener {
        public void onTabSelected(int index);
    }
}
