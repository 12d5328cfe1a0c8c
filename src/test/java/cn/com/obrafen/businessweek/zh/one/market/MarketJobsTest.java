package cn.com.obrafen.businessweek.zh.one.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.businessweek.zh.one.market.basicinfo.CommpanyHighLightsActivity;
import cn.com.obrafen.businessweek.zh.one.stock.StockDetailActivity;
import cn.com.obrafen.businessweek.zh.one.stock.SingleStockDetailActivity;
import cn.com.obrafen.businessweek.zh.one.stock.StockListView;
import cn.com.obrafen.businessweek.zh.one.stock.StockSearchActivity;
import cn.com.obrafen.model.StockListEntry;
import server.StandInTest;
import server.Store;

/** The market tab and the stock screens, as the app starts them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest extends StandInTest {

    /** The market tab lists the server's tabs and opens on the overview with its indexes, hot stocks and highlights. */
    @Test
    public void marketTabShowsOverview() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarketTapView market = new MarketTapView(activity);
        activity.setContentView(market);
        ViewGroup tabs = market.findViewById(R.id.radio_group);
        waitFor(() -> tabs.getChildCount() == 4 && market.findViewById(R.id.stock_news_listview) != null);
        assertEquals("財富", ((TextView) tabs.getChildAt(1).findViewById(R.id.tap_tv)).getText().toString());
        LinearLayout indexes = market.findViewById(R.id.stock_news_listview);
        LinearLayout hk = market.findViewById(R.id.hk_hot_stock_listview);
        LinearLayout highlights = market.findViewById(R.id.company_stock_highlight_list);
        waitFor(() -> indexes.getChildCount() > 0 && hk.getChildCount() > 0 && highlights.getChildCount() > 0);
        // the first row, a Hong Kong stock, shows the time of its quote (the stand-in's 093015123)
        assertEquals("09:30 AM", ((TextView) indexes.getChildAt(0).findViewById(R.id.stockTime)).getText().toString());
        for (int i = 0; i < indexes.getChildCount(); i++) { // a stock without an article shows no headset
            android.view.View row = indexes.getChildAt(i);
            if (((TextView) row.findViewById(R.id.market_info_tv)).length() == 0) assertFalse(row.findViewById(R.id.style5_headset_img).isShown());
        }
        TextView firstHighlight = highlights.getChildAt(0).findViewById(R.id.style5_title);
        assertTrue(firstHighlight.getText().length() > 0);
        // the tabs, a highlight's title and the "more" rows are 48dp to tap
        float dp = activity.getResources().getDisplayMetrics().density;
        for (android.view.View tap : new android.view.View[]{tabs.getChildAt(1), firstHighlight, market.findViewById(R.id.hk_stock_list_bottom_more_view),
                highlights.getChildAt(highlights.getChildCount() - 1)}) assertTrue(tap.getHeight() >= 48 * dp);

        // the highlights' "more" row opens the company highlights list, the articles of its type
        Store.data("content").getAsJsonArray("articles").get(0).getAsJsonObject().getAsJsonArray("tags").add("trends");
        highlights.getChildAt(highlights.getChildCount() - 1).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        Activity highlightsScreen = Robolectric.buildActivity(CommpanyHighLightsActivity.class, more).setup().get();
        ListView analysis = (ListView) ((ViewGroup) ((ViewGroup) highlightsScreen.findViewById(R.id.highlight_list)).getChildAt(0)).getChildAt(0);
        waitFor(() -> analysis.getAdapter().getCount() > 0);
        assertEquals(1, analysis.getAdapter().getCount());
        Store.data("content").getAsJsonArray("articles").get(0).getAsJsonObject().getAsJsonArray("tags").remove(new com.google.gson.JsonPrimitive("trends"));

        // the wealth and reading-paper tabs list their articles, the quotes tab is a web page
        tabs.getChildAt(1).performClick();
        FrameLayout pages = market.findViewById(R.id.tab_content_view);
        waitFor(() -> ((ListView) pages.getChildAt(1).findViewById(R.id.stock_news_listview)).getAdapter().getCount() > 2);
        assertFalse(loadingShown(pages.getChildAt(1)));
        assertEquals(0, pages.getChildAt(1).findViewById(R.id.view_market_analysis_header_im).getHeight()); // no banner, no blank strip
        tabs.getChildAt(2).performClick();
        ExpandableListView dubao = pages.getChildAt(2).findViewById(R.id.stock_news_listview);
        waitFor(() -> dubao.getExpandableListAdapter().getGroupCount() > 0);
        assertTrue(dubao.getExpandableListAdapter().getChildrenCount(0) > 0);
        tabs.getChildAt(3).performClick();
        WebView web = pages.getChildAt(3).findViewById(R.id.index_web_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("page/stock/hk/"));
    }

    private static List<Double> changeRates(ListView list) {
        List<Double> rates = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            rates.add(Double.parseDouble(((StockListEntry.StockEntry) list.getAdapter().getItem(i)).changePercentage));
        }
        return rates;
    }

    /**
     * The overview's HK "more" starts the stock action, which opens the stock screen on its list (the
     * news tab lists the market's articles);
     * the change-rate header sorts it high to low first, then low to high.
     */
    @Test
    public void hkMoreOpensSortableStockList() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarketTapView market = new MarketTapView(activity);
        activity.setContentView(market);
        waitFor(() -> market.findViewById(R.id.hk_hot_stock_listview) != null
                && ((ViewGroup) market.findViewById(R.id.hk_hot_stock_listview)).getChildCount() > 0);
        market.findViewById(R.id.hk_stock_list_bottom_more_view).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        List<ResolveInfo> handlers = activity.getPackageManager().queryIntentActivities(started, 0);
        assertEquals(StockDetailActivity.class.getName(), handlers.get(0).activityInfo.name);

        StockDetailActivity detail = Robolectric.buildActivity(StockDetailActivity.class, started).setup().get();
        FrameLayout pages = detail.findViewById(R.id.tab_content_view);
        StockListView stockList = (StockListView) pages.getChildAt(2);
        assertEquals(android.view.View.VISIBLE, stockList.getVisibility());
        // the news tab lists the market's articles
        ((ViewGroup) detail.findViewById(R.id.radio_group)).getChildAt(1).performClick();
        ListView news = pages.getChildAt(1).findViewById(R.id.stock_news_listview);
        waitFor(() -> news.getAdapter().getCount() > news.getHeaderViewsCount() + news.getFooterViewsCount());
        ListView list = stockList.findViewById(R.id.stock_news_listview);
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + 1);
        // the pages' loading overlays go when their fetches end
        assertFalse(loadingShown(detail.getWindow().getDecorView()));

        assertTrue(stockList.findViewById(R.id.change_rate_ll).getHeight() >= 48 * detail.getResources().getDisplayMetrics().density);
        stockList.findViewById(R.id.change_rate_ll).performClick();
        waitFor(() -> sorted(changeRates(list), -1));
        stockList.findViewById(R.id.change_rate_ll).performClick();
        waitFor(() -> sorted(changeRates(list), 1));
    }

    /** Whether a spinner (a page's loading overlay) is still shown in the view. */
    private static boolean loadingShown(android.view.View view) {
        if (view instanceof android.widget.ProgressBar) {
            return view.isShown();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (loadingShown(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static boolean sorted(List<Double> rates, int direction) {
        for (int i = 1; i < rates.size(); i++) {
            if (Double.compare(rates.get(i), rates.get(i - 1)) * direction < 0) {
                return false;
            }
        }
        return rates.size() > 2;
    }

    /** The stock list's search finds a stock by code and opens its single-stock page with its related articles. */
    @Test
    public void searchOpensSingleStock() throws Exception {
        StockListEntry.StockEntry hsi = new StockListEntry.StockEntry();
        hsi.name = "恒生指数";
        hsi.bourseName = "恒生指数";
        hsi.allCode = "HSI.HKI";
        hsi.trans = "HKM.MKT";
        hsi.isHKStock = true;
        hsi.enFinanceMic = "HKG.ES,HKM.ES";
        Intent launch = new Intent("cn.com.obrafen.businessweek.stock.launch.action")
                .putExtra("stockEntry", hsi).putExtra("anchorIndex", 2);
        StockDetailActivity detail = Robolectric.buildActivity(StockDetailActivity.class, launch).setup().get();
        detail.findViewById(R.id.stock_search_im).performClick();
        Activity search = Robolectric.buildActivity(StockSearchActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((TextView) search.findViewById(R.id.search_edit)).setText("00 700");
        search.findViewById(R.id.search_done).performClick();
        ListView results = search.findViewById(R.id.search_result_listview);
        waitFor(() -> results.getAdapter().getCount() > 0);
        // the Hong Kong stock found shows its own code, not its market's
        assertEquals("00700", ((TextView) results.getAdapter().getView(0, null, results).findViewById(R.id.stock_code_tv)).getText().toString());
        results.performItemClick(null, 0, 0);
        Intent single = shadowOf(search).getNextStartedActivity();
        assertEquals(SingleStockDetailActivity.class.getName(),
                search.getPackageManager().queryIntentActivities(single, 0).get(0).activityInfo.name);
        Activity page = Robolectric.buildActivity(SingleStockDetailActivity.class, single).setup().get();
        LinearLayout related = page.findViewById(R.id.stock_recommed_list);
        waitFor(() -> related.getChildCount() > 0);
        TextView title = related.getChildAt(0).findViewById(R.id.stock_title_tv);
        assertTrue(title.getText().length() > 0);
        // the related rows are drawn (the row's divider once filled it) under their heading
        waitFor(() -> title.getHeight() > 0);
        assertTrue(page.findViewById(R.id.stock_recommed_tv).getBottom() <= related.getTop());
    }
}
