package cn.com.obrafen.businessweek.zh.one.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.obrafen.api.ApiUrls;
import cn.com.obrafen.businessweek.zh.one.R;
import server.StandInServer;

/** The market tab (J05) and the stock screens (J06), as the app starts them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiUrls.BASE_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ApiUrls.BASE_URL_PROPERTY);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** J05: the market tab lists the server's tabs and opens on the overview with its indexes, hot stocks and highlights. */
    @Test
    public void marketTabShowsOverview() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarketTapView market = new MarketTapView(activity);
        activity.setContentView(market);
        ViewGroup tabs = market.findViewById(R.id.radio_group);
        waitFor(() -> tabs.getChildCount() == 4);
        assertEquals("財富", ((TextView) tabs.getChildAt(1).findViewById(R.id.tap_tv)).getText().toString());
        LinearLayout indexes = market.findViewById(R.id.stock_news_listview);
        LinearLayout hk = market.findViewById(R.id.hk_hot_stock_listview);
        LinearLayout highlights = market.findViewById(R.id.company_stock_highlight_list);
        waitFor(() -> indexes.getChildCount() > 0 && hk.getChildCount() > 0 && highlights.getChildCount() > 0);
        TextView firstHighlight = highlights.getChildAt(0).findViewById(R.id.style5_title);
        assertTrue(firstHighlight.getText().length() > 0);
    }
}
