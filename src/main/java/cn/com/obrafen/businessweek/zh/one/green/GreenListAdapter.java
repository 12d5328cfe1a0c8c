/*
 * Binds each top-level article of a green page into one list row. A row holds a category icon, an
 * optional category-top ad image, a cover banner chosen from the article's sub-articles or a
 * banner ad, and a column of sub-article rows mixed with bottom ads. Row 0 can add a linked image
 * and row 1 a PDF gallery. getView reuses rows through a GreenHeaderHolder kept in the view tag,
 * and tags image views with the bound article so late image callbacks for a recycled row are
 * dropped. greenData and pdfData come in through setters and are read only while rows 0 and 1 are
 * bound. Clicks go to the article screen, the link router, the audio player, a column list or the
 * PDF screen, and ads report impressions and clicks through AdvUtils.
 */
package cn.com.obrafen.businessweek.zh.one.green;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.businessweek.zh.one.PDFActivity;
import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.model.AdvList;
import cn.com.obrafen.model.AdvUtils;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.ArticleItem.PhonePageList;
import cn.com.obrafen.model.ArticleItem.Picture;
import cn.com.obrafen.model.GreenListEntry.GreenData;
import cn.com.obrafen.model.GreenListEntry.PDFData;
import cn.com.obrafen.model.GreenListEntry.PDFItem;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.views.listening.ListeningPlayerActvity;
import cn.com.obrafen.common.CenteredImageSpan;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.SystemUtils;
import cn.com.drararel.unit.ValueParser;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoadCallback;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class GreenListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Row source, held by reference from the GreenPage given to the constructor; getCount, getItem
     * and getView all index into it.
     */
    private List<ArticleItem> articles;

    private LayoutInflater inflater;

    /**
     * Read only while binding row 0; null or a null pic link hides that row's extra image.
     */
    private GreenData greenData;

    /**
     * Read only while binding row 1; the gallery is added only when its article list is non-empty.
     */
    private PDFData pdfData;

    /**
     * One gallery adapter shared by every PDF view; each addPdfView call replaces its data and
     * attaches it to the newly inflated gallery.
     */
    private ImageSizeHelper pdfAdapter;

    /**
     * PDF gallery items are sized here once: half the screen width minus a 34dp total gutter, and
     * 1.32 times as tall. For example, a 1080px screen at density 3 gives (1080 - 102) / 2 = 489px
     * wide and (int) (489 * 1.32) = 645px tall.
     */
    public GreenListAdapter(GreenPage greenPage, final Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.articles = greenPage.getArticleList();
        pdfAdapter = new ImageSizeHelper(context);

        int Width = (SlateApplication.screenWidth - dpToPx(34)) / 2;
        int Height = (int)(Width * 1.32f);
        pdfAdapter.setItemWidth(Width);
        pdfAdapter.setItemHeight(Height);
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable across data changes.
        return position;
    }

    /**
     * Picks the item shown as the large cover. A green banner ad for the article wins. Otherwise
     * the first sub-article with style 1 is used, and failing that the first sub-article. For
     * example, sub-article styles [2, 1, 1] give index 1.
     */
    private ArticleItem getBannerItem(ArticleItem article) {
        ArticleItem bannerItem = null;
        ArticleItem greenAdvItem = AdvUtils.getGreenBannerAdv(article);
        if (greenAdvItem != null) {
            return greenAdvItem;
        }
        List<ArticleItem> newArticleItems = article.getSubArticleList();
        int size = newArticleItems.size();
        for (int i = 0; i < size; i++) {
            ArticleItem item = newArticleItems.get(i);
            if (item.getStyle() == 1) {
                bannerItem = item;
                break;
            }
        }
        if (bannerItem == null) {
            bannerItem = newArticleItems.get(0);
        }
        return bannerItem;
    }

    /**
     * Builds the list under the cover. When a banner ad fills the cover, the first three
     * sub-articles are kept whatever their style, or all of them if there are fewer. Without an
     * ad, every style-1 sub-article is dropped, because the cover draws from that style. For
     * example, five sub-articles with an ad give the first three. Bottom ads are then merged in by
     * AdvUtils.
     */
    private List<ArticleItem> getSubArticles(ArticleItem article) {
        List<ArticleItem> subArticles = article.getSubArticleList();
        List<ArticleItem> result = new ArrayList<>();
        int size = subArticles.size();
        ArticleItem item = AdvUtils.getGreenBannerAdv(article);
        if (item != null) {
            if (size >= 3) {
                for (int i = 0; i < 3; i++) {
                    result.add(subArticles.get(i));
                }
            } else {
                result.addAll(subArticles);
            }
        } else {
            for (int i = 0; i < size; i++) {
                ArticleItem item1 = subArticles.get(i);
                if (item1.getStyle() != 1) {
                    result.add(item1);
                }
            }
        }
        result = AdvUtils.insertAndSortAditems(result, AdvUtils.getGreenBannerBottomAdvs(article));
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binding order matters: each part of the row resets its visibility and contents before it
        // fills them, because a recycled view still carries the previous article's state.
        GreenHeaderHolder holder;
        final ArticleItem article = articles.get(position);
        if (convertView == null) {
            holder = new GreenHeaderHolder();
            convertView = inflater.inflate(Resources2.Layout.item_green, null);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GreenHeaderHolder) convertView.getTag();
        }

        // Hidden and tagged on every bind, so the top ad appears only when bindGreenBannerTopAdv
        // finds an image URL for this article. Its image callback compares this tag to drop loads
        // that land after the row was rebound.
        if (holder.topAdImage != null) {
            holder.topAdImage.setVisibility(View.GONE);
            holder.topAdImage.setTag(article);
        }

        // The category icon is fixed at 27dp tall and its width follows the bitmap's aspect ratio.
        // For example, a 200x100 bitmap at density 2 becomes 108x54px. A load that ends after the
        // row was rebound to another article is dropped.
        holder.catImage.setImageDrawable(null);
        holder.catImage.setTag(article);
        SlateApplication.bitmapLoader.loadBitmap(article.getCat_pic(), new ImageLoadCallback() {
            @Override
            public void onLoadSuccess(Bitmap bitmap, NinePatchDrawable patchDrawable, byte[] ninePatchByte) {
                if (bitmap != null && bitmap.getWidth() > 0
                        && bitmap.getHeight() > 0 && holder.catImage.getTag() == article) {
                    float ww = bitmap.getWidth();
                    float wh = bitmap.getHeight();
                    float ratio = ww / wh;
                    // imageview的高度
                    float height = dpToPx(27f);
                    float width = height * ratio;
                    android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) holder.catImage
                            .getLayoutParams();
                    if (params != null) {
                        params.width = (int) width;
                        params.height = (int) height;
                        holder.catImage.setLayoutParams(params);
                        holder.catImage.setImageBitmap(bitmap);
                        holder.catImage.setScaleType(ScaleType.FIT_XY);
                    }
                }
            }

            @Override
            public void onLoadFailed() {

            }

            @Override
            public void onLoadCancelled() {

            }
        });

        // Must run after topAdImage has been hidden and tagged above, since it may make it visible
        // again.
        bindGreenBannerTopAdv(article, holder);

        // Final so the click listeners below capture the cover chosen for this bind.
        final ArticleItem bannerItem = getBannerItem(article);

        // The whole top-level article is passed on, not the cover item.
        holder.catMoreView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        GreenColumnListActivity.class);
                intent.putExtra("GreenColumnArticle", article);
                context.startActivity(intent);
            }
        });

        // Cover height depends on its source. A banner ad is 0.7786 of the screen width, and
        // anything else is shown at a 1.778 width-to-height ratio. On a 1080px screen that is
        // 840px for an ad and 607px otherwise. Ad covers also report an impression each time the
        // row binds.
        android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) holder.coverImage
                .getLayoutParams();
        if (params != null) {
            params.width = SlateApplication.screenWidth;

            if ("bannerAvd".equals(bannerItem.getSourceFromTag())) {
                holder.coverImage.setScaleType(ScaleType.FIT_XY);
                params.height = (int) (SlateApplication.screenWidth * 0.7786F);
                AdvUtils.reportArticleImpression(bannerItem);
            } else {
                params.height = (int) (SlateApplication.screenWidth / 1.778F);
            }
            holder.coverImage.setLayoutParams(params);
        }
        ImageLoader.getInstance().displayImage(bannerItem.getPreviewUrl(), holder.coverImage, SystemUtils.getImageOptions());

        // Ad covers show the image alone, without the title, read-time and audio block.
        if ("bannerAvd".equals(bannerItem.getSourceFromTag())) {
            holder.coverInfoLayout.setVisibility(View.GONE);
        } else {
            holder.coverInfoLayout.setVisibility(View.VISIBLE);
        }

        // Type-6 articles and ad covers open the cover's first slate link through LinkRouter and
        // report a click. Every other cover opens the article screen for the cover item.
        holder.coverInfoLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (article.getProperty().getType() == 6
                        || "bannerAvd".equals(bannerItem.getSourceFromTag())) {
                    String link = bannerItem.getSlateLinkList().get(0);
                    LinkRouter.openLink(context, link,
                            new Entry[]{article}, null);
                    AdvUtils.reportArticleClick(bannerItem);
                } else {
                    startArticleActivity(bannerItem);
                }
            }
        });

        // Same routing as the info block, so a tap on either area behaves the same way.
        holder.coverImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (article.getProperty().getType() == 6
                        || "bannerAvd".equals(bannerItem.getSourceFromTag())) {
                    String link = bannerItem.getSlateLinkList().get(0);
                    LinkRouter.openLink(context, link,
                            new Entry[]{article}, null);
                    AdvUtils.reportArticleClick(bannerItem);
                } else {
                    startArticleActivity(bannerItem);
                }
            }
        });

        // The text is cleared first because append adds to whatever a recycled row already shows.
        // The level icon then goes in before the title at full scale.
        if (TextUtils.isEmpty(bannerItem.getTitle())) {
            holder.coverTitle.setVisibility(View.GONE);
        } else {
            holder.coverTitle.setVisibility(View.VISIBLE);
            holder.coverTitle.setText("");
            holder.coverTitle.clearComposingText();
            appendLevelPrefix(holder.coverTitle, 1F, bannerItem);
            holder.coverTitle.append(bannerItem.getTitle());
        }
        // Only a negative read time hides the line; zero is still shown.
        if (bannerItem.getReadtime() < 0) {
            holder.coverReadInfo.setVisibility(View.GONE);
        } else {
            holder.coverReadInfo.setVisibility(View.VISIBLE);
            String s = String.format("閱讀完需 %s 分鐘", bannerItem.getReadtime()
                    + "");
            holder.coverReadInfo.setText(s);
        }

        // Skipped when the holder has no headset view. A visible headset starts the cover item in
        // the player with auto-play.
        if (holder.headsetImage != null) {
            if (bannerItem.isHasAudio()) {
                holder.headsetImage.setVisibility(View.VISIBLE);
                holder.headsetImage.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ListeningPlayerActvity.class);
                        intent.putExtra("currentItem", bannerItem);
                        intent.putExtra("autoPlay", true);
                        context.startActivity(intent);

                    }
                });
            } else {
                holder.headsetImage.setVisibility(View.GONE);
            }

        }
        List<ArticleItem> subArticles = getSubArticles(article);
        int size = subArticles.size();
        // Cleared on every bind; without this a recycled row would keep the previous article's
        // sub-rows and add new ones after them.
        holder.subArticleLayout.removeAllViews();
        if (size > 0) {
            for (int i = 0; i < subArticles.size(); i++) {
                final ArticleItem item = subArticles.get(i);
                // Ad entries get a full-width ad row and an impression report on each bind. The
                // rest get an article row with 13dp side margins.
                if ("bannerAvd".equals(item.getSourceFromTag())) {
                    addBannerAdvView(item, holder.subArticleLayout);
                    AdvUtils.reportArticleImpression(item);
                } else {
                    View layout = inflater.inflate(Resources2.Layout.green_sub_article_item_big,
                            null);
                    android.widget.LinearLayout.LayoutParams params_1 = new android.widget.LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    params_1.leftMargin = SystemUtils.dpToPx(context, 13.0F);
                    params_1.rightMargin = SystemUtils.dpToPx(context, 13.0F);
                    bindSubArticle((LinearLayout) layout, item);
                    holder.subArticleLayout.addView(layout, params_1);
                }

            }
        }

        // Hidden first so this container stays visible only on row 0, even when a row-0 view is
        // recycled to another position.
        holder.extentContainer.setVisibility(View.GONE);
        if (position == 0) {
            if (greenData != null && greenData.getPic_link() != null) {
                holder.extentContainer.setVisibility(View.VISIBLE);
                // The image keeps its aspect ratio at full screen width. For example, a 750x300
                // bitmap on a 1080px screen becomes 1080x432.
                SlateApplication.bitmapLoader.loadBitmap(greenData.getPic_link(), new ImageLoadCallback() {
                    @Override
                    public void onLoadSuccess(Bitmap bitmap, NinePatchDrawable patchDrawable, byte[] ninePatchByte) {
                        if (bitmap != null && bitmap.getWidth() > 0
                                && bitmap.getHeight() > 0) {
                            float ww = bitmap.getWidth();
                            float wh = bitmap.getHeight();
                            float ratio = wh / ww;
                            // imageview的宽度
                            float width = SlateApplication.screenWidth;
                            float height = ratio * width;
                            android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) holder.extentImage
                                    .getLayoutParams();
                            if (params != null) {
                                params.width = (int) width;
                                params.height = (int) height;
                                holder.extentImage.setLayoutParams(params);
                                holder.extentImage.setImageBitmap(bitmap);
                                holder.extentImage.setScaleType(ScaleType.FIT_XY);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed() {

                    }

                    @Override
                    public void onLoadCancelled() {

                    }
                });
                // Opens the greenData link, not the article's, and logs the analytics event.
                holder.extentImage.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        LinkRouter.openLink(context,
                                greenData.getLink(), new Entry[]{article}, null);
                        AnalyticsEvents.logGreenListGreenDataClick(context);
                    }
                });
            }
        }

        // Cleared on every bind, so the PDF gallery is rebuilt whenever row 1 binds and dropped
        // when the view is reused elsewhere.
        holder.subPdfLayout.removeAllViews();
        // 第二個cell展示PDF
        if (position == 1) {
            if (pdfData != null && pdfData.getArticle_list() != null
                    && pdfData.getArticle_list().size() > 0) {
                addPdfView(holder.subPdfLayout);
            }
        }
        return convertView;
    }

    /**
     * Looks for a GREEN_BANNER_TOP ad whose tagname equals the article's cat_id, and the first
     * match wins. The image URL prefers the first sourceListV entry over the first sourceList
     * entry. The link prefers sourceList and falls back to sourceListV only when sourceList is
     * empty. For example, with both lists present the URL comes from sourceListV and the link from
     * sourceList. The matched item's platform monitoring is copied onto the article.
     */
    private void bindGreenBannerTopAdv(ArticleItem article, GreenHeaderHolder holder) {

        AdvList adv_list = CommonApplication.advList;
        if (adv_list != null && ValueParser.mapContainsKey(adv_list.getAdvMap(), AdvList.GREEN_BANNER_TOP)) {
            List<AdvList.AdvItem> list = adv_list.getAdvMap().get(AdvList.GREEN_BANNER_TOP);
            String cat_id = article.getCat_id();
            String url = "";
            String adv_link = "";
            if(ValueParser.isNotEmpty(list)) {
                for (AdvList.AdvItem item : list) {
                    if (item.getTagname().equals(cat_id)) {
                        if(ValueParser.isNotEmpty(item.getSourceList())) {
                            url = item.getSourceList().get(0).getUrl();
                            adv_link = item.getSourceList().get(0).getLink();
                        }
                        if(ValueParser.isNotEmpty(item.getSourceListV())) {
                            url = item.getSourceListV().get(0).getUrl();
                            if (!ValueParser.isNotEmpty(item.getSourceList())) {
                                adv_link = item.getSourceListV().get(0).getLink();
                            }
                        }
                        article.setPlatformMonitoring(item.getPlatformMonitoring());
                        break;
                    }
                }
            }

            // With no match or no URL, the method returns here and topAdImage stays hidden from
            // getView.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            holder.topAdImage.setVisibility(View.VISIBLE);
            ArticleItem item = new ArticleItem();
            item.setSlateLink(adv_link);
            List<Picture> plists = new ArrayList();
            Picture pPicture = new Picture();
            pPicture.setUrl(url);
            plists.add(pPicture);
            // Replaces the article's own picture list with a single picture holding the ad URL, so
            // the shared article object is changed by binding.
            article.setPicList(plists);
            item.setPicList(plists);
            // Scales the image to screen width while keeping its aspect ratio. The tag check drops
            // the result if the row now shows another article.
            ImageLoader.getInstance().loadImage(url, SystemUtils.getImageOptions(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    if (bitmap != null && bitmap.getWidth() > 0
                            && bitmap.getHeight() > 0 && holder.topAdImage.getTag() == article) {
                        float ww = bitmap.getWidth();
                        float wh = bitmap.getHeight();
                        float ratio = wh / ww;
                        // imageview的宽度
                        float width = SlateApplication.screenWidth;
                        // imageview的高度
                        float height = ratio * width;
                        android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) holder.topAdImage
                                .getLayoutParams();
                        if (params != null) {
                            params.width = (int) width;
                            params.height = (int) height;
                            holder.topAdImage.setLayoutParams(params);
                            holder.topAdImage.setImageBitmap(bitmap);
                            holder.topAdImage.setScaleType(ScaleType.FIT_XY);
                        }
                    }
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });

            // Copied into a final local so the click listener can capture it.
            final String finalAdv_link = adv_link;
            holder.topAdImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkRouter.openLink(context, finalAdv_link, new Entry[]{article}, null);
                    // Clicks and impressions are reported against the article itself, which
                    // carries the monitoring copied from the ad.
                    AdvUtils.reportArticleClick(article);

                }
            });

            // Reported on every bind that finds an ad URL, including rebinds of the same row.
            AdvUtils.reportArticleImpression(article);
        }
    }

    /**
     * Fills one freshly inflated sub-article layout. Views are looked up by id each time because
     * these rows are not recycled. Unlike the cover, the read time is always shown and the level
     * icon is drawn at 0.75 scale.
     */
    private void bindSubArticle(LinearLayout layout,
                                final ArticleItem article) {
        TextView titleView = (TextView) layout
                .findViewById(Resources2.Id.sub_article_title);
        TextView readInfoView = (TextView) layout
                .findViewById(Resources2.Id.sub_article_read_info);
        ImageView coverView = (ImageView) layout
                .findViewById(Resources2.Id.sub_article_im);
        ImageView style5HeadsetView = (ImageView) layout
                .findViewById(Resources2.Id.style5_headset_img);
        ImageLoader.getInstance().displayImage(article.getPreviewUrl(), coverView, SystemUtils.getImageOptions());

        titleView.setText("");
        titleView.clearComposingText();
        appendLevelPrefix(titleView, 0.75F, article);
        titleView.append(article.getTitle());
        String s = String.format("閱讀完需 %s 分鐘", article.getReadtime() + "");
        readInfoView.setText(s);
        layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Type-6 sub-articles open their first slate link without reporting a click. The
                // rest open the article screen.
                if (article.getProperty().getType() == 6) {
                    String url = (String) article.getSlateLinkList().get(0);
                    LinkRouter.openLink(context, url,
                            new Entry[]{article}, null);
                } else {
                    startArticleActivity(article);
                }
            }
        });

        // Hidden by default and shown only for items with audio, which open the player with
        // auto-play.
        if (style5HeadsetView != null) {
            style5HeadsetView.setVisibility(View.GONE);
            if (article.isHasAudio()) {
                style5HeadsetView.setVisibility(View.VISIBLE);
                style5HeadsetView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ListeningPlayerActvity.class);
                        intent.putExtra("currentItem", article);
                        intent.putExtra("autoPlay", true);
                        context.startActivity(intent);

                    }
                });
            } else {
                style5HeadsetView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The article screen class comes from CommonApplication. The id is sent as a string, the
     * source tag as "GREEN", and the whole item goes along too.
     */
    private void startArticleActivity(ArticleItem article) {
        Intent intent = new Intent(context, CommonApplication.articleActivityClass);
        intent.putExtra("key_push_article_id",
                article.getArticleId() + "");
        intent.putExtra("key_push_article_source", "GREEN");
        intent.putExtra("key_push_article", article);
        context.startActivity(intent);
    }

    /**
     * Only stores the value; row 0 shows it the next time it is bound.
     */
    public void setGreenData(GreenData greenData) {
        this.greenData = greenData;
    }

    /**
     * Only stores the value; row 1 shows its gallery the next time it is bound.
     */
    public void setPdfData(PDFData pdfData) {
        this.pdfData = pdfData;
    }

    /**
     * Inflates the PDF block into the given layout and wires its gallery. Items whose source is
     * "pdfAvd" are ads: they report a click and open their link. Every other item is wrapped in a
     * new ArticleItem with a single page URL and its title, then opened in PDFActivity.
     */
    private void addPdfView(LinearLayout layout) {
        View pdfView = (LinearLayout) inflater.inflate(Resources2.Layout.item_green_pdf_view, null);
        layout.addView(pdfView, new android.widget.LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        ImageView titleImage = (ImageView) pdfView
                .findViewById(Resources2.Id.pdf_title_im);
        final Gallery gallery = (Gallery) pdfView
                .findViewById(Resources2.Id.pdf_gallery);
        gallery.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                PDFItem item = (PDFItem) pdfAdapter.getItem(position);
                if ("pdfAvd".equals(item.getSource())) {
                    AdvUtils.reportArticleClick(AdvUtils.transferPDFItem(item));
                    LinkRouter.openLink(context, item.getLink(), new Entry[]{new ArticleItem()}, null);
                } else {
                    ArticleItem article = new ArticleItem();
                    List<PhonePageList> pageList = new ArrayList<>();
                    PhonePageList page = new PhonePageList();
                    page.setUrl(item.getLink());
                    pageList.add(page);
                    article.setPageUrlList(pageList);
                    article.setTitle(item.getTitle());
                    Intent intent = new Intent(context, PDFActivity.class);
                    intent.putExtra("pdf_article_item", article);
                    context.startActivity(intent);
                    AnalyticsEvents.logAndroidGreenPdfClick(context);
                }
            }
        });
        // 滚动箭头
        ImageView left_arrow_im = (ImageView) pdfView
                .findViewById(Resources2.Id.pdf_gallery_arrow_left_im);
        ImageView right_arrow_im = (ImageView) pdfView
                .findViewById(Resources2.Id.pdf_gallery_arrow_right_im);

        // The arrows move the gallery selection one step left or right, with animation.
        left_arrow_im.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                int selectedItemPostition = gallery.getSelectedItemPosition();
                int i = selectedItemPostition - 1;
                gallery.setSelection(i, true);
            }
        });

        right_arrow_im.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                int selectedItemPostition = gallery.getSelectedItemPosition();
                int i = selectedItemPostition + 1;
                gallery.setSelection(i, true);
            }
        });

        // Each selection reports an impression for the selected item. It also reports one for the
        // next item when that item's first monitoring entry has an impression URL. Any exception
        // from that look-ahead is caught and printed, so it does not stop selection handling.
        gallery.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                PDFItem item = (PDFItem) pdfAdapter.getItem(position);
                AdvUtils.reportArticleImpression(AdvUtils.transferPDFItem(item));
                try {
                 PDFItem   pitem = (PDFItem) pdfAdapter.getItem(position + 1);

                    if (!TextUtils.isEmpty(pitem.getPlatformMonitoring().get(0).getImpressionUrl())) {
                        AdvUtils.reportArticleImpression(AdvUtils.transferPDFItem(pitem));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ImageLoader.getInstance().displayImage(pdfData.getCat_pic(), titleImage, SystemUtils.getImageOptions());

        // PDF ads are merged into the article list by AdvUtils before the shared adapter gets the
        // data. The adapter is then attached and the gallery jumps to a fixed starting selection.
        List<PDFItem> adItems = AdvUtils.getPDFAdv();
        List<PDFItem> Items = AdvUtils.insertAndSortPdfAdItems(pdfData.getArticle_list(), adItems);

        pdfAdapter.setData(Items);
        gallery.setAdapter(pdfAdapter);
        gallery.setSelection(300);

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 27dp at density 2
     * gives 54.5, which becomes 54.
     */
    private int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;// 获取当前手机的像素密度
        return (int) (dp * density + 0.5f);
    }

    /**
     * Inflates against the parent to get its layout params but does not attach there, then adds
     * the view explicitly. The image spans the screen at 0.32 of its width, so a 1080px screen
     * gives a 345px-tall ad. A click opens the article's slate link and reports the click.
     */
    private void addBannerAdvView(final ArticleItem article, LinearLayout layout) {
        String url = AdvUtils.getImageUrl(article);
        View view = (LinearLayout) inflater.inflate(Resources2.Layout.green_sub_bottom_adv_item,
                layout, false);

        ImageView adIamgeView = (ImageView) view.findViewById(Resources2.Id.sub_article_im);
        LayoutParams params = adIamgeView.getLayoutParams();
        if (params != null) {
            params.width = SlateApplication.screenWidth;
            params.height = (int) (params.width * 0.32);
            adIamgeView.setLayoutParams(params);
        }
        adIamgeView.setScaleType(ScaleType.FIT_XY);
        layout.addView(view);

        ImageLoader.getInstance().displayImage(url, adIamgeView, SystemUtils.getImageOptions());

        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String url = article.getSlateLink();
                LinkRouter.openLink(context, url, new Entry[]{article}, null);
                AdvUtils.reportArticleClick(article);

            }
        });
    }

    /**
     * For items whose level is above zero, appends an image span drawn over the first two
     * characters of the prefix text, and the two trailing spaces stay as a gap before the title.
     * The drawable's minimum size is scaled by scaleRatio, so a 40x20 icon at 0.75 becomes 30x15.
     * Callers clear the text first and append the title after.
     */
    private void appendLevelPrefix(TextView view, float scaleRatio,
                                   ArticleItem item) {
        if (view == null) {
            return;
        }
        if (item.getProperty().getLevel() > 0) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.green_title_prefix);
            drawable.setBounds(0, 0,
                    (int) (drawable.getMinimumWidth() * scaleRatio),
                    (int) (drawable.getMinimumHeight() * scaleRatio));
            CenteredImageSpan span = new CenteredImageSpan(
                    drawable);
            String task_pre = "圖片  ";
            SpannableString spanableInfo = new SpannableString(task_pre);
            spanableInfo.setSpan(span, 0, 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.append(spanableInfo);
        }
    }
}
