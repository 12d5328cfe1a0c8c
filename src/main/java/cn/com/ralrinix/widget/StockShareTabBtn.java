/*
 * Builds a row of three fixed text tabs and keeps one marked as selected. Construction inflates
 * the container, sets three built-in titles and calls setTabs, which inflates each item and stores
 * its item, title and line views in fields. setSelectTab runs on a tap or a direct call; it resets
 * all three items through those fields, styles the chosen one, stores the position in index and
 * notifies the listener. getTitleView hands out the stored title views so callers can change them
 * after construction.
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

import cn.com.drararel.SlateApplication;
import cn.com.ralrinix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Three fixed tabs, each one third of SlateApplication.screenWidth wide; the selected tab is bold with a
 * black line, the others normal with a grey line.
 */
public class StockShareTabBtn extends LinearLayout {

    private LayoutInflater inflater;
    private LinearLayout radioGroup;
    private int index;
    /**
     * Only the first three entries are shown, but the item width divides by the full size, so
     * extra titles would only make each item narrower.
     */
    private List<String> tabTitles=new ArrayList<>();
    private OnTabItemSelectedListener listener;

    private ViewGroup firstTab;
    private ViewGroup secondTab;
    private ViewGroup thirdTab;
    private TextView firstTitle;
    private TextView secondTitle;
    private TextView thirdTitle;
    /**
     * The underline of each item, kept so that styling needs no view lookups.
     */
    private View firstLine;
    private View secondLine;
    private View thirdLine;

    /**
     * Index 1 maps to the second title and 2 to the third; 0 and any other value, negative or too
     * large, return the first.
     */
    public TextView getTitleView(int index){
        TextView tv;
        switch (index){
            case 1:
                tv = secondTitle;
                break;
            case 2:
                tv = thirdTitle;
                break;
            case 0:
            default:
                tv = firstTitle;
        }
        return tv;
    }

    public StockShareTabBtn(Context context) {
        this(context, null);
    }

    public StockShareTabBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_stock_tab_btn,this, true);
        // Reachable because the container was inflated with attachToRoot true, making radio_group
        // a descendant of this view.
        radioGroup = (LinearLayout) findViewById(R.id.radio_group);

        tabTitles.clear();
        tabTitles.add("概况");
        tabTitles.add("新闻");
        tabTitles.add("股票");
        setTabs();
    }


    public int getIndex() {
        return index;
    }

    public LinearLayout getRadioGroup() {
        return radioGroup;
    }

    /**
     * Hiding a tab does not change the widths of the others, so a gap of one third of the screen width is left
     * free.
     */
    public void hideFirstTab() {
        firstTab.setVisibility(View.GONE);
    }

    /**
     * As with hideFirstTab, the item stays a child, so setSelectTab(2) still styles and reports
     * it.
     */
    public void hideThirdTab() {
        thirdTab.setVisibility(View.GONE);
    }

    public void setOnTabItemSelectedListener(OnTabItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectTab(final int position) {
        // After setTabs there are always three children, hidden or not, so positions 0 to 2 pass.
        // A negative position passes too, leaving every tab unselected while the listener is still
        // called.
        if(position >= radioGroup.getChildCount()){
            return;
        }
        // All three items are reset first, so at most one is styled as selected.
        resetTabStyles();
        if(position == 0){
            applySelectedStyle(firstLine,firstTitle);
        }else if(position == 1){
            applySelectedStyle(secondLine,secondTitle);
        }else if(position == 2){
            applySelectedStyle(thirdLine,thirdTitle);
        }
        index = position;
        if(listener != null){
            listener.onTabSelected(position);
        }
    }


    public void setTabs() {
        // Earlier items are removed before the fields are overwritten, so the fields always refer
        // to the children actually shown.
        radioGroup.removeAllViews();
        //第一个
        firstTab = (ViewGroup) inflater.inflate(R.layout.view_stock_share_tab_item, radioGroup, false);
        firstTitle = (TextView) firstTab.findViewById(R.id.tap_tv);
        // Needs at least three titles in tabTitles; with fewer, one of the get calls throws
        // IndexOutOfBoundsException.
        firstTitle.setText(tabTitles.get(0));
        firstLine=firstTab.findViewById(R.id.tap_line);
        // Width is the screen width divided by the title count, e.g. 1080 px with 3 titles gives 360 px per tab.
        LinearLayout.LayoutParams radioParams = new LayoutParams(SlateApplication.screenWidth/tabTitles.size(), LayoutParams.MATCH_PARENT);
        radioGroup.addView(firstTab, radioParams);
        firstTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectTab(0);
            }
        });


        //第二个
        secondTab = (ViewGroup) inflater.inflate(R.layout.view_stock_share_tab_item, radioGroup, false);
        secondTitle = (TextView) secondTab.findViewById(R.id.tap_tv);
        secondTitle.setText(tabTitles.get(1));
        secondLine=secondTab.findViewById(R.id.tap_line);
        // Same width as the first item; the MATCH_PARENT height fills the container's height.
        LinearLayout.LayoutParams radioParamsR = new LayoutParams(SlateApplication.screenWidth/tabTitles.size(), LayoutParams.MATCH_PARENT);
        radioGroup.addView(secondTab, radioParamsR);
        secondTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectTab(1);
            }
        });


        //第三个
        thirdTab = (ViewGroup) inflater.inflate(R.layout.view_stock_share_tab_item, radioGroup, false);
        thirdTitle = (TextView) thirdTab.findViewById(R.id.tap_tv);
        thirdTitle.setText(tabTitles.get(2));
        thirdLine=thirdTab.findViewById(R.id.tap_line);
        LinearLayout.LayoutParams radioParamsThird = new LayoutParams(SlateApplication.screenWidth/tabTitles.size(), LayoutParams.MATCH_PARENT);
        radioGroup.addView(thirdTab, radioParamsThird);
        thirdTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectTab(2);
            }
        });
    }

    private void applySelectedStyle(View line,TextView title) {
        // The selected tab gets a bold title and a black line.
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        line.setBackgroundColor(Color.parseColor("#000000"));
    }

    private void resetTabStyles() {
        // Each item returns to a normal title and a grey line.
        firstTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        firstLine.setBackgroundColor(Color.parseColor("#cccccc"));

        secondTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        secondLine.setBackgroundColor(Color.parseColor("#cccccc"));

        thirdTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        thirdLine.setBackgroundColor(Color.parseColor("#cccccc"));
    }

    public interface OnTabItemSelectedListener {
        public void onTabSelected(int index);
    }
}
