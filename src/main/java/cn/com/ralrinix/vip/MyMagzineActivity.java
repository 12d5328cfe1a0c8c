/*
 * Shows the user's purchase history in a vertical list. The adapter is built once in onCreate over
 * the purchases list, and the history request's callback later refills that same list and notifies
 * the adapter. Each row shows the good's name, its start and end time joined by " ~ ", and desc1
 * in the price slot. The back view closes the screen.
 */
package cn.com.ralrinix.vip;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.unit.ValueParser;
import cn.com.obrafen.api.ApiUrls;
import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.ralrinix.ResourceIds;
import cn.com.ralrinix.model.MagazinePurchaseHistoryBean;
import cn.com.ralrinix.zone.BaseRecyclerAdapter;
import cn.com.ralrinix.zone.GoodsViewHolder;

/**
 * The magazine subscriptions the user bought (DigitalCardActivity / DigitalCostActivity open it once
 * the purchase history holds one): name and period of each.
 */
public class MyMagzineActivity extends SlateBaseActivity implements View.OnClickListener {

    /**
     * Owned by the activity and handed to the adapter in onCreate. The request callback changes it
     * in place rather than replacing it.
     */
    private final List<MagazinePurchaseHistoryBean.DataBean> purchases = new ArrayList<MagazinePurchaseHistoryBean.DataBean>();

    private BaseRecyclerAdapter<MagazinePurchaseHistoryBean.DataBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutResources.activity_my_magzine);
        findViewById(ResourceIds.IdResources.back).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(ResourceIds.IdResources.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // item_buy_history is the row layout. bindItem runs once per visible row, for the entry at
        // that position.
        adapter = new BaseRecyclerAdapter<MagazinePurchaseHistoryBean.DataBean>(this,
                ResourceIds.LayoutResources.item_buy_history, purchases) {
            @Override
            public void bindItem(GoodsViewHolder holder, MagazinePurchaseHistoryBean.DataBean data, int position) {
                holder.setText(ResourceIds.IdResources.item_title_tv, data.goodName);
                // Both times are shown exactly as received from the server, with no formatting.
                holder.setText(ResourceIds.IdResources.item_time_tv, data.startTime + " ~ " + data.endTime);
                holder.setText(ResourceIds.IdResources.item_price_tv, data.desc1);
            }
        };
        recyclerView.setAdapter(adapter);
        PayLogic.getInstance(this).queryPurchaseHistory(ApiUrls.getPurchaseHistoryUrl(), new ResultCallback() {
            @Override
            public void onResult(boolean success, String response, boolean fromNet) {
                // Only a successful call whose body has error_no 0 and a non-empty data list
                // replaces the rows. A failed call, an error code or an empty history leaves the
                // current rows as they are.
                if (success) {
                    MagazinePurchaseHistoryBean history = new Gson().fromJson(response, MagazinePurchaseHistoryBean.class);
                    if (history.error_no == 0 && ValueParser.hasItems(history.data)) {
                        // Clearing first stops a second successful callback from appending
                        // duplicates.
                        purchases.clear();
                        purchases.addAll(history.data);
                        // Called only after the list has been refilled, so the redraw sees the new
                        // entries.
                        adapter.notifyDataChanged();
                    }
                }
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return getClass().getName();
    }

    @Override
    public void onClick(View v) {
        // Only the back view has this listener.
        if (v.getId() == ResourceIds.IdResources.back) {
            finish();
        }
    }
}
