/*
 * Backs a list that shows either topic tags or issue articles, chosen once by the isTagList flag
 * given to the constructor; getCount, getItem and getView read only the list that flag selects.
 * Article rows show a cover, a date and either a download percentage or an icon. Each article
 * row's click handler reruns resolveItemType to decide whether to report no permission, start a
 * download through a hosting ShangchengListActivity, or open PDFActivity. The code is worked out
 * at click time, so a finished cache or a changed subscription counts without rebinding.
 */
package cn.com.obrafen.businessweek.zh.one.jingxuan.pdf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.obrafen.businessweek.zh.one.PDFActivity;
import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.businessweek.zh.one.jingxuan.ShangchengListActivity;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.util.CacheFiles;
import cn.com.obrafen.util.ListUtil;
import cn.com.obrafen.widget.RoundAngleImageView;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.TimeFormatUtils;
import cn.com.drararel.unit.UserUtils;

import java.util.List;

/**
 * 专题列表,专刊列表adapter
 */
public class JingxuanPdfAdapter extends BaseAdapter {

    /**
     * Used for inflation, cache checks and starting activities, and, when it is a
     * ShangchengListActivity, for download and permission callbacks.
     */
    private Context context;
    private List<TagInfoList.TagInfo> tagList;
    private List<ArticleItem> articleList;
    private LayoutInflater inflater;
    /**
     * Fixed for the adapter's life: true selects tagList, false selects articleList.
     */
    private boolean isTagList; // 判断是否是专题刊

    public JingxuanPdfAdapter(Context context, List<TagInfoList.TagInfo> tagList,
            List<ArticleItem> articleList, boolean isTagList) {
        this.context = context;
        this.tagList = tagList;
        this.articleList = articleList;
        this.isTagList = isTagList;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 获取按钮类型
     */
    private int resolveItemType(ArticleItem item) {
        // Maps an article to an action code: 0 means no permission, 1 means a download is needed,
        // 2 means cached and readable, and 3 means trial pages exist. Level 0 articles are free,
        // so only the cache state of the first page URL decides between 2 and 1; this branch reads
        // that URL directly and so needs a non-empty page list. For paid articles, users with
        // level 2 get the same cache test, and an empty page list gives 1. Other users get 3 when
        // getFreePage is non-zero and 0 otherwise. Example: a level 1 article, a user without
        // level 2 and 5 free pages gives 3.
        if (item.getProperty().getLevel() == 0) {
            // 免费文章
            if (CacheFiles.isEpubComplete(context, item.getPageUrlList()
                    .get(0).getUrl())) {
                return 2;
            }
            return 1;
        } else {
            // 订阅用户
            if (UserUtils.hasLevel(context, 2)) {
                if (ListUtil.isEmpty(item.getPageUrlList())) {
                    return 1;
                }
                if (CacheFiles.isEpubComplete(context, item.getPageUrlList()
                        .get(0).getUrl())) {
                    return 2;
                }
                return 1;

            } else {
                // 试读
                if (item.getFreePage() == 0) {
                    return 0;
                } else {
                    return 3;
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, whatever its position.
        return 0;
    }

    private void openArticle(ArticleItem item) {
        // Passes the whole article to PDFActivity under the "pdf_article_item" extra, then logs
        // the read with the tag name, id and title under the "choice_article_list" source; reached
        // from click codes 2 and 3.
        Intent intent = new Intent(context, PDFActivity.class);
        intent.putExtra("pdf_article_item", item);
        context.startActivity(intent);
        AnalyticsEvents.logVPdfRead(context, item.getTagName(),
                item.getArticleId() + "", item.getTitle(),
                "choice_article_list");
    }

    @Override
    public Entry getItem(int position) {
        // TagInfo and ArticleItem are both returned as Entry, taken from whichever list isTagList
        // selects.
        return isTagList ? tagList.get(position) : articleList.get(position);
    }

    @Override
    public int getCount() {
        return isTagList ? tagList.size() : articleList.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the shared layout and keeps its eight child views in a ViewHolder; a
        // recycled row reuses the holder kept in its tag, which is stored again at the end of
        // every bind.
        if (convertView == null) {
            convertView = inflater.inflate(
                    Resources2.Layout.item_zhuanti_zhuankan, null);
            holder = new ViewHolder();
            holder.tagCover = (ImageView) convertView
                    .findViewById(Resources2.Id.zhuanti_cover);
            holder.articleCover = (RoundAngleImageView) convertView
                    .findViewById(Resources2.Id.zhuankan_cover);
            holder.title = (TextView) convertView
                    .findViewById(Resources2.Id.zhuanti_title);
            holder.desc = (TextView) convertView
                    .findViewById(Resources2.Id.zhuanti_desc);
            holder.coverBackground = (ImageView) convertView
                    .findViewById(Resources2.Id.zhuanti_cover_bg);
            holder.date = (TextView) convertView
                    .findViewById(Resources2.Id.zhuanti_date);
            holder.downloadIcon = (ImageView) convertView
                    .findViewById(Resources2.Id.zhuanti_down);
            holder.progress = (TextView) convertView
                    .findViewById(Resources2.Id.zhuanti_progress);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both modes share one layout, so each branch hides the views that only the other mode
        // uses.
        if (isTagList) {
            // 专题列表
            final TagInfoList.TagInfo info = tagList.get(position);
            // The cover is reset to the holder drawable before any load, so a recycled row does
            // not keep the previous picture; without a big picture the holder drawable stays.
            holder.tagCover.setImageResource(Resources2.Drawable.new_img_holder_chang);
            holder.tagCover.setBackgroundColor(Color.parseColor("#f9f9f9"));
            if (info.getColumnProperty().getBigPicture() != null
                    && info.getColumnProperty().getBigPicture().size() > 0) {
                // Only the first big picture is used; its URL is kept in the view's tag and read
                // back for display.
                holder.tagCover.setTag(info.getColumnProperty().getBigPicture()
                        .get(0));
                SlateApplication.finalBitmap.display(holder.tagCover,
                        (String) holder.tagCover.getTag());
            }
            holder.coverBackground.setVisibility(View.GONE);
            holder.articleCover.setVisibility(View.GONE);
            holder.title.setText(info.getColumnProperty().getName());
            holder.desc.setText(info.getDesc());
            // Topic descriptions always take five lines.
            holder.desc.setLines(5);
            holder.date.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.GONE);
            holder.progress.setVisibility(View.GONE);
        } else {
            // 专刊列表
            final ArticleItem article = articleList.get(position);
            // Same reset as the topic cover, then the first picture URL is shown when the picture
            // list is non-empty.
            holder.articleCover.setImageResource(Resources2.Drawable.new_img_holder_chang);
            holder.articleCover.setBackgroundColor(Color.parseColor("#f9f9f9"));
            if (article.getPicList() != null && article.getPicList().size() > 0) {
                holder.articleCover.setTag(article.getPicList().get(0).getUrl());
                SlateApplication.finalBitmap.display(holder.articleCover,
                        (String) holder.articleCover.getTag());
            }
            holder.tagCover.setVisibility(View.GONE);
            holder.title.setText(article.getTitle());
            holder.desc.setText(article.getDesc());
            holder.date.setText(TimeFormatUtils.formatDotDate(article
                    .getInputtime()));

            final RelativeLayout.LayoutParams downLayout = new RelativeLayout.LayoutParams(
                    60, 60);
            downLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            downLayout.addRule(RelativeLayout.CENTER_VERTICAL);

            // Trial badge size of 75×40 pixels, right-aligned and vertically centred; it is
            // applied only when the article resolves to code 3.
            final RelativeLayout.LayoutParams downLayout4PDF = new RelativeLayout.LayoutParams(
                    75, 40);
            downLayout4PDF.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            downLayout4PDF.addRule(RelativeLayout.CENTER_VERTICAL);

            // 设置下载icon
            if (article.getDownloadPercent() > -1
                    && article.getDownloadPercent() < 100) {
                // 下载
                holder.downloadIcon.setVisibility(View.GONE);
                // A percentage strictly between -1 and 100 means a download is running, so the
                // text replaces the icon: 42 shows "42%", while -1 or 100 shows the icon.
                holder.progress.setVisibility(View.VISIBLE);
                holder.progress.setText(article.getDownloadPercent() + "%");
            } else {
                // 缓存
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.progress.setVisibility(View.GONE);
                // Only code 3 changes the icon's image and size here; for other codes the view
                // keeps the image and layout params it already has.
                if (resolveItemType(article) == 3) {
                    holder.downloadIcon
                            .setImageResource(Resources2.Drawable.shidu);
                    holder.downloadIcon.setLayoutParams(downLayout4PDF);
                }
            }

            // A new listener is attached on each bind and captures this row's article.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (resolveItemType(article)) {
                    // Code 0 only hands control to the host activity's permission handling.
                    case 0:
                        // 不可点击
                        if (context != null
                                && context instanceof ShangchengListActivity) {
                            ((ShangchengListActivity) context).handleNoPermission();
                        }

                        return;
                    // The download starts only when the context is a ShangchengListActivity; the
                    // toast shows in either case.
                    case 1:
                        // 下载
                        if (context != null
                                && context instanceof ShangchengListActivity) {
                            ((ShangchengListActivity) context)
                                    .startDownload(article);
                        }

                        AppUtils.showToast(context, "開始下載");
                        break;
                    case 2:
                        // 打开阅读器
                        openArticle(article);
                        break;
                    // Trial: open the reader if the first page is already cached, otherwise start
                    // caching it through the host activity.
                    case 3:
                        if (!ListUtil.isEmpty(article.getPageUrlList())
                                && CacheFiles.isEpubComplete(context, article
                                        .getPageUrlList().get(0).getUrl())) {
                            openArticle(article);
                        } else {
                            if (context != null
                                    && context instanceof ShangchengListActivity) {
                                ((ShangchengListActivity) context)
                                        .startDownload(article);
                            }

                            AppUtils.showToast(context, "開始緩存");
                        }
                        break;
                    }
                }
            });

        }

        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Holds one row's child views so findViewById runs only when a row is inflated.
     */
    public static class ViewHolder {
        public ImageView tagCover;
        public RoundAngleImageView articleCover;
        public TextView title;
        public TextView desc;
        public ImageView coverBackground;
        public TextView date;
        public ImageView downloadIcon;
        public TextView progress;
    }
}
