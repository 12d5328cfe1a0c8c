/*
 * Shows a VIP subscription purchase screen. On creation it finds its views, requests the goods
 * list and the user's purchase history, and on each resume it fills in the logged-in user's
 * avatar, name and end date. The goods response supplies month (index 0) and year (index 1) prices
 * and the month plan's privileges, and a handler message then redraws the price labels and the
 * horizontal privilege list. Tapping a plan swaps the privileges and recolors the prices. Tapping
 * the open button requires the agreement checkbox and passes the chosen good to
 * VipProductPayActivity.
 */
package cn.com.ralrinix.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obrafen.api.ApiUrls;
import cn.com.obrafen.model.VipGoodList;
import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.util.SpanUtils;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.ResourceIds;
import cn.com.ralrinix.model.MagazinePurchaseHistoryBean;
import cn.com.ralrinix.util.AccountValidator;
import cn.com.ralrinix.zone.BaseRecyclerAdapter;
import cn.com.ralrinix.zone.GoodsViewHolder;
import cn.com.ralrinix.zone.OnGoodsClickListener;

import callback.ResultCallback;

import app.model.UserInfo;

import util.DensityUtil;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DigitalCostActivity extends SlateBaseActivity implements View.OnClickListener {

    /**
     * Kept so the inner ClickableSpan classes can open links with this activity.
     */
    private Context context;

    private ImageView backButton, magazineButton;

    private ImageView avatarView;
    private RecyclerView recyclerView;
    private TextView endTimeView, nameView, agreementTextView;

    private TextView permissionTitleView;

    private UserInfo userInfo;

    private CheckBox monthCheckBox, yearCheckBox, agreeCheckBox;

    /**
     * hasPurchased is set only by the purchase-history callback and is never reset; it picks which
     * magazine screen opens. hasGoods becomes true only when the goods list has at least two
     * entries, and until then plan clicks and price updates do nothing.
     */
    private boolean hasPurchased, hasGoods;

    /**
     * Display strings for each plan's pay price and list price, empty until the goods response
     * arrives. When the two differ, the label shows both, with the list price struck through.
     */
    private String monthPayPrice = "", monthPrice = "", yearPayPrice = "", yearPrice = "";

    /**
     * This list is the adapter's backing list, so it is cleared and refilled in place; assigning a
     * new list would leave funAdapter showing the old one.
     */
    private List<VipGoodList.Fun> funList = new ArrayList<VipGoodList.Fun>();

    private BaseRecyclerAdapter<VipGoodList.Fun> funAdapter;

    private PayLogic payManager;

    private VipGoodList goodList;

    /**
     * The goods callback posts message 0 here to redraw the labels and list. It redraws with month
     * shown as checked, which matches the month privileges that requestGoodList adds.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                updatePriceText(true, false);
                funAdapter.notifyDataSetChanged();
            }
        }
    };



    private void loadPurchaseHistory() {
        PayLogic.getInstance(this).queryPurchaseHistory(ApiUrls.getPurchaseHistoryUrl(), new ResultCallback() {
            @Override
            public void onResult(boolean success, String response, boolean errorVisibility) {
                if (success) {
                    MagazinePurchaseHistoryBean historyBean = new Gson().fromJson(
                            response, MagazinePurchaseHistoryBean.class);
                    // error_no 0 marks a good response; any non-empty data counts as a past
                    // purchase.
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
     * Builds "pay\n\norigin". For example, pay "18" and origin "30" give "18\n\n30", which has
     * length 6. The strike and 11dip size spans cover 4..6, the original price. When checked, the
     * pay price (0..2) and the original price get separate colors, and the two newlines get none.
     * When unchecked, all six characters are gray.
     */
    private SpannableStringBuilder buildPriceSpan(String payPrice, String originPrice, boolean checked) {
        int price = payPrice.length();
        int special = originPrice.length();
        String priceText = String.format("%s\n\n%s", payPrice, originPrice);
        int totalLength = priceText.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(priceText);
        builder.setSpan(new StrikethroughSpan(), totalLength - special, totalLength,
                SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(11, true), totalLength - special, totalLength,
                SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        if (checked) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#b48038")), totalLength - special,
                    totalLength, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#b0792b")), 0, price,
                    SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);

        } else {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, totalLength,
                    SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    private void initAgreementText() {
        SpannableStringBuilder agreementText = SpanUtils.buildAgreement(new AgreementSpan(), new PrivacySpan(),
                new CheckToggleSpan());
        // LinkMovementMethod is what lets the ClickableSpans receive taps; the transparent
        // highlight (alpha 00) hides the tap highlight box.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTextView.setText(agreementText);
        agreementTextView.setHighlightColor(Color.parseColor("#00ffffff"));
    }

    /**
     * CheckBox flips its own state before this listener runs, so the explicit setChecked calls
     * make the pair act like radio buttons, and a second tap cannot uncheck the chosen plan.
     * Before goods load, the listener does nothing and the boxes simply toggle.
     */
    private void bindPlanListeners() {
        //月訂閱點擊
        monthCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasGoods) {
                    monthCheckBox.setChecked(true);
                    yearCheckBox.setChecked(false);
                    funList.clear();
                    // Index 0 is the month plan and index 1 the year plan, the same mapping
                    // requestGoodList uses for the prices.
                    addFuns(goodList.getList().get(0));
                    funAdapter.notifyDataSetChanged();
                    updatePriceText(true, false);
                }
            }
        });
        //年訂閱點擊
        yearCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasGoods) {
                    monthCheckBox.setChecked(false);
                    yearCheckBox.setChecked(true);
                    funList.clear();
                    addFuns(goodList.getList().get(1));
                    funAdapter.notifyDataSetChanged();
                    updatePriceText(false, true);
                }
            }
        });
    }

    /** The plan's privileges: the funs of each of its groups. */
    private void addFuns(VipGoodList.VipGood good) {
        // Only appends, so callers clear funList first. A null group list leaves funList
        // unchanged, and groups with a null fun list are skipped.
        if (good.getGroup() == null) {
            return;
        }
        for (VipGoodList.VipGroup group : good.getGroup()) {
            if (group.getFunList() != null) {
                funList.addAll(group.getFunList());
            }
        }
    }

    private void loadGoods() {
        requestGoodList();
    }

    private void requestGoodList() {
        // The dialog is hidden first in the callback, whether or not the request succeeded. A
        // failed request leaves prices empty and hasGoods false.
        showProgressDialog(true);
        payManager.requestGoods(false, ApiUrls.getGoodsUrl("2"), new ResultCallback() {
            @Override
            public void onResult(boolean success, String response, boolean errorVisibility) {
                showProgressDialog(false);
                if (success) {
                    try {
                        Gson gson = new Gson();
                        goodList = gson.fromJson(response, VipGoodList.class);
                        if (goodList != null && ValueParser.hasItems(goodList.getList())) {
                            // With fewer than two goods, neither plan can be filled, so prices and
                            // privileges stay empty.
                            if (goodList.getList().size() > 1) {
                                hasGoods = true;
                                monthPayPrice = goodList.getList().get(0).getShowPayPrice();
                                monthPrice = goodList.getList().get(0).getShowPrice();
                                yearPayPrice = goodList.getList().get(1).getShowPayPrice();
                                yearPrice = goodList.getList().get(1).getShowPrice();
                                addFuns(goodList.getList().get(0));
                            }
                        }
                        // Posted even with fewer than two goods; updatePriceText then skips, and
                        // only the list is refreshed.
                        refreshHandler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initRecycler() {
        recyclerView = findViewById(ResourceIds.IdResources.rv);
        // Horizontal list; each item is one privilege with its icon and a selected flag.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        funAdapter = new BaseRecyclerAdapter<VipGoodList.Fun>(this,
                ResourceIds.LayoutResources.item_permission_layout, funList) {
            @Override
            public void bindItem(GoodsViewHolder holder, VipGoodList.Fun data, int position) {
                holder.setText(ResourceIds.IdResources.tv, data.getFunName());
                if (!TextUtils.isEmpty(data.getGoodBigIcon())) {
                    SlateApplication.imageLoader.loadImage(holder.getView(ResourceIds.IdResources.iv), data.getGoodBigIcon());
                } else {
                    // Clears the image explicitly so a recycled holder does not keep another fun's
                    // icon.
                    holder.setImage(ResourceIds.IdResources.iv, null);
                }
                holder.setChecked(ResourceIds.IdResources.flag, data.isSelected());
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
                // Single selection: only the tapped position stays selected. The full refresh that
                // follows rebinds every item, so the flags and the title update together.
                for (int i = 0; i < funList.size(); i++) {
                    if (i == position) {
                        funList.get(i).setSelected(true);
                    } else {
                        funList.get(i).setSelected(false);
                    }
                }
                funAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, VipGoodList.Fun fun, int position) {
                return false;
            }
        });
    }

    /**
     * When pay and list price are equal, the checkbox shows plain text and its own text color
     * marks the selection; for example, "18"/"18" gives plain "18" in #b0792b when checked.
     * Otherwise the spannable from buildPriceSpan carries the colors, and the checkbox's text
     * color is left as it was.
     */
    private void updatePriceText(boolean monthChecked, boolean yearChecked) {
        if (hasGoods) {
            if (TextUtils.equals(monthPayPrice, monthPrice)) {
                monthCheckBox.setText(monthPayPrice);
                if (monthChecked) {
                    monthCheckBox.setTextColor(Color.parseColor("#b0792b"));
                } else {
                    monthCheckBox.setTextColor(Color.parseColor("#333333"));
                }
            } else {
                monthCheckBox.setText(buildPriceSpan(monthPayPrice, monthPrice, monthChecked));
            }
            if (TextUtils.equals(yearPayPrice, yearPrice)) {
                if (yearChecked) {
                    yearCheckBox.setTextColor(Color.parseColor("#b0792b"));
                } else {
                    yearCheckBox.setTextColor(Color.parseColor("#333333"));
                }
                yearCheckBox.setText(yearPayPrice);
            } else {
                yearCheckBox.setText(buildPriceSpan(yearPayPrice, yearPrice, yearChecked));
            }
        }
    }

    /**
     * Views must be found before bindPlanListeners and initAgreementText use them. initRecycler
     * creates funAdapter, which the plan listeners and refreshHandler call later.
     */
    private void initViews() {
        backButton = findViewById(ResourceIds.IdResources.back);
        avatarView = (ImageView) findViewById(ResourceIds.IdResources.avatar);
        nameView = findViewById(ResourceIds.IdResources.name);
        endTimeView = findViewById(ResourceIds.IdResources.end_time);
        magazineButton = findViewById(ResourceIds.IdResources.magzine);
        agreementTextView = findViewById(ResourceIds.IdResources.login_agreement_tv);
        agreeCheckBox = findViewById(ResourceIds.IdResources.login_checkbox);
        monthCheckBox = findViewById(ResourceIds.IdResources.buy_month);
        yearCheckBox = findViewById(ResourceIds.IdResources.buy_year);
        permissionTitleView = findViewById(ResourceIds.IdResources.permission_title);
        findViewById(ResourceIds.IdResources.vip_open_btn).setOnClickListener(this);
        bindPlanListeners();
        initAgreementText();
        backButton.setOnClickListener(this);
        magazineButton.setOnClickListener(this);
        initRecycler();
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
        if (v.getId() == ResourceIds.IdResources.back) {
            finish();
        } else if (v.getId() == ResourceIds.IdResources.magzine) {
            // Depends on the history request having finished; before that, the buy screen opens.
            if (hasPurchased) {
                startActivity(new Intent(this, MyMagzineActivity.class));
            } else {
                startActivity(new Intent(this, BuyMagzineActivity.class));
            }
        } else if (v.getId() == ResourceIds.IdResources.vip_open_btn) {

            // Purchase is blocked until the agreement box is ticked; the toast explains why.
            if (!agreeCheckBox.isChecked()) {
                showToast("購買需要同意使用者協定和隱私權聲明");
                return;
            }

            // The year plan is used only when its box is checked, so month is the default even if
            // neither box is checked.
            int index = yearCheckBox.isChecked() ? 1 : 0;

            AnalyticsEvents.logVipOnlinePay(this, "create", goodList.getList().get(index).getGoodId());
            AnalyticsEvents.logVipBuyClick(this);

            Intent intent = new Intent(DigitalCostActivity.this, VipProductPayActivity.class);
            Bundle bundle = new Bundle();
            // The good travels as a Serializable extra, so the cast throws ClassCastException
            // unless VipGood implements Serializable.
            bundle.putSerializable("product", (Serializable) goodList.getList().get(index));
            intent.putExtras(bundle);
            startActivity(intent);

            // This screen closes once the pay screen has been started.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutResources.activity_digital_cost);
        context = this;
        // payManager must be set before loadGoods, and views must exist before either callback
        // touches them.
        payManager = PayLogic.getInstance(this);
        initViews();
        loadGoods();
        loadPurchaseHistory();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so changes made on other screens show up here. An end time
        // of 0 leaves the end-date text unchanged.
        userInfo = UserUtils.getLoginUser(this);
        if (userInfo != null) {
            AccountValidator.loadAvatar(this, userInfo.getAvatar(), avatarView);
            nameView.setText(userInfo.getNickName());
            if (userInfo.getEndTime() != 0) {
                endTimeView.setText(String.format("%1$s到期", DensityUtil.formatDateTime(userInfo.getEndTime())));
            }
        }
    }

    /**
     * The empty updateDrawState skips ClickableSpan's default underline and link color, so the
     * text keeps whatever styling SpanUtils.buildAgreement gives it.
     */
    private class AgreementSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            LinkRouter.open(context, ApiUrls.getAgreementUrl(), false, "");
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    private class PrivacySpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            LinkRouter.open(context, ApiUrls.getPrivacyUrl(), false, "");
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    private class CheckToggleSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // Tapping this part of the agreement text flips the checkbox, just like tapping the
            // box itself.
            agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }
}
