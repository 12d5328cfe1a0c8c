/*
 * Feeds a list with one row per article from the fragment's list; each row shows a category
 * picture, an optional ad image matched by the article's category id, and a stack of freshly
 * inflated sub-article rows. The constructor sizes an ImageSizeHelper and gathers the in-category
 * and category-list ads from the global ad list a single time, and getView then looks them up by
 * tag for each row. Images load asynchronously, and each callback compares the view's tag with the
 * row's article before resizing the view to the bitmap's aspect ratio, so a recycled row ignores
 * results meant for an earlier article. Clicks lead to the article screen, the link router, the
 * column list or the audio player.
 */
package cn.com.obrafen.businessweek.zh.one.citylab;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.businessweek.zh.one.green.GreenHeaderHolder;
import cn.com.obrafen.businessweek.zh.one.green.ImageSizeHelper;
import cn.com.obrafen.model.AdvList;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.AdvUtils;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.views.listening.ListeningPlayerActvity;
import cn.com.obrafen.common.CenteredImageSpan;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.ValueParser;
import cn.com.drararel.unit.SystemUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.util.ArrayList;
import java.util.List;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class CityLabAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds whatever list the fragment returns; the adapter only reads it, so count and items
     * follow that list.
     */
    private List<ArticleItem> articles;
    /**
     * Filled by loadAdvs and searched in order by findAdvByTag; it stays empty when no global ad
     * list exists, and then no row shows an ad.
     */
    private ArrayList<AdvList.AdvItem> advItems = new ArrayList<AdvList.AdvItem>();

    private ImageSizeHelper imageSizer;

    public CityLabAdapter(CityLabFragment fragment, Context c) {
        this.context = c;
        inflater = LayoutInflater.from(c);
        articles = fragment.getArticleList();
        imageSizer = new ImageSizeHelper(c);
        // Two columns sharing 34 dp of margin: with a 1080 px screen at density 3, 34 dp is 102
        // px, so width is (1080 - 102) / 2 = 489 and height is (int) (489 * 1.32) = 645.
        int maxImageWidth = (SlateApplication.screenWidth - dpToPx(34)) / 2;
        imageSizer.setImageWidth(maxImageWidth);
        imageSizer.setImageHeight((int) (maxImageWidth * 1.32f));

        loadAdvs();
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel, e.g. 34 dp at density
     * 2.75 gives 93.5 + 0.5 = 94.
     */
    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        int px = (int) (dp * density + 0.5f);
        return px;
    }

    /**
     * Linear scan returning the first ad whose tag name equals the category id, or null when none
     * matches; in-category ads are added first, so they win over list ads with the same tag.
     */
    private AdvList.AdvItem findAdvByTag(String tag) {
        for (int i = 0, size = advItems.size(); i < size; i++) {
            AdvList.AdvItem adv = advItems.get(i);
            if (adv.getTagname().equals(tag)) {
                return adv;
            }
        }
        return null;
    }

    private void loadAdvs() {
        AdvList advInfo = CommonApplication.advList;
        if (advInfo != null) {
            // Clearing first keeps ads from piling up twice if the list is reloaded.
            advItems.clear();
            // 取出栏目内广告和栏目列表广告
            List<AdvList.AdvItem> advs = advInfo.getAdvMap().get(AdvList.IN_CAT);
            List<AdvList.AdvItem> advs2 = advInfo.getAdvMap().get(AdvList.IN_CAT_LIST_ADV);
            if (ValueParser.hasItems(advs)) {
                advItems.addAll(advs);
            }
            if (ValueParser.hasItems(advs2)) {
                advItems.addAll(advs2);
            }
        }
    }

    /**
     * The id goes in as a string next to the full article object and a fixed source marker.
     */
    private void openArticle(ArticleItem article) {
        Intent it = new Intent(context, CommonApplication.articleActivityClass);
        it.putExtra("key_push_article_id", article.getArticleId() + "");
        it.putExtra("key_push_article_source", "GREEN");
        it.putExtra("key_push_article", article);
        context.startActivity(it);
    }

    /**
     * 栏目列表中的二级文章数据填充
     */
    private void bindSubArticle(LinearLayout layout, final ArticleItem article) {
        TextView title = (TextView) layout.findViewById(Resources2.Id.sub_article_title);
        TextView readtime = (TextView) layout.findViewById(Resources2.Id.sub_article_read_info);

        ImageView im = (ImageView) layout.findViewById(Resources2.Id.sub_article_im);
        ImageView headsetImage = (ImageView) layout.findViewById(Resources2.Id.style5_headset_img);
        ImageLoader.getInstance().displayImage(article.getPreviewUrl(), im,
                SystemUtils.getImageOptions());
        // Empties the title so the optional icon prefix comes before the title text appended next.
        title.setText("");
        title.clearComposingText();

        addTitlePrefix(title, 0.75f, article);
        title.append(article.getTitle());

        readtime.setText(String.format("閱讀完需 %s 分鐘", String.valueOf(article.getReadtime())));

        // 添加听力功能
        if (headsetImage != null) {
            // Hidden by default and made visible only for articles with audio, which then open the
            // player with autoplay on.
            headsetImage.setVisibility(View.GONE);
            if (article.isHasAudio()) {
                headsetImage.setVisibility(View.VISIBLE);
                headsetImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 打开听力播放
                        Intent intent = new Intent(context, ListeningPlayerActvity.class);
                        intent.putExtra("currentItem", article);
                        intent.putExtra("autoPlay", true);
                        context.startActivity(intent);
                    }
                });
            } else {
                headsetImage.setVisibility(View.GONE);
            }
        }

        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 6 articles are expected to carry at least one slate link; the first is
                // passed to the link router with the article as context, while other types open
                // the article screen.
                if (article.getProperty().getType() == 6) {
                    String slateLink = article.getSlateLinkList().get(0);
                    LinkRouter.handleLink(context, slateLink,
                            new Entry[]{article}, null);
                } else {
                    openArticle(article);
                }
            }
        });
    }

    /**
     * Appends an inline icon only for articles whose level is above zero; the icon is the
     * drawable's minimum size times sizeScale, e.g. 40 x 40 at 0.75 gives 30 x 30.
     */
    private void addTitlePrefix(TextView infoView, float sizeScale,
                                ArticleItem article) {
        if (infoView == null || article.getProperty().getLevel() <= 0)
            return;
        Drawable drawable = context.getResources().getDrawable(
                R.drawable.citylab_title_prefix);
        drawable.setBounds(
                0,
                0,
                (int) (drawable.getMinimumWidth() * sizeScale),
                (int) (drawable.getMinimumHeight() * sizeScale));
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
        String imageStr = "圖片  ";
        SpannableString span = new SpannableString(imageStr);
        // The span covers just the two placeholder characters, leaving the two trailing spaces as
        // a gap before the title.
        span.setSpan(imageSpan, 0, "圖片".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoView.append(span);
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
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ArticleItem item = articles.get(position);
        GreenHeaderHolder holder;
        View view;
        // Inflates and caches a holder for new rows; recycled rows reuse the holder stored in the
        // view's tag.
        if (convertView == null) {
            holder = new GreenHeaderHolder();
            view = inflater.inflate(Resources2.Layout.item_citylab, null);
            holder.findViews(view);
            view.setTag(holder);
        } else {
            holder = (GreenHeaderHolder) convertView.getTag();
            view = convertView;
        }
        // Hides the ad and tags the view with this row's article before any load starts, so later
        // callbacks can tell whether the row still shows this article.
        holder.cityAdImage.setVisibility(View.GONE);
        holder.cityAdImage.setTag(item);

        // 广告内容
        final AdvList.AdvItem adv = findAdvByTag(item.getCat_id());
        // Only the first source of the matched ad is shown, and its link is what a click opens.
        if (adv != null && ValueParser.hasItems(adv.getSourceList())) {
            final AdvList.AdvSource advSource = adv.getSourceList().get(0);
            String adImage = advSource.getUrl();
            final String link = advSource.getLink();
            holder.cityAdImage.setVisibility(View.VISIBLE);
            holder.cityAdImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkRouter.handleLink(context, link, new Entry[]{item}, null);
                    // 统计广告点击率
                    AdvUtils.reportAdvClick(adv);
                }
            });

            // These callbacks write into the holder when loading ends, unless the row has been
            // rebound to another article by then.
            ImageLoader.getInstance().loadImage(adImage, SystemUtils.getImageOptions(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String arg0, View arg1) {
                }

                @Override
                public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {
                    if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0)
                        return;
                    // Drops the bitmap if the row has since been rebound to another article.
                    if (holder.cityAdImage.getTag() != item)
                        return;
                    int realWidth = bitmap.getWidth();
                    int realHeight = bitmap.getHeight();
                    // Height over width; the image spans the screen minus 24 dp, e.g. 1080 px at
                    // density 3 gives 1008 px, and a 600 x 200 bitmap then becomes 1008 x 336.
                    float radio = realHeight * 1.0f / realWidth;

                    // 屏幕实际宽度，减去左右边距
                    int fullImageWidth = SlateApplication.screenWidth - dpToPx(24);
                    int fullImageHeight = (int) (fullImageWidth * radio);

                    LayoutParams cityBarIvLayoutParams = (LayoutParams) holder.cityAdImage
                            .getLayoutParams();
                    // Without layout params the bitmap is not applied and the ad view stays empty.
                    if (cityBarIvLayoutParams != null) {
                        cityBarIvLayoutParams.width = fullImageWidth;
                        cityBarIvLayoutParams.height = fullImageHeight;
                        holder.cityAdImage.setLayoutParams(cityBarIvLayoutParams);
                        holder.cityAdImage.setImageBitmap(bitmap);
                        holder.cityAdImage.setScaleType(ScaleType.FIT_XY);
                    }
                }

                @Override
                public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                }

                @Override
                public void onLoadingCancelled(String arg0, View arg1) {
                }
            });
        }

        // Clears any picture left from a recycled row and tags the view before loading.
        holder.catImage.setImageDrawable(null);
        holder.catImage.setTag(item);
        ImageLoader.getInstance().loadImage(item.getCat_pic(), SystemUtils.getImageOptions(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String arg0, View arg1) {
            }

            @Override
            public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {
                if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0)
                    return;
                if (holder.catImage.getTag() != item)
                    return;
                int realWidth = bitmap.getWidth();
                int realHeight = bitmap.getHeight();
                // 宽高比
                float radio = realWidth * 1.0f / realHeight;
                int fullImageHeight = dpToPx(16);
                int fullImageWidth = (int) (fullImageHeight * radio);

                LayoutParams cityBarIvLayoutParams = (LayoutParams) holder.catImage
                        .getLayoutParams();
                if (cityBarIvLayoutParams != null) {
                    cityBarIvLayoutParams.width = fullImageWidth;
                    cityBarIvLayoutParams.height = fullImageHeight;
                    holder.catImage.setLayoutParams(cityBarIvLayoutParams);
                    holder.catImage.setImageBitmap(bitmap);
                    holder.catImage.setScaleType(ScaleType.FIT_XY);
                }
            }

            @Override
            public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
            }

            @Override
            public void onLoadingCancelled(String arg0, View arg1) {
            }
        });

        // 顶部的logobar只有第一项才显示
        if (holder.logoBar != null) {
            // Reset on every bind because a recycled first row would otherwise keep its logo bar
            // elsewhere.
            holder.logoBar.setVisibility(View.GONE);
            if (position == 0) {
                holder.logoBar.setVisibility(View.VISIBLE);
            }
        }

        // 栏目点击事件
        holder.catMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The column list screen receives the whole article for this row.
                Intent intent = new Intent(context, CityLabColumnListActivity.class);
                intent.putExtra("GreenColumnArticle", item);
                context.startActivity(intent);
            }
        });

        // 二级栏目的数据
        List<ArticleItem> subs = item.getSubArticleList();
        int sz = subs.size();
        // Sub-article rows are not recycled; they are removed and inflated again on every bind.
        holder.subArticleLayout.removeAllViews();
        if (sz > 0) {
            for (int i = 0; i < subs.size(); i++) {
                LinearLayout layout = null;
                layout = (LinearLayout) inflater.inflate(
                        Resources2.Layout.citylab_sub_article_item_big, null);

                View divider = layout.findViewById(Resources2.Id.green_article_divier_line);
                // The last sub-article hides its divider so no line trails the group.
                if (i == subs.size() - 1) {
                    divider.setVisibility(View.GONE);
                }

                bindSubArticle(layout, subs.get(i));
                LayoutParams params = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                holder.subArticleLayout.addView(layout, params);
            }
        }
        return view;
    }
}
