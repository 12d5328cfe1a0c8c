package cn.com.ralrinix.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.model.ApiResult;
import app.model.UserInfo;
import cn.com.ralrinix.model.ActionRuleList;
import cn.com.ralrinix.model.Card;
import cn.com.ralrinix.model.CheckExchangeCodeEntry;
import cn.com.ralrinix.model.Goods;
import cn.com.ralrinix.model.Message;
import cn.com.ralrinix.model.MultiComment;
import cn.com.ralrinix.model.Order;
import cn.com.ralrinix.model.PointListOutEntry;
import cn.com.ralrinix.model.SetPayPwEntry;
import cn.com.ralrinix.model.UserBuyHistoryEntry;
import cn.com.ralrinix.model.UserCardInfoList;
import cn.com.ralrinix.model.UserChargeHistoryEntry;
import cn.com.ralrinix.model.UserPointOutEntry;
import cn.com.ralrinix.model.VirtualAccountEntry;

import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AccountEndpoints;
import server.StandInTest;
import server.Store;

/** Each group of UserApi calls, run against the server stand-in, and the rules the account jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class UserApiTest extends StandInTest {
    private static int next = 0;
    /**
     * A single UserApi bound to the application is shared by all tests. State is kept apart by
     * fresh phones, not by new instances.
     */
    private final UserApi api = UserApi.getInstance(RuntimeEnvironment.getApplication());

    /** The code the stand-in sent to zone+phone (it writes it to its log; a test reads its state). */
    private static String sentCode(String phone) {
        // Codes are stored under the zone, a space and the phone. The zone is always 0086 here, to
        // match the calls that send codes.
        return Store.str(Store.data("account").getAsJsonObject("codes").getAsJsonObject("0086 " + phone), "code");
    }

    private String newPhone() {
        // Four padded counter digits plus the last digit of System.nanoTime. For example, the
        // first call could give 138000000017. The varying last digit makes a clash with a phone
        // from an earlier run in the same store less likely.
        return "1380000" + String.format("%04d", ++next) + (System.nanoTime() % 10);
    }

    /** Registers a phone user with password pw and logs in. */
    private UserInfo register(String phone, String pw) throws Exception {
        // The sent code must be read only after this call has stored it.
        ApiResult sent = (ApiResult) call(cb -> api.requestTripleOnly("0086", phone, 1, cb));
        assertEquals(0, sent.getNo());
        UserInfo user = (UserInfo) call(cb -> api.requestRegister("0086", phone, pw, sentCode(phone), phone, "讀者", cb));
        assertEquals(0, user.getError().getNo());
        return user;
    }

    @Test
    public void registerLogInAndToken() throws Exception {
        String phone = newPhone();
        UserInfo registered = register(phone, "pw1234");
        UserInfo login = (UserInfo) call(cb -> api.initMemory(context, "0086", phone, "pw1234", cb));
        assertEquals(0, login.getError().getNo());
        assertEquals(registered.getUid(), login.getUid());
        assertEquals("讀者", login.getNickName());
        assertFalse("a new user has no VIP", login.isVip());
        UserInfo byToken = (UserInfo) call(cb -> api.requestByPairFirst(login.getUid(), login.getToken(), cb));
        assertEquals(0, byToken.getError().getNo());
        UserInfo oldToken = (UserInfo) call(cb -> api.requestByPairFirst(login.getUid(), registered.getToken(), cb));
        // Once the second log-in has happened, the token from registration gets error 3, while the
        // newest token still works.
        assertEquals("a new log-in replaces the token", 3, oldToken.getError().getNo());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        String phone = newPhone();
        register(phone, "right1");
        UserInfo login = (UserInfo) call(cb -> api.initMemory(context, "0086", phone, "wrong1", cb));
        assertEquals(2, login.getError().getNo());
        // A refused log-in carries an empty uid, not null.
        assertEquals("", login.getUid());
    }

    @Test
    public void expiredVerifyCodeIsRefused() throws Exception {
        String phone = newPhone();
        call(cb -> api.requestTripleOnly("0086", phone, 1, cb));
        JsonObject code = Store.data("account").getAsJsonObject("codes").getAsJsonObject("0086 " + phone);
        code.addProperty("time", System.currentTimeMillis() - 11 * 60 * 1000);
        UserInfo user = (UserInfo) call(cb -> api.requestRegister("0086", phone, "pw1234", sentCode(phone), phone, "x", cb));
        assertEquals(4, user.getError().getNo());
        assertEquals("驗證碼已過期", user.getError().getDesc());
    }

    @Test
    public void profilePasswordAndDeleteAccount() throws Exception {
        String phone = newPhone();
        UserInfo u = register(phone, "old123");
        // Profile changes need the current password. Here "nope" gets error 2, and the next call,
        // with the right password, is accepted.
        UserInfo wrong = (UserInfo) call(cb -> api.modifyUserInfo(u.getUid(), u.getToken(), "a@b.tw", "讀者", "", "nope", "", false, cb));
        assertEquals(2, wrong.getError().getNo());
        UserInfo modified = (UserInfo) call(cb -> api.modifyUserInfo(u.getUid(), u.getToken(), "a@b.tw", "讀者", "", "old123", "簡介", false, cb));
        assertEquals(0, modified.getError().getNo());
        assertEquals("a@b.tw", modified.getEmail());
        UserInfo changed = (UserInfo) call(cb -> api.requestFiveStrings(u.getUid(), u.getToken(), phone, "old123", "new456", cb));
        assertEquals(0, changed.getError().getNo());
        // After the change, the old password gets error 2 and the new one works.
        assertEquals(2, ((UserInfo) call(cb -> api.initMemory(context, "0086", phone, "old123", cb))).getError().getNo());
        UserInfo login = (UserInfo) call(cb -> api.initMemory(context, "0086", phone, "new456", cb));
        assertEquals(0, login.getError().getNo());
        UserInfo forgot = (UserInfo) call(cb -> api.requestByFourStrings(phone, null, null, "0086", cb));
        assertEquals(0, forgot.getError().getNo());
        // The forgot-password request stores a new six-digit code for the same phone.
        assertTrue(sentCode(phone).matches("\\d{6}"));
        assertTrue(call(cb -> api.cancelAccount(login.getUid(), login.getToken(), cb)) instanceof UserInfo);
        // After cancellation the account is gone, so log-in gets error 1, not the wrong-password
        // error 2.
        assertEquals(1, ((UserInfo) call(cb -> api.initMemory(context, "0086", phone, "new456", cb))).getError().getNo());
    }

    @Test
    public void pointsAndGoodsPaidWithPoints() throws Exception {
        UserInfo u = register(newPhone(), "pw1234");
        UserPointOutEntry before = (UserPointOutEntry) call(cb -> api.getUserPoint(u.getUid(), u.getToken(), 1, cb));
        // A new user starts with "0" available points, given as a string.
        assertEquals("0", before.getData().getAvailablePoint());
        PointListOutEntry rules = (PointListOutEntry) call(cb -> api.getPointList(u.getUid(), u.getToken(), 1, cb));
        assertEquals(4, rules.getData().getRules().size());
        Goods goods = (Goods) call(cb -> api.fetchDefault(cb));
        assertEquals(2, goods.getList().size());
        ApiResult poor = (ApiResult) call(cb -> api.requestTripleDefault(u.getUid(), u.getToken(), "1", cb));
        assertEquals("no points, no goods", 0, poor.getNo());
        assertEquals(1, ((ApiResult) call(cb -> api.requestTripleAlt(u.getUid(), u.getToken(), "1,2", cb))).getNo());
        assertEquals(1, ((ApiResult) call(cb -> api.requestTripleDefault(u.getUid(), u.getToken(), "1", cb))).getNo());
        Order orders = (Order) call(cb -> api.requestPairThird(u.getUid(), u.getToken(), cb));
        assertEquals(1, orders.getList().size());
        ActionRuleList balance = (ActionRuleList) call(cb -> api.requestPairFirstAlt(u.getUid(), u.getToken(), cb));
        assertEquals(60 - 50, balance.getCent());
    }

    @Test
    public void walletPayPasswordAndHistory() throws Exception {
        String phone = newPhone();
        UserInfo u = register(phone, "pw1234");
        VirtualAccountEntry account = (VirtualAccountEntry) call(cb -> api.requestPairIndexOnly(u.getUid(), u.getToken(), 1, cb));
        assertEquals("a new user's wallet is empty", 0, account.getData().getAccount().getFreetotal());
        assertEquals("0", account.getData().getPassword());
        call(cb -> api.requestFiveValues(u.getUid(), u.getToken(), 1, "0086", phone, cb));
        // This sets the pay password with the code just sent to the phone, so it depends on the
        // send call before it.
        SetPayPwEntry set = (SetPayPwEntry) call(cb -> api.requestFiveWithIndex(u.getUid(), u.getToken(), 1, "246810", sentCode(phone), cb));
        assertEquals(0, set.getData().getError().getNo());
        account = (VirtualAccountEntry) call(cb -> api.requestPairIndexOnly(u.getUid(), u.getToken(), 1, cb));
        // The wallet's password field changes from "0" to "1" once a pay password is set.
        assertEquals("1", account.getData().getPassword());
        UserBuyHistoryEntry bought = (UserBuyHistoryEntry) call(cb -> api.requestPairIndexHttpOnly(u.getUid(), u.getToken(), 1, cb));
        assertEquals(0, bought.getData().getBuyBookRecord().size());
        UserChargeHistoryEntry charged = (UserChargeHistoryEntry) call(cb -> api.requestChargeRecords(u.getUid(), u.getToken(), 1, cb));
        assertEquals(0, charged.getData().getBuyCoinRecord().size());
    }

    @Test
    public void cardsCommentsAndCollecting() throws Exception {
        UserInfo u = register(newPhone(), "pw1234");
        Card.CardItem note = new Card.CardItem();
        note.setUid(u.getUid());
        note.setTime("1700000000");
        note.setArticleId(4242);
        note.setContents("好文章");
        assertEquals(0, ((ApiResult) call(cb -> api.addCardItem(note, cb))).getNo());
        // The just-added card is expected first in the square's list. User details come in a map
        // keyed by uid, not inside each card.
        Card square = (Card) call(cb -> api.fetchWithFlag("0", false, cb));
        Card.CardItem mine = square.getCardItemList().get(0);
        assertEquals("好文章", mine.getContents());
        assertEquals("讀者", square.getUserInfoMap().get(u.getUid()).getNickName());
        Card article = (Card) call(cb -> api.requestWithDefaults("4242", u.getUid(), cb));
        // The article lookup takes the id as the string "4242" and must return the same card.
        assertEquals(mine.getId(), article.getCardItemList().get(0).getId());
        MultiComment.CommentItem comment = new MultiComment.CommentItem();
        comment.setUid(u.getUid());
        // Card ids come back as strings but comments take an int, so the id must be numeric or
        // parseInt throws.
        comment.setCardId(Integer.parseInt(mine.getId()));
        comment.setTime("1700000001");
        comment.setContent("同意");
        assertEquals(0, ((ApiResult) call(cb -> api.addComment(comment, cb))).getNo());
        // This is called with the user's uid and the card id, and afterwards the card's favourite
        // count is 1.
        assertEquals(0, ((ApiResult) call(cb -> api.requestPairDefault(u.getUid(), mine.getId(), cb))).getNo());
        Card home = (Card) call(cb -> api.requestPairFlagHttpFirst(u.getUid(), "0", false, cb));
        Card.CardItem seen = home.getCardItemList().get(0);
        // The user's home list shows both counts raised by one from the comment and the call
        // before.
        assertEquals(1, seen.getCommentNum());
        assertEquals(1, seen.getFavNum());
    }

    @Test
    public void usersFollowsAndMessages() throws Exception {
        UserInfo a = register(newPhone(), "pw1234");
        UserInfo b = register(newPhone(), "pw1234");
        UserCardInfoList.UserCardInfo target = new UserCardInfoList.UserCardInfo();
        target.setUid(b.getUid());
        // Sent by a for a one-item list naming b. Afterwards a's list for type 1 shows b, b's card
        // shows a following, and b's first message has type 2.
        assertEquals(0, ((ApiResult) call(cb -> api.requestCardList(a.getUid(), Collections.singletonList(target), false, cb))).getNo());
        UserCardInfoList following = (UserCardInfoList) call(cb -> api.fetchWithContext(a.getUid(), 1, "0", -1, context, cb));
        assertEquals(1, following.getList().size());
        assertEquals(b.getUid(), following.getList().get(0).getUid());
        UserCardInfoList.UserCardInfo card = (UserCardInfoList.UserCardInfo) call(cb -> api.requestPairHttpFirst(b.getUid(), a.getUid(), cb));
        assertEquals(1, card.getIsFollowed());
        Message messages = (Message) call(cb -> api.requestByIndex(b.getUid(), "0", cb));
        assertEquals(2, messages.getMessageList().get(0).getType());
        // The HttpOnly variant with the same arguments undoes the follow, so a's list is empty
        // afterwards.
        assertEquals(0, ((ApiResult) call(cb -> api.requestCardListHttpOnly(a.getUid(), Collections.singletonList(target), false, cb))).getNo());
        following = (UserCardInfoList) call(cb -> api.fetchWithContext(a.getUid(), 1, "0", -1, context, cb));
        assertEquals(0, following.getList().size());
    }

    @Test
    public void exchangeCodeIsRefusedUnlessPaidAndWorksOnce() throws Exception {
        UserInfo u = register(newPhone(), "pw1234");
        CheckExchangeCodeEntry unknown = (CheckExchangeCodeEntry) call(cb -> api.requestVipWithContext(u.getUid(), u.getToken(), "VIP-2026", cb));
        assertEquals("the stand-in holds no paid code", 1, unknown.getError_no());
        AccountEndpoints.holdPaidRecord("VIP-2026");
        CheckExchangeCodeEntry held = (CheckExchangeCodeEntry) call(cb -> api.requestVipWithContext(u.getUid(), u.getToken(), "VIP-2026", cb));
        assertEquals(0, held.getError_no());
        CheckExchangeCodeEntry first = (CheckExchangeCodeEntry) call(cb -> api.requestVipEight(u.getUid(), u.getToken(), "VIP-2026", "王", "0912", "台北", "100", "台北市", cb));
        assertEquals(0, first.getError_no());
        // Redeeming the code makes the user a VIP, as the token lookup shows.
        assertTrue(((UserInfo) call(cb -> api.requestByPairFirst(u.getUid(), u.getToken(), cb))).isVip());
        CheckExchangeCodeEntry again = (CheckExchangeCodeEntry) call(cb -> api.requestVipEight(u.getUid(), u.getToken(), "VIP-2026", "王", "0912", "台北", "100", "台北市", cb));
        assertEquals("a code is used once", 1, again.getError_no());
        assertEquals("兌換碼已使用", again.getError_desc());
    }
}
