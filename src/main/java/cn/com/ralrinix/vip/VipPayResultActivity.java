/*
 * Shown after a payment or exchange. It asks PayLogic to refresh the pay state and, in the
 * callback, judges success only from the stored VIP level being above 0, whatever the refresh call
 * reported. The result code is set inside that callback, so leaving before it runs gives the
 * activity's default result. The complete button only closes the screen.
 */
package cn.com.ralrinix.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import callback.ResultCallback;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.unit.UserUtils;
import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.ralrinix.R;

/**
 * After a payment or exchange: reads the VIP state from the server again and says whether the
 * membership is active. Returns RESULT_OK when it is.
 */
public class VipPayResultActivity extends SlateBaseActivity {
    private TextView resultView;

    /**
     * Starts this screen for a result, so the caller receives it under its own request code.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipPayResultActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paycallback);
        resultView = (TextView) findViewById(R.id.vip_paycallback_result);
        findViewById(R.id.vip_paycallback_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The result text stays as the layout has it until this callback runs.
        PayLogic.getInstance(this).refreshPayState(new ResultCallback() {
            @Override
            public void onResult(boolean success, String result, boolean fromNet) {
                // Reads the level UserUtils holds after the refresh. The callback's success flag
                // is not consulted, so a failed refresh shows the state stored before it.
                boolean vip = UserUtils.getVipLevel(VipPayResultActivity.this) > 0;
                resultView.setText(vip ? R.string.vip_pay_success : R.string.vip_pay_fail);
                setResult(vip ? RESULT_OK : RESULT_CANCELED);
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return VipPayResultActivity.class.getName();
    }
}
