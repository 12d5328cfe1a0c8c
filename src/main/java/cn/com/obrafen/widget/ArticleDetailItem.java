/*
 * Builds one article page as a vertical layout: a title above a web view that fills the rest. The
 * content is loaded once, in the constructor. Text zoom, title size and colours are read from
 * ColorConfig at construction and again on onStart and onStop, while onResume only resumes the web
 * view.
 */
package cn.com.obrafen.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.obrafen.ArticleCallbacks;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.ColorConfig;

/**
 * One article page: its title over a web view with the article's HTML (else its first page's link,
 * else its web page), drawn in the reader's colour mode and font size (ColorConfig, each 1 to 5)
 * whenever the screen restarts its pages.
 */
public class ArticleDetailItem extends LinearLayout implements ArticleCallbacks.LifecyclePage {

    /** Page and text colours of colour modes 1 to 5 (day, night, sepia, green, grey). */
    private static final int[][] MODES = {{0xFFFFFFFF, 0xFF222222}, {0xFF1E1E1E, 0xFFDDDDDD},
            {0xFFF4ECD8, 0xFF4A3B2A}, {0xFFCCE8CF, 0xFF1F3A22}, {0xFF9E9E9E, 0xFF111111}};

    private final ArticleItem detail;
    private final TextView titleView;
    /**
     * Exposed through getWebView to callers that drive the page.
     */
    private final CommonWebView webView;

    public ArticleDetailItem(Context context, ArticleItem detail) {
        super(context);
        this.detail = detail;
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setText(detail.getTitle());
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        webView = new CommonWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // HTML wins over links. With no HTML, no page links and no web URL, the web view stays
        // empty.
        if (!TextUtils.isEmpty(detail.getHtml())) {
            // The HTML string is loaded directly as UTF-8 with no base URL.
            webView.loadDataWithBaseURL(null, detail.getHtml(), "text/html", "utf-8", null);
        } else if (!detail.getPageUrlList().isEmpty()) {
            // Only the first page's link is loaded here.
            webView.loadUrl(detail.getPageUrlList().get(0).getUrl());
        } else if (!TextUtils.isEmpty(detail.getWeburl())) {
            webView.loadUrl(detail.getWeburl());
        }
        // Applied once as the page is built, before any lifecycle call.
        applySettings();
    }

    /** Font size 3 is the normal size; each step is 15% of the text. */
    private void applySettings() {
        int size = ColorConfig.getFontSize(getContext());
        // The colour mode is clamped to 1..5 and shifted to a 0-based row, so modes 0 and 7 use
        // rows for modes 1 and 5.
        int[] mode = MODES[Math.max(1, Math.min(5, ColorConfig.getColorMode(getContext()))) - 1];
        // Font size 5 gives zoom 130 and a 22sp title; size 1 gives zoom 70 and a 14sp title.
        webView.getSettings().setTextZoom(100 + (size - 3) * 15);
        titleView.setTextSize(18 + (size - 3) * 2);
        // The layout and web view share the mode's page colour. Only the title takes the text
        // colour; the web view's text is left to its content.
        setBackgroundColor(mode[0]);
        webView.setBackgroundColor(mode[0]);
        titleView.setTextColor(mode[1]);
    }

    @Override
    public void onStart() {
        applySettings();
    }

    @Override
    public void onStop() {
        applySettings();
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    public ArticleItem getDetail() {
        return detail;
    }

    public CommonWebView getWebView() {
        return webView;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
