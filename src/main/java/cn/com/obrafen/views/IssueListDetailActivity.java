/*
 * Shows the articles of one issue period, whose details arrive as a serialized tag info under the
 * intent extra "issue_taginfo". onCreate reads that extra, builds the views, then requests the
 * first page. A pull-to-refresh clears the offset and replaces the list, while load-more appends a
 * page that starts after the last article's offset. The request callback changes the shared
 * articles list and sends a code to the handler, which refreshes the adapter and closes the
 * matching indicator. The adapter reads the same list and shows the date columns only on the first
 * row of each day.
 */
package cn.com.obrafen.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.views.util.ViewUtils;
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout;
import cn.com.obrafen.widget.newrefresh.PullableListView;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.TimeFormatUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 特刊详情页面
 */
public class IssueListDetailActivity extends BaseActivity implements
        View.OnClickListener {
    private TextView titleView;
    private PullToRefreshLayout refreshLayout;

    private IssueAdapter adapter;
    private PullableListView listView;

    /**
     * Set in onCreate before initViews, which reads its issue start and end times at once, so the
     * extra must be present.
     */
    private TagInfoList.TagInfo tagInfo;
    /**
     * The adapter holds this same list instance, so the callback's changes show up once
     * notifyDataSetChanged runs.
     */
    private List<ArticleItem> articles = new ArrayList<ArticleItem>();
    /**
     * An empty offset requests the first page. After each load it holds the offset of the last
     * article held.
     */
    private String lastOffset = "";
    /**
     * Created on the thread that builds the activity. Code 0 ends a refresh, 1 ends a load-more
     * that added rows, and 2 ends a load-more without touching the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh(0);
                    break;
                case 1:
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore(0);
                    break;
                case 2:
                    refreshLayout.finishLoadMore(0);
                    break;
            }
        }

    };

    /**
     * Pattern "E" gives the short weekday name in the default locale. A new formatter is built on
     * each call.
     */
    public static String formatWeekday(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat dateFormat = new SimpleDateFormat("E");
        String week = dateFormat.format(date);
        return week;
    }

    /**
     * Shows a progress dialog and fetches articles between the issue's start and end times from
     * lastOffset for the current user. loadMore decides whether the result is appended or replaces
     * the list.
     */
    private void requestArticles(final boolean loadMore) {
        showProgressDialog(true);
        ApiManager.getInstance(this).fetchTagArticles("",
                tagInfo.getIssueProperty().getStartTime(),
                tagInfo.getIssueProperty().getEndTime(),
                lastOffset, UserUtils.getUserId(this),
                "0", new callback.DataCallback() {

                    @Override
                    public void setData(Entry entry) {
                        showProgressDialog(false);
                        // Any other entry type leaves the list as it was and only finishes the
                        // pending refresh indicator.
                        if (entry instanceof TagArticleList) {
                            TagArticleList list = (TagArticleList) entry;
                            if (loadMore) {
                                // An empty page on load-more has nothing to add, so only the
                                // indicator is closed.
                                if (list.getArticleList().size() == 0) {
                                    handler.sendEmptyMessage(2);
                                } else {
                                    articles.addAll(list.getArticleList());
                                    handler.sendEmptyMessage(1);
                                }
                            } else {
                                // A refresh discards the old rows before adding the new page.
                                articles.clear();
                                articles.addAll(list.getArticleList());
                                handler.sendEmptyMessage(0);
                            }
                            // With an empty list the old offset is kept. After 20 rows are held,
                            // the next load-more starts from the 20th row's offset.
                            if (articles.size() > 0) {
                                lastOffset = articles
                                        .get(articles.size() - 1)
                                        .getOffset();
                            }

                        } else {
                            handler.sendEmptyMessage(loadMore ? 2 : 0);
                        }

                    }
                });
    }

    @Override
    protected void initViews() {
        findViewById(R.Id.issue1_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.Id.issue1_title);
        refreshLayout = (PullToRefreshLayout) findViewById(R.Id.refresh_view);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Clearing the offset makes the refresh fetch from the first page again.
                lastOffset = "";
                requestArticles(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // lastOffset is left alone here, so the request continues after the last row
                // shown.
                requestArticles(true);
            }
        });
        listView = (PullableListView) findViewById(R.Id.issue1_listview);
        adapter = new IssueAdapter(this, articles);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The clicked position indexes the shared list directly.
                ArticleItem item = articles.get(position);
                Intent intent = new Intent(IssueListDetailActivity.this,
                        CommonApplication.articleActivityClass);
                // The article id is passed as a string by concatenating it with an empty string.
                intent.putExtra("key_push_article_id", item
                        .getArticleId() + "");
                intent.putExtra("key_push_article_level", item
                        .getProperty().getLevel());
                startActivity(intent);
            }
        });

        // Issue times are multiplied by 1000L to turn seconds into milliseconds. The long literal
        // keeps the product in long arithmetic.
        String startTime = TimeFormatUtils.formatDate(tagInfo.getIssueProperty().getStartTime() * 1000L, "yyyy.MM.dd");
        String endTime = TimeFormatUtils.formatDate(tagInfo.getIssueProperty().getEndTime() * 1000L, "yyyy.MM.dd");
        // The title shows the period as "start - end" in yyyy.MM.dd form.
        String time = startTime + " - " + endTime;
        titleView.setText(time);

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onErrorClicked() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.Id.issue1_back) {
            finish();
        }
    }

    @Override
    public String getActivityTag() {
        // The fully qualified class name serves as this screen's tag.
        return IssueListDetailActivity.class.getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.Layout.activity_issue_listd);
        tagInfo = (TagInfoList.TagInfo) getIntent().getSerializableExtra(
                "issue_taginfo");

        initViews();
        // The first load replaces the list (loadMore false) with lastOffset still empty.
        requestArticles(false);
    }

    /**
     * Passes no list to the super constructor and overrides getItem and getCount to read the
     * shared list instead.
     */
    public class IssueAdapter extends ArrayAdapter<ArticleItem> {
        private Context context;
        private List<ArticleItem> articles;

        public IssueAdapter(Context context, List<ArticleItem> objects) {
            super(context, 0);
            this.context = context;
            this.articles = objects;
        }

        @Override
        public ArticleItem getItem(int position) {
            return articles.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions.
            return position;
        }

        @Override
        public int getCount() {
            return articles.size();
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            final ArticleItem item = articles.get(position);
            // Inflates a fresh row on every call, ignoring convertView, with no parent passed.
            convertView = LayoutInflater.from(context).inflate(R.Layout.item_issue_dview, null);
            ImageView imageView = (ImageView) convertView.findViewById(R.Id.issue_item_img);
            TextView title = (TextView) convertView.findViewById(R.Id.issue_item_title);
            TextView date1 = (TextView) convertView.findViewById(R.Id.issue_item_date1);
            TextView date2 = (TextView) convertView.findViewById(R.Id.issue_item_date2);
            TextView date3 = (TextView) convertView.findViewById(R.Id.issue_item_date3);

            // The placeholder is loaded first and replaced only when the first thumbnail has a
            // non-empty URL.
            ViewUtils.loadImage(imageView, "placeholder");
            if (ValueParser.hasItems(item.getThumbList()) && !TextUtils.isEmpty(item.getThumbList().get(0).getUrl())) {
                ViewUtils.loadImage(imageView, item.getThumbList().get(0).getUrl());
            }
            title.setText(item.getTitle());
            String time1 = TimeFormatUtils.formatDate(item.getInputtime() * 1000L, "dd");
            String time2 = TimeFormatUtils.formatDate(item.getInputtime() * 1000L, "MM") + "月";
            date1.setText(time1);
            date2.setText(time2);
            date3.setText(formatWeekday(item.getInputtime() * 1000L));
             // Stays 0 for the first row, since there is no earlier item. Otherwise it takes the
             // previous item's input time.
             long datethistime = 0;
            //判断相邻两条数据是否在同一天
            if(position>0) {
                datethistime = getItem(position - 1).getInputtime();
            }
            // When the day differs, the row shows its day, month and weekday. INVISIBLE rather
            // than GONE keeps the space so titles stay aligned across rows.
            if(TimeFormatUtils.isSameDay(datethistime,getItem(position).getInputtime()) == false){
                date1.setVisibility(View.VISIBLE);
                date2.setVisibility(View.VISIBLE);
                date3.setVisibility(View.VISIBLE);
            }else{
                date1.setVisibility(View.INVISIBLE);
                date2.setVisibility(View.INVISIBLE);
                date3.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }

}
