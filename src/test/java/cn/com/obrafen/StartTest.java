package cn.com.obrafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.obrafen.businessweek.zh.one.MyApplication;
import cn.com.obrafen.model.AdvList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** J01: the app starts on its Application chain; the start screen shows the start-up advert the list holds. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("api.base.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the activity has started another one (the advert list loads off it). */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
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
        assertTrue(start.isFinishing());

        Activity advert = Robolectric.buildActivity(CommonAdvActivity.class, adv).setup().get();
        ImageView picture = advert.findViewById(R.id.adv_image);
        assertNotNull("the advert picture was not loaded", picture.getDrawable());
        assertTrue(((TextView) advert.findViewById(R.id.adv_imgo)).getText().toString().endsWith("s 跳過"));
        assertEquals(View.INVISIBLE, advert.findViewById(R.id.adv_jump_tv).getVisibility());
    }
}
