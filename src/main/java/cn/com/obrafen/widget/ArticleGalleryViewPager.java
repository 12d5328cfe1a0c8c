/*
 * A ViewPager that shows a list of ArticleItem images through a TouchImagePagerAdapter and passes
 * page selections and scroll-state changes to one PagerSupport.PagerListener. Call setSize before
 * setDataForPager, because createAdapter reads itemWidth and itemHeight when it builds each
 * adapter. setDataForPager builds the adapter, stores the items and jumps to the start page. The
 * internal page listener uses the stored items to drop selections past the end of the list. Touch
 * interception gives way when the current image is handling the touch.
 */
package cn.com.obrafen.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import cn.com.obrafen.adapter.BasePagerAdapter;
import cn.com.obrafen.adapter.TouchImagePagerAdapter;
import cn.com.obrafen.model.ArticleItem;

import java.util.List;

/**
 * 正文中图集的viewpager
 */
public class ArticleGalleryViewPager extends ViewPager {
	private Context context;
	List<ArticleItem> items;
	/**
	 * Both sizes stay zero until setSize is called, and each new adapter gets the values current
	 * at creation.
	 */
	private int itemWidth = 0;
	private int itemHeight = 0;

	private PagerSupport.PagerListener listener;

	public ArticleGalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPageListener();
	}

	private void initPageListener() {
		setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
				if (listener != null) {
					listener.onPageScrollStateChanged(state);
				}
			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// A selection is not passed on before items is set or when it falls at or past the
				// list end; with 3 items, position 3 is dropped.
				if (items == null || items.size() <= position) {
					return;
				}
				if (listener != null) {
					listener.onPageSelected(position);
				}
			}
		});
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);

	}

	public BasePagerAdapter<ArticleItem> createAdapter(Context context, List<ArticleItem> list) {
		// The view's tag, when set, becomes the id handed to the adapter, and an untagged pager
		// passes an empty string.
		String id = "";
		if (getTag() != null) {
			id = getTag().toString();
		}
		TouchImagePagerAdapter adapter = new TouchImagePagerAdapter(context, list, id, itemWidth, itemHeight);
		setAdapter(adapter);
		return adapter;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Assumes the adapter is a TouchImagePagerAdapter, which createAdapter always installs;
		// touches before any data is set find no current image.
		TouchLoadingImage iv = getAdapter() instanceof TouchImagePagerAdapter
				? ((TouchImagePagerAdapter) getAdapter()).getCurrentImage() : null;
		// 当前图片自己处理触摸时不拦截
		if (iv != null && iv.isHandlingTouch(ev)) {
			return false;
		}

		boolean result = false;
		// An exception from the ViewPager's own interception is printed and counts as not
		// intercepting, so the touch goes on to the child.
		try {
			result = super.onInterceptTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 给 pager 设置数据
	 * 
	 * @param items
	 * @param loadPosition
	 *            初始显示哪一页
	 */
	public void setDataForPager(List<ArticleItem> items, int loadPosition) {
		createAdapter(context, items);
		this.items = items;
		setCurrentItem(loadPosition, false);
		// The listener is told of page 0 after a 100 ms delay on a Handler bound to the calling
		// thread's looper, and only if a listener was set at call time.
		if (loadPosition == 0) {
			if (listener != null) {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						listener.onPageSelected(0);
					}
				}, 100);
			}
		}
	}

	/**
	 * 设置移动事件的监听，回调当前page
	 * 
	 * @param listener
	 */
	public void setListener(PagerSupport.PagerListener listener) {
		this.listener = listener;

	}

	public void setSize(int width, int height) {
		itemWidth = width;
		itemHeight = height;
	}

}
