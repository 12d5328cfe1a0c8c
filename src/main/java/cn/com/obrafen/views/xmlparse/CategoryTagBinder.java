/*
 * Binds one subscription tag row from a TagInfo. bindTag first switches between the normal content
 * and an add-subscribe view; for adapter id 3 it stops there, and otherwise fills title, icon and
 * the head and end dividers by row position. setSelectedState is called separately and restyles
 * the selectable views from backgrounds and colours stored in their view tags.
 */
package cn.com.obrafen.views.xmlparse;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.util.ViewUtils;
import cn.com.drararel.unit.ValueParser;

import java.util.HashMap;
import java.util.List;

/**
 * 订阅绑定器
 */
public class CategoryTagBinder extends LevelIcons {

    /**
     * Views restyled by setSelectedState; a null or empty list makes that method do nothing.
     */
    private List<View> selectableViews;

    public CategoryTagBinder(Context context, HashMap<String, View> viewMap,
                             List<View> selectableViews, List<View> levels) {
        super(context, viewMap, null, levels);
        this.selectableViews = selectableViews;
    }

    /**
     * 根据adapter 设置（tag）显示
     *
     * @param info
     */
    private void setSubscribeVisibility(TagInfoList.TagInfo info) {
        // Adapter id 3 shows only the add-subscribe view and any other id only the content frame,
        // so both are reset on each bind.
        if (ValueParser.mapContainsKey(viewMap, CategoryHeadTags.CONTENT_FRAME)) {
            // 3为添加图标
            viewMap.get(CategoryHeadTags.CONTENT_FRAME).setVisibility(info.getAdapter_id() == 3 ? View.GONE : View.VISIBLE);
        }
        if (ValueParser.mapContainsKey(viewMap, CategoryHeadTags.ADD_SUBSCRIBE)) {
            viewMap.get(CategoryHeadTags.ADD_SUBSCRIBE).setVisibility(info.getAdapter_id() == 3 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置标题
     */
    private void setTitle(TagInfoList.TagInfo info) {
        // A throwaway ArticleItem carrying only the column's cname lets the inherited bindTitle be
        // reused; no adapter is passed.
        ArticleItem item = new ArticleItem();
        item.setTitle(info.getColumnProperty().getCname());
        super.bindTitle(item, null);
    }

    /**
     * 隐藏头部分割线
     *
     * @param position
     */
    private void hideHeadDivider(int position) {
        if (!ValueParser.mapContainsKey(viewMap, CategoryHeadTags.CAT_HEAD_DIVIDER)) return;
        View view = viewMap.get(CategoryHeadTags.CAT_HEAD_DIVIDER);
        // Hidden on the first row and shown on every other row, so a recycled row is reset.
        view.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }


    /**
     * 设置结束分割线
     *
     * @param position
     * @param adapterCount
     */
    private void showEndDivider(int position, int adapterCount) {
        if (!ValueParser.mapContainsKey(viewMap, CategoryHeadTags.CAT_HEAD_END_DIVIDER)) return;
        // With adapterCount 5 only position 4 shows the divider; an adapterCount of 0 matches no
        // position.
        View view = viewMap.get(CategoryHeadTags.CAT_HEAD_END_DIVIDER);
        // Shown on the last row and hidden on every other row, so a recycled row is reset.
        view.setVisibility(position == adapterCount - 1 ? View.VISIBLE : View.GONE);
    }


    /**
     * 设置图标
     */
    private void loadIcon(TagInfoList.TagInfo info) {
        if (!ValueParser.mapContainsKey(viewMap, ViewTags.IMAGE)) return;
        View view = viewMap.get(ViewTags.IMAGE);
        if (!(view instanceof ImageView)) return;
        ImageView img = (ImageView) view;
        // The icon is chosen by ViewUtils.setTagImage from the tag name.
        ViewUtils.setTagImage(info.getTagName(), img);
    }


    /**
     * 设置tag
     *
     * @param info         tagInfo
     * @param positin      index
     * @param adapterCount count
     */
    public void bindTag(TagInfoList.TagInfo info, int positin, int adapterCount) {
        // A null info leaves the row exactly as it was.
        if (info == null) return;
        // 设置添加view显示
        setSubscribeVisibility(info);
        // Add-subscribe rows stop here, so title, icon and dividers are not touched.
        if (info.getAdapter_id() == 3) return;
        //设置标题
        setTitle(info);
        // 设置图片
        loadIcon(info);
        // 隐藏头分割线
        hideHeadDivider(positin);
        // 显示结束分割线
        showEndDivider(positin, adapterCount);
        setupLayoutListener();
    }

    /**
     * 判断tag 是否选择
     **/
    public void setSelectedState(boolean isSelected) {
        if (!ValueParser.hasItems(selectableViews)) return;
        for (View view : selectableViews) {
            // Each view takes its select_ or unselect_ tags: a String background tag is applied as
            // is, and a colour tag is used only on a TextView and only when it starts with #.
            // Color.parseColor throws IllegalArgumentException on a malformed value such as #12,
            // so these tags must hold a full colour like #FF0000.
            if (isSelected) {
                //背景
                if (view.getTag(R.Id.select_bg) instanceof String) {
                    ViewUtils.setBackground(view, view.getTag(R.Id.select_bg).toString());
                }
                //字体颜色
                if (view instanceof TextView && view.getTag(R.Id.select_color) instanceof String && view.getTag(R.Id.select_color).toString().startsWith("#")) {
                    ((TextView) view).setTextColor(Color.parseColor(view.getTag(R.Id.select_color).toString()));
                }

            } else {
                //背景
                if (view.getTag(R.Id.unselect_bg) instanceof String) {
                    ViewUtils.setBackground(view, view.getTag(R.Id.unselect_bg).toString());
                }
                //字体颜色
                if (view instanceof TextView && view.getTag(R.Id.unselect_color) instanceof String && view.getTag(R.Id.unselect_color).toString().startsWith("#")) {
                    ((TextView) view).setTextColor(Color.parseColor(view.getTag(R.Id.unselect_color).toString()));
                }
            }
        }
    }
}
