/*
 * Shows a subscription purchase screen whose price comes from app data fetched under the key
 * "app1_green". onCreate wires the views and starts the fetch. The callback keeps the first good
 * in vipGood and posts to handler13, which writes the price into the buy view. A buy tap needs the
 * agreement checkbox ticked. Without a logged-in user it first opens LoginActivity for a result
 * and continues only on RESULT_OK. openPayPage then hands vipGood to VipProductPayActivity and
 * closes this screen.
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
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.api.ApiUrls;
import cn.com.obrafen.model.ShangchengIndex;
import cn.com.obrafen.model.VipGoodList.VipGood;
import cn.com.obrafen.util.SpanUtils;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.util.SpanUtils;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.LoginActivity;
import cn.com.ralrinix.ResourceIds.IdResources;
import cn.com.ralrinix.ResourceIds.LayoutResources;

import java.text.DecimalFormat;

public class BuyGreenActivity extends SlateBaseActivity implements View.OnClickListener {
    private ImageView backImage;
    private ShangchengIndex.ShangchengIndexItem indexItem;
    private CheckBox loginCheckbox;
    private TextView agreementTv;
    private View buyMagzineView;
    private TextView priceTv;
    /**
     * Set only inside the fetch callback, and only when the entry is a ShangchengIndexItem with
     * goods; otherwise it stays null and handler13 leaves the price text as laid out.
     */
    private VipGood vipGood;
    private Context context;
    /**
     * Obtained in onCreate before loadData runs, so loadIndex can rely on it.
     */
    private ApiManager indexLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_buy_green);
        context = this;
        indexLoader = ApiManager.getInstance(this);
        initViews();
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadIndex() {
        indexLoader.fetchAppData(this, "app1_green", new callback.DataCallback() {
            @Override
            public void setData(Entry entry) {
                // Any other entry type, or null, skips parsing but still reaches the message
                // below.
                if (entry != null && entry instanceof ShangchengIndex.ShangchengIndexItem) {
                    ShangchengIndex.ShangchengIndexItem item = (ShangchengIndex.ShangchengIndexItem) entry;
                    if (ValueParser.hasItems(item.getGoods())) {
                        // Only the first good is used; the cast assumes the goods list holds
                        // VipGood instances.
                        vipGood = (VipGood) item.getGoods().get(0);
                        // The first sublist item gets the parent's pay types, so it carries them
                        // if passed on by itself.
                        if (ValueParser.hasItems(vipGood.sublist))
                            vipGood.sublist.get(0).setPayTypeLists(vipGood.getPayTypeLists());
                    }
                }
                // Sent on success and failure alike; the handler's null check on vipGood decides
                // whether anything is drawn.
                handler13.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so messages run on
     * that thread's looper and can touch views.
     */
    public Handler handler13=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0&&vipGood!=null){
                SpannableStringBuilder builder = new SpannableStringBuilder();
                Spannable s1=SpanUtils.buildStyledSpanByHex("立即訂閱",16,"#ffffff",false);
                // The price is stored in hundredths and formatted by formatPrice, for example
                // 39800 becomes " ￥ 398.00 ".
                Spannable s2=SpanUtils.buildStyledSpanByHex(" ￥ "+formatPrice(vipGood.getPirce()),16,"#ffffff",true);
                Spannable s3=SpanUtils.buildStyledSpanByHex("/年",12,"#ffffff",false);
                builder.append(s1).append(s2).append(s3);
                priceTv.setText(builder);
            }
        }
    };

    /**
     * Divides by 100.0 and always keeps two decimals: 48000 gives "480.00", 5 gives "0.05", 0
     * gives "0.00".
     */
    public String formatPrice(int price) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(price / 100.0);
    }
    private void loadData() {
        loadIndex();
    }

    private void initViews() {
        agreementTv=findViewById(IdResources.login_agreement_tv);
        loginCheckbox=findViewById(IdResources.login_checkbox);
        buyMagzineView=findViewById(IdResources.buy_magzine);
        priceTv=findViewById(IdResources.buy_magzine_tv);
        backImage=findViewById(IdResources.green_back_im);
        setupAgreement();
        backImage.setOnClickListener(this);
        buyMagzineView.setOnClickListener(this);
    }

    private void setupAgreement() {
        SpannableStringBuilder ssb = SpanUtils.buildAgreement(new UserAgreementSpan(),new PrivacyPolicySpan(),new AgreeCheckSpan());
        agreementTv .setMovementMethod(LinkMovementMethod.getInstance());
        agreementTv.setText(ssb);
        // Alpha is zero, so tapping a span in the agreement text shows no highlight.
        agreementTv.setHighlightColor(Color.parseColor("#00ffffff"));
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12345 is the request code used when starting LoginActivity in onClick; a cancelled login
        // leaves the user on this screen.
        if (requestCode == 12345) {
            if (resultCode == RESULT_OK) {
                openPayPage();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==IdResources.green_back_im){
            finish();
        }else  if(v.getId()==IdResources.buy_magzine){
            // The agreement is checked before login, so an unticked box never leads to the login
            // screen.
            if(!loginCheckbox.isChecked()){

                showToast("購買需要同意使用者協定和隱私權聲明");
                return;

            }
            if(UserUtils.getLoginUser(this)==null){
                startActivityForResult(new Intent(this,LoginActivity.class),12345);
            }else {
                openPayPage();
            }

        }
    }
    private class UserAgreementSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            LinkRouter.openUrl(context, ApiUrls.getUserAgreementUrl(),false,"");
        }

        /**
         * An empty override keeps the span from applying the default link colour and underline.
         */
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
            // Tapping this part of the agreement text toggles the same checkbox that onClick
            // checks.
            loginCheckbox.setChecked(!loginCheckbox.isChecked());
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }
    private void openPayPage(){
        Intent goodIntent=new Intent(this, VipProductPayActivity.class);
        Bundle bundle = new  Bundle();
        // The good goes under the key "product", and "no_discount" is set to true for the pay
        // screen.
        bundle.putSerializable("product", vipGood);
        bundle.putBoolean("no_discount",true);
        goodIntent.putExtras(bundle);
        startActivity(goodIntent);
        // Finishing here means Back from the pay screen does not return to this one.
        finish();
    }

}
