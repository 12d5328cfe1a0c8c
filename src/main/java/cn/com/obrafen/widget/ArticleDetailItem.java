package cn.com.obrafen.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.obrafen.model.ArticleItem;

/**
 * One article page: its title over a web view with the article's HTML (or its first page's link).
 */
public class ArticleDetailItem extends LinearLayout {

    private final ArticleItem detail;
    private final TextView titleView;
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
        if (!TextUtils.isEmpty(detail.getHtml())) {
            webView.loadDataWithBaseURL(null, detail.getHtml(), "text/html", "utf-8", null);
        } else if (!detail.getPageUrlList().isEmpty()) {
            webView.loadUrl(detail.getPageUrlList().get(0).getUrl());
        }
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
