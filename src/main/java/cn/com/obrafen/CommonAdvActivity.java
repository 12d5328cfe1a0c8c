/*
 * Shows a full-screen advertisement from a picture list and ad item passed in the launch intent,
 * then hands control to the app's splash activity. onCreate adjusts the system bars and parses the
 * extras, then either builds the views or goes straight to the splash screen. setupViews reports
 * the impression, picks a display effect and starts the countdown label. Each effect ends in
 * goToSplash: through a delayed Runnable, through message 100 to splashHandler, or through the
 * fade-in listener after the last picture. Tapping the image reports a click and routes its first
 * link.
 */
package cn.com.obrafen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.obrafen.model.AdvList;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.AdvUtils;
import cn.com.obrafen.util.ColorConfig;
import cn.com.obrafen.util.LinkRouter;
import cn.com.drararel.AppResources;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.ValueParser;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CommonAdvActivity extends BaseActivity {

    /**
     * 广告展示图片效果列表
     */
    public static final List<String> EFFECTS = new ArrayList<String>() {
        private static final long serialVersionUID = 1L;

        {
            add("ibb");
            add("ilohas");
            add("iweekly");
        }
    };

    public static final int DELAY_SHORT_MS = 1000;
    public static final int DELAY_LONG_MS = 2000;
    public static final int DELAY_DEFAULT_MS = DELAY_LONG_MS;

    /**
     * Cleared by the first goToSplash call, so later timers, messages or taps cannot start the
     * splash activity a second time.
     */
    private boolean canLaunch = true;
    private TextView jumpView;
    private CountDownTimer countDownTimer;
    /**
     * Holds the last millisUntilFinished value from the countdown tick.
     */
    private long remainingMillis = 0L;
    private TextView jumpText;
    /**
     * Index of the picture the flipper is showing. It starts at 0 and is advanced by the fade-in
     * listener.
     */
    private int currentIndex;
    private String effect;
    private AdvList.AdvItem advItem;
    private ArrayList<String> picList;

    private ImageView adImage;
    private ViewFlipper adFlipper;
    private AlphaAnimation fadeInAnimation;
    private AlphaAnimation fadeOutAnimation;

    private long lastShownTime;

    /**
     * Reads the stored time into lastShownTime and returns true when none is stored (0) or more
     * than five whole minutes have passed. Integer division means 5 min 59 s still counts as 5, so
     * that case is not expired.
     */
    private boolean isAdvExpired() {
        lastShownTime = ColorConfig.getLastShownTime(this);
        return lastShownTime == 0
                || (System.currentTimeMillis() - lastShownTime) / (1000 * 60) > 5;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return CommonAdvActivity.class.getName();
    }

    @Override
    public void onErrorClicked() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The immersive layout that hides the navigation bar is applied only when a soft bar is
        // detected. setFullscreenUi then runs on every device.
        if (hasSoftNavigationBar(this)) {
            setFullScreenLayout();
        }
        setFullscreenUi();
        setContentView(R.layout.adv);

        // Missing or invalid extras skip the ad and go straight to the splash screen.
        if (parseIntent()) {
            setupViews();
        } else {
            goToSplash();
        }
    }

    /** 解析Intent参数,成功返回true */
    private boolean parseIntent() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return false;
        }
        picList = getIntent().getExtras().getStringArrayList("pic_list");
        // Rejects the intent unless ValueParser.hasItems accepts the picture list.
        if (!ValueParser.hasItems(picList)) {
            return false;
        }

        Object dataObj = getIntent().getExtras().get("adv_item");

        // instanceof is false for null, so a missing adv_item also fails here.
        if (!(dataObj instanceof AdvList.AdvItem)) {
            return false;
        }

        advItem = (AdvList.AdvItem) dataObj;
        return true;
    }

    private void setupViews() {
        adImage = (ImageView) findViewById(R.id.adv_image);
        adFlipper = (ViewFlipper) findViewById(R.id.adv_flipper);

        jumpText = (TextView) findViewById(R.id.adv_jump_tv);
        if (getIntent() != null) {
            // The label shows only when IS_SHOW_JUMP is 1. INVISIBLE keeps its layout space,
            // unlike GONE.
            if (getIntent().getIntExtra("IS_SHOW_JUMP", 0) == 1) {
                jumpText.setVisibility(View.VISIBLE);
            } else {
                jumpText.setVisibility(View.INVISIBLE);
            }
        }
        jumpView = (TextView) findViewById(R.id.adv_imgo);
        jumpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                goToSplash();
            }
        });

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does anything only when the first source has at least one link.
                if (advItem.getSourceList().size() > 0
                        && advItem.getSourceList().get(0).getLinks().size() > 0) {

                    AdvActivity.splashPending = true;

                    String link = advItem.getSourceList().get(0).getLinks().get(0);

                    // 点击广告上报
                    AdvUtils.reportAdvClick(advItem);

                    // Pending splash callbacks are dropped and the activity finished only when
                    // LinkRouter handles the link. This keeps the effect timer from launching the
                    // splash screen over the routed screen. If routing fails, the ad keeps
                    // running.
                    if (LinkRouter.route(CommonAdvActivity.this, link,
                            new Entry[]{new ArticleItem()}, null)) {
                        splashHandler.removeCallbacksAndMessages(null);
                        finish();
                    }
                }
            }

        });

        // 广告展示统计
        AdvUtils.reportAdvImpression(advItem);

        effect = advItem.getEffects();
        // An empty or unlisted effect falls back to EFFECTS index 0.
        if (TextUtils.isEmpty(effect) || !EFFECTS.contains(effect)) {
            effect = EFFECTS.get(0);
        }

        // Fades from half to full opacity, and fillAfter keeps the picture opaque. Its duration
        // always comes from the index-2 effect, whatever effect was chosen.
        fadeInAnimation = new AlphaAnimation(0.5f, 1);
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setDuration(getEffectDuration(EFFECTS.get(2)));
        fadeInAnimation.setInterpolator(new LinearInterpolator());

        // Fades from 0.2 alpha to fully transparent for the outgoing picture.
        fadeOutAnimation = new AlphaAnimation(0.2f, 0);
        fadeOutAnimation.setDuration(getEffectDuration(EFFECTS.get(2)));
        fadeOutAnimation.setInterpolator(new LinearInterpolator());

        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With three pictures, the fade-ins ending at index 0 and 1 flip forward, and the
                // one ending at index 2 goes to the splash screen.
                if (currentIndex < picList.size() - 1) {
                    flipToNext();
                    currentIndex++;
                } else {
                    goToSplash();
                }
            }
        });
        showAdByEffect();

        startCountDown();
    }

    /**
     * 通过效果显示广告图片
     */
    private void showAdByEffect() {
        // Index 0 shows only the first picture, with no animation, until the effect duration
        // passes.
        if (effect.equals(EFFECTS.get(0))) {
            adImage.setImageBitmap(SlateApplication.imageLoader.loadBitmap(picList.get(0)));
            finishAfterDelay(effect);
        } else if (effect.equals(EFFECTS.get(1))) {
            adImage.setImageBitmap(SlateApplication.imageLoader.loadBitmap(picList.get(0)));
            // Scales down from 120% to full size about the image centre.
            ScaleAnimation animation = new ScaleAnimation(1.2f, 1, 1.2f, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(getEffectDuration(effect));
            animation.setInterpolator(new LinearInterpolator());
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Message 100 is handled by splashHandler, which goes to the splash screen one
                    // second after the scale-in ends.
                    splashHandler.sendEmptyMessageDelayed(100, 1000);
                }
            });
            adImage.startAnimation(animation);

        } else if (effect.equals(EFFECTS.get(2))) {
            // Index 2 hides the single image and shows every picture in the flipper, in list
            // order.
            adImage.setVisibility(View.GONE);
            adFlipper.setVisibility(View.VISIBLE);

            for (String path : picList) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageBitmap(SlateApplication.imageLoader.loadBitmap(path));
                adFlipper.addView(imageView);
            }

            // With no children the fade chain never starts, so a timed handoff is used instead.
            if (adFlipper.getChildCount() > 0) {
                View nextView = adFlipper.getChildAt(0);
                nextView.startAnimation(fadeInAnimation);
            } else {
                finishAfterDelay(effect);
            }
        }
    }

    private void flipToNext() {
        // Set before each flip, so the shared fade-in listener fires again for every newly shown
        // picture.
        adFlipper.setInAnimation(fadeInAnimation);
        adFlipper.setOutAnimation(fadeOutAnimation);
        adFlipper.showNext();
    }

    /**
     * 等一段时间,展示启动页
     */
    private void finishAfterDelay(String effect) {
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                goToSplash();
            }
        };
        // Posted on splashHandler, so the click handler's removeCallbacksAndMessages(null) also
        // cancels it.
        splashHandler.postDelayed(myRunnable, getEffectDuration(effect));

    }

    /**
     * Converts autoClose seconds to milliseconds. When it is 0, index 0 falls back to 1000 ms and
     * any other effect to 2000 ms. For example, autoClose 3 gives 3000 ms for every effect.
     */
    private int getEffectDuration(String effect) {
        int duration = DELAY_LONG_MS;

        int autoCloseMs = advItem.getAutoClose() * 1000;

        if (TextUtils.equals(effect, EFFECTS.get(0))) {
            duration = autoCloseMs == 0 ? DELAY_SHORT_MS : autoCloseMs;
        } else if (TextUtils.equals(effect, EFFECTS.get(1))) {
            duration = autoCloseMs == 0 ? DELAY_LONG_MS : autoCloseMs;
        } else {
            duration = autoCloseMs == 0 ? DELAY_LONG_MS : autoCloseMs;
        }
        return duration;
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread constructing the
     * activity.
     */
    private Handler splashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                goToSplash();
            }
        };
    };

    /**
     * 获取手机系统属性
     */
    @SuppressWarnings("rawtypes")
    private static String getMainKeysProperty() {
        // Calls the hidden SystemProperties.get through reflection to read qemu.hw.mainkeys. Any
        // failure is swallowed and null is returned.
        String mainKeySetting = null;
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method method = systemProperties.getDeclaredMethod("get", new Class[]{String.class});
            method.setAccessible(true);
            mainKeySetting = (String) method.invoke(null,
                    new Object[]{"qemu.hw.mainkeys"});
        } catch (Throwable e) {
        }

        return mainKeySetting;
    }

    /**
     * 判断手机是否有虚拟按键
     */
    public static boolean hasSoftNavigationBar(Context context) {
        Resources res = context.getResources();
        // When the framework resource exists, its value is used unless the property overrides it:
        // "1" means no navigation bar and "0" forces one. Without the resource, a missing
        // permanent menu key is taken to mean a soft bar.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);

            String sNavBarOverride = getMainKeysProperty();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else {
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * 切换fullscreen状态的ui，内容延伸到status bar下方。
     *
     * 任何虚拟bar都是android系统ui，app通过setSystemUiVisibility()与其协调。
     */
    private void setFullscreenUi() {
        // Lays content out under the status bar and hides the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_FULLSCREEN;
        this.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        /* Android 9.0以上设置刘海屏显示模式 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Runs only on Android 9 (P) and later, where cutout modes exist. The attributes are
            // written back so mode 1 takes effect.
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            WindowUtil.setCutoutMode(lp, 1);
            this.getWindow().setAttributes(lp);
        }
    }

    private void goToSplash() {
        // With no splash activity class configured, the ad stays on screen.
        if (SlateApplication.splashActivity == null) {
            return;
        }
        if (!canLaunch) {
            return;
        }
        canLaunch = false;
        Intent intent = new Intent(CommonAdvActivity.this, SlateApplication.splashActivity);
        // Tells the splash activity it was reached from this flow.
        intent.putExtra("from_activity", "splash");
        startActivity(intent);
        finish();
        // Called right after finish so the 1 s fade pair replaces the default transition.
        overridePendingTransition(cn.com.drararel.R.anim.alpha_out_1s, cn.com.drararel.R.anim.alpha_in_1s);

    }

    private static final int SECOND_MS = 1000;

    @SuppressLint("SetTextI18n")
    private void startCountDown() {
        // Adds one second to the autoClose time, so autoClose 3 gives a 4000 ms timer ticking once
        // per second. The 2000 ms fallback below applies only when the sum is 0, that is, when
        // autoClose is -1.
        long remainingTime = advItem.getAutoClose() * 1000L + 1000L;
        if (remainingTime == 0) {
            remainingTime = DELAY_LONG_MS;
        }
        countDownTimer = new CountDownTimer(remainingTime, SECOND_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;

                // Integer division truncates, so 2999 ms remaining shows "2s".
                jumpView.setText(millisUntilFinished / 1000 + "s 跳過");
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void setFullScreenLayout() {
        // Hides the navigation bar in immersive mode, keeps the layout stable and extends content
        // behind both bars.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        this.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * Lays content under the status bar, draws the bar background in opaque red and sets cutout
     * mode 1.
     */
    private void setupStatusBar() {
        Window window = getWindow();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(uiOptions);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0xffff0000);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowUtil.setCutoutMode(lp, 1);
        window.setAttributes(lp);
    }
}
