/*
 * Builds the rows of a recommendation list on top of IndexArticleAdapter: getView reads each
 * item's style number and either inflates a section layout itself or hands the item to
 * IndexPageView. The sections it builds itself are a marquee, citylab and green carousels with
 * inserted ads, market index quotes, personalized, company-highlight and hot-stock lists, a ranked
 * top list, stock articles and a three-picture item. Several sections fill their LinearLayout from
 * ApiManager callbacks every time the row is bound, clearing the layout before adding children.
 * Index quotes are kept fresh by RefreshHandler, which refetches and re-posts the same message
 * every 60 seconds. The ad rows share greenAdvShown and cityAdvShown with getView to decide when
 * an impression is reported, and item clicks lead to push-article, stock-detail, player or link
 * screens.
 */
package cn.com.obrafen.views.index.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.CommonMainActivity;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.model.AdvList;
import cn.com.obrafen.model.AdvUtils;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.StockListEntry;
import cn.com.obrafen.model.StockNewsEntry;
import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.model.UserRecommendEntry;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.util.ColorConfig;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.listening.ListeningPlayerActvity;
import cn.com.obrafen.views.util.ViewUtils;
import cn.com.obrafen.views.xmlparse.LevelIcons;
import cn.com.obrafen.common.CenteredImageSpan;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.api.ApiConstants;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.SystemUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import callback.DataCallback;
import config.LayoutConfig;
import viewholder.ViewHolderHelper;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendListAdapter extends IndexArticleAdapter {

    /**
     * Set true by getView right after it builds the green row's item list, and set false by
     * addGreenAdv when that row is built while off screen. While it is true, rebuilding the
     * visible green row does not report its ad impression again.
     */
    boolean greenAdvShown = false;
    /**
     * The citylab counterpart of greenAdvShown: set true by getView after building the citylab row
     * and set false by addCityAdv when that row is built off screen.
     */
    boolean cityAdvShown = false;
    boolean recommendLoaded = false;
    /**
     * The hosting list. Its first and last visible positions decide whether an ad impression is
     * reported, and it is passed on to IndexPageView.bindItem for the default rows.
     */
    private ListView listView;
    /**
     * Fills the hot-stock rows through fillLayout. It is created once in the constructor and
     * reused on every bind, so it must not be null when a style 15 row is bound.
     */
    private StockListBuilder hkStockAdapter = null;
    private StockListBuilder usaStockAdapter = null;
    /**
     * Drives the repeating index-quote refresh for style 12 rows. It holds this adapter only
     * through a weak reference.
     */
    RecommendListAdapter.RefreshHandler refreshHandler;

    /**
     * Returns the text before the first comma, so "A,B" gives "A" and "A" stays "A". For "," split
     * returns an empty array, so the whole input is kept. The caller checks for an empty name
     * before calling, since a null name would fail on contains.
     */
    private String firstCatName(String catName) {
        String[] names;
        String name = catName;
        if (catName.contains(",")) {
            names = catName.split(",");
            if (names != null && names.length > 0) {
                name = names[0];
            }
        }
        return name;
    }

    /**
     * Creates the refresh handler and both stock builders up front. getView sends messages to
     * refreshHandler for style 12 rows, and the hot-stock loaders call the builders, so both must
     * exist before the first bind.
     */
    public RecommendListAdapter(Context context, LayoutConfig config, CommonArticleActivity.LoadMode mode, ListView listView) {
        super(context, config);
        this.listView = listView;
        articleType = mode;
        refreshHandler = new RecommendListAdapter.RefreshHandler(this);
        hkStockAdapter = new StockListBuilder(context);
        usaStockAdapter = new StockListBuilder(context);
    }

    /**
     * Resolves the title passed to IndexPageView. It starts with the configured map entry for the
     * style. If that is empty and the style is 1 to 9, it falls back to the list's default title.
     * Styles 1 and 3 are then always overridden with the static layout names from LayoutConfig.
     * For example, style 5 with no map entry gets the default title, and style 3 gets the index
     * layout name whatever the map holds.
     */
    private String getTypeTitle(int type) {
        String title = "";

        if (ValueParser.mapContainsKey(config.getList().getMap(), type)) {
            title = config.getList().getMap().get(type);
        }

        if (TextUtils.isEmpty(title) && type >= 1 && type <= 9) {
            title = config.getList().getDefaultTitle();
        }
        if (type == 1) {
            title = LayoutConfig.getItemLayout();
        } else if (type == 3) {
            title = LayoutConfig.getIndexLayout();
        }
        return title;
    }

    /**
     * Fetches tagged articles over HTTP first and fills rootLayout with at most a few personalized
     * cards. With showUserTags false it shows the first three. With it true it ranks articles
     * whose tag matches the user's reading-history or following tags ahead of the rest.
     */
    private void loadTagArticles(final LinearLayout rootLayout, final boolean showUserTags) {
        ApiManager.getInstance(context).fetchTagArticleList(context, null, ApiConstants.FetchPolicy.USE_HTTP_FIRST, new DataCallback() {
            @Override
            public void setData(Entry data) {
                // The layout is cleared only when the reply has the expected type, so any other
                // reply leaves the previous cards on screen.
                if (data instanceof TagArticleList) {
                    rootLayout.removeAllViews();

                    TagArticleList list = (TagArticleList) data;

                    List<ArticleItem> articleItems = list.getArticleList();
                    if (articleItems != null && articleItems.size() > 0) {
                        int count = articleItems.size();
                        // min caps the plain list at three rows. A reply with two articles gives
                        // two rows, and one with eight gives three.
                        int min = Math.min(3, count);
                        if (!showUserTags) {
                            addRecommendItems(rootLayout, articleItems.subList(0, min));
                        } else {
                            // Articles matching the user's tags first, padded up to three with others
                            List<ArticleItem> filtered = new ArrayList();
                            // Collects every matching article in reply order, so the followed ones
                            // keep their relative order.
                            for (int i = 0; i < count; i++) {
                                ArticleItem articleItem = articleItems.get(i);
                                String tagName = articleItem.getTagName();
                                if (isFollowedTag(tagName)) {
                                    filtered.add(articleItem);
                                }
                            }
                            // Padding walks the reply from the start and adds only non-matching
                            // articles until three cards exist. With ten articles of which one
                            // matches, the result is that one followed by the first two
                            // non-matching ones. With no matches at all it is the first three
                            // articles.
                            if (filtered.size() < 3) {
                                for (int i = 0; i < count; i++) {
                                    ArticleItem articleItem = articleItems.get(i);
                                    String tagName = articleItem.getTagName();
                                    if (!isFollowedTag(tagName)) {
                                        filtered.add(articleItem);
                                    }
                                    if (filtered.size() >= 3) {
                                        break;
                                    }
                                }
                            } else {
                                // With three or more matches, no padding is added and the list is
                                // cut to at most 15. For example, 20 matches show 15 cards and 4
                                // matches show all 4.
                                filtered = filtered.subList(0, Math.min(filtered.size(), 15));
                            }
                            addRecommendItems(rootLayout, filtered);
                        }
                    }
                }
            }
        });
    }

    /**
     * Memoizes the position-to-drawable lookup of getRecommendIcon. Positions outside 0 to 9 are
     * stored with id 0 as well.
     */
    final Map<Integer, Integer> iconCache = new HashMap<>();

    /**
     * Maps a rank in the top list to its numbered icon: position 0 gives the first icon and
     * position 9 the tenth. Any other position yields 0. Each result is cached after the first
     * lookup.
     */
    private int getRecommendIcon(int position) {
        if (iconCache.containsKey(position)) {
            return iconCache.get(position);
        }

        int id = 0;
        if (position == 0) {
            id = R.Drawable.recommed_index_icon1;
        } else if (position == 1) {
            id = R.Drawable.recommed_index_icon2;
        } else if (position == 2) {
            id = R.Drawable.recommed_index_icon3;
        } else if (position == 3) {
            id = R.Drawable.recommed_index_icon4;
        } else if (position == 4) {
            id = R.Drawable.recommed_index_icon5;
        } else if (position == 5) {
            id = R.Drawable.recommed_index_icon6;
        } else if (position == 6) {
            id = R.Drawable.recommed_index_icon7;
        } else if (position == 7) {
            id = R.Drawable.recommed_index_icon8;
        } else if (position == 8) {
            id = R.Drawable.recommed_index_icon9;
        } else if (position == 9) {
            id = R.Drawable.recommed_index_icon10;
        }
        iconCache.put(position, id);
        return id;
    }

    /**
     * Chooses between the plain and the tag-ranked card lists. Signed-out users, whose id is empty
     * or "0", get the first three articles. Signed-in users get tag ranking, and the user's tags
     * are fetched first if none are held yet.
     */
    private void loadPersonalizedArticles(final LinearLayout rootLayout) {
        final String userId = UserUtils.getUserId(this.context);
        if (TextUtils.isEmpty(userId) || "0".equals(userId)) {
            loadTagArticles(rootLayout, false);
            return;
        }

        final Context context = this.context;

        // The tags live in static SlateApplication lists, so they are fetched only when both lists
        // are empty. After one successful fetch, later binds go straight to loadTagArticles(true).
        if (SlateApplication.readingHistoryTags.isEmpty() && SlateApplication.followingTags.isEmpty()) {
            ApiManager.getInstance(context).fetchRecommendTags(new DataCallback() {
                @Override
                public void setData(Entry data) {
                    // setUserTags must run before loadTagArticles because isFollowedTag reads the
                    // same static lists. If the reply has another type, nothing is loaded and the
                    // layout keeps its old contents.
                    if (data != null && data instanceof UserRecommendEntry) {
                        UserRecommendEntry entry = (UserRecommendEntry) data;
                        SlateApplication.setUserTags(entry.reading_history_tags, entry.following_tags);
                        loadTagArticles(rootLayout, true);
                    }
                }
            });
        } else {
            loadTagArticles(rootLayout, true);
        }
    }

    /**
     * Opens the push-article screen with the article id as a string, the article itself and a
     * fixed source value. It is shared by all article rows built here.
     */
    private void openPushArticle(ArticleItem article) {
        Intent intent = new Intent(context, CommonApplication.pushArticleActivity);
        intent.putExtra("key_push_article_id", "" + article.getArticleId());
        intent.putExtra("key_push_article_source", "GREEN");
        intent.putExtra("key_push_article", article);
        context.startActivity(intent);
    }

    /**
     * Starts the stock-detail screen through an implicit action. It passes the entry and
     * anchorIndex in a Bundle: 0 from a quote tile, 2 from the hot-stock "more" views.
     */
    private void openStockDetail(StockListEntry.StockEntry stockEntry, int index) {
        Intent intent = new Intent();
        intent.setAction("cn.com.obrafen.businessweek.stock.launch.action");
        Bundle b = new Bundle();
        b.putInt("anchorIndex", index);
        b.putSerializable("stockEntry", stockEntry);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * Inflates one ad card into the green list, wires its click to ad handling and click
     * reporting, and starts the sized image load. It then reports an impression when the parent
     * row is on screen and greenAdvShown is still false.
     */
    private void addGreenAdv(final ArticleItem article, int cat, LinearLayout listLayout, int itemWidth, final int position) {
        final String slateLink = article.getSlateLink();
        int resouceId = R.Layout.recomend_adv_citylab_item;
        // The citylab layout is the default. Only the green category switches to the green ad
        // layout.
        if (cat == AdvList.RECOMMEND_GREEN_ADV) {
            resouceId = R.Layout.recomend_adv_green_item;
        }
        ViewGroup newsItem = (ViewGroup) inflater.inflate(resouceId, listLayout, false);
        final ImageView imageView = (ImageView) newsItem.findViewById(R.Id.citylab_av_im);
        newsItem.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdvUtils.onAdvClick(context, slateLink);
                        AdvUtils.reportArticleClick(article);
                    }
                });
        loadAdvImage(article, imageView, itemWidth);
        // The article tag lets the delayed reload in getView find the ad's data again from the
        // child view.
        newsItem.setTag(article);
        listLayout.addView(newsItem);

        // These are adapter positions in the ListView. The row counts as visible when its position
        // lies between them inclusive; for example, position 4 with first 2 and last 6 is visible.
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        // Every ad placed during one bind of a visible row sees the same false flag, because
        // getView only sets it true after the loop. So all ads in that row report together.
        if (position >= first && position <= last) {
            if (!greenAdvShown) {
                AdvUtils.reportArticleImpression(article);
                // The impression URL is logged only when the ad has a platform-monitoring entry.
                if (ValueParser.hasItems(article.getPlatformMonitoring())) {
                    Log.e("广告曝光", "可见" + article.getPlatformMonitoring().get(0).getImpressionUrl());
                }
                Log.e("广告曝光", "position " + position + "first " + first + "last " + last);
            }
        } else {
            Log.e("广告曝光", "green不可见");
            Log.e("广告曝光", "position " + position + "first " + first + "last " + last);
            // Clearing the flag while the row is off screen means the next visible build reports
            // the impression again.
            greenAdvShown = false;
        }
    }

    /**
     * Follows the same steps as addGreenAdv but tracks visibility with cityAdvShown. The cat
     * argument still selects the green layout if it equals RECOMMEND_GREEN_ADV.
     */
    private void addCityAdv(final ArticleItem article, int cat, LinearLayout listLayout, int itemWidth, final int position) {
        final String slateLink = article.getSlateLink();
        int resouceId = R.Layout.recomend_adv_citylab_item;
        if (cat == AdvList.RECOMMEND_GREEN_ADV) {
            resouceId = R.Layout.recomend_adv_green_item;
        }
        ViewGroup newsItem = (ViewGroup) inflater.inflate(resouceId, listLayout, false);
        final ImageView imageView = (ImageView) newsItem.findViewById(R.Id.citylab_av_im);
        newsItem.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdvUtils.onAdvClick(context, slateLink);
                        AdvUtils.reportArticleClick(article);
                    }
                });
        loadAdvImage(article, imageView, itemWidth);
        newsItem.setTag(article);
        listLayout.addView(newsItem);

        int visible = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        if (position >= visible && position <= last) {
            if (!cityAdvShown) {
                AdvUtils.reportArticleImpression(article);
                if (ValueParser.hasItems(article.getPlatformMonitoring())) {
                    Log.e("广告曝光", "可见" + article.getPlatformMonitoring().get(0).getImpressionUrl());
                }
                Log.e("广告曝光", "position " + position + "first " + visible + "last " + last);
            }
        } else {
            Log.e("广告曝光", "city不可见");
            Log.e("广告曝光", "position " + position + "first " + visible + "last " + last);
            cityAdvShown = false;
        }
    }

    /**
     * True only when item 0 is a style 102 marquee row with non-empty outline text. Any exception,
     * such as an empty list or an item of another class, yields false.
     */
    private boolean firstItemHasOutline() {
        boolean outline = false;
        try {
            ArticleItem articleItem = (ArticleItem) getItem(0);
            int type = getItemViewType(0);
            if (type == 102 && !TextUtils.isEmpty(articleItem.getOutline())) {
                outline = true;
            }
        } catch (Exception e) {
        }
        return outline;
    }

    /**
     * Matching is by substring: a tag name "Markets,Asia" matches a saved tag "Asia".
     * Reading-history tags are checked before following tags, and the first hit returns.
     */
    private boolean isFollowedTag(String tagName) {
        ArrayList<String> reading_history_tags = SlateApplication.readingHistoryTags;
        ArrayList<String> following_tags = SlateApplication.followingTags;
        for (int i = 0; i < reading_history_tags.size(); i++) {
            String rht = reading_history_tags.get(i);
            if (tagName.contains(rht)) {
                return true;
            }
        }

        for (int i = 0; i < following_tags.size(); i++) {
            String rht = following_tags.get(i);
            if (tagName.contains(rht)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inflates one personalized card per article and appends it in list order. An empty list adds
     * nothing.
     */
    private void addRecommendItems(LinearLayout listLayout, List<ArticleItem> articleItems) {
        if (articleItems.size() > 0) {
            for (int i = 0; i < articleItems.size(); i++) {
                ArticleItem articleItem = articleItems.get(i);
                ViewGroup newsItem = (ViewGroup) inflater.inflate(R.Layout.recommend_personalize_item, listLayout, false);
                bindStyle5Item(newsItem, articleItem);
                listLayout.addView(newsItem);
            }
        }
    }

    /**
     * Sizes a personalized card relative to the screen, then loads its image, sets its title and
     * wires the click. Each bind also logs a show event.
     */
    private void bindStyle5Item(ViewGroup view, final ArticleItem article) {
        LinearLayout rootLayout = (LinearLayout) view.findViewById(R.Id.style5_root);
        TextView titleText = (TextView) view.findViewById(R.Id.style5_title);
        ImageView imgdView = (ImageView) view.findViewById(R.Id.style5_image);
        if (imgdView != null && imgdView.getLayoutParams() != null) {
            // The width scales 148 out of 375 of the screen, with image and root heights derived
            // from it. On a 375 wide screen the width is 148, the image height 148 / 1.776 = 83
            // and the root height 148 / 1.121 = 132. On 750 these become 296, 166 and 264.
            int itemWidth = (int) (148 * SlateApplication.screenWidth / 375.f);
            int itemHeight = (int) (itemWidth / 1.776f);


            ViewGroup.LayoutParams rootParams = rootLayout.getLayoutParams();
            if (rootParams != null) {
                rootParams.width = itemWidth;
                rootParams.height = (int) (itemWidth / 1.121f);
                rootLayout.setLayoutParams(rootParams);
            }
            ViewGroup.LayoutParams params = imgdView.getLayoutParams();
            if (params != null) {
                params.width = itemWidth;
                params.height = itemHeight;
                imgdView.setLayoutParams(params);
            }
        }

        // This uses getImageUrl1, while the citylab, green, ad and stock rows use getImageUrl.
        ImageLoader.getInstance().displayImage(AdvUtils.getImageUrl1(article), imgdView,
                SystemUtils.getImageOptions());
        titleText.setText(article.getTitle());
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPushArticle(article);
                        AnalyticsEvents.logIndexArticleRecommendClick(context);
                    }
                });
        AnalyticsEvents.logIndexArticleRecommendShow(context);
    }

    /**
     * Adds one article row per item and then a single trailing "more" row. An empty list adds
     * neither.
     */
    private void addStockArticles(LinearLayout listLayout, List<ArticleItem> articleItems) {
        if (articleItems.size() > 0) {
            int count = articleItems.size();
            for (int i = 0; i < count; i++) {
                ArticleItem articleItem = articleItems.get(i);
                ViewGroup newsItem = (ViewGroup) inflater.inflate(R.Layout.item_style5_v2, listLayout, false);
                bindStyle5HeadsetItem(newsItem, articleItem);
                listLayout.addView(newsItem);
            }
            // The "more" row opens the highlights activity by explicit class name within this
            // app's own package.
            ViewGroup moreView = (ViewGroup) inflater.inflate(R.Layout.recommend_corp_item_more, listLayout, false);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(context.getPackageName(),
                            "cn.com.obrafen.businessweek.zh.one.market.basicinfo.CommpanyHighLightsActivity"));
                    context.startActivity(intent);
                }
            });
            listLayout.addView(moreView);
        }
    }

    /**
     * Binds a company-highlight article. The headset icon is hidden, but its click listener is
     * still attached and would open the player with autoplay.
     */
    private void bindStyle5HeadsetItem(ViewGroup view, final ArticleItem article) {
        TextView titleText = (TextView) view.findViewById(R.Id.style5_title);
        ImageView imgdView = (ImageView) view.findViewById(R.Id.style5_image);
        ImageView headsetView = (ImageView) view.findViewById(R.Id.style5_headset_img);
        if (headsetView != null) {
            headsetView.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(AdvUtils.getImageUrl1(article), imgdView,
                SystemUtils.getImageOptions());
        titleText.setText(article.getTitle());
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPushArticle(article);
                    }
                });
        if (headsetView != null) {
            headsetView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ListeningPlayerActvity.class);
                            intent.putExtra("currentItem", article);
                            intent.putExtra("autoPlay", true);
                            context.startActivity(intent);
                        }
                    });
        }
    }

    /**
     * Binds a carousel card. green selects the green variant: its image is 0.5632 of the width
     * with a fixed-width card and a summary showing category and read time. Otherwise the card
     * gets a full-width image 1.3317 of the width high, the first category as a tag, and read time
     * alone.
     */
    private void bindCityItem(boolean green, ViewGroup view, final ArticleItem article, int width) {
        TextView titleText = (TextView) view.findViewById(R.Id.sub_article_title);
        TextView summaryText = (TextView) view.findViewById(R.Id.sub_article_read_info);
        TextView catNameTv = (TextView) view.findViewById(R.Id.sub_article_tag_tv);
        ImageView headsetView = (ImageView) view.findViewById(R.Id.style5_headset_img);
        ImageView imgdView = (ImageView) view.findViewById(R.Id.sub_article_im);
        ViewGroup card = (ViewGroup) view.findViewById(R.Id.citylab_item_root);
        ViewGroup greenCard = (ViewGroup) view.findViewById(R.Id.green_article_ll);
        view.findViewById(R.Id.sub_article_line);

        // For a citylab card 204 wide (0.546 of a 375 screen), the image is 1.3317 × 204 = 271
        // high. The card height is left to wrap its content.
        if (!green && card != null && card.getLayoutParams() != null) {
            ViewGroup.LayoutParams cardParams = card.getLayoutParams();
            int itemHeight = (int) (1.3317f * width);
            cardParams.width = width;
            cardParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            card.setLayoutParams(cardParams);
            ViewGroup.LayoutParams params = imgdView.getLayoutParams();
            if (params != null) {
                params.width = width;
                params.height = itemHeight;
                imgdView.setLayoutParams(params);
            }
        } else {
            // For a green card 261 wide (0.696 of a 375 screen), the image is 0.5632 × 261 = 146
            // high.
            int itemHeight = (int) (0.5632f * width);
            ViewGroup.LayoutParams params = imgdView.getLayoutParams();
            if (params != null) {
                params.width = width;
                params.height = itemHeight;
                imgdView.setLayoutParams(params);
            }
            if (greenCard != null && greenCard.getLayoutParams() != null) {
                ViewGroup.LayoutParams cardParams = greenCard.getLayoutParams();
                if (cardParams != null) {
                    cardParams.width = width;
                    greenCard.setLayoutParams(cardParams);
                }
            }
        }
        ImageLoader.getInstance().displayImage(AdvUtils.getImageUrl(article), imgdView,
                SystemUtils.getImageOptions());
        titleText.setText(article.getTitle());
        // The tag view is made INVISIBLE rather than GONE, so it keeps its space when there is no
        // category. Only the text before the first comma is shown.
        if (catNameTv != null && !green) {
            catNameTv.setVisibility(View.INVISIBLE);
            String catName = article.getCatName();
            if (!TextUtils.isEmpty(catName)) {
                catNameTv.setVisibility(View.VISIBLE);
                catNameTv.setText(firstCatName(catName));
            }
        }
        // The green summary uses the full category string, while the citylab tag above shows only
        // the first category.
        if (green) {
            summaryText.setText(String.format("%s | 閱讀完需 %s 分鐘", article.getCatName(), String.valueOf(article.getReadtime())));
        } else {
            summaryText.setText(String.format("閱讀完需 %s 分鐘", String.valueOf(article.getReadtime())));
        }
        // The headset shows only for articles with audio. Its listener is set either way, and it
        // starts the player with autoplay on.
        if (headsetView != null) {
            headsetView.setVisibility(View.GONE);
            if (article.isHasAudio()) {
                headsetView.setVisibility(View.VISIBLE);
            }
            headsetView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ListeningPlayerActvity.class);
                            intent.putExtra("currentItem", article);
                            intent.putExtra("autoPlay", true);
                            context.startActivity(intent);
                        }
                    });
        }


        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Property type 6 items open the first slate link through LinkRouter. All
                        // others open as push articles. This expects a non-null property and, for
                        // type 6, at least one link.
                        if (article.getProperty().getType() == 6) {
                            String url = article.getSlateLinkList().get(0);
                            LinkRouter.openLink(context, url, true, "", true);
                        } else {
                            openPushArticle(article);
                        }
                    }
                });
    }

    /**
     * Binds one article of a style 18 stock list. The headset is hidden, and a click logs an
     * analytics event before opening either the first slate link (type 6) or the push article.
     */
    private void bindStockItem(ViewGroup view, final ArticleItem article) {
        TextView titleText = (TextView) view.findViewById(R.Id.style5_title);
        ImageView imgdView = (ImageView) view.findViewById(R.Id.style5_image);
        ImageView headsetView = (ImageView) view.findViewById(R.Id.style5_headset_img);
        if (headsetView != null) {
            headsetView.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().displayImage(AdvUtils.getImageUrl(article), imgdView,
                SystemUtils.getImageOptions());
        titleText.setText(article.getTitle());
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (article.getProperty().getType() == 6) {
                            AnalyticsEvents.logIndexArticleRecommendShow(context);
                            String url = article.getSlateLinkList().get(0);
                            LinkRouter.openLink(context, url, true, "", true);
                        } else {
                            AnalyticsEvents.logIndexArticleRecommendShow(context);
                            openPushArticle(article);
                        }
                    }
                });
        if (headsetView != null) {
            headsetView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ListeningPlayerActvity.class);
                            intent.putExtra("currentItem", article);
                            intent.putExtra("autoPlay", true);
                            context.startActivity(intent);
                        }
                    });
        }
    }

    /**
     * Builds one row of the ranked top list: an optional level badge before the title, the rank
     * icon for its index, and a click that logs and opens the article. Each bind logs a show
     * event.
     */
    private void bindTopArticleItem(final int position, ViewGroup view, final ArticleItem article) {
        TextView titleText = (TextView) view.findViewById(R.Id.recommend_title_tv);

        // Any level above 0 gets a badge drawn at 75% of its natural size. For example, a 40 × 20
        // drawable is bounded to 30 × 15.
        if (article.getProperty() != null && article.getProperty().getLevel() > 0) {
            try {
                Drawable drawable = context.getResources().getDrawable(LevelIcons.getLevelIcon(article.getProperty().getLevel()));
                drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 0.75f), (int) (drawable.getMinimumHeight() * 0.75f));
                CenteredImageSpan span = new CenteredImageSpan(drawable);
                // The image span covers characters 0 to 4 of this five-character text. That leaves
                // one trailing space between the badge and the title.
                SpannableString spannableString = new SpannableString(" 專享  ");
                spannableString.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleText.append(spannableString);
                titleText.append(article.getTitle());
            } catch (Exception e) {
                titleText.setText(article.getTitle());
            }
        } else {
            titleText.setText(article.getTitle());
        }

        ImageView icon = (ImageView) view.findViewById(R.Id.recommend_icon);
        // The rank icon comes from the index in the sub-article list, so the 11th item onward gets
        // id 0.
        icon.setImageResource(getRecommendIcon(position));

        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsEvents.logIndexTop10CellClick(context);
                        if (article.getProperty().getType() == 6) {
                            String url = article.getSlateLinkList().get(0);
                            LinkRouter.openLink(context, url, true, "", true);
                        } else {
                            openPushArticle(article);
                        }
                    }
                });
        AnalyticsEvents.logIndexTop10Show(context);
    }

    /**
     * Loads the ad bitmap directly rather than through displayImage, so the view can first be
     * resized. It keeps width W and sets the height to match the bitmap's proportions.
     */
    private void loadAdvImage(final ArticleItem article, final ImageView imageView, final int W) {
        String imgUrl = AdvUtils.getImageUrl(article);
        ImageLoader.getInstance().loadImage(imgUrl, SystemUtils.getImageOptions(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // Empty or zero-sized bitmaps are ignored, and so are load failures and
                // cancellations, which leaves the view as inflated.
                if (null != bitmap && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    int originalWidth = bitmap.getWidth();

                    // Scale the image to the given width, keeping its aspect ratio
                    float scale = 1.f * bitmap.getHeight() / originalWidth;

                    int adjustedWidth = W;
                    // For a 600 × 300 bitmap and W = 204, scale is 0.5 and the height becomes 102.
                    // The bitmap is stretched with FIT_XY into exactly that box.
                    int adjustedHeight = (int) (scale * adjustedWidth);

                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    // Without layout params the bitmap is not applied at all.
                    if (params != null) {
                        params.width = adjustedWidth;
                        params.height = adjustedHeight;
                        imageView.setLayoutParams(params);
                        imageView.setImageBitmap(bitmap);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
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

    /**
     * Requests the latest stock news on every bind and rebuilds the highlight list from it. The
     * trailing 1 and 3 are passed through to ApiManager unchanged.
     */
    private void loadCompanyHighlights(final LinearLayout recomendContentListLayout) {
        ApiManager.getInstance(context).fetchLatestStockNews(new DataCallback() {
            @Override
            public void setData(Entry data) {
                if (data instanceof StockNewsEntry) {
                    // The layout is cleared on any StockNewsEntry reply. An empty article list
                    // therefore leaves the section without rows or a "more" row.
                    recomendContentListLayout.removeAllViews();

                    StockNewsEntry list = (StockNewsEntry) data;
                    List<ArticleItem> articleItems = list.articleList;
                    if (articleItems != null && articleItems.size() > 0) {
                        addStockArticles(recomendContentListLayout, list.articleList);
                    }
                }
            }
        }, 1, 3);
    }

    /**
     * Fills the hot-stock list on every bind. On a StockListEntry reply it also sets the "more"
     * view to open stock detail for a fixed index entry.
     */
    private void loadHkStocks(final LinearLayout listViewLayout, final View moreView) {
        ApiManager.getInstance(context).fetchHkHotStocks(new DataCallback() {
            @Override
            public void setData(Entry data) {
                if (data instanceof StockListEntry) {
                    StockListEntry list = (StockListEntry) data;
                    hkStockAdapter.fillLayout(listViewLayout, list.stockList);
                    moreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The fixed entry is flagged as a Hong Kong stock and opened at anchor
                            // index 2.
                            StockListEntry.StockEntry all = new StockListEntry.StockEntry();
                            all.name = "恒生指数";
                            all.bourseName = "恒生指数";
                            all.allCode = "HSI.HKI";
                            all.trans = "HKM.MKT";
                            all.isHKStock = true;
                            all.enFinanceMic = "HKG.ES,HKM.ES";
                            openStockDetail(all, 2);
                            AnalyticsEvents.logIndexMarketsHomeTrendsHkDetailClick(context);
                        }
                    });
                }
            }
        });
    }

    /**
     * The same flow as loadHkStocks for the US request. Its "more" view opens a fixed non-Hong
     * Kong entry at anchor index 2.
     */
    private void loadUsaStocks(final LinearLayout listViewLayout, final View moreView) {
        ApiManager.getInstance(context).fetchUsHotStocks(new DataCallback() {
            @Override
            public void setData(Entry data) {
                if (data instanceof StockListEntry) {
                    StockListEntry list = (StockListEntry) data;
                    hkStockAdapter.fillLayout(listViewLayout, list.stockList);
                    moreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StockListEntry.StockEntry all = new StockListEntry.StockEntry();
                            all.name = "纳斯达克";
                            all.bourseName = "纳斯达克";
                            all.bourseCode = "NASDAQ";
                            all.allCode = "AAPL.O";
                            all.trans = "O.MKT";
                            all.isHKStock = false;
                            all.enFinanceMic = "O";
                            openStockDetail(all, 2);
                            AnalyticsEvents.logMarketsHomeTrendsUsDetailClick(context);
                        }
                    });
                }
            }
        });
    }

    /**
     * The view type is the style number stored in the item's position data. getView branches on
     * it, and getTypeTitle and getViewTypeCount depend on its range.
     */
    @Override
    public int getItemViewType(int position) {
        ArticleItem article = (ArticleItem) getItem(position);
        return article.getPosition().getStyle();
    }

    /**
     * Dispatches by style. 102 is a marquee, 11 and 19 are the carousels for the cat_167 tag, 12
     * is index quotes, 13 the personalized cards, 14 to 16 the market lists, 17 the ranked list,
     * 18 the stock articles and 2 the three-picture item. Anything else, including a carousel
     * style whose condition fails, falls through to IndexPageView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Records whether a recycled view was supplied, in state kept by the parent adapter.
        needsNewView = convertView == null;
        final ArticleItem renderObject = (ArticleItem) getItem(position);
        if (renderObject.getArticleId() == 185119491) {
            Log.i("", "");
        }
        int type = getItemViewType(position);

        if (type == 102) {
            final ViewHolderHelper viewHolder = ViewHolderHelper.get(context, convertView, R.Layout.item_marquee);
            final TextView tv = (TextView) viewHolder.findViewById(R.Id.marquee_desc);
            tv.setText(renderObject.getOutline());
            // A marquee only scrolls while its TextView is selected. Posting defers selecting and
            // focusing until the view is attached.
            tv.post(
                    new Runnable() {

                        @Override
                        public void run() {
                            tv.setSelected(true);
                            tv.requestFocus();
                        }
                    });
            // The click casts the context to CommonMainActivity, so this row needs the adapter to
            // be created with that activity.
            viewHolder.getRootView().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((CommonMainActivity) context).openPendingUrl();
                        }
                    });
            return viewHolder.getRootView();
        } else if (type == 11 && renderObject.getSubArticleList().size() > 0 && "cat_167".equals(renderObject.getApiTag())) {
            // Cards take 54.6% of the screen width, so a 375 wide screen gives 204.
            int itemWidth = (int) (SlateApplication.screenWidth * 0.546);

            final ViewHolderHelper viewHolder = ViewHolderHelper.get(context, convertView, R.Layout.recommed_tab_citylab_content_view);

            View moreView = viewHolder.findViewById(R.Id.header_more_rl);
            if (moreView != null) {
                moreView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("from_slate", 3);
                                intent.putExtra("isShowGreen", false);
                                intent.setAction("cn.com.obrafen.businessweek.citylab.action");
                                context.startActivity(intent);
                                AnalyticsEvents.logHomeCitylabMoreClick(context);
                            }
                        });
            }

            final LinearLayout citylabLayout = (LinearLayout) viewHolder.findViewById(R.Id.citylab_list);
            if (citylabLayout != null) {
                // Children are cleared first because a recycled row still holds the previous
                // carousel's cards.
                citylabLayout.removeAllViews();
                List<ArticleItem> itemList = renderObject.getSubArticleList();
                // The row's recommendation ad, if any, is merged into the sub-articles by AdvUtils
                // before drawing. Entries marked with the "bannerAvd" source tag are drawn as ads.
                List<ArticleItem> displayList = AdvUtils.insertAndSortAditems(itemList,
                        AdvUtils.getRecommendAdvItem(AdvList.RECOMMEND_CITYLAB_ADV));
                if (displayList.size() > 0) {
                    for (int i = 0; i < displayList.size(); i++) {
                        ArticleItem article = displayList.get(i);
                        if ("bannerAvd".equals(article.getSourceFromTag())) {
                            addCityAdv(article, AdvList.RECOMMEND_CITYLAB_ADV, citylabLayout, itemWidth, position);
                        } else {
                            ViewGroup newsItem = (ViewGroup) inflater.inflate(R.Layout.recomend_tab_citylab_item, citylabLayout, false);
                            bindCityItem(false, newsItem, article, itemWidth);
                            citylabLayout.addView(newsItem);
                        }
                        // A divider view follows every card and ad, including the last one.
                        ViewGroup newsLine = (ViewGroup) inflater.inflate(R.Layout.recomend_tab_citylab_item_line, citylabLayout, false);
                        citylabLayout.addView(newsLine);
                    }

                    // Set after all cards are added, so addCityAdv already saw the old value for
                    // every ad in this pass.
                    cityAdvShown = true;
                    // Reload the ad images once the list has been laid out
                    citylabLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int count = citylabLayout.getChildCount();
                            citylabLayout.getMeasuredHeight();
                            SystemUtils.dpToPx(getContext(), 20.0f);
                            for (int i = 0; i < count; i++) {
                                View itemView = citylabLayout.getChildAt(i);
                                // Only children holding the ad image view are reloaded. Their tag
                                // set in addCityAdv gives the article, and itemWidth is the same
                                // width used when they were built.
                                if (itemView != null && itemView.findViewById(R.Id.citylab_av_im) != null) {
                                    ArticleItem item = (ArticleItem) itemView.getTag();
                                    ImageView im = (ImageView) itemView.findViewById(R.Id.citylab_av_im);
                                    loadAdvImage(item, im, itemWidth);
                                }
                            }
                        }
                    }, 100);
                }
            }
            return viewHolder.getRootView();
        } else if (type == 19 && renderObject.getSubArticleList().size() > 0 && "cat_167".equals(renderObject.getApiTag())) {
            int itemWidth = (int) (SlateApplication.screenWidth * 0.696);

            final ViewHolderHelper viewHolder = ViewHolderHelper.get(context, convertView, R.Layout.recommed_tab_green_content_view);

            View moreView = viewHolder.findViewById(R.Id.header_more_rl);
            if (moreView != null) {
                moreView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("from_slate", 4);
                                intent.putExtra("isShowGreen", true);
                                intent.setAction("cn.com.obrafen.businessweek.citylab.action");
                                context.startActivity(intent);
                                AnalyticsEvents.logHomeGreenMoreClick(context);
                            }
                        });
            }

            // The banner height is 0.3037 of the screen width less 36 dp. If the screen is 1080
            // wide and 36 dp is 108 px, that is 972 × 0.3037 = 295.
            int imageHeight = (int) ((SlateApplication.screenWidth - SystemUtils.dpToPx(context, 36.0f)) * 0.3037f);
            ImageView green_show_im = (ImageView) viewHolder.findViewById(R.Id.green_show_im);
            if (green_show_im != null) {
                ViewGroup.LayoutParams cardParams = green_show_im.getLayoutParams();
                if (cardParams != null) {
                    cardParams.height = imageHeight;
                    cardParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    green_show_im.setScaleType(ImageView.ScaleType.FIT_XY);
                    green_show_im.setLayoutParams(cardParams);
                }
                ImageLoader.getInstance().displayImage(AdvUtils.getImageUrl(renderObject), green_show_im, SystemUtils.getImageOptions());
            }
            green_show_im.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = "slate://web/" + renderObject.getWeburl();
                            LinkRouter.openLinkEx(context, url, true, "", false, true);
                            AnalyticsEvents.logHomeGreenBloombergClick(context);
                        }
                    });

            final LinearLayout citylabLayout = (LinearLayout) viewHolder.findViewById(R.Id.green_list);
            if (citylabLayout != null) {
                // Green cards, unlike citylab ones, are added without divider views.
                citylabLayout.removeAllViews();
                List<ArticleItem> itemList = renderObject.getSubArticleList();
                List<ArticleItem> displayList = AdvUtils.insertAndSortAditems(itemList,
                        AdvUtils.getRecommendAdvItem(AdvList.RECOMMEND_GREEN_ADV));
                if (displayList.size() > 0) {
                    for (int i = 0; i < displayList.size(); i++) {
                        ArticleItem article = displayList.get(i);
                        if ("bannerAvd".equals(article.getSourceFromTag())) {
                            addGreenAdv(article, AdvList.RECOMMEND_GREEN_ADV, citylabLayout, itemWidth, position);
                        } else {
                            ViewGroup newsItem = (ViewGroup) inflater.inflate(R.Layout.recomend_tab_green_item, citylabLayout, false);
                            bindCityItem(true, newsItem, article, itemWidth);
                            citylabLayout.addView(newsItem);
                        }
                    }
                    // Plays the same role for addGreenAdv as cityAdvShown does for the citylab
                    // row.
                    greenAdvShown = true;
                    // Reload the ad images once the list has been laid out
                    citylabLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int count = citylabLayout.getChildCount();

                            for (int i = 0; i < count; i++) {
                                View itemView = citylabLayout.getChildAt(i);
                                // Re-sizes green ad images after the 100 ms delay in the same way
                                // as the citylab reload.
                                if (itemView != null && itemView.findViewById(R.Id.citylab_av_im) != null) {
                                    ArticleItem item = (ArticleItem) itemView.getTag();
                                    ImageView im = (ImageView) itemView.findViewById(R.Id.citylab_av_im);
                                    loadAdvImage(item, im, itemWidth);
                                }
                            }
                        }
                    }, 100);
                }
            }
            return viewHolder.getRootView();
        } else if (type == 12) {
            // The quotes themselves are loaded by refreshHandler, not here. The row only hands
            // over its list and logo layouts as a Pair in message 999.
            final ViewHolderHelper viewHolder = ViewHolderHelper.get(context, convertView, R.Layout.stock_index_content_view);
            LinearLayout listViewLayout = (LinearLayout) viewHolder.findViewById(R.Id.stock_list);
            LinearLayout logoLayout = (LinearLayout) viewHolder.findViewById(R.Id.stock_list_logo_ll);
            Pair pair = new Pair(listViewLayout, logoLayout);
            Message m = new Message();
            m.what = 999;
            m.obj = pair;
            // Removing queued 999 messages first, including a pending 60-second refresh, keeps a
            // single refresh chain alive however often this row is rebound.
            refreshHandler.removeMessages(999);
            refreshHandler.sendMessage(m);
            return viewHolder.getRootView();
        } else if (type == 13 && ColorConfig.isPersonalizeEnabled(context)) {
            final ViewHolderHelper viewHolder = ViewHolderHelper.get(context, convertView, R.Layout.personalized_recommed_articles_content_view);

            final LinearLayout recomendContentListLayout = (LinearLayout) viewHolder.findViewById(R.Id.recommed_articles_content_list);
            // Cards are reloaded on every bind, and loadTagArticles replaces them when the reply
            // arrives.
            loadPersonalizedArticles(recomendContentListLayout);
            return viewHolder.getRootView();
        } else if (type == 14) {
            final ViewHolderHelper viewHolder = ViewHolderHelper.get(context, convertView, R.Layout.recommed_company_highlight_content_view);

            final LinearLayout recomendContentListLayout = (LinearLayout) viewHolder.findViewById(R.Id.company_stock_highlight_list);
            // The show event is logged on every bind, before the asynchronous load completes.
            loadCompanyHighlights(recomendContentListLayout);
            AnalyticsEvents.logIndexMarketsHomeTrendsHotShow(context);
            return viewHolder.getRootView();
        } else if (type == 15) {
            final ViewHolderHelper viewHolder = ViewHolderHelper.get(context, convertView, R.Layout.recommed_hk_hot_stock_content_view);

            final LinearLayout listViewLayout = (LinearLayout) viewHolder.findViewById(R.Id.hk_hot_stock_listview);
            final View moreView = viewHolder.findViewById(R.Id.hk_stock_list_bottom_more_view);

            // The hot-stock rows are refetched and redrawn each time this row is bound.
            loadHkStocks(listViewLayout, moreView);
            AnalyticsEvents.logIndexMarketsHomeTrendsHkShow(context);
            return viewHolder.getRootView();
        } else if (type == 16) {
            final ViewHolderHelper viewHolder = ViewHolderHelper.get(context, convertView, R.Layout.recommed_usa_hot_stock_content_view);

            final LinearLayout listViewLayout = (LinearLayout) viewHolder.findViewById(R.Id.usa_hot_stock_listview);
            final View moreView = viewHolder.findViewById(R.Id.usa_stock_list_bottom_more_view);

            loadUsaStocks(listViewLayout, moreView);
            AnalyticsEvents.logIndexMarketsHomeTrendsUsShow(context);
            return viewHolder.getRootView();
        } else if (type == 17 && renderObject.getSubArticleList().size() > 0) {
            final ViewHolderHelper viewHolder = ViewHolderHelper.get(context, convertView, R.Layout.top_article_recommend_content_view);

            final LinearLayout recomendContentListLayout = (LinearLayout) viewHolder.findViewById(R.Id.top_article_recommend_ll);
            List<ArticleItem> itemList = renderObject.getSubArticleList();

            if (itemList.size() > 0) {
                recomendContentListLayout.removeAllViews();
                for (int i = 0; i < itemList.size(); i++) {
                    ArticleItem articleItem = itemList.get(i);
                    ViewGroup newsItem = (ViewGroup) inflater.inflate(R.Layout.top_article_recommend_item, recomendContentListLayout, false);
                    bindTopArticleItem(i, newsItem, articleItem);
                    recomendContentListLayout.addView(newsItem);
                }
            }
            return viewHolder.getRootView();
        } else if (type == 18) {
            // Builds the stock-article list, rebuilding it only when the sub-list has items; an
            // empty sub-list leaves the layout's previous children.
            final ViewHolderHelper viewHolder = ViewHolderHelper.get(context, convertView, R.Layout.recommed_stock_content_view);

            List<ArticleItem> itemList = renderObject.getSubArticleList();

            final LinearLayout recomendContentListLayout = (LinearLayout) viewHolder.findViewById(R.Id.recommend_stock_list);
            if (itemList.size() > 0) {
                recomendContentListLayout.removeAllViews();
                for (int i = 0; i < itemList.size(); i++) {
                    ArticleItem articleItem = itemList.get(i);
                    ViewGroup newsItem = (ViewGroup) inflater.inflate(R.Layout.item_style5_v2, recomendContentListLayout, false);
                    bindStockItem(newsItem, articleItem);
                    recomendContentListLayout.addView(newsItem);
                    AnalyticsEvents.logIndexArticleRecommendClick(context);
                }
            }
            return viewHolder.getRootView();
        } else if (type == 2) {
            // Shows up to three pictures. A list of two fills image1 and image2 and leaves image3
            // untouched.
            final ViewHolderHelper viewHolder = ViewHolderHelper.get(context, convertView, R.Layout.item_multi_pic_style2);
            TextView titleText = (TextView) viewHolder.findViewById(R.Id.title_text);
            titleText.setText(renderObject.getTitle());

            ImageView imageView1 = (ImageView) viewHolder.findViewById(R.Id.image1);
            ImageView imageView2 = (ImageView) viewHolder.findViewById(R.Id.image2);
            ImageView imageView3 = (ImageView) viewHolder.findViewById(R.Id.image3);


            if (renderObject.getPicList() != null) {
                // These options show the same placeholder while loading, for an empty URL and on
                // failure, and cache in memory and on disk.
                DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(cn.com.obrafen.ResourceIds.DrawableRes.new_img_holder_fang).showImageForEmptyUri(
                        cn.com.obrafen.ResourceIds.DrawableRes.new_img_holder_fang).showImageOnFail(cn.com.obrafen.ResourceIds.DrawableRes.new_img_holder_fang).cacheInMemory(true).cacheOnDisk(true).build();
                if (renderObject.getPicList().size() > 0) {
                    ImageLoader.getInstance().displayImage(renderObject.getPicList().get(0).getUrl(), imageView1, options);
                }
                if (renderObject.getPicList().size() > 1) {
                    ImageLoader.getInstance().displayImage(renderObject.getPicList().get(1).getUrl(), imageView2, options);
                }
                if (renderObject.getPicList().size() > 2) {
                    ImageLoader.getInstance().displayImage(renderObject.getPicList().get(2).getUrl(), imageView3, options);
                }
            }

            // The description line is always made visible and shows the group display name.
            TextView descView = (TextView) viewHolder.findViewById(R.Id.index_item_desc);
            descView.setVisibility(View.VISIBLE);
            descView.setText(renderObject.getGroupdisplayname());
            viewHolder.getRootView().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewUtils.openArticle(context, renderObject, articleType);
                        }
                    });
            return viewHolder.getRootView();
        }

        // All other styles go through IndexPageView with the title resolved by getTypeTitle and
        // the config type.
        IndexPageView v = IndexPageView.create(
                context, convertView, getTypeTitle(type), config.getType());
        v.bindItem(renderObject, position, this, articleType, listView);
        // Precedence groups this as (1 to 9) or 101. Only those rows carry the article under the
        // adapter_article tag, so style 10 or 100 rows carry none.
        if (type >= 1 && type <= 9 || type == 101) {
            v.getView().setTag(R.Id.adapter_article, renderObject);
        }
        return v.getView();
    }

    /**
     * ListView expects every getItemViewType result to lie from 0 to count minus 1. 105 leaves
     * room for style numbers up to 104, which covers 101 and 102.
     */
    @Override
    public int getViewTypeCount() {
        if (config.getList().getMap().size() == 0) {
            return 1;
        } else {
            // Default titles are filled each time the count is read with a non-empty map, before
            // getTypeTitle uses them.
            config.getList().fillDefaultTitles();
            return 105;
        }
    }

    /**
     * Runs the index-quote refresh on the thread it was created on. Each message 999 carries the
     * list and logo layouts of one style 12 row.
     */
    private static class RefreshHandler extends Handler {
        /**
         * The weak reference lets the adapter be collected while a delayed message is still
         * queued. Once it is gone, the message is dropped and the chain ends.
         */
        private WeakReference<RecommendListAdapter> adapterRef;

        public RefreshHandler(RecommendListAdapter adapter) {
            adapterRef = new WeakReference<RecommendListAdapter>(adapter);
        }

        // Reloads the index quotes and schedules the next refresh after one minute
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final RecommendListAdapter adapter = adapterRef.get();
            if (msg.what == 999 && adapter != null && adapter.getContext() != null) {

                final Context context = adapter.getContext();
                if (context == null) {
                    return;
                }
                // The Pair comes from getView, with the quote list first and the logo strip
                // second.
                final Pair pair = (Pair) msg.obj;

                final LinearLayout listLayout = (LinearLayout) pair.first;
                final LinearLayout logoLayout = (LinearLayout) pair.second;
                // A missing layout stops the chain, because the reschedule below is never reached.
                if (listLayout == null || logoLayout == null) {
                    return;
                }

                ApiManager.getInstance(context).fetchStockSnapshot(new DataCallback() {
                    @Override
                    public void setData(Entry data) {
                        if (data instanceof StockListEntry) {
                            StockListEntry list = (StockListEntry) data;
                            int count = list.stockList.size();
                            // The logo strip is shown once a reply has at least one quote; it is
                            // never hidden here.
                            if (count > 0) {
                                logoLayout.setVisibility(View.VISIBLE);
                            }
                            // Old tiles are removed only when a StockListEntry reply arrives, so a
                            // failed fetch keeps the last quotes.
                            listLayout.removeAllViews();
                            for (int i = 0; i < count; i++) {
                                StockListEntry.StockEntry stockEntry = list.stockList.get(i);
                                View listItemView;
                                // Hong Kong entries get the tile with index value and time. Others
                                // get the tile with exchange name and code.
                                if (stockEntry.isHKStock) {
                                    listItemView = adapter.createHkIndexView(stockEntry, listLayout);
                                } else {
                                    listItemView = adapter.createOverseasIndexView(stockEntry, listLayout);
                                }

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                listLayout.addView(listItemView, params);
                                // The click reads the entry back from the tile's tag, set in
                                // createHkIndexView or createOverseasIndexView, and opens detail
                                // at anchor index 0.
                                listItemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        StockListEntry.StockEntry stockEntry1 = (StockListEntry.StockEntry) v.getTag();
                                        adapter.openStockDetail(stockEntry1, 0);
                                    }
                                });
                            }
                        }
                    }
                });
                // The next refresh is queued right after the request is sent, without waiting for
                // its reply. So quotes are requested every 60 seconds even when replies fail.
                Message m = new Message();
                m.what = 999;
                m.obj = pair;
                adapter.refreshHandler.sendMessageDelayed(m, 60000L);
            }
        }
    }

    /**
     * Builds a Hong Kong quote tile. The line, arrow icon and change label take one color and icon
     * when change is zero or more, and the other when it is negative.
     */
    private ViewGroup createHkIndexView(StockListEntry.StockEntry stockEntry, LinearLayout listLayout) {
        ViewGroup indexItem = (ViewGroup) inflater.inflate(R.Layout.stock_index_item_view, listLayout, false);
        View changeLayoutView = indexItem.findViewById(R.Id.stockLine);
        TextView indexName = (TextView) indexItem.findViewById(R.Id.stockIndexName);
        TextView indexNumber = (TextView) indexItem.findViewById(R.Id.stockIndex);
        TextView indexChange = (TextView) indexItem.findViewById(R.Id.stockChange);
        TextView changeTimeTv = (TextView) indexItem.findViewById(R.Id.stockTime);
        ImageView changeIcon = (ImageView) indexItem.findViewById(R.Id.stockChangeIm);
        // Zero change counts with the non-negative case, so an unchanged index uses the same color
        // and icon as a rising one.
        if (stockEntry.change >= 0) {
            changeLayoutView.setBackgroundColor(Color.parseColor("#FFFFC3C2"));
            changeIcon.setImageResource(R.Drawable.stock_up_down);
            indexChange.setBackgroundColor(Color.parseColor("#FFFFC3C2"));
        } else {
            changeLayoutView.setBackgroundColor(Color.parseColor("#FFD6F9F0"));
            changeIcon.setImageResource(R.Drawable.stock_up_arrow);
            indexChange.setBackgroundColor(Color.parseColor("#FFD6F9F0"));
        }
        // The tag is what the refresh handler's click listener casts back to a StockEntry.
        indexItem.setTag(stockEntry);
        indexName.setText(stockEntry.name);
        indexNumber.setText(stockEntry.index);
        indexChange.setText(stockEntry.changeInfo);
        changeTimeTv.setText(stockEntry.time);
        return indexItem;
    }

    /**
     * Builds a quote tile for non-Hong Kong entries. Like the Hong Kong tile, it chooses color and
     * icon by the sign of change, but only the line and icon are colored and no time is shown.
     */
    private ViewGroup createOverseasIndexView(StockListEntry.StockEntry stockEntry, LinearLayout listLayout) {
        ViewGroup indexItem = (ViewGroup) inflater.inflate(R.Layout.stock_index_oversea_item_view, listLayout, false);
        View changeLayoutView = indexItem.findViewById(R.Id.stockLine);
        TextView commpanyNameTv = (TextView) indexItem.findViewById(R.Id.stockIndexName);
        TextView commpanyCode = (TextView) indexItem.findViewById(R.Id.stockIndexCode);
        TextView indexName = (TextView) indexItem.findViewById(R.Id.stockIndexDemoName);
        TextView indexChange = (TextView) indexItem.findViewById(R.Id.stockChange);
        ImageView changeIcon = (ImageView) indexItem.findViewById(R.Id.stockChangeIm);
        if (stockEntry.change >= 0) {
            changeLayoutView.setBackgroundColor(Color.parseColor("#FFFFC3C2"));
            changeIcon.setImageResource(R.Drawable.stock_up_down);
        } else {
            changeLayoutView.setBackgroundColor(Color.parseColor("#FFD6F9F0"));
            changeIcon.setImageResource(R.Drawable.stock_up_arrow);
        }
        indexItem.setTag(stockEntry);
        // This tile shows the exchange name and code above the entry name and its change text.
        commpanyNameTv.setText(stockEntry.bourseName);
        commpanyCode.setText(stockEntry.bourseCode);
        indexName.setText(stockEntry.name);
        indexChange.setText(stockEntry.changeInfo);
        return indexItem;
    }
}
