/*
 * Builds the market tab screen: the constructor hides the back and search icons, logs a show event
 * and asks the API for the tab list. When that list arrives, setTabs fills the strip with the tab
 * names in order and asks it to select the home tab. showPage runs from the strip's selection
 * listener and looks up both the tab and its cached page by that same index. Only one cached page
 * is visible at a time.
 */
package cn.com.obrafen.businessweek.zh.one.market;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.binding.MarketTapViewBinding;
import callback.DataCallback;
import cn.com.drararel.model.Entry;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.api.ApiUrls;
import cn.com.obrafen.businessweek.zh.one.market.basicinfo.MarketBasicInfoView;
import cn.com.obrafen.businessweek.zh.one.market.caifu.MarketCaiFuView;
import cn.com.obrafen.businessweek.zh.one.market.dubao.MarketDubaoView;
import cn.com.obrafen.businessweek.zh.one.market.web.MarketWebView;
import cn.com.obrafen.model.MarketTabColumnBean;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.widget.BaseView;
import cn.com.ralrinix.widget.MarketShareTabBtn;

/**
 * The market tab: a strip of the tabs the server lists (market/tabs) over their pages. Alias
 * "basic" is the overview, render "web" a web page, any other tab an article list of its alias. A
 * page is built the first time its tab is chosen and fetches its data each time it is shown.
 */
public class MarketTapView extends BaseView {
    private final MarketTapViewBinding binding;
    /**
     * Tabs in strip order: index i here is tab i in the strip and key i in pages.
     */
    private final List<MarketTabColumnBean.MarketTabBean> tabs = new ArrayList<>();
    /**
     * Pages stay cached by index for the life of this view, including across later calls to
     * setTabs.
     */
    private final SparseArray<BaseView> pages = new SparseArray<>();
    /**
     * Index of the last tab whose ishome is 1, so flags [0, 1, 0, 1] give 3. If no tab is flagged
     * it keeps its previous value, which is 0 at first.
     */
    private int homeIndex;

    public MarketTapView(Context context) {
        super(context);
        binding = MarketTapViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.backIm.setVisibility(View.GONE);
        binding.stockSearchIm.setVisibility(View.GONE);
        binding.shareTabBtn.setOnTabItemSelectedListener(new MarketShareTabBtn.OnTabItemSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                showPage(index);
            }
        });
        AnalyticsEvents.logMarketsHomeShow(context);
        ApiManager.getInstance(context).fetchMarketTabs(new DataCallback() {
            @Override
            public void setData(Entry entry) {
                // Any other entry type is ignored, which leaves the strip empty and makes resetTab
                // do nothing.
                if (entry instanceof MarketTabColumnBean) {
                    setTabs(((MarketTabColumnBean) entry).getData());
                }
            }
        });
    }

    private void setTabs(List<MarketTabColumnBean.MarketTabBean> list) {
        tabs.clear();
        tabs.addAll(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            names.add(tabs.get(i).getName());
            if (tabs.get(i).getIshome() == 1) {
                homeIndex = i;
            }
        }
        binding.shareTabBtn.setTabDatas(names);
        resetTab();
    }

    /** Goes back to the home tab. */
    public void resetTab() {
        // Before the tab list arrives there is nothing to select.
        if (!tabs.isEmpty()) {
            binding.shareTabBtn.setSelectTab(homeIndex);
        }
    }

    private void showPage(int index) {
        MarketTabColumnBean.MarketTabBean tab = tabs.get(index);
        AnalyticsEvents.logMarketsHomeTabbarClick(getContext(), tab.getName());
        BaseView page = pages.get(index);
        if (page == null) {
            page = createPage(tab);
            pages.put(index, page);
            binding.tabContentView.addView(page);
        }
        // Other pages are hidden with GONE rather than removed, so they keep their state.
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setVisibility(pages.valueAt(i) == page ? View.VISIBLE : View.GONE);
        }
        page.fetchData(true);
    }

    private BaseView createPage(MarketTabColumnBean.MarketTabBean tab) {
        // The checks run in this order. Alias "basic" wins over render "web", so a tab with both
        // is the overview, and a tab with alias "dubao" and render "web" becomes a web page.
        if ("basic".equals(tab.getAlias())) {
            return new MarketBasicInfoView(getContext());
        }
        if ("web".equals(tab.getRender())) {
            String url = tab.getUrl();
            // A URL starting with "http", which includes "https", is used as given; any other URL
            // is appended to the API base URL.
            return new MarketWebView(getContext(), url.startsWith("http") ? url : ApiUrls.getBaseUrl() + url);
        }
        if ("dubao".equals(tab.getAlias())) {
            return new MarketDubaoView(getContext(), tab.getAlias());
        }
        return new MarketCaiFuView(getContext(), tab.getAlias());
    }
}
