/*
 * Robolectric tests that drive the account screens (log-in, registration, profile, points and coin
 * shop, VIP and magazine purchase, wallet, zone picker, account deletion) by typing into their
 * views and clicking them, while the server behind StandInTest answers their requests. Accounts
 * are made beforehand through UserApi, using the SMS code that the server keeps under "codes" in
 * the store's "account" data. The logged-in user's record in that data is looked up by uid, so a
 * test can seed values such as points, level or balance and check what a screen sent. Replies come
 * back asynchronously, so tests wait with waitFor, or sleep and then idle the main looper. Tests
 * that edit the shared goods do so under the account data's lock and undo the edit in a finally
 * block.
 */
package cn.com.ralrinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.model.UserInfo;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.api.UserApi;
import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.obrafen.model.VipGoodList.VipGood;
import cn.com.obrafen.pay.GooglePayActivity;
import cn.com.ralrinix.vip.BuyGreenActivity;
import cn.com.ralrinix.vip.BuyMagzineActivity;
import cn.com.ralrinix.vip.DigitalCardActivity;
import cn.com.ralrinix.vip.DigitalCostActivity;
import cn.com.ralrinix.vip.VipCodeActivity;
import cn.com.ralrinix.vip.VipCodeSuccessActivity;
import cn.com.ralrinix.vip.VipInfoActivity;
import cn.com.ralrinix.vip.MyVipActivity;
import cn.com.ralrinix.vip.VipOpenActivity;
import cn.com.ralrinix.vip.VipProductPayActivity;
import cn.com.ralrinix.vip.views.WheelView;
import server.AccountEndpoints;
import server.StandInTest;
import server.Store;

/** The account screens, driven through their own views against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends StandInTest {
    /**
     * Counter behind every generated phone number, so no two tests in a run register the same
     * phone. It is static because JUnit makes a new instance for each test, and it is shared by
     * all three number prefixes. %04d pads it to four digits, so the first call gives "0001".
     */
    private static int next = 0;

    /**
     * Runs before each test so every test starts as a guest. logIn and several waits check that
     * getLoginUser turns non-null, and that check would pass at once if a user were still stored.
     */
    @Before
    public void loggedOut() {
        UserUtils.clearUserLoginInfo(context);
    }

    /** A new phone account with this password, registered through the server (not logged in here). */
    private String newAccount(String password) throws Exception {
        // Zone "0086" with "1390000" plus the padded counter, e.g. the first account in a run is
        // "13900000001".
        return newAccount("0086", "1390000" + String.format("%04d", ++next), password);
    }

    /**
     * Asks for an SMS code (type 1), reads it from the store under the key "zone phone" (e.g.
     * "0086 13900000001"), then registers. The phone is also passed as the fifth argument and "讀者"
     * as the last; the VIP test later expects "讀者" as the nickname. The code is read right after
     * the first call returns, so that call must have finished by then. The method returns the
     * phone; it does not log in.
     */
    private String newAccount(String zone, String phone, String password) throws Exception {
        UserApi api = UserApi.getInstance(context);
        call(cb -> api.requestTripleOnly(zone, phone, 1, cb));
        String code = Store.str(Store.data("account").getAsJsonObject("codes").getAsJsonObject(zone + " " + phone), "code");
        call(cb -> api.requestRegister(zone, phone, password, code, phone, "讀者", cb));
        return phone;
    }

    /**
     * Logs in through the log-in screen, not the API, and waits until a user is stored. Callers
     * must be logged out first, or the wait ends at once with the old user. The activity is
     * returned so a caller can check that it finished.
     */
    private Activity logIn(String account, String password) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
        waitFor(() -> UserUtils.getLoginUser(context) != null);
        return login;
    }

    @Test
    public void logInStoresTheUserAndLogOutForgetsIt() throws Exception {
        String phone = newAccount("pw1234");
        Activity login = logIn(phone, "pw1234");
        UserInfo user = UserUtils.getLoginUser(context);
        assertEquals(phone, user.getPhone());
        assertFalse(user.getToken().isEmpty());
        // A successful log-in also finishes the screen, not just stores the user.
        assertTrue("the log-in screen closes", login.isFinishing());

        Activity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The profile's log-out row clears the stored user, so the next getLoginUser returns null.
        profile.findViewById(R.id.login_out_linear).performClick();
        assertNull(UserUtils.getLoginUser(context));

        // a phone registered under another zone logs in under the zone picked in overseas mode
        String abroad = newAccount("00886", "6611" + String.format("%04d", ++next), "pw1234");
        // A fresh log-in screen, because the first one is finishing.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Overseas mode is switched on before the zone is picked, and the picker is opened so that
        // a started intent exists to answer.
        login.findViewById(R.id.login_abroad).performClick();
        login.findViewById(R.id.select_zone).performClick();
        // Delivers the picker's reply by hand: request code 22222 with "num" "+886". That is the
        // same request code and extra the zone picker test sees the real picker return.
        Shadows.shadowOf(login).receiveResult(Shadows.shadowOf(login).getNextStartedActivity(), 22222,
                new Intent().putExtra("num", "+886"));
        ((EditText) login.findViewById(R.id.login_account)).setText(abroad);
        ((EditText) login.findViewById(R.id.login_password)).setText("pw1234");
        login.findViewById(R.id.login_btn_login).performClick();
        waitFor(() -> UserUtils.getLoginUser(context) != null);
        assertEquals(abroad, UserUtils.getLoginUser(context).getPhone());
    }

    @Test
    public void wrongPasswordLogsNobodyIn() throws Exception {
        String phone = newAccount("pw1234");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText("nope99");
        login.findViewById(R.id.login_btn_login).performClick();
        // No positive state marks a failed log-in, so the test gives the reply half a second and
        // then runs whatever it posted to the main looper before asserting.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(UserUtils.getLoginUser(context));
        assertFalse(login.isFinishing());
    }

    @Test
    public void qqSignInLogsInThroughTheServer() throws Exception {
        // Sets the account the QQ SDK reports as signed in. The finally block clears it so later
        // tests do not pick it up.
        Tencent.setSignedInAccount(new JSONObject().put("openid", "qq-openid-1").put("access_token", "t")
                .put("nickname", "QQ讀者"));
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // Calls the QQ log-in entry point directly instead of clicking a view.
            login.loginByQq();
            waitFor(() -> UserUtils.getLoginUser(context) != null);
            assertTrue(UserUtils.getLoginUser(context).isThirdPartyLogin());
        } finally {
            Tencent.setSignedInAccount(null);
        }
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        String phone = newAccount("old123");
        logIn(phone, "old123");
        Activity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.modify_pwd_old_edit)).setText("old123");
        ((EditText) modify.findViewById(R.id.modify_pwd_new_edit)).setText("new456");
        modify.findViewById(R.id.modify_sure).performClick();
        // The screen finishes only once the change is accepted, so the new password is on the
        // server before it is tried.
        waitFor(modify::isFinishing);

        // Clears the stored user so that logIn's wait depends on the new password working.
        UserUtils.clearUserLoginInfo(context);
        logIn(phone, "new456");
        assertEquals(phone, UserUtils.getLoginUser(context).getPhone());
    }

    /** The Mine tab stores the server's user, which has no password: the nickname and the avatar (from the camera) still change by the token. */
    @Test
    public void nicknameChangesAfterTheMineTabStoredTheServersUser() throws Exception {
        logIn(newAccount("pw1234"), "pw1234");
        UserInfo refreshed = UserUtils.getLoginUser(context);
        // The password is blanked and saved back, as the doc comment describes, so the nickname
        // and avatar changes below must succeed on the token alone.
        refreshed.setPassword("");
        UserUtils.saveLoginUser(context, refreshed);
        Activity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.uinfo_nick).performClick();
        // The nickname editor is a dialog, so it is found as the latest dialog rather than in the
        // activity's views.
        android.app.Dialog edit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.motify_sign_edit)).setText("新暱稱");
        edit.findViewById(R.id.motify_sign_sure).performClick();
        waitFor(() -> "新暱稱".equals(UserUtils.getLoginUser(context).getNickName()));

        // the avatar: 拍照 asks for the camera, which once allowed takes the picture into the file that is uploaded
        profile.findViewById(R.id.userinfo_avatar).performClick();
        // The avatar choice is a popup window reached through the application's shadow; this taps
        // its camera entry.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.fetch_image_from_camear).performClick();
        // Answers the camera permission request (code 10087) with grant result 0,
        // PackageManager.PERMISSION_GRANTED, which lets the screen start the camera.
        profile.onRequestPermissionsResult(10087, new String[]{android.Manifest.permission.CAMERA}, new int[]{0});
        Intent camera = Shadows.shadowOf(profile).getNextStartedActivity();
        // Writes the picture the camera would have taken into the cache file that gets uploaded.
        // It has to exist before the camera result arrives.
        java.nio.file.Files.write(new java.io.File(profile.getCacheDir(), "avatar.jpg").toPath(), new byte[]{1, 2, 3});
        // A null result intent is enough because the picture is read from the file, not from the
        // intent.
        Shadows.shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        // String.valueOf turns a not-yet-set avatar into "null". That keeps the wait polling
        // instead of throwing until the URL the server gave for the upload is stored.
        waitFor(() -> String.valueOf(UserUtils.getLoginUser(context).getAvatar()).startsWith(server.url() + "user/image/"));
    }

    @Test
    public void changedEmailLogsIn() throws Exception {
        logIn(newAccount("pw1234"), "pw1234");
        Activity modify = Robolectric.buildActivity(ModifyEmailActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.modify_email_address_edit)).setText("reader@example.com");
        // a typed password is checked
        ((EditText) modify.findViewById(R.id.modify_email_password_edit)).setText("wrong1");
        // A wrong password leaves the screen open and shows an alert, which is waited for below.
        modify.findViewById(R.id.modify_email_button_complete).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        assertFalse(modify.isFinishing());
        ((EditText) modify.findViewById(R.id.modify_email_password_edit)).setText("pw1234");
        modify.findViewById(R.id.modify_email_button_complete).performClick();
        waitFor(modify::isFinishing);

        UserUtils.clearUserLoginInfo(context);
        // The new email is used as the account name, and logIn only returns once that log-in
        // stores a user.
        logIn("reader@example.com", "pw1234");
    }

    @Test
    public void pointsScreenShowsBalanceAndRules() throws Exception {
        logIn(newAccount("pw1234"), "pw1234");
        Activity points = Robolectric.buildActivity(CoinActivity.class).setup().get();
        TextView available = points.findViewById(R.id.my_coin_available_number);
        ListView rules = points.findViewById(R.id.my_coin_listview);
        // A new account has 0 points. The rules list must have more than one row, meaning the
        // rules reply has been filled in, not just one row.
        waitFor(() -> "0".equals(available.getText().toString()) && rules.getAdapter().getCount() > 1);
    }

    /** Points kept from before wait to be activated: 去激活 opens the notice page, whose 發射 leads to the coin shop. */
    @Test
    public void oldPointsLeadThroughTheNoticeToTheCoinShop() throws Exception {
        logIn(newAccount("pw1234"), "pw1234");
        // Seeds 30 old points on the server record before the screen opens, so the screen's first
        // request sees them.
        record().addProperty("oldpoints", 30);
        Activity points = Robolectric.buildActivity(CoinActivity.class).setup().get();
        TextView old = points.findViewById(R.id.to_activie_coin_num_tv);
        // The count must be both "30" and shown; the row stays hidden when there are no old
        // points.
        waitFor(() -> "30".equals(old.getText().toString()) && old.isShown());
        // The dialog the screen raises about the old points; this button starts the notice page.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.update_download).performClick();
        // Builds the notice page from the intent the points screen started, so it gets the same
        // extras.
        Activity notice = Robolectric.buildActivity(MyCoinUseNoticeActivity.class,
                Shadows.shadowOf(points).getNextStartedActivity()).setup().get();
        notice.findViewById(R.id.my_coin_notice_ok).performClick();
        // Lets two seconds of main-looper time pass so the dialog the notice page posts after its
        // OK has appeared.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirm_email_window_goto_shop).performClick();
        assertEquals(NewCoinActivity.class.getName(), Shadows.shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A member (level 1, no VIP time) exchanges coins for a good they cover, and is told when they don't; the VIP
     * state read after register keeps that level. A user of another level is sent to the VIP page instead.
     */
    @Test
    public void coinShopExchangesWhatTheCoinsCover() throws Exception {
        String phone = newAccount("pw1234");
        logIn(phone, "pw1234");
        // 120 points on the server record, enough for the 50 good but not the 200 one.
        record().addProperty("points", 120);
        boolean[] done = new boolean[1];
        // Loads the VIP state before the shop opens; the shop uses it to decide between exchanging
        // and sending the user to the VIP page.
        PayLogic.getInstance(context).refreshPayState((success, result, fromNet) -> done[0] = true);
        waitFor(() -> done[0]);
        Activity shop = Robolectric.buildActivity(NewCoinActivity.class).setup().get();
        ListView list = shop.findViewById(R.id.my_coin_listview);
        // The header row's coin count is read from the view the adapter returns for position 0.
        // The wait below only succeeds if the screen keeps writing into that same view.
        TextView coins = list.getAdapter().getView(0, null, list).findViewById(R.id.my_coin_number);
        // the header row and one row per good on sale (a notebook for 50, a reading ticket for 200)
        waitFor(() -> list.getAdapter().getCount() == 3 && "120".equals(coins.getText().toString()));

        // Row 1 is the 50-point notebook. Exchanging takes a confirmation, whose positive button
        // is clicked next.
        list.getAdapter().getView(1, null, list).findViewById(R.id.item_coin_good_exchange_btn).performClick();
        android.app.AlertDialog sure = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        sure.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // 120 − 50 = 70, shown on screen and, checked next, kept on the server.
        waitFor(() -> "70".equals(coins.getText().toString()));
        assertEquals(70, record().get("points").getAsInt());
        assertEquals("兌換成功", ShadowToast.getTextOfLatestToast());

        // Row 2 costs 200, more than the 70 left, so an alert with the not-enough message appears
        // instead of a confirmation.
        list.getAdapter().getView(2, null, list).findViewById(R.id.item_coin_good_exchange_btn).performClick();
        android.app.AlertDialog tooFew = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(shop.getString(R.string.msg_your_coin_is_not_enough),
                Shadows.shadowOf(tooFew).getMessage().toString());

        // Level 2 is set on the server and the user logs in again so the app reads the new level.
        // With it, the same exchange button opens the VIP page carrying NewCoinActivity.vipCode.
        record().addProperty("level", 2);
        UserUtils.clearUserLoginInfo(context);
        logIn(phone, "pw1234");
        Activity vipShop = Robolectric.buildActivity(NewCoinActivity.class).setup().get();
        ListView goods = vipShop.findViewById(R.id.my_coin_listview);
        waitFor(() -> goods.getAdapter().getCount() == 3);
        goods.getAdapter().getView(1, null, goods).findViewById(R.id.item_coin_good_exchange_btn).performClick();
        Intent vip = Shadows.shadowOf(vipShop).getNextStartedActivity();
        assertEquals(VipInfoActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals(NewCoinActivity.vipCode, vip.getIntExtra("code", 0));
    }

    /** The logged-in user's record in the account stand-in. */
    private static com.google.gson.JsonObject record() {
        // Finds the user by a linear search of the users array on the stored uid. It returns null
        // when no record matches, e.g. when nobody is logged in, and callers dereference the
        // result directly, so they must be logged in.
        String uid = UserUtils.getUid(RuntimeEnvironment.getApplication());
        for (com.google.gson.JsonElement u : Store.data("account").getAsJsonArray("users")) {
            if (Store.str(u.getAsJsonObject(), "uid").equals(uid)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void vipPurchaseStaysUnpaid() throws Exception {
        logIn(newAccount("pw1234"), "pw1234");
        Activity myVip = Robolectric.buildActivity(MyVipActivity.class).setup().get();
        myVip.findViewById(R.id.vip_card_info_img).performClick();
        // Tapping the card image shows a popup with the QR code and the nickname given at
        // registration.
        View qr = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("讀者", ((TextView) qr.findViewById(R.id.vip_qr_nickname)).getText().toString());
        ((CheckBox) myVip.findViewById(R.id.login_checkbox)).setChecked(true);
        View buy = myVip.findViewById(R.id.vip_mine_pay);
        // A height above zero shows the button was actually laid out, not only present in the view
        // tree.
        assertTrue("開通VIP is drawn", buy.getHeight() > 0);
        buy.performClick();
        Intent start = Shadows.shadowOf(myVip).getNextStartedActivity();
        Activity open = Robolectric.buildActivity(VipOpenActivity.class, start).setup().get();
        RadioGroup goods = open.findViewById(R.id.vip_open_radiogroup);
        // The goods arrive in a reply, so the wait is for the radio group to fill; the idle then
        // runs layout before the row height is checked.
        waitFor(() -> goods.getChildCount() > 0);
        ShadowLooper.idleMainLooper();
        assertTrue("a good's row is 48dp high", goods.getChildAt(0).getHeight() >= 48);
        open.findViewById(R.id.vip_open_btn).performClick();
        Intent intent = Shadows.shadowOf(open).getNextStartedActivity();
        assertEquals(VipProductPayActivity.class.getName(), intent.getComponent().getClassName());

        Activity pay = Robolectric.buildActivity(VipProductPayActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        pay.findViewById(R.id.vip_pay_btn).performClick();
        ShadowLooper.idleMainLooper();
        // Pressing pay stops short of success: no pay flag, the pay screen stays open and the VIP
        // level is still 0.
        assertFalse(SlateApplication.paySuccess);
        assertFalse(pay.isFinishing());
        assertEquals(0, UserUtils.getVipLevel(context));
    }

    @Test
    public void digitalCardListsPrivilegesAndItsMagazinePurchaseStaysUnpaid() throws Exception {
        logIn(newAccount("pw1234"), "pw1234");
        Activity card = Robolectric.buildActivity(DigitalCardActivity.class).setup().get();
        RecyclerView privileges = card.findViewById(R.id.rv);
        // Three privilege rows arrive from the server before the magazine entry is tried.
        waitFor(() -> privileges.getAdapter().getItemCount() == 3);
        card.findViewById(R.id.magzine).performClick();
        Intent intent = Shadows.shadowOf(card).getNextStartedActivity();
        assertEquals("nothing bought yet", BuyMagzineActivity.class.getName(), intent.getComponent().getClassName());

        Activity buy = Robolectric.buildActivity(BuyMagzineActivity.class, intent).setup().get();
        TextView price = buy.findViewById(R.id.buy_magzine);
        waitFor(() -> price.getText().toString().startsWith("HK$480"));
        ((CheckBox) buy.findViewById(R.id.digital_checkbox)).setChecked(true);
        ((CheckBox) buy.findViewById(R.id.login_checkbox)).setChecked(true);
        price.performClick();
        intent = Shadows.shadowOf(buy).getNextStartedActivity();
        assertEquals("app1_magazine_2", ((VipGood) intent.getSerializableExtra("product")).getGoodId());

        Activity pay = Robolectric.buildActivity(VipProductPayActivity.class, intent).setup().get();
        assertEquals("雜誌訂閱+數位版", ((TextView) pay.findViewById(R.id.vip_pay_name)).getText().toString());
        pay.findViewById(R.id.vip_pay_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(SlateApplication.paySuccess);
        assertFalse(pay.isFinishing());
    }

    /** The server's good of that id, as the account stand-in keeps it. */
    private static com.google.gson.JsonObject good(String goodId) {
        // Linear search of the store's vipGoods for the first good with that goodId; null when
        // none matches. Callers hold the account data's lock because they edit the good they get
        // back.
        for (com.google.gson.JsonElement e : Store.array(Store.data("account"), "vipGoods")) {
            if (goodId.equals(Store.str(e.getAsJsonObject(), "goodId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A magazine good without its digital bundle offers nothing to tick or buy, and the screen stays. */
    @Test
    public void magazineWithoutItsDigitalBundleOffersNothing() throws Exception {
        com.google.gson.JsonElement bundle;
        synchronized (Store.data("account")) {
            // Removes the bundle under the account data's lock and keeps the removed element, so
            // the finally block can put it back for the tests that follow.
            bundle = good("app1_magazine_1").remove("sublist");
        }
        try {
            // No log-in is needed: the screen still requests the good.
            Activity buy = Robolectric.buildActivity(BuyMagzineActivity.class).setup().get();
            // The reply changes nothing visible, so there is nothing to wait on. About one second
            // of sleep and idling (50 × 20 ms) lets it arrive and be handled.
            for (int i = 0; i < 50; i++) { // the good's reply, which shows nothing
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            ((CheckBox) buy.findViewById(R.id.digital_checkbox)).setChecked(true);
            ((CheckBox) buy.findViewById(R.id.login_checkbox)).setChecked(true);
            buy.findViewById(R.id.buy_magzine).performClick();
            // With no bundle, ticking both boxes and tapping buy starts no activity and the screen
            // stays open.
            assertNull(Shadows.shadowOf(buy).getNextStartedActivity());
            assertFalse(buy.isFinishing());
        } finally {
            synchronized (Store.data("account")) {
                good("app1_magazine_1").add("sublist", bundle);
            }
        }
    }

    /** The digital plans show the chosen plan's privileges, the month's first and the year's once it is picked. */
    @Test
    public void digitalPlansShowTheirPrivileges() throws Exception {
        logIn(newAccount("pw1234"), "pw1234");
        synchronized (Store.data("account")) {
            // Gives the two plans privilege groups: "app1_vip_2" one group and "app1_vip_1" two.
            // Per the doc comment, the screen first shows one row and then two once the year plan
            // is tapped; the finally block removes both groups again.
            good("app1_vip_2").add("group", com.google.gson.JsonParser.parseString("[{\"groupName\":\"閱讀\",\"fun\":[{\"funName\":\"全站文章\"}]}]"));
            good("app1_vip_1").add("group", com.google.gson.JsonParser.parseString("[{\"groupName\":\"閱讀\",\"fun\":[{\"funName\":\"全站文章\"}]},"
                    + "{\"groupName\":\"雜誌\",\"fun\":[{\"funName\":\"數位雜誌\"}]}]"));
        }
        try {
            Activity cost = Robolectric.buildActivity(DigitalCostActivity.class).setup().get();
            RecyclerView privileges = cost.findViewById(R.id.rv);
            waitFor(() -> privileges.getAdapter().getItemCount() == 1);
            cost.findViewById(R.id.buy_year).performClick();
            // The count changes on the click itself, with no wait, so the year plan's groups are
            // already held when the plan is picked.
            assertEquals(2, privileges.getAdapter().getItemCount());
        } finally {
            synchronized (Store.data("account")) {
                good("app1_vip_2").remove("group");
                good("app1_vip_1").remove("group");
            }
        }
    }

    @Test
    public void greenOfferShowsItsYearlyPriceAndGoesToPay() throws Exception {
        logIn(newAccount("pw1234"), "pw1234");
        Activity green = Robolectric.buildActivity(BuyGreenActivity.class).setup().get();
        TextView price = green.findViewById(R.id.buy_magzine_tv);
        // The yearly price arrives in a reply, so the wait is for "198.00" to appear in the text.
        waitFor(() -> price.getText().toString().contains("198.00"));
        CheckBox agree = green.findViewById(R.id.login_checkbox);
        // Checks the agreement box's width and that it has a content description.
        assertTrue("the agreement box is 48dp and says what it is", agree.getWidth() >= 48 && agree.getContentDescription().length() > 0);
        agree.setChecked(true);
        green.findViewById(R.id.buy_magzine).performClick();
        Intent intent = Shadows.shadowOf(green).getNextStartedActivity();
        assertEquals(VipProductPayActivity.class.getName(), intent.getComponent().getClassName());
        // The good handed to pay is "green_vip_365", and the pay screen shows the same 198.00
        // price.
        assertEquals("green_vip_365", ((VipGood) intent.getSerializableExtra("product")).getGoodId());
        Activity pay = Robolectric.buildActivity(VipProductPayActivity.class, intent).setup().get();
        assertEquals("198.00", ((TextView) pay.findViewById(R.id.vip_pay_money)).getText().toString());
    }

    @Test
    public void restoringPurchasesLoggedOutOpensTheLogIn() throws Exception {
        Activity pay = Robolectric.buildActivity(GooglePayActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The close button's width is checked after idling, once the screen is laid out.
        assertTrue("關閉 is 48dp wide", pay.findViewById(R.id.google_pay_close).getWidth() >= 48);
        pay.findViewById(R.id.revert_purchase).performClick();
        ShadowLooper.idleMainLooper();
        // The log-in intent is looked for among activities started through the application, not
        // through the pay activity.
        Intent login = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void exchangeCodeOpensVip() throws Exception {
        logIn(newAccount("pw1234"), "pw1234");
        // Registers "CODE-0001", the code typed below, with AccountEndpoints before the screen
        // opens.
        AccountEndpoints.holdPaidRecord("CODE-0001");
        Activity exchange = Robolectric.buildActivity(VipCodeActivity.class).setup().get();
        ((EditText) exchange.findViewById(R.id.vip_code_edit)).setText("CODE-0001");
        exchange.findViewById(R.id.vip_code_btn).performClick();
        // peek leaves the intent in place, so the wait does not consume it before it is read on
        // the next line.
        waitFor(() -> Shadows.shadowOf(exchange).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(exchange).getNextStartedActivity();
        assertEquals(VipCodeSuccessActivity.class.getName(), intent.getComponent().getClassName());

        Activity exchanged = Robolectric.buildActivity(VipCodeSuccessActivity.class, intent).setup().get();
        TextView end = exchanged.findViewById(R.id.vip_up_endtime);
        // The end-time text fills in from a reply; an empty length means it has not come yet.
        waitFor(() -> end.length() > 0);
        assertNull("the server already says VIP: no pay result to wait for", Shadows.shadowOf(exchanged).getNextStartedActivity());
        boolean[] done = new boolean[1];
        // Reloads the pay state from the server, so the VIP level checked next reflects the
        // exchanged code.
        PayLogic.getInstance(context).refreshPayState((success, result, fromNet) -> done[0] = true);
        waitFor(() -> done[0]);
        assertTrue("the code made the user a VIP", UserUtils.getVipLevel(context) > 0);
    }

    /** A guest who backs out of the log-in that the code screen opened and taps 兌換 is sent to log in again. */
    @Test
    public void guestsCodeExchangeAsksToLogIn() throws Exception {
        Activity exchange = Robolectric.buildActivity(VipCodeActivity.class).setup().get();
        // Removes the log-in screen the code screen opens by itself for a guest. The next started
        // activity can then only come from tapping 兌換.
        Shadows.shadowOf(exchange).getNextStartedActivity();
        ((EditText) exchange.findViewById(R.id.vip_code_edit)).setText("CODE-0001");
        exchange.findViewById(R.id.vip_code_btn).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(exchange).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerWithSmsCodeLogsIn() throws Exception {
        // Registration goes through the screen here, so the number is built directly with its own
        // prefix and the shared counter, e.g. "13700000012".
        String phone = "1370000" + String.format("%04d", ++next);
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.register_account)).setText(phone);
        register.findViewById(R.id.register_verify_get).performClick();
        waitFor(() -> {   // "codes" is made with the first code the stand-in issues
            // Reads under the account data's lock, the same lock the tests hold while editing it.
            synchronized (Store.data("account")) {
                return Store.object(Store.data("account"), "codes").has("0086 " + phone);
            }
        });
        String code = Store.str(Store.data("account").getAsJsonObject("codes").getAsJsonObject("0086 " + phone), "code");
        ((EditText) register.findViewById(R.id.register_verify)).setText(code);
        ((EditText) register.findViewById(R.id.register_nickname)).setText("新讀者");
        ((EditText) register.findViewById(R.id.register_password)).setText("pw1234");
        ((CheckBox) register.findViewById(R.id.login_checkbox)).setChecked(true);
        register.findViewById(R.id.register).performClick();
        // Registering through the screen also logs the user in, with the phone and the typed
        // nickname.
        waitFor(() -> UserUtils.getLoginUser(context) != null);
        assertEquals(phone, UserUtils.getLoginUser(context).getPhone());
        assertEquals("新讀者", UserUtils.getLoginUser(context).getNickName());
    }

    /** The zone list, its A-Z bar beside it: a picked zone (the last row here) returns its dialling code and shows among the recent ones next time. */
    @Test
    public void zonePickerReturnsTheDiallingCodeAndRemembersIt() throws Exception {
        RecyclerView list = zoneList();
        // Takes the last row by adapter position. It only has a view holder because zoneList laid
        // the list out tall enough to bind every row.
        View row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        String city = ((TextView) row.findViewById(R.id.tvCity)).getText().toString();
        row.performClick();
        // The list's context is the picker activity, whose result is then checked.
        Activity zones = (Activity) list.getContext();
        // 22222 is the same result code the log-in test hands back when it answers the picker by
        // hand.
        assertEquals(22222, Shadows.shadowOf(zones).getResultCode());
        assertEquals(((TextView) row.findViewById(R.id.tvNum)).getText().toString(),
                Shadows.shadowOf(zones).getResultIntent().getStringExtra("num"));

        // A fresh picker shows the recent zones in a nested list inside its first row; the zone
        // just picked is that list's last child.
        RecyclerView recent = zoneList().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvCity);
        TextView last = recent.getChildAt(recent.getChildCount() - 1).findViewById(R.id.tvCity);
        assertEquals(city, last.getText().toString());
    }

    private RecyclerView zoneList() {
        // Each call builds a new picker, so the second call in the zone test sees what the first
        // pick stored.
        Activity zones = Robolectric.buildActivity(SelectZoneActivity.class).setup().get();
        // Advances the main looper 300 ms so the zone list and its index bar are filled and laid
        // out before they are measured.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        RecyclerView list = zones.findViewById(R.id.rv);
        // The index bar must start at or after the list's right edge, i.e. beside it rather than
        // over it.
        assertTrue("the A-Z bar beside the codes", list.getRight() <= zones.findViewById(R.id.indexBar).getLeft());
        // Measures with 0, 0 (unspecified specs) and lays the list out 480 wide and 4000 high. A
        // rect that tall binds every row, so findViewHolderForAdapterPosition finds rows far down
        // the list.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    @Test
    public void walletShowsBalanceAndChargeHistory() throws Exception {
        logIn(newAccount("pw1234"), "pw1234");
        // The balance is kept in hundredths: 1250 is shown as "12.50".
        record().addProperty("freetotal", 1250);
        Activity wallet = Robolectric.buildActivity(MyVirtualMoneyActivity.class).setup().get();
        TextView balance = wallet.findViewById(R.id.virtual_balance_tv);
        waitFor(() -> "12.50".equals(balance.getText().toString()));

        wallet.findViewById(R.id.charge_history_rl).performClick();
        Intent intent = Shadows.shadowOf(wallet).getNextStartedActivity();
        Activity history = Robolectric.buildActivity(BuyAndChargeHistoryActivity.class, intent).setup().get();
        TextView empty = history.findViewById(R.id.no_data);
        // A new account has no charges, so the history shows the empty text and makes it visible.
        waitFor(() -> "暫無充值記錄".equals(empty.getText().toString()) && empty.isShown());

        // a video paid with coins is listed among the purchases
        call(cb -> cn.com.obrafen.api.ApiManager.getInstance(context).payArticle("", "106", cb));
        wallet.findViewById(R.id.buy_history_rl).performClick();
        // The history screen is built again from the intent the purchase row started.
        history = Robolectric.buildActivity(BuyAndChargeHistoryActivity.class, Shadows.shadowOf(wallet).getNextStartedActivity()).setup().get();
        RecyclerView bought = history.findViewById(R.id.rv);
        waitFor(() -> bought.getAdapter().getItemCount() == 1);
        assertFalse(history.findViewById(R.id.no_data).isShown());

        // the pay password: the dialog's form is drawn, a code is sent to the bound phone, six digits are kept
        wallet.findViewById(R.id.safe_verify_tv).performClick();
        android.app.Dialog safe = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        // A save button height above zero shows the dialog's form was laid out.
        assertTrue(safe.findViewById(R.id.save_btn).getHeight() > 0);
        assertEquals("顯示密碼", safe.findViewById(R.id.img_pass_show_iv).getContentDescription());
        safe.findViewById(R.id.get_verify_code_tv).performClick();
        // The phone the code went to is written into the user's record. That value is also the key
        // of the code under "codes", which is read next.
        waitFor(() -> !Store.str(record(), "paycodephone").isEmpty());
        String code = Store.str(Store.data("account").getAsJsonObject("codes").getAsJsonObject(Store.str(record(), "paycodephone")), "code");
        ((EditText) safe.findViewById(R.id.verify_code_et)).setText(code);
        ((EditText) safe.findViewById(R.id.safe_password_et)).setText("135790");
        safe.findViewById(R.id.save_btn).performClick();
        // The six digits are kept on the server record exactly as typed.
        waitFor(() -> "135790".equals(Store.str(record(), "paypassword")));

        // the kept password closes the dialog and ends the countdown: the dialog asks for a code again at once
        waitFor(() -> !safe.isShowing());
        wallet.findViewById(R.id.safe_verify_tv).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.get_verify_code_tv).performClick();
        waitFor(() -> {
            synchronized (Store.data("account")) {
                return Store.object(Store.data("account"), "codes").has(Store.str(record(), "paycodephone"));
            }
        });
    }

    @Test
    public void deletingTheAccountFromSettingsNeedsThePhoneCodeAndLogsOut() throws Exception {
        String phone = newAccount("pw1234");
        logIn(phone, "pw1234");
        Activity settings = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The settings row opens the deletion screen; the intent is kept so its result can be fed
        // back later.
        settings.findViewById(R.id.logout_account_ll).performClick();
        Intent intent = Shadows.shadowOf(settings).getNextStartedActivity();
        LogoutAccountActivity screen = Robolectric.buildActivity(LogoutAccountActivity.class, intent).setup().get();
        Thread bridge = new Thread(screen::logoutAccount); // the page's 確認註銷 calls it on the WebView's JavaBridge thread
        // Started and joined so logoutAccount has run off the main thread before the looper is
        // idled. The idle then runs what it posted, such as the verification dialog.
        bridge.start();
        bridge.join();
        ShadowLooper.idleMainLooper();
        android.app.Dialog verify = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The code field must be wider than 200 px, so it was given real room in the layout.
        assertTrue(verify.findViewById(R.id.verify_code_et).getWidth() > 200);
        verify.findViewById(R.id.get_verify_code_tv).performClick();
        waitFor(() -> {   // "codes" is made with the first code the stand-in issues
            synchronized (Store.data("account")) {
                return Store.object(Store.data("account"), "codes").has("0086 " + phone);
            }
        });
        String code = Store.str(Store.data("account").getAsJsonObject("codes").getAsJsonObject("0086 " + phone), "code");
        ((EditText) verify.findViewById(R.id.verify_code_et)).setText(code);
        verify.findViewById(R.id.save_btn).performClick();
        waitFor(screen::isFinishing);
        // Hands the deletion screen's result code back to settings. Settings clears the stored
        // user on that result, which is asserted next.
        Shadows.shadowOf(settings).receiveResult(intent, Shadows.shadowOf(screen).getResultCode(), null);
        assertNull("the device logs the deleted user out", UserUtils.getLoginUser(context));

        // Tries the old credentials against the server; a non-zero error number means the log-in
        // was refused.
        Entry login = call(cb -> UserApi.getInstance(context).initMemory(context, "0086", phone, "pw1234", cb));
        assertTrue("the account is gone", ((UserInfo) login).getError().getNo() != 0);
    }

    @Test
    public void birthdayPhoneSexJobIncomeAndCityPickedInTheDialogsAreSaved() throws Exception {
        logIn(newAccount("pw1234"), "pw1234");
        Activity myVip = Robolectric.buildActivity(MyVipActivity.class).setup().get();
        // The info row opens the edit screen; the same intent is reused later to open it a second
        // time.
        myVip.findViewById(R.id.vip_mine_info).performClick();
        Intent toInfo = Shadows.shadowOf(myVip).getNextStartedActivity();
        assertEquals(UserNewInfoActivity.class.getName(), toInfo.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(UserNewInfoActivity.class, toInfo).setup().get();
        info.findViewById(R.id.vip_birth).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Idled so the dialog is laid out before the heights of the day wheel and its button are
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue("the day wheel and 確定 are drawn", dialog.findViewById(R.id.wv_birth_day).getHeight() > 0
                && dialog.findViewById(R.id.btn_myinfo_sure).getHeight() > 0);
        ViewGroup years = dialog.findViewById(R.id.wv_birth_year);
        // Taps the year wheel's last drawn child, so the year is whatever that row shows.
        View year = years.getChildAt(years.getChildCount() - 1);
        year.performClick();
        // Builds the expected date from the tapped year's text and the month and day wheels'
        // zero-based positions plus one, unpadded. E.g. year "1990" with both wheels at 0 gives
        // "1990-1-1".
        String shown = ((TextView) year.findViewById(R.id.tempValue)).getText() + "-"
                + (((WheelView) dialog.findViewById(R.id.wv_birth_month)).getCurrentItem() + 1) + "-"
                + (((WheelView) dialog.findViewById(R.id.wv_birth_day)).getCurrentItem() + 1);
        dialog.findViewById(R.id.btn_myinfo_sure).performClick();
        waitFor(() -> shown.equals(UserUtils.getLoginUser(context).getBirthday()));

        info.findViewById(R.id.vip_phone).performClick();
        android.app.Dialog phone = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        // The phone field must be wider than 200 px once the dialog is laid out.
        assertTrue(phone.findViewById(R.id.edit_phone).getWidth() > 200);
        ((EditText) phone.findViewById(R.id.edit_phone)).setText("13811112222");
        phone.findViewById(R.id.btn_myinfo_save).performClick();
        waitFor(() -> "13811112222".equals(UserUtils.getLoginUser(context).getPhone()));
        assertEquals(UserUtils.getLoginUser(context).getBirthday(), Store.str(record(), "birthday"));
        assertEquals("13811112222", Store.str(record(), "phone"));

        info.findViewById(R.id.vip_info_sex).performClick();
        pick(R.id.wv_sex, "女", true);
        // The sex dialog is opened a second time only to check that its wheel starts on item 1, 女.
        // It is left open, and the next pick works on the latest dialog.
        info.findViewById(R.id.vip_info_sex).performClick();
        assertEquals("the sex wheel starts on the sex picked", 1, ((WheelView) org.robolectric.shadows.ShadowDialog
                .getLatestDialog().findViewById(R.id.wv_sex)).getCurrentItem());
        info.findViewById(R.id.vip_info_job).performClick();
        // The job dialog has two wheels: the industry is tapped without confirming, then the
        // position with 確定. The address dialog below does the same with province and city.
        pick(R.id.wv_job, "資訊科技", false);
        pick(R.id.child_wv_job, "產品經理", true);
        info.findViewById(R.id.vip_info_income).performClick();
        pick(R.id.wv_income, "月薪3萬至6萬", true);
        info.findViewById(R.id.vip_address_linear).performClick();
        pick(R.id.wv_address_province, "廣東", false);
        pick(R.id.wv_address_city, "深圳", true);
        TextView[] rows = {info.findViewById(R.id.vip_info_sex), info.findViewById(R.id.vip_info_job),
                info.findViewById(R.id.vip_info_income), info.findViewById(R.id.vip_address_detail)};
        waitFor(() -> "女 產品經理 月薪3萬至6萬 廣東 深圳".equals(rows[0].getText() + " " + rows[1].getText() + " "
                + rows[2].getText() + " " + rows[3].getText()));
        // 女 is stored as gender 1.
        assertEquals(1, UserUtils.getLoginUser(context).getGender());
        com.google.gson.JsonObject sent = record();
        // The server record splits the picks: industry and position, the income, the city alone,
        // and the address as "province city".
        assertEquals("資訊科技 產品經理 月薪3萬至6萬 深圳 廣東 深圳", Store.str(sent, "industry") + " " + Store.str(sent, "position")
                + " " + Store.str(sent, "income") + " " + Store.str(sent, "city") + " " + Store.str(sent, "address"));
        // the user reply (which the Mine tab stores in place of the user) keeps them
        UserInfo user = UserUtils.getLoginUser(context);
        // Fetches the user reply directly to check that it carries the birthday, job and income.
        UserInfo fetched = (UserInfo) call(cb -> UserApi.getInstance(context).requestByPairFirst(user.getUid(), user.getToken(), cb));
        assertEquals(user.getBirthday() + " 產品經理 月薪3萬至6萬", fetched.getBirthday() + " " + fetched.getJob() + " " + fetched.getIncome());
        // the Mine tab stores that reply; the sex and city, which it doesn't carry, stay
        View mine = new cn.com.obrafen.businessweek.zh.one.UserCenterTabView(myVip);
        // StartTest.waitFor is used here inside assertTrue, so the assertion fails if the button
        // is still visible.
        assertTrue(cn.com.obrafen.StartTest.waitFor(() -> mine.findViewById(R.id.user_center_btn_login).getVisibility() == View.GONE));
        // Reopened with the same intent; the sex and address rows still show what was picked, even
        // though the stored reply does not carry them.
        Activity again = Robolectric.buildActivity(UserNewInfoActivity.class, toInfo).setup().get();
        assertEquals("女 廣東 深圳", ((TextView) again.findViewById(R.id.vip_info_sex)).getText() + " "
                + ((TextView) again.findViewById(R.id.vip_address_detail)).getText());
    }

    /** Taps the row of the open picker's wheel that shows text; with sure, then 確定. */
    private static void pick(int wheel, String text, boolean sure) throws Exception {
        // Works on the latest dialog, so the picker must be the last dialog opened.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ViewGroup rows = dialog.findViewById(wheel);
        // Waits until the wheel has rows before searching, since they may not be added yet.
        waitFor(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Taps the first row whose text matches, comparing with contentEquals because getText
            // returns a CharSequence. If no row matches, nothing is tapped and nothing fails here.
            if (text.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.tempValue)).getText())) {
                rows.getChildAt(i).performClick();
                break;
            }
        }
        // With sure false the dialog stays open, so a second pick can use its other wheel.
        if (sure) {
            dialog.findViewById(R.id.btn_myinfo_sure).performClick();
        }
    }
}
