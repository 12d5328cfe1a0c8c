/*
 * Fills the article header from page data: title and description text, a header image, a progress
 * bar under head_anim that grows with the page position, and a row of dots for a multi-page set.
 * Each method looks up its view by key and returns quietly when the view is absent or of the wrong
 * type. lastProgress carries over between updateHeadProgress calls, so each progress animation
 * starts where the previous one ended.
 */
package cn.com.obrafen.views.xmlparse.article;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.ArticleItem.PhonePageList;
import cn.com.obrafen.util.ViewAnimUtil;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.util.ViewUtils;
import cn.com.obrafen.views.xmlparse.LevelIcons;
import cn.com.obrafen.widget.AtlasViewPager;
import cn.com.obrafen.widget.LoadingImage;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.ValueParser;

import java.util.HashMap;
import java.util.List;

/**
 * 文章页面头部解析
 * 
 * 
 */
public class ArticleHeadParser extends LevelIcons {
	/**
	 * Bar width in pixels for the current page, computed in updateHeadProgress.
	 */
	private int progress;
	private int lastProgress;// 上一次的进度

	public ArticleHeadParser(Context context, HashMap<String, View> viewMap,
			List<View> levelActionList, List<View> levelImageActionList) {
		super(context, viewMap, levelActionList, levelImageActionList);
	}

	private void loadImage(String url) {
		// The image key may hold an ImageView, which gets a placeholder and then the shared image
		// loader, or a LoadingImage, which only gets the URL; any other view type is ignored.
		if (!ValueParser.mapContainsKey(viewMap, "image")) {
			return;
		}
		View view = viewMap.get("image");
		if (view instanceof ImageView) {
			ImageView image = (ImageView) view;
			loadImageView(url, image);
		} else if (view instanceof LoadingImage) {
			LoadingImage image = (LoadingImage) view;
			loadLoadingImage(url, image);
		}
	}

	private void loadImageView(String url, ImageView image) {
		// A String placeholder tag is shown centered while the real image loads.
		if (image.getTag(R.Id.img_placeholder) instanceof String) {
			image.setScaleType(ImageView.ScaleType.CENTER);
			ViewUtils.setPlaceholder(image,
					image.getTag(R.Id.img_placeholder).toString());
		}
		SlateApplication.imageLoader.loadImage(image, url);
	}

	private void loadLoadingImage(String url, LoadingImage image) {
		image.setUrl(url);
	}

	private void setTitle(String text) {
		if (!viewMap.containsKey("title")) {
			return;
		}
		View view = viewMap.get("title");
		if (!(view instanceof TextView)) {
			return;
		}
		TextView textView = (TextView) view;
		textView.setText(text);
	}

	private void setDesc(String text) {
		if (!viewMap.containsKey("desc")) {
			return;
		}
		View view = viewMap.get("desc");
		if (!(view instanceof TextView)) {
			return;
		}
		TextView textView = (TextView) view;
		textView.setText(text);
	}

	/**
	 * 初始化动画
	 * 
	 * @param list
	 */
	public void updateHeadAnim(List<PhonePageList> list) {
		if (!ValueParser.mapContainsKey(viewMap, "head_anim")) {
			return;
		}
		View imageView = viewMap.get("head_anim");
		// With exactly one page, the bar animates from 0 straight to full screen width; for other
		// sizes this method leaves it unchanged.
		if (list.size() == 1) {
			ViewAnimUtil.animateProgress(imageView, 0,
					SlateApplication.screenWidth);
		}
	}

	public void bindPage(PhonePageList page, ArticleItem item) {
		setTitle(page.getTitle());
		setDesc(page.getDesc());
		// Passes null as the second argument to the inherited setData.
		setData(item, null);
	}

	public void loadPageImage(PhonePageList list) {
		loadImage(list.getUrl());
	}

	/**
	 * 更新进度
	 * 
	 * @param list
	 * @param position
	 */
	public void updateHeadProgress(List<PhonePageList> list, int position) {
		if (!ValueParser.mapContainsKey(viewMap, "head_anim")) {
			return;
		}
		View imageView = viewMap.get("head_anim");
		if (!ValueParser.hasItems(list)) {
			return;
		}
		// Integer division runs before Math.round, so the result is truncated. Example: at screen
		// width 1080 with 7 pages, position 0 gives 1080/7 = 154.
		progress = Math.round((position + 1)
				* SlateApplication.screenWidth
				/ list.size());
		ViewAnimUtil.animateProgress(imageView, lastProgress, progress);
		// Saved so the next call animates from this width.
		lastProgress = progress;
	}

	/**
	 * 构造图组圆点
	 * 
	 * @param list
	 * @param viewsDots
	 */
	public void createDots(List<PhonePageList> list, List<ImageView> viewsDots) {
		if (!viewMap.containsKey("head_dot")) {
			return;
		}
		View v = viewMap.get("head_dot");
		if (!(v instanceof LinearLayout)) {
			return;
		}
		LinearLayout dotsLayout = (LinearLayout) v;
		// Old dots are removed so repeated calls do not stack them in the layout; viewsDots is
		// only appended to and is not cleared here.
		dotsLayout.removeAllViews();
		int dotSize;
		// An Integer dot_size tag overrides the atlas_dot_size dimension.
		if (dotsLayout.getTag(R.Id.dot_size) instanceof Integer) {
			dotSize = (Integer) dotsLayout.getTag(R.Id.dot_size);
		} else {
			dotSize = context.getResources().getDimensionPixelOffset(
					R.Dimen.atlas_dot_size);
		}

		LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
		// The 5px margin is in raw pixels, and one params object is shared by every dot.
		dotLayoutParams.leftMargin = 5;
		// 添加圆点图标
		for (int i = 0; i < list.size(); i++) {
			ImageView dot = new ImageView(context);
			// The first dot starts active; any later highlighting is left to the caller through
			// viewsDots.
			if (i == 0) {
				dot.setImageResource(R.Drawable.dot_active);
			} else {
				dot.setImageResource(R.Drawable.dot);
			}
			dotsLayout.addView(dot, dotLayoutParams);
			viewsDots.add(dot);
		}
	}

	public AtlasViewPager getAtlasViewPager() {
		if (!viewMap.containsKey(AtlasViewKeys.ATLAS_VIEW_PAGER_KEY)) {
			// A missing key or a view of the wrong type yields a new AtlasViewPager that is not
			// part of the parsed layout.
			return new AtlasViewPager(context);
		}
		View view = viewMap.get(AtlasViewKeys.ATLAS_VIEW_PAGER_KEY);
		if (!(view instanceof AtlasViewPager)) {
			return new AtlasViewPager(context);
		}
		return (AtlasViewPager) view;
	}
}
