/*
 * Shows the reading history that PayLogic returns as a paged list with pull-to-refresh and
 * load-more. onCreate builds the views and adapter, then loadData asks for page currentPage in
 * pages of 20; its callback updates mData and posts a code to handler, which refreshes the adapter
 * and stops the matching pull indicator. currentPage is the shared paging state: refresh resets
 * it, load-more advances it before the request and a failed load-more steps it back. Taps open a
 * video or article through LinkRouter or show a notice dialog, and two methods handle overlay
 * permission before starting FloatingService.
 */
package cn.com.obrafen.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout;
import cn.com.obrafen.widget.newrefresh.PullableRecyclerview;
import cn.com.ralrinix.ResourceIds;
import cn.com.ralrinix.api.ApiUrls;
import cn.com.ralrinix.model.UserReadHistroyBean;
import cn.com.ralrinix.zone.BaseRecyclerAdapter;
import cn.com.ralrinix.zone.DividerDecoration;
import cn.com.ralrinix.zone.GoodsViewHolder;
import cn.com.ralrinix.zone.OnGoodsClickListener;
import cn.jzvd.JZVideoPlayer;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import util.DensityUtil;

public class ReadingHistoryActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private PullToRefreshLayout refreshLayout;
    private PullableRecyclerview recyclerView;
    private BaseRecyclerAdapter<UserReadHistroyBean.DataBean> adapter;
    private TextView noDataView;
    private Dialog mDialog;
    /**
     * Pages are numbered from 1; currentPage is the page of the request in flight, or of the last
     * one made.
     */
    private int firstPage = 1;
    private int currentPage = firstPage;
    /**
     * This same list object is given to the adapter's constructor, so it is filled and cleared in
     * place rather than reassigned.
     */
    private List<UserReadHistroyBean.DataBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.Layout.history_view);
        mContext = this;
        // setupViews must run before loadData, because the request's messages use adapter and
        // refreshLayout.
        setupViews();
        loadData(false);
    }

    /**
     * loadMore true appends the page to mData; false replaces mData with it. The callback never
     * touches views directly; every outcome ends in a handler message, so the pull indicator is
     * always stopped.
     */
    private void loadData(final boolean loadMore) {
        showLoadingOverlay(false);
        PayLogic.getInstance(mContext).requestReadHistory(ApiUrls.getReadHistoryUrl(), currentPage, 20, new ResultCallback() {
            @Override
            public void onResult(boolean success, String result, boolean isReLogin) {
                if (success && !TextUtils.isEmpty(result)) {
                    UserReadHistroyBean bean = new Gson().fromJson(result, UserReadHistroyBean.class);
                    // A non-zero code is handled like an empty page: nothing is added to mData.
                    if(bean.code == 0) {

                        if (loadMore) {
                            mData.addAll(bean.data);
                            handler.sendEmptyMessage(1);
                        } else {
                            mData.clear();
                            mData.addAll(bean.data);
                            handler.sendEmptyMessage(0);
                        }
                    } else if (loadMore && currentPage != firstPage) {
                        currentPage--;
                        showToast("\u6ca1\u6709\u66f4\u591a");

                        handler.sendEmptyMessage(1);
                    } else {
                        // On a refresh, or a load-more of the first page, the old mData is kept
                        // and only the indicator is stopped.
                        handler.sendEmptyMessage(0);
                    }
                } else {
                    // A failed request also undoes the page step of a load-more, with the same
                    // first-page guard.
                    if (loadMore && currentPage != firstPage) {
                        currentPage--;
                    }
                    // arg1 records which gesture started the request, since message 2 alone cannot
                    // tell the handler which indicator to stop.
                    handler.obtainMessage(2, loadMore ? 1 : 0, 0).sendToTarget();

                }
            }
        });
    }

    // 0: refresh finished, 1: load more finished, 2: request failed
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The handler is created while the activity is constructed, so these updates run on that
        // thread's looper whatever thread the callback used.
        public void handleMessage(Message msg) {
            // The loading overlay is hidden for every message, including 2, whose arg1 is 1 when
            // it ends a load-more and 0 when it ends a refresh.
            hideProcess();
            switch (msg.what) {
                case 0:
                    adapter.notifyDataSetChanged();
                    finishRefresh();
                    break;
                case 1:
                    adapter.notifyDataSetChanged();
                    finishLoadMore();
                    break;
                case 2:
                    if (msg.arg1 == 1) {
                        finishLoadMore();
                    } else {
                        finishRefresh();
                    }
                    break;
            }
        }

    };
    private void finishRefresh() {
        refreshLayout.finishRefresh(0);
    }

    private void finishLoadMore() {
        refreshLayout.finishLoadMore(0);
    }

    /**
     * The dialog is built once, sized 200 by 100 dp and centred, then reused on later taps.
     */
    private void showJumpDialog(String where) {
        if (mDialog == null) {
            mDialog = new Dialog(mContext, ResourceIds.StyleResources.ShareDialog);
            mDialog.setContentView(R.Layout.dialog_notice);
            mDialog.getWindow().setLayout(
                    DensityUtil.dpToPx(mContext, 200.0f),
                    DensityUtil.dpToPx(mContext, 100.0f));
            mDialog.getWindow().setDimAmount(0.1f);
            mDialog.getWindow().setGravity(Gravity.CENTER);
        }
        // The label is set on every call so a reused dialog shows the text for the latest tap.
        TextView tag = mDialog.findViewById(R.Id.tag);
        tag.setText("\u8acb\u524d\u5f80" + where + "\u6b04\u76ee\u67e5\u770b");
        mDialog.show();
    }
    private void setupViews() {
        initViews();
        refreshLayout = findViewById(R.Id.pull_to_refresh_layout);
        recyclerView = findViewById(R.Id.bookstore_rv);
        findViewById(R.Id.back_iv).setOnClickListener(this);
        noDataView = findViewById(R.Id.no_data_tv);
        // Both pull directions are enabled; they map to onRefresh and onLoadMore below.
        recyclerView.setCanRefreshLoad(true, true);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout refreshView) {
                // A refresh always restarts from the first page, discarding however far load-more
                // had reached.
                currentPage = firstPage;
                loadData(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout refreshView) {
                // The page is advanced before the request; loadData steps it back if that page
                // fails.
                currentPage++;
                loadData(true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Each row shows only the entry's title and category name.
        adapter = new BaseRecyclerAdapter<UserReadHistroyBean.DataBean>(mContext, R.Layout.item_read_history, mData) {
            @Override
            public void convert(GoodsViewHolder holder, UserReadHistroyBean.DataBean data, int position) {
                holder.setText(R.Id.article_title_tv, data.title);
                holder.setText(R.Id.article_tag_tv, data.catname);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnGoodsClickListener(new OnGoodsClickListener<UserReadHistroyBean.DataBean>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, UserReadHistroyBean.DataBean data, int position) {
                // The style value picks the target: 3 opens a video, but only when a video address
                // is present; 11 and 12 show a notice dialog; any other value opens the entry as
                // an article by its id.
                if (data.style == 3) {
                    if (!TextUtils.isEmpty(data.video)) {
                        LinkRouter.openVideo(mContext, data.articleid, data.title, data.video, data.catname);
                    }
                }else if (data.style == 11) {
                    showJumpDialog("\u5c08\u520a");
                } else if (data.style == 12){
                    showJumpDialog("FM");
                }else {
                    LinkRouter.openArticle(mContext,data.articleid+"", false,"", "", null);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, UserReadHistroyBean.DataBean data, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        recyclerView.addItemDecoration(new DividerDecoration(mContext, 1));
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Request code 0 matches the one startFloatingService uses, and permission is checked
        // again because the user may have declined on the settings screen.
        if (requestCode == 0) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "\u6388\u6b0a\u5931\u8d25", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "\u6388\u6b0a\u6210\u529f", Toast.LENGTH_SHORT).show();
                startService(new Intent(this, FloatingService.class));
            }
        }
    }

    /**
     * Without overlay permission this sends the user to the system settings screen for this
     * package, and the service starts later in onActivityResult; with permission it starts at
     * once.
     */
    public void startFloatingService(View view) {
        if (!Settings.canDrawOverlays(this)) {
            Toast.makeText(this, "\u7576\u524d\u7121\u8a31\u53ef\u6b0a\uff0c\u8acb\u6388\u6b0a", Toast.LENGTH_SHORT).show();
            startActivityForResult(new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri
                    .parse("package:" + getPackageName())), 0);
        } else {
            startService(new Intent(this, FloatingService.class));
        }
    }

    @Override
    public void onBackPressed() {
        // A video's full screen closes first, as on the main screen.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping every player here keeps video from playing on while this screen is not in
        // front.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        // The tag is the fully qualified class name.
        return ReadingHistoryActivity.class.getName();
    }

    @Override
    public void onErrorClicked() {

    }

    @Override
    public void onClick(View v) {

        // Only the back icon is registered with this listener, and it simply closes the screen.
        if (v.getId() == R.Id.back_iv) {
            finish();
        }
    }

}
