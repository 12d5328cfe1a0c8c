/*
 * Screen that hosts a MarketAnalysisView in its "trends" mode inside a vertical list container,
 * with a back button that closes the screen. onCreate sets the content layout first, then looks up
 * and wires the views, then logs the trends list display. The analysis view loads its own data
 * through initData.
 */
package cn.com.obrafen.businessweek.zh.one.market.basicinfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.businessweek.zh.one.market.analysis.MarketAnalysisView;
import cn.com.obrafen.util.AnalyticsEvents;

public class CommpanyHighLightsActivity extends BaseActivity {

    ImageView backButton;
    private LayoutInflater inflater;
    private String tag = "";
    LinearLayout highlightList;
    private MarketAnalysisView analysisView;

    /**
     * The inflater is assigned only when the launching intent carries extras; otherwise it stays
     * null.
     */
    private void initInflater() {
        if (getIntent() == null || getIntent().getExtras() == null) {
        } else {
            inflater = (LayoutInflater.from(this));
        }
    }

    /**
     * Needs setContentView to have run already, since every lookup here reads the inflated layout.
     */
    private void setupViews() {
        backButton = (ImageView) findViewById(Resources2.Id.green_back_im);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        highlightList = (LinearLayout) findViewById(Resources2.Id.highlight_list);
        // The view is built in "trends" mode and attached to the container before initData(false)
        // starts its loading.
        analysisView = new MarketAnalysisView(this, "trends");
        highlightList.addView(analysisView);
        analysisView.setVisibility(View.VISIBLE);
        analysisView.initData(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.commpany_highlights_layout);
        initInflater();
        setupViews();
        AnalyticsEvents.logMarketsTrendsListShow(this);
    }

    @Override
    public void onErrorClicked() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String getActivityTag() {
        return CommpanyHighLightsActivity.class.getSimpleName();
    }
}
