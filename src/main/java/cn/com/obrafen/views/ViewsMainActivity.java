/*
 * Abstract main activity that builds the home screen: a horizontal scroll view holding the index
 * view between left and right spacer views, with the column view and the user-center view in side
 * containers. setupLayout creates these views and wires the scroll-state and width callbacks, and
 * onStateChanged pushes the fixed subscribed columns to the column view and the book columns to
 * the index view's top menu. Reloads go through loadData, reached from onResume when
 * SlateApplication.needReloadSubscribe is set (after an API fetch of the subscription order, or
 * directly) and from an OK result of BookActivity under request code 204. Pause and resume are
 * broadcast to observers through ActivityStateNotifier, and currentState records the scroll view's
 * page so the user center refreshes when it is 2.
 */
package cn.com.obrafen.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.CommonMainActivity;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.model.AppValue;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.SubscribeOrderList;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.newtag.db.ColumnDbHelper;
import cn.com.obrafen.newtag.db.TagDbHelper;
import cn.com.obrafen.util.AppCleaner;
import cn.com.obrafen.util.AppConfig;
import cn.com.obrafen.util.ColorConfig;
import cn.com.obrafen.views.column.NewColumnView;
import cn.com.obrafen.views.column.book.BookActivity;
import cn.com.obrafen.views.index.IndexView;
import cn.com.obrafen.views.util.ViewUtils;
import cn.com.obrafen.widget.BaseView;
import cn.com.obrafen.widget.MainHorizontalScrollView;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.api.ApiConstants;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.obrafen.businessweek.zh.one.UserCenterTabView;

import history.ReadHistoryDb;

import callback.DataCallback;
import listener.ScrollStateListener;
import listener.ViewSizeCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public abstract class ViewsMainActivity extends CommonMainActivity {
    public static final int REQUEST_CODE_200 = 200;
    public static final int REQUEST_CODE_201 = 201;
    public static final int REQUEST_CODE_202 = 202;
    public static final int REQUEST_CODE_203 = 203;
    protected NewColumnView columnView;
    protected IndexView indexView;
    protected UserCenterTabView userCenterView;
    private View columnContainer;
    private View favView;
    private FrameLayout favContainer;
    public LinearLayout musicMenuContainer;// 音乐栏目
    /**
     * Set by onPageChangedState from the scroll listener; the value 2 makes both
     * onPageChangedState and onResume refresh the user center.
     */
    private int currentState = 0;// 当前MainView的状态
    private ActivityStateNotifier stateNotifier = new ActivityStateNotifier();
    AudioManager audioManager;
    private int savedVolume;// 系统音量

    @Override
    public void onStateChanged() {
        // Builds a fresh list holding only the entries whose getIsFix() is 1; if five columns are
        // subscribed and two are fixed, the column view receives those two.
        TagInfoList tagList = new TagInfoList();
        List<TagInfoList.TagInfo> fixlist = new ArrayList<TagInfoList.TagInfo>();
        for (int i = 0; i < AppValue.ensubscriptColumnList.getList().size(); i++) {
            if (AppValue.ensubscriptColumnList.getList().get(i).getIsFix() == 1) {
                fixlist.add(AppValue.ensubscriptColumnList.getList().get(i));
            }
        }
        tagList.setList(fixlist);
        columnView.setData(tagList);
        indexView.setTopMenuData(AppValue.bookColumnList);
    }

    @Override
    public void showError(String msg) {
        indexView.setTitle(msg);
    }

    @Override
    protected void releaseActivity() {
        super.releaseActivity();
        // The app-wide release runs after the base class has released the activity.
        ViewsApplication.releaseAll();
    }

    /**
     * 加载入口
     * 
     * @param toTag
     *            加载完成后跳转到指定tag
     */
    private void loadData(String toTag, int itemId) {
        // The tag and column helpers and AppCleaner are cleared before the views are refreshed,
        // and only then does the column refresh listener run.
        TagDbHelper.getInstance(this).clear();
        ColumnDbHelper.getInstance(this).clear();
        AppCleaner.clean(this);
        onStateChanged();
        if (ViewsApplication.columnRefreshListener != null) {
            ViewsApplication.columnRefreshListener.onRefresh();
        }
        // Only index mode 1 reloads the index pager and jumps to toTag; in other modes loadData
        // ends after the column refresh.
        if (SlateApplication.appConfig.getIndexMode() == 1) {
            onDataLoaded();
            // 跳转到指定位置
            if (!TextUtils.isEmpty(toTag)) {
                onTagChanged(toTag, false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 獲取閱讀history
        ViewsApplication.readIds = ReadHistoryDb.getInstance(this).getReadIds();
        stateNotifier.deleteObservers();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * ActivityState包含的三个activity的生命周期
     */
    public enum ActivityState {
        RESUME, PAUSE, STOP
    }

    /**
     * 继承自{@link Observable},当我们需要更新状态时,使用
     * {@link #notifyState(ActivityState)}更新状态
     */
    public class ActivityStateNotifier extends Observable {

        /**
         * java.util.Observable skips notifyObservers unless setChanged was called first, so this
         * order is required.
         */
        public void notifyState(ActivityState state) {
            this.setChanged();
            this.notifyObservers(state);
        }

    }

    public ActivityStateNotifier getStateNotifier() {
        return stateNotifier;
    }

    @Override
    protected void notifyStart() {

    }

    @Override
    public void notifyListeners(String column) {
        super.notifyListeners(column);
        // 设置背景色
        if (SlateApplication.appConfig.getNavColorMode() == 1) {
            // The nav bar is recolored only in nav color mode 1, and only when the nav view exists
            // and navColors has an entry for the column.
            if (indexView.getNav() != null
                    && ValueParser.mapContainsKey(ColorConfig.navColors,
                    column))
                indexView.getNav().setBackgroundColor(
                        ColorConfig.navColors.get(column));
        }
    }

    @Override
    @SuppressLint("InflateParams")
    protected void setupLayout() {
        // The layout must be set before initViews and the findViewById calls below.
        setContentView(R.Layout.main_activity);
        initViews();
        favContainer = (FrameLayout) findViewById(R.Id.main_fav);
        favContainer.addView(createUserCenterView());
        musicMenuContainer = (LinearLayout) findViewById(R.Id.music_menu_container);
        columnView = (NewColumnView) findViewById(R.Id.main_column);

        scrollView = (MainHorizontalScrollView) findViewById(R.Id.mScrollView);

        indexView = new IndexView(this);
        columnContainer = indexView.getColumn();
        favView = indexView.getFav();

        // The spacer views are tagged with the scroll view's start and end margin constants, and
        // the array order left, index, right fixes their order inside the scroll view.
        View left = LayoutInflater.from(this).inflate(R.Layout.scroll_left,
                null);
        left.setTag(MainHorizontalScrollView.startMargin);
        View right = LayoutInflater.from(this)
                .inflate(R.Layout.scroll_right, null);
        right.setTag(MainHorizontalScrollView.endMargin);
        View[] views = {left, indexView, right};

        scrollView.setupViews(views, new ViewSizeCallback(
                this.columnContainer), columnView, favContainer);
        // 设置按钮
        scrollView.setButtons(columnContainer, favView);
        // The scroll view intercepts touches only in index mode 1.
        scrollView.setIntercept(SlateApplication.appConfig.getIndexMode() == 1);
        scrollView.setListener(new ScrollStateListener() {

            @Override
            public void onStateChanged(int indexPagerPosition) {
                // Position 0 marks the index as selected; onPageChangedState then records the
                // position in currentState.
                indexView.setIndexSelected(indexPagerPosition == 0);
                indexView.refreshState();
                onPageChangedState(indexPagerPosition);
            }
        });
        scrollView.setViewListener(new MainHorizontalScrollView.WidthListener() {

            @Override
            public void onWidthChanged(int leftViewWidth) {
                if (columnView != null) {
                    columnView.setViewWidth(leftViewWidth);
                }
                onScrollPositionChanged(leftViewWidth);
            }

        });
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
            }
        }, 3000l);
        SlateApplication.appConfig.getGuideMode();
    }

    public View getExtraView() {
        return null;
    }

    @Override
    public BaseView getCurrentView() {
        return indexView;
    }

    public void openArticle(List<ArticleItem> list, ArticleItem item, int source) {
        // Only item is passed on, in Default load mode; when AppConfig.getAppType() is 20, nothing
        // opens.
        if (AppConfig.getAppType() != 20)
            ViewUtils.openArticle(ViewsMainActivity.this, item,
                    CommonArticleActivity.LoadMode.Default);
    }

    @Override
    public String[] getFragmentTags() {
        return null;
    }

    @Override
    public void onTagChanged(String tag, boolean needAnim) {
        indexView.switchToTag(tag, needAnim);

    }

    /**
     * 数据加载完毕
     */
    @Override
    public void onDataLoaded() {
        // Auto-scroll registrations are dropped before the index pager gets new data.
        ViewsApplication.autoScrollManager.unregisterAll();
        indexView.setDataForIndexPager();
    }

    protected void onScrollPositionChanged(int position) {

    }

    public void setIssueList() {
        indexView.setDataForIssueList();
    }

    public boolean isIndexShowing() {
        // Before setupLayout creates indexView, the index is reported as showing.
        if (indexView != null) {
            return indexView.isShowingIndex();
        }
        return true;
    }

    public void openBookActivity(String itemTag) {
        // Started with request code 204, the only code whose OK result makes onActivityResult call
        // loadData.
        Intent intent = new Intent(ViewsMainActivity.this, BookActivity.class);
        startActivityForResult(intent, 204);
    }

    /**
     * 重新获取所有的订阅数据，成功后重新加载
     *
     * @param itemTag 加载完成后跳转的栏目
     * @param position
     */
    public void subscribeAndLoad(final String itemTag, final int position) {
        // The dialog is hidden whatever setData receives, but loadData runs only when the entry is
        // a SubscribeOrderList.
        showProgressDialog(true);
        ApiManager.getInstance(this).getSubscribeOrderList(
                AppUtils.getDeviceIdOrZero(this), UserUtils.getToken(this),
                ApiConstants.FetchPolicy.USE_HTTP_FIRST, new DataCallback() {
                    @Override
                    public void setData(Entry entry) {
                        showProgressDialog(false);
                        if (entry instanceof SubscribeOrderList) {
                            loadData(itemTag, position);
                        }
                    }
                });
    }

    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(final int requestCode, int resultCode,
                                    Intent data) {
        // Because requestCode must equal 204, the test against 100 always passes, so only an OK
        // result for request 204 reloads.
        if (resultCode == RESULT_OK
                && (requestCode != 100 || SlateApplication.appConfig.getGuideMode() != 1)
                && requestCode == 204) {
            loadData("", -1);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected View createUserCenterView() {
        // 用户
        userCenterView = new UserCenterTabView(this);
        return userCenterView;
    }

    /**
     * 设置indexview选中位置
     *
     * @param i
     */
    public void setIndexSelection(int i) {
        if (indexView != null) {
            indexView.setSelection(i);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (indexView != null)
            indexView.pause();
        stateNotifier.notifyState(ActivityState.PAUSE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty device id or "0" skips the fetch and reloads local data directly; the flag is
        // cleared at once, so one request triggers a single reload even though the fetch finishes
        // later.
        if (SlateApplication.needReloadSubscribe) {
            String deviceId = AppUtils.getDeviceIdOrZero(this);
            if (!TextUtils.isEmpty(deviceId) && !TextUtils.equals(deviceId, "0")) {
                subscribeAndLoad("", -1);
                Log.e("獲取用戶訂閱列表", AppUtils.getDeviceIdOrZero(this));
            } else {
                loadData("", -1);
            }
            SlateApplication.needReloadSubscribe = false;
        }
        // 判断状态，如果是用户界面，刷新界面
        if (userCenterView != null && currentState == 2)
            userCenterView.refresh();

        // Observers hear RESUME after any reload has been started and the user center refreshed.
        stateNotifier.notifyState(ActivityState.RESUME);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The index view gets the first chance to consume a key; otherwise the base class handles
        // it.
        if (indexView.interceptKeyDown()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 首页MainView发生变化时的回调
     *
     * @param state 首页MainView发生变化后的状态
     */
    protected void onPageChangedState(int state) {
        currentState = state;
        if (state == 2
                && userCenterView != null) {
            userCenterView.refresh();
        }
    }

    /**
     * 设置阴影的透明度
     *
     * @param alpha
     */
    public void setShadowAlpha(int alpha) {
        indexView.setShadowAlpha(alpha);
    }

    @Override
    public MainHorizontalScrollView getScrollView() {
        return scrollView;
    }

    @Override
    public void refreshTabs() {
        // Opens BookActivity under request code 204, the same code openBookActivity uses, so an OK
        // result reloads the data.
        Intent intent = new Intent(ViewsMainActivity.this, BookActivity.class);
        startActivityForResult(intent, 204);
    }


}
