/*
 * Stock search screen. A query from the keyboard's editor action or from the done button goes to
 * ApiManager.searchStock together with the entry passed in the "stockEntry" extra. The callback
 * refills results and shows either the result list or a no-results tip. The item click listener
 * shares results and looks up the picked row by position to launch a detail screen. The cancel and
 * done buttons swap places as the text box empties or fills, and cancel closes the screen.
 */
package cn.com.obrafen.businessweek.zh.one.stock;

import callback.DataCallback;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.model.StockListEntry;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.ValueParser;

import java.util.ArrayList;
import java.util.List;

public class StockSearchActivity extends SlateBaseActivity implements View.OnClickListener {

    private ApiManager dataApi;

    private Context context;

    private EditText searchEdit;

    private TextView cancelView;

    private TextView doneView;

    private LinearLayout noTipView;
    private ListView resultListView;

    private StockSearchAdapter adapter;

    protected LayoutInflater inflater;
    private Intent intent;

    /**
     * Entry from the launching screen, passed to every searchStock call alongside the key. It is
     * null when the extra is absent.
     */
    private StockListEntry.StockEntry stockEntry;

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Must run before any search, since search uses both dataApi and stockEntry.
     */
    private void initData() {
        dataApi = ApiManager.getInstance(this);

        intent = getIntent();
        if (intent != null) {
            stockEntry = (StockListEntry.StockEntry) intent.getSerializableExtra("stockEntry");
        }
    }

    /**
     * Shown after a search is submitted, so the next tap on that spot closes the screen rather
     * than searching again.
     */
    private void showCancelButton() {
        cancelView.setVisibility(View.VISIBLE);
        doneView.setVisibility(View.GONE);
    }

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void initViews() {

        searchEdit = (EditText) findViewById(Resources2.Id.search_edit);
        // The keyboard action searches with the raw text, spaces included, unlike the done button,
        // which strips them. Returning false lets the default editor-action handling go on.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                showCancelButton();
                hideKeyboard(searchEdit);

                String key = v.getText().toString();
                search(key);
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // cancelView and doneView are assigned further down in initViews, and this callback
            // reads them only on later text changes. An empty box brings back cancel and posts
            // message 3 to the handler field.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    cancelView.setVisibility(View.VISIBLE);
                    doneView.setVisibility(View.GONE);

                    handler.sendEmptyMessage(3);
                } else {
                    cancelView.setVisibility(View.GONE);
                    doneView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cancelView = (TextView) findViewById(Resources2.Id.search_cancel);
        doneView = (TextView) findViewById(Resources2.Id.search_done);

        cancelView.setOnClickListener(this);
        doneView.setOnClickListener(this);


        noTipView = (LinearLayout) findViewById(Resources2.Id.search_no_tip);

        resultListView = (ListView) findViewById(Resources2.Id.search_result_listview);
        // Position indexes into results, which relies on the adapter rows being in the same order
        // as that list.
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StockListEntry.StockEntry stockEntry = results.get(position);
                Intent intent = new Intent();
                // Starts whatever activity handles this custom action, passing the chosen entry
                // under the same "stockEntry" key that the detail screens read.
                intent.setAction("cn.com.obrafen.businessweek.singlestock.launch.action");
                Bundle bundle = new Bundle();
                bundle.putSerializable("stockEntry", stockEntry);
                intent.putExtras(bundle);
                startActivity(intent);

                AnalyticsEvents.logMarketsSearchDetailClick(StockSearchActivity.this);
            }
        });
        adapter = new StockSearchAdapter(this);
        resultListView.setAdapter(adapter);
	}


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return this.getClass().getName();
    }


    /**
     * Entries from the last search, replaced on each StockListEntry callback and read by the item
     * click listener.
     */
    List<StockListEntry.StockEntry> results = new ArrayList<>();
    /**
     * Shows the progress dialog and hides it again in the callback. When the callback gets
     * something other than a StockListEntry, results and the visible views stay as they were.
     */
    public void search(String key) {
        showProgressDialog(true);
        dataApi.searchStock(key, stockEntry, new DataCallback() {
            @Override
            public void setData(Entry entry) {
                showProgressDialog(false);
                if (entry instanceof StockListEntry) {
                    // Cleared before refilling, so entries from an earlier search never mix in. On
                    // an empty result the adapter is not updated, but the list is hidden and the
                    // tip is shown.
                    results.clear();
                    results.addAll(((StockListEntry) entry).stockList);

                    if (ValueParser.hasItems(results)) {
                        noTipView.setVisibility(View.GONE);
                        resultListView.setVisibility(View.VISIBLE);
                        adapter.replaceEntries(results);
                    } else {
                        noTipView.setVisibility(View.VISIBLE);
                        resultListView.setVisibility(View.GONE);
                    }

                }


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public Handler handler7 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

	@Override
	public void onClick(View view) {

        int id = view.getId();

        if (id == Resources2.Id.search_done) {
            // replaceAll(" ", "") removes ordinary spaces only, so "60 0" is searched as "600". A
            // key made only of spaces becomes empty, and the box is cleared instead of searching.
            String key = searchEdit.getText().toString().replaceAll(" ","");
            if (!TextUtils.isEmpty(key)) {
                search(key);
            } else {
                searchEdit.setText("");
            }
            // The keyboard is hidden and cancel comes back whether or not a search ran.
            hideKeyboard(searchEdit);
            showCancelButton();
        } else if (id == Resources2.Id.search_cancel)  {
            finish();
        }
	}

	@Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(Resources2.Layout.stock_search_view_layout);
        context = StockSearchActivity.this;
        inflater = LayoutInflater.from(this);
		// initData runs before initViews, so dataApi and stockEntry exist before any listener can
		// call search.
		initData();
        initViews();

        AnalyticsEvents.logMarketsSearchShow(StockSearchActivity.this);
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
