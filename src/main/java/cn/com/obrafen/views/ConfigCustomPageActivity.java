/*
 * Shows the topics the signed-in user can follow as a three-column grid, and each tap toggles the
 * follow state of that topic. On create, the views and adapter are built first and the follow list
 * is fetched afterwards. Fetched items are appended to followList, the same list the adapter
 * renders, and a message to the handler refreshes the grid and the count banner. A tap sends a
 * follow or unfollow request. Only when the reply has a zero error code does the callback flip
 * that item's flag, adjust followCount, store the returned update time and restyle the visible
 * cell.
 */
package cn.com.obrafen.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.DataCallback;
import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.model.FollowEntry;
import cn.com.obrafen.model.FollowListEntry;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.ValueParser;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.zone.BaseRecyclerAdapter;
import cn.com.ralrinix.zone.GoodsViewHolder;
import cn.com.ralrinix.zone.GridSpacingItemDecoration;
import cn.com.ralrinix.zone.OnGoodsClickListener;
import app.model.UserInfo;
import util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ConfigCustomPageActivity extends BaseActivity implements View.OnClickListener {

    private TextView configNumText;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<FollowListEntry.FollowListEntryReal.ListBean> adapter;
    /**
     * Backing list shared with the adapter. It is only appended to when loading and otherwise
     * changed in place, so the adapter positions that requestFollow receives keep pointing at the
     * same entries.
     */
    private List<FollowListEntry.FollowListEntryReal.ListBean> followList = new ArrayList<>();
    /**
     * Set by loadFollowList and read by requestFollow without a null check. This holds because
     * clickable items exist only after a load with a non-null user.
     */
    private UserInfo userInfo;
    /**
     * Count reported by the server rather than the list size, raised or lowered by one on each
     * successful toggle.
     */
    private int followCount;
    private Context context;

    @Override
    public void onErrorClicked() {

    }

    @Override
    public void onClick(View v) {
        // Only the back control is handled, and clicks on other views are ignored.
        if (v.getId() == R.Id.back) {
            finish();
        }

    }

    @Override
    public String getActivityTag() {
        return ConfigCustomPageActivity.class.getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.Layout.activity_config_custompage);
        context = this;
        // Views and the adapter must exist before loading, because the load's handler message
        // calls adapter.notifyDataSetChanged and writes to configNumText.
        initViews();
        loadFollowList();
    }

    // status 1 follows the topic, 2 unfollows it
    private void requestFollow(String catid, final int status, final int position) {
        ApiManager.getInstance(this).setFollow(userInfo.getUid(), userInfo.getToken(),
                catid, status, new DataCallback() {
            @Override
            public void setData(Entry entry) {
                // A null result or one that is not a FollowEntry is dropped, and nothing changes
                // on screen.
                if (entry != null && entry instanceof FollowEntry) {
                    FollowEntry entry1 = (FollowEntry) entry;
                    if (entry1.getEntryReal().getError().getCode() == 0) {
                        // The server's update time is stored as a string under the
                        // follow_updatetime key.
                        UserUtils.saveString(context, "follow_updatetime", entry1.getEntryReal().getUpdatetime() + "");
                        if (status == 1) {
                            followList.get(position).setFollowed(1);
                            followCount += 1;
                        } else {
                            followList.get(position).setFollowed(0);
                            followCount -= 1;
                        }
                        // The holder is null when the cell is off screen. That cell picks up the
                        // new flag from convert when it is rebound, so only the model update above
                        // is required for it.
                        GoodsViewHolder holder = (GoodsViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                        if (holder != null) {
                            // Status 2 leaves the item unfollowed, so it gets the same label,
                            // colour and background that convert gives an item whose followed
                            // value is 0.
                            holder.setText(R.Id.follow_tv, status == 2 ? "關注" : "已關注");
                            holder.setTextColor(R.Id.follow_tv, Color.parseColor(status == 2 ? "#ffffff" : "#aaaaaa"));
                            holder.setBackgroundRes(R.Id.follow_tv, status == 2 ? R.Drawable.shape_yellow_big : R.Drawable.shape_gray_big);
                        }
                        showConfigNum(followCount);
                    }
                }
            }
        });
    }

    private void loadFollowList() {
        userInfo = UserUtils.getUserInfo(this);
        // Without a stored user nothing is fetched, the grid stays empty and userInfo stays null.
        if (userInfo == null) return;
        ApiManager.getInstance(this).fetchFollowList(userInfo.getUid(), userInfo.getToken(),
                new DataCallback() {
                    @Override
                    public void setData(Entry entry) {
                        System.out.println();
                        if (entry != null && entry instanceof FollowListEntry) {
                            FollowListEntry entry1 = (FollowListEntry) entry;
                            if (entry1.getRealEntry().getError().getCode() == 0) {
                                List<FollowListEntry.FollowListEntryReal.ListBean> list = entry1.getRealEntry().getList();
                                // An empty or missing list leaves followCount and the banner
                                // untouched.
                                if (ValueParser.isListNotEmpty(list)) {
                                    followList.addAll(list);
                                    followCount = entry1.getRealEntry().getCount();
                                    // The refresh goes through the handler, which runs on the
                                    // thread that created it when the activity was constructed,
                                    // the main thread.
                                    handler.sendEmptyMessage(0);
                                }
                            }
                        }
                    }
                });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                adapter.notifyDataSetChanged();
                showConfigNum(followCount);

            }
        }
    };

    /**
     * Builds the banner text with the count's digits coloured. The prefix is six characters, so
     * the span starts at index 6 and covers one digit for counts up to 9, or two digits above
     * that. For 12, the text is the prefix followed by 12 and the suffix, and indices 6 to 8 cover
     * the 12.
     */
    private void showConfigNum(int num) {
        String txt = "現在您已關注";
        SpannableStringBuilder builder = new SpannableStringBuilder(txt);
        builder.append(num + "個主題");
        // colour the digits of the followed count
        int len = (num > 9 ? 8 : 7);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#feb334")),
                6, len, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        configNumText.setText(builder);
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void initViews() {
        configNumText = findViewById(R.Id.now_config_num_tv);
        findViewById(R.Id.back).setOnClickListener(this);
        recyclerView = findViewById(R.Id.rv);
        // Three columns with vertical scrolling; the span count is reused for the spacing
        // decoration below.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        // The adapter holds followList itself, so appending to that list and notifying is enough
        // to show the loaded items.
        adapter = new BaseRecyclerAdapter<FollowListEntry.FollowListEntryReal.ListBean>
                (this, R.Layout.item_config_layout, followList) {
            @Override
            public void convert(GoodsViewHolder holder, FollowListEntry.FollowListEntryReal.ListBean o, int position) {
                SlateApplication.imageLoader.displayImage(holder.getView(R.Id.book_image), o.getCatimg());
                holder.setText(R.Id.title_tv,
                        o.getCatname());
                // A followed value of 0 gets the follow-prompt style, and any other value gets the
                // followed style.
                holder.setText(R.Id.follow_tv, o.getFollowed() == 0 ? "關注" : "已關注");
                holder.setTextColor(R.Id.follow_tv, Color.parseColor(o.getFollowed() == 0 ? "#ffffff" : "#aaaaaa"));
                holder.setBackgroundRes(R.Id.follow_tv,
                        o.getFollowed() == 0 ? R.Drawable.shape_yellow_big : R.Drawable.shape_gray_big);
            }
        };
        adapter.setOnItemClickListener(new OnGoodsClickListener<FollowListEntry.FollowListEntryReal.ListBean>() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View itemView,
                             FollowListEntry.FollowListEntryReal.ListBean o, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View itemView, FollowListEntry.FollowListEntryReal.ListBean o, int position) {
                // An unfollowed item (0) sends status 1, and any other value sends status 2. The
                // adapter position is passed so the callback updates the same list entry and cell.
                requestFollow(o.getCatid(), o.getFollowed() == 0 ? 1 : 2, position);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        int space = DensityUtil.dpToPx(this, 15.0F);
        recyclerView.addItemDecoration(
                new GridSpacingItemDecoration
                        (manager.getSpanCount(), space, false));
        // The cast requires the RecyclerView's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // Equal side margins centre a grid 315dp wide. For example, on a 1080px screen where 315dp
        // is 945px, each side gets 67px.
        layoutParams.leftMargin = layoutParams.rightMargin = (SlateApplication.screenWidth - DensityUtil.dpToPx(this, 315.0F)) / 2;

    }
}
