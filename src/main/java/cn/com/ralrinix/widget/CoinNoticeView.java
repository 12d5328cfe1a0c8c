/*
 * Builds a coin-usage notice page and runs a short animation sequence on it. Construction inflates
 * the layout, greets the logged-in user, and starts a light fade; unless the OK button was pressed
 * in the meantime, the fade hands off to a bobbing UFO animation. Pressing OK sets okClicked,
 * hides the UFO and the light, and flies the ship up, left and then off to the right. When that
 * flight ends, a dialog shows the user's email with options to open the shop, finish the activity,
 * or cancel and reset the scene. okClicked is the only state linking the two animation chains.
 */
package cn.com.ralrinix.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.MyCoinUseNoticeActivity;
import cn.com.ralrinix.ResourceIds.DimenResources;
import cn.com.ralrinix.ResourceIds.IdResources;
import cn.com.ralrinix.ResourceIds.LayoutResources;
import cn.com.ralrinix.ResourceIds.StringResources;
import cn.com.ralrinix.util.NavigationUtil;
import callback.PageView;
import app.model.UserInfo;

/**
 * 金币使用说明界面
 *
 */
public class CoinNoticeView implements PageView {
    private View rootView;
    private View ufoView;							//吊顶飞碟
    private View shipView;                          //飞船
    private View lightView;                      //飞碟光柱
    private Button okButton;						//点击发射按钮
    private UserInfo user;
    private Context context;
    /**
     * Set by playLaunchAnimation and not cleared anywhere here; it stops the light animation's end
     * callback from bringing the UFO back after a launch.
     */
    private boolean okClicked;	//发射按钮是否被点击

    public CoinNoticeView(Context context) {
        this.context = context;
        initView();
    }

    /**
     * 播放飞碟呼吸灯动画
     */
    private void playLightAnimation() {
        // Fades from 0 to 1 over 300 ms. A repeat count of 3 means four plays, about 1200 ms in
        // total before onAnimationEnd fires; fill-after keeps the light fully opaque.
        Animation light = new AlphaAnimation(0, 1);
        light.setFillAfter(true);
        light.setDuration(300);
        light.setRepeatCount(3);
        light.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If OK was pressed during the light animation, this guard keeps a late end
                // callback from restarting the UFO over the launching ship.
                if (!okClicked) {
                    playUfoAnimation(); //播放吊顶飞碟晃动动画
                }
            }
        });
        lightView.startAnimation(light);
    }


    /**
     * 播放发射点击后飞船起飞动画
     */
    private void playLaunchAnimation() {
        // Set before anything else so that a pending light end callback already sees it.
        okClicked = true;
        ufoView.clearAnimation();
        lightView.clearAnimation();
        shipView.clearAnimation();
        ufoView.setVisibility(View.INVISIBLE);
        lightView.setVisibility(View.GONE);
        shipView.setVisibility(View.VISIBLE);
        // With shareInterpolator false, each child keeps its own interpolator. The moves run back
        // to back through their start offsets: up from 0 to 200 ms, left from 200 to 400 ms, right
        // from 400 to 900 ms.
        AnimationSet translateAnimation = new AnimationSet(false);

        //飞船先上移半个发射按钮上边距的动画
        TranslateAnimation moveUp = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
                -context.getResources().getDimensionPixelSize(DimenResources.my_coin_notice_ok_margin_top) / 2
        );
        moveUp.setFillAfter(true);
        moveUp.setDuration(200);
        moveUp.setInterpolator(new DecelerateInterpolator());

        //飞船上移后再向左移动1/4屏幕宽度动画
        TranslateAnimation moveLeft = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -SlateApplication.screenWidth / 4,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        moveLeft.setFillAfter(true);
        moveLeft.setDuration(200);
        moveLeft.setStartOffset(200);
        moveLeft.setInterpolator(new DecelerateInterpolator());

        //飞船从左向右穿出屏幕动画
        TranslateAnimation moveRight = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, SlateApplication.screenWidth,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        moveRight.setFillAfter(true);
        moveRight.setDuration(500);
        moveRight.setStartOffset(400);
        moveRight.setInterpolator(new AccelerateInterpolator());

        translateAnimation.addAnimation(moveUp);
        translateAnimation.addAnimation(moveLeft);
        translateAnimation.addAnimation(moveRight);
        translateAnimation.setFillAfter(true);
        // The listener is on the whole set, so the dialog opens only after the full 900 ms flight.
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showConfirmEmailDialog();	//显示确认邮箱的弹窗
            }
        });
        shipView.startAnimation(translateAnimation);
    }

    /**
     * 播放等待飞碟动画
     */
    private void playUfoAnimation() {
        // Stops and hides the light, hides the ship and shows only the UFO before it starts
        // bobbing.
        lightView.clearAnimation();
        lightView.setVisibility(View.GONE);
        shipView.setVisibility(View.GONE);
        ufoView.setVisibility(View.VISIBLE);
        // The drop scales with screen height. Multiplying before dividing keeps integer precision:
        // a 2048 px screen gives 2048 * 50 / 1024 = 100 px.
        TranslateAnimation translate = new TranslateAnimation(Animation.ABSOLUTE,
                0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, SlateApplication.screenHeight * 50 / 1024);
        translate.setFillAfter(false);
        // A repeat count of 5 in REVERSE mode gives six 500 ms passes, three full down-and-back
        // cycles or 3 s in all. The UFO finishes where it started, and fill-after is false.
        translate.setRepeatCount(5);
        translate.setRepeatMode(Animation.REVERSE);
        translate.setDuration(500);
        ufoView.startAnimation(translate);
    }

    private void initView() {
        // Inflated with no parent; callers place it through getView.
        rootView = LayoutInflater.from(context).inflate(LayoutResources.activity_my_coin_notice, null);
        ufoView = rootView.findViewById(IdResources.my_coin_notice_ufo);
        shipView = rootView.findViewById(IdResources.my_coin_notice_ship);
        lightView = rootView.findViewById(IdResources.my_coin_notice_light);

        // The greeting is filled only for a logged-in user; otherwise the text keeps whatever the
        // layout sets.
        user = UserUtils.getLoginUser(context);
        if (user != null) {
            TextView userName = (TextView) rootView.findViewById(IdResources.my_coin_notice_user_name);
            userName.setText(String.format(context.getString(StringResources.welcom_user), user.getNickName()));
        }

        okButton = (Button) rootView.findViewById(IdResources.my_coin_notice_ok);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                playLaunchAnimation();             //播放发射按钮点击后的动画
            }
        });

        playLightAnimation();                       //播放飞碟光柱动画
    }

    /**
     * 弹出发送至邮箱的弹窗
     */
    private void showConfirmEmailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(LayoutResources.popup_window_confirm_email, null);
        // ten holds the dp20 dimension. The dialog width is the screen width minus twice that
        // value, so 1080 px and 40 px give 1000 px; -2 is WRAP_CONTENT for the height.
        int ten = context.getResources().getDimensionPixelSize(DimenResources.dp20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SlateApplication.screenWidth - ten * 2, -2);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialogView.setLayoutParams(params);
        builder.setView(dialogView);
        final Dialog confirmDialog = builder.create();

        confirmDialog.show();

        TextView confirmAddress = (TextView) dialogView.findViewById(IdResources.confirm_email_window_address);
        View gotoShop = dialogView.findViewById(IdResources.confirm_email_window_goto_shop);
        View modifyEamil = dialogView.findViewById(IdResources.confirm_email_window_modify_email);
        View confirmEmailWindowCancel = dialogView.findViewById(IdResources.confirm_email_window_cancel);

        // Without a logged-in user, the address field keeps its layout text.
        if (user != null) {
            confirmAddress.setText(user.getEmail());
        }

        gotoShop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (confirmDialog != null) confirmDialog.dismiss();
                NavigationUtil.showShop(context,
                        true, true);
            }
        });

        modifyEamil.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (confirmDialog != null) confirmDialog.dismiss();
                ((MyCoinUseNoticeActivity) context).finish();
            }
        });

        confirmEmailWindowCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (confirmDialog != null) confirmDialog.dismiss();
                // Returns the scene to a still UFO with no light and no ship. The OK listener
                // stays attached, so another launch can run.
                ufoView.clearAnimation();
                lightView.clearAnimation();
                shipView.clearAnimation();
                ufoView.setVisibility(View.VISIBLE);
                lightView.setVisibility(View.GONE);
                shipView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setBarVisible(boolean flag) {
        // The bar is looked up on each call rather than kept in a field.
        rootView.findViewById(IdResources.my_coin_notice_bar_layout).setVisibility(
                flag ? View.VISIBLE : View.GONE);

    }

    @Override
    public View getView() {
        return rootView;
    }

    public View getBackButton() {
        return rootView.findViewById(IdResources.my_coin_notice_button_back);
    }
}
