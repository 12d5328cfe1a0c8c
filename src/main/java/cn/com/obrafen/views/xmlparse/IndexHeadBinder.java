/*
 * Drives an index page's header carousel: it binds one article into keyed views, builds page dots,
 * returns the carousel pager and moves an indicator bar. The "frame" view's horizontal padding is
 * read once in the constructor. That padding is subtracted from the screen width, so the bar spans
 * only the frame's content width. lastAnimOffset remembers where the bar stopped, so each move
 * animates on from there. showViews and hideViews toggle the overlay views around the carousel.
 */
package cn.com.obrafen.views.xmlparse;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.ViewAnimUtil;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.index.adapter.IndexArticleAdapter;
import cn.com.obrafen.views.index.head.IndexHeadCircularViewPager;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.ValueParser;

import java.util.HashMap;
import java.util.List;

public class IndexHeadBinder extends LevelIcons {

    /**
     * Offsets are pixel positions of the bar's end. framePadding stays 0 when no "frame" view
     * exists.
     */
    private int currentAnimOffset, lastAnimOffset, framePadding;

    public IndexHeadBinder(Context context, HashMap<String, View> viewMap, List<View> articleOutline,
            List<View> articleDot) {
        super(context, viewMap, articleOutline, articleDot);
        // Padding is read once here, so later padding changes are not seen by the bar math.
        computeFramePadding();
    }

    private void computeFramePadding() {
        if (!viewMap.containsKey("frame")) {
            return;
        }
        View frame = viewMap.get("frame");
        // Left plus right padding, e.g. 20 + 20 gives framePadding 40.
        framePadding = frame.getPaddingLeft();
        framePadding += frame.getPaddingRight();
    }

    public void showViews() {
        if (viewMap.containsKey("title")) {
            viewMap.get("title").setVisibility(View.VISIBLE);
        }
        if (viewMap.containsKey("outline")) {
            viewMap.get("outline").setVisibility(View.VISIBLE);
        }
        // This runs only when dots exist. An empty or whitespace-only title hides both the title
        // and the dot row.
        if (viewMap.containsKey("head_dot")) {
            View view = viewMap.get("title");
            if (view != null && view instanceof TextView) {
                TextView title = (TextView) view;
                String text = (String) title.getText();
                text = text != null ? text.trim() : text;
                if (!TextUtils.isEmpty(text)) {
                    title.setVisibility(View.VISIBLE);
                } else {
                    if (viewMap.containsKey("head_dot")) {
                        viewMap.get("head_dot").setVisibility(View.GONE);
                    }
                    title.setVisibility(View.GONE);
                }
            }
        }
        if (viewMap.containsKey("head_anim")) {
            viewMap.get("head_anim").setVisibility(View.VISIBLE);
        }
    }

    public void hideViews() {
        if (viewMap.containsKey("outline")) {
            viewMap.get("outline").setVisibility(View.GONE);
        }
        if (viewMap.containsKey("head_dot")) {
            viewMap.get("head_dot").setVisibility(View.GONE);
        }
        if (viewMap.containsKey("head_anim")) {
            viewMap.get("head_anim").setVisibility(View.GONE);
        }
    }

    public void bindItem(ArticleItem item) {
        bindTitle(item, null);
        bindDesc(item, 0, null);
        bindImage(item, 0, null);
        bindTag(item, 0, null);
        bindDate(item);
        bindFav(item);
        bindOutline(item, 0, null);
        bindCategory(item, 0, null);
        bindLink(item, 0, null);
        setupLayoutListener();
        bindClickViews(item, CommonArticleActivity.LoadMode.Default);
    }

    @Override
    protected void bindTitle(ArticleItem item, IndexArticleAdapter adapter) {
        // Clears the text and hides the RelativeLayout parent first, so a header reused for an
        // item without a title shows no stale text. The title text and the 75%-alpha black
        // backdrop are set only when the parent is a RelativeLayout.
        if (!viewMap.containsKey("title")) {
            return;
        }
        View view = viewMap.get("title");
        if (!(view instanceof TextView)) {
            return;
        }

        TextView title = (TextView) view;
        String headTitle = item.getTitle();
        RelativeLayout parent = null;
        if (view.getParent() instanceof RelativeLayout) {
            parent = (RelativeLayout) view.getParent();
        }
        title.setText("");
        if (parent != null) {
            parent.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(headTitle)) {
            return;
        }
        if (parent != null) {
            parent.setVisibility(View.VISIBLE);
            parent.setBackgroundColor(Color.parseColor("#bf000000"));
            title.setText(headTitle);
        }
    }

    /**
     * 移动头部指示条
     */
    public void moveHeadAnim(List<ArticleItem> data, int position) {
        // All arithmetic is int, so the fraction drops before Math.round. With width 1080, padding
        // 40 and 3 items, position 0 gives 1040*1/3 = 346. The last position always gives the full
        // 1040.
        if (!ValueParser.mapContainsKey(viewMap, "head_anim")) {
            return;
        }
        View anim = viewMap.get("head_anim");
        if (!ValueParser.hasItems(data)) {
            return;
        }
        int size = data.size();
        currentAnimOffset = Math.round((SlateApplication.screenWidth - framePadding)
                * (position + 1) / size);
        // The bar animates from where the previous call left it, and the new end is saved for the
        // next call.
        ViewAnimUtil.animateMove(anim, lastAnimOffset, currentAnimOffset);
        lastAnimOffset = currentAnimOffset;
    }

    public void createDots(List<ArticleItem> data, List<ImageView> imgs) {
        if (!ValueParser.mapContainsKey(viewMap, "head_dot")) {
            return;
        }
        View outView = viewMap.get("head_dot");
        if (!(outView instanceof LinearLayout)) {
            return;
        }
        LinearLayout dot = (LinearLayout) outView;
        // Old dots are removed, but imgs is only appended to. Its indices match dot positions only
        // if the caller passes an empty list.
        dot.removeAllViews();
        int dot_size;
        // An Integer tag set in the layout overrides the default dot size resource.
        if (dot.getTag(R.Id.dot_size) instanceof Integer) {
            dot_size = (Integer) dot.getTag(R.Id.dot_size);
        } else {
            dot_size = context.getResources().getDimensionPixelOffset(R.Dimen.atlas_dot_size);
        }
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(dot_size, dot_size);
        // A margin of 5 raw pixels, not density-scaled; one params object is shared by every dot.
        p.leftMargin = 5;
        for (int i = 0; i < data.size(); i++) {
            ImageView img = new ImageView(context);
            // Only the first dot starts active; this method never changes which dot is active
            // later.
            if (i == 0) {
                img.setImageResource(R.Drawable.dot_active);
            } else {
                img.setImageResource(R.Drawable.dot);
            }
            dot.addView(img, p);
            imgs.add(img);
        }
    }

    public IndexHeadCircularViewPager getHeadViewPager() {
        // Returns null when the key is missing or the view is not the circular pager.
        if (!ValueParser.mapContainsKey(viewMap, "head_view_pager")) {
            return null;
        }
        View view = viewMap.get("head_view_pager");
        if (view instanceof IndexHeadCircularViewPager) {
            return (IndexHeadCircularViewPager) view;
        }
        return null;
    }

    public void fillHeadAnim(List<ArticleItem> headAdapterData) {
        if (!ValueParser.mapContainsKey(viewMap, "head_anim")) {
            return;
        }
        View anim = viewMap.get("head_anim");
        // With a single item the bar is sent straight to full content width. lastAnimOffset is
        // left unchanged, so a later moveHeadAnim starts from its old value.
        if (headAdapterData.size() == 1) {
            ViewAnimUtil.animateMove(anim, 0, SlateApplication.screenWidth - framePadding);
        }
    }
}
