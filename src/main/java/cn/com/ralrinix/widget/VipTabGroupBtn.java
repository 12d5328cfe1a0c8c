/*
 * A horizontal tab strip whose rows are inflated into radioGroup. Each row has an image, a text
 * and an arrow, styled from a parallel list of VipGood. setTabs copies the titles, builds every
 * row in the grey unselected style, tags it with its index and name, and sends its clicks to
 * setSelectTab. setSelectTab resets every row to unselected, then highlights one row with that
 * good's colour, images and arrow. It also tints the line under the group, records the index and
 * notifies the listener. Both methods index the VipGood list by tab position, so it needs at least
 * as many entries as there are tabs.
 */
package cn.com.ralrinix.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.obrafen.model.VipGoodList;
import cn.com.ralrinix.ResourceIds.IdResources;
import cn.com.ralrinix.ResourceIds.LayoutResources;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import util.DensityUtil;

public class VipTabGroupBtn extends LinearLayout {
    private LayoutInflater inflater;
    private int index;
    private OnTabItemSelectedListener onTabItemSelectedListener;//当条目被选择时的监听回调
    private List<String> tabDatas = new ArrayList<String>();
    private LinearLayout radioGroup;
    private View radioGroupLine;
    private final int tabHeight = 108;

    public VipTabGroupBtn(Context context) {
        this(context, null);
    }

    public VipTabGroupBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private String getUnSelectTextColorId() {
        String swipeTextBlackColorId = "#999999";
        return swipeTextBlackColorId;
    }

    protected void initView(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutResources.view_tab_group_btn, this, true);
        radioGroup = (LinearLayout) this
                .findViewById(IdResources.radio_group);
        radioGroupLine = this
                .findViewById(IdResources.radio_group_line);
    }

    public int getIndex() {
        return index;
    }

    public LinearLayout getRadioGroup() {
        return radioGroup;
    }

    public List<String> getTabDatas() {
        return tabDatas;
    }

    /**
     * 设置OnTabItemSelectedListener
     *
     * @param onTabItemSelectedListener
     */
    public void setOnTabItemSelectedListener(final OnTabItemSelectedListener onTabItemSelectedListener) {
        this.onTabItemSelectedListener = onTabItemSelectedListener;
    }

    public void setSelectTab(int index,List<VipGoodList.VipGood> vipGoodList) {
        final int childCount = radioGroup.getChildCount();
        // With no rows there is nothing to select. An index at or past the row count falls back to
        // the first tab.
        if (childCount <= 0) return;
        if (index >= childCount) {
            index = 0;
        }

        // Every row is reset first so that the previous highlight disappears. With three tabs and
        // index 1, rows 0, 1 and 2 turn grey, then row 1 is restyled.
        for (int i = 0; i < childCount; i++) {
            LinearLayout group = (LinearLayout) radioGroup.getChildAt(i);
            ImageView tapIm = (ImageView) group.findViewById(IdResources.tap_im);
            Glide.with(getContext()).load(vipGoodList.get(i).getGoodImageRoundGery()).into(tapIm);
            TextView tapTv = (TextView) group.findViewById(IdResources.tap_tv);
            tapTv.setText(tabDatas.get(i));
            tapTv.setTextColor(Color.parseColor(getUnSelectTextColorId()));
            ImageView  tapArrow = (ImageView)group.findViewById(IdResources.tap_arrow);
            tapArrow.setVisibility(View.INVISIBLE);
        }

        LinearLayout group = (LinearLayout) radioGroup.getChildAt(index);
        TextView tapTv = (TextView) group.findViewById(IdResources.tap_tv);
        tapTv.setText(tabDatas.get(index));
        ImageView tapIm = (ImageView)group.findViewById(IdResources.tap_im);
        Glide.with(getContext()).load(vipGoodList.get(index).getGoodImageRound()).into(tapIm);
        // getGoodLine must hold a colour string that Color.parseColor accepts; otherwise it throws
        // IllegalArgumentException.
        tapTv.setTextColor(Color.parseColor(vipGoodList.get(index).getGoodLine()));
        radioGroupLine.setBackgroundColor(Color.parseColor(vipGoodList.get(index).getGoodLine()));
        ImageView tapArrow = (ImageView)group.findViewById(IdResources.tap_arrow);
        tapArrow.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(vipGoodList.get(index).getGoodImageArrow()).into(tapArrow);
        // The index is stored before the listener runs, so getIndex called inside onTabSelected
        // already returns the new value.
        this.index = index;
        if (onTabItemSelectedListener != null) {
            onTabItemSelectedListener.onTabSelected(index);
        }
    }


    public void setSelectTabByName(String tapName,List<VipGoodList.VipGood> vipGoodList) {
        final int childCount = radioGroup.getChildCount();
        // When no row's name tag matches, the first tab is selected. tapName must not be null,
        // because equals is called on it.
        int index = 0;
        for (int j = 0; j < childCount; j++) {
            LinearLayout group = (LinearLayout) radioGroup.getChildAt(j);
            Object title = group.getTag(IdResources.vip_tab_name_id);
            if (tapName.equals((String) title)) {
                index = j;
                break;
            }
        }
        setSelectTab(index,vipGoodList);
    }

    public void setTabs(List<String> tabs, final List<VipGoodList.VipGood> vipGoodList) {
        // A null or empty list leaves the current tabs unchanged.
        if (tabs == null || tabs.size() <= 0) {
            return;
        }

        tabDatas.clear();
        tabDatas.addAll(tabs);

        // Rows are rebuilt from scratch and no selection is applied here, so every tab stays grey
        // until setSelectTab is called.
        radioGroup.removeAllViews();
        for (int i = 0; i < tabDatas.size(); i++) {
            final ViewGroup group = (ViewGroup) inflater.inflate(
                    LayoutResources.view_tab_item_btn,
                    radioGroup, false);

            // The index tag is read by the click listener, and the name tag by setSelectTabByName.
            group.setTag(IdResources.vip_tab_id, i);
            group.setTag(IdResources.vip_tab_name_id, tabDatas.get(i));
            ImageView tapImg = (ImageView) group
                    .findViewById(IdResources.tap_im);
            Glide.with(getContext()).load(vipGoodList.get(i).getGoodImageRoundGery()).into(tapImg);
            ImageView  tapArrowImg = (ImageView)group.findViewById(IdResources.tap_arrow);
            tapArrowImg.setVisibility(View.INVISIBLE);

            TextView tapText = (TextView) group
                    .findViewById(IdResources.tap_tv);
            tapText.setText(tabDatas.get(i));
            tapText.setTextColor(Color.parseColor(getUnSelectTextColorId()));


            // A width of 0 with weight 1 gives each tab an equal share of the row; bottom gravity
            // aligns the tabs along the bottom edge.
            LinearLayout.LayoutParams params = new LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            params.weight = 1;
            params.gravity=Gravity.BOTTOM;
            params.bottomMargin = DensityUtil.dpToPx(getContext(), 0);
            radioGroup.addView(group, params);

            group.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag(IdResources.vip_tab_id);
                    if (tag != null && tag instanceof Integer) {
                        int index = (Integer) tag;
                        // vipGoodList is the list captured when setTabs ran, so clicks keep
                        // styling from it even if a later call passes a different list.
                        setSelectTab(index,vipGoodList);
                    }
                }
            });
        }
    }

    public interface OnTabItemSelectedListener {
        public void onTabSelected(int position);
    }
}
