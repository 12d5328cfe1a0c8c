/*
 * Fills one article list row from an ArticleItem, using views that the inherited viewMap holds
 * under ViewTags keys. bindItem is the only public entry. For style 5 it hands the whole frame to
 * a Style5ItemView. Otherwise it runs the header, text, advert, tag and click binders in a fixed
 * order, then picks a picture list and shows a video, a GIF or a still image from its first entry.
 * Each private helper returns early when its key is missing, so a layout may leave out any tagged
 * view.
 */
package cn.com.obrafen.views.xmlparse;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.index.adapter.IndexArticleAdapter;
import cn.com.obrafen.views.listening.ListeningPlayerActvity;
import cn.com.obrafen.views.util.ViewUtils;
import cn.com.obrafen.views.widget.Style5ItemView;
import cn.com.obrafen.widget.GifView;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.TimeFormatUtils;
import cn.com.drararel.unit.ValueParser;

import java.util.HashMap;
import java.util.List;

/**
 * 文章页面绑定器
 */
public class ArticleViewBinder extends LevelIcons {

    /**
     * Supplies isFlinging, loadImage and sourceTitle; bindItem does nothing while this is null.
     */
    private IndexArticleAdapter adapter;

    /**
     * The first four arguments go to LevelIcons unchanged; the adapter is kept for later binds.
     */
    public ArticleViewBinder(Context context, HashMap<String, View> viewMap,
                             List<View> levels, List<View> adv,
                             IndexArticleAdapter adapter) {
        super(context, viewMap, levels, adv);
        this.adapter = adapter;
    }

    /**
     * 设置框架的背景
     */
    private void applyFrameBackground(ArticleItem item) {
        if (!viewMap.containsKey(ViewTags.FRAME_CONTENT)) return;
        // Only property type 13 changes the background; a null property or any other type leaves
        // the current background as it is.
        if (item.getProperty() != null && item.getProperty().getType() == 13) {
            viewMap.get(ViewTags.FRAME_CONTENT).setBackgroundResource(cn.com.obrafen.ResourceIds.DrawableRes.gray_xiankuang);
        }
    }

    /**
     * 展示gif 图片
     */
    private void showGifImage(String url) {
        // 展示gif图片
        if (!ValueParser.mapContainsKey(viewMap, ViewTags.GIF_IMG))
            return;
        // Hides IMAGE and VIDEO so only the GIF view shows; the GIF is loaded only when the view
        // is a GifView, otherwise the view is made visible but nothing is loaded.
        View v = viewMap.get(ViewTags.GIF_IMG);
        // 设置其他图片为隐藏
        if (ValueParser.mapContainsKey(viewMap, ViewTags.IMAGE)) {
            viewMap.get(ViewTags.IMAGE).setVisibility(View.GONE);
        }
        if (ValueParser.mapContainsKey(viewMap, ViewTags.VIDEO)) {
            viewMap.get(ViewTags.VIDEO).setVisibility(View.GONE);
        }
        v.setVisibility(View.VISIBLE);
        if (v instanceof GifView) {
            SlateApplication.imageLoader.loadGif(v, url);
        }
    }

    private void fillThreePictures(ArticleItem currentItem) {
        // Requires all three keys and three ImageViews, then loads as many of the first three
        // pictures as exist; with two pictures, image3 keeps whatever it showed before.
        if (viewMap.containsKey(ViewTags.IMAGE_1)
                && viewMap.containsKey(ViewTags.IMAGE_2)
                && viewMap.containsKey(ViewTags.IMAGE_3)) {
            View image1 = viewMap.get(ViewTags.IMAGE_1);
            View image2 = viewMap.get(ViewTags.IMAGE_2);
            View image3 = viewMap.get(ViewTags.IMAGE_3);
            if (!(image1 instanceof ImageView)
                    || !(image2 instanceof ImageView)
                    || !(image3 instanceof ImageView))
                return;
            ImageView v1 = (ImageView) image1;
            ImageView v2 = (ImageView) image2;
            ImageView v3 = (ImageView) image3;
            if (currentItem.getPicList().size() > 0) {
                ViewUtils.loadImage(v1, currentItem.getPicList().get(0)
                        .getUrl());
            }
            if (currentItem.getPicList().size() > 1) {
                ViewUtils.loadImage(v2, currentItem.getPicList().get(1)
                        .getUrl());
            }
            if (currentItem.getPicList().size() > 2) {
                ViewUtils.loadImage(v3, currentItem.getPicList().get(2)
                        .getUrl());
            }
        }
    }

    /**
     * 设置图片
     */
    private void setupImage(ArticleItem item) {
        if (!viewMap.containsKey(ViewTags.IMAGE))
            return;
        // Hides the GIF, advert web view and video views first, so the image view is the only one
        // of these left visible.
        View iv = viewMap.get(ViewTags.IMAGE);
        // 设置其他图片为隐藏
        if (ValueParser.mapContainsKey(viewMap, ViewTags.GIF_IMG)) {
            viewMap.get(ViewTags.GIF_IMG).setVisibility(View.GONE);
        }
        if (ValueParser.mapContainsKey(viewMap, ViewTags.ADV_WEBVIEW)) {
            viewMap.get(ViewTags.ADV_WEBVIEW).setVisibility(View.GONE);
        }
        if (ValueParser.mapContainsKey(viewMap, ViewTags.VIDEO)) {
            viewMap.get(ViewTags.VIDEO).setVisibility(View.GONE);
        }
        iv.setVisibility(View.VISIBLE);
        if (!(iv instanceof ImageView))
            return;

        ImageView img = (ImageView) iv;

        // For style 1 with api tag cat_167 the frame padding is cleared; if that frame is missing
        // the method returns here and no image is loaded at all.
        if (item.getPosition().getStyle() == 1
                && TextUtils.equals(item.getApiTag(), "cat_167")) {
            if (!viewMap.containsKey(ViewTags.IMAGE_FRAME))
                return;
            View v = viewMap.get(ViewTags.IMAGE_FRAME);
            v.setPadding(0, 0, 0, 0);
        }
        // isThumb stays true unless the img_use tag is exactly the string thumb. While the adapter
        // is flinging nothing is loaded in this call; otherwise adapter.loadImage works from the
        // item itself, not from the URL bindItem checked.
        boolean isThumb = true;
        if (!adapter.isFlinging()) {
            if (img.getTag(R.Id.img_use) instanceof String)
                isThumb = !TextUtils.equals("thumb", img.getTag(
                        R.Id.img_use).toString());
            adapter.loadImage(item, img, isThumb);
        }
    }

    /**
     * 隐藏row对应的图片
     */
    private void hideRow(ArticleItem item) {
        if (!viewMap.containsKey(ViewTags.ROW)) return;
        View iv = viewMap.get(ViewTags.ROW);
        // ROW is hidden only when it is an ImageView, and nothing here shows it again.
        if (!(iv instanceof ImageView)) return;
        iv.setVisibility(View.GONE);
    }

    private void fillStyle5Item(ArticleItem item) {
        // For a LinearLayout frame all children are replaced by a fresh Style5ItemView holding the
        // item; any other frame type is left unchanged.
        if (!viewMap.containsKey(ViewTags.FRAME_CONTENT))
            return;
        View v = viewMap.get(ViewTags.FRAME_CONTENT);
        if (v instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) v;
            Style5ItemView style5 = new Style5ItemView(context);
            style5.setData(item);
            layout.removeAllViews();
            layout.addView(style5);
        }
    }

    /**
     * 填充时间
     */
    private void setTime(ArticleItem item) {
        if (!viewMap.containsKey(ViewTags.TIME))
            return;
        View tv = viewMap.get(ViewTags.TIME);
        if (!(tv instanceof TextView))
            return;
        TextView textView = (TextView) tv;
        textView.setText(TimeFormatUtils.formatRelativeTime(item.getInputtime()));
    }

    /**
     * 设置标题栏
     */
    private void setTitleBar(ArticleItem item) {
        // Needs all three title bar keys; both bar views and the title text all take the group
        // display colour.
        if (!viewMap.containsKey(ViewTags.TITLE_BAR)
                || !viewMap.containsKey(ViewTags.TITLE_BAR_1)
                || !viewMap.containsKey(ViewTags.TITLE_BAR_2))
            return;
        View title = viewMap.get(ViewTags.TITLE_BAR);
        View bar1 = viewMap.get(ViewTags.TITLE_BAR_1);
        View bar2 = viewMap.get(ViewTags.TITLE_BAR_2);
        if (!(title instanceof TextView))
            return;
        TextView tv = (TextView) title;
        bar1.setBackgroundColor(item.getGroupdisplaycolor());
        bar2.setBackgroundColor(item.getGroupdisplaycolor());
        tv.setText(item.getGroupdisplayname());
        tv.setTextColor(item.getGroupdisplaycolor());
    }

    /**
     * 设置listen图标
     */
    private void setupAudioIcon(final ArticleItem item) {
        if (viewMap.containsKey(ViewTags.CK_AUDIO_PIC)) {
            View iv = viewMap.get(ViewTags.CK_AUDIO_PIC);
            int style = item.getPosition().getStyle();
            // The headset icon shows when any of four cases holds: pictures exist, the first has
            // no video link, the item has audio and style is 1 or 3; audio list non-empty with
            // style 1; audio list non-empty with style 6; or style 6 with a first picture carrying
            // an audio URL. Example: style 6, empty audio list and a first picture with an audio
            // URL shows the icon.
            if ((ValueParser.hasItems(item.getPicList())
                    && (TextUtils.isEmpty(item.getPicList().get(0).getVideolink())
                    && item.isHasAudio()
                    && (style == 1 || style == 3))) ||
                    (ValueParser.hasItems(item.getAudioList()) && style == 1)
                    ||
                    (ValueParser.hasItems(item.getAudioList()) && style == 6)
                    ||
                    (style == 6 && ValueParser.hasItems(item.getPicList()) && !TextUtils.isEmpty(item.getPicList().get(0).getAudioUrl()))
                    ) {
                iv.setVisibility(View.VISIBLE);
                if (iv instanceof ImageView) {
                    ImageView img = (ImageView) iv;
                    img.setImageResource(R.Drawable.headset_icon_img);
                    // A new listener is set on every bind, replacing the previous one, so a
                    // recycled view opens the player for the current item with autoPlay true.
                    img.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ListeningPlayerActvity.class);
                            intent.putExtra("currentItem", item);
                            intent.putExtra("autoPlay", true);
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
                // Hidden in every other case, so the icon does not remain from an earlier item.
                iv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置作者介绍
     */
    private void setupZhuanlanHeader(ArticleItem item) {
        // Returns unless all four header keys are present; name and description are set only when
        // both are TextViews, and the picture only when its view is an ImageView.
        if (!viewMap.containsKey(ViewTags.TITLE_BAR_NAME) || !viewMap.containsKey(ViewTags.TITLE_BAR_DESC) || !viewMap.containsKey(ViewTags.TITLE_BAR_COLOR) || !viewMap.containsKey(ViewTags.TITLE_BAR_PIC))
            return;
        View view_name = viewMap.get(ViewTags.TITLE_BAR_NAME);
        View view_pic = viewMap.get(ViewTags.TITLE_BAR_PIC);
        View view_desc = viewMap.get(ViewTags.TITLE_BAR_DESC);
        View view_color = viewMap.get(ViewTags.TITLE_BAR_COLOR);

        if (!(view_name instanceof TextView) || !(view_desc instanceof TextView))
            return;
        ((TextView) view_name).setText(item.getZhuanlanAuthor().getName());
        ((TextView) view_desc).setText(item.getZhuanlanAuthor().getDesc());
        if (!(view_pic instanceof ImageView))
            return;
        ViewUtils.loadImage((ImageView) view_pic, item.getZhuanlanAuthor()
                .getPicture());
    }

    /**
     * 设置tag name
     */
    private void setTagName(ArticleItem item, String sourceTitle) {
        if (!viewMap.containsKey(ViewTags.TAGNAME))
            return;
        View tagTv = viewMap.get(ViewTags.TAGNAME);
        if (!(tagTv instanceof TextView))
            return;
        TextView tv = (TextView) tagTv;
        // The first matching case wins: property type 13 shows subcat on its own background but
        // leaves the view untouched when subcat is empty; a sourceTitle containing cat-13 with
        // style 1 or 2 shows the formatted keyword tag; anything else shows the category name. The
        // property and sourceTitle must be non-null here.
        if (item.getProperty().getType() == 13) {
            if (!TextUtils.isEmpty(item.getSubcat())) {
                tv.setText(item.getSubcat());
                tv.setBackground(context.getResources().getDrawable(R.Drawable.youzan_subcat_bg));
            }
        } else if (sourceTitle.contains("cat-13")
                && (item.getPosition().getStyle() == 1 || item.getPosition().getStyle() == 2)) {
            tv.setText(formatKeywordTag(item.getKeywordTag()));
        } else {
            tv.setText(item.getCatName());
        }
    }

    /**
     * 设置desc3为摘要
     */
    private void setDesc3Outline(ArticleItem item) {
        if (viewMap.containsKey(ViewTags.DESC3)) {
            View desc3 = viewMap.get(ViewTags.DESC3);
            if (desc3 instanceof TextView) {
                TextView descTv = (TextView) desc3;
                descTv.setText(item.getOutline());
            }
        }
    }

    public void bindItem(ArticleItem item, int position, final CommonArticleActivity.LoadMode mode, ListView gridV) {
        // Does nothing when the view map is null or empty, or when the item or adapter is null.
        if (viewMap == null || viewMap.isEmpty() || item == null || adapter == null)
            return;
        // Style 5 binds only the Style5ItemView and skips every other step.
        if (item.getPosition().getStyle() == 5) {
            fillStyle5Item(item);
            return;
        }
        if (item.isShowTitleBar()) {
            // Style 100 fills the title bar and style 103 the author header; other styles skip
            // both even when the title bar flag is set.
            if (item.getPosition().getStyle() == 100
                    && viewMap.containsKey(ViewTags.TITLE_BAR))
                setTitleBar(item);
            else if (item.getPosition().getStyle() == 103) setupZhuanlanHeader(item);
        }
        applyFrameBackground(item);
        setTime(item);
        // 设置标题
        bindTitle(item, adapter);
        // 设置语音图标
        setupAudioIcon(item);
        bindDesc(item, position, adapter);
        // isAdv selects the advert media: 1 or 55 binds an advert image, 2 a web view, 4 a video
        // bound without the adapter. Other values or a null advert source bind none, yet advert
        // title and desc below still run.
        if (item.getAdvSource() != null) {
            if (item.isAdv() == 1
                    || item.isAdv() == 55) {
                bindAdvImage(item, position, gridV);
            } else if (item.isAdv() == 2) {
                bindAdvWebView(item);
            } else if (item.isAdv() == 4) {
                bindVideo(item, true, null, gridV, position);
            }
        }
        setAdvTitle(item, position, adapter);
        setAdvDesc(item, position, adapter);
        // 设置TagName
        setTagName(item, adapter.sourceTitle);
        hideRow(item);
        setAuthor(item);
        setShareIcon(item);
        setDesc3Outline(item);
        bindDate(item);
        bindFav(item);
        setupLayoutListener();
        // 填充三张图片
        fillThreePictures(item);
        bindClickViews(item, mode);

        List<ArticleItem.Picture> thumbs = null;
        // Style 1 with a tag name other than cat_13 uses thumbnails; everything else uses the
        // original picture list.
        if (!TextUtils.equals(item.getTagName(), "cat_13")
                && item.getPosition().getStyle() == 1) {
            thumbs = item.getThumbList();
        } else {
            thumbs = item.getPicList();
        }
        // 使用原图列表
        if (!TextUtils.equals(item.getTagName(), "cat_167")
                && item.getPosition().getStyle() == 1 && item.getProperty().getType() == 14) {
            thumbs = item.getPicList();
        }

        if (ValueParser.hasItems(thumbs)) {
            // A video link on the first entry wins; otherwise a URL ending in .gif goes to the GIF
            // view, any other non-empty URL to the image view, and an empty URL binds no media.
            if (!TextUtils.isEmpty(thumbs.get(0).getVideolink())) {
                bindVideo(item, false, adapter, gridV, position);
            } else {// 处理图片
                String iconUrl = thumbs.get(0).getUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    if (iconUrl.endsWith(".gif")) {
                        showGifImage(iconUrl);
                    } else {
                        setupImage(item);
                    }
                }
            }

        }
        // Style 3 runs bindDesc a second time, after media binding.
        if (item.getPosition().getStyle() == 3) {
            bindDesc(item, position, adapter);
        }
    }

}
