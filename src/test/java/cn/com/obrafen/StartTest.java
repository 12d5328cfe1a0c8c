/*
 * Robolectric tests that run the app's start sequence against a StandInServer, whose URL goes into
 * the api.base.url property before each test. The sequence is the launcher screen, then the
 * start-up advert screen it starts, then MainActivity. The helpers alternate between stepping the
 * main looper and sleeping, because the data the screens wait for arrives off the main thread.
 * startMainScreen chains the three screens and is public static, so other test classes can call
 * it.
 */
package cn.com.obrafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import cn.com.obrafen.businessweek.zh.one.MainActivity;
import cn.com.obrafen.businessweek.zh.one.MyApplication;
import cn.com.obrafen.model.AdvList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The app starts on its Application chain; the start screen shows the start-up advert the list holds,
 * then the main screen with its six tabs, the notice pop-up and the bottom-bar skin.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        // Set before any activity is built, so requests made during start-up go to this server.
        System.setProperty("api.base.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper, its clock moving on, until the activity has started another one (the advert
     * list loads off it; the advert shows for its countdown).
     */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // 200 rounds of 50 ms looper time plus a 50 ms real sleep give up after about 10 s of real
        // time and return null.
        for (int i = 0; i < 200; i++) {
            // Moving the looper clock forward lets delayed steps such as the advert countdown
            // fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            // The real sleep gives background loads time to post their results to the main looper.
            Thread.sleep(50);
        }
        return null;
    }

    /** Runs the main looper until the condition holds (replies arrive off it); false after about 10 s. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round and once more after the loop, so a condition
        // that already holds costs no waiting.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** The launcher, the start-up advert and the main screen they go on to. */
    public static MainActivity startMainScreen() throws Exception {
        Activity start = Robolectric.buildActivity(AdvActivity.class).setup().get();
        // The advert screen is built from the intent the start screen launched, so it sees the
        // same extras.
        Activity advert = Robolectric.buildActivity(CommonAdvActivity.class, nextStarted(start)).setup().get();
        Intent main = nextStarted(advert);
        assertNotNull("the advert went nowhere", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    @Test
    public void launcherShowsTheStartUpAdvert() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Activity start = Robolectric.buildActivity(AdvActivity.class).setup().get();

        Intent adv = nextStarted(start);
        assertNotNull("the start screen went nowhere", adv);
        assertEquals(CommonAdvActivity.class.getName(), adv.getComponent().getClassName());
        AdvList.AdvItem item = (AdvList.AdvItem) adv.getSerializableExtra("adv_item");
        assertEquals(AdvActivity.START_ADV, item.getAdvType());
        assertEquals(1, item.getAdvId()); // the expired start-up advert is passed over
        // The start screen finishes itself once it has handed over to the advert.
        assertTrue(start.isFinishing());

        Activity advert = Robolectric.buildActivity(CommonAdvActivity.class, adv).setup().get();
        ImageView picture = advert.findViewById(R.id.adv_image);
        assertNotNull("the advert picture was not loaded", picture.getDrawable());
        assertEquals("廣告", picture.getContentDescription());
        TextView skip = advert.findViewById(R.id.adv_imgo);
        assertTrue(skip.getText().toString().endsWith("s 跳過"));
        // The skip label must be at least 48dp high, converted to pixels with the display density.
        assertTrue(skip.getMinHeight() >= 48 * skip.getResources().getDisplayMetrics().density);
        assertEquals(View.INVISIBLE, advert.findViewById(R.id.adv_jump_tv).getVisibility());
    }

    @Test
    public void advertGoesOnToTheMainScreen() throws Exception {
        MainActivity main = startMainScreen();
        RadioGroup tabs = main.findViewById(R.id.bottom_nav_rg);
        assertEquals(6, tabs.getChildCount());
        // Child 2 is the market tab; its laid-out height is compared with 48dp in pixels.
        assertTrue("the market tab is 48dp high", tabs.getChildAt(2).getHeight() >= 48 * tabs.getResources().getDisplayMetrics().density);
        assertEquals(R.id.bottom_nav_news, tabs.getCheckedRadioButtonId());
        LinearLayout shown = main.findViewById(R.id.main_container);
        // The news tab is checked first, so the main container's first child is the news drawer.
        assertTrue("the news tab's drawer", shown.getChildAt(0) instanceof DrawerLayout);

        // The notice dialog appears only after its data arrives, so the test waits up to about 10
        // s for it.
        assertTrue("no notice pop-up", waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("公告", notice.findViewById(R.id.notice_img).getContentDescription());
        notice.findViewById(R.id.notice_img).performClick();
        // Clicking the notice image starts the article screen class held in CommonApplication and
        // closes the dialog.
        assertEquals("the notice's link opens its article", CommonApplication.articleActivityClass.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(notice.isShowing());

        // the bottom-bar skin the app's settings name: its titles, and the live page for the live tab
        RadioButton live = main.findViewById(R.id.bottom_nav_live);
        // The skin's tab titles arrive after start-up, so the test waits for the live tab's text
        // to change.
        assertTrue("no bottom-bar skin", waitFor(() -> "直播".equals(live.getText().toString())));
        // The live tab's tag holds the live page URL, built on the server's base URL.
        assertEquals(server.url() + "page/live", live.getTag());
        assertEquals("城市研究室", ((TextView) main.findViewById(R.id.bottom_nav_citylab)).getText().toString());
    }
}
