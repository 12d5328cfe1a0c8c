/*
 * Builds the tab bar as a row of template views inside a horizontal scroll view, one per tag. A
 * trailing subscribe tab is added when both the app info and the app config enable subscriptions.
 * A tap on a tag view goes through the base postSelect, and the base setTags then schedules the
 * highlight and the scroll restore. tabItems keeps each tag's AttributeHelper in the same order as
 * its view, so onTagHighlight can map a container index onto a helper.
 */
package cn.com.obrafen.views.solo;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import cn.com.obrafen.model.AppValue;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.views.ViewsMainActivity;
import cn.com.obrafen.views.index.IndexViewCallback;
import cn.com.obrafen.views.xmlparse.AttributeHelper;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.ValueParser;

import config.LayoutConfig;

import java.util.ArrayList;
import java.util.List;

public class LinearCatTabBar extends CatTabBar {
    private HorizontalScrollView scrollView2;
    private List<AttributeHelper> tabItems = new ArrayList<>();
    /**
     * Same context as the base field, kept for building views and casting to the main activity.
     */
    private Context hostContext;

    public LinearCatTabBar(Context context, IndexViewCallback indexView, LayoutConfig config) {
        super(context, indexView, config);
        this.hostContext = context;
        initLayout();
    }

    private void onSubscribeTagClick(List<TagInfoList.TagInfo> list) {
        SlateApplication.subscribeChanged = false;
        ((ViewsMainActivity) hostContext).subscribeAndLoad(list.get(0)
                .getParent(), 203);
    }

    private void initLayout() {
        container = new LinearLayout(hostContext);
        ((LinearLayout) container).setOrientation(LinearLayout.HORIZONTAL);
        scrollView2 = new HorizontalScrollView(hostContext);
        scrollView2.setHorizontalScrollBarEnabled(false);
        scrollView2.setVerticalScrollBarEnabled(false);
        scrollView2.addView(container, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The config colour is used only when it starts with "#"; Color.parseColor accepts #RRGGBB
        // or #AARRGGBB and throws on other forms.
        if (!TextUtils.isEmpty(config.getColor().getColor())
                && config.getColor().getColor().startsWith("#")) {
            scrollView2.setBackgroundColor(Color.parseColor(config.getColor()
                    .getColor()));
        } else {
            scrollView2.setBackgroundColor(Color.WHITE);
        }
        // Registers the view with the base class so getScrollView returns it.
        setScrollView(scrollView2);
    }

    @Override
    protected void setTags(final List<TagInfoList.TagInfo> list, final String tagName) {
        // Old tabs are cleared even when the new list is empty, which leaves an empty bar.
        container.removeAllViews();
        tabItems.clear();
        if (!ValueParser.hasItems(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            final TagInfoList.TagInfo tag = list.get(i);
            AttributeHelper inflater = new AttributeHelper(hostContext, null);
            View view = inflater.createView(config.getColor().getTemplate(), null,
                    config.getType());
            // The index and total let the template style each tab by its position.
            inflater.setTabData(tag, i, list.size());
            // The view tag lets highlightTag find this view by name.
            view.setTag(tag);
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // index is captured per tab, so each click selects its own position after the
                    // base delay.
                    postSelect(tag, index);
                }
            });
            container.addView(view);
            tabItems.add(inflater);
        }
        // add subcribe tag
        if (AppValue.appInfo.getHaveSubscribe() == 1
                && SlateApplication.appConfig.getSubscribeSwitch() == 1) {
            // The subscribe tab has no view tag and is not in tabItems, so highlightTag never
            // matches it and the indexes of the tag views before it stay aligned.
            AttributeHelper inflater = new AttributeHelper(hostContext, null);
            View view = inflater.createView(config.getColor().getTemplate(), null,
                    config.getType());
            TagInfoList.TagInfo t = new TagInfoList.TagInfo();
            t.setAdapter_id(3);
            inflater.setTabData(t, 0, list.size());
            // Opens the book screen for the first tag's parent; list is non-empty here because of
            // the earlier check.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((ViewsMainActivity) hostContext).openBookActivity(list.get(0).getParent());
                }

            });
            container.addView(view);
        }
        super.setTags(list, tagName);
    }

    @Override
    public void onTagHighlight(View view, boolean isChange, int index) {
        // Selects only the helper at index and deselects every other one.
        if (ValueParser.hasItems(tabItems)) {
            for (int i = 0; i < tabItems.size(); i++) {
                tabItems.get(i).setTabSelected(i == index);
            }
        }
    }

    public void reset() {
    }
}
