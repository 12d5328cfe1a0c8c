/*
 * Binds a list of video course rows from the presenter's article list, picking one of two row
 * layouts per article. Articles whose property type is 22 get a serial card with an image,
 * subtitle and price. All others get an inline video player. For player rows, ReadStateCache flags
 * read at bind time, together with the preview link, decide what a tap on play does: log in,
 * unlock, start a trial with a timed tip, or show a purchase cover. The trial tip and the purchase
 * cover take turns in the holder's tip and cover containers, and each can bring up the other.
 */
package cn.com.obrafen.businessweek.zh.one.tab.share.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.businessweek.zh.one.tab.share.presenter.PackageVideoCoursePresenter;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.util.ReadStateCache;
import cn.com.obrafen.util.SpanUtils;
import cn.com.obrafen.widget.FullVideoView;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.ValueParser;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.SystemUtils;
import cn.com.ralrinix.LoginActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.util.List;

import callback.SimpleCallback;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * List adapter whose rows are reused through a VideoCourseViewHolder stored as the row view's tag.
 * Each click listener captures the article and holder of the bind that created it.
 */
public class PackageVideoCourseAdapter extends BaseAdapter {
    /**
     * Request code for the login screen, started from the cover's buy button and from playing a
     * free video. The hosting Activity sees it in its activity result when the user returns.
     */
    public static final int REQUEST_LOGIN_CODE = 0x11;

    /**
     * Supplies the articles, VIP state and preview links, and performs purchase, unlock and
     * navigation actions for the rows.
     */
    private PackageVideoCoursePresenter presenter;

    private Context context;
    /**
     * Taken from the presenter once in the constructor and never reassigned. getCount, getItem and
     * getView all index into it.
     */
    private List<ArticleItem> articles;
    private String sourcePage;
    private String categoryName;
    /**
     * Passed to every player through setData. No shown code changes it from true.
     */
    private boolean showCover = true;

    /**
     * The presenter must be non-null because its article list is read here. The context is later
     * cast to Activity for startActivityForResult, so it must be an Activity.
     */
    public PackageVideoCourseAdapter(String sourcePage,
                                     PackageVideoCoursePresenter presenter,
                                     Context context, SimpleCallback playEndListener) {
        this.sourcePage = sourcePage;
        this.context = context;
        this.articles = presenter.getArticles();
        this.presenter = presenter;
    }

    /**
     * Shows the trial banner above the player and swaps its content after five seconds. Tapping
     * the banner switches to the purchase cover and starts playback.
     */
    private void showTrialTip(final VideoCourseViewHolder holder,
                              final ArticleItem item) {
        holder.tryPlayTipContainer.setVisibility(View.VISIBLE);
        holder.tryPlayTipContainer.removeAllViews();
        // Reads the first picture entry, so picList must be non-empty. The only caller sits inside
        // a hasItems check.
        String previewTime =
                item.getPicList().get(0).getPrevideotime();

        // 试看提示,点击之后隐藏
        View video_try_play_tip_item = LayoutInflater.from(context).inflate(
                R.layout.video_try_play_tip_item,
                holder.coverContainer, false);
        TextView video_try_play_tip_tv = (TextView) video_try_play_tip_item
                .findViewById(R.id.video_try_play_tip_tv);

        holder.tryPlayTipContainer.addView(video_try_play_tip_item);
        // The preview duration is placed inside the fixed trial sentence. A second span with the
        // buy word in its own color is appended, and both spans are size 12.
        String qixianString = "試看" + previewTime + "精彩內容，觀看完整版請 ";

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        Spannable span1 = SpanUtils.spanWithHexColor(qixianString, 12,
                "#ffffff", false);
        Spannable span2 = SpanUtils.spanWithHexColor("購買", 12,
                "#f8b444", false);
        stringBuilder.append(span1).append(span2);
        video_try_play_tip_tv.setText(stringBuilder);
        // After 5000 ms the first tip view is removed and the second tip layout is added in its
        // place. The container and its click listener stay as they are.
        holder.tryPlayTipContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                holder.tryPlayTipContainer.removeAllViews();
                View video_cover_play_time_container = LayoutInflater.from(
                        context).inflate(
                        R.layout.video_try_play_tip_item1,
                        holder.coverContainer, false);
                holder.tryPlayTipContainer
                        .addView(video_cover_play_time_container);
            }
        }, 5000);


        // The steps run in order: show the cover without the retry label, mark the id as prompted
        // so later binds re-show the cover, hide the banner, then press the player's start button
        // to begin the trial.
        holder.tryPlayTipContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPurchaseCover(holder, item, false, true);
                ReadStateCache.INSTANCE.markIdRead(item.getArticleId());
                holder.tryPlayTipContainer.setVisibility(View.GONE);
                holder.videoPlayer.startButton.performClick();
            }
        });
    }

    /**
     * Replaces whatever is in the cover container with the purchase cover. is_show_retry only
     * picks the retry label text. has_direct_purchase_button only toggles the retry view, because
     * the buy button is always made visible further down.
     */
    private void showPurchaseCover(final VideoCourseViewHolder holder,
                                   final ArticleItem item, final boolean is_show_retry,
                                   boolean has_direct_purchase_button) {
        // Clearing first keeps repeated calls on the same holder from stacking covers.
        holder.coverContainer.removeAllViews();
        holder.coverContainer.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the label's space so the row layout does not jump.
        holder.labelView.setVisibility(View.INVISIBLE);
        View cover_has_direct_purchase_item = LayoutInflater.from(context)
                .inflate(
                        R.layout.package_video_course_cover_layout,
                        holder.coverContainer, false);


        TextView direct_purchase_tip_tv = (TextView) cover_has_direct_purchase_item
                .findViewById(R.id.direct_purchase_tip_tv);
        TextView direct_purchase_video_tv = (TextView) cover_has_direct_purchase_item
                .findViewById(R.id.direct_purchase_video_tv);
        TextView videoTotalTimeTextView = (TextView) cover_has_direct_purchase_item
                .findViewById((R.id.video_total_time_tv));
        View retry_play_view = cover_has_direct_purchase_item.findViewById(R.id.retry_play_view);
        TextView retry_play_tv = (TextView) retry_play_view.findViewById(R.id.retry_play_tv);

        LinearLayout.LayoutParams coverLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        holder.coverContainer.addView(cover_has_direct_purchase_item,
                coverLayoutParams);
        direct_purchase_video_tv.setVisibility(View.GONE);
        direct_purchase_video_tv.setOnClickListener(null);

        final String articleIdText = String.valueOf(item.getArticleId());
        final String pid = item.getPid();
        String videoTime =
                item.getPicList().get(0).getVideoTime();

        // 视频时长
        if (TextUtils.isEmpty(videoTime)) {
            videoTotalTimeTextView.setVisibility(View.INVISIBLE);
        } else {
            videoTotalTimeTextView.setVisibility(View.VISIBLE);
            videoTotalTimeTextView.setText(videoTime);
        }


        if (has_direct_purchase_button) {
            retry_play_view.setVisibility(View.VISIBLE);
        } else {
            retry_play_view.setVisibility(View.INVISIBLE);
        }

        // 重新试看 / 继续试看
        retry_play_tv.setText(is_show_retry ? "重新試看" : "繼續試看");

        // Retry restarts playback, removes the cover and brings the trial banner back.
        retry_play_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.videoPlayer.startButton.performClick();
                holder.coverContainer.removeAllViews();
                holder.coverContainer.setVisibility(View.GONE);
                holder.tryPlayTipContainer.setVisibility(View.VISIBLE);
            }
        });

        float normal_price = item.getNormalPrice() / 100F;
        String normal_price_integer;
        if (normal_price > Math.floor(normal_price)) {
            // 价格不为整数
            normal_price_integer = String.valueOf(normal_price);
        } else {
            normal_price_integer = String.valueOf((int) normal_price);
        }
        // The tip text is the article description, not a price.
        direct_purchase_tip_tv.setText(item.getDesc());
        direct_purchase_video_tv.setText("立即購買");

        direct_purchase_video_tv.setVisibility(View.VISIBLE);
        direct_purchase_video_tv
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The buy event is logged before the login check, so taps by logged-out
                        // users are counted too.
                        AnalyticsEvents.logVideoBuy(context, "" + item.getArticleId());
                        // With no logged-in user, the login screen opens and no purchase starts.
                        // The user has to tap buy again after returning.
                        if (UserUtils.getLoginUser(context) == null) {
                            Intent intent = new Intent(context,
                                    LoginActivity.class);
                            ((Activity) context).startActivityForResult(intent, REQUEST_LOGIN_CODE);
                        } else {
                            presenter.openPurchasePage(articleIdText, pid);
                        }
                    }
                });
    }

    /**
     * Writes the row's price text, choosing the VIP price when the presenter reports an active VIP
     * and the normal price otherwise.
     */
    private void bindPrice(VideoCourseViewHolder holder, ArticleItem item) {
        float v;
        String vip_price_integer;
        {
            // Prices are divided by 100 before printing. For example, 1990 becomes 19.9, which is
            // above its floor and prints as "19.9". 2000 becomes 20.0, which equals its floor and
            // prints as "20".
            v = item.getVipPrice() / 100F;
            if (v > Math.floor(v)) {
                // 价格不为整数
                vip_price_integer = String.valueOf(v);
            } else {
                vip_price_integer = String.valueOf((int) v);
            }
        }

        String normal_price_integer;
        {
            v = item.getNormalPrice() / 100F;
            if (v > Math.floor(v)) {
                // 价格不为整数
                normal_price_integer = String.valueOf(v);
            } else {
                normal_price_integer = String.valueOf((int) v);
            }

        }

        // The VIP state is read on each bind, so a rebind after the VIP state changes shows the
        // other price.
        if (presenter.isVipActive()) {//会员
            holder.serialPriceView.setText("¥" + vip_price_integer);
        } else {
            holder.serialPriceView.setText("¥" + normal_price_integer);
        }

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
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    /**
     * Reuses convertView when given, otherwise inflates the row and caches its holder in the tag.
     * Every bind resets optional views first, because a recycled row still carries the visibility
     * choices of the article it showed before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ArticleItem article = articles.get(position);

        final VideoCourseViewHolder holder;


        if (convertView == null) {
            holder = new VideoCourseViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_package_video_course, null);
            holder.bindViews(convertView);

            convertView.setTag(holder);
        } else {
            holder = (VideoCourseViewHolder) convertView.getTag();
        }
        // Runs for both new and recycled rows, before any branch below makes its views visible
        // again.
        holder.hideOptionalViews();

        // Records which article the holder currently shows. The async image callback compares
        // against this to drop stale results.
        holder.article = article;

        holder.descView.setText(article.getSubcat());
        holder.titleView.setText(article.getTitle());

        // The layout choice comes from the property type. A missing property counts as 0, which
        // sends the row to the player branch.
        int level;
        {
            if (article.getProperty() != null) {
                level = article.getProperty().getType();
            } else {
                level = 0;
            }
        }

        // Type 22 rows use the serial card. Every other value, including the default 0, gets the
        // title bar and video player.
        if (level == 22) {
            holder.serialContainer.setVisibility(View.VISIBLE);
            holder.serialTitleView.setText(article.getTitle());
            if (ValueParser.hasItems(article.getPicList())) {
                holder.serialImage.setVisibility(View.VISIBLE);
                // The callback can fire after this view is rebound to another row. It writes only
                // while the holder still shows this article.
                final VideoCourseViewHolder captured = holder;
                ImageLoader.getInstance().loadImage(
                        article.getPicList().get(0).getUrl(),
                        SystemUtils.getImageOptions(),
                        new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {
                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                // The result is written only if the holder still shows this
                                // article and the bitmap has a positive size. For example, an
                                // 800x400 bitmap gives a ratio of 2.0, so on a 1080-wide screen
                                // the image is sized 1080x540.
                                if (captured.article == article && bitmap != null
                                        && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                                    float scaleRatio = bitmap.getWidth()
                                            / (float) bitmap.getHeight();
                                    float imageWidth = SlateApplication.screenWidth;
                                    float imageHeight = imageWidth / scaleRatio;
                                    // Assumes the serial image sits in a LinearLayout. If no
                                    // layout params are set, the bitmap is not applied.
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) captured.serialImage.getLayoutParams();
                                    if (layoutParams != null) {
                                        layoutParams.width = (int) imageWidth;
                                        layoutParams.height = (int) imageHeight;
                                        captured.serialImage.setLayoutParams(layoutParams);
                                        captured.serialImage.setImageBitmap(bitmap);
                                        captured.serialImage.setScaleType(ImageView.ScaleType.FIT_XY);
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
            }



            bindPrice(holder, article);

            holder.serialSubTitleContainer.setVisibility(View.VISIBLE);
            holder.serialSubTitleView.setText(article.getDesc());

            // The price icon goes straight to the purchase page with no login check, unlike the
            // buy button on the cover.
            holder.serialPriceIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String articleId = String.valueOf(article.getArticleId());
                    String pid = article.getPid();
                    presenter.openPurchasePage(articleId, pid);
                }
            });


        } else {
            holder.titleContainer.setVisibility(View.VISIBLE);
            holder.videoPlayerRoot.setVisibility(View.VISIBLE);
        }

        // May be null or empty. Only a non-empty link enables the trial tip and the share image.
        String videoLink = presenter.getPreviewVideoLink(article);

        ReadStateCache readStateCache = ReadStateCache.INSTANCE;
        // True once a purchase prompt has been shown for this id through markIdRead. It is read
        // once per bind and captured by the play listener below.
        boolean isPriceIdRead = readStateCache.isIdRead(article.getArticleId());

        // 标记已经购买过的专题文章
        if (article.getPurchased() == 1) {
            // 1 已付款
            readStateCache.markArticleRead(String.valueOf(article.getArticleId()));
        }

        String articleId = String.valueOf(article.getArticleId());
        boolean isArticleRead = readStateCache.isArticleRead(articleId);

        // 是否需要显示“试看选项”
        // 1. 如果文章已经标记成已读，不再显示
        boolean needTryPlayTipContainer = !isArticleRead;
        // 2. 文章存在预览视频，显示“试看”
        if (TextUtils.isEmpty(videoLink)) {
            needTryPlayTipContainer = false;
        }

        if (!TextUtils.isEmpty(videoLink)) {
            // shareImage may be absent from the layout, so every use is null-checked.
            if (holder.shareImage != null) holder.shareImage.setVisibility(View.VISIBLE);
        }

        if (holder.shareImage != null) holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openArticle(article);
            }
        });

        // 点击封面进入文章
        holder.serialContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String weburl = article.getWeburl();
                LinkRouter.openLink(context, weburl, true, "", true);
            }
        });

        // Tapping the serial image opens the same article link as tapping the serial card.
        holder.serialImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String weburl = article.getWeburl();
                LinkRouter.openLink(context, weburl, true, "", true);
            }
        });

        //基础设置
        holder.videoPlayer.setNeedAuto(false);
        holder.videoPlayer.setAddReadHistory(false);  //当前的播放记录不需要记录
        // 忽略顶部容器
        holder.videoPlayer.setIgnoreTopContainer(true);

        // 显示视频播放按键
        holder.videoPlayer.startButton.setVisibility(View.VISIBLE);


        // Player rows only. Serial rows skip to the bought or price toggle at the end.
        if (level != 22) {
            // 已点击过但未购买，显示立即购买
            if (isPriceIdRead && (!isArticleRead)) {
                // An article that was prompted but not bought shows the cover again right away on
                // each bind. The retry view appears only if a trial is still available.
                showPurchaseCover(holder, article, false,
                        needTryPlayTipContainer);
            }

            if (ValueParser.hasItems(article.getPicList())) {

                // Tells the player which list position it is bound to.
                holder.videoPlayer.positionInList = position;
                final VideoCourseViewHolder captured = holder;
                // A final copy of the trial flag, needed so the anonymous listeners below can read
                // the bind-time value.
                final boolean trailTipEnable = needTryPlayTipContainer;

                holder.videoPlayer
                        .setOnHeadRefreshListener(new FullVideoView.OnHeadRefreshListener() {

                            @Override
                            public void onHeadRefresh(boolean isRefresh) {
                                captured.labelView.setVisibility(View.INVISIBLE);
                            }
                        });


                // The callback brings back the label hidden by the cover. When a trial exists, it
                // shows the cover with the retry label. The level argument falls back to 0 when
                // the article has no property.
                holder.videoPlayer.setData(
                        "from_video_course",
                        sourcePage,
                        new SimpleCallback() {
                            @Override
                            public void onCallback() {
                                captured.labelView
                                        .setVisibility(View.VISIBLE);
                                // 有试看提示时显示重新试看
                                if (trailTipEnable) {
                                    showPurchaseCover(captured, article, true,
                                            true);
                                }
                            }
                        }, showCover, article,
                        article.getProperty() != null ? article.getProperty().getLevel() : 0, 1, new FullVideoView.OnPlayClickListener() {

                            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                            @Override
                            public void onPlayClick(boolean is_click) {
                                String articleId = String.valueOf(article.getArticleId());
                                String pid = article.getPid();
                                // 免费视频，登录后即可播放

                                if (article.getVipPrice() == 0 && article.getNormalPrice() == 0) {
                                    if (UserUtils.getLoginUser(context) == null) {
                                        Intent intent = new Intent(context,
                                                LoginActivity.class);
                                        ((Activity) context).startActivityForResult(intent, REQUEST_LOGIN_CODE);
                                    } else {
                                        presenter.onArticlePaid(pid, articleId, captured);
                                    }
                                } else if (presenter.isVipActive() && (article.getVipPrice() == 0)) {
                                    presenter.purchaseArticle(pid, articleId, captured);
                                } else if (trailTipEnable) {

                                    // 试看提示只有在点击播放按钮时才进行操作
                                    showTrialTip(captured, article);

                                } else {
                                    // 没有试看选项，只显示立即购买
                                    if (!isPriceIdRead) {
                                        showPurchaseCover(captured, article, false, false);
                                        ReadStateCache.INSTANCE.markIdRead(article.getArticleId());
                                    }
                                }
                            }
                        });
            }
        } else {
            // A serial article that is marked read shows the bought view in place of its price and
            // purchase icon.
            if (isArticleRead) {
                holder.serialPriceView.setVisibility(View.GONE);
                holder.serialPriceIcon.setVisibility(View.GONE);
                holder.serialBoughtView.setVisibility(View.VISIBLE);
            } else {
                holder.serialPriceView.setVisibility(View.VISIBLE);
                holder.serialPriceIcon.setVisibility(View.VISIBLE);
                holder.serialBoughtView.setVisibility(View.GONE);

            }

        }


        return convertView;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
