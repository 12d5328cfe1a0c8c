/*
 * Shows the signed-in member's card screen: a header with avatar, nickname and end date, a
 * horizontal strip of feature items where exactly one is selected and its description fills a
 * title view, a notice that appears as a dialog or a cover layer, and a button that opens one of
 * two magazine screens. onCreate binds the views and starts the purchase-history and notice
 * requests. onResume reloads the user header and the feature list each time the screen returns.
 * Network callbacks write shared fields (hasPurchased, funList) and hand UI work back to the main
 * thread through runOnUiThread or refreshHandler.
 */
package cn.com.ralrinix.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obrafen.api.ApiUrls;
import cn.com.obrafen.model.VipGoodList;
import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.unit.DesCipher;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.ResourceIds;
import cn.com.ralrinix.model.MagazinePurchaseHistoryBean;
import cn.com.ralrinix.util.AccountValidator;
import cn.com.ralrinix.util.NavigationUtil;
import cn.com.ralrinix.zone.BaseRecyclerAdapter;
import cn.com.ralrinix.zone.GoodsViewHolder;
import cn.com.ralrinix.zone.OnGoodsClickListener;

import callback.ResultCallback;

import app.model.UserInfo;

import util.DensityUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DigitalCardActivity extends SlateBaseActivity implements View.OnClickListener {

    /**
     * Same object as this, set in onCreate so callbacks and the dialog builder can use it; it is
     * null before then.
     */
    private Context context;

    private ImageView backButton, magazineButton;

    private ImageView avatarView;

    private TextView endTimeView;

    private TextView nameView;

    private UserInfo userInfo;

    /**
     * Starts false and only ever becomes true, once the history request returns error_no 0 with at
     * least one record. Until that reply arrives, a magazine tap goes to the buy screen.
     */
    private boolean hasPurchased;

    private RecyclerView recyclerView;

    /**
     * The list handed to funAdapter; the code refills it in place and then notifies the adapter
     * instead of assigning a new list.
     */
    private List<VipGoodList.Fun> funList = new ArrayList<VipGoodList.Fun>();

    private BaseRecyclerAdapter<VipGoodList.Fun> funAdapter;

    private TextView permissionTitleView;

    private LinearLayout coverLayout;

    /**
     * Taken from PayLogic.getInstance in onCreate; loadCardNotice and loadFunList depend on it
     * being set first.
     */
    private PayLogic payManager;

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, which
     * happens on the main thread, so handleMessage runs there. loadFunList posts what 0 here
     * instead of touching the adapter from its callback.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                funAdapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * Asks the purchase-history endpoint whether the user owns any magazine issue; a failure, a
     * nonzero error_no or empty data leaves hasPurchased unchanged.
     */
    private void loadPurchaseHistory() {
        PayLogic.getInstance(this).queryPurchaseHistory(ApiUrls.getPurchaseHistoryUrl(), new ResultCallback() {
            @Override
            public void onResult(boolean success, String response, boolean errorVisibility) {
                if (success) {
                    MagazinePurchaseHistoryBean historyBean = new Gson().fromJson(response, MagazinePurchaseHistoryBean.class);
                    if (historyBean.error_no == 0) {
                        if (ValueParser.hasItems(historyBean.data)) {
                            hasPurchased = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * 请求公告功能
     */
    private void loadCardNotice() {
        // Unlike the other requests, this callback ignores the success flag and parses response
        // directly; a reply that is not JSON lands in the JSONException catch and nothing is
        // shown.
        payManager.requestCardNotice(new ResultCallback() {
            @Override
            public void onResult(boolean success, String response, boolean errorVisibility) {
                try {
                    JSONObject noticesJSONObject = new JSONObject(response);
                    // Only code 0 continues, and a missing code also reads as 0 through optInt.
                    int errorNo = noticesJSONObject.optInt("code");
                    if (errorNo == 0) {
                        noticesJSONObject = noticesJSONObject.optJSONObject("data");
                        if (noticesJSONObject == null) {
                            return;
                        }
                        // show must be 1 to display anything. showtype 1 pops a dialog with info
                        // as its message, showtype 2 reveals coverLayout, and any other type does
                        // nothing.
                        int show = noticesJSONObject.optInt("show");
                        if (show == 1) {
                            int noticeType = noticesJSONObject.optInt("showtype");
                            String content = noticesJSONObject.optString("info");
                            if (noticeType == 1) {
                                showDialog(content);
                            } else if (noticeType == 2) {
                                // The visibility change is posted with runOnUiThread because it is
                                // made from the network callback; coverLayout stays visible until
                                // tapped, which onClick handles.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        coverLayout.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Runs on every onResume: refreshes the header from the stored login user, then fetches the
     * encrypted feature list and rebuilds funList from its item array.
     */
    private void loadFunList() {

        userInfo = UserUtils.getLoginUser(this);
        if (userInfo != null) {
            AccountValidator.loadAvatar(this, userInfo.getAvatar(), avatarView);
            nameView.setText(userInfo.getNickName());
            // The formatted end time fills the pattern's single %1$s slot.
            endTimeView.setText(String.format("%1$s到期", DensityUtil.formatDateTime(userInfo.getEndTime())));
        }
        payManager.requestFunList(new ResultCallback() {
            @Override
            public void onResult(boolean success, String response, boolean errorVisibility) {
                if (success) {
                    try {
                        // 以用户 key 的后 8 位作为密钥解密返回内容
                        String key = UserUtils.getUserKey(context);
                        // Requires a key of at least eight characters; for a 20-character key this
                        // takes indices 12 through 19.
                        String desKey = key.substring(key.length() - 8, key.length());
                        String des = DesCipher.decryptBase64(desKey, response);
                        JSONObject item = new JSONObject(des);
                        JSONArray array = item.optJSONArray("item");
                        // With no item array the old list stays as it was, so a reply without
                        // items does not blank the strip.
                        if (array == null) {
                            return;
                        }
                        // Cleared only once a new array is in hand, then refilled; the entry at j
                        // == 0 is marked selected, so a non-empty list always opens with one
                        // chosen item.
                        funList.clear();
                        for (int j = 0; j < array.length(); j++) {
                            VipGoodList.Fun fun = new VipGoodList.Fun();
                            fun.setFunName(((JSONObject) (array.get(j))).optString("funName"));
                            fun.setGoodSmallIcon(((JSONObject) (array.get(j))).optString("goodSmallIcon"));
                            fun.setGoodBigIcon(((JSONObject) (array.get(j))).optString("goodBigIcon"));
                            fun.setDesc(((JSONObject) (array.get(j))).optString("desc"));
                            if (j == 0) {
                                fun.setSelected(true);
                            }
                            funList.add(fun);
                        }
                        // Hands the adapter refresh to refreshHandler so that notifyDataSetChanged
                        // runs on the main thread.
                        refreshHandler.sendEmptyMessage(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds the horizontal strip over funList. Selection lives in each Fun's selected flag, and
     * every rebind refreshes the check mark and the title text.
     */
    private void initRecycler() {
        recyclerView = findViewById(ResourceIds.IdResources.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        funAdapter = new BaseRecyclerAdapter<VipGoodList.Fun>(this,
                ResourceIds.LayoutResources.item_permission_layout, funList) {
            @Override
            public void bindItem(GoodsViewHolder holder, VipGoodList.Fun data, int position) {
                holder.setText(ResourceIds.IdResources.tv, data.getFunName());
                if (!TextUtils.isEmpty(data.getGoodBigIcon())) {
                    SlateApplication.imageLoader.loadImage(holder.getView(ResourceIds.IdResources.iv), data.getGoodBigIcon());
                } else {
                    holder.setImage(ResourceIds.IdResources.iv, null);
                }
                holder.setChecked(ResourceIds.IdResources.flag, data.isSelected());
                // Each bind rescans the whole list for the first selected item and writes its desc
                // into permissionTitleView, so after a full refresh the title matches the new
                // selection. With nothing selected, the title keeps its previous text.
                for (VipGoodList.Fun info : funList) {
                    if (info.isSelected()) {
                        permissionTitleView.setText(info.getDesc());
                        break;
                    }
                }
            }
        };
        recyclerView.setAdapter(funAdapter);
        funAdapter.setOnItemClickListener(new OnGoodsClickListener<VipGoodList.Fun>() {

            private int lastPosition;

            @Override
            public void onItemClick(ViewGroup parent, View view, VipGoodList.Fun fun, int position) {
                // Sets the tapped flag and clears every other one, keeping exactly one item
                // selected; e.g. tapping position 2 in a list of 4 leaves only index 2 true.
                for (int i = 0; i < funList.size(); i++) {
                    if (i == position) {
                        funList.get(i).setSelected(true);
                    } else {
                        funList.get(i).setSelected(false);
                    }
                }
                // A full refresh is needed because the previously selected row must also lose its
                // check mark, and the title is rewritten during binding.
                funAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, VipGoodList.Fun fun, int position) {
                return false;
            }
        });
    }

    /**
     * Posts to the UI thread because it is called from a network callback; the confirm button has
     * no listener, so tapping it just closes the dialog.
     */
    private void showDialog(final String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                builder.setMessage(content);
                builder.setTitle("提示");
                builder.setPositiveButton("確認", null);
                builder.create().show();
            }
        });
    }

    /**
     * Must run after setContentView, since every lookup here reads the activity_digital_card
     * layout; initRecycler comes last so the title view its binding writes is already assigned.
     */
    private void initViews() {
        backButton = findViewById(ResourceIds.IdResources.back);
        avatarView = findViewById(ResourceIds.IdResources.avatar);
        nameView = findViewById(ResourceIds.IdResources.name);
        magazineButton = (ImageView) findViewById(ResourceIds.IdResources.magzine);
        endTimeView = findViewById(ResourceIds.IdResources.end_time);
        permissionTitleView = findViewById(ResourceIds.IdResources.permission_title);
        coverLayout = findViewById(ResourceIds.IdResources.cover_ll);

        backButton.setOnClickListener(this);
        magazineButton.setOnClickListener(this);
        coverLayout.setOnClickListener(this);
        findViewById(ResourceIds.IdResources.vip_open_btn).setOnClickListener(this);
        initRecycler();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        // Yields the fully qualified class name, cn.com.ralrinix.vip.DigitalCardActivity.
        return getClass().getName();
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id. The magazine branch reads hasPurchased at tap time, so it
        // reflects whatever the history request has returned so far.
        if (v.getId() == ResourceIds.IdResources.back) {
            finish();
        } else if (v.getId() == ResourceIds.IdResources.magzine) {
            if (hasPurchased) {
                startActivity(new Intent(this, MyMagzineActivity.class));
            } else {
                startActivity(new Intent(this, BuyMagzineActivity.class));
            }
        } else if (v.getId() == ResourceIds.IdResources.cover_ll) {
            coverLayout.setVisibility(View.GONE);
        } else if (v.getId() == ResourceIds.IdResources.vip_open_btn) {
            NavigationUtil.openLogin(this, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout is set before initViews looks up views, and context and
        // payManager are assigned before the requests whose callbacks use them. onResume, which
        // follows onCreate, then calls loadFunList with payManager ready.
        setContentView(ResourceIds.LayoutResources.activity_digital_card);
        context = this;
        payManager = PayLogic.getInstance(this);
        initViews();
        loadPurchaseHistory();
        loadCardNotice();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the header and feature list whenever
        // the screen returns to the foreground.
        loadFunList();
    }
}
