/*
 * Binds one article item onto a template's views, which are looked up by function key. Each bind
 * method does nothing when its key is absent or the view has the wrong type. setData keeps the
 * item and mode and installs the click listeners. A click marks the article read in the shared
 * ReadStateCache, re-binds the title so it takes the read colour and font, reports advert clicks
 * and opens the article. refreshViews re-reads the same cache through bindTitle. Subclasses hook
 * in through onAfterBind, which runs at the end of every bindClickViews.
 */
package cn.com.obrafen.views.xmlparse;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.common.CenteredImageSpan;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.AdvUtils;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.util.ReadStateCache;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.index.adapter.IndexArticleAdapter;
import cn.com.obrafen.views.util.ViewUtils;
import cn.com.obrafen.widget.FullVideoView;
import cn.com.drararel.unit.TimeFormatUtils;
import cn.com.drararel.unit.ValueParser;

import java.util.HashMap;
import java.util.List;

/**
 * The base of the template binders: the views a template named (function keys), the views that
 * change with a selected state and the views that react to clicks, with the bindings every
 * binder shares. The title icon of an article's paid level: any level above 0 is exclusive (专享).
 */
public class LevelIcons {

    protected Context context;
    /**
     * Every binder looks its view up here by key. A missing key skips that binding.
     */
    protected HashMap<String, View> viewMap;
    /**
     * Views that carry unselect_bg or unselect_color tags, reset by initViews.
     */
    protected List<View> selectViews;
    /**
     * setData gives each of these views a listener, and bindLink tags each one with its item.
     */
    protected List<View> clickViews;
    /**
     * Kept by setData and read by refreshViews; the click listeners use the item they captured
     * instead.
     */
    protected ArticleItem item;
    protected CommonArticleActivity.LoadMode mode;

    public LevelIcons(Context context, HashMap<String, View> viewMap, List<View> selectViews,
                      List<View> clickViews) {
        this.context = context;
        this.viewMap = viewMap;
        this.selectViews = selectViews;
        this.clickViews = clickViews;
    }

    public static int getLevelIcon(int level) {
        return level > 0 ? R.Drawable.zhuanxiang_title_prefix : 0;
    }

    /**
     * Returns null both for a missing key and for a view that is not a TextView, so callers need
     * one check.
     */
    private TextView text(String key) {
        View v = viewMap.get(key);
        return v instanceof TextView ? (TextView) v : null;
    }

    private void setText(String key, String value) {
        TextView tv = text(key);
        if (tv != null) tv.setText(value);
    }

    /** The title, after the level icon, in its read or unread colour and font. */
    protected void bindTitle(ArticleItem item, IndexArticleAdapter adapter) {
        TextView tv = text(ViewTags.TITLE);
        if (tv == null || item == null) return;
        // A null title becomes empty, so the span text never holds the word "null".
        String title = item.getTitle() == null ? "" : item.getTitle();
        int icon = getLevelIcon(item.getProperty().getLevel());
        if (icon != 0) {
            Drawable d = context.getResources().getDrawable(icon);
            int h = (int) tv.getTextSize();
            // Scales the icon to the text height, keeping its aspect ratio. A 40×20 drawable at
            // 30px text gets bounds 60×30. A drawable with no intrinsic height becomes a square of
            // the text height.
            d.setBounds(0, 0, d.getIntrinsicHeight() > 0 ? d.getIntrinsicWidth() * h / d.getIntrinsicHeight() : h, h);
            // The image span covers only the first space (0 to 1); the second space leaves a gap
            // before the title.
            SpannableString s = new SpannableString("  " + title);
            s.setSpan(new CenteredImageSpan(d), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(s);
        } else {
            tv.setText(title);
        }
        // Read state is keyed by the article id as a string, so handleClick's markArticleRead
        // changes which tags are chosen here.
        boolean read = ReadStateCache.INSTANCE.isArticleRead(String.valueOf(item.getArticleId()));
        // Colours are stored as view tags. Only a string starting with "#" is applied; otherwise
        // the current colour stays.
        Object color = tv.getTag(read ? R.Id.title_readed_color : R.Id.title_default_color);
        if (color instanceof String && ((String) color).startsWith("#")) {
            tv.setTextColor(Color.parseColor((String) color));
        }
        // Any font tag other than "bold" gives normal weight.
        Object font = tv.getTag(read ? R.Id.title_readed_font : R.Id.title_default_font);
        if (font instanceof String) {
            tv.setTypeface(null, "bold".equals(font) ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    protected void bindDesc(ArticleItem item, int position, IndexArticleAdapter adapter) {
        setText(ViewTags.DESC, item.getDesc());
    }

    /** The pay mark beside the picture: shown while the article costs money and is not bought. */
    protected void bindImage(ArticleItem item, int position, IndexArticleAdapter adapter) {
        View pay = viewMap.get(ViewTags.HK_PAY_IMG);
        if (pay != null) {
            pay.setVisibility(item.getNormalPrice() > 0 && item.getPurchased() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    protected void bindTag(ArticleItem item, int position, IndexArticleAdapter adapter) {
        setText(ViewTags.TAG, formatKeywordTag(item.getKeywordTag()));
    }

    protected void bindCategory(ArticleItem item, int position, IndexArticleAdapter adapter) {
        setText(ViewTags.TAGNAME, item.getCatName());
    }

    protected void bindOutline(ArticleItem item, int position, IndexArticleAdapter adapter) {
        setText(ViewTags.OUTLINE, item.getOutline());
    }

    /** Ties each click view to its item, as list rows carry it. */
    protected void bindLink(ArticleItem item, int position, IndexArticleAdapter adapter) {
        if (clickViews == null) return;
        for (View v : clickViews) v.setTag(R.Id.adapter_article, item);
    }

    /** The date, in the pattern the template gives (date_format), else relative to now. */
    protected void bindDate(ArticleItem item) {
        TextView tv = text(ViewTags.DATE);
        if (tv == null) return;
        // formatDate gets inputtime times 1000, while formatRelativeTime gets it unscaled.
        Object pattern = tv.getTag(R.Id.date_format);
        tv.setText(pattern instanceof String
                ? TimeFormatUtils.formatDate(item.getInputtime() * 1000, (String) pattern)
                : TimeFormatUtils.formatRelativeTime(item.getInputtime()));
    }

    /** The favourite mark: adverts can't be kept among the favourites. */
    protected void bindFav(ArticleItem item) {
        View fav = viewMap.get(ViewTags.FAV);
        if (fav != null) fav.setVisibility(item.getAdvSource() == null ? View.VISIBLE : View.GONE);
    }

    protected void setAuthor(ArticleItem item) {
        // Falls back to createuser only when author is null or empty.
        setText(ViewTags.CREATE_USER, TextUtils.isEmpty(item.getAuthor()) ? item.getCreateuser() : item.getAuthor());
    }

    protected void setShareIcon(final ArticleItem item) {
        // Looked up by the literal key "share_img" rather than a ViewTags constant.
        View share = viewMap.get("share_img");
        if (share == null) return;
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the item captured when the listener was set, not the item field.
                LinkRouter.share(context, item);
            }
        });
    }

    /** An advert's title and text show in the advert frame; other items hide it. */
    protected void setAdvTitle(ArticleItem item, int position, IndexArticleAdapter adapter) {
        View frame = viewMap.get(ViewTags.ADV_CONTENT);
        // Frame visibility and the title override are independent: an advert with an empty title
        // shows the frame but keeps whatever title is already there.
        if (frame != null) frame.setVisibility(item.getAdvSource() != null ? View.VISIBLE : View.GONE);
        // Overwrites the TITLE view, so it must run after bindTitle for the advert title to show.
        if (item.getAdvSource() != null && !TextUtils.isEmpty(item.getAdvSource().getTitle())) {
            setText(ViewTags.TITLE, item.getAdvSource().getTitle());
        }
    }

    protected void setAdvDesc(ArticleItem item, int position, IndexArticleAdapter adapter) {
        // Overwrites the DESC view, so it must run after bindDesc for the advert text to win.
        if (item.getAdvSource() != null && !TextUtils.isEmpty(item.getAdvSource().getDesc())) {
            setText(ViewTags.DESC, item.getAdvSource().getDesc());
        }
    }

    protected void bindAdvImage(ArticleItem item, int position, ListView listView) {
        View v = viewMap.get(ViewTags.ADV_IMAGE);
        // Returns before hiding anything or reporting, so no impression is counted when the
        // template has no advert image.
        if (!(v instanceof ImageView)) return;
        // The advert image takes the place of the advert web view and the video.
        hide(ViewTags.ADV_WEBVIEW, ViewTags.VIDEO);
        v.setVisibility(View.VISIBLE);
        // Precondition: the item has an advert source, whose url is loaded here.
        ViewUtils.loadImage((ImageView) v, item.getAdvSource().getUrl());
        // An impression is reported each time this method runs to the end.
        AdvUtils.reportArticleImpression(item);
    }

    protected void bindAdvWebView(ArticleItem item) {
        View v = viewMap.get(ViewTags.ADV_WEBVIEW);
        if (!(v instanceof WebView)) return;
        // The web view replaces every picture slot, the advert image included.
        hide(ViewTags.ADV_IMAGE, ViewTags.IMAGE, ViewTags.GIF_IMG);
        v.setVisibility(View.VISIBLE);
        ((WebView) v).loadUrl(item.getAdvSource().getLink());
        AdvUtils.reportArticleImpression(item);
    }

    /** The player in place of the pictures; an advert's video plays without the level check. */
    protected void bindVideo(ArticleItem item, boolean isAdv, IndexArticleAdapter adapter,
                             ListView listView, int position) {
        View v = viewMap.get(ViewTags.VIDEO);
        if (!(v instanceof FullVideoView)) return;
        hide(ViewTags.IMAGE, ViewTags.GIF_IMG, ViewTags.ADV_IMAGE);
        FullVideoView video = (FullVideoView) v;
        video.setVisibility(View.VISIBLE);
        // The player gets its row position before setData is called.
        video.positionInList = position;
        video.setData("from_homepage_video", "0", null, false, item,
                isAdv ? -1 : item.getProperty().getLevel(), 1, null);
    }

    private void hide(String... keys) {
        for (String key : keys) {
            // Keys absent from the map are skipped, so a template may lack any of them.
            if (viewMap.containsKey(key)) viewMap.get(key).setVisibility(View.GONE);
        }
    }

    /** The first keyword of the item's keyword tag (words split by commas or spaces). */
    protected String formatKeywordTag(String keywordTag) {
        // Null or empty input gives "" rather than null.
        if (TextUtils.isEmpty(keywordTag)) return "";
        // After trimming, splits on runs of ASCII commas, full-width commas and whitespace. " a, b
        // c" gives "a". An input like ",a" gives "", because the first piece is empty.
        return keywordTag.trim().split("[,，\\s]+")[0];
    }

    /**
     * A description that the template marks descCheckScroll keeps to the lines that the title
     * leaves free (two lines in all but one for the description at least).
     */
    protected void setupLayoutListener() {
        final TextView title = text(ViewTags.TITLE);
        final TextView desc = text(ViewTags.DESC);
        // Only the tag value "true" as a string turns this on.
        if (title == null || desc == null || !"true".equals(desc.getTag(R.Id.desc_check_scroll))) return;
        // Posted to the title's queue so the line count is read later; a TextView with no layout
        // yet reports 0 lines.
        title.post(new Runnable() {
            @Override
            public void run() {
                // A title of two or more lines leaves the description one line; a one-line title
                // leaves it two.
                desc.setMaxLines(title.getLineCount() > 1 ? 1 : 2);
            }
        });
    }

    /** Puts every selectable view in its unselected look. */
    protected void initViews() {
        // Returns when hasItems reports no views.
        if (!ValueParser.hasItems(selectViews)) return;
        for (View v : selectViews) {
            // The background changes only for a string tag. The colour needs a TextView and a
            // string starting with "#".
            if (v.getTag(R.Id.unselect_bg) instanceof String) {
                ViewUtils.setBackground(v, (String) v.getTag(R.Id.unselect_bg));
            }
            Object color = v.getTag(R.Id.unselect_color);
            if (v instanceof TextView && color instanceof String && ((String) color).startsWith("#")) {
                ((TextView) v).setTextColor(Color.parseColor((String) color));
            }
        }
    }

    /** Keeps the item and its load mode and binds the click views to them. */
    protected void setData(ArticleItem item, CommonArticleActivity.LoadMode mode) {
        this.item = item;
        this.mode = mode;
        // bindClickViews also runs the onAfterBind hook, so subclasses see every setData.
        bindClickViews(item, mode);
    }

    /** Shows the kept item's title again. */
    protected void refreshViews() {
        // Passes a null adapter, which bindTitle does not read.
        if (item != null) bindTitle(item, null);
    }

    protected void bindClickViews(final ArticleItem item, final CommonArticleActivity.LoadMode mode) {
        if (clickViews != null) {
            for (View v : clickViews) {
                // Each call replaces the views' earlier listeners, capturing this call's item and
                // mode.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick(v, item, mode);
                    }
                });
            }
        }
        // Runs even when there are no click views.
        onAfterBind(item);
    }

    /** A click on a view of the template: opens the article and marks it read. */
    protected void handleClick(View v, ArticleItem item, CommonArticleActivity.LoadMode mode) {
        if (item == null) return;
        // Marked read before the title is re-bound, so the title already shows the read colour and
        // font.
        ReadStateCache.INSTANCE.markArticleRead(String.valueOf(item.getArticleId()));
        bindTitle(item, null);
        // Only adverts report a click.
        if (item.getAdvSource() != null) AdvUtils.reportArticleClick(item);
        ViewUtils.openArticle(context, item, mode);
    }

    /**
     * Empty by default; subclasses override it to act after each bind.
     */
    protected void onAfterBind(ArticleItem item) {
    }
}
