/*
 * Drives a paged card list inside a CheckFooterListView. initListViewWithHeader turns on
 * pull-to-refresh, creates the adapter and the user cache, and shows the first page from
 * loadCard("0") with cached user info attached. The pull-down and load-more callbacks only call
 * loadPage, which hides the empty view and, on a first load, shows a progress dialog. Fetched
 * results come back through the public onCardsLoaded, which either appends to or replaces the
 * shared card field, rebuilds the adapter from it, and decides whether the footer stays.
 * initListView or initListViewWithHeader must run before any loading method, because they create
 * adapter and userManager.
 */
package cn.com.ralrinix.widget;

import android.content.Context;
import android.view.View;

import cardcache.CardCache;
import cache.UserInfoCache;
import cn.com.obrafen.widget.CheckFooterListView;
import cn.com.obrafen.widget.PullToRefreshListView;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.adapter.CardListAdapter;
import cn.com.ralrinix.model.Card;
import cn.com.ralrinix.model.Card.CardItem;
import cn.com.ralrinix.model.Users;

import java.util.List;

public abstract class BaseCardListView {

    protected CardListAdapter adapter; // 卡Adapter
    private CheckFooterListView listView;
    private Context context;
    private UserInfoCache userManager; // 用户数据
    /**
     * Holds the combined list currently shown. Load-more appends to its item list and user map in
     * place, so it starts as an empty Card rather than null; it is replaced by loadLocalCards and
     * by non-empty first-load or refresh results.
     */
    private Card card = new Card();

    public BaseCardListView(Context context, CheckFooterListView listView) {
        this.context = context;
        this.listView = listView;
    }


    // 加载所有卡
    private void loadCards() {
        // "0" asks for the first page. card1 replaces card only when it has items; the adapter
        // still receives card1's list below, so an empty result adds nothing.
        Card card1 = loadCard("0");
        if (ValueParser.hasItems(card1.getCardItemList())) {
            card = card1;
        }
        // userManager is read here, so initListViewWithHeader must assign it before calling
        // loadCards.
        Users users = userManager.getUsers();
        card.setUserInfoMap(users.getUserInfoMap());
        adapter.setCard(card);
        adapter.appendCards(card1.getCardItemList());

    }

    public abstract Card loadCard(String timeLineId);

    // 卡加载后的回调
    public void onCardsLoaded(Entry entry, String timeLineId, boolean isLoadMore,
                              boolean isRefresh) {
        // Anything other than a Card counts as a failed load: load-more offers click-to-load, and
        // the other paths dismiss the dialog and stop the refresh indicator.
        if (entry instanceof Card) {
            Card netCard = (Card) entry;
            List<CardItem> cardList = netCard.getCardItemList();
            if (ValueParser.hasItems(cardList)) { // 有卡片数据
                // Load-more merges the new items and users into the existing card; a first load or
                // refresh replaces card with netCard entirely.
                if (isLoadMore) {
                    card.getCardItemList().addAll(cardList);
                    card.getUserInfoMap().putAll(netCard.getUserInfoMap());
                } else {
                    card = netCard;
                }
                if (isRefresh) { // 下拉刷新
                    listView.stopRefresh(false, -1);
                } else if (!isLoadMore) { // 第一次加载
                    // 去掉loading
                    AppUtils.showProgressDialog(context, false);
                }
                // The adapter is rebuilt from the whole card list rather than from the new page
                // only, so it has to be cleared first or items would appear twice.
                adapter.clear();
                adapter.setCard(card);
                adapter.appendCards(card.getCardItemList());
                listView.finishLoading(true);
                // The check uses the total item count, not the page size: 8 cards removes the
                // footer, while 10 or more shows it.
                if (card.getCardItemList().size() < 10) {
                    listView.removeFooter();
                } else {
                    listView.showFooter();
                }
            } else { // 没有卡片数据
                // An empty first load clears the list. An empty refresh or load-more keeps the
                // existing items, so the empty view appears only when the adapter ends up with
                // nothing.
                if (!isLoadMore && !isRefresh) {
                    adapter.clear();
                }
                if (isLoadMore) {
                    listView.finishLoading(false);
                } else {
                    AppUtils.showProgressDialog(context, false);
                }
                setEmptyVisible(adapter.getCount() == 0);
                if (isRefresh) {
                    listView.stopRefresh(false, -1);
                }
            }
        } else if (isLoadMore) {
            listView.showClickToLoad();
        } else {
            AppUtils.showProgressDialog(context, false);
            if (isRefresh) {
                listView.stopRefresh(false, -1);
            }
        }
    }

    // 准备加载一页卡：隐藏空视图，首次加载时显示loading
    public void loadPage(String timeLineId, boolean isLoadMore, boolean isRefresh) {
        // The dialog appears only on a first load, the same case in which onCardsLoaded dismisses
        // it.
        setEmptyVisible(false);
        if (!isLoadMore && !isRefresh) { // 不是加载更多，也不是下拉刷新
            AppUtils.showProgressDialog(context, true);
        }
    }

    public abstract void setEmptyVisible(boolean visible);

    // 加载本地缓存的卡
    public boolean loadLocalCards(String id) {
        // 从缓存中读取卡
        card = CardCache.getInstance(context).getCard(id);
        // 读取所有用户资料
        Users users = userManager.getUsers();
        card.setUserInfoMap(users.getUserInfoMap());
        adapter.clear();
        adapter.setCard(card);
        adapter.appendCards(card.getCardItemList());
        setEmptyVisible(adapter.getCount() == 0);
        return adapter.getCount() > 0;
    }

    protected String getUserId() {
        String deviceId = UserUtils.getUid(context);
        return deviceId;
    }

    /*** 初始化列表 ****/
    public void initListView(boolean showUserInfo) {
        initListViewWithHeader(showUserInfo, null);
    }

    public void initListViewWithHeader(boolean showUserInfo, View header) {
        // 设置是否支持下拉刷新，上拉加载更多
        listView.setPullEnabled(true, false);
        if (header != null) {
            listView.addHeaderView(header);
        }
        listView.setHeadRes(true, -1);
        // 获取用户数据
        userManager = UserInfoCache.getInstance(context);

        // 初始化Adapter
        adapter = new CardListAdapter(context);
        adapter.setUserInfoVisible(showUserInfo);
        // 将adapter设到listView上
        listView.setAdapter(adapter);
        // 加载所有卡
        loadCards();



        listView.setCallBack(new CheckFooterListView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Paging starts only once at least 10 items are shown, which matches the footer
                // threshold in onCardsLoaded. The next page is keyed by the timeline id of the
                // last card held.
                if (adapter.getCount() >= 10 && card != null) {
                    // 从最后一张卡开始加载下一页
                    List<CardItem> tempMainDataList = card.getCardItemList();
                    if (ValueParser.hasItems(tempMainDataList)) {
                        String timelineId = tempMainDataList.get(tempMainDataList.size() - 1).getTimeLineId();
                        loadPage(timelineId, true, false);
                    }
                }
            }
        });
        // 设置下拉刷新监听
        listView.setonRefreshListener(new PullToRefreshListView.RefreshListener() {

            @Override
            public void onScroll() {

            }

            @Override
            public void onReset() {

            }

            @Override
            public void onRelease() {

            }

            @Override
            public void onRefresh() {

                // Refresh restarts from "0", the same id as the initial load; isRefresh makes
                // onCardsLoaded replace card instead of appending to it.
                loadPage("0", false, true);
            }

            @Override
            public void onPullDown() {

            }
        });

    }

}
