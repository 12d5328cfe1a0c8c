/*
 * Builds a featured tab out of three parts: a pager of head ads, one ad card below it, and a
 * vertical list of sections whose rows are filled with article items in a layout chosen by each
 * section's show style. onPageShow, reloadData and refresh call loadIndex, which fetches the
 * section index, keeps some sections and reverses their order. It then posts message 0, which
 * makes loadTagArticles fetch the articles for all kept tags in one request; the reply posts
 * message 1, and renderLayouts fills the rows that the adapter's convert has registered in
 * layouts. loadAdvs runs beside this and posts messages 3 and 4 for the two ad areas. items,
 * layouts and tagArticleList are shared between the callbacks, and the handler applies every
 * result to the views.
 */
package cn.com.obrafen.businessweek.zh.one.jingxuan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import callback.DataCallback;
import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.ResourceIds;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.businessweek.zh.one.MainActivity;
import cn.com.obrafen.businessweek.zh.one.PDFActivity;
import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.businessweek.zh.one.tab.share.VideoCourseActivity;
import cn.com.obrafen.model.AdvList;
import cn.com.obrafen.model.AdvList.AdvItem;
import cn.com.obrafen.model.AppValue;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.ShangchengIndex;
import cn.com.obrafen.model.ShangchengIndex.ShangchengIndexItem;
import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.util.CacheFiles;
import cn.com.obrafen.util.ColorConfig;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.util.ListUtil;
import cn.com.obrafen.widget.BaseView;
import cn.com.obrafen.widget.FullVideoView;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.api.ApiConstants;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.SystemUtils;
import cn.com.drararel.unit.TimeFormatUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.zone.BaseRecyclerAdapter;
import cn.com.ralrinix.zone.GoodsViewHolder;
import app.model.UserInfo;
import cn.jzvd.JZVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * showLoading, hideLoading and initLoading are inherited from BaseView; onPageShow and reloadData
 * override it, and the class is its own click listener for the ad card and the video entry image.
 */
public class JingxuanTabView extends BaseView implements View.OnClickListener {
    private ImageView videoEnterImage;
    private ViewPager adViewPager;
    private JingxuanAdPagerAdapter adAdapter;
    private RelativeLayout adContainer;
    private ImageView adImage;
    private TextView adTime;
    private TextView adTitle;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<ShangchengIndexItem> recyclerAdapter;
    private ShangchengIndex shangchengIndex;
    private RelativeLayout.LayoutParams layoutParams;
    private Context context;
    private ApiManager dataService;
    /**
     * Passed to the pager adapter in initViews; loadAdvs clears and refills this same list, then
     * message 3 notifies the adapter.
     */
    private List<AdvItem> headAdvs = new ArrayList<AdvItem>();
    /**
     * Only the first entry is shown, by message 4.
     */
    private List<AdvItem> underheadAdvs = new ArrayList<AdvItem>();
    private TagArticleList tagArticleList;
    /**
     * gifViewId and tagViewId are given to the playing mark and the earphone image of every cover
     * item. Since every item reuses them, updateFmGif looks them up inside one child at a time.
     */
    private int gifViewId = 100;
    private int tagViewId = 200;
    /**
     * Sections kept by loadIndex, in reversed order, and also handed to recyclerAdapter; index i
     * here must match row i in layouts and article list i in tagArticleList.
     */
    private List<ShangchengIndexItem> items = new ArrayList<ShangchengIndexItem>();
    /**
     * Content rows in the order convert bound them, each tagged with its section's show style;
     * clearLayouts empties it before a new index is applied.
     */
    private List<LinearLayout> layouts = new ArrayList<LinearLayout>();
    /**
     * Built with no looper argument, so messages run on the looper of the thread that creates the
     * view. Message 0 starts the tag request, 1 renders the rows, 3 updates the head pager and 4
     * fills the single ad card.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted by loadIndex; with no kept sections the loading indicator is simply
                // hidden and no tag request is sent.
                case 0:// tagid拼接请求
                    if (items != null && ValueParser.hasItems(items)) {
                        loadTagArticles(items);
                    } else {
                        hideLoading();
                    }
                    break;
                case 1:
                    renderLayouts();
                    break;
                // loadAdvs sends this for every ad list it gets, even one without head ads, so the
                // pager then shows whatever headAdvs still holds.
                case 3:// 头广告请求成功
                    if (headAdvs.size() > 0) {
                        adViewPager.setVisibility(View.VISIBLE);
                        adAdapter.notifyDataSetChanged();
                    } else {
                        adViewPager.setVisibility(View.GONE);
                    }
                    break;
                // Sent only when the ad list has under-head ads. The link is kept as adTitle's tag
                // so onClick can open it later; the image loads only when its URL is non-empty,
                // but title, link and time are set regardless.
                case 4:// 单条图广告请求成功
                    if (ValueParser.hasItems(underheadAdvs)) {
                        adContainer.setVisibility(View.VISIBLE);
                        AdvItem adv = underheadAdvs.get(0);
                        if (adv != null && ValueParser.hasItems(adv.getSourceList())) {
                            if (!TextUtils.isEmpty(adv.getSourceList().get(0).getUrl())) {
                                SlateApplication.imageLoader.loadImage(adImage, adv.getSourceList().get(0).getUrl());
                            }
                            adTitle.setText(adv.getSourceList().get(0).getDesc());
                            adTitle.setTag(adv.getSourceList().get(0).getLink());
                            adTime.setText(TimeFormatUtils.formatDate(Long.valueOf(adv.getStartTime()), "yyyy.MM.dd hh:mm:ss"));
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Empties every registered row and forgets it, so rows bound for the old index cannot be
     * filled with the new article lists.
     */
    private void clearLayouts() {
        for (LinearLayout l : layouts) {
            l.removeAllViews();
        }
        layouts.clear();
    }

    /**
     * Scans the cover items in one style-7 row and matches contentId against the article id kept
     * as the earphone's tag. Only the first match changes: playing shows the mark and hides the
     * earphone, not playing does the reverse. For example, contentId "512" and an earphone tagged
     * 512 match because the tag is turned into "512".
     */
    private void updateFmGif(LinearLayout layoutContent, boolean isPlay, String contentId) {
        for (int i = 0; i < layoutContent.getChildCount(); i++) {
            int tag = (Integer) layoutContent.getChildAt(i).findViewById(tagViewId).getTag();
            if (TextUtils.equals(contentId, "" + tag)) {
                layoutContent.getChildAt(i).findViewById(gifViewId).setVisibility(isPlay ? View.VISIBLE : View.GONE);
                layoutContent.getChildAt(i).findViewById(tagViewId).setVisibility(isPlay ? View.GONE : View.VISIBLE);
                break;
            }
        }
    }

    // 单条文字新闻
    private View createTextItem(ArticleItem p, final boolean isGold, final String url) {
        // The dot is gold when isGold is set, which renderLayouts derives from the section id
        // containing "caifu". Its 16-pixel bounds and the fixed pixel paddings do not scale with
        // screen density.
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(40, 20, 40, 20);
        tv.setMaxLines(2);
        tv.setTextSize(14);
        tv.setTextColor(Color.BLACK);
        Drawable dr = context.getResources().getDrawable(isGold ? Resources2.Drawable.jinse_dot : Resources2.Drawable.shidu_dot);
        dr.setBounds(0, 0, 16, 16);
        tv.setCompoundDrawables(dr, null, null, null);
        tv.setCompoundDrawablePadding(20);
        // A null article still yields a styled, empty row with no click handler.
        if (p == null) {
            return tv;
        }
        // The plain title is shown for articles with a nonzero level or when the user holds
        // permission 4. A level-0 article seen without that permission gets the badge first and
        // then its title.
        if (p.getProperty().getLevel() != 0 || UserUtils.hasPermission(context, 4)) {
            tv.setText(p.getTitle());
        } else {
            Drawable d = getResources().getDrawable(Resources2.Drawable.shidu);
            d.setBounds(0, -4, 80, 40);
            ImageSpan span = new ImageSpan(d);
            SpannableString spannable = new SpannableString("  ssssssssss  ");
            // The image span covers characters 0 to 12, so the badge stands in for the first
            // twelve characters and the two trailing spaces keep it apart from the appended title.
            spannable.setSpan(span, 0, 12, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannable);
            tv.append(p.getTitle());
        }

        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A nonzero level, no permission 4 and no free-read status send the user to the
                // section's link. Every other case opens the article screen and logs a finance or
                // stock event, depending on whether that link contains "finance".
                if (p.getProperty().getLevel() != 0 && !UserUtils.hasPermission(context, 4) && !LinkRouter.isFreeToRead(p)) {
                    LinkRouter.openLink(context, url, null, null);
                } else {
                    Intent intent = new Intent(context, CommonApplication.articleActivityClass);
                    intent.putExtra("is_need_share", false);
                    intent.putExtra("key_push_article_id", "" + p.getArticleId());
                    intent.putExtra("key_push_article_level", p.getProperty().getLevel());
                    context.startActivity(intent);
                    if (url.contains("finance")) {
                        AnalyticsEvents.logVFinanceArticleShow(context, "0", "" + p.getArticleId(), p.getTitle(), "choice_home");
                    } else {
                        AnalyticsEvents.logVStockShowArticle(context, "0", "" + p.getArticleId(), p.getTitle(), "choice_home");
                    }
                }
            }
        });
        return tv;
    }

    // 精选音頻
    private View createCoverItem(ArticleItem p, final String url) {
        // Inflated against this view without attaching it, so the layout's own params are read and
        // then replaced below.
        View v = LayoutInflater.from(context).inflate(Resources2.Layout.fm_item_content, this, false);
        RelativeLayout cover = (RelativeLayout) v.findViewById(Resources2.Id.cover_rl);
        TextView title = (TextView) v.findViewById(Resources2.Id.cover_title);
        ImageView image = (ImageView) v.findViewById(Resources2.Id.cover_im);
        ImageView erjiIm = (ImageView) v.findViewById(Resources2.Id.cover_im_erji2);
        // Three covers share a row: screen width minus 54 dp, split in three. For a 1080-pixel
        // screen where 54 dp is 162 pixels, each cover is (1080 - 162) / 3 = 306 pixels square,
        // and the title is made the same width.
        int width = (SlateApplication.screenWidth - SystemUtils.dpToPx(context, 54)) / 3;
        image.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        cover.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) title.getLayoutParams();
        if (lp != null) {
            lp.width = width;
            title.setLayoutParams(lp);
        }
        if (p == null) {
            return v;
        }

        // The article id is kept as the earphone's tag, which updateFmGif compares with the id it
        // is given.
        erjiIm.setTag(p.getArticleId());
        // updateFmGif finds the earphone and the playing mark by these ids
        erjiIm.setId(tagViewId);
        v.findViewById(cn.com.obrafen.businessweek.zh.one.R.id.cover_gif).setId(gifViewId);
        if (p.getPicList() != null && p.getPicList().size() > 0) {
            image.setTag(p.getPicList().get(0).getUrl());
            image.setId(p.getArticleId());
            SlateApplication.imageLoader.loadImage(image, (String) image.getTag());
        }
        // The listen badge appears only on level-0 items seen without permission 3; its span
        // covers just the first character, and the space keeps it apart from the title.
        if (p.getProperty().getLevel() == 0) {
            if (!UserUtils.hasPermission(context, 3)) {
                Drawable d = getResources().getDrawable(Resources2.Drawable.shiting_1);
                d.setBounds(0, -4, 80, 40);
                ImageSpan span = new ImageSpan(d);
                SpannableString spannable = new SpannableString("s ");
                spannable.setSpan(span, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                title.append(spannable);
            }
        }
        title.append(p.getTitle());
        // A click is always logged. An item with a level above zero, seen without permission 3,
        // opens the section link and stops there. Any other item is broadcast with the
        // "cn.com.obrafen.audio" action when it has audio entries, and a toast is shown when it
        // has none.
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsEvents.logHomeFeaturedAudioClick(context);
                if (p.getProperty().getLevel() > 0) {
                    if (!UserUtils.hasPermission(context, 3)) {
                        LinkRouter.openLink(context, url, null, null);
                        return;
                    }
                }
                if (p.getAudioList() != null && p.getAudioList().size() > 0) {
                    Intent intent = new Intent("cn.com.obrafen.audio");
                    intent.putExtra("play_model", p);
                    intent.putExtra("from_where", "jingxuan");
                    context.sendBroadcast(intent);
                    if (context instanceof MainActivity) {
                        boolean isServiceBound = ((MainActivity) context).serviceBound;
                    }
                } else {
                    AppUtils.showToast(context, "音訊數據缺失");
                }
            }
        });
        return v;
    }

    /**
     * Maps a show style to the header image of its row: 9 and 6 each have their own image, 7 and
     * 10 share one, and any other style gives 0.
     */
    private int getTitleBgRes(int style) {
        return style == 9 ? Resources2.Drawable.zhuantipian_title_v2_bg :
                style == 6 ? Resources2.Drawable.zhuankan_title_v2_bg : style == 7 ? Resources2.Drawable.fm_title_v2_bg : style == 10 ? Resources2.Drawable.fm_title_v2_bg : 0;
    }

    // 杂志专刊
    private View createZhuankanItem(ArticleItem p, final String url) {
        View v = LayoutInflater.from(context).inflate(Resources2.Layout.zhuankan_item_content, this, false);
        RelativeLayout cover = (RelativeLayout) v.findViewById(Resources2.Id.cover_rl);
        TextView title = (TextView) v.findViewById(Resources2.Id.cover_title);
        ImageView image = (ImageView) v.findViewById(Resources2.Id.cover_im);
        ImageView im_bg = (ImageView) v.findViewById(Resources2.Id.cover_bg_im);
        int width = (SlateApplication.screenWidth - SystemUtils.dpToPx(context, 54)) / 3;
        // The height is 1.37 times the width: a 306-pixel width gives (int) 419.22 = 419 pixels.
        // The image and its background share one set of params.
        int height = (int) (width * 1.37f);
        RelativeLayout.LayoutParams ilp = new RelativeLayout.LayoutParams(width, height);
        image.setLayoutParams(ilp);
        im_bg.setLayoutParams(ilp);
        cover.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width, height));
        android.widget.LinearLayout.LayoutParams tlp = new android.widget.LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        tlp.topMargin = SystemUtils.dpToPx(context, 10);
        title.setLayoutParams(tlp);
        if (p == null) {
            return v;
        }
        // getArticleType decides the click: 0 opens the detail screen for the style-6 section,
        // while 3, 2 and 1 all open the PDF reader. Any other value does nothing.
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsEvents.logHomeFeaturedIssueClick(context);
                switch (getArticleType(p)) {
                    case 0:// 无权限且无试读
                        startInfoActivity(6);
                        break;
                    case 3:// 有试读
                        startPdfActivity(p);
                        break;
                    case 2:// 可进入
                    case 1:// 可进入
                        startPdfActivity(p);
                        break;
                }

            }
        });
        if (p.getPicList() != null && p.getPicList().size() > 0) {
            image.setTag(p.getPicList().get(0).getUrl());
            SlateApplication.imageLoader.loadImage(image, (String) image.getTag());
        }
        title.setText(p.getTitle());
        return v;
    }

    // 精选视频
    private View createVideoItem(ArticleItem p, final String url) {
        // Inflated with no parent, so the video width is set in pixels here. The player spans the
        // screen minus 60 pixels at 16:9: a 1080-pixel screen gives 1020 by 1020 * 9 / 16 = 573
        // pixels.
        View v = LayoutInflater.from(context).inflate(Resources2.Layout.item_shang_zhuanti, null);
        FullVideoView video = (FullVideoView) v.findViewById(Resources2.Id.shang_jilu_video);
        video.setLayoutParams(new android.widget.LinearLayout.LayoutParams(SlateApplication.screenWidth - 60, (SlateApplication.screenWidth - 60) * 9 / 16));
        TextView title = (TextView) v.findViewById(Resources2.Id.shang_jilu_title);
        title.setPadding(0, SystemUtils.dpToPx(context, 16), 0, 0);
        title.setTextColor(Color.parseColor("#1E1E1E"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        TextView desc = (TextView) v.findViewById(Resources2.Id.shang_jilu_desc);
        desc.setTextColor(Color.parseColor("#999999"));
        desc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        desc.setPadding(0, SystemUtils.dpToPx(context, 5), 0, 0);
        desc.setMaxLines(2);
        desc.setEllipsize(TextUtils.TruncateAt.END);
        if (p == null) {
            return v;
        }
        // When the player reports a failed permission check, the section link is opened and the
        // click is logged; on success nothing more happens here.
        video.setData("from_special_zhuantipian", "0", null, true, p, p.getProperty().getLevel(), 0, new FullVideoView.PermissionCallback() {

            @Override
            public void onResult(boolean isSuccess) {
                if (!isSuccess) {
                    LinkRouter.openLink(context, url, null, null);
                    AnalyticsEvents.logHomeFeaturedVideoClick(context);
                }
            }
        });
        // isLock holds for level-0 items and for items with a nonzero level that carry a preview
        // URL. Together with a missing permission 5, it puts the preview badge before the title.
        boolean isLock = (p.getProperty().getLevel() == 0 || (p.getProperty().getLevel() != 0 && !TextUtils.isEmpty(p.getPreviewUrl())));
        // 显示试看标识
        if (isLock && !UserUtils.hasPermission(context, 5)) {
            Drawable d = getResources().getDrawable(Resources2.Drawable.shikan);
            d.setBounds(0, -4, 80, 40);
            ImageSpan span = new ImageSpan(d);
            SpannableString spannable = new SpannableString("  ssssssssss  ");
            spannable.setSpan(span, 0, 12, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(spannable);
        }
        title.append(p.getTitle());
        desc.setText(p.getDesc());

        return v;
    }

    // 在线商城
    private View createShangItem(ArticleItem p, final String url) {
        // The square placeholder and light background stay in view until an image loads, and they
        // remain for items with no thumbnail or picture.
        View v = LayoutInflater.from(context).inflate(Resources2.Layout.item_shang_kecheng, null);
        ImageView image = (ImageView) v.findViewById(Resources2.Id.shang_kecheng_img);
        TextView title = (TextView) v.findViewById(Resources2.Id.shang_kecheng_title);
        image.setImageResource(Resources2.Drawable.new_img_holder_fang);
        image.setBackgroundColor(Color.parseColor("#f9f9f9"));
        if (p == null) {
            return v;
        }
        // The first thumbnail is preferred, and the first picture is used only when there are no
        // thumbnails.
        if (p.getThumbList() != null && p.getThumbList().size() > 0) {
            image.setTag(p.getThumbList().get(0).getUrl());
            image.setId(p.getArticleId());
            SlateApplication.imageLoader.loadImage(image, (String) image.getTag());
        } else if (p.getPicList() != null && p.getPicList().size() > 0) {
            image.setTag(p.getPicList().get(0).getUrl());
            image.setId(p.getArticleId());
            SlateApplication.imageLoader.loadImage(image, (String) image.getTag());
        }
        // The same isLock rule as for videos, but the badge depends on permission 7 and the title
        // is set plainly when no badge is shown.
        boolean isLock = (p.getProperty().getLevel() == 0 || (p.getProperty().getLevel() != 0 && !TextUtils.isEmpty(p.getPreviewUrl())));
        if (isLock && !UserUtils.hasPermission(context, 7)) {
            Drawable d = context.getResources().getDrawable(Resources2.Drawable.shiting_1);
            d.setBounds(0, -4, 80, 40);
            ImageSpan span = new ImageSpan(d);
            SpannableString spannable = new SpannableString("  ssssssssss  ");
            spannable.setSpan(span, 0, 12, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(spannable);
            title.append(p.getTitle());
        } else {
            title.setText(p.getTitle());
        }
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only a locked item with no preview URL and no permission 7 is sent to the
                // section link; any other item opens the article screen.
                if (p.getProperty().getLevel() > 0 && !UserUtils.hasPermission(context, 7) && TextUtils.isEmpty(p.getPreviewUrl())) {
                    LinkRouter.openLink(context, url, null, null);
                } else {
                    Intent intent = new Intent(context, CommonApplication.articleActivityClass);
                    intent.putExtra("is_need_share", false);
                    intent.putExtra("key_push_article_id", "" + p.getArticleId());
                    intent.putExtra("key_push_article_level", p.getProperty().getLevel());
                    context.startActivity(intent);
                }
            }
        });
        return v;
    }

    /**
     * Returns 2 when the issue is free or the user holds permission 2 and the cached epub under
     * its first page URL is complete, and 1 when such an issue is not complete. Otherwise it
     * returns 0 if the issue has no free pages and 3 if it has some. The first two branches expect
     * at least one page URL.
     */
    private int getArticleType(ArticleItem entry) {
        String key = null;
        if (entry.getProperty().getLevel() == 0) {// 免费文章
            key = entry.getPageUrlList().get(0).getUrl();
            return CacheFiles.isEpubComplete(context, key) ? 2 : 1;
        }
        if (UserUtils.hasPermission(context, 2)) {// 有杂志权限
            key = entry.getPageUrlList().get(0).getUrl();
            return CacheFiles.isEpubComplete(context, key) ? 2 : 1;
        }
        return (entry.getFreePage() == 0) ? 0 : 3;
    }

    // 在线商城
    private void onShangchengItemClick(Object obj) {
        // The user's read level for the section decides: holding it ends the click here, and
        // lacking it opens the detail screen for the section's show style.
        if (obj != null && obj instanceof ShangchengIndexItem) {
            ShangchengIndexItem shang = (ShangchengIndexItem) obj;
            if (UserUtils.hasPermission(context, shang.getReadLevel())) {
                return;
            }
            startInfoActivity(shang.getCmsShowStyle());
        }
    }

    // 精选话题——>点击详情
    private void startInfoActivity(int type) {
        // Does nothing until an index has loaded. If several sections share the style, the last
        // one is the one sent; with none, only the type is sent.
        if (shangchengIndex == null) {
            return;
        }
        Intent intent = new Intent(context, ShangchengInfoActivity.class);
        for (ShangchengIndexItem item : shangchengIndex.getDatas()) {
            if (item.getCmsShowStyle() == type) {
                intent.putExtra("ShangchengInfo_info", item);
            }
        }
        intent.putExtra("ShangchengInfo_type", type);
        context.startActivity(intent);
    }

    private void startListActivity(int type, int position) {
        if (shangchengIndex == null) {
            return;
        }
        // As in startInfoActivity, the id of the last section with this style is the one sent.
        Intent intent = new Intent(context, ShangchengListActivity.class);
        intent.putExtra("ShangchengList_type", type);
        for (ShangchengIndexItem item : shangchengIndex.getDatas()) {
            if (item.getCmsShowStyle() == type) {
                intent.putExtra("ShangchengList_senid", item.getId());
            }
        }
        context.startActivity(intent);
    }

    private void startPdfActivity(ArticleItem p) {
        Intent intent = new Intent(context, PDFActivity.class);
        intent.putExtra("pdf_article_item", p);
        context.startActivity(intent);
        // The read is logged after the PDF screen is started, with the same "choice_home" source
        // as the other article events.
        AnalyticsEvents.logVPdfRead(context, "0", "" + p.getArticleId(), p.getTitle(), "choice_home");
    }

    // 精选首页的tagIds
    private void loadIndex() {
        // Shows the loading indicator, which either renderLayouts or one of the callbacks' failure
        // paths later hides.
        showLoading(false);
        dataService.getShangchengIndex(context, new DataCallback() {

            @Override
            public void setData(Entry result) {

                if (result != null && result instanceof ShangchengIndex) {
                    shangchengIndex = (ShangchengIndex) result;
                    // items and the rows are reset before filtering, so the list and layouts never
                    // hold sections from two index loads.
                    items.clear();
                    clearLayouts();
                    List<ShangchengIndexItem> datas = shangchengIndex.getDatas();
                    for (int i = 0; i < datas.size(); i++) {
                        ShangchengIndexItem item = datas.get(i);
                        String name = item.getName();
                        UserInfo userInfo = UserUtils.getUserInfo(context);
                        String flag = UserUtils.getLevelFlags(context);
                        // A section is kept when it is named 专刊 or 专题片, or when it is named FM, a
                        // user is signed in and the level flags contain "3". For example, with a
                        // signed-in user holding flag 3, the sections [专刊, 专题片, FM, other] keep
                        // [专刊, 专题片, FM] and show as [FM, 专题片, 专刊] after the reverse.
                        boolean isDjh = userInfo != null && name.equals("FM") && flag.contains("3");

                        if (name.equals("专刊") || name.equals("专题片") || isDjh) {
                            items.add(item);
                        }
                    }
                    Collections.reverse(items);
                    // Message 0 starts the tag request, and notifyDataSetChanged makes convert
                    // register fresh rows; renderLayouts fills only the rows registered by the
                    // time message 1 runs.
                    handler.sendEmptyMessage(0);
                    recyclerAdapter.notifyDataSetChanged();
                } else {
                    hideLoading();
                }
            }
        });
    }

    private void loadAdvs() {
        // Reads ads with the cache-only policy; a result that is not an AdvList leaves both ad
        // areas as they are.
        dataService.getAdvList(ApiConstants.FetchPolicy.USE_CACHE_ONLY, new DataCallback() {

            @Override
            public void setData(Entry result) {
                if (result != null && result instanceof AdvList) {
                    AdvList item = (AdvList) result;
                    Map<Integer, List<AdvItem>> map = item.getAdvMap();
                    if (ValueParser.mapContainsKey(map, AdvList.SHANG_HEAD)) {
                        headAdvs.clear();
                        headAdvs.addAll(map.get(AdvList.SHANG_HEAD));
                    }
                    handler.sendEmptyMessage(3);
                    if (ValueParser.mapContainsKey(map, AdvList.SHANG_UNDERHEAD)) {
                        underheadAdvs.clear();
                        underheadAdvs.addAll(map.get(AdvList.SHANG_UNDERHEAD));
                        handler.sendEmptyMessage(4);
                    }
                }
            }
        });
    }

    /**
     * Row i is filled from article list entry i and section i. This relies on the rows being added
     * in the same order as items and on the tag response following the id order sent. Each row's
     * tag is its section style; rows past the response's article lists are not filled.
     */
    private void renderLayouts() {
        // Style 6 and style 7 rows are horizontal, with up to three issue or cover items and a 12
        // dp gap after all but the third. Style 10 and style 8 rows are vertical, with up to three
        // shop or text items. A style 9 row gets one video, and only when its first article has
        // pictures. Rows with other styles are left empty. Children are removed first, so
        // rendering again does not stack items.
        for (int i = 0; i < layouts.size() && i < tagArticleList.getArticleList().size(); i++) {
            layouts.get(i).removeAllViews();
            switch ((Integer) layouts.get(i).getTag()) {
                case 6:
                    layouts.get(i).setOrientation(LinearLayout.HORIZONTAL);
                    for (int j = 0; j < 3; j++) {
                        if (!ListUtil.isEmpty(tagArticleList.getArticleList())) {
                            if (tagArticleList.getArticleList().get(i).getSubArticleList().size() > j) {
                                RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                if (j == 2) {
                                    llp.rightMargin = 0;
                                } else {
                                    llp.rightMargin = SystemUtils.dpToPx(context, 12);
                                }

                                // Every item of a row gets the section's protocol link, which its
                                // click handler opens when the user lacks access.
                                layouts.get(i).addView(createZhuankanItem(tagArticleList.getArticleList().get(i).getSubArticleList().get(j), items.get(i).getProtocolList()), llp);
                            }
                        }

                    }
                    break;
                case 7:
                    layouts.get(i).setOrientation(LinearLayout.HORIZONTAL);
                    for (int j = 0; j < 3; j++) {
                        if (tagArticleList.getArticleList().get(i).getSubArticleList().size() > j) {
                            RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            if (j == 2) {
                                llp.rightMargin = 0;
                            } else {
                                llp.rightMargin = SystemUtils.dpToPx(context, 12);
                            }
                            layouts.get(i).addView(createCoverItem(tagArticleList.getArticleList().get(i).getSubArticleList().get(j), items.get(i).getProtocolList()), llp);
                        }
                    }
                    break;
                case 10:
                    layouts.get(i).setOrientation(LinearLayout.VERTICAL);
                    for (int j = 0; j < 3; j++) {

                        if (tagArticleList.getArticleList().get(i).getSubArticleList().size() > j) {
                            layouts.get(i).addView(createShangItem(tagArticleList.getArticleList().get(i).getSubArticleList().get(j), items.get(i).getProtocolList()));
                        }
                    }
                    break;
                case 8:
                    layouts.get(i).setOrientation(LinearLayout.VERTICAL);
                    for (int j = 0; j < 3; j++) {
                        if (tagArticleList.getArticleList().get(i).getSubArticleList().size() > j) {
                            layouts.get(i).addView(
                                    createTextItem(tagArticleList.getArticleList().get(i).getSubArticleList().get(j), items.get(i).getId().contains("caifu"), items.get(i).getProtocolList()));
                        }
                    }
                    break;
                case 9:
                    layouts.get(i).setOrientation(LinearLayout.HORIZONTAL);
                    if (ValueParser.hasItems(tagArticleList.getArticleList().get(i).getSubArticleList()) && ValueParser.hasItems(tagArticleList.getArticleList().get(i).getSubArticleList().get(0).getPicList())) {
                        layouts.get(i).addView(createVideoItem(tagArticleList.getArticleList().get(i).getSubArticleList().get(0), items.get(i).getProtocolList()));
                    }
                    break;
                default:
                    break;
            }
        }
        // Reached after any render, including one where the response has fewer article lists than
        // there are rows.
        hideLoading();
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        // convert runs each time a row is bound: it tags the content row with the section style,
        // sets the header image, and adds the row to layouts.
        recyclerAdapter = new BaseRecyclerAdapter<ShangchengIndexItem>(context, Resources2.Layout.jingxuan_rv_item, items) {

            @Override
            public void convert(GoodsViewHolder holder, final ShangchengIndexItem item, int position) {
                holder.setTag(Resources2.Id.product_layout, item.getCmsShowStyle());
                holder.setImageResource(Resources2.Id.product_icon, getTitleBgRes(item.getCmsShowStyle()));
                layouts.add((LinearLayout) holder.getView(Resources2.Id.product_layout));
                items.size();
                // Keeps each holder from being reused for another position, so a row registered in
                // layouts stays tied to one section.
                holder.setIsRecyclable(false);
                holder.setOnClickListener(Resources2.Id.product_more_view, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The "more" button opens the section link, and FM sections also pass the
                        // section itself as the entry.
                        if (item.getName().equals("FM")) {
                            LinkRouter.openLink(context, item.getProtocolList(), new Entry[]{item}, null);
                        } else {
                            LinkRouter.openLink(context, item.getProtocolList(), null, null);
                        }
                        AnalyticsEvents.logHomeFeaturedMoreClick(context, item.getName());
                    }
                });
            }
        };
        DividerItemDecoration decoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, ResourceIds.DrawableRes.shape_gray_bgb));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(recyclerAdapter);
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(Resources2.Layout.jingxuan_tab_view_content, this, false);
        addView(view);
        videoEnterImage = (ImageView) view.findViewById(Resources2.Id.video_enter_im);
        adViewPager = (ViewPager) view.findViewById(Resources2.Id.shang_ad1);
        adAdapter = new JingxuanAdPagerAdapter(context, headAdvs);
        // The head ad pager is as wide as the screen and half as tall: a 1080-pixel screen gives
        // 1080 by 540.
        android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(SlateApplication.screenWidth, SlateApplication.screenWidth / 2);
        adViewPager.setLayoutParams(lp);
        adViewPager.setAdapter(adAdapter);

        adContainer = (RelativeLayout) view.findViewById(Resources2.Id.shang_ad2);
        adImage = (ImageView) view.findViewById(Resources2.Id.shang_ad2_img);
        adTime = (TextView) view.findViewById(Resources2.Id.shang_ad2_time);
        adTitle = (TextView) view.findViewById(Resources2.Id.shang_ad2_title);
        recyclerView = (RecyclerView) view.findViewById(Resources2.Id.shang_rv);
        // Runs after recyclerView is found and before any index is loaded, so recyclerAdapter
        // exists by the time loadIndex notifies it.
        initRecycler();
        adContainer.setOnClickListener(this);
        videoEnterImage.setOnClickListener(this);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    public JingxuanTabView(Context context) {
        super(context);
        // context and dataService are set before initViews, which uses both through initRecycler
        // and the adapters.
        this.context = context;
        dataService = ApiManager.getInstance(context);
        initViews();
        initLoading();
    }

    /***
     * 按各栏目的tagId请求文章列表
     */
    private void loadTagArticles(List<ShangchengIndexItem> items) {
        // Joins the cms tag ids with commas and cuts the trailing comma: ids 11 and 22 become
        // "11,22". items must not be empty, since an empty string would make the cut fail; handler
        // case 0 checks this before calling.
        String ids = "";
        List<Integer> showStyles = new ArrayList<Integer>();
        for (ShangchengIndexItem item : items) {
            ids += item.getCmsTagId() + ",";
            showStyles.add(item.getCmsShowStyle());
        }
        ids = ids.substring(0, ids.length() - 1);
        dataService.getTagArticles(ids, new DataCallback() {

            @Override
            public void setData(Entry result) {
                // Rows render only when the response holds at least one article list. Otherwise
                // the rows stay empty and the loading ends.
                if (result instanceof TagArticleList) {
                    tagArticleList = (TagArticleList) result;
                    if (ValueParser.hasItems(tagArticleList.getArticleList())) {
                        handler.sendEmptyMessage(1);
                        return;
                    }
                }
                hideLoading();
            }
        });
    }

    public void refresh() {
        // Ads are always reloaded. The index is reloaded unless rows already exist and the app's
        // update time still equals the cached one.
        loadAdvs();
        if (ValueParser.hasItems(layouts) && TextUtils.equals(AppValue.appInfo.getUpdatetime(), ColorConfig.getCachedUpdatetime(context))) {
            return;
        }
        loadIndex();
    }

    @Override
    public void onPageShow() {
        // Reloads the index each time the page is shown, with no check for existing rows.
        loadIndex();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == Resources2.Id.shang_ad2) {
            // The link comes from message 4; before that message runs the tag is null and the
            // click does nothing. A new, empty ArticleItem is passed as the entry.
            if (adTitle.getTag() != null && adTitle.getTag() instanceof String) {
                LinkRouter.openLink(context, (String) adTitle.getTag(), new Entry[]{new ArticleItem()}, null);
            }
        } else if (id == Resources2.Id.video_enter_im) {
            // The video entry image always opens the course screen and logs the click.
            Intent intent = new Intent(context, VideoCourseActivity.class);
            context.startActivity(intent);
            AnalyticsEvents.logHomeFeaturedCourseClick(context);
        }
    }

    /** The tab is left (ShareTapView.pauseTabView): its playing video stops. */
    public void pause() {
        JZVideoPlayer.goOnPlayOnPause();
    }

    /** The user's levels changed (ShareTapView.refreshTab): the sections are read again. */
    @Override
    public void reloadData() {
        loadIndex();
    }

    /**
     * 更新FM 动画
     */
    public void setFmGif(boolean isPlay, String contentId) {
        // Only rows tagged with style 7 hold cover items, so other rows are skipped.
        for (LinearLayout ll : layouts) {
            if ((Integer) ll.getTag() == 7) {
                updateFmGif(ll, isPlay, contentId);
            }
        }
    }

}
