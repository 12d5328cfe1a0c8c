/*
 * Runs the app's main screen: a bottom radio bar switches among six tab views, and only one of
 * them sits in mainContainer at a time. showTab does the switch, keyed by currentTab, and the
 * click handlers, handleIntent and onResume all go through it. A local broadcast receiver drives a
 * bound music service and its mini player, and it also opens or downloads PDF articles. A
 * downloaded bottom-bar package can restyle the tab icons and titles. onCreate registers the
 * receiver, the EventBus subscription, a state observer and a polling timer, and onDestroy
 * releases each of them.
 */
package cn.com.obrafen.businessweek.zh.one;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.CommonMainActivity;
import cn.com.obrafen.EventMessage;
import cn.com.obrafen.ResourceIds;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.breakpoint.DownloadListener;
import cn.com.obrafen.breakpoint.DownloadTask;
import cn.com.obrafen.businessweek.zh.one.citylab.CityLabTapView;
import cn.com.obrafen.businessweek.zh.one.green.GreenSwitch;
import cn.com.obrafen.businessweek.zh.one.green.GreenTapView;
import cn.com.obrafen.businessweek.zh.one.jingxuan.JingxuanTabView;
import cn.com.obrafen.businessweek.zh.one.jingxuan.pdf.PdfDownloadTask;
import cn.com.obrafen.businessweek.zh.one.market.MarketTapView;
import cn.com.obrafen.businessweek.zh.one.tab.share.view.BookStoreView;
import cn.com.obrafen.businessweek.zh.one.tab.share.view.ShareTapView;
import cn.com.obrafen.model.AdvList;
import cn.com.obrafen.model.AppValue;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.NoticeEntry;
import cn.com.obrafen.model.OtherAdvResultEntryOut;
import cn.com.obrafen.model.SubscribeOrderList;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.newtag.db.ColumnDbHelper;
import cn.com.obrafen.newtag.db.TagDbHelper;
import cn.com.obrafen.newtag.mainprocess.BottomBarDownloader;
import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.obrafen.push.NewPushManager;
import cn.com.obrafen.model.AdvUtils;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.util.AppCleaner;
import cn.com.obrafen.util.BitmapUtils;
import cn.com.obrafen.util.CacheFiles;
import cn.com.obrafen.util.ColorConfig;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.util.LocationHelper;
import cn.com.obrafen.views.ViewsApplication;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.column.NewColumnView;
import cn.com.obrafen.views.column.book.BookActivity;
import cn.com.obrafen.views.index.IndexView;
import cn.com.obrafen.views.listening.ListeningManager;
import cn.com.obrafen.views.listening.ListeningPlayerActvity;
import cn.com.obrafen.views.listening.service.ArticleHistoryStore;
import cn.com.obrafen.views.listening.service.ListeningService;
import cn.com.obrafen.widget.BaseView;
import cn.com.obrafen.widget.CommonWebView;
import cn.com.obrafen.widget.FullVideoView;
import cn.com.obrafen.widget.GifView;
import cn.com.obrafen.widget.MainHorizontalScrollView;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.api.ApiConstants;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.SystemUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.AppState;
import cn.jzvd.JZVideoPlayer;
import callback.DataCallback;
import history.ReadHistoryDb;
import home.HomeFragment;
import page.FragmentPage;
import callback.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends CommonMainActivity {

    private RadioGroup bottomNavGroup;
    private RadioButton newsRadio, liveRadio, financeRadio, greenRadio, cityLabRadio, mineRadio;
    /**
     * applyBottomBarIcons sets these from the fifth bottom-bar entry and draws them on greenRadio.
     * setMineIcon(false) reuses them for mineRadio and loads the bundled wo2x / wo12x drawables
     * only while they are still null.
     */
    private Drawable normalIcon, checkedIcon;

    // view define
    protected IndexView indexView;

    /**
     * Empties mainContainer first, so the tab chosen below is the only view in it. It pauses JZ
     * video and closes the drawer, and it resets the three image-styled tabs to their unselected
     * backgrounds so that only the chosen case sets a selected one. subTabIndex matters only for
     * tabs 3 and 4. updateRadio only decides whether that selected background is applied. A
     * tabIndex outside 0..5 leaves the container empty but is still stored in currentTab.
     */
    public void showTab(int tabIndex, int subTabIndex, boolean updateRadio) {
        mainContainer.removeAllViews();
        JZVideoPlayer.goOnPlayOnPause();
        closeMenuDrawer();
        greenRadio.setBackgroundResource(R.Drawable.green_tab_unselected_bg);
        cityLabRadio.setBackgroundResource(R.Drawable.citylab_tab_unselected_bg);
        financeRadio.setBackgroundResource(R.Drawable.market_tab_unselected_bg);

        switch (tabIndex) {
            // The news tab re-adds drawerLayout, which holds indexContainer and the IndexView. The
            // index pager is rebuilt only on a real switch, so tapping news while already on it
            // does not reload, but the third-party ad view is reported on every call.
            case 0: // news tab
                showingIndex = true;
                showingLive = false;
                mainContainer.addView(drawerLayout);
                if (currentTab != tabIndex) {
                    onDataLoaded(); // refresh news content on tab switch
                }
                showThirdPartyAd();
                break;
            case 1: // live tab
                showingIndex = false;
                showingLive = true;
                mainContainer.addView(liveView);
                liveTitleView.setText(Resources2.StringRes.live_title);
                // load live ad
                if (CommonApplication.advList != null
                        && ValueParser.isMapKeyValid(CommonApplication.advList.getAdvMap(), AdvList.LIVE_TITLE)) {
                    List<AdvList.AdvItem> adlist = CommonApplication.advList.getAdvMap().get(
                            AdvList.LIVE_TITLE);
                    if (ValueParser.isListValid(adlist) && ValueParser.hasItems(adlist.get(0).getSourceList())) {
                        liveAdvView.setVisibility(View.VISIBLE);
                        SlateApplication.imageLoader.loadImage(liveAdvView,
                                adlist.get(0).getSourceList().get(0).getUrl());
                    }
                }

                // The tag holds the live URL that applyBottomBarIcons takes from the second
                // bottom-bar entry. Without a downloaded config, the pending URL is used instead.
                if (liveRadio.getTag() != null) {
                    liveWebView.loadUrl((String) liveRadio.getTag());
                } else {
                    liveWebView.loadUrl(CommonMainActivity.pendingUrl);
                }
                break;
            // Unlike the other cases, this one leaves showingIndex and showingLive as they were.
            case 2: // finance/market tab
                // clearCheck unchecks every button in the group that holds newsRadio. For tabs 2
                // to 4 the selection is shown by the background drawable set just below.
                ViewParent viewParent2 = newsRadio.getParent();
                if (viewParent2 != null && viewParent2 instanceof RadioGroup) {
                    ((RadioGroup) viewParent2).clearCheck();
                }
                if (updateRadio) {
                    financeRadio.setBackgroundResource(R.Drawable.market_tab_selected_bg);
                }
                // resetTab runs only when arriving from another tab, so re-selecting the market
                // tab keeps its inner state.
                if (currentTab != tabIndex && marketView != null) {
                    marketView.resetTab();
                }
                mainContainer.addView(marketView);
                AnalyticsEvents.logMarketsHomeShow(this);
                break;
            // On a real switch, loadTapContent calls pauseCityLab when subTabIndex is 1 and
            // pauseGreen otherwise. addTabView then picks the view by the same index. For example,
            // selectTab(3) passes 1, so the city lab view is shown. handleIntent passes 2 when
            // isShowGreen is set, and then the green view is shown.
            case 3: // city lab tab
                showingIndex = false;
                showingLive = false;
                ViewParent viewParent3 = newsRadio.getParent();
                if (viewParent3 != null && viewParent3 instanceof RadioGroup) {
                    ((RadioGroup) viewParent3).clearCheck();
                }
                if (updateRadio) {
                    cityLabRadio.setBackgroundResource(R.Drawable.citylab_tab_bg);
                }
                if (currentTab != tabIndex) {
                    loadTapContent(subTabIndex);
                }
                addTabView(subTabIndex);
                break;
            case 4: // green/environment tab
                showingIndex = false;
                showingLive = false;
                ViewParent viewParent4 = newsRadio.getParent();
                if (viewParent4 != null && viewParent4 instanceof RadioGroup) {
                    ((RadioGroup) viewParent4).clearCheck();
                }
                if (updateRadio) {
                    greenRadio.setBackgroundResource(R.Drawable.green_tab_bg);
                }
                if (currentTab != tabIndex) {
                    loadTapContent(subTabIndex);
                }
                addTabView(subTabIndex);
                break;
            // Each time the user tab is shown, a read point is recorded under the event name
            // EVENT_USER_LOGIN with an empty second argument.
            case 5: // mine/user tab
                showingIndex = false;
                showingLive = false;
                mainContainer.addView(userCenterView);
                ApiManager.getInstance(this).addPointForRead(
                        "EVENT_USER_LOGIN", "");
                break;
        }
        // This is assigned only after the switch, so every currentTab != tabIndex test above
        // compares against the previous tab.
        currentTab = tabIndex;
    }

    /**
     * Built in initMainViews inside liveWebContainer, it loads a URL again each time the live tab
     * is shown.
     */
    private CommonWebView liveWebView;
    private LinearLayout liveWebContainer;

    // tap views
    private BookStoreView bookStoreView;
    private ShareTapView shareTapView;
    private UserCenterTabView userCenterView;
    private CityLabTapView cityLabView;
    private GreenTapView greenView;
    private MarketTapView marketView;
    /**
     * Each use of homeFragment below is null-checked first.
     */
    private HomeFragment homeFragment;

    // media audio
    AudioManager audioManager;
    /**
     * Read in onCreate as the music stream volume, and written back in releaseActivity.
     */
    private int originalVolume;

    // live view
    private View liveView;

    /**
     * registerMusicReceiver creates this in onCreate, and onDestroy unregisters it.
     */
    private PlaybackReceiver playbackReceiver;
    private RelativeLayout playLayout;
    private TextView musicTitleView;
    private GifView musicGifView;
    private ImageView stopButton;
    private ImageView playPauseButton;
    private RelativeLayout controlLayout;
    /**
     * Mirrors playing_status from the last Music_change broadcast. The pause action also sets it
     * to false, and the play/pause click reads it to choose pause or play.
     */
    private boolean playing;
    /**
     * Set from from_where on each audio broadcast. When it equals "jingxuan", play-state changes
     * are forwarded to shareTapView's FM gif.
     */
    private String fromWhere;
    private DrawerLayout drawerLayout;
    private TextView liveTitleView;

    private ImageView liveAdvView;

    /**
     * Starts true to match tab 0, which onReady selects first. refreshData reads showingLive to
     * decide whether to show its toast.
     */
    private boolean showingIndex = true;
    private boolean showingLive = false;
    private boolean needsRefresh = true;

    /**
     * setChanged must come before notifyObservers, because java.util.Observable drops
     * notifications when its changed flag is not set.
     */
    public class LifecycleNotifier extends Observable {
        public void notifyState(LifecycleState state) {
            setChanged();
            notifyObservers(state);
        }
    }

    public  enum LifecycleState {
        RESUME, PAUSE, STOP
    }

    /**
     * 10 * 60 * 1000 = 600000 ms, which is ten minutes.
     */
    public static final int AUTO_REFRESH_INTERVAL = 10 * 60 * 1000;
    /**
     * These match the case numbers in showTab: 1 is the live web view and 2 is the market view.
     */
    private static final int TAB_LIVE = 1;
    private static final int TAB_MARKET = 2;

    /**
     * onActivityResult does not check these codes. Any RESULT_OK triggers reloadAll, and only code
     * 100 additionally resets appConfig.
     */
    public static final int REQUEST_LOGIN = 200;
    public static final int REQUEST_SUBSCRIBE = 203;
    /**
     * 10 * 1000 = 10000 ms, which is ten seconds.
     */
    public static final int DELAY_DISPLAY_MS = 10 * 1000;


    public LinearLayout indexContainer;
    /**
     * showTab calls removeAllViews before adding, so this holds at most one tab view at a time.
     */
    private LinearLayout mainContainer;

    protected NewColumnView columnView;


    /**
     * loadBottomBarConfig fills this from botBarCfg.json. applyBottomBarIcons does nothing unless
     * it holds exactly five entries, and uses them in order: news, live, finance, city lab, then
     * the fifth.
     */
    private List<BottomBarItem> bottomBarItems = new ArrayList<>();

    /**
     * Starting at -1 makes the first showTab count as a switch, so the first showTab(0) from
     * onReady rebuilds the index pager.
     */
    private int currentTab = -1;

    /**
     * Bound to the main looper, so the posted runnables and messages touch views on the UI thread.
     * Code 20 stops the music binder, 30 calls resetTabs and 31 calls resetDrawer. The guide click
     * sends 31.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (20 == message.what) {
                // Any exception from stop is swallowed here, so a failing stop does not propagate
                // out of handleMessage on the main thread.
                try {
                    if (MyApplication.musicBinder != null) {
                        MyApplication.musicBinder.stop();
                    }
                } catch (Exception e) {
                }
            }

            if (30 == message.what) {
                resetTabs();
            }

            if (31 == message.what) {
                resetDrawer();
            }
        }
    };

    /**
     * Builds the whole view tree before any tab is shown: the mini player, the guide, the drawer
     * with the IndexView, a detached live view, the tab views and the bottom radios. The live
     * view, the market view, the user-center view and the green and city lab views are created
     * here but only attached by showTab. It ends by logging a location label for analytics.
     */
    @Override
    protected void initMainViews() {
        setContentView(Resources2.Layout.activity_businessweek_main_bak);
        musicGifView = (GifView) findViewById(R.Id.fm_gif_iv);
        playLayout = (RelativeLayout) findViewById(R.Id.fm_play_layout_rl);
        controlLayout = (RelativeLayout) findViewById(R.Id.fm_control_rl);
        musicTitleView = (TextView) findViewById(R.Id.fm_music_title_tv);
        stopButton = (ImageView) findViewById(R.Id.fm_stop_iv);
        playPauseButton = (ImageView) findViewById(R.Id.fm_play_pause_iv);
        musicGifView.setMovieResource(Resources2.Drawable.fm_playing_gif);
        findViewById(R.Id.fm_gifbg_iv).setOnClickListener(clickListener);
        findViewById(R.Id.fm_stop_iv).setOnClickListener(clickListener);
        playPauseButton.setOnClickListener(clickListener);
        guideLayout = (LinearLayout) findViewById(Resources2.Id.guide_ll);
        guideImage = (ImageView) findViewById(Resources2.Id.guide_custom_im);
        guideLayout.setOnClickListener(clickListener);
        mainContainer = (LinearLayout) findViewById(Resources2.Id.main_container);
        columnView = (NewColumnView) findViewById(Resources2.Id.main_column);
        indexView = new IndexView(this);
        drawerLayout = (DrawerLayout) findViewById(Resources2.Id.index_drawerlayout);
        indexContainer = (LinearLayout) findViewById(Resources2.Id.index_contain);

        indexContainer.addView(indexView,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        // Inflated with a null root, so it stays detached until showTab case 1 adds it. A null
        // root also drops the XML layout params, which is why MATCH_PARENT params are set right
        // after.
        liveView = LayoutInflater.from(this).inflate(Resources2.Layout.main_live_view, null);
        liveView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        liveWebContainer = (LinearLayout) liveView.findViewById(Resources2.Id.live_webView);
        liveTitleView = (TextView) liveView.findViewById(Resources2.Id.live_title);
        liveAdvView = (ImageView) liveView.findViewById(Resources2.Id.zhibo_adv);
        liveWebView = new CommonWebView(this, true);
        liveWebContainer.addView(liveWebView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // initTapViews must run before showTab, because loadTapContent and addTabView use
        // cityLabView and greenView without null checks.
        initTapViews();

        shareTapView = new ShareTapView(this);
        marketView = new MarketTapView(this);
        userCenterView = new UserCenterTabView(this);
        bottomNavGroup = (RadioGroup) findViewById(Resources2.Id.main_bottom_nav).findViewById(
                Resources2.Id.bottom_nav_rg);
        newsRadio = (RadioButton) findViewById(Resources2.Id.main_bottom_nav).findViewById(
                Resources2.Id.bottom_nav_news);
        liveRadio = (RadioButton) findViewById(Resources2.Id.main_bottom_nav).findViewById(
                Resources2.Id.bottom_nav_live);
        financeRadio = (RadioButton) findViewById(Resources2.Id.main_bottom_nav).findViewById(
                Resources2.Id.bottom_nav_caifu);
        greenRadio = (RadioButton) findViewById(Resources2.Id.main_bottom_nav).findViewById(
                Resources2.Id.bottom_nav_green);
        cityLabRadio = (RadioButton) findViewById(Resources2.Id.main_bottom_nav).findViewById(
                Resources2.Id.bottom_nav_citylab);
        mineRadio = (RadioButton) findViewById(Resources2.Id.main_bottom_nav).findViewById(
                Resources2.Id.bottom_nav_mine);
        // The green and city lab buttons are forced to 38 dp square. At a density of 3.0, for
        // example, dpToPx gives 114 px for each side.
        ViewGroup.LayoutParams params = greenRadio.getLayoutParams();
        if (params != null) {
            params.height = SystemUtils.dpToPx(this, 38.0F);
            params.width = SystemUtils.dpToPx(this, 38.0F);
        }
        ViewGroup.LayoutParams params2 = cityLabRadio.getLayoutParams();
        if (params2 != null) {
            params2.height = SystemUtils.dpToPx(MainActivity.this, 38.0F);
            params2.width = SystemUtils.dpToPx(MainActivity.this, 38.0F);
            cityLabRadio.setLayoutParams(params2);
        }

        newsRadio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Sets JZVideoPlayer's image display type to 0 before switching to the news tab.
                JZVideoPlayer.setVideoImageDisplayType(0);
                selectTab(0);
                AnalyticsEvents.logBottomBarNewsClick(MainActivity.this);
            }
        });
        // The live button goes through refreshData, which also shows a toast when the live tab is
        // already showing.
        liveRadio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                refreshData();
            }
        });
        financeRadio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectTab(TAB_MARKET);
                AnalyticsEvents.logBottomBarMarketsClick(MainActivity.this);
            }
        });
        cityLabRadio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectTab(3);
                AnalyticsEvents.logBottomBarCitylabClick(MainActivity.this);
            }
        });
        greenRadio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Releases every JZ video and sets FullVideoView.muted before switching to the
                // green tab.
                JZVideoPlayer.releaseAllVideos();
                FullVideoView.muted = true;
                selectTab(4);
                AnalyticsEvents.logBottomBarGreenClick(MainActivity.this);
            }
        });

        mineRadio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectTab(5);
                AnalyticsEvents.logBottomBarProfileClick(MainActivity.this);
            }
        });
        // Produces a location label for analytics. With a city code, the city pinyin has every
        // "shi" removed and its first letter upper-cased, so "beijingshi" becomes "Beijing".
        // Without one, the label says whether GPS is off or just unknown.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS是否正常启动
        boolean gpsEnable = locationManager
                .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        String address = "";
        if (!TextUtils.isEmpty(CommonApplication.cityCode)) {
            String location = LocationHelper.getInstance(this).getCityPinyin(CommonApplication.cityCode)
                    .replace("shi", "");
            String f = location.substring(0, 1);
            address = f.toUpperCase() + location.substring(1);
        } else {
            if (!gpsEnable) {
                address = "LocationNotAvailable";
            } else {
                address = "LocationUnKnown";
            }
        }
        guideLayout.setVisibility(View.GONE);
        AnalyticsEvents.logLocation(this, address);
    }

    /**
     * Creates the city lab and green views, then calls loadTapContent(2), which goes to
     * greenView.pauseGreen().
     */
    private void initTapViews() {
        cityLabView = new CityLabTapView(this);
        greenView = new GreenTapView(this);
        loadTapContent(2);
    }

    /**
     * A sub-index of 1 selects the city lab view and any other value selects the green view, the
     * same split that addTabView uses.
     */
    private void loadTapContent(int subTabIndex) {
        if (subTabIndex == 1) {
            cityLabView.pauseCityLab();
        } else {
            greenView.pauseGreen();
        }
    }

    /**
     * Appends without clearing, so it relies on showTab having already emptied mainContainer.
     */
    private void addTabView(int subTabIndex) {
        if (subTabIndex == 1) {
            mainContainer.addView(cityLabView);
            AnalyticsEvents.logCitylabShow(this);
        } else {
            mainContainer.addView(greenView);
            AnalyticsEvents.logGreenShow(this);
        }
    }

    private void addMarketTab(int subTabIndex) {

        mainContainer.addView(marketView);

    }

    /**
     * Replaces the guide overlay's content with the centered guide_epub3 image, shows it, and
     * saves "guide_epub3" as "true" in user data.
     */
    private void showEpubGuide() {
        guideLayout.removeAllViews();
        ImageView guideView = new ImageView(this);
        guideView.setImageResource(Resources2.Drawable.guide_epub3);
        guideLayout.setGravity(Gravity.CENTER);
        guideLayout.addView(guideView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        guideLayout.setVisibility(View.VISIBLE);
        UserUtils.saveData(this, "guide_epub3", "true");
    }

    /**
     * Switches to the news tab only when isPortrait is true, but always selects the "cat_167" tag
     * and top menu. The refresh is posted, so it runs after this call returns and sees the new
     * selection.
     */
    @Override
    public void setRefreshEnabled(boolean isPortrait) {
        if (isPortrait) {
            selectTab(0);
        }
        indexView.selectTag("cat_167", false);
        indexView.setTopMenuSelect("cat_167");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                indexView.refreshCurrent();
            }
        });
        AnalyticsEvents.logBottomBarNewsClick(this);
    }

    @Override
    public void openPendingUrl() {
        super.openPendingUrl();
        AnalyticsEvents.logLinkOpen(this);
        String url = CommonMainActivity.pendingUrl;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            LinkRouter.openWebLink(this, "slate://web/" + url,false,"");
            return;
        }
        if (url.startsWith("slate://market")) {
            Intent dataIntent = new Intent();
            dataIntent.putExtra("from_slate", 2);
            handleIntent(dataIntent);
        } else {
            ArticleItem item = new ArticleItem();
            item.setSlateLink(url);
            LinkRouter.openArticles(this, new ArticleItem[]{item});
        }
    }

    /**
     * Checks the news radio before showing tab 0, so the bar and the content agree on the first
     * screen.
     */
    @Override
    public void onReady() {
        bottomNavGroup.check(Resources2.Id.bottom_nav_news);
        selectTab(0);
    }

    /**
     * Called by showTab on a switch to tab 0 and by reloadAll when the index type is 1.
     */
    @Override
    public void onDataLoaded() {
        ViewsApplication.autoScrollManager.unregisterAll(); // the old pages' carousels go with them
        indexView.setDataForIndexPager();
    }

    /**
     * The fm_gifbg_iv click toggles this together with controlLayout's visibility.
     */
    private boolean controlVisible = true;

    /**
     * Cached in onCreate. When it is non-empty, onDestroy sets SlateApplication.channelLaunched to
     * false.
     */
    private String channelCode = "";

    /**
     * Acts only when from_slate is 0 or more, and a missing extra reads as -1 and is ignored. The
     * switch is delayed by 500 ms. The radio is checked after showTab, because showTab's
     * clearCheck would otherwise leave tabs 2 to 4 unchecked. For example, from_slate 3 without
     * isShowGreen gives showTab(3, 1, true), then cityLabRadio is checked.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            final int fromSlate = intent.getIntExtra("from_slate", -1);
            final boolean showGreen = intent.getBooleanExtra("isShowGreen", false);
            if (fromSlate > 0 || fromSlate == 0) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showTab(fromSlate, showGreen ? 2 : 1, true);
                        if (fromSlate == 3) {
                            cityLabRadio.setChecked(true);
                        } else if (fromSlate == 4) {
                            greenRadio.setChecked(true);
                        } else if (fromSlate == 2) {
                            financeRadio.setChecked(true);
                        }
                    }
                }, 500);
            }

        }
    }

    @Override
    public void onTagChanged(String tag, boolean isClick) {
        indexView.selectTag(tag, isClick);
    }

    /**
     * Closes the left drawer only when it is open.
     */
    @Override
    public void closeMenuDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT))
            drawerLayout.closeDrawer(Gravity.LEFT);
    }

    /**
     * Both branches select the live tab and log the click. Only when the live tab is already
     * showing does a toast follow.
     */
    private void refreshData() {
        if (!showingLive) {
            selectTab(TAB_LIVE);
            AnalyticsEvents.logBottomBarWebcastClick(this);
        } else {
            selectTab(TAB_LIVE);
            AnalyticsEvents.logBottomBarWebcastClick(this);
            Toast.makeText(this, ResourceIds.StringRes.fecthing_ok, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public BaseView getCurrentView() {
        return indexView;
    }

    /**
     * One listener serves the mini-player views and the guide overlay, and each branch tests a
     * view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.Id.fm_gifbg_iv) {
                musicTitleView.requestFocus();
                controlLayout.setVisibility(controlVisible == true ? View.GONE : View.VISIBLE);
                controlVisible = !controlVisible;
            }
            // The icon is chosen from the current playing flag, but the flag itself is not changed
            // here. The next Music_change broadcast from the service sets it.
            if (id == R.Id.fm_play_pause_iv) {
                playPauseButton.setImageResource(playing == true ? Resources2.Drawable.fm_pause_btn
                        : R.Drawable.fm_play_btn);
                if (playing) {
                    MyApplication.musicBinder.pause();
                } else {
                    MyApplication.musicBinder.play();
                }
            }
            if (id == R.Id.fm_stop_iv) {
                MyApplication.musicBinder.stop();
            }
            // When both guide flags are "true", the overlay is removed. When only guide_player is
            // "true", message 31 goes to mainHandler. Any other combination leaves the guide as it
            // is.
            if (id == Resources2.Id.guide_ll) {
                String isOldGuide = UserUtils.getData(MainActivity.this, "guide_player");
                String isClicked = UserUtils.getData(MainActivity.this, "guide_mine_newplace");
                if ("true".equals(isOldGuide) && "true".equals(isClicked)) {
                    guideLayout.removeAllViews();
                    guideLayout.setVisibility(View.GONE);
                } else if (!"true".equals(isClicked) && "true".equals(isOldGuide)) {
                    mainHandler.sendEmptyMessage(31);
                }
            }
        }

    };

    public LinearLayout guideLayout;
    public ImageView guideImage;

    /**
     * Handles the five actions that registerMusicReceiver adds, choosing by exact action string. A
     * broadcast without an action would throw at the first equals.
     */
    private class PlaybackReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent dataIntent) {
            if (dataIntent.getAction().equals("android.iweekly.intent.action.Music_change")) {
                // The title is repeated three times with eight spaces between copies, so "A"
                // becomes "A        A        A". setText runs only when that text changes.
                boolean status = dataIntent.getBooleanExtra("playing_status", false);
                playing = status;
                String titleText = dataIntent.getStringExtra("playing_title");
                // The int id becomes a string, and a missing extra gives "-1".
                String titleIdText = dataIntent.getIntExtra("playing_title_id", -1) + "";
                String title = titleText + "        " + titleText + "        " + titleText;
                if (!TextUtils.equals(musicTitleView.getText(), title)) {
                    musicTitleView.setText(title);
                }
                if (status) {
                    if (TextUtils.equals("jingxuan", fromWhere)) {
                        shareTapView.setFmGif(true, titleIdText);
                    }
                    musicTitleView.requestFocus();
                    playPauseButton.setImageResource(R.Drawable.fm_play_btn);
                } else {
                    if (TextUtils.equals("jingxuan", fromWhere)) {
                        shareTapView.setFmGif(false, titleIdText);
                    }
                    musicTitleView.clearFocus();
                    playPauseButton.setImageResource(Resources2.Drawable.fm_pause_btn);
                }
                musicGifView.setPaused(!status);
                // Play mode 3 hides the mini player and unbinds the service. Clearing serviceBound
                // lets the next audio broadcast bind again.
                int mode = dataIntent.getIntExtra("play_mode", -1);
                playLayout.setVisibility(mode == 3 ? View.GONE : View.VISIBLE);

                if (mode == 3) {
                    if (serviceBound) {
                        unbindService(serviceConnection);
                        serviceBound = false;
                    }
                }
            } else if (dataIntent.getAction().equals("cn.com.obrafen.audio")) {
                // fromWhere is updated on every audio broadcast, but the service is bound only
                // when none is bound yet. serviceBound is set right away, before
                // onServiceConnected, so a second broadcast arriving before the connection does
                // not bind twice.
                fromWhere = dataIntent.getStringExtra("from_where");
                if (!serviceBound) {
                    Intent intent = new Intent(context, MusicService.class);
                    ArticleItem item = (ArticleItem) dataIntent.getSerializableExtra("play_model");
                    intent.putExtra("play_model", item);
                    bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                    serviceBound = true;
                    controlLayout.setVisibility(View.VISIBLE);

                    // An empty fromtagname is logged as tag "0" with source "choice_home".
                    // Otherwise the tag is logged with source "column_article_list".
                    AnalyticsEvents.logVFmPlay(context, TextUtils.isEmpty(item.getFromtagname()) ? "0"
                            : item.getFromtagname(), item.getArticleId() + "", item.getTitle(),
                            TextUtils.isEmpty(item.getFromtagname()) ? "choice_home"
                                    : "column_article_list");

                    // Adds a read-history entry of type 1 for the article, and the result callback
                    // ignores the outcome.
                    PayLogic.getInstance(context).addReadHistory(
                            item.getArticleId(),
                            1,
                            item.getFromtagname(), new ResultCallback() {
                                @Override
                                public void onResult(boolean isSuccess, String error, boolean expired) {
                                }
                            });


                }

            } else if (dataIntent.getAction().equals("cn.com.obrafen.audio.pause")) {
                // Acts only while playing, and updates the flag, gif and icon itself without
                // waiting for a broadcast.
                if (playing) {
                    MyApplication.musicBinder.pause();
                    playing = false;
                    musicGifView.setPaused(true);
                    playPauseButton.setImageResource(Resources2.Drawable.fm_pause_btn);
                }
            } else if (dataIntent.getAction().equals("cn.com.obrafen.audio.stop")) {
                try {
                    if (MyApplication.musicBinder != null) {
                        MyApplication.musicBinder.stop();
                    }
                } catch (Exception e) {
                }
            } else if (dataIntent.getAction().equals("cn.com.obrafen.pdf")) {// 跳转pdf页面
                ArticleItem item = (ArticleItem) dataIntent.getSerializableExtra("articleitem");
                if (item == null)
                    return;
                // Mode 1 downloads, 2 opens the viewer, and 3 opens only when the cache is already
                // complete, otherwise it downloads. Mode 0 matches no case, so nothing happens.
                int mode = resolveArticleMode(context, item);
                switch (mode) {
                    case 1:// 下载pdf，提示用户
                        downloadPdfArticle(context, item);
                        Toast.makeText(context, "開始下載", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:// 阅读pdf
                        openPdfViewer(context, item);
                        break;
                    case 3://未订阅，免费开始下载
                        if (CacheFiles.isEpubComplete(MainActivity.this, item.getPageUrlList().get(0).getUrl())) {
                            openPdfViewer(context, item);
                        } else {
                            downloadPdfArticle(context, item);
                            Toast.makeText(context, "開始緩存", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Checks the cache by the article's first page URL. A level-0 article, or a user who has level
     * 2, gets 2 when the cache is complete and 1 otherwise. Other users get 0 when freePage is 0
     * and 3 otherwise. For example, a level-1 article with freePage 5, read by a user without
     * level 2, gives 3.
     */
    private int resolveArticleMode(Context context, ArticleItem item) {
        if (item.getProperty().getLevel() == 0) {
            if (CacheFiles.isEpubComplete(this, item.getPageUrlList().get(0).getUrl())) {
                return 2;
            } else {
                return 1;
            }
        } else {
            if (UserUtils.hasLevel(context, 2)) {
                if (CacheFiles.isEpubComplete(this, item.getPageUrlList().get(0).getUrl())) {
                    return 2;
                } else {
                    return 1;
                }
            } else if (item.getFreePage() == 0) {
                return 0;
            } else {
                return 3;
            }
        }
    }

    private void openPdfViewer(Context context, ArticleItem item) {
        // Passes the whole article as pdf_article_item, then logs the read with source
        // "column_article_list".
        Intent pdfIntentj = new Intent(context, PDFActivity.class);
        pdfIntentj.putExtra("pdf_article_item", item);
        context.startActivity(pdfIntentj);
        AnalyticsEvents.logVPdfRead(context, item.getFromtagname(), item.getArticleId() + "", item.getTitle(), "column_article_list");
    }

    /**
     * Shows the loading overlay, then downloads only the first page URL. The overlay is hidden and
     * the completion toast shown only on a progress report of exactly 100.
     */
    public void downloadPdfArticle(Context context, ArticleItem item) {
        initViews();
        showLoadingOverlay();
        String[] pdfUrls = new String[]{item.getPageUrlList().get(0).getUrl()};
        PdfDownloadTask downloadTask = new PdfDownloadTask(context, new PdfDownloadTask.PdfProgressListener() {
            @Override
            public void onProgress(int progress) {
                if (progress == 100) {
                    Toast.makeText(context, "下載完成", Toast.LENGTH_SHORT).show();
                    hideProcess();
                }
            }
        });
        downloadTask.execute(pdfUrls);
    }

    /**
     * The receiver is registered not exported from API 33, and before that under this app's signature
     * permission, so only this app's own broadcasts reach it. It is unregistered in onDestroy.
     */
    private void registerMusicReceiver() {
        playbackReceiver = new PlaybackReceiver();
        // Every action added here needs a matching branch in PlaybackReceiver.onReceive, or it is
        // received and ignored.
        IntentFilter filter = new IntentFilter("android.iweekly.intent.action.Music_change");
        filter.addAction("cn.com.obrafen.audio");
        filter.addAction("cn.com.obrafen.audio.pause");
        filter.addAction("cn.com.obrafen.audio.stop");
        filter.addAction("cn.com.obrafen.pdf");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(playbackReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(playbackReceiver, filter, getPackageName() + ".permission.PLAYBACK", null);
        }
    }

    /**
     * True from the bind request until unbindService. Every unbind is guarded by it, because
     * unbinding a connection that is not bound throws IllegalArgumentException.
     */
    public boolean serviceBound = false;
    private private_ServiceConnection serviceConnection = new private_ServiceConnection();

    /**
     * onServiceConnected publishes the binder through the static MyApplication.musicBinder, which
     * the clicks, the timer and onDestroy all use. onServiceDisconnected leaves that field as it
     * was.
     */
    private class private_ServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }

        @Override
        public void onServiceConnected(ComponentName arg0, IBinder arg1) {
            MyApplication.musicBinder = (MusicService.MusicBinder) arg1;
            bindMusicCallback();
        }
    }

    /**
     * Message 2 from the service starts playback. Message 3 unbinds once, guarded by serviceBound.
     * Position updates are ignored.
     */
    private void bindMusicCallback() {
        if (MyApplication.musicBinder != null) {
            MyApplication.musicBinder.setPlaybackListener(new MusicService.PlaybackListener() {
                @Override
                public void onMessage(Message message) {
                    if (message.what == 2) {
                        MyApplication.musicBinder.start();
                    } else if (message.what == 3) {
                        if (serviceBound) {
                            unbindService(serviceConnection);
                            serviceBound = false;
                        }
                    }
                }

                @Override
                public void onPosition(int arg0) {

                }
            });
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String[] getFragmentTags() {
        return null;
    }

    @Override
    public String getActivityTag() {
        return MainActivity.class.getName();
    }

    /**
     * Returns -1 until the first showTab has run.
     */
    @Override
    public int getDefaultTabIndex() {
        return currentTab;
    }

    /**
     * Forwards to the scroll view kept by the superclass.
     */
    public void setPassthrough(boolean intercept) {
        scrollView.setPassToUp(intercept);
    }

    /**
     * Calls the resume methods of the city lab and green views when they exist. onDestroy is the
     * caller.
     */
    private void releaseTaps() {
        if (cityLabView != null) {
            cityLabView.resumeCityLab();
        }
        if (greenView != null) {
            greenView.resumeGreen();
        }
    }

    /**
     * Maps tab 3 to sub-index 1 (city lab) and tab 4 to sub-index 2 (green). Every other tab gets
     * 0, which showTab ignores.
     */
    public void selectTab(int tabId) {
        int subTabIndex = 0;
        if (tabId == 3) {
            subTabIndex = 1;
        } else if (tabId == 4) {
            subTabIndex = 2;
        }
        showTab(tabId, subTabIndex, true);
    }

    @Override
    protected void releaseActivity() {
        super.releaseActivity();
        ViewsApplication.releaseAll();
        if (audioManager != null) {
            // Restores the music volume captured in onCreate. Flag 0 means no volume UI or sound
            // is shown.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
        }
    }

    
    @Override
    public MainHorizontalScrollView getScrollView() {
        return scrollView;
    }

    @Override
    public void addHeaderView(LinearLayout content) {
        // Builds a new featured view on each call and fills the given container with it at full
        // size.
        JingxuanTabView jingXuan = new JingxuanTabView(this);
        if (shareTapView != null) {
            shareTapView.setShangchengTabView(jingXuan); // the FM gif of the featured tab goes through it
        }
        content.setVisibility(View.VISIBLE);
        content.addView(jingXuan, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        jingXuan.refresh();
        AnalyticsEvents.logJingxuanShow(this);
    }

    /**
     * Throttles each popup by a timestamp saved under "notice" plus its id, with restinterval
     * given in seconds. For example, with restinterval "3600" and a last showing 30 minutes ago,
     * 1800000 ≤ 3600000 ms, so nothing is shown. The first showing has no stored time, so it never
     * parses restinterval. A non-numeric value ends the call silently through the catch.
     */
    private void showNoticeDialog(final NoticeEntry.NoticeEntryReal.DataBean.PopupBean popup) {
        try {
            String time = UserUtils.getData(this, "notice" + popup.getId());
            if (!TextUtils.isEmpty(time)) {
                long last = Long.parseLong(time);
                long restTime = Long.parseLong(popup.getRestinterval());
                if (System.currentTimeMillis() - last <= restTime * 1000)
                    return;
            }
            UserUtils.saveData(this, "notice" + popup.getId(), System.currentTimeMillis() + "");
            final Dialog dialog = new Dialog(this, cn.com.ralrinix.ResourceIds.StyleResources.CustomDialog);
            dialog.setContentView(Resources2.Layout._dialog_notice_layout);
            dialog.show();
            View img = dialog.findViewById(Resources2.Id.notice_img);

            View close = dialog.findViewById(Resources2.Id.notice_close_img);
            // Dims what is behind the dialog to 50%, makes its window background transparent and
            // pins it to the bottom center.
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            window.setAttributes(params);
            SlateApplication.imageLoader.loadImage((ImageView) img, popup.getImg());
            // Tapping the image opens the popup's click URL and closes the dialog. The close icon
            // only dismisses it.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkRouter.openUrl(MainActivity.this, popup.getClickurl(), null, null);
                    dialog.dismiss();
                }
            });
            close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (NumberFormatException e) {
        }

    }

    /**
     * EventBus subscriber; only "addread" messages act. Fresh read ids are loaded, and the unread
     * ids that are now read are collected first. They are then removed from every per-key list and
     * from the unread id list. Collecting first avoids changing getUnReadedId while iterating it,
     * which would throw ConcurrentModificationException.
     */
    @Subscribe
    public void event(EventMessage message) {
        if (message.getType().equals("addread")) {
            ViewsApplication.readIds = ReadHistoryDb.getInstance(this).getReadIds();
            List<Integer> readIds = new ArrayList<Integer>();
            if (CommonApplication.lastestArticleId != null) {
                for (Integer it : CommonApplication.lastestArticleId.getUnReadedId()) {
                    if (ViewsApplication.readIds.contains(it)) {
                        readIds.add(it);
                    }
                }
            }
            if (!readIds.isEmpty()) {
                for (Integer it : readIds) {
                    Map<String, ArrayList<Integer>> unreadedArticles = CommonApplication.lastestArticleId.getUnReadedArticles();
                    for (String key : unreadedArticles.keySet()) {
                        ArrayList<Integer> value = unreadedArticles.get(key);
                        if (ValueParser.isListValid(value)) {
                            if (value.contains(it)) {
                                // it is an Integer, so this calls remove(Object) and deletes by
                                // value. With an int it would remove by index instead.
                                value.remove(it);
                            }
                        }
                    }
                    if (CommonApplication.lastestArticleId != null) {
                        CommonApplication.lastestArticleId.getUnReadedId().remove(it);
                    }
                }
                ViewsApplication.notifyUnreadChanged();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a running instance switch tabs from a new intent's from_slate extra in the same way
        // onCreate does.
        handleIntent(intent);
    }

    /**
     * Clears the tag and column databases and AppCleaner's data, rebuilds the column lists through
     * onStateChanged and notifies the column listener. When the index type is 1, it also rebuilds
     * the index pager and selects iEnsubId if one is given. isOldUserTab does not affect the
     * result.
     */
    private void reloadAll(String iEnsubId, int isOldUserTab) {
        TagDbHelper.getInstance(this).clear();
        ColumnDbHelper.getInstance(this).clear();
        AppCleaner.clear(this);
        onStateChanged();
        if (ViewsApplication.columnRefreshListener != null) {
            ViewsApplication.columnRefreshListener.onRefresh();
        }
        if (SlateApplication.appConfig.getIndexType() == 1) {
            onDataLoaded();
            if (!TextUtils.isEmpty(iEnsubId)) {
                onTagChanged(iEnsubId, false);
            }
        }
    }

    /**
     * The progress dialog closes on any callback. reloadAll runs only when the entry is a
     * SubscribeOrderList, so any other entry leaves the data as it was.
     */
    public void loadSubscribe(final String iEnsubId, final int isOldUserTab) {
        showProgressDialog(true);
        ApiManager.getInstance(this).fetchSubscribeOrderList(
                UserUtils.getUid(this),
                UserUtils.getToken(this), ApiConstants.FetchPolicy.USE_HTTP_FIRST,
                new DataCallback() {
                    @Override
                    public void setData(Entry entry) {
                        showProgressDialog(false);
                        if (entry instanceof SubscribeOrderList) {
                            reloadAll(iEnsubId, isOldUserTab);
                        }
                    }
                });
    }

    /**
     * Order of setup: the notice fetch, the read-id cache, the volume capture and the state
     * observer come before handleIntent. The bottom-bar download, sensors, receiver and timer
     * follow, then EventBus and the order check. The registrations made here are reversed in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadNotice();

        if (MyApplication.showChannel != 0) {
            showToast("渠道号" + CommonApplication.channel);
        }

        ViewsApplication.readIds = ReadHistoryDb.getInstance(this).getReadIds();
        // Drops any observers left on the notifier before this instance starts using it.
        lifecycleNotifier.deleteObservers();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Refreshes the user-facing views whenever AppState.stateObservable notifies. It is
        // removed again in onDestroy.
        stateObserver = new Observer() {

            @Override
            public void update(Observable observable, Object data) {
                if (homeFragment != null) {
                    homeFragment.refreshUser();
                }
                if (userCenterView != null) {
                    userCenterView.refresh();
                }
            }
        };
        AppState.stateObservable.addObserver(stateObserver);
        handleIntent(getIntent());

        downloadBottomBarCfg();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        orientationListener = new JZVideoPlayer.JZAutoFullscreenListener();
        registerMusicReceiver();
        scheduleTimer();
        GreenSwitch.INSTANCE.refresh();
        channelCode = SlateApplication.appConfig.getChannelCode();
        ArticleHistoryStore.loadHistory(this);
        // The isRegistered check matters because registering the same subscriber twice makes
        // EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Orders are checked only for users whose level is not "0".
        if (!"0".equals(UserUtils.getUserLevel(this))) {
            PayLogic payLogic = PayLogic.getInstance(this);
            payLogic.checkOrders(null);
        }
        checkNotificationPermission();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 检查并请求通知权限（Android 13+）
     * 使用布尔值判断，不传递回调
     * 
     * @return true 表示有权限，false 表示无权限（可能正在显示授权对话框）
     */
    private boolean checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            // Android 13+ 需要动态请求通知权限
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != 
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, 
                    101 // 请求码
                );
                return false; // 还没获得权限，可能正在显示对话框
            }
            return true; // 已有权限
        }
        return true; // Android 13 以下默认有权限
    }

    /**
     * Reports a view only while the index is visible and a third-party result exists. It uses the
     * first space's first ad response and reports its first view URL once any content item has
     * render type 3. The break stops a second report. A throwaway WebView supplies the user agent,
     * and any exception, such as an empty list, is caught and printed.
     */
    private void showThirdPartyAd() {
        try {
            if (indexView.isIndexVisible()
                    && CommonApplication.otherAdvResult != null) {
                List<OtherAdvResultEntryOut.OtherAdvResultEntry.SpaceInfoBean> list = CommonApplication.otherAdvResult
                        .getOtherAdvResultEntry().getSpaceInfo();
                if (ValueParser.isListValid(list)) {
                    OtherAdvResultEntryOut.OtherAdvResultEntry.SpaceInfoBean.AdResponseBean bean = list
                            .get(0).getAdResponse().get(0);
                    for (int i = 0; i < bean.getContentInfo().size(); i++) {
                        if (bean.getContentInfo().get(i).getRenderType() == 3) {
                            AdvUtils.reportView(
                                    bean.getInteractInfo()
                                            .getThirdpartInfo().get(0)
                                            .getViewUrl(),
                                    new WebView(this).getSettings()
                                            .getUserAgentString()
                            );
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void notifyStart() {
        super.notifyStart();
    }

    private void scheduleTimer() {
        // Polls every 500 ms after a 2 s delay; each check runs on the main looper. The listening player is paused
        // whenever video or music is also playing, so only one source plays.
        timer.schedule(timerTask, 2000, 500);
    }

    /**
     * Runs its task on one background thread, which is why the task posts to mainHandler. A
     * TimerTask can be scheduled only once, so scheduleTimer must run once per instance, and
     * onDestroy cancels the timer.
     */
    Timer timer = new Timer();
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ListeningService.PlayerBinder serviceBinder = ListeningManager.INSTANCE.getServiceListener();
                    if (serviceBinder != null) {
                        if (serviceBinder.isPlaying()) {
                            // no video plays unless JiaoZi's current player is playing (its media player is not made
                            // before a video is prepared, and is released after one completes or is left)
                            cn.jzvd.JZVideoPlayer video = cn.jzvd.JZVideoPlayerManager.getCurrentJzvd();
                            if (video != null && video.currentState == cn.jzvd.JZVideoPlayer.CURRENT_STATE_PLAYING
                                    && cn.jzvd.JZMediaManager.isPlaying()) {
                                ListeningManager.INSTANCE.pause();
                            }
                            if (MyApplication.musicBinder != null && MyApplication.musicBinder.isPlaying()) {
                                ListeningManager.INSTANCE.pause();
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * keyCode is not checked, so while the left drawer is open any key closes it. After that, the
     * index view's back handling and then a shown FragmentPage each get a chance to consume the
     * key before the superclass does.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
            return true;
        }
        if (indexView.handleBack()) {
            return true;
        }
        if (dismissFragment()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Acts only on a FragmentPage in fragment_container. executePendingTransactions runs the
     * removal now, so the caller sees the fragment gone when this returns true.
     */
    public boolean dismissFragment() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment findFragment = manager.findFragmentById(Resources2.Id.fragment_container);
        if (findFragment != null && findFragment.isAdded()
                && findFragment instanceof FragmentPage) {

            manager.popBackStack(Resources2.Id.fragment_container, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction ac = manager.beginTransaction();

            ac.remove(findFragment);
            ac.commit();
            manager.executePendingTransactions();

            return true;
        }
        return false;
    }

    @Override
    public void showError(String errMsg) {
        // The full message goes to the index title, and the news tab text gets the same message
        // with every "、" removed, so "A、B" becomes "AB".
        indexView.setTitle(errMsg);
        Matcher mc = Pattern.compile("、").matcher(errMsg);
        String title2 = mc.replaceAll("");
        newsRadio.setText(title2);
    }

    /**
     * Posted to the main thread. With ads, the tab gets the wor1 / wor12 pair. Without them, it
     * gets the cached normal and checked icons. setBounds is required because setCompoundDrawables
     * draws nothing for a drawable without bounds.
     */
    public void setMineIcon(boolean hasAd) {
        if (hasAd) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    StateListDrawable sd = new StateListDrawable();
                    Drawable background = getResources().getDrawable(Resources2.Drawable.wor1);
                    Drawable focused = getResources().getDrawable(Resources2.Drawable.wor12);
                    sd.addState(new int[]{android.R.attr.state_checked}, background);
                    sd.addState(new int[]{}, focused);
                    sd.setBounds(0, 0, sd.getMinimumWidth(), sd.getMinimumHeight());
                    mineRadio.setCompoundDrawables(null, sd, null, null);
                }
            });
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    StateListDrawable sd = new StateListDrawable();
                    normalIcon = normalIcon != null ? normalIcon : getResources().getDrawable(
                            Resources2.Drawable.wo2x);
                    checkedIcon = checkedIcon != null ? checkedIcon : getResources().getDrawable(
                            Resources2.Drawable.wo12x);
                    sd.addState(new int[]{android.R.attr.state_checked}, checkedIcon);
                    sd.addState(new int[]{}, normalIcon);
                    sd.setBounds(0, 0, sd.getMinimumWidth(), sd.getMinimumHeight());
                    mineRadio.setCompoundDrawables(null, sd, null, null);
                }
            });
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK reloads all data, whatever the request code. Code 100 first resets
        // appConfig. The superclass runs after the reload.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                SlateApplication.appConfig.reset();
            }
            reloadAll("", -1);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 装载底部tab背景icon
    private void applyBottomBarIcons(String epubPath) {
        if (bottomBarItems.size() != 5)
            return;
        Drawable newsNormal = loadIconDrawable(epubPath + bottomBarItems.get(0).getIcon());
        Drawable newsChecked = loadIconDrawable(epubPath + bottomBarItems.get(0).getCheckedIcon());
        Drawable liveNormal = loadIconDrawable(epubPath + bottomBarItems.get(1).getIcon());
        Drawable liveChecked = loadIconDrawable(epubPath + bottomBarItems.get(1).getCheckedIcon());
        Drawable finNormal = loadIconDrawable(epubPath + bottomBarItems.get(2).getIcon());
        Drawable finChecked = loadIconDrawable(epubPath + bottomBarItems.get(2).getCheckedIcon());
        Drawable lifeNormal = loadIconDrawable(epubPath + bottomBarItems.get(3).getIcon());
        Drawable lifeChecked = loadIconDrawable(epubPath + bottomBarItems.get(3).getCheckedIcon());
        normalIcon = loadIconDrawable(epubPath + bottomBarItems.get(4).getIcon());
        checkedIcon = loadIconDrawable(epubPath + bottomBarItems.get(4).getCheckedIcon());

        StateListDrawable drawable1 = new StateListDrawable();
        drawable1.addState(new int[]{android.R.attr.state_checked}, newsChecked);
        drawable1.addState(new int[]{}, newsNormal);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());

        StateListDrawable drawable2 = new StateListDrawable();
        drawable2.addState(new int[]{android.R.attr.state_checked}, liveChecked);
        drawable2.addState(new int[]{}, liveNormal);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());

        StateListDrawable drawable3 = new StateListDrawable();
        drawable3.addState(new int[]{android.R.attr.state_checked}, finChecked);
        drawable3.addState(new int[]{}, finNormal);
        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());

        StateListDrawable drawable5 = new StateListDrawable();
        drawable5.addState(new int[]{android.R.attr.state_checked}, lifeChecked);
        drawable5.addState(new int[]{}, lifeNormal);
        drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());

        StateListDrawable drawable4 = new StateListDrawable();
        drawable4.addState(new int[]{android.R.attr.state_checked}, checkedIcon);
        drawable4.addState(new int[]{}, normalIcon);
        drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
        newsRadio.setCompoundDrawables(null, drawable1, null, null);
        newsRadio.setText(bottomBarItems.get(0).getTitle());
        liveRadio.setCompoundDrawables(null, drawable2, null, null);
        liveRadio.setText(bottomBarItems.get(1).getTitle());
        liveRadio.setTag(bottomBarItems.get(1).getUrl());
        Log.e("radioButton_live", bottomBarItems.get(1).getUrl());
        cityLabRadio.setCompoundDrawables(null, drawable5, null, null);
        cityLabRadio.setText(bottomBarItems.get(3).getTitle());
        greenRadio.setCompoundDrawables(null, drawable4, null, null);
        greenRadio.setText(bottomBarItems.get(4).getTitle());

    }

    /**
     * Takes the ads aimed at AppValue.advTagList, drops hidden ids, and shows the ad version of
     * the user-tab icon when any ad remains.
     */
    public void updateMineIconByAdv() {
        List<AdvList.AdvItem> adList = filterAdv(getAdvsByTag(AppValue.advTagList));
        if (ValueParser.isListValid(adList)) {
            setMineIcon(true);
        } else {
            setMineIcon(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.e("hhjj", "M==onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Opens the left drawer only when it is closed, so the drawer-open event is logged once per
     * opening.
     */
    @Override
    public void showEmptyView() {
        if(!drawerLayout.isDrawerOpen(Gravity.LEFT)){
            drawerLayout.openDrawer(Gravity.LEFT);
            AnalyticsEvents.logDrawerOpen(this);
        }
    }

    @Override
    public void onRetry() {
        Intent intent = new Intent();
        // Opens the listening player with autoPlay set to true.
        intent.putExtra("autoPlay", true);
        intent.setClass(this, ListeningPlayerActvity.class);
        startActivity(intent);
        AnalyticsEvents.logListeningOpen(this);
    }

    @Override
    public void onBackPressed() {
        // JZVideoPlayer gets the back press first, for example to leave full-screen video.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Each resume re-registers push and the accelerometer listener for auto full-screen, which
     * onPause removes. After a login change, a logged-out user (empty uid or "0") goes back to the
     * news tab, and a logged-in one reloads subscriptions. Icons, ad tags, data, user views and
     * listening state are then refreshed. Both status flags are cleared so the next resume does
     * not repeat this. Observers of lifecycleNotifier get RESUME last.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NewPushManager.getInstance(this).register(this);
        ListeningManager.INSTANCE.startPlayback(this, 1);
        ListeningManager.INSTANCE.resume();
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        if (SlateApplication.loginStatusChanged) {
            Log.e("登录状态变化", "登录状态变化");
            ListeningManager.INSTANCE.getPresenter().reset();
            String uid = UserUtils.getUid(this);
            if (TextUtils.isEmpty(uid) || TextUtils.equals(uid, "0")) {
                bottomNavGroup.check(Resources2.Id.bottom_nav_news);
                selectTab(0);
            } else {
                loadSubscribe("", -1);
            }
            updateMineIconByAdv();
            loadAdvTags();
            reloadAll("", -1);
            if (homeFragment != null) {
                homeFragment.refreshUser();
            }
            if (userCenterView != null) {
                userCenterView.refresh();
            }
            shareTapView.refreshTab(true);
            SlateApplication.loginStatusChanged = false;
            SlateApplication.shareStatusChanged = false;
            ListeningManager.INSTANCE.clearArticles();
            ArticleHistoryStore.loadHistory(this);
        } else if (SlateApplication.shareStatusChanged) {
            shareTapView.refreshTab(false);
            SlateApplication.shareStatusChanged = false;
        }
        if (homeFragment != null) {
            homeFragment.refreshUser();
        }
        if (greenView != null) {
            greenView.refreshGreen();
        }
        // The user center is refreshed here only when its tab is the checked radio.
        if (userCenterView != null && bottomNavGroup.getCheckedRadioButtonId() == Resources2.Id.bottom_nav_mine) {
            userCenterView.refresh();
        }
        lifecycleNotifier.notifyState(LifecycleState.RESUME);
    }

    private SensorManager sensorManager;

    private JZVideoPlayer.JZAutoFullscreenListener orientationListener;

    /**
     * Undoes onResume's sensor registration, pauses JZ video and saves the listening history that
     * onCreate loaded.
     */
    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(orientationListener);
        JZVideoPlayer.goOnPlayOnPause();
        ArticleHistoryStore.saveHistory(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stops and unbinds music only when a binder exists, and unbinds only while serviceBound is
     * set. It then unregisters the receiver, clears FullVideoView's ad caches, cancels the timer
     * and drops the state observer and the EventBus subscription.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(channelCode)) {
            SlateApplication.channelLaunched = false;
        }
        shareTapView.stopVideoStore();
        releaseTaps();
        if (serviceConnection != null && MyApplication.musicBinder != null) {
            MyApplication.musicBinder.stop();
            if (serviceBound) {
                unbindService(serviceConnection);
                serviceBound = false;
            }
        }
        unregisterReceiver(playbackReceiver);
        FullVideoView.advImages.clear();
        FullVideoView.advCountdowns.clear();
        timer.cancel();
        AppState.stateObservable.deleteObserver(stateObserver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * notifyState uses this notifier. onCreate clears its observers.
     */
    private final LifecycleNotifier lifecycleNotifier = new LifecycleNotifier();

    private Observer stateObserver;

    /**
     * Builds the column list from the fixed (isFix == 1) subscription columns, then adds the book
     * columns that contains() does not already find in the list. For example, subscriptions [A
     * fixed, B not fixed] and books [A, C] give [A, C]. The top menu gets only bookColumnList.
     */
    @Override
    public void onStateChanged() {
        TagInfoList l = new TagInfoList();
        List<TagInfoList.TagInfo> dataList2 = new ArrayList<TagInfoList.TagInfo>();
        for (int i = 0; i < AppValue.ensubscriptColumnList.getList().size(); i++) {
            if (AppValue.ensubscriptColumnList.getList().get(i).getIsFix() == 1)
                dataList2.add(AppValue.ensubscriptColumnList.getList().get(i));
        }
        for (int i = 0; i < AppValue.bookColumnList.getList().size(); i++) {
            if (!dataList2.contains(AppValue.bookColumnList.getList().get(i))) {
                dataList2.add(AppValue.bookColumnList.getList().get(i));
            }
        }
        l.setList(dataList2);
        columnView.setData(l);
        indexView.setTopMenuData(AppValue.bookColumnList);
    }

    /**
     * Decodes the file sampled to about 50×50. setTargetDensity makes the BitmapDrawable scale the
     * bitmap for the screen's density.
     */
    private Drawable loadIconDrawable(String path) {
        Bitmap bm = BitmapUtils.decodeSampledFile(path, 50, 50);
        BitmapDrawable d = new BitmapDrawable(getResources(), bm);
        d.setTargetDensity(getResources().getDisplayMetrics());
        return d;
    }

    /**
     * Without a bottom-bar package, only the ad tags are loaded. Otherwise the config must be
     * parsed before the icons are applied, because applyBottomBarIcons reads bottomBarItems.
     * loadAdvTags then runs only after a completed download, since the pause and failure callbacks
     * do nothing.
     */
    private void downloadBottomBarCfg() {
        final BottomBarDownloader downloader2 = new BottomBarDownloader(this);
        if (TextUtils.isEmpty(AppValue.appInfo.getBottomBarPkg())) {
            loadAdvTags();
            return;
        }
        downloader2.download(AppValue.appInfo.getBottomBarPkg(), new DownloadTask(MainActivity.this, new DownloadListener() {
            @Override
            public void onPause(String id) {
            }

            @Override
            public void onFailed(String id) {
            }

            @Override
            public void onComplete(String id, String obj) {
                String epubPath = CacheFiles.getPagePath(obj) + "/";
                Log.e("sssss", epubPath);

                loadBottomBarConfig(epubPath);
                applyBottomBarIcons(epubPath);
                loadAdvTags();
            }

            @Override
            public void onProgress(String id, long size, long total) {
            }
        }));
    }

    /**
     * Each guard returns early and keeps the current items: no package, no cache, no page files,
     * no botBarCfg.json or an empty array. The list is cleared only after the array is parsed and
     * is non-empty.
     */
    private void loadBottomBarConfig(String epubPath) {
        String pkg = AppValue.appInfo.getBottomBarPkg();
        if (TextUtils.isEmpty(pkg)) return;
        if (!CacheFiles.hasEpubCache(pkg)) return;
        List<String> fileList = CacheFiles.listPageFiles(pkg);
        if (!ValueParser.isListValid(fileList)) return;
        File cfgPath = new File(epubPath + "botBarCfg.json");
        if (!cfgPath.exists()) return;
        try {
            String content = CacheFiles.readFileAsString(cfgPath);
            JSONArray jsArray = new JSONArray(content);
            if (jsArray.length() == 0) return;
            bottomBarItems.clear();
            for (int i = 0; i < jsArray.length(); i++) {
                BottomBarItem item = new BottomBarItem(jsArray.getJSONObject(i));
                bottomBarItems.add(item);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * On success the error argument carries a JSON payload, and its "tag" field becomes
     * AppValue.advTagList before the user-tab icon and the ad views are refreshed.
     */
    private void loadAdvTags() {
        PayLogic payLogic2 = PayLogic.getInstance(MainActivity.this);
        payLogic2.fetchAdvTag(new ResultCallback() {

            @Override
            public void onResult(boolean isSuccess, String error, boolean expired) {
                Log.e("checkAdvTag", error);
                List<AdvList.AdvItem> adList = new ArrayList<AdvList.AdvItem>();
                if (isSuccess && !TextUtils.isEmpty(error)) {
                    try {
                        JSONObject json = new JSONObject(error);
                        AppValue.advTagList = json.optString("tag");
                        updateMineIconByAdv();
                        if (homeFragment != null) {
                            homeFragment.refreshAdv();
                        }
                        if (userCenterView != null) {
                            userCenterView.loadAdvList();
                        }
                    } catch (JSONException e) {
                    }
                } else {
                    adList.addAll(filterAdv(getAdvsByTag(null)));
                }
            }
        });
    }

    /**
     * Reads only ZHANNEI_ADV items. Untargeted items are always included. A targeted item is
     * included once for each exact match in the comma-separated tag. For example, with "a,b",
     * targets "b" and "" are kept and "c" is left out, while with "a,a" a target "a" is added
     * twice. A null or empty tag keeps only untargeted items.
     */
    public List<AdvList.AdvItem> getAdvsByTag(String tag) {
        List<AdvList.AdvItem> adList = new ArrayList<AdvList.AdvItem>();
        if (CommonApplication.advList != null && ValueParser.isListValid(CommonApplication.advList.getAdvMap().get(AdvList.ZHANNEI_ADV))) {
            if (TextUtils.isEmpty(tag)) {
                for (AdvList.AdvItem it : CommonApplication.advList.getAdvMap().get(AdvList.ZHANNEI_ADV)) {
                    if (TextUtils.isEmpty(it.getTargetTag())) {
                        adList.add(it);
                    }
                }
            } else {
                String[] tags = tag.split(",");
                for (AdvList.AdvItem it : CommonApplication.advList.getAdvMap().get(AdvList.ZHANNEI_ADV)) {
                    if (TextUtils.isEmpty(it.getTargetTag())) {
                        adList.add(it);
                    } else {
                        for (String tag2 : tags) {
                            if (it.getTargetTag().equals(tag2))
                                adList.add(it);
                        }
                    }
                }
            }

        }
        return adList;
    }

    /**
     * Hidden ad ids for the user's level come as a comma-separated string, and any ad whose id
     * text equals one of them is dropped. For example, hidden "12,15" turns ads 12 and 13 into
     * [13]. When there is nothing to filter, the input list itself is returned, including a null
     * or empty one.
     */
    public List<AdvList.AdvItem> filterAdv(List<AdvList.AdvItem> advs) {
        if (!ValueParser.isListValid(advs))
            return advs;
        String obj = ColorConfig.getHiddenAdvIds(MainActivity.this, UserUtils.getUserLevel(MainActivity.this));
        if (TextUtils.isEmpty(obj))
            return advs;
        String[] cs = obj.split(",");
        if (cs.length == 0)
            return advs;
        List<AdvList.AdvItem> dataList = new ArrayList<AdvList.AdvItem>();
        for (AdvList.AdvItem it : advs) {
            boolean filter = false;
            for (String it2 : cs) {
                if (("" + it.getAdvId()).equals(it2)) {
                    filter = true;
                }
            }
            if (!filter)
                dataList.add(it);
        }
        return dataList;
    }

    @Override
    public void notifyListeners(String id) {
        super.notifyListeners(id);
        // Colors the index navigation bar for the given id only when the nav type is 1 and a color
        // is mapped for that id.
        if (SlateApplication.appConfig.getNavType() == 1 && indexView.getNav() != null) {
            if (ValueParser.isMapKeyValid(ColorConfig.navColors, id)) {
                indexView.getNav().setBackgroundColor(
                        ColorConfig.navColors.get(id));
            }
        }
    }

    @Override
    public void refreshTabs() {
        Intent intent3 = new Intent(this, BookActivity.class);
        // Opens BookActivity under request code 204. On a RESULT_OK, onActivityResult then reloads
        // everything.
        startActivityForResult(intent3, 204);
    }

    /**
     * Compares the package of the top activity in the first running task with this app's package.
     */
    public boolean isAppForeground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String currentPackageName = cn.getPackageName();
        if (currentPackageName != null && currentPackageName.equals(getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * Acts only on a NoticeEntry with code 0 and data present, and shows just the first popup,
     * subject to showNoticeDialog's throttle.
     */
    public void loadNotice() {
        ApiManager.getInstance(this).fetchNotice(UserUtils.getUid(this), UserUtils.getToken(this), new DataCallback() {
            @Override
            public void setData(Entry entry) {
                if (entry != null && entry instanceof NoticeEntry) {
                    NoticeEntry.NoticeEntryReal data = ((NoticeEntry) entry).getData();
                    if (data.getCode() != 0 || data.getData() == null) return;
                    if (ValueParser.isListValid(data.getData().getPopup())) { // 弹窗通知消息
                        showNoticeDialog(data.getData().getPopup().get(0));
                    }
                }
            }
        });
    }

    private void resetDrawer() {
    }

    private void resetTabs() {
    }
}
