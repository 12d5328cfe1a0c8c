package cn.com.ralrinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.model.UserInfo;
import cn.com.drararel.unit.UserUtils;
import cn.com.obrafen.StartTest;
import cn.com.obrafen.businessweek.zh.one.UserCenterTabView;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.model.Card;
import cn.com.ralrinix.model.UserCardInfoList.UserCardInfo;
import server.StandInTest;
import server.Store;

/** Note cards, people and messages, driven through their screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CardScreensTest extends StandInTest {
    /**
     * Shared by every test in the class and never reset, so each newUser call in one run gets a
     * new phone number.
     */
    private static int next = 0;

    /**
     * Starts every test with no stored login, so a test sees only the users it creates.
     */
    @Before
    public void loggedOut() {
        UserUtils.clearUserLoginInfo(context);
    }

    /** Registers a new phone account and logs it in through the log-in screen. */
    private UserInfo newUser(String nick) throws Exception {
        // The counter is zero-padded to four digits, so the first call gives 13800000001. That is
        // eleven digits, one fewer than the phones UserApiTest builds, so the two classes cannot
        // make the same number.
        String phone = "1380000" + String.format("%04d", ++next);
        UserApi api = UserApi.getInstance(context);
        final boolean[] done = new boolean[1];
        api.requestTripleOnly("0086", phone, 1, e -> done[0] = true);
        waitFor(() -> done[0]);
        String code = Store.str(Store.data("account").getAsJsonObject("codes").getAsJsonObject("0086 " + phone), "code");
        // The flag is reused for the second call. Without this reset the next wait would pass at
        // once on the first call's true.
        done[0] = false;
        api.requestRegister("0086", phone, "pw1234", code, phone, nick, e -> done[0] = true);
        waitFor(() -> done[0]);
        // Clears anything registration saved, so the wait below can only pass once the log-in
        // screen's click has stored the user.
        UserUtils.clearUserLoginInfo(context);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText("pw1234");
        login.findViewById(R.id.login_btn_login).performClick();
        waitFor(() -> UserUtils.getLoginUser(context) != null);
        return UserUtils.getLoginUser(context);
    }

    /**
     * Tests pass page type 0 for the list where other users are offered to follow and 1 for the
     * list of users already followed. The user goes into the intent as user_key.
     */
    private Activity friends(UserInfo user, int pageType) {
        Intent intent = new Intent(context, RecommendUserActivity.class).putExtra("page_type", pageType)
                .putExtra("user_key", user);
        return Robolectric.buildActivity(RecommendUserActivity.class, intent).setup().get();
    }

    /**
     * Returns the first row holding a UserCardInfo with this uid, or -1. Rows of other types are
     * skipped. Because it rescans the adapter on each call, it is safe to call from inside a
     * polling condition while the list reloads.
     */
    private static int rowOf(ListView list, String uid) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof UserCardInfo && uid.equals(((UserCardInfo) item).getUid())) return i;
        }
        return -1;
    }

    /** The logged-in user's messages screen, once it lists some. */
    private Activity messages() throws InterruptedException {
        Activity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The null check comes first so the condition cannot throw before the list exists. Because
        // the count must be above zero, this helper only returns for a user who has messages; the
        // empty case is built directly in the card test.
        waitFor(() -> messages.findViewById(R.id.message_list_view) != null
                && ((ListView) messages.findViewById(R.id.message_list_view)).getAdapter().getCount() > 0);
        return messages;
    }

    private static String messageText(ListView list, int row) {
        // Builds a fresh row view with no view to recycle and reads its name text, so the result
        // comes from the adapter's current data.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.favorites_item_name)).getText().toString();
    }

    /**
     * Matches card rows by exact contents, skipping rows that are not CardItems.
     */
    private static boolean shows(Activity screen, int listId, String contents) {
        ListView list = screen.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Card.CardItem && contents.equals(((Card.CardItem) item).getContents())) return true;
        }
        return false;
    }

    @Test
    public void aWrittenCardShowsInTheSquareTheHomepageUnderItsArticleAndOnItsWritersCard() throws Exception {
        UserInfo me = newUser("筆者");
        Card.CardItem item = new Card.CardItem();
        item.setUid(me.getUid());
        item.setArticleId(7);
        item.setTime("1700000000");
        item.setContents("第一條筆記");
        final boolean[] done = new boolean[1];
        UserApi.getInstance(context).addCardItem(item, e -> done[0] = true);
        waitFor(() -> done[0]);

        Activity square = Robolectric.buildActivity(SquareActivity.class).setup().get();
        waitFor(() -> shows(square, R.id.square_list_view, "第一條筆記"));
        Activity home = Robolectric.buildActivity(MyHomePageActivity.class).setup().get();
        waitFor(() -> shows(home, R.id.square_list_view, "第一條筆記"));
        // The article id is passed as the string "7", although the card was saved with the int 7.
        Intent onArticle = new Intent(context, ArticleCardListActivity.class).putExtra("articleId", "7");
        Activity article = Robolectric.buildActivity(ArticleCardListActivity.class, onArticle).setup().get();
        waitFor(() -> shows(article, R.id.articlecard_list_view, "第一條筆記"));
        Intent ofUser = new Intent(context, UserCardInfoActivity.class).putExtra("USER", me);
        Activity userCard = Robolectric.buildActivity(UserCardInfoActivity.class, ofUser).setup().get();
        // The new user has written exactly one card, so the title should start with "1 ". The
        // trailing space keeps a count such as 10 from matching.
        waitFor(() -> shows(userCard, R.id.square_list_view, "第一條筆記")
                && ((TextView) userCard.findViewById(R.id.card_info_title)).getText().toString().startsWith("1 "));
    }

    @Test
    public void aCardWrittenFromTheSquareOpensInDetailAndTakesAComment() throws Exception {
        UserInfo writer = newUser("寫者");
        Activity square = Robolectric.buildActivity(SquareActivity.class).setup().get();
        square.findViewById(R.id.square_write_card).performClick();
        // Takes the intent the write button started. The same intent is handed back in
        // receiveResult, so the square gets the result it asked for.
        Intent publish = Shadows.shadowOf(square).getNextStartedActivity();
        Activity write = Robolectric.buildActivity(WriteCardActivity.class, publish).setup().get();
        ((EditText) write.findViewById(R.id.write_card_content)).setText("廣場上的筆記");
        write.findViewById(R.id.write_card_complete).performClick();
        waitFor(write::isFinishing);
        // Hands RESULT_OK back to the square as if the write screen had returned, so the square
        // reloads.
        Shadows.shadowOf(square).receiveResult(publish, Activity.RESULT_OK, null);
        ListView list = square.findViewById(R.id.square_list_view);
        waitFor(() -> shows(square, R.id.square_list_view, "廣場上的筆記"));

        // Finds the card's row. The wait above ensures the row exists, so this loop cannot run
        // past the end.
        int row = 0;
        while (!(list.getAdapter().getItem(row) instanceof Card.CardItem)
                || !"廣場上的筆記".equals(((Card.CardItem) list.getAdapter().getItem(row)).getContents())) row++;
        list.getAdapter().getView(row, null, list).performClick();
        Intent open = Shadows.shadowOf(square).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(CardDetailActivity.class, open).setup().get();
        TextView content = detail.findViewById(R.id.card_detail_page_card_content);
        waitFor(() -> "廣場上的筆記".equals(content.getText().toString()));

        // the writer's 頭像 opens his card page
        View avatar = list.getAdapter().getView(row, null, list).findViewById(R.id.item_avatar);
        assertEquals("頭像", avatar.getContentDescription());
        avatar.performClick();
        assertEquals(UserCardInfoActivity.class.getName(), Shadows.shadowOf(square).getNextStartedActivity().getComponent().getClassName());

        // a row's 更多 offers sharing the card
        list.getAdapter().getView(row, null, list).findViewById(R.id.user_card_sliding_button).performClick();
        // The 更多 button opens a popup window and not an activity, so its view is read from the
        // application's latest popup.
        View more = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("分享", ((TextView) more.findViewById(R.id.card_item_share)).getText().toString());

        // another user comments twice and follows the writer
        UserInfo reader = newUser("評者");
        comment(detail, "好筆記");
        comment(detail, "再讀一次");
        TextView count = detail.findViewById(R.id.card_detail_comment_content);
        // Expects the comment count to end in " 2" after the reader's two comments.
        waitFor(() -> count.getText().toString().endsWith(" 2"));
        ListView recommended = friends(reader, 0).findViewById(R.id.recommend_user_list_view);
        waitFor(() -> rowOf(recommended, writer.getUid()) >= 0);
        recommended.getAdapter().getView(rowOf(recommended, writer.getUid()), null, recommended)
                .findViewById(R.id.recommend_checkbox).performClick();
        // Looks up the row again on each poll, because the list may reload and move or replace the
        // item after the click.
        waitFor(() -> ((UserCardInfo) recommended.getAdapter().getItem(rowOf(recommended, writer.getUid()))).getIsFollowed() == 1);

        // the writer's Mine tab looks, and a later comment adds to the unseen ones
        UserUtils.saveLoginUser(context, writer);
        View mine = new UserCenterTabView(square);
        assertTrue(StartTest.waitFor(() -> mine.findViewById(R.id.user_center_message_dot).getVisibility() == View.VISIBLE));
        UserUtils.saveLoginUser(context, reader);
        // Made as the reader, so it adds one more comment that the writer has not yet seen.
        comment(detail, "第三條");
        UserUtils.saveLoginUser(context, writer);
        ListView messages = messages().findViewById(R.id.message_list_view);
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals("你有 1 位新粉絲", messageText(messages, 0));
        // The fan message comes first. The comment message gives the total of three comments and
        // the text of the latest.
        assertEquals("3 條新評論：第三條", messageText(messages, 1));

        // seen messages don't come back
        Activity none = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> none.findViewById(R.id.message_no_msg) != null
                && none.findViewById(R.id.message_no_msg).getVisibility() == View.VISIBLE);
    }

    /**
     * Each call opens a new comment screen from the detail page, writes the text, waits for the
     * screen to finish, then returns RESULT_OK to the detail page so it refreshes its comment
     * count.
     */
    private static void comment(Activity detail, String text) throws InterruptedException {
        detail.findViewById(R.id.card_detail_page_write_comment).performClick();
        Intent commentIntent = Shadows.shadowOf(detail).getNextStartedActivity();
        Activity comment = Robolectric.buildActivity(CardCommentActivity.class, commentIntent).setup().get();
        ((EditText) comment.findViewById(R.id.write_comment_content)).setText(text);
        comment.findViewById(R.id.write_comment_complete).performClick();
        waitFor(comment::isFinishing);
        Shadows.shadowOf(detail).receiveResult(commentIntent, Activity.RESULT_OK, null);
    }

    @Test
    public void followingARecommendedUserListsHimAndTellsHimInMessages() throws Exception {
        UserInfo him = newUser("他");
        UserInfo me = newUser("我");
        ListView recommended = friends(me, 0).findViewById(R.id.recommend_user_list_view);
        waitFor(() -> rowOf(recommended, him.getUid()) >= 0);
        int row = rowOf(recommended, him.getUid());
        recommended.getAdapter().getView(row, null, recommended).findViewById(R.id.recommend_checkbox).performClick();
        // The item is taken once, so the wait depends on the adapter changing this same object's
        // follow flag rather than putting in a new one.
        UserCardInfo followed = (UserCardInfo) recommended.getAdapter().getItem(row);
        waitFor(() -> followed.getIsFollowed() == 1);

        Activity myFollowing = friends(me, 1);
        // On the followed-users page (type 1), the follow-all button must be hidden.
        assertEquals(View.GONE, myFollowing.findViewById(R.id.button_follow_all).getVisibility()); // 全部關注 is the recommended page's
        ListView following = myFollowing.findViewById(R.id.recommend_user_list_view);
        waitFor(() -> rowOf(following, him.getUid()) >= 0);

        UserUtils.clearUserLoginInfo(context);
        // Logs in as the followed user to read the message the follow created.
        UserUtils.saveLoginUser(context, him);
        Activity messages = messages();
        ListView list = messages.findViewById(R.id.message_list_view);
        assertEquals("你有 1 位新粉絲", messageText(list, 0));
        list.getAdapter().getView(0, null, list).performClick();
        Intent fans = Shadows.shadowOf(messages).getNextStartedActivity();
        assertEquals(RecommendUserActivity.class.getName(), fans.getComponent().getClassName());
        // Tapping the fan message opens the user list with page type 2.
        assertEquals(2, fans.getIntExtra("page_type", -1));
    }

    @Test
    public void coinNoticeLaunchesAndOffersTheShop() throws Exception {
        UserInfo me = newUser("讀者");
        Activity notice = Robolectric.buildActivity(MyCoinUseNoticeActivity.class).setup().get();
        assertTrue(((TextView) notice.findViewById(R.id.my_coin_notice_user_name)).getText().toString()
                .contains(me.getNickName()));
        // Clears the last dialog recorded, so the loop below waits for one opened by this click
        // and not an earlier one.
        ShadowDialog.reset();
        notice.findViewById(R.id.my_coin_notice_ok).performClick();
        // Runs the main looper in 100 ms steps, at most 20 times, which gives the dialog up to two
        // seconds of looper time to appear.
        for (int i = 0; i < 20 && ShadowDialog.getLatestDialog() == null; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_email_window_goto_shop).performClick();
        assertEquals(NewCoinActivity.class.getName(),
                Shadows.shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
    }
}
