/*
 * Shows one stock on its own screen. The entry passed under the "stockEntry" Intent extra is read
 * first, then a single StockSummaryView for it fills the tab content frame and starts loading.
 * onCreate sets the layout before readStockEntry and initViews run, because initViews looks up
 * views by id and reads the entry. The back image is the only view wired to the click listener,
 * and it closes the screen.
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

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.model.StockListEntry;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.drararel.SlateBaseActivity;

public class SingleStockDetailActivity extends SlateBaseActivity implements View.OnClickListener {


    private Context context;

    private StockSummaryView summaryView;


    private FrameLayout contentView;

    private TextView titleView;

    private ImageView backButton;

    /**
     * Entry read from the launching Intent. initViews reads its name and hands it to the summary
     * view, so it must be set before initViews runs.
     */
    StockListEntry.StockEntry stockEntry;

    private Intent intent;
    protected LayoutInflater inflater;


    /**
     * Copies the serialized entry out of the Intent, so the summary view and any later reader of
     * this field work on the same object that the trans fallback below changes.
     */
    private void readStockEntry() {
        intent = getIntent();
        if (intent != null) {
            StockListEntry.StockEntry stockEntry = (StockListEntry.StockEntry) intent.getSerializableExtra("stockEntry");
            this.stockEntry = stockEntry;
            // HK stocks without a trans code fall back to the full code
            if (stockEntry.isHKStock && TextUtils.isEmpty(this.stockEntry.trans)) {
                this.stockEntry.trans = this.stockEntry.allCode;
            }
        }
    }

    /**
     * Binds the back button and the title, then mounts the summary view over the whole content
     * frame and asks it to load. The title keeps its layout text when the entry's name is empty.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void initViews() {
		backButton = (ImageView) findViewById(Resources2.Id.back_im);
		backButton.setOnClickListener(this);

        contentView = (FrameLayout) findViewById(Resources2.Id.tab_content_view);
        titleView = (TextView) findViewById(Resources2.Id.stock_detail_title);
        if (!TextUtils.isEmpty(stockEntry.name)) {
            titleView.setText(stockEntry.name);
        }


        summaryView = new StockSummaryView(this, stockEntry);
        // Marks the summary as a single-stock view. The tabbed StockDetailActivity builds the same
        // view without setting this flag.
        summaryView.setSingleStockType(true);
        contentView.addView(summaryView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        summaryView.loadData();

        // Logged once per initViews call, which onCreate makes once per activity instance.
        AnalyticsEvents.logMarketsDetailShow(this);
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


    public Handler handler5 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

	/**
	 * Only the back image has this listener attached. Any other id falls through and does nothing.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == Resources2.Id.back_im) {
            finish();
		}
	}

	@Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(Resources2.Layout.single_stock_detail_view_layout);
        context = SingleStockDetailActivity.this;
        inflater = LayoutInflater.from(this);
        readStockEntry();
        initViews();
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
