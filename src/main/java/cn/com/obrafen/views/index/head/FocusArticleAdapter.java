/*
 * Builds the pages of a view pager from a list of articles and tracks which page is currently
 * primary. instantiateItem wraps the requested position onto the inherited items list, builds the
 * page with createItemView and adds it to the container. When a layout config is present, each
 * page gets an AttributeHelper stored as a view tag. setPrimaryImage reads that tag from the
 * primary page and keeps the helper's view map, which getPageViews hands out.
 */
package cn.com.obrafen.views.index.head;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.adapter.BasePagerAdapter;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.AppConfig;
import cn.com.obrafen.util.FavUtil;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.xmlparse.AttributeHelper;
import config.LayoutConfig;

import java.util.HashMap;
import java.util.List;

public class FocusArticleAdapter extends BasePagerAdapter<ArticleItem> {
    private Context hostContext;
    private LayoutConfig config;

    /**
     * Starts at -1 so the first setPrimaryImage call for any non-negative position is recorded.
     */
    private int currentPosition = -1;

    private CommonArticleActivity.LoadMode source;

    public FocusArticleAdapter(Context context, List<ArticleItem> list,
                               LayoutConfig config, CommonArticleActivity.LoadMode source) {
        super(context, list);
        hostContext = context;
        this.config = config;
        this.source = source;
    }

    @Override
    public void setPrimaryImage(ViewGroup container, int position, int index,
                                Object page) {
        // Repeat calls for the same position return early, so pageViews is replaced only when the
        // primary page changes.
        if (currentPosition == position) {
            return;
        }
        currentPosition = position;
        if (page instanceof View) {
            View view = (View) page;
            // Placeholder pages built without a config carry no helper tag, so they leave
            // pageViews at its previous value.
            if (view.getTag(R.Id.focus_article) instanceof AttributeHelper) {
                pageViews = ((AttributeHelper) view
                        .getTag(R.Id.focus_article)).getViewMap();
            }
        }
    }

    public View createItemView(ArticleItem item, int index) {
        View view = null;
        // Without a layout config the page is an empty plain View with no tag and no bound
        // article.
        if (config == null) {
            view = new View(context);
        } else {
            AttributeHelper helper = new AttributeHelper(context, null);
            view = helper.createView(config.getTitle().getLayoutId(), null,
                    config.getType());
            helper.bind(item, index, source);
            // The tag is what setPrimaryImage later reads to find this page's view map.
            view.setTag(R.Id.focus_article, helper);
        }
        return view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // app type 20 syncs favourites before each page is built
        if (AppConfig.getAppType() == 20) {
            FavUtil.syncFavorites(hostContext);
        }
        // The position is wrapped onto the list, so with 5 items position 7 shows item 2, and the
        // wrapped index is what gets bound; an empty list makes the modulo throw
        // ArithmeticException.
        position %= items.size();
        View view = createItemView(items.get(position), position);
        container.addView(view);
        return view;
    }

    /**
     * Stays null until a tagged page becomes primary.
     */
    private HashMap<String, View> pageViews;

    public HashMap<String, View> getPageViews() {
        return pageViews;
    }
}
