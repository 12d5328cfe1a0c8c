/*
 * Shows the favourite articles cached for this device as a list, with a title bar, a back button
 * and an empty-state panel. Construction inflates the layout, registers a data-change listener
 * with the application, builds the adapter from the fav store and loads the list once. Every
 * reload ignores its argument and rereads the cache, whether it comes from refresh, the listener
 * or the DataCallback setData. Each reload also hands the list to the listening manager. Tapping a
 * row opens the article screen with the whole item. The listener is unregistered when the view
 * leaves its window.
 */
package cn.com.obrafen.views.fav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.views.PushArticleActivity;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.adapter.ArticleListAdapter;
import cn.com.obrafen.views.listening.ListeningManager;
import cn.com.obrafen.views.util.FavStoreFactory;
import cn.com.obrafen.widget.BaseView;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.ValueParser;

import config.FavStore;

import cache.CacheStore;

import callback.DataCallback;
import callback.DataChangeListener;

import java.util.List;

/**
 * 新的收藏文章页面
 */
public class NewFavView extends BaseView implements DataCallback {

    /**
     * 文章适配器
     */
    private ArticleListAdapter adapter;

    /** 标题栏 */
    private RelativeLayout rootLayout;
    /** 收藏文章列表 */
    private ListView listView;
    /**
     * 上下文
     */
    private Context context;
    /**
     * Filled by loadFavStore and passed to the adapter, so it must be loaded before the adapter is
     * created.
     */
    private FavStore favStore;

    /** 没有文章时显示 */
    private LinearLayout emptyView;

    @Override
    public void refresh() {
        setData(null);
    }

    @Override
    public void setData(Entry entry) {
        // Clearing first means an empty cache leaves no stale rows behind; the entry argument is
        // never read.
        adapter.clear();
        List<ArticleItem> favItems = CacheStore.getInstance(context).getFavorites(AppUtils.getDeviceIdOrZero(context));
        /**更新收藏文章，切记切记！*/
        ListeningManager.INSTANCE.loadArticles(favItems);

        // With no items the adapter stays cleared and only the empty panel is visible.
        if (ValueParser.hasItems(favItems)) {
            adapter.setItems(favItems);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void loadFavStore() {
        favStore = FavStoreFactory.getInstance(context).getFavStore();
    }

    public NewFavView(Context context) {
        this(context, null);
    }

    public NewFavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Field initialisers run before the constructor body, so this listener already exists when
     * initView registers it.
     */
    private final DataChangeListener dataChangeListener = new DataChangeListener() {

        @Override
        public void onDataChanged() {
            setData(null);
        }
    };

    /** The view is gone with its screen: the application lets go of its listener. */
    @Override
    protected void onDetachedFromWindow() {
        // Undoes the registration made in initView before the superclass handles the detach.
        CommonApplication.unregisterDataChangeListener(dataChangeListener);
        super.onDetachedFromWindow();
    }

    /** 设置初始状态 */
    private void initView() {
        /**注册监听，自动更新收藏*/
        CommonApplication.registerDataChangeListener(dataChangeListener);

        // 收藏页面布局
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Inflated without a parent and then added with match-parent parameters, so the layout
        // fills this view.
        View view = LayoutInflater.from(context).inflate(R.Layout.fav_view, null);
        addView(view, rootParams);
        listView = (ListView) findViewById(R.Id.fav_list);
        emptyView = (LinearLayout) findViewById(R.Id.my_book_nomore);
        //初始化标题栏
        TextView tv= (TextView) findViewById(R.Id.title_tv);
        tv.setText("文章收藏");
        findViewById(R.Id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view only closes its screen when it was built with an Activity context;
                // otherwise the back button does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });

        // Must run before the adapter is built, since the adapter takes the store.
        loadFavStore();
        adapter = new ArticleListAdapter(context, favStore);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as the adapter index, which relies on the list
                // having no header rows.
                ArticleItem item = (ArticleItem) adapter.getItem(position);
                //统计点击文章
                AnalyticsEvents.logOpenArticleFromFavorite(context, "" + item.getArticleId(), "");
                Intent intent = new Intent(context, PushArticleActivity.class);
                intent.putExtra("is_fav", true);
                // 收藏列表传输数据一律传整个文章对象，不传递id等
                intent.putExtra("key_push_article", item);
                // The simple class name of the hosting context is sent as the source, for example
                // the name of the activity holding this view.
                intent.putExtra("key_push_article_source", context.getClass().getSimpleName());
                context.startActivity(intent);
            }
        });
        // Initial load from the cache, so the list is filled without waiting for a change notice.
        setData(null);
    }
}
