/*
 * Drives the launched main screen through its bottom bar and checks which page each tab shows and
 * which screen each Mine-tab row starts, for a guest, a VIP and a user without a VIP end time.
 * Each test starts the main screen afresh with StartTest.startMainScreen and keeps it in main. The
 * opened helper reads main to scroll to a row, tap it, and take the started intent from
 * Robolectric's shadow. Logged-in cases first get the user record from logIn and edit it before
 * the screen starts, so the screen shows those edits. The VIP test clears the saved login at its
 * end, and the other logged-in test logs out through the settings screen.
 */
package cn.com.obrafen.businessweek.zh.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.drararel.unit.UserUtils;

import cn.com.obrafen.StartTest;
import cn.com.obrafen.api.ApiUrls;
import cn.com.obrafen.businessweek.zh.one.citylab.CityLabTapView;
import cn.com.obrafen.views.ReadingHistoryActivity;
import cn.com.ralrinix.LoginActivity;
import cn.com.ralrinix.SquareActivity;
import cn.com.ralrinix.UserInfoActivity;
import cn.com.ralrinix.vip.MyVipActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInTest;
import server.Store;

/** The main screen's tabs reached from the launcher: live and Mine (a guest's rows and a VIP's header). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends StandInTest {
    /**
     * Each test sets this before it calls opened. The helper reads it, and the test fails if no
     * screen has been started.
     */
    private MainActivity main;

    @Test
    public void liveTabShowsTheLivePage() throws Exception {
        main = StartTest.startMainScreen();
        // Polls until the live button carries a tag, which is taken as the loaded bottom-bar skin,
        // before the button is clicked.
        assertTrue("no bottom-bar skin", StartTest.waitFor(() -> main.findViewById(R.id.bottom_nav_live).getTag() != null));
        main.findViewById(R.id.bottom_nav_live).performClick();
        LinearLayout shown = main.findViewById(R.id.main_container);
        // The live page's WebView is the first child of the live_webView group, so the loaded URL
        // is read from that child and not from the group.
        ViewGroup page = shown.getChildAt(0).findViewById(R.id.live_webView);
        assertEquals(server.url() + "page/live", shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void mineTabRowsOpenTheirScreens() throws Exception {
        main = StartTest.startMainScreen();
        main.findViewById(R.id.bottom_nav_mine).performClick();
        LinearLayout shown = main.findViewById(R.id.main_container);
        // The Mine tab puts a UserCenterTabView first in the container. The lookups below go
        // through main, so they find views inside it.
        assertTrue(shown.getChildAt(0) instanceof UserCenterTabView);

        // Each opened call taps one row and takes its intent off the started-activity queue, so
        // each check sees only the screen its own row started.
        assertEquals("cn.com.obrafen.views.fav.FavActivity", opened(R.id.user_center_layout_fav).getComponent().getClassName());
        assertEquals(ReadingHistoryActivity.class.getName(), opened(R.id.user_center_layout_history).getComponent().getClassName());
        // a guest logs in before the wallet, the points and the settings
        for (int row : new int[]{R.id.user_center_my_virtualmoney_rl, R.id.user_center_my_points_rl, R.id.user_center_layout_setting}) {
            // A row that started nothing would give a null intent and fail here on getComponent.
            assertEquals(LoginActivity.class.getName(), opened(row).getComponent().getClassName());
        }
        // The buy row's intent carries the buy address as its data rather than a component, so the
        // data string is compared.
        assertEquals(cn.com.ralrinix.api.ApiUrls.getBuyUrl(), opened(R.id.user_center_layout_buy).getDataString());
        assertEquals(SquareActivity.class.getName(), opened(R.id.user_center_square).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), opened(R.id.user_center_btn_login).getComponent().getClassName());
        assertEquals("頭像", main.findViewById(R.id.user_center_info_avatar).getContentDescription());
        assertEquals(LoginActivity.class.getName(), opened(R.id.user_center_info_avatar).getComponent().getClassName());
        // a guest has no message mark and no library row
        assertEquals(View.GONE, main.findViewById(R.id.user_center_message_dot).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.user_center_my_library_rl).getVisibility());
    }

    /** The index's "more" on a city-lab row sends the city-lab action: the main screen takes it and shows that tab. */
    @Test
    public void cityLabActionShowsTheCityLabTab() throws Exception {
        main = StartTest.startMainScreen();
        Intent more = new Intent("cn.com.obrafen.businessweek.citylab.action").putExtra("from_slate", 3)
                .putExtra("isShowGreen", false);
        ResolveInfo target = main.getPackageManager().resolveActivity(more, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        main.onNewIntent(more);
        LinearLayout shown = main.findViewById(R.id.main_container);
        assertTrue(StartTest.waitFor(() -> shown.getChildAt(0) instanceof CityLabTapView));
    }

    @Test
    public void mineTabShowsAVipUser() throws Exception {
        // The record logIn returns is edited in place before the main screen starts, and the
        // screen is expected to show these fields.
        JsonObject record = logIn("812");
        record.addProperty("nickname", "讀者");
        // vipendtime is in epoch seconds. The current time divided by 1000, plus 86400 seconds, is
        // one day ahead, so the VIP is still running.
        record.addProperty("vipendtime", System.currentTimeMillis() / 1000 + 86400);

        main = StartTest.startMainScreen();
        main.findViewById(R.id.bottom_nav_mine).performClick();
        TextView vip = main.findViewById(R.id.user_center_text_vip);
        // The user data loads asynchronously, so the label is polled until it reads 我的VIP.
        assertTrue("the VIP is not shown", StartTest.waitFor(() -> "我的VIP".equals(vip.getText().toString())));
        assertEquals("讀者", ((TextView) main.findViewById(R.id.user_center_info_user_name)).getText().toString());
        Intent myVip = opened(R.id.user_center_layout_vip_mine);
        assertEquals(MyVipActivity.class.getName(), myVip.getComponent().getClassName());
        // My VIP shows the VIP's end time, not the buy button
        Activity screen = Robolectric.buildActivity(MyVipActivity.class, myVip).setup().get();
        TextView end = screen.findViewById(R.id.vip_card_endtime);
        assertTrue(StartTest.waitFor(() -> end.getVisibility() == View.VISIBLE && end.getText().toString().startsWith("到期時間")));
        assertEquals(View.GONE, screen.findViewById(R.id.vip_mine_pay).getVisibility());
        assertTrue("nothing to agree to", !screen.findViewById(R.id.login_checkbox).isShown());
        // the in-site advert aimed at VIPs (the user's advert tags from the server)
        assertTrue(StartTest.waitFor(() -> main.findViewById(R.id.user_center_layout_zhannei).getVisibility() == View.VISIBLE));
        // Clears the saved login so that later tests start as a guest.
        UserUtils.clearUserLoginInfo(RuntimeEnvironment.getApplication());
    }

    /**
     * A user record without a VIP end time stays logged in at start, as a user without VIP; the header marks a new
     * comment, and the user's library (the free book) shows the 我的圖書館 row, which opens it.
     */
    @Test
    public void mineTabKeepsAUserWithoutAnEndTime() throws Exception {
        logIn("813").addProperty("nickname", "新讀者");
        // The message is appended while holding the account data's monitor, so the append does not
        // interleave with other code that synchronizes on that object. The message is addressed to
        // user 813 and stamped with the current epoch seconds.
        synchronized (Store.data("account")) {
            Store.array(Store.data("account"), "messages").add(JsonParser.parseString(
                    "{\"to\":\"813\",\"type\":1,\"commentnum\":1,\"cardid\":\"1\",\"time\":" + System.currentTimeMillis() / 1000 + "}"));
        }
        main = StartTest.startMainScreen();
        main.findViewById(R.id.bottom_nav_mine).performClick();
        TextView name = main.findViewById(R.id.user_center_info_user_name);
        assertTrue(StartTest.waitFor(() -> "新讀者".equals(name.getText().toString())));
        // With no vipendtime in the record, the label offers 開通VIP instead of 我的VIP.
        assertEquals("開通VIP", ((TextView) main.findViewById(R.id.user_center_text_vip)).getText().toString());
        assertTrue(StartTest.waitFor(() -> main.findViewById(R.id.user_center_message_dot).getVisibility() == View.VISIBLE));
        assertTrue(StartTest.waitFor(() -> main.findViewById(R.id.user_center_my_library_rl).getVisibility() == View.VISIBLE));
        assertEquals(BookListActivity.class.getName(), opened(R.id.user_center_my_library_rl).getComponent().getClassName());
        // 設定, 退出登錄: the tab shows a guest again, without the message mark
        Robolectric.buildActivity(UserInfoActivity.class, opened(R.id.user_center_layout_setting)).setup().get()
                .findViewById(R.id.login_out_linear).performClick();
        // The logout runs in UserInfoActivity, and the main screen's tab must follow it. The check
        // polls until the login button shows again.
        assertTrue(StartTest.waitFor(() -> main.findViewById(R.id.user_center_btn_login).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, main.findViewById(R.id.user_center_message_dot).getVisibility());
    }

    /** Taps the row where it is drawn (scrolled into view) and hands back the screen it opened. */
    private Intent opened(int row) {
        View v = main.findViewById(row);
        // Asks the row's parents to scroll it fully into view. The second argument, true, makes
        // the scroll immediate, so the window coordinates read below are final.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        // Runs the pending scroll and layout work before the row's position is read.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        // The tap goes to the row's centre. For example, a row at (0, 900) sized 720 by 96 is
        // tapped at (360, 948).
        v.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // DOWN and then UP are sent at the same time and point through the decor view. Normal
        // hit-testing therefore decides which view gets the tap, as it does for a real finger.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        }
        // Lets the click handler and the activity start it posts run before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the shadow's queue. It returns null when
        // the tap started nothing.
        return shadowOf(main).getNextStartedActivity();
    }
}
