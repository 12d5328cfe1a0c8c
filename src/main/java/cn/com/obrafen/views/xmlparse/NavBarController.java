/*
 * Drives a top navigation bar whose parts are looked up by key in the inherited viewMap, so each
 * operation quietly does nothing when its key is missing or the view has an unexpected type.
 * applyNavOffset shrinks the bar as a negative vertical offset grows, stores the resulting height
 * in IndexView's shared static currentBarHeight, and updates barShown. toggleColumnMask then
 * animates the "column_mask" view in or out so it stays opposite to the bar. Clicks are routed by
 * a string tag to the hosting ViewsMainActivity.
 */
package cn.com.obrafen.views.xmlparse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.ViewsMainActivity;
import cn.com.obrafen.views.column.book.TopMenuHorizontalScrollView;
import cn.com.obrafen.views.index.IndexView;
import cn.com.drararel.SlateApplication;

import java.util.HashMap;
import java.util.List;

/**
 * topbar操作类
 */
public class NavBarController extends LevelIcons {
    private View navBar;
    private View navBg;
    private boolean barShown=true;
    /**
     * Records whether the mask was last animated in; together with barShown it keeps the mask
     * opposite to the bar, so repeated calls with unchanged state start no new animation.
     */
    private boolean maskShown=true;

    public NavBarController(Context c, HashMap<String, View> views, List<View> items, List<View> topItems) {
        super(c, views, items, topItems);
    }

    private View getNavBg() {
        if (navBg != null) return navBg;
        if (viewMap.containsKey("nav_bg"))
            return viewMap.get("nav_bg");
        return null;
    }

    /**
     * 设置mask是否现实
     */
    private void toggleColumnMask() {
        if (!viewMap.containsKey("column_mask")) return;
        View maskV = viewMap.get("column_mask");
        // A hidden bar with the mask marked hidden plays up_in, and a shown bar with the mask
        // marked shown plays up_out; the other two combinations are already consistent and do
        // nothing.
        if (!barShown && !maskShown) {
            maskShown = true;
            if (maskV.getVisibility() != View.VISIBLE)
                maskV.setVisibility(View.VISIBLE);
            maskV.startAnimation(AnimationUtils
                    .loadAnimation(context, cn.com.drararel.R.anim.up_in));
        } else if (barShown && maskShown) {
            maskShown = false;
            maskV.startAnimation(AnimationUtils.loadAnimation(context, cn.com.drararel.R.anim.up_out));
        }
    }

    public boolean isBarShown() {
        return barShown;
    }

    @SuppressLint("NewApi")
    public void setDividerAlpha(int alpha) {
        if (!viewMap.containsKey("divider")) return;
        viewMap.get("divider").setAlpha(alpha);
    }

    public void refreshNav() {
        toggleColumnMask();
        // Syncs the mask with the current bar state first, then rebinds click views with no item
        // and no load mode.
        bindClickViews(null, null);
    }

    public void setTitle(String title) {
        if (!viewMap.containsKey("title")) return;
        View v = viewMap.get("title");
        if (!(v instanceof TextView)) return;
        TextView t = (TextView) v;
        t.setText(title);
        // The text is already set at this point, so a missing or non-image logo still leaves the
        // new title visible.
        if (!viewMap.containsKey("nav_logo")) return;
        View logo = viewMap.get("nav_logo");
        if (!(logo instanceof ImageView)) return;
        ImageView logoV = (ImageView) logo;
        // Either of these two fixed titles swaps the text for the logo image; any other title
        // shows the text and hides the logo.
        if (title.equals("好消息")||title.equals("Good News")){
            t.setVisibility(View.GONE);
            logoV.setVisibility(View.VISIBLE);
        }else{
            t.setVisibility(View.VISIBLE);
            logoV.setVisibility(View.GONE);
        }
    }

    public void setTopMenu(TopMenuHorizontalScrollView scrollView) {
        if (!viewMap.containsKey("top_menu")) return;
        View v = viewMap.get("top_menu");
        if (!(v instanceof LinearLayout)) return;
        LinearLayout linear = (LinearLayout) v;
        linear.removeAllViews();
        linear.addView(scrollView);
    }

    /**
     * 处理tag的点击事件
     */
    @Override
    protected void handleClick(View view, ArticleItem item, CommonArticleActivity.LoadMode mode) {
        // Only views tagged with a String under R.Id.click inside a ViewsMainActivity are handled:
        // "column" and "column_mask" call toggleStop(true), "fav_or_user" calls toggleStop(false),
        // and any other key except "issue_list" is ignored.
        if (!(view.getTag(R.Id.click) instanceof String)) return;
        if (!(context instanceof ViewsMainActivity)) return;
        String key = view.getTag(R.Id.click).toString();
        if (key.equals("column") || key.equals("column_mask")) {
            ((ViewsMainActivity) context).getScrollView().toggleStop(true);
        } else if (key.equals("fav_or_user")) {
            ((ViewsMainActivity) context).getScrollView().toggleStop(false);
        } else if (key.equals("issue_list")) {
            ((ViewsMainActivity) context).setIssueList();
        }

    }

    /**
     * 设置标题栏的偏移量
     */
    public void applyNavOffset(int vOffsetPixel) {
        // Applies only to non-positive offsets with index type 1. Example: barHeight 120 with
        // offset -50 gives currentBarHeight 70; offset -150 gives -30, clamped to 0.
        if (vOffsetPixel <= 0 && SlateApplication.appConfig.getIndexType() == 1) {
            View navBar = getNavBar();
            View navBg = getNavBg();
            if (navBar == null || navBg == null) return;
            navBar.setPadding(0, vOffsetPixel, 0, 0);
            IndexView.currentBarHeight = IndexView.barHeight
                    + vOffsetPixel;
            IndexView.currentBarHeight = IndexView.currentBarHeight < 0 ? 0 : IndexView.currentBarHeight;
            ViewGroup.LayoutParams params = navBg.getLayoutParams();
            params.height = IndexView.currentBarHeight;
            // Reaching height 0 marks the bar hidden once so the mask is shown; any positive
            // height marks it shown again so the mask is hidden.
            if (barShown&&IndexView.currentBarHeight == 0) {
                barShown = false;
                toggleColumnMask();
            } else if(IndexView.currentBarHeight > 0) {
                barShown = true;
                toggleColumnMask();
            }
        }
    }

    public View getColumnView() {// 获取栏目按钮
        // Returns a new detached View rather than null when the key is absent, so callers can use
        // the result without a null check.
        return viewMap.containsKey("column") ? viewMap.get("column")
                : new View(context);
    }

    public View getFavOrUserView() {// 获取收藏/用户按钮
        return viewMap.containsKey("fav_or_user") ? viewMap.get("fav_or_user")
                : new View(context);
    }

    public View getNavBar() {
        if (navBar != null) return navBar;
        if (viewMap.containsKey("nav_bar"))
            return viewMap.get("nav_bar");
        return null;
    }

}
