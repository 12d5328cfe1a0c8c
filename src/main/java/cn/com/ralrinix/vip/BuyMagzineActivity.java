/*
 * Shows a magazine subscription screen with an optional digital item. onCreate wires the views,
 * then initUser shows the logged-in user's avatar and name and fetches the good from the magazine
 * good URL through PayLogic. On success the reply's "good" object becomes vipGood via Gson.
 * handler14 then fills the buy button, the digital and magazine price texts and the discount line.
 * The digital checkbox switches both the button price and the product sent to
 * VipProductPayActivity between the good and its first sublist item. A buy tap needs the agreement
 * checkbox ticked and a loaded good with a sublist.
 */
package cn.com.ralrinix.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.obrafen.api.ApiUrls;
import cn.com.obrafen.model.VipGoodList.VipGood;
import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.obrafen.util.SpanUtils;
import cn.com.obrafen.util.LinkRouter;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.ResourceIds.IdResources;
import cn.com.ralrinix.ResourceIds.LayoutResources;
import cn.com.ralrinix.util.AccountValidator;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyMagzineActivity extends SlateBaseActivity implements View.OnClickListener {
    private ImageView backImage, avatarImage;
    private Button buyButton;
    private TextView digitPriceTv, magzinePriceTv, discountTv, agreementTv, nameTv;
    private CheckBox loginCheckbox, digitCheckbox;
    /**
     * Null when no one is logged in; the avatar and name views then keep their layout content.
     */
    private app.model.UserInfo user;
    private VipGood vipGood;
    private Context context;
    /**
     * Obtained in onCreate before initUser, since loadGood uses it.
     */
    private PayLogic payManager;

    /**
     * Only posted after a successful parse of a good with a sublist entry, so vipGood and
     * sublist.get(0) are set here.
     */
    public Handler handler14 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                buyButton.setText(buildPriceText(vipGood.getShowPayPrice(), vipGood.getShowPrice()));
                digitPriceTv.setText(buildDigitalText());
                magzinePriceTv.setText(buildMagzinePriceText());
                // The discount line comes from the first sublist item; TextUtils.isEmpty treats
                // null and "" alike, and either hides the view.
                String diccountText = vipGood.sublist.get(0).showDiscountsPrice;
                if (!TextUtils.isEmpty(diccountText))
                    discountTv.setText(diccountText);
                else
                    discountTv.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Pay price and list price share one string and are styled by offset. Example: "￥398" and
     * "￥480" give "￥398  ￥480" (length 10). Chars 0..4 get colour #e5be87, and chars 6..10 are
     * struck through, 10dp and grey. Equal prices give only the coloured price.
     */
    private SpannableStringBuilder buildPriceText(String price, String oldPrice) {
        // Measured before joining, so the first colour span covers only the pay price.
        int firstLen = price.length();
        String priceText = TextUtils.equals(price, oldPrice) ? price : price + "  " + oldPrice;
        int targetLen = priceText.length();
        SpannableStringBuilder style = new SpannableStringBuilder(priceText);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#e5be87")), 0, firstLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (!TextUtils.equals(price, oldPrice)) {
            // The old price is the tail of the string, so its start is targetLen minus its length.
            int secondLen = oldPrice.length();
            StrikethroughSpan span = new StrikethroughSpan();
            style.setSpan(span,
                    targetLen - secondLen,
                    targetLen,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The true flag makes the size density-independent (dp), not pixels.
            style.setSpan(new AbsoluteSizeSpan(10, true), targetLen - secondLen, targetLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), targetLen - secondLen, targetLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return style;
    }

    /**
     * The name is set at 12dp and the price at 20dp, split by two newlines. Example: a 7-char name
     * and a 3-char price give length 12, with the price spanning 9..12. Both strings must be
     * non-null, since their lengths are taken.
     */
    private SpannableStringBuilder buildDigitalText() {
        String digtalName = vipGood.sublist.get(0).digitGoodName;
        int firstLen = digtalName.length();
        String secondPrice = vipGood.sublist.get(0).digitShowPrice;
        int secondLen = secondPrice.length();
        String totalText = digtalName + "\n\n" + secondPrice;
        int targetLen = totalText.length();
        SpannableStringBuilder style = new SpannableStringBuilder(totalText);
        style.setSpan(new AbsoluteSizeSpan(12, true), 0, firstLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(20, true), targetLen - secondLen, targetLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    private SpannableStringBuilder buildMagzinePriceText() {
        if (vipGood == null)
            return null;
        String secondPrice = vipGood.getShowPayPrice();
        // The offsets below are tied to this literal: chars 0..4 are the four-character label and
        // chars 4..13 are the nine-character "￥480.00/年".
        String totalText = "雜誌訂閱￥480.00/年\n\n" + secondPrice;
        int secondLen = secondPrice.length();
        int targetLen = totalText.length();
        SpannableStringBuilder style = new SpannableStringBuilder(totalText);
        // Only the fixed yearly price is struck through and shrunk to 12dp, while the label is
        // 16dp.
        style.setSpan(new StrikethroughSpan(), 4, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(16, true), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(12, true), 4, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The live pay price after the newlines is drawn at 24dp.
        style.setSpan(new AbsoluteSizeSpan(24, true), targetLen - secondLen, targetLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    private void loadGood() {
        payManager.fetchGood(ApiUrls.getMagazineGoodUrl(), new callback.ResultCallback() {

            @Override
            public void onResult(boolean success, String info, boolean hasNetWork) {
                try {
                    // A failed request changes nothing; no message is posted and the views keep
                    // their layout text.
                    if (success) {
                        JSONObject obj = new JSONObject(info);
                        // If "good" is absent, getJSONObject throws JSONException, caught below.
                        vipGood = new Gson().fromJson(obj.getJSONObject("good").toString(), VipGood.class);
                        // The digital sublist item takes the parent's pay types, because it may be
                        // sent to the pay page on its own; a good without one shows nothing.
                        if (ValueParser.hasItems(vipGood.sublist)) {
                            vipGood.sublist.get(0).setPayTypeLists(vipGood.getPayTypeLists());
                            // Views are updated through handler14 rather than inside this
                            // callback.
                            handler14.sendEmptyMessage(0);
                        }
                    }
                } catch (JSONException e) {
                }
            }
        });
    }


    private class UserAgreementSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            LinkRouter.openUrl(context, ApiUrls.getUserAgreementUrl(),false,"");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    private class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            LinkRouter.openUrl(context, ApiUrls.getPrivacyPolicyUrl(),false,"");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    private class AgreeCheckSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            loginCheckbox.setChecked(!loginCheckbox.isChecked());
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    private void setupAgreement() {
        SpannableStringBuilder ssb = SpanUtils.buildAgreement(new UserAgreementSpan(),new PrivacyPolicySpan(),new AgreeCheckSpan());
        agreementTv .setMovementMethod(LinkMovementMethod.getInstance());
        agreementTv.setText(ssb);
        // Alpha is zero, so tapping a span in the agreement text shows no highlight.
        agreementTv.setHighlightColor(Color.parseColor("#00ffffff"));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_buy_magzine);
        context = this;
        payManager = PayLogic.getInstance(this);
        initViews();
        // Runs after initViews because it writes into avatarImage and nameTv.
        initUser();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initUser() {
        user = UserUtils.getLoginUser(this);
        // The good is fetched whether or not a user is logged in.
        loadGood();
        if (user != null) {
            AccountValidator.loadAvatar(this, user.getAvatar(), avatarImage);
            nameTv.setText(user.getNickName());
        }
    }

    private void initViews() {
        agreementTv = (TextView) findViewById(IdResources.login_agreement_tv);
        digitPriceTv = findViewById(IdResources.digital_price);
        magzinePriceTv = findViewById(IdResources.magzine_price);
        discountTv = findViewById(IdResources.dicount);
        digitCheckbox = findViewById(IdResources.digital_checkbox);
        loginCheckbox = findViewById(IdResources.login_checkbox);
        buyButton = findViewById(IdResources.buy_magzine);
        backImage = findViewById(IdResources.back);
        avatarImage = findViewById(IdResources.avatar);
        nameTv = findViewById(IdResources.name);
        setupAgreement();
        backImage.setOnClickListener(this);
        // A tap on the digital price toggles the checkbox in onClick, which fires the listener
        // below.
        digitPriceTv.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        // Until a good with its sublist entry has loaded there is no price to show.
        digitCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (vipGood == null || !ValueParser.hasItems(vipGood.sublist))
                    return;
                // Checked shows the first sublist item's prices; unchecked returns to the parent
                // good's prices.
                if (isChecked)
                    buyButton.setText(buildPriceText(vipGood.sublist.get(0).getShowPayPrice(), vipGood.sublist.get(0).getShowPrice()));
                else
                    buyButton.setText(buildPriceText(vipGood.getShowPayPrice(), vipGood.getShowPrice()));
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return this.getClass().getName();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdResources.back) {
            finish();
        } else if (v.getId() == IdResources.buy_magzine) {
            if (!loginCheckbox.isChecked()) {
                showToast("購買需要同意使用者協定和隱私權聲明");
                return;
            }
            // Buying does nothing until a good with a sublist has loaded.
            if (vipGood == null || !ValueParser.hasItems(vipGood.sublist))
                return;
            Intent intent = new Intent(this, VipProductPayActivity.class);
            Bundle args = new Bundle();
            // The digital checkbox picks what is sent under "product": the first sublist item,
            // which shares the parent's pay types from loadGood, or the whole good.
            if (digitCheckbox.isChecked())
                args.putSerializable("product", vipGood.sublist.get(0));
            else
                args.putSerializable("product", vipGood);
            intent.putExtras(args);
            startActivity(intent);
            // Finishing here means Back from the pay screen does not return to this one.
            finish();
        } else if (v.getId() == IdResources.digital_price) {
            // setChecked fires the checkbox listener, so the buy button price follows this tap.
            digitCheckbox.setChecked(!digitCheckbox.isChecked());
        }
    }


}
