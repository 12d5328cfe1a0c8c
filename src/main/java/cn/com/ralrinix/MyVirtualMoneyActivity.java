/*
 * Shows the signed-in user's virtual-currency balance and hosts three reusable dialogs: one for
 * buying credit, one for showing the payment outcome, and one for setting or resetting a payment
 * password with an SMS code. onCreate loads the account through accountApi, and the callback fills
 * the balance. The charge dialog loads goods into goodsList, which the grid adapter shares, and
 * tracks the choice in selectedGoodIndex. goToPayment starts VipProductPayActivity and raises
 * payReturned, so the next onResume shows the result dialog based on SlateApplication.paySuccess.
 * Each dialog is built on first use, and its views are bound to fields only then, so code that
 * touches those fields depends on that dialog having been opened.
 */
package cn.com.ralrinix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.model.ShangchengIndex;
import cn.com.obrafen.model.VipGoodList.VipGood;
import cn.com.obrafen.util.AppConfig;
import cn.com.obrafen.util.LinkRouter;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.AppResources;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.AppLog;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.api.ApiUrls;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.model.GetVerifyCodeForVirtualEntry;
import cn.com.ralrinix.model.SetPayPwEntry;
import cn.com.ralrinix.model.VirtualAccountEntry;
import cn.com.ralrinix.util.AccountValidator;
import cn.com.ralrinix.vip.VipProductPayActivity;
import cn.com.ralrinix.zone.BaseRecyclerAdapter;
import cn.com.ralrinix.zone.GoodsViewHolder;
import cn.com.ralrinix.zone.GridSpacingItemDecoration;
import cn.com.ralrinix.zone.OnGoodsClickListener;
import util.DensityUtil;
import callback.DataCallback;
import app.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Every clickable view in the main layout and in the three dialogs sends its clicks to the single
 * onClick below, which dispatches on the view id.
 */
public class MyVirtualMoneyActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Receives the formatted free balance in loadAccount's callback.
     */
    private TextView balanceTv;
    private Button chargeBtn;

    // --------------设置支付密码 相关属性 start
    private final int statusSuccess = 0;
    /**
     * These status codes are passed to showChargeResult. Because they are final fields initialised
     * with literals, they are compile-time constants and can be used as switch case labels.
     */
    private final int statusPending = 1;
    private final int statusFailure = 2;
    /**
     * Modes for setupSafeDialogMode; showSafeDialog picks one from the password flag and the phone
     * number on the account.
     */
    private final int modeUnbound = 0;
    private final int modeBound = 1;
    private final int modeReset = 2;
    /**
     * All three dialogs stay null until first shown. After a password request returns, safeDialog
     * is set back to null, so the next open rebuilds it with empty fields.
     */
    private Dialog safeDialog, chargeDialog, chargeResultDialog;
    private TextView zoneTv, safeVerifyTv;
    private TextView safeTitleTv;
    private View baseLine;
    private EditText phoneEt, verifyCodeEt, passwordEt;
    private TextView getVerifyCodeTv;
    private Button saveBtn;
    /**
     * Blocks new verify-code requests from the moment one is sent until the countdown finishes or
     * the password request returns.
     */
    private boolean canRequestCode = true;
    private boolean passwordVisible = false;
    private ImageView passwordShowIv;
    private UserApi accountApi;
    /**
     * Holds the latest account response. It is null until loadAccount's callback stores one, and
     * showSafeDialog refuses to open without a successful one.
     */
    private VirtualAccountEntry virtualAccountEntry;
    /**
     * Created on the first code request and restarted for each later one.
     */
    private CountDownTimer countDownTimer;

    private UserInfo loginUser;
    // --------------end

    // --------------充值记录和购买记录相关
    private RelativeLayout buyHistoryLayout, chargeHistoryLayout;

    // 充值结果相关
    private ImageView stateIconIv;
    private TextView stateResultTv, stateDescTv;
    private TextView bottomPhoneTv;

    // ---------------充值列表相关
    private RecyclerView goodsRecyclerView;
    private BaseRecyclerAdapter goodsAdapter;
    /**
     * Shared by loadGoods, which appends items, and the adapter, which renders them. The isSelect
     * flags on its items drive the highlighted cell.
     */
    private List<VipGood> goodsList = new ArrayList<>();
    /**
     * -1 means nothing is chosen. It becomes 0 when goods load and the clicked position after a
     * tap; goToPayment reads it.
     */
    private int selectedGoodIndex = -1;
    private ApiManager commonApi;
    /**
     * Set just before the payment screen is launched and cleared by onResume, so only the resume
     * that follows a payment attempt shows a result dialog.
     */
    private boolean payReturned;

    /**
     * Fetches the account for the logged-in user. A response of another type, or one with a
     * nonzero error number, leaves the balance and virtualAccountEntry as they were.
     */
    private void loadAccount() {
        accountApi.requestPairIndexOnly(loginUser.getUid(),
                loginUser.getToken(), AppConfig.getAppId(), new DataCallback() {

                    @Override
                    public void setData(Entry result) {
                        if (result == null || !(result instanceof VirtualAccountEntry)) {
                            return;
                        }
                        // This is stored before the error check, so showSafeDialog can still see
                        // an entry whose error number is nonzero and will reject it there.
                        virtualAccountEntry = (VirtualAccountEntry) result;
                        if (virtualAccountEntry.getData().getError().getNo() != 0) {
                            return;
                        }
                        String price = VipProductPayActivity.formatPrice(virtualAccountEntry.getData().getAccount().getFreetotal());
                        // A formatted price ending in "00", such as "12.00", is cut at the dot to
                        // give "12". A price like "12.50" is kept as is, and "100", which has no
                        // dot, comes back unchanged from the split.
                        if(price.endsWith("00")) {
                            // 整的话去掉后面的.00
                            price = price.split("\\.")[0];
                        }
                        balanceTv.setText(price);
                        // This extra is checked after every successful load, including the reload
                        // onResume triggers after a successful payment, so the safe dialog can
                        // open again at that point.
                        if (getIntent().getBooleanExtra("setpaypw", false)) {
                            // 带 setpaypw 参数进入时直接显示安全验证对话框
                            showSafeDialog();
                        }

                    }
                });
    }

    /**
     * Builds a three-column vertical grid over goodsList. It runs only once, when the charge
     * dialog is first created.
     */
    private void setupGoodsList() {
        goodsRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        (goodsAdapter = new BaseRecyclerAdapter<VipGood>(this,
                ResourceIds.LayoutResources.charge_rv_item_layout, goodsList) {
            @Override
            public void convert(GoodsViewHolder holder, final VipGood good, final int position) {
                // Applies the same trailing-"00" trimming as the balance, so "6.00" is shown as
                // "6".
                String price = VipProductPayActivity.formatPrice(good.getPirce());
                if(price.endsWith("00")) {
                    price = price.split("\\.")[0];
                }
                holder.setText(ResourceIds.IdResources.charge_virtual_price_tv, price);
                String vip_price = VipProductPayActivity.formatPrice(good.getPirce());
                if(vip_price.endsWith("00")) {
                    vip_price = vip_price.split("\\.")[0];
                }
                // The second label adds the yuan suffix to the same trimmed price.
                holder.setText(ResourceIds.IdResources.charge_rmb_price_tv, vip_price + "元");

                // Selected cells get the yellow outline and price color, and all others get gray.
                // Every bind resets both, so recycled views never keep a stale highlight.
                holder.getConvertView().setBackgroundResource(good.isSelect ? ResourceIds.DrawableResources.shape_stroke_yellow : ResourceIds.DrawableResources.shape_stroke_gray);
                int resId = good.isSelect ? ResourceIds.ColorResources.status_yellow : ResourceIds.ColorResources.user_center_head;
                holder.setTextColor(ResourceIds.IdResources.charge_virtual_price_tv, getResources().getColor(resId));

                // The position captured at bind time identifies the tapped item. Its flag is set,
                // every other flag is cleared, and a full refresh re-binds all cells so exactly
                // one stays highlighted.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for(int i = 0; i < goodsList.size(); i++) {
                            if(i == position) {
                                goodsList.get(i).isSelect = true;
                            }else {
                                goodsList.get(i).isSelect = false;
                            }
                        }

                        selectedGoodIndex = position;
                        goodsAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).setOnItemClickListener(new OnGoodsClickListener<VipGood>() {

            @Override
            public void onItemClick(ViewGroup parent, View view, VipGood t, int position) {

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, VipGood t, int position) {
                return false;
            }
        });

        // Spacing is half of the screen width left over beside a 334dp block. For example, a
        // 1080px screen at density 3 gives 1002px, so padding is (1080 - 1002) / 2 = 39px.
        int dialogWidth = DensityUtil.dpToPx(this, 334.0F);
        int padding = (SlateApplication.screenWidth - dialogWidth) / 2;
        goodsRecyclerView.setAdapter(goodsAdapter);
        // The decoration is added only here, and because setupGoodsList runs once, spacing is not
        // stacked.
        goodsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, padding, false));
    }

    /**
     * Sends the typed password and verify code. Any response of the expected type closes the
     * dialog and releases the code gate, whether the server accepted it or not.
     */
    private void setPayPassword() {
        accountApi.requestFiveWithIndex(loginUser.getUid(), loginUser.getToken(),
                AppConfig.getAppId(), passwordEt.getText().toString(), verifyCodeEt
                        .getText().toString(), new DataCallback() {

            @Override
            public void setData(Entry result) {
                if (result == null || !(result instanceof SetPayPwEntry)) {
                    return;
                }
                SetPayPwEntry entry = (SetPayPwEntry) result;
                if (entry.getData().getError().getNo() == 0) {
                    // On success the fixed confirmation text is shown; otherwise the server's
                    // error description is shown.
                    showToast("支付密碼設定成功");
                } else {
                    showToast(entry.getData().getError().getDesc());
                }
                if (safeDialog != null) {
                    safeDialog.dismiss();
                }
                // The countdown is cancelled whether the request succeeds or fails. Cancelling
                // skips onFinish, so canRequestCode is released here instead.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                canRequestCode = true;
                // Clearing the reference makes the next showSafeDialog create a fresh dialog
                // instead of reusing the one with the old inputs.
                safeDialog = null;
            }
        });
    }

    /**
     * Fills the result dialog for one status. The four views are bound in showChargeResultDialog,
     * which must run first.
     */
    private void showChargeResult(int status) {
        switch (status) {
            case statusSuccess:
                stateIconIv.setImageResource(ResourceIds.DrawableResources.charge_success);
                stateResultTv.setText("充值成功");
                stateDescTv.setText("提醒：設定【安全驗證】，為帳戶雙重保護");
                // INVISIBLE rather than GONE keeps the layout's spacing the same across all three
                // states.
                bottomPhoneTv.setVisibility(View.INVISIBLE);
                break;
            case statusPending:
                stateIconIv.setImageResource(ResourceIds.DrawableResources.charge_ing);
                stateResultTv.setText("充值中");
                stateDescTv.setText("訂單驗證中，請您10分鐘後查看您的帳戶");
                bottomPhoneTv.setVisibility(View.VISIBLE);
                String phone = getString(ResourceIds.StringResources.hot_line);
                // The hotline string from resources is wrapped in a font tag, and Html.fromHtml
                // renders it in the given color.
                bottomPhoneTv.setText(Html.fromHtml("<font color='#4ba7ed'>" + phone + "</font>"));
                break;
            case statusFailure:
                stateIconIv.setImageResource(ResourceIds.DrawableResources.charge_failure);
                stateResultTv.setText("充值失敗");
                String phone2 = getString(ResourceIds.StringResources.hot_line);
                stateDescTv.setText(Html.fromHtml("您的訂單無效，請聯系<font color='#4ba7ed'>" + phone2 + "</font>"));
                bottomPhoneTv.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * modeUnbound and modeReset both lock the phone field and fill phone and zone from the
     * account; they differ only in the title. modeBound leaves the phone editable and makes the
     * zone label open the zone picker.
     */
    private void setupSafeDialogMode(int mode) {
        switch (mode) {
            case modeUnbound:
                safeTitleTv.setText("安全驗證");
                phoneEt.setEnabled(false);
                phoneEt.setText(virtualAccountEntry.getData().getPhone());
                // The first "00" is replaced by "+", so a stored zone "0086" is shown as "+86".
                // requestVerifyCode reverses this before sending.
                zoneTv.setText(virtualAccountEntry.getData().getPhonezone().replaceFirst("00", "+"));
                zoneTv.setClickable(false);
                break;
            case modeBound:
                // Setting a listener also makes the view clickable again, undoing the
                // setClickable(false) from the other modes when the same dialog is reused.
                zoneTv.setOnClickListener(this);
                safeTitleTv.setText("安全驗證");
                phoneEt.setEnabled(true);
                break;
            case modeReset:
                String resetPw = getResources().getString(ResourceIds.StringResources.reset_password);
                safeTitleTv.setText(resetPw);
                phoneEt.setEnabled(false);
                phoneEt.setText(virtualAccountEntry.getData().getPhone());
                zoneTv.setText(virtualAccountEntry.getData().getPhonezone().replaceFirst("00", "+"));
                zoneTv.setClickable(false);
                break;
            default:
                break;
        }
    }

    /**
     * On first use, the goods request starts before the adapter exists. Its callback calls
     * goodsAdapter.notifyDataSetChanged, so setupGoodsList must have assigned the adapter by the
     * time the response arrives.
     */
    private void showChargeDialog() {
        if (chargeDialog == null) {
            loadGoods();
            chargeDialog = new Dialog(this, ResourceIds.StyleResources.ShareDialog);
            chargeDialog.show();
            chargeDialog.setCancelable(true);
            chargeDialog.setCanceledOnTouchOutside(false);
            Window window = chargeDialog.getWindow();
            window.setContentView(ResourceIds.LayoutResources.dialog_epub_charge);
            // The window is filled and sized to full screen after show(). The content views can
            // only be looked up after setContentView, which is why the lookups follow here.
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            goodsRecyclerView = (RecyclerView) chargeDialog.findViewById(ResourceIds.IdResources.charge_pro_rv);
            setupGoodsList();
            chargeDialog.findViewById(ResourceIds.IdResources.charge_pay_btn).setOnClickListener(this);
        } else {
            chargeDialog.show();
        }
    }

    /**
     * Built once and then reused. It cannot be cancelled by back or outside touch, so only the
     * close_charge button in onClick dismisses it. Its content is refreshed for the given status
     * on every call.
     */
    private void showChargeResultDialog(int status) {
        if (chargeResultDialog == null) {
            chargeResultDialog = new Dialog(this, ResourceIds.StyleResources.ShareDialog);
            chargeResultDialog.show();
            chargeResultDialog.setCancelable(false);
            chargeResultDialog.setCanceledOnTouchOutside(false);

            Window window = chargeResultDialog.getWindow();
            window.setContentView(ResourceIds.LayoutResources.dialog_epub_charge_result);
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            stateIconIv = (ImageView) chargeResultDialog.findViewById(ResourceIds.IdResources.charge_state_icon_iv);
            stateResultTv = (TextView) chargeResultDialog.findViewById(ResourceIds.IdResources.charge_state_result_tv);
            stateDescTv = (TextView) chargeResultDialog.findViewById(ResourceIds.IdResources.charge_desc_tv);
            bottomPhoneTv = (TextView) chargeResultDialog.findViewById(ResourceIds.IdResources.charge_bottom_phone_tv);

            chargeResultDialog.findViewById(ResourceIds.IdResources.close_charge).setOnClickListener(this);
        } else {
            chargeResultDialog.show();
        }
        showChargeResult(status);
    }

    /**
     * 设置支付密码
     */
    private void showSafeDialog() {
        // A successful account load is required, because the mode setup reads the phone, zone and
        // password flag from it.
        if (virtualAccountEntry == null
                || virtualAccountEntry.getData().getError().getNo() != 0) {
            showToast("網絡錯誤，請重試");
            return;
        }
        if (safeDialog == null) {
            safeDialog = new Dialog(this, ResourceIds.StyleResources.ShareDialog);
            safeDialog.show();
            safeDialog.setCancelable(false);
            safeDialog.setCanceledOnTouchOutside(false);

            Window window = safeDialog.getWindow();
            window.setContentView(ResourceIds.LayoutResources.dialog_epub_safe);
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            safeTitleTv = (TextView) safeDialog
                    .findViewById(ResourceIds.IdResources.dialog_title);
            zoneTv = (TextView) safeDialog
                    .findViewById(ResourceIds.IdResources.select_zone_tv);
            baseLine = safeDialog.findViewById(ResourceIds.IdResources.base_line);
            phoneEt = (EditText) safeDialog
                    .findViewById(ResourceIds.IdResources.safe_phonenumber_et);
            getVerifyCodeTv = (TextView) safeDialog
                    .findViewById(ResourceIds.IdResources.get_verify_code_tv);
            verifyCodeEt = (EditText) safeDialog
                    .findViewById(ResourceIds.IdResources.verify_code_et);
            passwordEt = (EditText) safeDialog
                    .findViewById(ResourceIds.IdResources.safe_password_et);
            passwordShowIv = (ImageView) safeDialog
                    .findViewById(ResourceIds.IdResources.img_pass_show_iv);
            saveBtn = (Button) safeDialog
                    .findViewById(ResourceIds.IdResources.save_btn);
            safeDialog.findViewById(ResourceIds.IdResources.close_safe).setOnClickListener(this);

            getVerifyCodeTv.setOnClickListener(this);
            passwordShowIv.setOnClickListener(this);
            saveBtn.setOnClickListener(this);
        } else {
            safeDialog.show();
        }
        // A password flag of "0" leads to first-time setup: the phone is editable when the account
        // has none, and locked otherwise. Any other value leads to reset mode.
        if (TextUtils.equals(virtualAccountEntry.getData().getPassword(), "0")) {
            // 未设置支付密码(安全验证)，没有手机号时需要输入手机号
            if (TextUtils.isEmpty(virtualAccountEntry.getData().getPhone())) {
                setupSafeDialogMode(modeBound);
            } else {
                setupSafeDialogMode(modeUnbound);
            }

        } else {
            // 已设置支付密码(重置密码)
            setupSafeDialogMode(modeReset);
        }
    }

    /**
     * 获取验证码
     *
     * @param phoneZone 区号 如+86
     * @param phone     短信接受号码（手机号）
     */
    private void requestVerifyCode(String phoneZone, String phone) {
        if (!canRequestCode) {
            // 倒计时未结束
            return;
        }
        canRequestCode = false;
        if (countDownTimer == null) {
            // Ticks once a second for 60 s. At millisUntilFinished 59000 the label reads "59s…",
            // using integer division.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getVerifyCodeTv.setText(millisUntilFinished / 1000 + "s重新獲取");

                }

                @Override
                public void onFinish() {
                    getVerifyCodeTv.setText(ResourceIds.StringResources.get_verify_code);
                    // Natural expiry is the only place besides setPayPassword where the gate
                    // reopens.
                    canRequestCode = true;
                }
            };

        }
        // The countdown starts before the request is sent, so the lockout applies even when the
        // server then reports an error.
        countDownTimer.start();

        accountApi.requestFiveValues(loginUser.getUid(),
                loginUser.getToken(), AppConfig.getAppId(), phoneZone.replace("+", "00"),
                phone, new DataCallback() {

                    @Override
                    public void setData(Entry result) {
                        // A server error shows the server's message and stops. Any other result,
                        // including one of a different type, falls through to the generic
                        // sent-code toast.
                        if (result instanceof GetVerifyCodeForVirtualEntry) {
                            GetVerifyCodeForVirtualEntry entry = (GetVerifyCodeForVirtualEntry) result;
                            if (entry.getData().getError().getNo() != 0) {
                                // 服务器返回错误提示
                                showToast(entry.getData().getError().getDesc());
                                return;
                            }
                        }

                        showToastResId(ResourceIds.StringResources.code_register_announcation);
                    }
                });
    }


    /**
     * Binds the main layout and wires its clicks. It runs in onCreate before loadAccount, whose
     * callback writes into balanceTv.
     */
    protected void initViews() {
        findViewById(ResourceIds.IdResources.my_virtual_money_back).setOnClickListener(this);
        findViewById(ResourceIds.IdResources.my_virtual_money_right_iv).setOnClickListener(this);
        balanceTv = (TextView) findViewById(ResourceIds.IdResources.virtual_balance_tv);
        chargeBtn = (Button) findViewById(ResourceIds.IdResources.charge_btn);
        safeVerifyTv = (TextView) findViewById(ResourceIds.IdResources.safe_verify_tv);
        buyHistoryLayout = (RelativeLayout) findViewById(ResourceIds.IdResources.buy_history_rl);
        chargeHistoryLayout = (RelativeLayout) findViewById(ResourceIds.IdResources.charge_history_rl);

        chargeBtn.setOnClickListener(this);
        safeVerifyTv.setOnClickListener(this);
        buyHistoryLayout.setOnClickListener(this);
        chargeHistoryLayout.setOnClickListener(this);
    }

    /**
     * Hands the chosen good's id to the payment screen. The charge dialog is dismissed so it is
     * not showing on return.
     */
    private void goToPayment() {
        if (selectedGoodIndex < 0 || selectedGoodIndex > goodsList.size()) {
            showToast("請選擇充值商周幣");
            return;
        }

        chargeDialog.dismiss();
        // Raised before startActivity, so the onResume that follows the return knows to show a
        // payment result.
        payReturned = true;
        Intent intent = new Intent(this, VipProductPayActivity.class);
        intent.putExtra("pay_pid", goodsList.get(selectedGoodIndex).getGoodId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Appends the store's goods and preselects the first one. When the list is empty,
     * selectedGoodIndex keeps its previous value, which is -1 on first load. The fixed string
     * argument is passed to the API as given.
     */
    private void loadGoods() {
        commonApi.requestShangchengIndex(MyVirtualMoneyActivity.this, "app1_pay_2019_android", new DataCallback() {
            @Override
            public void setData(Entry entry) {
                if (entry == null || !(entry instanceof ShangchengIndex.ShangchengIndexItem)) {
                    return;
                }
                ShangchengIndex.ShangchengIndexItem indexItem = (ShangchengIndex.ShangchengIndexItem) entry;
                AppLog.log("ceshi", indexItem.toString());
                if (ValueParser.hasItems(indexItem.getGoods())) {
                    for (VipGood good : indexItem.getGoods()) {
                        goodsList.add(good);
                    }

                    // Preselecting index 0 lets the pay button work without a tap, and it matches
                    // the highlight drawn by convert.
                    goodsList.get(0).isSelect = true;
                    selectedGoodIndex = 0;
                }

                // The refresh runs even when no goods arrived, redrawing the grid from the
                // unchanged list.
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return MyVirtualMoneyActivity.class.getName();
    }

    @Override
    public void onErrorClicked() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11111 is the request code used when the zone picker is launched from onClick. When the
        // picker returns 22222, its "num" extra replaces the zone label in the safe dialog.
        if (resultCode == 22222 && requestCode == 11111) {
            zoneTv.setText(data.getStringExtra("num"));
        }
    }

    @Override
    public void onClick(View v) {

        // Each branch handles one view id and returns, so at most one action runs per click.
        if (v.getId() == ResourceIds.IdResources.close_safe) {
            if (safeDialog != null && safeDialog.isShowing()) {
                safeDialog.dismiss();
            }
            return;
        }

        if (v.getId() == ResourceIds.IdResources.close_charge) {
            if (chargeResultDialog != null && chargeResultDialog.isShowing()) {
                chargeResultDialog.dismiss();
            }
            return;
        }

        if (v.getId() == ResourceIds.IdResources.select_zone_tv) {
            Intent intent = new Intent(this, SelectZoneActivity.class);
            startActivityForResult(intent, 11111);
            return;
        }

        if (v.getId() == ResourceIds.IdResources.get_verify_code_tv) {

            // The phone format is checked only when the zone label reads exactly "+86"; numbers in
            // other zones are sent without local validation.
            if (TextUtils.equals(zoneTv.getText(), "+86")
                    && !AccountValidator.isValidPhone(this, phoneEt.getText()
                    .toString())) {
                showToastResId(ResourceIds.StringResources.order_error_phone_format);
                return;
            }
            requestVerifyCode(zoneTv.getText().toString(), phoneEt.getText()
                    .toString());
            return;
        }

        if (v.getId() == ResourceIds.IdResources.img_pass_show_iv) {
            // Toggles between masked and plain text, swapping the eye icon to match, then flips
            // the flag so the next tap reverses it.
            if (passwordVisible) {
                passwordEt
                        .setTransformationMethod(PasswordTransformationMethod
                                .getInstance());
                passwordShowIv
                        .setImageResource(ResourceIds.DrawableResources.password_unshow);
            } else {
                passwordEt.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
                passwordShowIv
                        .setImageResource(ResourceIds.DrawableResources.password_show);
            }
            passwordVisible = !passwordVisible;
            return;
        }

        if (v.getId() == ResourceIds.IdResources.save_btn) {
            // 设置支付密码
            if (TextUtils.isEmpty(verifyCodeEt.getText().toString())) {
                showToastResId(ResourceIds.StringResources.input_verify_code);
                return;
            }

            // Only the length is checked here: the password must be exactly 6 characters.
            if (passwordEt.getText().toString().length() != 6) {
                showToast("請輸入6比特數位密碼");
                return;
            }
            setPayPassword();
            return;
        }

        if (v.getId() == ResourceIds.IdResources.my_virtual_money_back) {
            finish();
            return;
        }

        if (v.getId() == ResourceIds.IdResources.my_virtual_money_right_iv) {
            // 打开说明网页
            LinkRouter.openWebPage(this, ApiUrls.getVirtualMoneyInfoUrl(), true,
                    getResources().getString(ResourceIds.StringResources.default_web_title));

            return;
        }

        if (v.getId() == ResourceIds.IdResources.charge_btn) {
            // 充值商幣
            showChargeDialog();
            return;
        }

        if (v.getId() == ResourceIds.IdResources.safe_verify_tv) {
            // 安全驗證
            showSafeDialog();
            return;
        }

        if (v.getId() == ResourceIds.IdResources.buy_history_rl) {
            // 查看購買記錄
            Intent intent = new Intent(this, BuyAndChargeHistoryActivity.class);
            // The mode extra tells the history screen which list to open: 0 for purchases here, 1
            // for top-ups below.
            intent.putExtra("mode", 0);
            startActivity(intent);
            return;
        }

        if (v.getId() == ResourceIds.IdResources.charge_history_rl) {
            // 查看充值記錄
            Intent intent = new Intent(this, BuyAndChargeHistoryActivity.class);
            intent.putExtra("mode", 1);
            startActivity(intent);
            return;
        }

        if (v.getId() == ResourceIds.IdResources.charge_pay_btn) {
            // 前往支付
            goToPayment();
            return;
        }
    }

    /**
     * The APIs and the login user must be set before loadAccount, which reads all three; initViews
     * must bind balanceTv before the callback can arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutResources.activity_virtualmoney_layout);
        accountApi = UserApi.getInstance(this);
        commonApi = ApiManager.getInstance(this);
        loginUser = UserUtils.getLoginUser(this);
        initViews();
        loadAccount();
    }

    /**
     * Closes the open dialogs and stops the countdown so no tick or finish callback updates views
     * after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (chargeResultDialog != null) {
            chargeResultDialog.dismiss();
        }

        if (safeDialog != null) {
            safeDialog.dismiss();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The first resume after creation skips this block because payReturned starts false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (payReturned) {
            // 支付返回
            if (SlateApplication.paySuccess) {
                // Reloads the balance so it shows the credited amount, then shows the success
                // state.
                loadAccount(); // 重新加载余额
                showChargeResultDialog(statusSuccess);
                // The flag is reset after being consumed, so a later failed payment is not read as
                // a success. On the failure path it is already false.
                SlateApplication.paySuccess = false;
            } else {
                showChargeResultDialog(statusFailure);
            }
            payReturned = false;
        }
    }

    /**
     * Shows a one-time overlay image next to the safety-verification entry. A non-empty
     * "guide_epub4" preference marks it as already shown.
     */
    public void showGuide() {
        String guide = UserUtils.getPreference(this,
                "guide_epub4");
        if (!TextUtils.isEmpty(guide)) {
            return;
        }
        // The 100 ms delay lets layout finish, so the screen positions read below are measured
        // rather than zero.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                final RelativeLayout contentLayout = (RelativeLayout) findViewById(ResourceIds.IdResources.contentview_rl);
                final LinearLayout ll = new LinearLayout(MyVirtualMoneyActivity.this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                ll.setBackgroundColor(getResources().getColor(
                        AppResources.ColorRes.trans_bg));
                ll.setFocusable(true);
                ll.setLayoutParams(layoutParams);
                ll.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping anywhere on the full-screen overlay removes it.
                        contentLayout.removeView(ll);
                    }
                });
                final ImageView iv = new ImageView(
                        MyVirtualMoneyActivity.this);
                iv.setImageResource(ResourceIds.DrawableResources.guide_epub4);
                int width = iv.getDrawable()
                        .getIntrinsicWidth();
                int[] location = new int[2];
                safeVerifyTv.getLocationOnScreen(location);
                int[] location1 = new int[2];
                contentLayout.getLocationOnScreen(location1);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                // The left margin centers the image: a 1080px screen and a 600px-wide image give
                // (1080 - 600) / 2 = 240. The top margin is safeVerifyTv's screen y minus the
                // container's, which aligns the image top with that view.
                layoutParams1.setMargins(
                        (SlateApplication.screenWidth - width) / 2,
                        location[1] - location1[1],
                        0, 0);
                ll.addView(iv, layoutParams1);
                contentLayout.addView(ll);
                // The flag is saved as soon as the overlay is added, so the guide does not show
                // again even if it is never tapped.
                UserUtils.savePreference(MyVirtualMoneyActivity.this, "guide_epub4", "true");
            }
        }, 100);
    }
}
