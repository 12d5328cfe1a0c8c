/*
 * Generic pager adapter whose pages are views that createView builds from each list element;
 * subclasses override createView to make other kinds of page. A page view is added to the
 * container when it is instantiated, returned as its own key, matched back by identity and removed
 * on destroy. The application is told each time a page view is destroyed. Clicks on a page go to
 * an optional listener, along with the page position.
 */
package cn.com.obrafen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.model.ArticleItem;
import cn.com.drararel.AppResources;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.ValueParser;

import java.util.ArrayList;
import java.util.List;

public class BasePagerAdapter<T> extends PagerAdapter {


    protected Context context;
    protected List<T> items = new ArrayList<T>();
    private int placeholderResId;
    private String scaleType;

    public BasePagerAdapter(Context context, List<T> items) {
        // -1 means no placeholder, since createView applies only a positive resource id.
        this(context, items, -1);
    }

    public BasePagerAdapter(Context context, List<T> items, int placeholderResId) {
        // Default scale type string, stored on each image view as a tag.
        this(context, items, placeholderResId, "fitXy");
    }

    public BasePagerAdapter(Context context, List<T> items, int placeholderResId, String scaleType) {
        this.context = context;
        this.items = items;
        this.placeholderResId = placeholderResId;
        this.scaleType = scaleType;
    }

    public void setPrimaryImage(ViewGroup container, int position, int index, Object object) {
    }

    @Override
    @Deprecated
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so this removes the same view that
        // was added there.
        container.removeView((android.view.View) object);
        CommonApplication.onPageViewDestroyed();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Builds the page from the element at this position. The click handler reads listener at
        // click time, so a listener set after the page exists still receives clicks.
        final View v = createView(items.get(position));
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(v, position);
            }
        });
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    public View createView(T t) {

        // Elements that are not articles, null included, get an empty plain view.
        if (!(t instanceof ArticleItem)) {
            return new View(context);
        }
        ArticleItem item = (ArticleItem) t;
        String url = "";
        if (item != null) {
            // The advert source URL wins. The first picture's URL is the fallback when that URL is
            // empty, and if neither exists the loader gets an empty string. For example, no advert
            // source and pictures [a, b] gives a's URL.
            if (item.getAdvSource() != null) {
                url = item.getAdvSource().getUrl();
            }
            if (TextUtils.isEmpty(url)) {
                List<ArticleItem.Picture> list = item.getPicList();
                if (ValueParser.hasItems(list)) {
                    url = list.get(0).getUrl();
                }
            }

        }
        ImageView view = new ImageView(context);
        view.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
        // The placeholder is set only for a positive resource id, so the default -1 shows nothing
        // until the image loads.
        if (placeholderResId > 0) view.setImageResource(placeholderResId);
        view.setScaleType(ImageView.ScaleType.CENTER);
        if (!TextUtils.isEmpty(scaleType)) {
            // The configured scale type is kept as a tag under the scale_type key, while the view
            // itself starts with CENTER.
            view.setTag(AppResources.IdRes.scale_type, scaleType);
        }
        SlateApplication.imageLoader.displayImage(view, url);
        return view;
    }


    private OnItemClickListener listener;

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }
}
