/*
 * Adapter for a list of video-course articles, taken from the presenter when it is built, that
 * binds each row's player and overlays and decides what follows a preview. getView reuses rows
 * through VideoCourseViewHolder and resets them with hideOptionalViews. It then reads and updates
 * ReadStateCache to decide whether to show the purchase cover at once. When a preview ends, the
 * player's listener picks one path: free purchase, VIP-free purchase, the try-play tip, or the
 * purchase cover. The tip and the cover both route buying, VIP opening and login through the
 * presenter, and the host must be an Activity.
 */
package cn.com.obrafen.businessweek.zh.one.tab.share.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.businessweek.zh.one.tab.share.presenter.VideoCoursePresenter;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.util.ColorParser;
import cn.com.obrafen.util.ReadStateCache;
import cn.com.obrafen.util.SpanUtils;
import cn.com.obrafen.widget.FullVideoView;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.LoginActivity;

import java.util.List;

import callback.SimpleCallback;

/**
 * 视频课适配器
 */

public class VideoCourseAdapter extends BaseAdapter {

    /**
     * Request code used whenever a purchase action finds no logged-in user and starts
     * LoginActivity for a result.
     */
    public static final int LOGIN_REQUEST_CODE = 17;

    /**
     * Course id passed on to each row's player in setData.
     */
    private String courseId;
    /**
     * Read once from the presenter in the constructor, and backs getCount, getItem and getView.
     */
    private List<ArticleItem> articles;
    private VideoCoursePresenter presenter;
    private Context context;
    private boolean autoPlay = true;
    /**
     * Set through setSource; the more-tag line is filled only when this equals "SHARE_TAP".
     */
    private String source;

    public VideoCourseAdapter(String courseId,
                              VideoCoursePresenter presenter, Context mActivity,
                              SimpleCallback videoCourseHeaderLoadedCallback) {
        this.courseId = courseId;
        this.context = mActivity;
        this.articles = presenter.getArticles();
        this.presenter = presenter;
    }


    /**
     * Replaces the tip container's content with the try-play message, built from the preview time
     * of the item's first picture, so picList must hold at least one entry or get(0) throws.
     */
    private void showTryPlayTip(final VideoCourseViewHolder holder, final ArticleItem item) {
        holder.tryPlayTipContainer.setVisibility(View.VISIBLE);
        holder.tryPlayTipContainer.removeAllViews();
        List<ArticleItem.Picture> picList = item.getPicList();
        String previewtime = picList.get(0).getPrevideotime();
        View view = LayoutInflater.from(context).inflate(R.layout.video_try_play_tip_item, holder.coverContainer, false);
        TextView tryPlayTipTv = view.findViewById(R.id.video_try_play_tip_tv);
        holder.tryPlayTipContainer.addView(view);
        final Spannable s1 = SpanUtils.spanWithHexColor("試看" + previewtime + "精彩內容，觀看完整版請 ", 12, "#ffffff", false);
        final Spannable s2 = SpanUtils.spanWithHexColor("購買", 12, "#f8b444", false);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(s1).append(s2);
        tryPlayTipTv.setText(ssb);
        // Five seconds later the text tip is removed and the second tip layout takes its place in
        // the same container.
        holder.tryPlayTipContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                holder.tryPlayTipContainer.removeAllViews();
                View view = LayoutInflater.from(context).inflate(R.layout.video_try_play_tip_item1, holder.coverContainer, false);
                holder.tryPlayTipContainer.addView(view);
            }
        }, 5000);

        // Tapping the tip opens the cover with the retry view shown and marks the id read. Because
        // the id is then read, a later rebind of an unread article shows the cover right away. The
        // tip is hidden and the start button is clicked to resume playback.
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
     * Rebuilds the purchase overlay from scratch each call. isRetry only chooses the retry label
     * text, and isResetAutoPlay decides whether that retry view is visible. The buttons differ for
     * VIP and non-VIP users as reported by the presenter.
     */
    private void showPurchaseCover(final VideoCourseViewHolder holder, final ArticleItem item, boolean isRetry,
                                   boolean isResetAutoPlay) {
        holder.coverContainer.removeAllViews();
        holder.coverContainer.setVisibility(View.VISIBLE);
        holder.labelView.setVisibility(View.INVISIBLE);

        View view = LayoutInflater.from(context).inflate(R.layout.video_course_cover_layout, holder.coverContainer, false);
        RelativeLayout directPurchaseContentView = view.findViewById(R.id.direct_purchase_content_view);
        TextView directPurchaseTv = view.findViewById(R.id.direct_purchase_video_tv);
        TextView vipPurchaseTv = view.findViewById(R.id.vip_purchase_video_tv);
        TextView totalTimeTv = view.findViewById(R.id.video_total_time_tv);
        TextView vipPurchaseTagView = view.findViewById(R.id.vip_purchase_discount_tag_tv);
        View retryView = view.findViewById(R.id.retry_play_view);
        TextView retryPlayTv = retryView.findViewById(R.id.retry_play_tv);
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.coverContainer.addView(view, parms);

        // Both purchase buttons start hidden with no listener, so nothing left over from a
        // previous bind survives; the branches below turn on only what applies.
        directPurchaseTv.setVisibility(View.GONE);
        vipPurchaseTv.setVisibility(View.GONE);

        directPurchaseTv.setOnClickListener(null);
        vipPurchaseTv.setOnClickListener(null);

        final String articleId = String.valueOf(item.getArticleId());

        final String pid = item.getPid();

        final int vipPrice = item.getVipPrice();
        final int normalPrice = item.getNormalPrice();
        String vipPriceStr;
        // Prices arrive in units of one hundredth and are shown without a trailing ".0" when
        // whole: 1990 becomes 19.9 and prints "19.9", while 2000 becomes 20.0, equals its floor,
        // and prints "20".
        float vipPriceFloat = (float) vipPrice / 100f;
        if (vipPriceFloat > (float) Math.floor(vipPriceFloat)) {
            vipPriceStr = String.valueOf(vipPriceFloat);
        } else {
            vipPriceStr = String.valueOf((int) vipPriceFloat);
        }
        String normalPriceStr;
        float normalPriceFloat = (float) normalPrice / 100f;
        if (normalPriceFloat > (float) Math.floor(normalPriceFloat)) {
            normalPriceStr = String.valueOf(normalPriceFloat);
        } else {
            normalPriceStr = String.valueOf((int) normalPriceFloat);
        }

        List<ArticleItem.Picture> picList = item.getPicList();
        // Like showTryPlayTip, this assumes a first picture exists; an empty duration hides the
        // label but keeps its space.
        String videoTime = picList.get(0).getVideoTime();
        if (TextUtils.isEmpty(videoTime)) {
            totalTimeTv.setVisibility(View.INVISIBLE);
        } else {
            totalTimeTv.setVisibility(View.VISIBLE);
            totalTimeTv.setText(videoTime);
        }

        if (isResetAutoPlay) {
            retryView.setVisibility(View.VISIBLE);
        } else {
            retryView.setVisibility(View.INVISIBLE);
        }
        retryPlayTv.setText(isRetry ? "重新試看" : "繼續試看");
        // Retry restarts playback first, then removes the cover and shows the tip container again.
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.videoPlayer.startButton.performClick();
                holder.coverContainer.removeAllViews();
                holder.coverContainer.setVisibility(View.GONE);
                holder.tryPlayTipContainer.setVisibility(View.VISIBLE);

            }
        });

        vipPurchaseTagView.setVisibility(View.GONE);

        // A VIP user sees one button carrying the sale info and the VIP price; the VIP button
        // stays hidden in this branch.
        if (presenter.isVip()) {
            //is vip
            directPurchaseTv.setText(item.getSaleinfo() + "，去支付" + vipPriceStr + "元");
            directPurchaseTv.setVisibility(View.VISIBLE);
            directPurchaseTv.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onClick(View v) {
                    // 点击会员专享按钮时的统计事件
                    AnalyticsEvents.logVideoVipBuy(context,
                            String.valueOf(item.getArticleId()));
                    // vipPriceFloat is captured from the enclosing method. A positive VIP price
                    // opens the purchase page, while a VIP price of 0 buys the article directly
                    // with the holder so the presenter can update this row.
                    if (vipPriceFloat > 0) {
                        presenter.openPurchasePage(articleId);
                    } else {
                        presenter.buyArticle(pid, articleId, holder);
                    }
                }
            });

        } else {
            //is not vip
            directPurchaseTv.setText(normalPriceStr + "元購買此視頻");
            vipPurchaseTv.setText("開通VIP 立享" + vipPriceStr + "元購");
            directPurchaseTv.setVisibility(View.VISIBLE);
            directPurchaseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击单次购买时的统计事件
                    AnalyticsEvents.logVideoBuy(context,
                            String.valueOf(item.getArticleId()));
                    // With no logged-in user the click starts login for a result instead of
                    // purchasing; the cast means context must be an Activity.
                    if (UserUtils.getLoginUser(context) == null) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        ((Activity) context).startActivityForResult(intent, LOGIN_REQUEST_CODE);
                    } else {
                        presenter.openPurchasePage(articleId);
                    }
                }
            });
            vipPurchaseTv.setVisibility(View.VISIBLE);
            vipPurchaseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsEvents.logVideoVipOpen(context, pid);

                    // Same login gate as the direct-purchase button, but a logged-in user goes to
                    // the VIP page rather than a single purchase.
                    if (UserUtils.getLoginUser(context) == null) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        ((Activity) context).startActivityForResult(intent, LOGIN_REQUEST_CODE);
                    } else {

                        presenter.openVipPage();
                    }
                }
            });

            String vippackageinfo = item.getVippackageinfo();
            if (!TextUtils.isEmpty(vippackageinfo)) {
                vipPurchaseTagView.setVisibility(View.VISIBLE);
                vipPurchaseTagView.setText(vippackageinfo);
            }


            // When the two formatted prices match, for example 1500 and 1500 both giving "15", the
            // VIP offer adds nothing and is hidden.
            if (vipPriceStr.equals(normalPriceStr)) {
                vipPurchaseTv.setVisibility(View.GONE);
            }
        }
        // The button area is 50 dp tall when the discount tag shows and 40 dp otherwise; the tag
        // can only be visible in the non-VIP branch.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) directPurchaseContentView.getLayoutParams();
        if (lp != null) {
            if (vipPurchaseTagView.getVisibility() == View.VISIBLE) {
                lp.height = presenter.dpToPx(context, 50f);
            } else {
                lp.height = presenter.dpToPx(context, 40f);
            }
            directPurchaseContentView.setLayoutParams(lp);
        }

    }


    public void setSource(String source) {
        this.source = source;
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
        // The id is just the position, so it does not follow an article if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ArticleItem item = articles.get(position);
        final VideoCourseViewHolder holder;
        // A new row is inflated and bound only when there is nothing to recycle; otherwise the
        // holder stored in the tag is reused.
        if (convertView == null) {
            holder = new VideoCourseViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_course, null);
            holder.bindViews(convertView);

            convertView.setTag(holder);
        } else {
            holder = (VideoCourseViewHolder) convertView.getTag();
        }
        // Recycled rows keep state from the article they last showed, so optional views and
        // overlays are cleared before binding this one.
        holder.hideOptionalViews();
        holder.article = item;
        holder.titleView.setText(item.getTitle());
        final String videoUrl = presenter.getPreviewVideoLink(item);
        // Captured before any marking, so the preview-end listener below sees the value from bind
        // time.
        final boolean isIdRead = ReadStateCache.INSTANCE.isIdRead(item.getArticleId());
        // A purchased article is marked read first, which makes isRead true and keeps the cover
        // and tip from appearing for it.
        if (item.getPurchased() == 1) {
            ReadStateCache.INSTANCE.markArticleRead(String.valueOf(item.getArticleId()));
        }
        final boolean isRead = ReadStateCache.INSTANCE.isArticleRead(String.valueOf(item.getArticleId()));
        // Cover and tip behaviour applies only to unread articles that have a preview link; an
        // empty link turns both off.
        final boolean isResetAutoPlay = !isRead && !TextUtils.isEmpty(videoUrl);
        if (!TextUtils.isEmpty(videoUrl)) {
            holder.shareImage.setVisibility(View.VISIBLE);
        }
        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openArticle(item);

            }
        });

        // The more-tag line needs both a tag name and the "SHARE_TAP" source; the click listener
        // is set either way, but the view stays hidden otherwise.
        if (!TextUtils.isEmpty(item.getMoreTagName())&& "SHARE_TAP".equals(source)) {
            holder.moreTagView.setVisibility(View.VISIBLE);
            TextView moreTagTv = holder.moreTagView.findViewById(R.id.video_more_tag_tv);
            final Spannable s1 = SpanUtils.spanWithHexColor("更多 ", 12, "#333333", false);
            final Spannable s2 = SpanUtils.spanWithColor(item.getMoreTagName(), 12, ColorParser.INSTANCE.parseRgb(item.getRgb()), false);
            final Spannable s3 = SpanUtils.spanWithHexColor(" 相關視頻課", 12, "#333333", false);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(s1).append(s2).append(s3);
            moreTagTv.setText(ssb);

        }
        holder.moreTagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 视频课更多打点统计
                AnalyticsEvents.logVideoRecommend(context, String.valueOf(item.getArticleId()));
                presenter.openTopicCourse(item);
            }
        });


        holder.videoPlayerRoot.setVisibility(View.VISIBLE);
        holder.descView.setText(item.getDesc());
        holder.labelView.setText(item.getLableName());
        holder.labelView.setVisibility(View.VISIBLE);
        holder.videoPlayer.setNeedAuto(false);
        holder.videoPlayer.setAddReadHistory(false);
        holder.videoPlayer.setIgnoreTopContainer(true);
        holder.videoPlayer.startButton.setVisibility(View.VISIBLE);
        // An article whose id was already marked read, but which is not itself read, opens
        // straight onto the purchase cover after rebinding.
        if (isIdRead && !isRead) {
            showPurchaseCover(holder, item, false, isResetAutoPlay);
        }


        List<ArticleItem.Picture> picList = item.getPicList();
        // The player is wired only when the article has pictures, and showTryPlayTip and
        // showPurchaseCover rely on the first one.
        if (ValueParser.hasItems(picList)) {
            holder.videoPlayer.positionInList = position;
            holder.videoPlayer.setOnHeadRefreshListener(new FullVideoView.OnHeadRefreshListener() {
                @Override
                public void onHeadRefresh(boolean islandScape) {
                    holder.labelView.setVisibility(View.INVISIBLE);


                }
            });
            final boolean finalIsResetAutoPlay = isResetAutoPlay;
            // The callback puts the label back and, for unread previewable articles, shows the
            // cover with the retry wording.
            holder.videoPlayer.setData("from_video_course", this.courseId, new SimpleCallback() {

                        @Override
                        public void onCallback() {
                            holder.labelView.setVisibility(View.VISIBLE);
                            if (finalIsResetAutoPlay) {
                                showPurchaseCover(holder, item, true, true);
                            }
                        }
                    }, true, item, item.getProperty().getLevel(), 1,
                    new FullVideoView.OnPreviewEndListener() {
                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                        @Override
                        public void onPreviewEnd(boolean isLastPage) {
                            final String _id = String.valueOf(item.getArticleId());
                            String pid = item.getPid();
                            if (item.getVipPrice() == 0 && item.getNormalPrice() == 0) {
                                if (UserUtils.getLoginUser(context) == null) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    ((Activity) context).startActivityForResult(intent, LOGIN_REQUEST_CODE);
                                } else {
                                    presenter.buyAndRefresh(pid, _id, holder);
                                }
                            } else if (presenter.isVip() && item.getVipPrice() == 0) {
                                //vip免费
                                presenter.buyArticle(pid, _id, holder);
                            } else {
                                if (isResetAutoPlay) {
                                    showTryPlayTip(holder, item);
                                } else {
                                    // Shown only if the id was not read at bind time; marking it
                                    // afterwards means the next bind opens on the cover via the
                                    // check above.
                                    if (!isIdRead) {
                                        showPurchaseCover(holder, item, false, false);
                                        ReadStateCache.INSTANCE.markIdRead(item.getArticleId());
                                    }
                                }
                            }
                        }
                    });

        }


        return convertView;
    }

}
