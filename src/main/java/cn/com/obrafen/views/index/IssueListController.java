/*
 * Builds an issue list view, fetches issues through ApiManager and feeds each result to the list
 * adapter. loadData starts a request and deliverData handles the reply, sharing the state field
 * and the next flag. For a first load, the host CommonMainActivity gets view state 1 before the
 * request, 0 on success and 2 on failure. A failed next-page load is shown in the footer instead,
 * and clicking it in retry state starts the load again.
 */
package cn.com.obrafen.views.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.obrafen.CommonMainActivity;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.adapter.IssueAdapter;
import cn.com.drararel.AppResources;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.ValueParser;

import callback.DataCallback;

public class IssueListController implements DataCallback {

    private IssueAdapter adapter;
    private LayoutInflater inflater;
    private View rootView;

    private ListView listView;

    /**
     * Goes to LOADING when a request starts, IDLE on success and RETRY on failure; only RETRY
     * makes a footer click start a new load.
     */
    private int state = STATE_IDLE;
    private final static int STATE_LOADING = 1;
    private final static int STATE_RETRY = 2;
    private final static int STATE_IDLE = 3;

    private View footerView;
    private TextView footerText;
    private ProgressBar footerProgressBar;
    /**
     * Collects every item from each successful load, while the adapter is given only the newest
     * page.
     */
    private TagInfoList tagInfoList = new TagInfoList();
    private ApiManager apiManager;
    private Context context;


    public IssueListController(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        apiManager = ApiManager.getInstance(context);
        // The inflater must exist before initFooter, which inflates the footer with it.
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.Layout.index_issue_list_view, null);
        listView = rootView.findViewById(R.Id.issue_list);
        initFooter();
        adapter = new IssueAdapter(context);
        listView.setAdapter(adapter);
    }

    private void initFooter() {
        footerView = inflater.inflate(AppResources.LayoutRes.pull_to_load_footer, null);
        footerText = footerView.findViewById(AppResources.IdRes.footer_text);
        footerText.setText(AppResources.StringRes.pull_to_loading);
        footerView.findViewById(AppResources.IdRes.footer_arrowImageView).setVisibility(View.GONE);
        footerProgressBar = footerView.findViewById(AppResources.IdRes.footer_progressBar);
        footerProgressBar.setVisibility(View.VISIBLE);
        footerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A retry is always treated as a next-page load, so a second failure is again
                // reported in the footer.
                if (state == STATE_RETRY) {
                    loadData(true, "0");
                    footerProgressBar.setVisibility(View.VISIBLE);
                    footerText.setText(AppResources.StringRes.pull_to_loading);
                }
            }
        });
        // The footer starts hidden with its spinner and loading text already set for the next
        // load.
        footerView.setVisibility(View.GONE);
    }

    public View getView() {
        return rootView;
    }

    public void loadData(final boolean next, String time) {
        state = STATE_LOADING;
        // Only a first load tells the host to show state 1, and only when the context is a
        // CommonMainActivity.
        if (!next) {
            if (context instanceof CommonMainActivity)
                ((CommonMainActivity) context)
                        .applyViewState(1);
        }
        // The reply is passed to deliverData with the same next flag, so success and failure are
        // handled for the right kind of load.
        apiManager.fetchIssueList("", new DataCallback() {
            @Override
            public void setData(Entry d) {
                deliverData(d, next);
            }
        });
    }

    /**
     * Anything delivered here starts a first-page load.
     */
    @Override
    public void setData(Entry d) {
        loadData(false, "0");
    }

    private void deliverData(Entry d, boolean next) {
        // Only a TagInfoList counts as success; any other entry, including null, takes the failure
        // branch.
        if (d instanceof TagInfoList) {
            TagInfoList infos = (TagInfoList) d;
            tagInfoList.getList().addAll(infos.getList());
            state = STATE_IDLE;
            // A successful first load casts the context to CommonMainActivity without checking it.
            if (!next)
                ((CommonMainActivity) context)
                        .applyViewState(0);

            // An empty page still returns the state to IDLE but leaves the adapter unchanged.
            if (ValueParser.hasItems(infos.getList())) {
                if (adapter != null) {
                    adapter.updateList(infos);
                }
            }
        } else {
            // 加载失败
            if (next) {
                // For a next-page failure, the footer spinner is hidden and the text asks the user
                // to tap, which the footer click handler accepts in this state.
                state = STATE_RETRY;
                footerProgressBar.setVisibility(View.GONE);
                footerText.setText(AppResources.StringRes.click_to_load);
            } else {
                state = STATE_RETRY;
                ((CommonMainActivity) context)
                        .applyViewState(2);
            }
        }
    }
}
