/*
 * Tabbed market detail screen for the stock entry passed in the Intent. Three content views
 * (summary, news and list) are stacked in one frame. The StockShareTabBtn listener shows one of
 * them for index 0, 1 or 2, and reloads the news or refreshes the list each time that tab is
 * picked. The search image is visible only while the list tab is shown, and it opens
 * StockSearchActivity with the same entry. onCreate reads the extras before initViews, because
 * every view is built from stockEntry.
 */
package cn.com.obrafen.businessweek.zh.one.stock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.model.StockListEntry;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.drararel.SlateBaseActivity;
import cn.com.ralrinix.widget.StockShareTabBtn;

public class StockDetailActivity extends SlateBaseActivity implements View.OnClickListener {

    private ApiManager dataApi;

    private Context context;

    private StockSummaryView summaryView;

    private StockNewsView newsView;

    private StockListView listView;

    private ImageView searchButton;

    private StockShareTabBtn shareTabBtn;

    private FrameLayout contentView;

    private TextView titleView;

    private ImageView backButton;

    StockListEntry.StockEntry stockEntry;

    private Intent intent;
    protected LayoutInflater inflater;
    private String searchKey;

    /**
     * Tab to select when the screen opens, taken from the "anchorIndex" extra, and 0 when the
     * extra is absent. The tab listener makes no view visible for any index other than 0, 1 or 2.
     */
    private int anchorIndex = 0;

    /**
     * Reads both extras. Without an Intent, the entry stays null and anchorIndex stays 0.
     */
    private void readIntentExtras() {
        intent = getIntent();
        if (intent != null) {
            stockEntry = (StockListEntry.StockEntry) intent.getSerializableExtra("stockEntry");
            anchorIndex = intent.getIntExtra("anchorIndex", 0);
        }
    }

    /**
     * Builds the screen in a fixed order: header views, then the three content views, then the tab
     * listener, and only then the initial tab selection. This way the listener and all views exist
     * before a tab is chosen.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void initViews() {
		backButton = (ImageView) findViewById(Resources2.Id.back_im);
		backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(Resources2.Id.stock_detail_title);
        // The title shows bourseName rather than name, and keeps the layout text when bourseName
        // is empty.
        if (!TextUtils.isEmpty(stockEntry.bourseName)) {
            titleView.setText(stockEntry.bourseName);
        }


        searchButton = (ImageView) findViewById(Resources2.Id.stock_search_im);
        searchButton.setOnClickListener(this);
        // Hidden until the list tab (index 2) is selected.
        searchButton.setVisibility(View.INVISIBLE);

        contentView = (FrameLayout) findViewById(Resources2.Id.tab_content_view);

        summaryView = new StockSummaryView(this, stockEntry);
        newsView = new StockNewsView(this, stockEntry);
        listView = new StockListView(this, stockEntry);



		// All three views fill the same frame and so overlap each other; visibility alone decides
		// which one is seen.
		contentView.addView(summaryView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		contentView.addView(newsView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		contentView.addView(listView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        shareTabBtn = (StockShareTabBtn) findViewById(Resources2.Id.sharetabbtn);
        shareTabBtn.setOnTabItemSelectedListener(new StockShareTabBtn.OnTabItemSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Every selection first hides all three views and the search image, so only the
                // branch for the chosen index makes anything visible again. Example: index 1 hides
                // the summary and the list, then shows the news and reloads it.
                summaryView.setVisibility(View.INVISIBLE);
                newsView.setVisibility(View.INVISIBLE);
                listView.setVisibility(View.INVISIBLE);
                searchButton.setVisibility(View.INVISIBLE);
                AnalyticsEvents.logMarketsInfoTabbarClick(StockDetailActivity.this);
                if (index == 0) {
                    AnalyticsEvents.logMarketsInfoOverviewArticleClick(StockDetailActivity.this);
                    summaryView.setVisibility(View.VISIBLE);
                } else if (index == 1) {
                    AnalyticsEvents.logMarketsInfoNewsArticleClick(StockDetailActivity.this);
                    newsView.setVisibility(View.VISIBLE);
                    // News loads again on every selection of tab 1, not only the first one.
                    newsView.loadData();
                } else if (index == 2) {
                    AnalyticsEvents.logMarketsInfoDetailClick(StockDetailActivity.this);
                    listView.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                    // The list refreshes each time tab 2 is chosen, and tab 2 is the only tab that
                    // offers search.
                    listView.refresh();
                }
            }
        });

        // For non-HK entries, the first tab's label becomes the stock name; HK entries keep the
        // label from the layout.
        if (!stockEntry.isHKStock) {
            shareTabBtn.getTitleView(0).setText(stockEntry.name);
        }

		shareTabBtn.setSelectTab(anchorIndex);

        // The summary loads whatever anchorIndex is, so it already has data when the user switches
        // to tab 0.
        summaryView.loadData();


    }



    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return this.getClass().getName();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public Handler handler6 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };



    /**
     * Back closes the screen. The search image starts StockSearchActivity and passes the current
     * entry under the "stockEntry" key that StockSearchActivity.initData reads.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == Resources2.Id.back_im) {
            finish();
        } else if (id == Resources2.Id.stock_search_im) {
            Intent intent = new Intent(this, StockSearchActivity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("stockEntry", stockEntry);
            intent.putExtras(bundle);
            startActivity(intent);

            AnalyticsEvents.logMarketsInfoSearchClick(StockDetailActivity.this);
        }
    }

	@Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(Resources2.Layout.stock_tap_view_layout);
        context = StockDetailActivity.this;
        dataApi = ApiManager.getInstance(this);
        inflater = LayoutInflater.from(context);
        // Must run before initViews, which dereferences stockEntry and selects the tab from
        // anchorIndex.
        readIntentExtras();
        initViews();

        AnalyticsEvents.logMarketsInfoShow(context);
	}



	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
