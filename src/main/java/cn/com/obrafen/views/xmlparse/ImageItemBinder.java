/*
 * Fills one article's views, looked up by string key in the inherited viewMap, and then picks one
 * media view to show. bindArticle saves the list position, runs the inherited bind steps, and
 * binds an ad view only when the item has an ad source. It then shows the first picture as a
 * video, a GIF or a still image. showGif and showImage hide competing media views so the chosen
 * one is the one visible. onAfterBind reads the saved position for analytics.
 */
package cn.com.obrafen.views.xmlparse;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.util.FavUtil;
import cn.com.obrafen.util.AppConfig;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.util.ViewUtils;
import cn.com.obrafen.widget.GifView;
import cn.com.obrafen.widget.LoadingImage;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.ValueParser;

import java.util.HashMap;
import java.util.List;

public class ImageItemBinder extends LevelIcons {

    /**
     * Position from the latest bindArticle call; onAfterBind reports this value.
     */
    private int itemPosition;

    public ImageItemBinder(Context context, HashMap<String, View> viewMap,
                           List<View> articleOutline, List<View> articleDot) {
        super(context, viewMap, articleOutline, articleDot);
    }

    public void bindArticle(ArticleItem item, int itemPosition, CommonArticleActivity.LoadMode loadMode) {
        // Stored before the early return, so the position updates even when nothing gets bound.
        this.itemPosition = itemPosition;
        if (viewMap == null || viewMap.isEmpty() || item == null) {
            return;
        }
        bindTitle(item, null);
        bindDesc(item, 0, null);
        bindImage(item, 0, null);
        bindTag(item, 0, null);
        // The isAdv code picks the ad view: 1 binds an ad image, 2 a web view and 4 a video with
        // the true flag. Any other code binds no ad view.
        if (item.getAdvSource() != null) {
            if (item.isAdv() == 1) {
                bindAdvImage(item, itemPosition, null);
            } else if (item.isAdv() == 2) {
                bindAdvWebView(item);
            } else if (item.isAdv() == 4) {
                bindVideo(item, true, null, null, itemPosition);
            }
        }
        bindDate(item);
        bindFav(item);
        bindOutline(item, 0, null);
        bindCategory(item, 0, null);
        bindLink(item, 0, null);
        setupLayoutListener();
        bindClickViews(item, loadMode);
        // Only the first picture counts, and a non-empty video link wins over its URL. The ".gif"
        // check is case-sensitive, so "a.GIF" goes to showImage. An empty URL leaves every media
        // view as it was.
        if (ValueParser.hasItems(item.getPicList())) {
            if (!TextUtils.isEmpty(((ArticleItem.Picture) item.getPicList().get(0)).getVideolink())) {
                bindVideo(item, false, null, null, itemPosition);
            } else {
                String url = ((ArticleItem.Picture) item.getPicList().get(0)).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    if (url.endsWith(".gif")) {
                        showGif(url);
                    } else {
                        showImage(url);
                    }
                }
            }
        }
    }

    private void showGif(String url) {
        // A layout without "gif_img" gets no change at all, not even hiding the ad image.
        if (!ValueParser.mapContainsKey(viewMap, "gif_img")) {
            return;
        }
        View view = viewMap.get("gif_img");
        if (ValueParser.mapContainsKey(viewMap, "adv_image")) {
            viewMap.get("adv_image").setVisibility(View.GONE);
        }
        view.setVisibility(View.VISIBLE);
        // Any other view type is made visible but gets nothing loaded.
        if (view instanceof GifView) {
            SlateApplication.imageLoader.loadGif(view, url);
        }
    }

    private void showImage(String url) {
        if (!ValueParser.mapContainsKey(viewMap, "image")) {
            return;
        }
        View view = viewMap.get("image");
        // Each competing media key is hidden only when the layout defines it; missing keys are
        // skipped.
        if (ValueParser.mapContainsKey(viewMap, "gif_img")) {
            viewMap.get("gif_img").setVisibility(View.GONE);
        }
        if (ValueParser.mapContainsKey(viewMap, "adv_webview")) {
            viewMap.get("adv_webview").setVisibility(View.GONE);
        }
        if (ValueParser.mapContainsKey(viewMap, "video")) {
            viewMap.get("video").setVisibility(View.GONE);
        }
        view.setVisibility(View.VISIBLE);
        if (view instanceof ImageView) {
            loadImage(url, (ImageView) view);
        } else if (view instanceof LoadingImage) {
            setLoadingUrl(url, (LoadingImage) view);
        }
    }

    private void loadImage(String url, ImageView img) {
        // When the layout left a String under the img_placeholder tag, that placeholder is shown
        // centred while the real image loads.
        if (img.getTag(R.Id.img_placeholder) instanceof String) {
            img.setScaleType(ImageView.ScaleType.CENTER);
            ViewUtils.setPlaceholder(img, img.getTag(R.Id.img_placeholder).toString());
        }
        SlateApplication.imageLoader.displayImage(img, url);
    }

    private void setLoadingUrl(String url, LoadingImage loadingImage) {
        loadingImage.setUrl(url);
    }

    @Override
    protected void onAfterBind(ArticleItem item) {
        super.onAfterBind(item);
        AnalyticsEvents.logTouchHeadline(context, itemPosition);
        // The default favourite is added only for app id 20.
        if (AppConfig.getAppId() == 20) {
            FavUtil.addDefaultFav(context);
        }
    }
}
