/*
 * A LinearLayout panel that fades itself in and out over 420 ms and takes every touch that reaches
 * it. show and hide post the fade onto the view's queue; each fade ends any running animation,
 * stops early if the panel already has the target visibility, and keeps its AnimatorSet in
 * currentAnimator until an end listener clears it. Hiding ends in GONE; showing ends in a layout
 * request.
 */
package cn.com.obrafen.businessweek.zh.one.epub;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class SettingWindow extends LinearLayout {

    public SettingWindow(Context context) {
        super(context);
        initListeners();
    }

    public SettingWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public SettingWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void fadeOut() {
        if (currentAnimator != null) {
            // Ending the current animation fires its end listener first, so a hide in progress
            // reaches GONE before the visibility check and a following show still runs.
            currentAnimator.end();
        }
        if (getVisibility() == View.GONE)
            return;
        // Fading out always begins at full opacity.
        setAlpha(1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(420);
        animatorSet.play(ObjectAnimator.ofFloat(this,
                "alpha", 0f));
        animatorSet.addListener(hideListener);
        currentAnimator = animatorSet;
        animatorSet.start();
    }

    private Animator currentAnimator;
    private AnimatorListener showListener;
    private AnimatorListener hideListener;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initListeners() {
        showListener = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                currentAnimator = null;
                requestLayout();
            }
        };

        hideListener = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                currentAnimator = null;
                setVisibility(View.GONE);
            }

        };
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void fadeIn() {
        if (currentAnimator != null) {
            currentAnimator.end();
        }
        if (getVisibility() == View.VISIBLE)
            return;
        // Made visible before alpha starts at zero, so the fade is seen.
        setVisibility(View.VISIBLE);
        setAlpha(0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(420);
        animatorSet.play(ObjectAnimator.ofFloat(this,
                "alpha", 1f));
        animatorSet.addListener(showListener);
        currentAnimator = animatorSet;
        animatorSet.start();
    }

    /**
     * The fade runs when the posted task is taken from the view's queue, not during this call.
     */
    public void hide() {
        post(new Runnable() {
            @Override
            public void run() {
                fadeOut();
            }
        });
    }

    public void show() {
        post(new Runnable() {
            @Override
            public void run() {
                fadeIn();
            }
        });
    }

    // 消费所有触摸事件，不向下传递
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

}
