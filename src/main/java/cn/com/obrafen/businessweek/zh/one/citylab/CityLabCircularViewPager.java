/*
 * Circular banner pager for the city lab. It creates CityLabBannerAdapter pages using the item
 * size held here, logs an analytics event with the current item on touch, and can trigger the
 * visible retry, start or thumb control of a page.
 */
package cn.com.obrafen.businessweek.zh.one.citylab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.com.obrafen.adapter.BasePagerAdapter;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.widget.CircularViewPager;
import cn.com.obrafen.businessweek.zh.one.R;

import java.util.List;

/**
 * 城市实验室--焦点图ViewPager
 */
public class CityLabCircularViewPager extends CircularViewPager<ArticleItem> {

	private Context context;

	/**
	 * These are copied into the adapter only when createAdapter runs, so the setters must be
	 * called before then; later changes do not reach an existing adapter.
	 */
	private int bigGalleryItemWidth = 0;
	private int bigGalleryItemHeight = 0;

	public CityLabCircularViewPager(Context context) {

		this(context, null);
		this.context = context;
	}

	public CityLabCircularViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Posting defers the click to the view's message queue, so it runs after the current event
	 * handling instead of inside it.
	 */
	private void clickViewLater(final View btn) {
		btn.post(new Runnable() {
			@Override
			public void run() {
				btn.performClick();
			}
		});
	}

	@Override
	public BasePagerAdapter<ArticleItem> createAdapter(Context context, List<ArticleItem> items) {
		CityLabBannerAdapter ad = new CityLabBannerAdapter(context, items);
		ad.setItemHeight(bigGalleryItemHeight);
		ad.setItemWidth(bigGalleryItemWidth);
		return ad;
	}

	public void clickVisibleControls(View view) {
		View retry_text = view.findViewById(R.id.retry_text);
		View start = view.findViewById(R.id.start);
		View thumb = view.findViewById(R.id.thumb);
		// Every visible control is clicked, so more than one click can be queued for the same
		// page, in this order.
		if (retry_text != null && retry_text.getVisibility() == View.VISIBLE) {
			clickViewLater(retry_text);
		}
		if (start != null && start.getVisibility() == View.VISIBLE) {
			clickViewLater(start);
		}
		if (thumb != null && thumb.getVisibility() == View.VISIBLE) {
			clickViewLater(thumb);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Runs for every touch event that reaches the pager, moves included, before the normal
		// handling.
		AnalyticsEvents.logShowHeadline(context, getCurrentItem());
		return super.onTouchEvent(ev);
	}

	public void setBigGalleryItemHeight(int bigGalleryItemHeight) {
		this.bigGalleryItemHeight = bigGalleryItemHeight;
	}

	public void setBigGalleryItemWidth(int bigGalleryItemWidth) {
		this.bigGalleryItemWidth = bigGalleryItemWidth;
	}

}
