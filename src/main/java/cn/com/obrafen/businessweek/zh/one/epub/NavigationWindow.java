/*
 * A LinearLayout panel that fades itself in and out over 420 ms and swallows every touch that
 * reaches it. show and hide post the fade to the view's message queue; each fade first ends any
 * running animation, returns early when the panel is already at its target visibility, and records
 * its AnimatorSet in currentAnimator, which the end listeners clear. A hide finishes by setting
 * GONE, a show by requesting layout.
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

public class NavigationWindow extends LinearLayout {

    public NavigationWindow(Context context) {
        super(context);
        initListeners();
    }

    public NavigationWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public NavigationWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void fadeOut() {
        if (currentAnimator != null) {
            // Ending the running animation runs its end listener at once, so a pending hide has
            // already set GONE before the check below, letting show right after hide still fade
            // in.
            currentAnimator.end();
        }
        if (getVisibility() == View.GONE)
            return;
        // Starts from full opacity even if an earlier fade left a different alpha.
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
        // The panel must be visible while its alpha rises from zero.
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
     * Posting runs the fade later on the view's queue instead of inside the caller.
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
