/*
 * Calls each group of ApiManager requests (articles, columns, adverts, stocks, books, follows,
 * points and payments) through StandInTest's call helper. The helper hands the test a callback and
 * returns the object that reached it. Account calls first log in a user through logIn. The
 * expected ids, titles and counts depend on the data the server serves.
 */
package cn.com.obrafen.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.model.UserInfo;
import cn.com.drararel.api.ApiConstants.FetchPolicy;
import cn.com.drararel.unit.UserUtils;
import cn.com.obrafen.model.AddPointOutEntry;
import cn.com.obrafen.model.AdvList;
import cn.com.obrafen.model.BookEntry;
import cn.com.obrafen.model.FollowEntry;
import cn.com.obrafen.model.FollowListEntry;
import cn.com.obrafen.model.OMonenyPayEntry;
import cn.com.obrafen.model.StockListEntry;
import cn.com.obrafen.model.SubscribeOrderList;
import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.model.TagInfoList;

import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInTest;
import server.Store;

/** Each group of ApiManager calls, through the app's request classes, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest extends StandInTest {
    private final ApiManager api = ApiManager.getInstance(context);

    /** A user the account stand-in knows, logged in on the app. */
    private UserInfo logIn(String uid, int coins) {
        JsonObject u = logIn(uid);
        // Points start at 0, and freetotal holds the coins that the payment test spends.
        u.addProperty("points", 0);
        u.addProperty("freetotal", coins);
        // The user is read back from UserUtils, so its uid and token are the ones the app stored
        // at login.
        return UserUtils.getLoginUser(context);
    }

    @Test
    public void articlesComeByTagPagedAndNewestFirst() throws Exception {
        TagArticleList home = (TagArticleList) call(cb -> api.fetchHomeData(cb));
        assertEquals(12, home.getArticleList().size());
        assertEquals(101, home.getArticleList().get(0).getArticleId());

        TagInfoList.TagInfo economy = new TagInfoList.TagInfo();
        economy.setTagName("economy");
        // With "1" and "1" as the paging arguments, exactly one economy article comes back (102),
        // and the end offset is "2".
        TagArticleList page2 = (TagArticleList) call(cb -> api.submitTagInfo(economy, "1", "1", null, cb));
        assertEquals(1, page2.getArticleList().size());
        assertEquals(102, page2.getArticleList().get(0).getArticleId());
        assertEquals("2", page2.getEndOffset());
    }

    @Test
    public void columnsComeAsATreeUnderTheirParents() throws Exception {
        TagInfoList tree = (TagInfoList) call(cb -> api.fetchChildCategories("news", cb));
        // Only news is a parent, and its children are listed under it in the child map.
        assertEquals(Collections.singletonList("news"), tree.getParentList());
        assertEquals("economy", tree.getChildMap().get("news").get(0).getTagName());
        assertEquals("1765670400", tree.getList().get(0).getAppProperty().getUpdatetime());
    }

    @Test
    public void advertsInTheirDatesGroupedByType() throws Exception {
        AdvList adverts = (AdvList) call(cb -> api.fetchAdv(FetchPolicy.USE_HTTP_ONLY, cb));
        // The advert map is keyed by advert type; type 0 holds exactly one advert, with id 1.
        assertEquals(1, adverts.getAdvMap().get(0).size());
        assertEquals(1, adverts.getAdvMap().get(0).get(0).getAdvId());
        // Image URLs are built on the server's base URL, so they follow its port.
        assertEquals(server.url() + "img/advert.png", adverts.getAdvMap().get(0).get(0).getSourceList().get(0).getUrl());
        assertNotNull(adverts.getAdvMap().get(AdvList.BETWEEN_ARTICLE));
    }

    @Test
    public void stocksSortedByTheAskedFieldAndFoundByCode() throws Exception {
        StockListEntry hot = (StockListEntry) call(cb -> api.fetchHkHotStocks(cb));
        assertEquals(3, hot.stockList.size());
        assertEquals("00700.HKM", hot.stockList.get(0).proCode);
        // The lower-case query "tsla" finds the stock coded TSLA.
        StockListEntry found = (StockListEntry) call(cb -> api.searchStock("tsla", hot.stockList.get(0), cb));
        assertEquals(1, found.stockList.size());
        assertEquals("TSLA", found.stockList.get(0).proCode);
        StockListEntry indexes = (StockListEntry) call(cb -> api.fetchStockIndex(cb));
        assertEquals(6, indexes.stockList.size());
    }

    @Test
    public void bookStoreKindsAndTheUsersOwnBooks() throws Exception {
        BookEntry store = (BookEntry) call(cb -> api.fetchBookDetail("epubindex", "", "", context, cb));
        assertEquals(2, store.getBookRealEntry().getArticletag().size());
        UserInfo user = logIn("31", 0);
        // The user's own books, with paging "0" and "20" and the stored uid and token; error
        // number 0 means the list came back.
        BookEntry mine = (BookEntry) call(cb -> api.fetchBookList(context, "0", "20", user.getUid(), user.getToken(), cb));
        assertEquals(0, mine.getBookRealEntry().getError().getNo());
        assertEquals("貨幣簡史", mine.getBookRealEntry().getArticletag().get(0).getArticle().get(0).getTitle());
    }

    @Test
    public void followsAndSubscriptionsAreKept() throws Exception {
        UserInfo user = logIn("32", 0);
        FollowEntry follow = (FollowEntry) call(cb -> api.setFollow(user.getUid(), user.getToken(), "economy", 1, cb));
        assertEquals(0, follow.getEntryReal().getError().getCode());
        FollowListEntry follows = (FollowListEntry) call(cb -> api.fetchFollowList(user.getUid(), user.getToken(), cb));
        for (FollowListEntry.FollowListEntryReal.ListBean tag : follows.getRealEntry().getList()) {
            // Only economy may read as followed (1) and every other tag as 0; the catid serves as
            // the failure message.
            assertEquals(tag.getCatid(), tag.getCatid().equals("economy") ? 1 : 0, tag.getFollowed());
        }

        SubscribeOrderList.SubscribeColumn column = new SubscribeOrderList.SubscribeColumn();
        column.setName("technology");
        column.setParent("news");
        // The reply is ignored; the order fetched right after over HTTP only must list the
        // submitted column first.
        call(cb -> api.submitSubscribeColumns(user.getUid(), user.getToken(), Collections.singletonList(column), cb));
        SubscribeOrderList order = (SubscribeOrderList) call(cb ->
                api.fetchSubscribeOrderList(user.getUid(), user.getToken(), FetchPolicy.USE_HTTP_ONLY, cb));
        assertEquals("technology", order.getColumnList().get(0).getName());
    }

    @Test
    public void pointsByRuleAndCoinPaymentOnlyWithTheCoins() throws Exception {
        UserInfo user = logIn("33", 20);
        AddPointOutEntry points = (AddPointOutEntry) call(cb ->
                api.addPoint(FetchPolicy.USE_HTTP_ONLY, user.getUid(), user.getToken(), "3", 0, "101", cb));
        assertEquals(0, points.getData().getError().getNo());
        assertEquals(2, points.getData().getPointdata().get(0).getPointnum());

        // With 20 coins the user cannot pay for article 106, so the reply carries error number 1.
        OMonenyPayEntry refused = (OMonenyPayEntry) call(cb -> api.payArticle("p1", "106", cb));
        assertEquals(1, refused.getError_no());
        // User 33's coins are raised to 50 while the account data's lock is held.
        synchronized (Store.data("account")) {
            Store.array(Store.data("account"), "users").forEach(e -> {
                if (e.getAsJsonObject().get("uid").getAsString().equals("33")) e.getAsJsonObject().addProperty("freetotal", 50);
            });
        }
        OMonenyPayEntry paid = (OMonenyPayEntry) call(cb -> api.payArticle("p1", "106", cb));
        // The payment now passes and 20 coins remain, so the article cost 50 − 20 = 30.
        assertEquals(0, paid.getError_no());
        assertEquals("20", paid.getData().getFreetotal());
    }

    @Test
    public void emptyListsAndErrorRepliesReachTheScreens() throws Exception {
        TagInfoList.TagInfo none = new TagInfoList.TagInfo();
        none.setTagName("no-such-tag");
        // An unknown tag yields an empty article list rather than null.
        TagArticleList empty = (TagArticleList) call(cb -> api.submitTagInfo(none, "", "20", null, cb));
        assertEquals(0, empty.getArticleList().size());

        UserInfo user = logIn("34", 0);
        FollowEntry refused = (FollowEntry) call(cb -> api.setFollow(user.getUid(), user.getToken(), "no-such-tag", 1, cb));
        assertEquals(1, refused.getEntryReal().getError().getCode());

        // A base URL under a path the server does not serve makes the market-tabs call fail, and
        // the failure reaches the test as null.
        System.setProperty(ApiUrls.BASE_URL_PROPERTY, server.url() + "gone/");
        try {
            assertNull(call(cb -> api.fetchMarketTabs(cb)));
        } finally {
            // Restored in finally, so a failed assertion still leaves later tests the working base
            // URL.
            System.setProperty(ApiUrls.BASE_URL_PROPERTY, server.url());
        }
    }
}
