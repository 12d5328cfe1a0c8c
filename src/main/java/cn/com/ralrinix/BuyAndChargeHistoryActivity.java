/*
 * Shows one of two record lists for the signed-in user, purchases or charges, chosen by the
 * integer "mode" extra on the launching intent. onCreate reads the user and mode, then initViews
 * binds the views and builds only the adapter for that mode, and loadHistory sets the title and
 * starts the matching request. Each request's callback refills the shared record list for its
 * mode, then either notifies the adapter or shows the empty layout. The order matters: the views
 * and adapters must exist before loadHistory runs, because its callbacks use them.
 */
package cn.com.ralrinix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import callback.DataCallback;
import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.TimeFormatUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.model.UserBuyHistoryEntry;
import cn.com.ralrinix.model.UserChargeHistoryEntry;
import cn.com.ralrinix.vip.VipProductPayActivity;
import cn.com.ralrinix.zone.BaseRecyclerAdapter;
import cn.com.ralrinix.zone.GoodsViewHolder;
import app.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class BuyAndChargeHistoryActivity extends BaseActivity implements View.OnClickListener {

    private UserApi historyApi;
    private UserInfo userInfo;

    // 0: purchase history, 1: charge history
    private int mode;


    @Override
    public Activity getActivity() {
        return BuyAndChargeHistoryActivity.this;
    }

    @Override
    public String getActivityTag() {
        return BuyAndChargeHistoryActivity.class.getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since every findViewById there looks up views
        // in it.
        setContentView(ResourceIds.LayoutResources.activity_buy_charge_history_layout);
        historyApi = UserApi.getInstance(this);
        userInfo = UserUtils.getUserInfo(this);
        // Defaults to -1 when the extra is absent. Any value other than 0 or 1 creates no adapter
        // and sends no request, so the screen keeps its layout defaults.
        mode = getIntent().getIntExtra("mode", -1);
        initViews();
        loadHistory();
    }

    private void loadHistory() {
        if (mode == 0) {
            titleView.setText("購買記錄");
            // The callback acts only on a non-null result of the expected entry type. Any other
            // result is ignored, and the empty layout stays as it was.
            historyApi.requestPairIndexHttpOnly(userInfo.getUid(), userInfo.getToken(), AppConfig.getAppId(), new DataCallback() {
                @Override
                public void setData(Entry result) {
                    if (result != null && result instanceof UserBuyHistoryEntry) {
                        UserBuyHistoryEntry response = (UserBuyHistoryEntry) result;
                        if (ValueParser.hasItems(response.getData().getBuyBookRecord())) {
                            // The list is cleared and refilled rather than replaced. This keeps
                            // the same list object that initAdapter handed to buyAdapter.
                            buyRecords.clear();
                            buyRecords.addAll(response.getData().getBuyBookRecord());
                            buyAdapter.notifyDataChanged();
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            // When no records come back, the list is left as it was and the empty
                            // message is shown over it.
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyTextView.setText("暫無購買記錄");
                        }
                    }
                }
            });
        } else if (mode == 1) {
            titleView.setText("充值記錄");
            // This mirrors the purchase branch, using chargeRecords and chargeAdapter.
            historyApi.requestChargeRecords(userInfo.getUid(), userInfo.getToken(), AppConfig.getAppId(), new DataCallback() {
                @Override
                public void setData(Entry result) {
                    if (result != null && result instanceof UserChargeHistoryEntry) {
                        UserChargeHistoryEntry response = (UserChargeHistoryEntry) result;
                        if (ValueParser.hasItems(response.getData().getBuyCoinRecord())) {
                            chargeRecords.clear();
                            chargeRecords.addAll(response.getData().getBuyCoinRecord());
                            chargeAdapter.notifyDataChanged();
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyTextView.setText("暫無充值記錄");
                        }
                    }
                }
            });
        }
    }

    private void initAdapter() {
        // Rows stack top to bottom with no reversed layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        if (mode == 0) {
            // Only the adapter for the current mode is built, and the other stays null.
            // loadHistory branches on the same mode, so it only notifies the adapter that exists.
            buyAdapter = new BaseRecyclerAdapter<UserBuyHistoryEntry.UserBuyHistoryEntryReal.BuyBookRecordBean>(this, ResourceIds.LayoutResources.item_buy_history, buyRecords) {
                @Override
                public void bindItem(GoodsViewHolder holder, UserBuyHistoryEntry.UserBuyHistoryEntryReal.BuyBookRecordBean bean, int position) {
                    holder.setText(ResourceIds.IdResources.item_title_tv, bean.getGoodName());
                    // Prepending "" turns the record time into the string form that
                    // formatTimestamp takes.
                    holder.setText(ResourceIds.IdResources.item_time_tv, TimeFormatUtils.formatTimestamp("" + bean.getRecordTime()));
                    holder.setText(ResourceIds.IdResources.item_price_tv, VipProductPayActivity.formatPrice(bean.getECoinPrice()));
                    // The divider is hidden only on the last row. With 3 records, position 2 hides
                    // it and positions 0 and 1 show it. Both branches set visibility explicitly
                    // because row views are reused while scrolling.
                    if (position == buyRecords.size() - 1) {
                        holder.setVisible(ResourceIds.IdResources.item_divider_v, false);
                    } else {
                        holder.setVisible(ResourceIds.IdResources.item_divider_v, true);
                    }
                }
            };
            recyclerView.setAdapter(buyAdapter);
        } else if (mode == 1) {
            chargeAdapter = new BaseRecyclerAdapter<UserChargeHistoryEntry.UserChargeHistoryEntryReal.BuyCoinRecordBean>(this, ResourceIds.LayoutResources.item_charge_history, chargeRecords) {
                @Override
                public void bindItem(GoodsViewHolder holder, UserChargeHistoryEntry.UserChargeHistoryEntryReal.BuyCoinRecordBean bean, int position) {
                    holder.setText(ResourceIds.IdResources.item_time_tv, TimeFormatUtils.formatTimestamp("" + bean.getRecordTime()));
                    // Charge rows put the coin amount in the title view and the RMB amount, with a
                    // "￥ " prefix, in the price view.
                    holder.setText(ResourceIds.IdResources.item_title_tv, VipProductPayActivity.formatPrice(bean.getECoinPrice()));
                    holder.setText(ResourceIds.IdResources.item_price_tv, "￥ " + VipProductPayActivity.formatPrice(bean.getRmbPrice()));
                    if (position == chargeRecords.size() - 1) {
                        holder.setVisible(ResourceIds.IdResources.item_divider_v, false);
                    } else {
                        holder.setVisible(ResourceIds.IdResources.item_divider_v, true);
                    }
                }
            };
            recyclerView.setAdapter(chargeAdapter);
        }
    }

    private LinearLayout emptyLayout;
    private TextView emptyTextView;
    private TextView titleView;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<UserBuyHistoryEntry.UserBuyHistoryEntryReal.BuyBookRecordBean> buyAdapter;
    private BaseRecyclerAdapter<UserChargeHistoryEntry.UserChargeHistoryEntryReal.BuyCoinRecordBean> chargeAdapter;
    /**
     * These lists are created with the activity instance, so they already exist when initAdapter
     * passes them to the adapters.
     */
    List<UserBuyHistoryEntry.UserBuyHistoryEntryReal.BuyBookRecordBean> buyRecords = new ArrayList<>();
    List<UserChargeHistoryEntry.UserChargeHistoryEntryReal.BuyCoinRecordBean> chargeRecords = new ArrayList<>();

    protected void initViews() {
        // The back icon is routed to onClick, which finishes the activity.
        findViewById(ResourceIds.IdResources.back_iv).setOnClickListener(this);
        emptyLayout = (LinearLayout) findViewById(ResourceIds.IdResources.my_book_nomore);
        emptyTextView = (TextView) findViewById(ResourceIds.IdResources.no_data);
        titleView = (TextView) findViewById(ResourceIds.IdResources.title_tv);
        recyclerView = (RecyclerView) findViewById(ResourceIds.IdResources.rv);
        // This must come after the view lookups, because initAdapter sets the layout manager and
        // adapter on recyclerView. It also relies on mode, which onCreate reads before calling
        // initViews.
        initAdapter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back icon is handled, and clicks from any other view are ignored.
        if (id == ResourceIds.IdResources.back_iv) {
            finish();
        }
    }

    @Override
    public void onErrorClicked() {

    }
}
