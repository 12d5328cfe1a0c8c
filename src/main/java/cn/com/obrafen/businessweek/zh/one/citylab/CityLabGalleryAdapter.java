/*
 * Supplies center-cropped preview images for an endless gallery over the article list taken from a
 * CityLabFragment at construction. The count is Integer.MAX_VALUE whenever there are articles, and
 * getItem wraps any position back into the list, so scrolling never reaches an end.
 * getArticleCount gives the real size.
 */
package cn.com.obrafen.businessweek.zh.one.citylab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.obrafen.businessweek.zh.one.green.GalleryListener;
import cn.com.obrafen.model.ArticleItem;
import cn.com.drararel.unit.SystemUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 城市实验室--画廊图片的adapter
 */
public class CityLabGalleryAdapter extends BaseAdapter {
	private Context context;
	private List<ArticleItem> articles;
	private int itemWidth = 0;
	private int itemHeight = 0;
	int offset;

	public int dpToPx(float dps) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 1.5 gives
		// 15.5, which becomes 15.
		int pixels = (int) (dps * scale + 0.5f);
		return pixels;
	}

	@Override
	public ArticleItem getItem(int arg0) {
		int length = articles.size();
		// With 3 articles, position 7 maps to article 1. The list must be non-empty, and getCount
		// reports 0 when it is null or empty.
		int pos = arg0 % length;
		return articles.get(pos);
	}

	public int getArticleCount() {
		if (articles != null && articles.size() > 0) {
			return articles.size();
		}
		return 0;
	}

	public void setItemHeight(int height) {
		this.itemHeight = height;
	}

	public void setItemWidth(int width) {
		this.itemWidth = width;
	}

	public CityLabGalleryAdapter(Context context, CityLabFragment galleryFragment) {
		this.context = context;
		this.articles = galleryFragment.getArticleList();
	}

	@Override
	public int getCount() {
		if (articles != null && articles.size() > 0) {
			return Integer.MAX_VALUE;
		}
		return 0;
	}

	private GalleryListener listener;

	public void setListener(GalleryListener listener) {
		this.listener = listener;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is built on every call and convertView is not reused, so each shown position
		// loads its image again.
		FrameLayout layout = new FrameLayout(context);
		ImageView iv = new ImageView(context);
		ArticleItem item = getItem(position);
		ImageLoader.getInstance().displayImage(item.getPreviewUrl(), iv,
				SystemUtils.getImageOptions());
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		layout.addView(iv, new FrameLayout.LayoutParams(itemWidth, itemHeight));
		return layout;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

}
