/*
 * Gathers the app's network calls behind one shared instance. Most public methods build a request
 * object, choose a fetch policy, and hand both to one of four private runners, which call fetch or
 * fetchAsync on the request with the application context. When a request finishes, postResult
 * passes the request's entry on success, or null on failure, through one Handler to the caller's
 * DataCallback. It then passes the same entry to an optional ResultCallback, which also learns
 * whether the data came from cache. Some calls chain an app-info request before the real one, the
 * category and column fetches use saved update times to choose between cache and network, and
 * addPoint runs the point-award flow on stored rule strings and per-user read records.
 */
package cn.com.obrafen.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import app.model.UserInfo;
import cn.com.obrafen.TransActivity;
import cn.com.obrafen.model.AddPointOutEntry;
import cn.com.obrafen.model.AppValue;
import cn.com.obrafen.model.ArticleItem;
import cn.com.ralrinix.model.PointListOutEntry.PointListOutEntry2.RulesBean;
import cn.com.obrafen.model.ShangchengIndex;
import cn.com.obrafen.model.StockListEntry.StockEntry;
import cn.com.obrafen.model.SubscribeOrderList.SubscribeColumn;
import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.model.TagInfoList.TagInfo;
import cn.com.drararel.api.ApiConstants.FetchPolicy;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.obrafen.util.AppConfig;
import cn.com.obrafen.util.CatUpdateTimePrefs;
import callback.DataCallback;
import loader.Callback;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as a process-wide singleton: the constructor is private, so instances come only from
 * getInstance.
 */
public class ApiManager {

    /**
     * Created when the singleton is constructed, and the no-argument Android Handler binds to the
     * Looper of the thread doing that, so every result callback in this class runs on the thread
     * that first called getInstance. Building it on a thread without a Looper throws.
     */
    private Handler handler = new Handler();
    /**
     * Static so both the constructor and getInstance can set it. Each getInstance call replaces it
     * with the application context of the context it is given. All requests, stored-string reads
     * and the activity start in addPoint use this value.
     */
    private static Context appContext;
    private static ApiManager instance;
    /**
     * The rule keys that loadPointRules kept for the most recent event. The list is shared between
     * calls and rebuilt on each one, which is why addPoint copies the first key into a local
     * before its network call.
     */
    private ArrayList<String> pointRules;
    /**
     * addPoint returns before doing any work while this is true, which is its initial value; no
     * method in this class assigns it.
     */
    boolean pointsDisabled = true;// 是否不用积分

    private ApiManager(Context context) {
        appContext = context.getApplicationContext();

    }

    /**
     * Synchronized so two threads cannot both see a null instance and build two managers. Only the
     * application context is stored, so passing an Activity does not keep a reference to it in
     * this class.
     */
    public static synchronized ApiManager getInstance(Context context) {
        appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new ApiManager(context);
        }
        return instance;
    }

    /**
     * Runs a request through fetch with no ResultCallback. executeAsync below differs only in
     * calling fetchAsync on the request.
     */
    private void execute(ApiRequest req, Entry entry, FetchPolicy policy,
                         DataCallback callback) {
        executeWithCallback(req, entry, policy, callback, null);
    }

    // 请求成功时回传entry,失败时回传null
    private void executeWithCallback(ApiRequest req, Entry entry,
                                     FetchPolicy policy, DataCallback callback, ResultCallback rc) {
        // Final locals let the anonymous Callback capture the caller's values.
        final Entry result = entry;
        final DataCallback dataCallback = callback;
        final ResultCallback resultCallback = rc;
        // The request reports ok and isFromCache. When ok is true, the same entry object the
        // caller supplied is handed back; when ok is false, null is handed back, so callers must
        // test for null rather than for an empty entry.
        req.fetch(appContext, policy, new Callback() {
            @Override
            public void onFetched(boolean ok, boolean isFromCache) {
                postResult(ok ? result : null, dataCallback, isFromCache, resultCallback);
            }
        });
    }

    /**
     * Runs a request through fetchAsync with no ResultCallback; otherwise it is the same as
     * execute.
     */
    private void executeAsync(ApiRequest req, Entry entry, FetchPolicy policy,
                              DataCallback callback) {
        executeAsyncWithCallback(req, entry, policy, callback, null);
    }

    private void executeAsyncWithCallback(ApiRequest req, Entry entry,
                                          FetchPolicy policy, DataCallback callback, ResultCallback rc) {
        final Entry result = entry;
        final DataCallback dataCallback = callback;
        final ResultCallback resultCallback = rc;
        // Same completion handling as executeWithCallback: the caller's entry is passed on success
        // and null on failure, both through postResult.
        req.fetchAsync(appContext, policy, new Callback() {
            @Override
            public void onFetched(boolean ok, boolean isFromCache) {
                postResult(ok ? result : null, dataCallback, isFromCache, resultCallback);
            }
        });
    }

    /**
     * Copies the update time of the first TagInfo in an app-info result into AppValue.appInfo. A
     * null entry, any other Entry type and an empty list all leave it unchanged. For example, a
     * first item with updatetime "T2" while appInfo holds "T1" sets appInfo to "T2"; a matching
     * value writes nothing.
     */
    private void updateAppUpdatetime(Entry entry) {
        if (entry != null && entry instanceof TagInfoList) {
            TagInfoList tagList = (TagInfoList) entry;
            if (ValueParser.hasItems(tagList.getList())) {
                TagInfo info = tagList.getList().get(0);
                String updatetime = info.getAppProperty().getUpdatetime();
                if (!TextUtils.equals(AppValue.appInfo.getUpdatetime(), updatetime)) {
                    AppValue.appInfo.setUpdatetime(info.getAppProperty().getUpdatetime());
                }
            }
        }
    }

    /**
     * Posts one Runnable that calls callback.setData and then rc.onResult with the same entry, so
     * the DataCallback always sees the result first. The callback must not be null, because
     * setData is called unconditionally on the Handler thread. rc may be null, and isFromCache
     * reaches only rc.
     */
    private void postResult(final Entry entry,
                            final DataCallback callback, final boolean isFromCache,
                            final ResultCallback rc) {
        // Locks on the handler object around the post. The post only queues the Runnable and
        // returns, so the lock is held briefly and callbacks run later, outside it.
        synchronized (handler) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.setData(entry);
                    if (rc != null) {
                        rc.onResult(entry, isFromCache);
                    }
                }
            });
        }
    }

    /**
     * A second listener for fetches that need to know whether a result came from cache, which
     * DataCallback does not carry. The category and column fetches use it to save update times.
     */
    private interface ResultCallback {
        void onResult(Entry entry, boolean isFromCache);
    }


    /**
     * Uses the list entry the builder already holds as the result object, and tries the cache
     * before the network.
     */
    public void fetchHomeData(DataCallback callback) {
        ArticleListBuilder listBuilder = new ArticleListBuilder();
        TagArticleList list = listBuilder.getTagArticleList();
        executeAsync(listBuilder, list, FetchPolicy.USE_CACHE_FIRST, callback);
    }

    /**
     * 按事件添加积分
     */
    public void addPoint(final String act, final String articleId) {
        if (pointsDisabled) {
            return;
        }
        final UserInfo userInfo = UserUtils.getLoginUser(appContext);
        if (userInfo == null) {
            // 用户未登录
            return;
        }
        // The per-user record of articles that already earned read points, stored as
        // "_id1_id2...". The check looks for the whole "_id" entry in that string.
        final String key = userInfo.getUid() + "EVENT_ARTILCE_READ";
        String reads = UserUtils.readString(appContext, key);
        // Only read events are de-duplicated. Appending "_" lets the last id match as well: with
        // reads "_12_34", the checked string is "_12_34_", which contains "_34_", so article 34
        // stops here. "_3_" is absent, so article 3 goes on.
        if (TextUtils.equals(act, "EVENT_ARTILCE_READ")
                && (reads + "_").contains("_" + articleId + "_")) {
            return;
        }
        // Fills pointRules with this event's rule keys that still have quota and are inside their
        // time window. If none remain, no request is sent and nothing is shown.
        loadPointRules(act);
        if (!ValueParser.hasItems(pointRules)) {
            return;
        }
        // Only the first usable rule is sent, in the order the keys were stored for the event.
        final String ruleKey = pointRules.get(0);
        // Sends the rule key as the action, 0 as the point value and the article id as the cataId
        // argument, with HTTP tried before cache.
        addPointEvent(FetchPolicy.USE_HTTP_FIRST, userInfo.getUid(),
                userInfo.getToken(), ruleKey, 0, articleId,
                new DataCallback() {
                    // Runs on the Handler thread once the request ends. Every failure path returns
                    // before the stored counters change. Only an empty point list returns without
                    // a toast.
                    @Override
                    public void setData(Entry entry) {
                        if (entry == null || !(entry instanceof AddPointOutEntry)) {
                            AppUtils.showToast(appContext, "數據返回為空");
                            return;
                        }
                        AddPointOutEntry datas = (AddPointOutEntry) entry;
                        if (datas.getData() == null) {
                            AppUtils.showToast(appContext, "數據返回為空");
                            return;
                        }
                        // A non-zero error number is treated as a refusal, and the server's
                        // description is shown to the user as it was sent.
                        if (datas.getData().getError().getNo() != 0) {
                            AppUtils.showToast(appContext, datas.getData().getError().getDesc());
                            return;
                        }
                        if (!ValueParser.hasItems(datas.getData().getPointdata())) {
                            return;
                        }
                        try {
                            // Uses the rule key that was sent, so a later addPoint call that
                            // reloads the list does not change which key is counted here.
                            String ruleString = UserUtils.readString(appContext, ruleKey);
                            // The stored rule text must be a JSON object. If it is not, the
                            // JSONException is caught below, and the count, the read record and
                            // the activity start are all skipped.
                            JSONObject object = new JSONObject(ruleString);
                            // optInt reads a missing num as 0, so {"num":2} becomes {"num":3} and
                            // a rule with no num becomes {"num":1}. loadPointRules later compares
                            // this count with maxnum.
                            object.put("num", object.optInt("num") + 1);
                            UserUtils.saveString(appContext,
                                    ruleKey, object.toString());
                            if (TextUtils.equals("EVENT_ARTILCE_READ", act)) {
                                // Records the article so the check above skips it next
                                // time. For example, "_12" becomes "_12_34".
                                UserUtils.saveString(appContext, key, UserUtils.readString(appContext, key) + "_" + articleId);
                            }
                            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                            // from the application context rather than from an Activity. The extra
                            // is the first point entry's number with a plus sign, for example
                            // "+5".
                            Intent transIntent = new Intent(appContext, TransActivity.class);
                            transIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            transIntent.putExtra("point_num", "+"
                                    + datas.getData().getPointdata().get(0).getPointnum());
                            appContext.startActivity(transIntent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uses the request's own result object and always goes to the network.
     */
    public void fetchSpecialData(String topId, DataCallback callback) {
        ArticleListRequest articleListRequest = new ArticleListRequest(appContext, topId);
        executeAsync(articleListRequest, articleListRequest.getResult(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchColumnDetail(String topId, String deviceId, String type, DataCallback callback) {
        ColumnDetailRequest request = new ColumnDetailRequest(topId, deviceId, type);
        execute(request, request.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchFollowArticles(String uid, String token, int page, DataCallback callback) {

        FollowArticlesApi request = new FollowArticlesApi(appContext, uid, token, page, 6);
        execute(request, request.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchFollowList(String uid, String token, DataCallback callback) {
        FollowListApi request = new FollowListApi(appContext, uid, token, 6);
        execute(request, request.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    /**
     * Runs two requests in sequence: app info over HTTP, then the green list. The second request
     * is built inside the first callback, so it starts only after the app-info result has been
     * posted, and it starts even when that result is null. The result and policy arguments are not
     * read; the green list always uses HTTP only.
     */
    public void fetchGreenList(final String uid,
                                  final String token,
                                  TagArticleList result, FetchPolicy policy,
                                  final DataCallback callback) {
        fetchAppInfo(FetchPolicy.USE_HTTP_ONLY, new DataCallback() {
            @Override
            public void setData(Entry data) {
                // Updates AppValue.appInfo before the second request is built; a null or non-list
                // result leaves it as it was.
                ApiManager.this.updateAppUpdatetime(data);
                GreenListApi request = new GreenListApi(appContext, uid, token);
                ApiManager.this.executeAsync(request, request.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
            }
        });
    }

    /**
     * The stock snapshot and the two hot-stock lists go through fetch and always use the network.
     */
    public void fetchStockSnapshot(DataCallback callback) {
        StockSnapshotRequest stockSnapshotRequest = new StockSnapshotRequest(appContext);
        execute(stockSnapshotRequest, stockSnapshotRequest.getResult(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchHkHotStocks(DataCallback callback) {
        StockSortHkRequest stockHotRequest = new StockSortHkRequest(appContext);
        execute(stockHotRequest, stockHotRequest.getResult(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchUsHotStocks(DataCallback callback) {
        StockSortUsRequest stockTopRequest = new StockSortUsRequest(appContext);
        execute(stockTopRequest, stockTopRequest.getResult(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchCategoryList(DataCallback callback) {
        CategoryListRequest categoryListRequest = new CategoryListRequest(appContext);
        executeAsync(categoryListRequest, categoryListRequest.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchColumnArticlesByColumn(String cacheKey, String columnId, String locale, String cid, FetchPolicy fetchPolicy, DataCallback callback) {
        TagArticleRequest2 columnArticleRequest = new ColumnArticleRequest(cacheKey, columnId, locale, cid);
        executeAsync(columnArticleRequest, columnArticleRequest.getEntry(), fetchPolicy, callback);
    }

    public void fetchTagTree(String rootId, DataCallback callback) {
        TreeCategoryRequest request = new TreeCategoryRequest(rootId);
        executeAsync(request, request.getEntry(), FetchPolicy.USE_HTTP_FIRST, callback);
    }

    public void fetchIssueList(String catId, DataCallback callback) {
        IssueListRequest issuesListRequest = new IssueListRequest(catId);
        executeAsync(issuesListRequest, issuesListRequest.getEntry(), FetchPolicy.USE_HTTP_FIRST, callback);
    }

    public void fetchSearchResult(String key, FetchPolicy fetchPolicy, DataCallback callback) {
        SearchRequest searchRequest = new SearchRequest(appContext, key);
        executeAsync(searchRequest, searchRequest.getEntry(), fetchPolicy, callback);
    }

    /**
     * A null or empty list is answered at once with a null entry posted through the Handler and no
     * request, so the caller still gets exactly one setData call.
     */
    public void submitArticleItems(final String url, final int aid, final List<ArticleItem> items, final DataCallback callback) {
        if (items == null || items.size() == 0) {
            postResult(null, callback, false, null);
            return;
        }

        FavoriteUploadApi request = new FavoriteUploadApi(url, aid, items);
        execute(request, request.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchStockNews(final int page, final String type, final DataCallback callback) {
        // Same chain as fetchGreenList: refresh the app update time, then send the real request
        // whatever the first result was.
        fetchAppInfo(FetchPolicy.USE_HTTP_ONLY, new DataCallback() {
            @Override
            public void setData(Entry data) {
                ApiManager.this.updateAppUpdatetime(data);
                StockNewsRequest stockNewsRequest = new StockNewsRequest(appContext, type, page);
                ApiManager.this.executeAsync(stockNewsRequest, stockNewsRequest.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
            }
        });
    }

    public void fetchMarketBasicInfo(DataCallback callback) {
        MarketBasicInfoRequest request = new MarketBasicInfoRequest(appContext);
        executeAsync(request, request.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);

    }

    public void fetchLatestStockNews(DataCallback callback, int page, int count) {

        LatestStockNewsRequest request = new LatestStockNewsRequest(appContext, page, count);
        executeAsync(request, request.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchMarketTabs(DataCallback callback) {
        MarketTabRequest request = new MarketTabRequest(appContext);
        executeAsync(request, request.getTabColumns(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchMarketSort(DataCallback callback) {
        MarketSortRequest marketSortRequest = new MarketSortRequest(appContext);
        executeAsync(marketSortRequest, marketSortRequest.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    /**
     * The ResultCallback here does nothing, so the caller sees the same result as with
     * executeAsync. The same holds for the empty callbacks in fetchChannelArticles,
     * fetchPersonalizedArticles, fetchTagArticleList and fetchIndexTagArticles.
     */
    public void fetchTagArticles(final TagInfo tagInfo, String topic, String which,
                                 TagArticleList list, FetchPolicy policy, DataCallback callback) {
        TagArticleRequest2 tagArticleUrlApi = new TagArticleApi(appContext,
                tagInfo, topic, which, list);
        executeAsyncWithCallback(tagArticleUrlApi, tagArticleUrlApi.getEntry(),
                policy, callback, new ResultCallback() {
                    @Override
                    public void onResult(Entry entry,
                                           boolean isFromCache) {
                    }
                });
    }

    /**
     * Uses the context passed in rather than the stored application context, and tries HTTP before
     * cache.
     */
    public void fetchBook(final Context context, String url,
                                 String fileName, String path, String folder,
                                 DataCallback callback) {
        BookRequest request = new BookRequest(context, url, fileName, path,
                folder);
        execute(request, request.getEntry(), FetchPolicy.USE_HTTP_FIRST, callback);
    }

    public void fetchChannelArticles(String channelId,
                                 String topicId, TagArticleList list, FetchPolicy policy, DataCallback callback) {
        ChannelArticleRequest request = new ChannelArticleRequest(appContext,
                channelId, topicId);
        // Unlike the other list fetches near it, this one calls fetch rather than fetchAsync, with
        // the caller's policy.
        executeWithCallback(request, request.getEntry(), policy, callback,
                new ResultCallback() {
                    @Override
                    public void onResult(Entry entry,
                                           boolean isFromCache) {

                    }
                });
    }

    public void fetchNotice(String noticeId, String date,
                                 DataCallback callback) {
        NoticeRequest request = new NoticeRequest(appContext, noticeId, date);
        execute(request, request.getNotice(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchMoneyPay(String moneyFile, String payfile,
                                 DataCallback callback) {
        MoneyPayRequest moneyPayRequest = new MoneyPayRequest(appContext,
                moneyFile, payfile);
        execute(moneyPayRequest, moneyPayRequest.getPayEntry(), FetchPolicy.USE_HTTP_FIRST, callback);
    }

    public void fetchOtherAdv(FetchPolicy policy, String filename,
                                 String keys, DataCallback callback) {
        OtherAdvApi request = new OtherAdvApi(filename, keys, appContext);
        execute(request, request.getResult(), policy, callback);
    }

    /**
     * Passes a new TagInfo whose only field set here is the personalized-recommend flag, with an
     * empty topic and which. The caller's list and policy go to the request and to
     * executeAsyncWithCallback.
     */
    public void fetchPersonalizedArticles(Context context, TagArticleList list, FetchPolicy policy,
                                 DataCallback callback) {
        TagInfo tagInfo = new TagInfo();
        tagInfo.setPersonalizedRecommend(true);
        TagArticleRequest2 request = new TagArticleRequest2(context, tagInfo,
                "", "", list);
        executeAsyncWithCallback(request, request.getEntry(), policy, callback,
                new ResultCallback() {
                    @Override
                    public void onResult(Entry entry,
                                           boolean isFromCache) {

                    }
                });
    }

    public void fetchArticlesByTag(String tag, long starttime,
                                 long endtime, String selector, String column, String orderType, DataCallback callback) {
        ArticleTagApi request = new ArticleTagApi(tag, starttime, endtime, selector, column, orderType);
        executeAsync(request, request.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchAppSettings(final Context context,
                                 DataCallback callback) {
        AppSettingsRequest request = new AppSettingsRequest(context);
        execute(request, request.getEntry(), FetchPolicy.USE_HTTP_FIRST, callback);
    }

    public void fetchUrl(String url, DataCallback callback) {
        UrlRequest request = new UrlRequest(url);
        executeAsync(request, request.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchLive(Context context, String id, DataCallback callback) {
        LiveRequest lr = new LiveRequest(context, id);
        execute(lr, lr.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchAttentions(String topic, DataCallback callback) {
        AttentionsRequest attentionsRequest = new AttentionsRequest(appContext, topic);
        executeAsync(attentionsRequest, attentionsRequest.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchStockIndex(DataCallback callback) {
        StockIndexApi request = new StockIndexApi(appContext);
        executeAsync(request, request.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchStockSort(StockEntry obj, String kaipan, String maichu, String zhangdie, DataCallback callback) {
        StockSortApi request = new StockSortApi(appContext, obj, kaipan, maichu, zhangdie);
        execute(request, request.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchStockWizard(String id, StockEntry stockEntry, DataCallback callback) {
        StockWizardRequest request = new StockWizardRequest(appContext, stockEntry, id);
        execute(request, request.getResult(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchTagInfo(String tag, DataCallback callback) {
        TagInfoRequest tagInfoRequest = new TagInfoRequest(tag);
        executeAsync(tagInfoRequest, tagInfoRequest.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchMarketList(DataCallback callback) {
        MarketListApi marketListApi = new MarketListApi(appContext);
        execute(marketListApi, marketListApi.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchParams(String first, String second, FetchPolicy policy, DataCallback callback) {
        ParamsRequest request = new ParamsRequest(first, second);
        executeAsync(request, request.getEntry(), policy, callback);
    }


    /**
     * Rebuilds pointRules for one event from stored strings. The event key holds a JSON array of
     * rule keys, and each rule key holds a JSON rule. For EVENT_CONSUME_GOODS every listed key is
     * kept without checks. For other events a key is kept only when its rule is under its cap and
     * the current time lies strictly between its start and end. For example, num 2, maxnum 3,
     * start 100, end 200 at time 150 is kept, while num 3, or time 200, drops it.
     */
    private void loadPointRules(String act) {
        // The list is reused when it has items and replaced when it is null or empty. Either way
        // it is cleared next, so no rule from an earlier event survives.
        if (!ValueParser.hasItems(pointRules)) {
            pointRules = new ArrayList<>();
        }
        pointRules.clear();
        Gson gson = new Gson();
        // Parsed as a raw ArrayList, so Gson chooses the element types. The elements are later
        // passed to readString as Strings, so the stored array has to hold strings.
        ArrayList<String> ruleKeys =
                gson.fromJson(UserUtils.readString(appContext, act),
                        ArrayList.class);
        // With nothing parsed, pointRules stays empty, which addPoint reads as no applicable rule.
        if (!ValueParser.hasItems(ruleKeys)) {
            return;
        }
        if (TextUtils.equals(act, "EVENT_CONSUME_GOODS")) {
            // 消耗积分
            pointRules.addAll(ruleKeys);
        } else {
            for (int i = 0; i < ruleKeys.size(); i++) {
                String temp = UserUtils.readString(appContext, ruleKeys.get(i));
                // A key listed for the event but with no stored rule is skipped, not treated as an
                // error.
                if (TextUtils.isEmpty(temp)) {
                    continue;
                }
                RulesBean parentRule = gson.fromJson(temp, RulesBean.class);
                // Current time in whole seconds. It is compared with the rule's start and end
                // times exactly as they are stored, and both bounds are exclusive.
                long currentLong = System.currentTimeMillis() / 1000;
                if (parentRule.getNum() < parentRule
                        .getMaxnum()
                        && currentLong > parentRule
                        .getStarttime()
                        && currentLong < parentRule
                        .getEndtime()) {
                    pointRules.add(ruleKeys.get(i));
                }
            }
        }

    }

    public void follow(String userid, String token, String od,
                                 int code, DataCallback callback) {
        FollowApi request = new FollowApi(appContext, userid, token, od, code,
                6);
        execute(request, request.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchAdv(FetchPolicy fetchPolicy, DataCallback callback) {
        AdvApi advApi = new AdvApi(appContext);
        // The request is told to read from the network for every policy except USE_CACHE_ONLY. The
        // same policy is also passed on to executeAsync.
        advApi.setFromNet(!(fetchPolicy == FetchPolicy.USE_CACHE_ONLY));
        executeAsync(advApi, advApi.getAdvList(), fetchPolicy, callback);
    }

    public void fetchTypedData(String catId, String filename, String type, String extraParam,
                               TypedApiRequest.RequestType requestType, FetchPolicy fetchPolicy, DataCallback callback) {
        TypedApiRequest request = new TypedApiRequest(catId, filename, type, extraParam, requestType);
        executeAsync(request, request.getEntry(), fetchPolicy, callback);
    }

    /**
     * App info is a TypedApiRequest of type APP_INFO with "1" as its type argument and the other
     * strings empty. The chained fetches use its result only for updateAppUpdatetime.
     */
    public void fetchAppInfo(FetchPolicy fetchPolicy, DataCallback callback) {
        fetchTypedData("", "", "1", "", TypedApiRequest.RequestType.APP_INFO, fetchPolicy, callback);
    }

    /**
     * Sends the event as given with the caller's policy. addPoint calls it with USE_HTTP_FIRST
     * after its own checks.
     */
    public void addPointEvent(FetchPolicy fetchPolicy, String userId, String token, String action, int point, String cataId, DataCallback callback) {
        PointEventApi request = new PointEventApi(appContext, userId, token, action, point, cataId);
        execute(request, request.getEntry(), fetchPolicy, callback);
    }

    public void fetchRecommendTags(DataCallback callback) {
        RecommendTagRequest request = new RecommendTagRequest(appContext);
        execute(request, request.getRecommendEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchSubscribeOrders(int source, DataCallback callback) {
        SubscribeOrdersRequest subscribeOrdersRequest = new SubscribeOrdersRequest(source, false);
        executeAsync(subscribeOrdersRequest, subscribeOrdersRequest.getEntry(), FetchPolicy.USE_HTTP_FIRST, callback);
    }

    public void fetchSubscribeOrdersAll(int source, DataCallback callback) {
        SubscribeOrdersRequest subscribeOrdersRequest = new SubscribeOrdersRequest(source, true);
        executeAsync(subscribeOrdersRequest, subscribeOrdersRequest.getEntry(), FetchPolicy.USE_HTTP_FIRST, callback);
    }

    /** The book store's kinds ("epubindex") or one kind's books ("KIND/epubarticleList"): BookDetailRequest. */
    public void fetchBookDetail(String path, String offset, String count, Context context, DataCallback callback) {
        BookDetailRequest request = new BookDetailRequest(path, offset, count);
        executeAsync(request, request.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    /**
     * Child categories try the cache first, while fetchCategoryTree below tries HTTP first for the
     * same kind of typed request.
     */
    public void fetchChildCategories(String catId, DataCallback callback) {
        TypedApiRequest request = new TypedApiRequest(catId, "", "", "", TypedApiRequest.RequestType.CHILD_CAT);
        executeAsync(request, request.getEntry(), FetchPolicy.USE_CACHE_FIRST, callback);
    }

    public void fetchCategoryTree(String catId, DataCallback callback) {
        TypedApiRequest request = new TypedApiRequest(catId, "", "", "", TypedApiRequest.RequestType.TREE_CAT_NEW);
        executeAsync(request, request.getEntry(), FetchPolicy.USE_HTTP_FIRST, callback);
    }

    public void fetchTagArticlesWithAppInfo(final String url, final String folder,
                                 TagArticleList result, FetchPolicy policy, DataCallback callback) {
        // Same chain as fetchGreenList: the app info result only updates the time, then the
        // article request always follows.
        fetchAppInfo(FetchPolicy.USE_HTTP_ONLY, new DataCallback() {
            @Override
            public void setData(Entry data) {
                ApiManager.this.updateAppUpdatetime(data);
                TagArticleRequest request = new TagArticleRequest(appContext,
                        url, folder);
                ApiManager.this.executeAsync(request, request.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
            }
        });
    }

    /**
     * Same app-info chain as fetchGreenList, but here the second request tries HTTP before cache
     * and receives the caller's result list.
     */
    public void fetchTagArticleUrlWithAppInfo(final TagInfo info, final String topic,
                                 final String which, final TagArticleList result, DataCallback callback) {
        fetchAppInfo(FetchPolicy.USE_HTTP_ONLY, new DataCallback() {
            @Override
            public void setData(Entry data) {
                ApiManager.this.updateAppUpdatetime(data);
                TagArticleRequest2 request = new TagArticleUrlRequest(
                        appContext, info, topic, which, result
                );
                ApiManager.this.executeAsync(request, request.getEntry(), FetchPolicy.USE_HTTP_FIRST, callback);
            }
        });
    }

    /**
     * A TAG_INFO typed request for the named file, with the caller's policy; fetchTagInfoList
     * forwards here.
     */
    public void fetchTagInfoFile(String filename, FetchPolicy policy,
                                 DataCallback callback) {
        TypedApiRequest request = new TypedApiRequest("", filename, "", "",
                TypedApiRequest.RequestType.TAG_INFO);
        executeAsync(request, request.getEntry(), policy, callback);
    }

    public void fetchDown(DataCallback callback) {
        DownRequest request = new DownRequest(appContext);
        executeAsync(request, request.getDown(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchSearchByKeyword(String keyword, DataCallback callback) {
        BookApi request = new BookApi(keyword);
        executeAsync(request, request.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchTagArticleList(final TagInfo info,
                                  String topic, String which, TagArticleList list,
                                  FetchPolicy policy, DataCallback callback) {
        TagArticleRequest2 request = new TagArticleListRequest2(appContext,
                info, topic, which, list);
        executeAsyncWithCallback(request, request.getEntry(), policy, callback,
                new ResultCallback() {
                    @Override
                    public void onResult(Entry entry,
                                           boolean isFromCache) {
                    }
                });
    }

    public void fetchIndexTagArticles(final TagInfo info,
                                  String topic, String which, TagArticleList list,
                                  FetchPolicy policy, DataCallback callback) {
        TagArticleRequest2 request = new IndexTagArticleRequest(appContext,
                info, topic, which, list);
        executeAsyncWithCallback(request, request.getEntry(), policy, callback,
                new ResultCallback() {
                    @Override
                    public void onResult(Entry entry,
                                           boolean isFromCache) {
                    }
                });
    }

    /**
     * When the result is non-null and came from cache, stores the tag's app update time as both
     * the index time and the article time for that tag name. Network results and failures write
     * nothing. fetchCatIndex reads the index time back to choose its policy.
     */
    public void fetchCatIndexWithPolicy(final Context context,
                                  final TagInfo info, String topic, String which,
                                  TagArticleList list, FetchPolicy policy, DataCallback callback) {
        TagArticleRequest2 request = new TagArticleRequest2(context, info,
                topic, which, list);
        executeAsyncWithCallback(request, request.getEntry(), policy, callback,
                new ResultCallback() {
                    @Override
                    public void onResult(Entry entry,
                                           boolean isFromCache) {
                        if (entry != null && isFromCache) {
                            // 设置缓存目录的数据更新时间
                            CatUpdateTimePrefs.setCatIndexUpdateTime(appContext,
                                    info.getTagName(), info.getAppProperty().getUpdatetime());
                            // 设置缓存目录文章的数据更新时间
                            CatUpdateTimePrefs.setCatArticleUpdateTime(appContext,
                                    info.getTagName(), info.getAppProperty().getUpdatetime());
                        }
                    }
                });

    }

    /**
     * Chooses the policy, then delegates. HTTP first is the default. Only in AppConfig.mode 0, and
     * only when which is not "5" and the tag's app update time equals the saved index time, is the
     * cache tried first. For example, a saved "T1" with tag time "T1" and which "1" gives
     * USE_CACHE_FIRST, while which "5" or a tag time "T2" keeps USE_HTTP_FIRST.
     */
    public void fetchCatIndex(final Context context,
                                  final TagInfo info, String topic, String which,
                                  TagArticleList list, DataCallback callback) {
        FetchPolicy policy = FetchPolicy.USE_HTTP_FIRST;
        if (AppConfig.mode == 0) {
            boolean data = (!TextUtils.equals(which,
                    "5") && TextUtils.equals(
                    info.getAppProperty().getUpdatetime(),
                    CatUpdateTimePrefs.getCatIndexUpdateTime(appContext, info.getTagName())));
            if (data)
                policy = FetchPolicy.USE_CACHE_FIRST;
        }
        fetchCatIndexWithPolicy(context, info, topic, which, list, policy, callback);
    }

    /**
     * On a non-null cached result, saves the tag's coloumnupdatetime under the same index key that
     * fetchCatIndexWithPolicy writes, so the category and column flows share one saved time per
     * tag name.
     */
    public void fetchColumnArticlesWithPolicy(final TagInfo info,
                                  String topic, String which, TagArticleList list,
                                  FetchPolicy policy, DataCallback callback) {
        TagArticleRequest2 request = new TagArticleUrlRequest(appContext,
                info, topic, which, list);
        executeAsyncWithCallback(request, request.getEntry(), policy, callback,
                new ResultCallback() {
                    @Override
                    public void onResult(Entry entry,
                                           boolean isFromCache) {
                        if (entry != null && isFromCache) {
                            CatUpdateTimePrefs.setCatIndexUpdateTime(
                                    appContext, info.getTagName(),
                                    info.getColoumnupdatetime());
                        }
                    }
                });
    }

    /**
     * Same policy rule as fetchCatIndex, but it compares coloumnupdatetime rather than the app
     * update time against the saved index time.
     */
    public void fetchColumnArticles(final TagInfo info,
                                  String topic, String which, TagArticleList list,
                                  DataCallback callback) {
        FetchPolicy policy = FetchPolicy.USE_HTTP_FIRST;
        if (AppConfig.mode == 0) {
            boolean data = (!TextUtils.equals(which,
                    "5") && TextUtils.equals(
                    info.getColoumnupdatetime(),
                    CatUpdateTimePrefs.getCatIndexUpdateTime(appContext, info.getTagName())));
            if (data)
                policy = FetchPolicy.USE_CACHE_FIRST;
        }
        fetchColumnArticlesWithPolicy(info, topic, which, list, policy, callback);
    }

    public void fetchNearby(double longit, double lati,
                                  DataCallback callback) {
        NearbyRequest nearbyRequest = new NearbyRequest(longit, lati);
        executeAsync(nearbyRequest, nearbyRequest.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchVipGoods(String userId, DataCallback callback) {
        VipGoodRequest vipGoodRequest = new VipGoodRequest(appContext, userId);
        executeAsync(vipGoodRequest, vipGoodRequest.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchCommentDetail(final Context context,
                                  String userId, String token, DataCallback callback) {
        CommentDetailRequest request = new CommentDetailRequest(context, userId,
                token);
        execute(request, request.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void subscribeColumns(String userId, String token, List<SubscribeColumn> list,
                                  DataCallback callback) {
        SubscribeColumnsRequest subscribeColumnsRequest = new SubscribeColumnsRequest(userId, token, list);
        execute(subscribeColumnsRequest, subscribeColumnsRequest.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void subscribeColumn(String userId, String token, SubscribeColumn tag, DataCallback callback) {
        SubscribeApi tagListSubscribe = new SubscribeApi(userId, token, tag);
        execute(tagListSubscribe, tagListSubscribe.getResult(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    public void fetchFileUrl(String fileUrl, DataCallback callback) {
        UrlApi urlApi = new UrlApi(fileUrl);
        executeAsync(urlApi, urlApi.getEntry(), FetchPolicy.USE_HTTP_FIRST, callback);
    }


    // ---- the names and arities the app's screens call

    public void setFollow(String userid, String token, String followid, int status, DataCallback callback) {
        follow(userid, token, followid, status, callback);
    }

    public void submitSubscribeColumns(String userId, String token, List<SubscribeColumn> list, DataCallback callback) {
        subscribeColumns(userId, token, list, callback);
    }

    public void fetchStockAttentions(String code, DataCallback callback) {
        fetchAttentions(code, callback);
    }

    public void searchStock(String key, StockEntry stockEntry, DataCallback callback) {
        fetchStockWizard(key, stockEntry, callback);
    }

    /** The user's stock list page, sorted by field: StockSortApi. */
    public void fetchStockList(StockEntry entry, String sortField, String sortType, String start, DataCallback callback) {
        fetchStockSort(entry, sortField, sortType, start, callback);
    }

    public void fetchLatestStockNews(DataCallback callback) {
        // the first page of three
        fetchLatestStockNews(callback, 1, 3);
    }

    public void getAdvList(FetchPolicy policy, DataCallback callback) {
        fetchAdv(policy, callback);
    }

    /**
     * Goes through the five-argument fetchColumnArticles, so the policy is chosen from saved
     * update times. The six-argument overload below takes the caller's policy and skips that
     * choice.
     */
    public void loadColumnArticles(TagInfo info, String offset, String count, TagArticleList list,
                                   DataCallback callback) {
        fetchColumnArticles(info, offset, count, list, callback);
    }

    public void fetchColumnArticles(TagInfo info, String offset, String count, TagArticleList list, FetchPolicy policy,
                                    DataCallback callback) {
        fetchColumnArticlesWithPolicy(info, offset, count, list, policy, callback);
    }

    public void submitTagInfo(TagInfo info, String offset, String count, TagArticleList list, DataCallback callback) {
        fetchColumnArticles(info, offset, count, list, callback);
    }

    /**
     * Goes through fetchCatIndex, so the policy comes from saved update times.
     * fetchTagArticlesCached below passes the caller's policy straight to fetchCatIndexWithPolicy.
     */
    public void loadTagArticles(Context context, TagInfo info, String offset, String count, TagArticleList list,
                                DataCallback callback) {
        fetchCatIndex(context, info, offset, count, list, callback);
    }

    public void fetchTagArticlesCached(Context context, TagInfo info, String offset, String count,
                                       TagArticleList list, FetchPolicy policy, DataCallback callback) {
        fetchCatIndexWithPolicy(context, info, offset, count, list, policy, callback);
    }

    public void fetchTagArticlesPaged(TagInfo info, String offset, String count, TagArticleList list,
                                      FetchPolicy policy, DataCallback callback) {
        fetchTagArticles(info, offset, count, list, policy, callback);
    }

    public void fetchTagArticlesExtra(TagInfo info, String offset, String count, TagArticleList list,
                                      FetchPolicy policy, DataCallback callback) {
        fetchTagArticles(info, offset, count, list, policy, callback);
    }

    /** An issue's articles by time: ArticleTagApi. */
    public void fetchTagArticles(String tag, long starttime, long endtime, String offset, String column,
                                 String orderType, DataCallback callback) {
        fetchArticlesByTag(tag, starttime, endtime, offset, column, orderType, callback);
    }

    /** The articles recommended from the user's tags. */
    public void fetchTagArticleList(Context context, TagArticleList list, FetchPolicy policy, DataCallback callback) {
        fetchPersonalizedArticles(context, list, policy, callback);
    }

    /** The articles of several tags (comma-separated ids): one item per tag, its articles as sub-articles. */
    public void getTagArticles(String tagIds, DataCallback callback) {
        TagGroupsRequest request = new TagGroupsRequest(tagIds);
        executeAsync(request, request.getEntry(), FetchPolicy.USE_HTTP_FIRST, callback);
    }

    public void fetchPurchasedArticles(String offset, String count, TagArticleList list, FetchPolicy policy,
                                       DataCallback callback) {
        fetchChannelArticles(offset, count, list, policy, callback);
    }

    public void fetchTagInfoList(String tagName, FetchPolicy policy, DataCallback callback) {
        fetchTagInfoFile(tagName, policy, callback);
    }

    /**
     * Follows every rule of addPoint, including the early return while points are disabled.
     */
    public void addPointForRead(String act, String articleId) {
        addPoint(act, articleId);
    }

    /**
     * Unlike the two-argument addPoint, this one skips the login, rule and read-record checks and
     * sends the event exactly as given.
     */
    public void addPoint(FetchPolicy policy, String userId, String token, String action, int point, String cataId,
                         DataCallback callback) {
        addPointEvent(policy, userId, token, action, point, cataId, callback);
    }

    /** The user's column subscriptions: SubscribeOrderRequest (kept in its database too). */
    public void fetchSubscribeOrderList(String uid, String token, FetchPolicy policy, DataCallback callback) {
        // The request is built from uid and an empty string; token is not passed on. The caller's
        // policy goes to fetch.
        SubscribeOrderRequest request = new SubscribeOrderRequest(uid, "");
        execute(request, request.getOrderList(), policy, callback);
    }

    public void getSubscribeOrderList(String uid, String token, FetchPolicy policy, DataCallback callback) {
        fetchSubscribeOrderList(uid, token, policy, callback);
    }

    public void fetchChannelList(String uid, String token, FetchPolicy policy, DataCallback callback) {
        fetchSubscribeOrderList(uid, token, policy, callback);
    }

    /** The user's own books, count from offset: BookRequest. */
    public void fetchBookList(Context context, String offset, String count, String uid, String token,
                              DataCallback callback) {
        // fetchMyBooks and getUserBooks below forward the same five values to fetchBook in the
        // same order; fetchBook always tries HTTP first.
        fetchBook(context, offset, count, uid, token, callback);
    }

    public void fetchMyBooks(Context context, String offset, String count, String uid, String token,
                             DataCallback callback) {
        fetchBook(context, offset, count, uid, token, callback);
    }

    public void getUserBooks(Context context, String offset, String count, String uid, String token,
                             DataCallback callback) {
        fetchBook(context, offset, count, uid, token, callback);
    }

    /** Pays an article with coins: MoneyPayRequest. */
    public void payArticle(String pid, String articleId, DataCallback callback) {
        // fetchArticlePurchase below forwards the same two values to fetchMoneyPay, which tries
        // HTTP before cache.
        fetchMoneyPay(pid, articleId, callback);
    }

    public void fetchArticlePurchase(String pid, String articleId, DataCallback callback) {
        fetchMoneyPay(pid, articleId, callback);
    }

    /** The favourites the server holds for the user. */
    public void fetchFavoriteList(String uid, DataCallback callback) {
        FavoriteListApi request = new FavoriteListApi(uid);
        executeAsync(request, request.getEntry(), FetchPolicy.USE_HTTP_ONLY, callback);
    }

    /** The whole shop index (ShangchengIndex). */
    public void getShangchengIndex(Context context, DataCallback callback) {
        // A null id asks for the whole index, and fetchShangchengIndex passes an id for one
        // section. Both try HTTP first.
        ShangchengIndexRequest request = new ShangchengIndexRequest(context, null);
        executeAsync(request, request.getEntry(), FetchPolicy.USE_HTTP_FIRST, callback);
    }

    /** One section of the shop index by id (ShangchengIndex.ShangchengIndexItem). */
    public void fetchShangchengIndex(Context context, String id, DataCallback callback) {
        ShangchengIndexRequest request = new ShangchengIndexRequest(context, id);
        executeAsync(request, request.getEntry(), FetchPolicy.USE_HTTP_FIRST, callback);
    }

    public void requestShangchengIndex(Context context, String id, DataCallback callback) {
        fetchShangchengIndex(context, id, callback);
    }

    public void fetchAppData(Context context, String id, DataCallback callback) {
        fetchShangchengIndex(context, id, callback);
    }

}
