/*
 * Shows the signed-in user's feed of followed articles as a pull-to-refresh, load-more list, with
 * a different row layout chosen from each item's style number. loadData fetches a page from the
 * API and merges it into the shared articles list, and refreshHandler then ends the pull gesture,
 * redraws the adapter and hides the loading overlay. The bindStyle methods fill each row type from
 * a ListBean, and bindItemClick turns a tapped row into an ArticleItem and opens it, or starts its
 * video for style 8. After each successful reply the whole list is also passed to ListeningManager
 * as ArticleItems that carry only the id and audio.
 */
package cn.com.obrafen.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.ResourceIds;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.FollowArticlesEntry;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.util.ReadStateCache;
import cn.com.obrafen.views.listening.ListeningManager;
import cn.com.obrafen.views.util.ViewUtils;
import cn.com.obrafen.views.widget.Style5ItemView;
import cn.com.obrafen.widget.FullVideoView;
import cn.com.obrafen.widget.GifView;
import cn.com.obrafen.widget.RoundAngleImageView;
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout;
import cn.com.obrafen.widget.newrefresh.PullableRecyclerview;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.util.NavigationUtil;
import cn.jzvd.JZVideoPlayer;
import app.model.UserInfo;

import java.util.ArrayList;

/**
 * Activity that owns the list, its adapter and the paging cursor, and handles taps on the back and
 * add buttons through its own onClick.
 */
public class CustomPageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate, and used as the Context for navigation, login lookups and
     * video routing.
     */
    private Context context;
    private PullToRefreshLayout refreshLayout;
    private PullableRecyclerview recyclerView;
    /**
     * Single backing list for the adapter: getItemCount, getItemViewType and every bind method
     * index into it, while loadData clears or appends to it before the adapter is notified.
     */
    private ArrayList<FollowArticlesEntry.FollowArticlesEntryReal.ListBean> articles = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * Despite its name, after the first reply this holds the input time of the last loaded item,
     * which is sent as the cursor for the next request; a refresh resets it to 0.
     */
    private int page;
    /**
     * Refreshed from UserUtils on each loadData call; its uid and token are sent with the request.
     */
    private UserInfo userInfo;
    /**
     * Shown when no user is signed in or a refresh returns an error code, and hidden after any
     * successful reply.
     */
    private View emptyView;
    private ImageView headerImageView;

    /**
     * Supplies this instance to BaseActivity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The tag is the fully qualified class name.
     */
    @Override
    public String getActivityTag() {
        return CustomPageActivity.class.getName();
    }

    @Override
    public void onErrorClicked() {

    }

    /**
     * Routes clicks for the two header controls wired in setupViews; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.Id.add_iv) {
            // With no signed-in user the add button opens login (passing -1) instead of the
            // configuration page.
            if (UserUtils.getLoginUser(context) == null) {
                NavigationUtil.gotoLogin(context, -1);
            } else {
                Intent intent = new Intent(this, ConfigCustomPageActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.Id.back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews, because setupViews looks up every view by id.
        setContentView(R.Layout.activity_custompage);
        context = this;
        // setupViews wires the list, adapter and listeners; no data is requested here, because
        // onResume does that.
        setupViews();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only while the list is still empty, so returning to this screen with items already
        // shown does not refetch them; a pull gesture is needed to see new items.
        if (!ValueParser.hasItems(articles)) {
            loadData(false);
        }
    }

    /**
     * Row holder for style 7: a rounded image, title, keyword, description, tag and time.
     */
    class Style7ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView descView;
        private RoundAngleImageView roundImageView;
        private TextView tagView;
        private TextView timeView;
        private TextView desc3View;

        public Style7ViewHolder(View itemView) {
            super(itemView);
            roundImageView = (RoundAngleImageView) itemView.findViewById(R.Id.image_zhuankan);
            titleView = (TextView) itemView.findViewById(R.Id.title);
            desc3View = (TextView) itemView.findViewById(R.Id.desc_text3);
            descView = (TextView) itemView.findViewById(R.Id.desc_text);
            tagView = (TextView) itemView.findViewById(R.Id.tag_tv);
            timeView = (TextView) itemView.findViewById(R.Id.update_time_tv);
        }
    }

    /**
     * Row holder for style 8: an inline video player in a 16:9 area, plus a prefix badge image,
     * title, tag and time.
     */
    class Style8ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private FullVideoView videoView;
        private RelativeLayout videoRootLayout;
        private ImageView prefixView;
        private TextView tagView;
        private TextView timeView;

        public Style8ViewHolder(View itemView) {
            super(itemView);
            videoView = (FullVideoView) itemView.findViewById(R.Id.video);
            videoRootLayout = (RelativeLayout) itemView.findViewById(R.Id.video_rl);
            prefixView = (ImageView) itemView.findViewById(R.Id.jingxuan_prefix);
            titleView = (TextView) itemView.findViewById(R.Id.index_item_title);
            tagView = (TextView) itemView.findViewById(R.Id.tag_tv);
            timeView = (TextView) itemView.findViewById(R.Id.update_time_tv);
        }
    }

    /**
     * Finds the views, builds an adapter that picks a holder type from each item's style, releases
     * videos on scroll, and maps pull-down to a refresh and pull-up to load more.
     */
    private void setupViews() {
        refreshLayout = findViewById(R.Id.pull_to_refresh_layout);
        recyclerView = (PullableRecyclerview) findViewById(R.Id.rv);
        emptyView = findViewById(R.Id.empty_rl);
        findViewById(R.Id.back).setOnClickListener(this);
        findViewById(R.Id.add_iv).setOnClickListener(this);
        // Both refresh and load-more gestures are enabled on the list.
        recyclerView.setCanRefreshLoad(true, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            // The viewType is the item's style number from getItemViewType.
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case 1:
                        return new Style1ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.Layout.style1_layout, parent, false));
                    case 2:
                        return new Style2ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.Layout.style2_layout, parent, false));
                    case 3:
                        return new Style3ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.Layout.style3_layout, parent, false));

                    // Style 4 breaks out of the switch, so it falls through to the Style1 layout
                    // below, just as any unknown style does.
                    case 4:
                        break;
                    case 5:
                        return new Style5ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.Layout.style5_layout, parent, false));
                    case 6:
                        return new Style6ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.Layout.style6_layout, parent, false));
                    case 7:
                        return new Style7ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.Layout.style7_layout, parent, false));
                    case 8:
                        return new Style8ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.Layout.style8_layout, parent, false));
                }
                // Fallback for style 4 and for any style outside 1 to 8: for example, a style of
                // 10 gets a Style1 row.
                return new Style1ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.Layout.style1_layout, parent, false));

            }

            // Fills the row through the bind method that matches the holder class, then always
            // attaches the item click listener, so the listener is replaced on every rebind of a
            // recycled row.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof Style1ViewHolder) {
                    bindStyle1((Style1ViewHolder) holder, position);
                } else if (holder instanceof Style2ViewHolder) {
                    bindStyle2((Style2ViewHolder) holder, position);
                } else if (holder instanceof Style3ViewHolder) {
                    bindStyle3((Style3ViewHolder) holder, position);
                } else if (holder instanceof Style5ViewHolder) {
                    bindStyle5((Style5ViewHolder) holder, position);
                } else if (holder instanceof Style6ViewHolder) {
                    bindStyle6((Style6ViewHolder) holder, position);
                } else if (holder instanceof Style7ViewHolder) {
                    bindStyle7((Style7ViewHolder) holder, position);
                } else if (holder instanceof Style8ViewHolder) {
                    bindStyle8((Style8ViewHolder) holder, position);
                }
                bindItemClick(holder, position);
            }

            // Uses the item's style as the view type, which ties the holder class to the style
            // chosen in onCreateViewHolder.
            @Override
            public int getItemViewType(int position) {
                return articles.get(position).getStyle();
            }

            @Override
            public int getItemCount() {
                return articles.size();
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // On every scroll this passes the first visible position and the distance to the last
            // visible one (for example, items 3 to 7 give 3 and 4) to the video player library, so
            // that a playing video can be released once its row scrolls out of that range.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                JZVideoPlayer.onScrollReleaseAllVideos(null, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition(), 0);
            }
        });
        // Pull-down reloads from the start (page reset to 0); pull-up requests the next page using
        // the stored cursor.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadData(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadData(true);
            }
        });
    }

    /**
     * Row holder for style 1 (and for the fallback types): a GIF view and a still image that take
     * turns showing the first picture, an audio tag icon, title, tag, time and description.
     */
    class Style1ViewHolder extends RecyclerView.ViewHolder {

        private ImageView audioTagView;
        private GifView gifView;
        private ImageView placeholderView;
        private TextView titleView;
        private TextView tagView;
        private TextView timeView;
        private TextView descView;

        public Style1ViewHolder(View itemView) {
            super(itemView);
            gifView = (GifView) itemView.findViewById(R.Id.gifview);
            placeholderView = (ImageView) itemView.findViewById(R.Id.place_holder_iv);
            audioTagView = (ImageView) itemView.findViewById(R.Id.audio_tag_iv);
            titleView = (TextView) itemView.findViewById(R.Id.title_tv);
            tagView = (TextView) itemView.findViewById(R.Id.tag_tv);
            timeView = (TextView) itemView.findViewById(R.Id.update_time_tv);
            descView = (TextView) itemView.findViewById(R.Id.desc_text);
        }
    }

    /**
     * Row holder for style 2, with up to three thumbnail images.
     */
    class Style2ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image1View;
        private ImageView image2View;
        private ImageView image3View;
        private TextView descView;
        private TextView titleView;
        private TextView tagView;
        private TextView timeView;

        public Style2ViewHolder(View itemView) {
            super(itemView);
            image1View = (ImageView) itemView.findViewById(R.Id.image1);
            image2View = (ImageView) itemView.findViewById(R.Id.image2);
            image3View = (ImageView) itemView.findViewById(R.Id.image3);
            descView = (TextView) itemView.findViewById(R.Id.index_item_desc);
            titleView = (TextView) itemView.findViewById(R.Id.title_text);
            tagView = (TextView) itemView.findViewById(R.Id.tag_tv);
            timeView = (TextView) itemView.findViewById(R.Id.update_time_tv);
        }
    }

    /**
     * Row holder for style 3: a 16:9 area that holds a video player, a GIF view or a still image,
     * together with a prefix badge, title, description, tag and time.
     */
    class Style3ViewHolder extends RecyclerView.ViewHolder {

        private ImageView needMoneyTagView;
        private TextView titleView;
        private TextView descView;
        private RelativeLayout rootLayout;
        private FullVideoView videoView;
        private ImageView imageView;
        private GifView gifView;
        private TextView tagView;
        private TextView timeView;

        public Style3ViewHolder(View itemView) {
            super(itemView);
            videoView = (FullVideoView) itemView.findViewById(R.Id.video);
            rootLayout = (RelativeLayout) itemView.findViewById(R.Id.rl);
            gifView = (GifView) itemView.findViewById(R.Id.gifview);
            imageView = (ImageView) itemView.findViewById(R.Id.index_item_img);
            needMoneyTagView = itemView.findViewById(R.Id.needmoney_tag);
            titleView = (TextView) itemView.findViewById(R.Id.index_item_title);
            descView = (TextView) itemView.findViewById(R.Id.index_item_desc);
            tagView = (TextView) itemView.findViewById(R.Id.tag_tv);
            timeView = (TextView) itemView.findViewById(R.Id.update_time_tv);
        }
    }

    /**
     * Row holder for style 5, where a Style5ItemView draws the body from an ArticleItem.
     */
    class Style5ViewHolder extends RecyclerView.ViewHolder {
        private Style5ItemView style5View;
        private TextView tagView;
        private TextView timeView;
        private LinearLayout linearLayout;

        public Style5ViewHolder(View itemView) {
            super(itemView);
            style5View = itemView.findViewById(R.Id.style5_view);
            tagView = (TextView) itemView.findViewById(R.Id.tag_tv);
            timeView = (TextView) itemView.findViewById(R.Id.update_time_tv);
        }
    }

    /**
     * Row holder for style 6: a square image with an icon shown over it when a picture exists,
     * plus title, description, tag and time.
     */
    class Style6ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView fmIconView;
        private TextView titleView;
        private TextView descView;
        private TextView tagView;
        private TextView timeView;

        public Style6ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.Id.iv);
            fmIconView = itemView.findViewById(R.Id.fm_icon);
            titleView = (TextView) itemView.findViewById(R.Id.title_tv);
            descView = (TextView) itemView.findViewById(R.Id.desc_text);
            tagView = (TextView) itemView.findViewById(R.Id.tag_tv);
            timeView = (TextView) itemView.findViewById(R.Id.update_time_tv);
        }
    }

    /**
     * Ends the pull-down gesture; called only from the handler for codes 0 and 3.
     */
    private void finishRefresh() {
        refreshLayout.refreshFinish(0);
    }

    /**
     * Ends the pull-up gesture; called only from the handler for codes 1 and 2.
     */
    private void finishLoadMore() {
        refreshLayout.loadMoreFinish(0);
    }

    /**
     * Requests one page of followed articles and merges it into articles; loadMore selects append
     * versus replace and also which handler code ends the gesture.
     */
    private void loadData(final boolean loadMore) {
        // A refresh restarts from cursor 0, while load-more keeps the input time stored from the
        // last reply.
        if (!loadMore) {
            page = 0;
        }
        userInfo = UserUtils.getLoginUser(this);
        // With no signed-in user, only the empty view is shown and no request is sent.
        if (userInfo == null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // The overlay shown here is hidden by refreshHandler, and each reply branch below sends
        // one of its codes.
        showLoadingOverlay(true);
        ApiManager.getInstance(this).fetchFollowArticles(userInfo.getUid(), userInfo.getToken(), page, new callback.DataCallback() {
            @Override
            public void setData(Entry entry) {
                // Replies that are null or not a FollowArticlesEntry change nothing, but a handler
                // message is still sent so the loading overlay and the pull gesture are finished.
                if (entry != null && entry instanceof FollowArticlesEntry) {
                    FollowArticlesEntry followArticlesEntry = (FollowArticlesEntry) entry;
                    // Error code 0 marks success; any other code goes to the error branch below.
                    if (followArticlesEntry.getData().getError().getCode() == 0) {
                        // Load-more appends only a non-empty page, so an empty page leaves the
                        // list unchanged but still ends the gesture with code 1.
                        if (loadMore) {
                            if (ValueParser.hasItems(followArticlesEntry.getData().getList())) {
                                articles.addAll(followArticlesEntry.getData().getList());
                            }
                            refreshHandler.sendEmptyMessage(1);
                        } else {
                            // A refresh replaces the list only when the reply has items, so an
                            // empty successful refresh keeps the rows already shown.
                            if (ValueParser.hasItems(followArticlesEntry.getData().getList())) {
                                articles.clear();
                                articles.addAll(followArticlesEntry.getData().getList());
                            }
                            refreshHandler.sendEmptyMessage(0);
                        }
                        // Any successful reply hides the empty view, even when the list is still
                        // empty.
                        emptyView.setVisibility(View.GONE);
                        if (articles.size() > 0) {
                            // the last item's input time is the cursor for the next request
                            page = articles.get(articles.size() - 1).getInputtime();
                        }
                        // Rebuilds the ArticleItem list from all loaded articles, not just the new
                        // page, and hands it to ListeningManager.
                        ListeningManager.INSTANCE.loadArticles(buildArticleItems());
                    } else {
                        // On an error code, load-more keeps the current items and shows a "no
                        // more" toast, while a refresh clears the list and shows the empty view.
                        if (loadMore) {
                            refreshHandler.sendEmptyMessage(2);
                            showToast("没有更多");
                        } else {
                            articles.clear();
                            refreshHandler.sendEmptyMessage(3);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Sends the failure code that matches the gesture in progress, so the overlay
                    // and the pull state are still reset.
                    refreshHandler.sendEmptyMessage(loadMore ? 2 : 3);
                }
            }
        });
    }

    /**
     * Message codes sent by loadData: 0 after a refresh reply, 1 after a load-more reply, 2 when a
     * load-more got an error code or no reply, and 3 when a refresh got an error code or no reply.
     * Every code hides the progress overlay.
     */
    private Handler refreshHandler = new Handler() {
        // Both branches notify the whole adapter instead of a range, so rows are redrawn even when
        // the list was only appended to or cleared.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 2:
                    finishLoadMore();
                    adapter.notifyDataSetChanged();
                    hideProcess();
                    break;
                case 3:
                case 0:
                    finishRefresh();
                    adapter.notifyDataSetChanged();
                    hideProcess();
                    break;
            }
        }
    };

    /**
     * Binds a style 8 row: title, tag and time, a 16:9 video area, the prefix badge, and the video
     * player when the item has a video link.
     */
    private void bindStyle8(Style8ViewHolder holder, int position) {
        FollowArticlesEntry.FollowArticlesEntryReal.ListBean listBean = articles.get(position);
        holder.titleView.setText(listBean.getTitle());
        holder.tagView.setText(emptyToBlank(listBean.getKeyword()));
        holder.timeView.setText(formatRelativeTime(listBean.getInputtime()));
        // Changing the height on the existing params object sets the size applied to the row when
        // it is laid out; for example, a screen width of 1080 gives a height of 607.
        ViewGroup.LayoutParams layoutParams = holder.videoRootLayout.getLayoutParams();
        // 16:9 area based on the screen width
        layoutParams.height = (int) (SlateApplication.screenWidth * 0.5625);
        // Style 8 shows its prefix as a separate badge image; appendPrefixImage skips styles 3 and
        // 8 for this reason.
        setPrefixIcon(holder.prefixView, listBean.getPrefix());
        // The player is set up only when a video object with a non-empty link exists.
        if (listBean.getVideo() != null && !TextUtils.isEmpty(listBean.getVideo().getVideolink())) {
            ArticleItem articleItem = toArticleItem(listBean);
            // Records the row's adapter position on the player.
            holder.videoView.positionInList = position;
            holder.videoView.setVisibility(View.VISIBLE);
            // When play does not lead to full screen, the callback routes the item's product link
            // through LinkRouter instead of opening the article.
            holder.videoView.setData("from_custom_video", "0", null, false, articleItem, listBean.getLevel(), 1, new FullVideoView.PlayListener() {
                @Override
                public void onPlayResult(boolean fullScreen) {
                    if (!fullScreen) {
                        LinkRouter.route(context, listBean.getProductLink(), null, null);
                    }
                }
            });
        }
    }

    /**
     * Converts a ListBean into the ArticleItem shape used by video players and Style5ItemView,
     * recursing into sub-articles.
     */
    @NonNull
    private ArticleItem toArticleItem(FollowArticlesEntry.FollowArticlesEntryReal.ListBean listBean) {
        ArticleItem articleItem = new ArticleItem();
        articleItem.setArticleId(listBean.getArticleid());
        articleItem.setSlateLink(listBean.getSlateLink());
        ArticleItem.IndexProperty indexProperty = new ArticleItem.IndexProperty();
        indexProperty.setLevel(listBean.getLevel());
        articleItem.setProperty(indexProperty);
        articleItem.setTitle(listBean.getTitle());
        if (listBean.getVideo() != null) {
            articleItem.setPreviewUrl(listBean.getVideo().getPreviewUrl());
        }
        // Always adds exactly one Picture, which holds the video link and the first picture URL
        // when present and stays empty otherwise.
        ArticleItem.Picture picture = new ArticleItem.Picture();
        if (listBean.getVideo() != null) {
            picture.setVideolink(listBean.getVideo().getVideolink());
        }
        if (ValueParser.hasItems(listBean.getPicList())) {
            picture.setUrl(listBean.getPicList().get(0).getUrl());
        }
        ArrayList<ArticleItem.Picture> pictureArrayList = new ArrayList<>();
        pictureArrayList.add(picture);
        articleItem.setPicList(pictureArrayList);
        // When sub-articles exist, the parent's title becomes the group display name and each
        // child is converted by the same method.
        if (ValueParser.hasItems(listBean.getSubArticleList())) {
            articleItem.setGroupdisplayname(listBean.getTitle());
            for (FollowArticlesEntry.FollowArticlesEntryReal.ListBean subArticle : listBean.getSubArticleList()) {
                articleItem.getSubArticleList().add(toArticleItem(subArticle));
            }
        }
        return articleItem;
    }

    /**
     * Converts an input time in seconds into a relative label with whole-number units; months
     * count as 30 days.
     */
    private static String formatRelativeTime(int timestamp) {
        long nowTime = System.currentTimeMillis() / 1000;
        String timeFormat;
        // Worked example: an input time 7200 seconds before now gives time 7200, and 7200/60 = 120
        // fails the minutes test while 7200/3600 = 2 passes the hours test, so the result is "2"
        // followed by the hours suffix. An input time later than now gives a negative count with
        // the seconds suffix.
        long time = nowTime - timestamp;
        if (time < 60) {
            timeFormat = time + "秒前";
        } else if (time / 60 < 60) {
            timeFormat = (time / 60) + "分鐘前";
        } else if (time / 3600 < 24) {
            timeFormat = (time / 3600) + "小時前";
        } else if (time / (3600 * 24) < 30) {
            timeFormat = (time / (3600 * 24)) + "天前";
        } else {
            // This applies from 30 days upward; for example, 45 days is 3888000 seconds, which
            // divides to 1 month.
            timeFormat = (time / (3600 * 24 * 30)) + "月前";
        }
        return timeFormat;
    }

    /**
     * Builds one ArticleItem per loaded article, in list order, carrying only the article id and
     * its audio details.
     */
    private ArrayList<ArticleItem> buildArticleItems() {
        ArrayList<ArticleItem> list = new ArrayList<>();
        for (int index = 0, size = articles.size(); index < size; index++) {
            ArticleItem articleItem = new ArticleItem();
            FollowArticlesEntry.FollowArticlesEntryReal.ListBean listBean = articles.get(index);
            FollowArticlesEntry.FollowArticlesEntryReal.ListBean.ArticleAudio audio = listBean.getArticleAudio();
            // Articles without audio still get an entry, so ids line up index for index with
            // articles.
            if (audio != null) {
                ArticleItem.ArticleAudio articleAudio = new ArticleItem.ArticleAudio();
                articleAudio.setUnviplength(audio.getUnviplength());
                articleAudio.setUrl(audio.getUrl());
                articleAudio.setUnvipurl(audio.getUnvipurl());
                articleAudio.setCoverimage(audio.getCoverimage());
                articleAudio.setName(audio.getName());
                articleAudio.setLength(audio.getLength());
                articleItem.setArticleAudio(articleAudio);
            }
            articleItem.setArticleId(listBean.getArticleid());
            list.add(articleItem);
        }
        return list;
    }

    /**
     * Appends the prefix image as an inline span at the current end of the title text, so callers
     * must clear the title first and append the title text afterwards.
     */
    private void appendPrefixImage(TextView textView, FollowArticlesEntry.FollowArticlesEntryReal.ListBean listBean) {
        // 前缀
        if (listBean.getPrefix() != 0 && listBean.getStyle() != 3 && listBean.getStyle() != 8) {
            // The drawable is bounded to its minimum size so the span has a fixed box inside the
            // line.
            Drawable drawable = getResources().getDrawable(titlePrefixResource(listBean.getPrefix()));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ImageSpan imageSpan = new ImageSpan(drawable);
            // The image span covers the first two characters, and the two trailing spaces leave a
            // gap before the title.
            SpannableString spannableString = new SpannableString("圖片  ");
            spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.append(spannableString);
        }
    }

    /**
     * Appends the ad badge span only when isAdv is exactly 1, using the same two-character span
     * plus spacing as the prefix image.
     */
    private void appendAdTag(TextView textView, int isAdv) {
        if (isAdv == 1) {
            Drawable drawable = getResources().getDrawable(R.Drawable.recommend);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ImageSpan span = new ImageSpan(drawable);
            SpannableString spannableString = new SpannableString("推廣  ");
            spannableString.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.append(spannableString);
        }
    }

    /**
     * Shows a badge image for prefixes 1, 2, 3, 4 and 9, in three pairs of drawables (1 and 2
     * share one, 3 and 4 share another), and hides the view for 0 or any other value.
     */
    private void setPrefixIcon(ImageView iconView, int prefix) {
        switch (prefix) {
            case 0:
                iconView.setVisibility(View.GONE);
                break;
            case 1:
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.Drawable.needmoney_big_pic);
                break;
            case 2:
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.Drawable.needmoney_big_pic);
                break;
            case 3:
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.Drawable.caijin_prefix);
                break;
            case 4:
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.Drawable.caijin_prefix);
                break;
            case 9:
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.Drawable.green_prefix);
                break;
            default:
                iconView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a style 7 row; the title is rebuilt as an optional prefix span followed by the title
     * text, styled by read state.
     */
    private void bindStyle7(Style7ViewHolder holder, int position) {
        FollowArticlesEntry.FollowArticlesEntryReal.ListBean listBean = articles.get(position);
        // Clearing first prevents spans from an earlier bind piling up on a recycled row, because
        // the following steps append.
        holder.titleView.setText("");
        holder.descView.setText(listBean.getKeyword());
        holder.tagView.setText(emptyToBlank(listBean.getKeyword()));
        holder.timeView.setText(formatRelativeTime(listBean.getInputtime()));
        // applyReadStyle comes before the title is appended, but it styles the whole TextView, so
        // the order does not change the result.
        appendPrefixImage(holder.titleView, listBean);
        applyReadStyle(holder.titleView, listBean.getArticleid());
        holder.titleView.append(listBean.getTitle());
        holder.desc3View.setText(listBean.getDesc());
        if (ValueParser.hasItems(listBean.getPicList())) {
            // The first picture loads into the rounded image; without pictures a fixed placeholder
            // is shown.
            SlateApplication.imageLoader.loadImage(holder.roundImageView, listBean.getPicList().get(0).getUrl());
        } else {
            holder.roundImageView.setImageResource(ResourceIds.DrawableRes.new_img_holder_chang);
        }
    }

    /**
     * Binds a style 6 row: the title gets optional prefix and ad spans and then the title text,
     * and the square image shows the first picture or a placeholder.
     */
    private void bindStyle6(Style6ViewHolder holder, int position) {
        FollowArticlesEntry.FollowArticlesEntryReal.ListBean listBean = articles.get(position);
        holder.titleView.setText("");
        holder.tagView.setText(emptyToBlank(listBean.getKeyword()));
        holder.timeView.setText(formatRelativeTime(listBean.getInputtime()));
        holder.descView.setText(listBean.getDesc());
        appendPrefixImage(holder.titleView, listBean);
        appendAdTag(holder.titleView, listBean.getIsAdv());
        applyReadStyle(holder.titleView, listBean.getArticleid());
        holder.titleView.append(listBean.getTitle());
        // The icon over the image is shown only when a picture is present.
        if (ValueParser.hasItems(listBean.getPicList())) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.fmIconView.setVisibility(View.VISIBLE);
            SlateApplication.imageLoader.loadImage(holder.imageView, listBean.getPicList().get(0).getUrl());
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(ResourceIds.DrawableRes.new_img_holder_fang);
        }
    }

    /**
     * Binds a style 5 row: tag and time are set here and the body is delegated to Style5ItemView
     * through a freshly converted ArticleItem.
     */
    private void bindStyle5(Style5ViewHolder holder, int position) {
        FollowArticlesEntry.FollowArticlesEntryReal.ListBean listBean = articles.get(position);
        holder.tagView.setText(emptyToBlank(listBean.getKeyword()));
        holder.timeView.setText(formatRelativeTime(listBean.getInputtime()));
        holder.style5View.setData(toArticleItem(listBean));
    }

    /**
     * Binds a style 3 row: the media area shows a video player, a GIF or a still image, chosen in
     * that order of priority.
     */
    private void bindStyle3(Style3ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.rootLayout.getLayoutParams();
        // 16:9 area based on the screen width
        layoutParams.height = (int) (SlateApplication.screenWidth * 0.5625);
        final FollowArticlesEntry.FollowArticlesEntryReal.ListBean listBean = articles.get(position);
        holder.descView.setText(listBean.getDesc());
        holder.tagView.setText(emptyToBlank(listBean.getKeyword()));
        holder.timeView.setText(formatRelativeTime(listBean.getInputtime()));
        // A non-empty video link wins over pictures; the GIF and still image views are hidden so
        // only the player shows.
        if (listBean.getVideo() != null && !TextUtils.isEmpty(listBean.getVideo().getVideolink())) {
            ArticleItem articleItem = toArticleItem(listBean);
            holder.videoView.setVisibility(View.VISIBLE);
            holder.gifView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
            holder.videoView.positionInList = position;
            holder.videoView.setData("from_custom_video", "0", null,
                    false, articleItem, listBean.getLevel(), 1, new FullVideoView.PlayListener() {
                        @Override
                        public void onPlayResult(boolean fullScreen) {
                            if (!fullScreen) {
                                // When play does not go full screen, the row's own click listener
                                // from bindItemClick runs, which opens the article.
                                holder.itemView.performClick();
                            }
                        }
                    });
        } else {
            holder.videoView.setVisibility(View.GONE);
            if (ValueParser.hasItems(listBean.getPicList())) {
                // The file extension of the first picture decides the view: a URL ending in ".gif"
                // loads into the GIF view, and anything else loads into the still image view.
                if (listBean.getPicList().get(0).getUrl().endsWith(".gif")) {
                    holder.gifView.setVisibility(View.VISIBLE);
                    holder.imageView.setVisibility(View.GONE);
                    SlateApplication.imageLoader.loadImage(holder.gifView, listBean.getPicList().get(0).getUrl());
                } else {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.gifView.setVisibility(View.GONE);
                    SlateApplication.imageLoader.loadImage(holder.imageView, listBean.getPicList().get(0).getUrl());
                }
            } else {
                holder.imageView.setImageResource(ResourceIds.DrawableRes.new_img_holder_fang);
            }
        }
        holder.titleView.setText(listBean.getTitle());
        setPrefixIcon(holder.needMoneyTagView, listBean.getPrefix());
    }

    /**
     * Binds a style 2 row with up to three thumbnails; each slot loads the picture at the same
     * index or shows a placeholder.
     */
    private void bindStyle2(Style2ViewHolder holder, int position) {
        FollowArticlesEntry.FollowArticlesEntryReal.ListBean listBean = articles.get(position);
        holder.descView.setText(listBean.getDesc());
        holder.tagView.setText(emptyToBlank(listBean.getKeyword()));
        holder.timeView.setText(formatRelativeTime(listBean.getInputtime()));
        // Read style is applied before setText; the colour and typeface stay on the view, so the
        // new text is drawn with them.
        applyReadStyle(holder.titleView, listBean.getArticleid());
        holder.titleView.setText(listBean.getTitle());
        if (ValueParser.hasItems(listBean.getPicList())) {
            holder.image1View.setVisibility(View.VISIBLE);
            SlateApplication.imageLoader.loadImage(holder.image1View, listBean.getPicList().get(0).getUrl());
        } else {
            holder.image1View.setImageResource(ResourceIds.DrawableRes.new_img_holder_fang);
        }
        // Pictures beyond the third are ignored.
        if (ValueParser.hasItems(listBean.getPicList()) && listBean.getPicList().size() > 1) {
            holder.image2View.setVisibility(View.VISIBLE);
            SlateApplication.imageLoader.loadImage(holder.image2View, listBean.getPicList().get(1).getUrl());
        } else {
            holder.image2View.setImageResource(ResourceIds.DrawableRes.new_img_holder_fang);
        }
        if (ValueParser.hasItems(listBean.getPicList()) && listBean.getPicList().size() > 2) {
            holder.image3View.setVisibility(View.VISIBLE);
            SlateApplication.imageLoader.loadImage(holder.image3View, listBean.getPicList().get(2).getUrl());
        } else {
            holder.image3View.setImageResource(ResourceIds.DrawableRes.new_img_holder_fang);
        }
    }

    /**
     * Binds a style 1 row: the first picture goes to the GIF or the still view, and the title is
     * rebuilt from optional prefix and ad spans followed by the title text.
     */
    private void bindStyle1(Style1ViewHolder holder, int position) {
        FollowArticlesEntry.FollowArticlesEntryReal.ListBean listBean = articles.get(position);
        // The title is cleared because the following steps append to it, and a recycled row would
        // otherwise keep its old spans and text.
        holder.titleView.setText("");
        holder.tagView.setText(emptyToBlank(listBean.getKeyword()));
        holder.timeView.setText(formatRelativeTime(listBean.getInputtime()));
        if (ValueParser.hasItems(listBean.getPicList())) {
            // A first picture URL ending in ".gif" uses the GIF view; any other URL uses the still
            // image view.
            if (listBean.getPicList().get(0).getUrl().endsWith(".gif")) {
                holder.gifView.setVisibility(View.VISIBLE);
                holder.placeholderView.setVisibility(View.GONE);
                SlateApplication.imageLoader.loadImage(holder.gifView, listBean.getPicList().get(0).getUrl());
            } else {
                holder.placeholderView.setVisibility(View.VISIBLE);
                holder.gifView.setVisibility(View.GONE);
                SlateApplication.imageLoader.loadImage(holder.placeholderView, listBean.getPicList().get(0).getUrl());
            }
        } else {
            holder.placeholderView.setVisibility(View.VISIBLE);
            holder.placeholderView.setImageResource(ResourceIds.DrawableRes.new_img_holder_fang);
        }
        //前缀
        appendPrefixImage(holder.titleView, listBean);
        // 推廣
        appendAdTag(holder.titleView, listBean.getIsAdv());
        // The title text is appended after the spans, so the badges appear before it.
        holder.titleView.append(listBean.getTitle());
        applyReadStyle(holder.titleView, listBean.getArticleid());
        holder.descView.setText(listBean.getKeyword());
    }

    /**
     * Sets a row click listener that opens the tapped article, or for style 8 starts its inline
     * video.
     */
    private void bindItemClick(final RecyclerView.ViewHolder holder, final int position) {
        // The ListBean is captured when the row is bound, so a tap uses the item shown at bind
        // time.
        final FollowArticlesEntry.FollowArticlesEntryReal.ListBean listBean = articles.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Style 8 rows play in place instead of opening a page.
                if (listBean.getStyle() == 8) {
                    ((Style8ViewHolder) holder).videoView.startVideo();
                } else {
                    ArticleItem articleItem = new ArticleItem();
                    if (listBean.getStyle() == 7) {
                        ArticleItem.PhonePageList phonePageList = new ArticleItem.PhonePageList();
                        if (TextUtils.isEmpty(listBean.getSlateLink())) return;
                        phonePageList.setUrl(listBean.getSlateLink().replace("slate://pdf/", ""));
                        ArrayList<ArticleItem.PhonePageList> phonePageLists = new ArrayList<>();
                        phonePageLists.add(phonePageList);
                        articleItem.setPageUrlList(phonePageLists);
                    }
                    articleItem.setArticleId(listBean.getArticleid());
                    ArticleItem.IndexProperty indexProperty = new ArticleItem.IndexProperty();
                    indexProperty.setLevel(listBean.getLevel());
                    articleItem.setProperty(indexProperty);
                    articleItem.setTitle(listBean.getTitle());
                    // The item's style is passed as the position value on the ArticleItem.
                    articleItem.setPosition(new ArticleItem.Position(listBean.getStyle()));
                    articleItem.setSlateLink(listBean.getSlateLink());
                    articleItem.setProductLink(listBean.getProductLink());
                    // The audio entry is built from the item's audioList fields and wrapped in a
                    // one-element list.
                    ArticleItem.Audio audio = new ArticleItem.Audio(
                            listBean.getAudioList().getUrl(),
                            listBean.getAudioList().getDuration(),
                            listBean.getAudioList().getSize(),
                            listBean.getAudioList().getId(),
                            listBean.getAudioList().getCount());
                    ArrayList<ArticleItem.Audio> audios = new ArrayList<>();
                    audios.add(audio);
                    articleItem.setAudioList(audios);
                    // Opens the article in the default load mode.
                    ViewUtils.openArticle(context, articleItem, CommonArticleActivity.LoadMode.Default);
                }
            }
        });
    }

    /**
     * Shows read articles, looked up by id in ReadStateCache, in grey regular text and unread ones
     * in black bold; because the typeface is set on the paint, it applies to the whole title.
     */
    private void applyReadStyle(TextView titleView, int articleid) {
        if (ReadStateCache.INSTANCE.isIdRead(articleid)) {
            titleView.setTextColor(Color.parseColor("#FF787878"));
            titleView.getPaint().setTypeface(Typeface.DEFAULT);
        } else {
            titleView.setTextColor(Color.parseColor("#FF000000"));
            titleView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Maps a prefix to the inline title drawable used by appendPrefixImage: 1 and 9 have their own
     * drawables and 2, 3 and 4 share one.
     */
    private int titlePrefixResource(int prefix) {
        switch (prefix) {
            case 1:
                return R.Drawable.zhuanxiang_title_prefix;
            case 9:
                return R.Drawable.green_title_prefix;
            case 2:
            case 3:
            case 4:
                return R.Drawable.caijin_title_prefix;
            // Returns 0 for prefix 0 and for any unlisted value; appendPrefixImage never calls
            // this with prefix 0.
            case 0:
            default:
                return 0;
        }
    }

    /**
     * Returns "" for both null and empty strings, so tag views never receive null.
     */
    private String emptyToBlank(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }
}
