/*
 * Drives the article page's navigation bar: views found by key in the inherited viewMap get shown
 * or hidden, have their backgrounds swapped between the strings stored in their select_bg and
 * unselect_bg tags, or, for the settings panel, slide in and out. Clicks reach handleClick, which
 * reads each view's click tag and sends it to an on...Clicked hook that casts context to the
 * hosting activity. Subclasses replace those hooks for other hosts. refresh re-runs the inherited
 * view setup and click binding, then restyles the font and spacing buttons from the stored font
 * size.
 */
package cn.com.obrafen.views.xmlparse.article;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.AppConfig;
import cn.com.obrafen.util.ColorConfig;
import cn.com.obrafen.util.FavUtil;
import cn.com.obrafen.views.ArticleActivity;
import cn.com.obrafen.views.PushArticleActivity;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.util.ViewUtils;
import cn.com.obrafen.views.xmlparse.LevelIcons;
import cn.com.ralrinix.util.NavigationUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 文章页面导航栏解析
 * 
 * 
 */
public class ArticleBarParser extends LevelIcons {

	/**
	 * Returned by getHeader in preference to the nav_bar view whenever it is non-null.
	 */
	private View headerView;

	public ArticleBarParser(Context context,
			HashMap<String, View> viewBuildMap, List<View> levelActionList,
			List<View> levelImageActionList) {
		super(context, viewBuildMap, levelActionList, levelImageActionList);
	}

	/**
	 * Creates a slide animation for showing/hiding settings
	 * @param view The view to animate
	 * @param duration Animation duration in ms
	 * @param show true to show (slide down), false to hide (slide up)
	 */
	private AnimationSet createSlideAnimation(final View view, int duration,
			final boolean show) {
		// With false, each child animation keeps its own interpolator instead of sharing the
		// set's.
		AnimationSet animSet = new AnimationSet(false);
		
		// Get the height of the view for slide distance
		int viewHeight = view.getLayoutParams().height;
		
		// Example with a 120px panel: showing moves it from -120 (just above its resting place)
		// down to 0, and hiding moves it from 0 up to -120.
		float fromYDelta = show ? -viewHeight : 0;
		float toYDelta = show ? 0 : -viewHeight;
		
		float fromAlpha = show ? 0 : 1;
		float toAlpha = show ? 1 : 0;
		
		TranslateAnimation translateAnimation = new TranslateAnimation(
				0, 0, fromYDelta, toYDelta);
		AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		
		translateAnimation.setDuration(duration);
		// Fill-after keeps the final offset and alpha once the animation ends, so a hidden panel
		// does not flash back before it is set to GONE.
		translateAnimation.setFillAfter(true);
		alphaAnimation.setDuration(duration);
		alphaAnimation.setFillAfter(true);
		
		animSet.addAnimation(translateAnimation);
		animSet.addAnimation(alphaAnimation);
		
		animSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Only hiding changes visibility at the end; showSettings makes the panel VISIBLE
				// before it starts, so the fade-in can be drawn.
				if (!show) {
					view.setVisibility(View.GONE);
				}
			}
		});
		
		return animSet;
	}

	private void showPageNumber() {
		// Needs a CommonArticleActivity host; the numeric id is passed on as a string.
		int id = ((CommonArticleActivity) context).getCurrentArticleId();
		NavigationUtil.openArticleCard(context, id + "");
	}

	/**
	 * Swaps the fav image's placeholder to its select_bg or unselect_bg tag string; it does
	 * nothing if there is no fav view, if that view is not an ImageView, or if the needed tag is
	 * not a String.
	 */
	public void updateFavIcon(boolean isFav) {
		if (!viewMap.containsKey("fav")) {
			return;
		}
		View view = viewMap.get("fav");
		if (!(view instanceof ImageView)) {
			return;
		}
		if (isFav) {
			if (view.getTag(R.Id.select_bg) instanceof String) {
				ViewUtils.setPlaceholder((ImageView) view, view.getTag(R.Id.select_bg).toString());
			}
		} else {
			if (view.getTag(R.Id.unselect_bg) instanceof String) {
				ViewUtils.setPlaceholder((ImageView) view, view.getTag(R.Id.unselect_bg).toString());
			}
		}
	}

	/**
	 * 隐藏文章设置布局
	 */
	public void hideSettings(int duration) {
		if (!viewMap.containsKey(ArticleViewKeys.SETTINGS_KEY)) {
			return;
		}
		View settingsView = viewMap.get(ArticleViewKeys.SETTINGS_KEY);
		
		// 如果已经隐藏，直接返回
		if (settingsView.getVisibility() != View.VISIBLE) {
			return;
		}
		
		// 使用动画隐藏
		Animation hideAnim = createSlideAnimation(settingsView, duration, false);
		settingsView.startAnimation(hideAnim);
	}

	/**
	 * The fav button calls shareCurrentArticle on the ArticleActivity host; favorites are synced
	 * as well only when the app id is 20.
	 */
	protected void onFavClicked() {
		((ArticleActivity) context).shareCurrentArticle();
		if (AppConfig.getAppId() == 20) {
			FavUtil.syncFav(context);
		}
	}

	/**
	 * When the layout has a settings panel, the font button toggles it with a 300 ms slide;
	 * otherwise it toggles the color mode.
	 */
	protected void onFontClicked() {
		if (hasSettings()) {
			if (isSettingsVisible()) {
				hideSettings(300);
			} else {
				showSettings(300);
			}
		} else {
			((CommonArticleActivity) context).toggleColorMode();
		}
	}

	/**
	 * The buttons are restyled after each size change so the highlighted limit matches the new
	 * stored size.
	 */
	protected void onFontMinusClicked(View view) {
		((CommonArticleActivity) context).adjustFontSize(false);
		updateFontButtons();
	}

	protected void onFontPlusClicked(View view) {
		((CommonArticleActivity) context).adjustFontSize(true);
		updateFontButtons();
	}

	/**
	 * Falls back to the nav_bar view, and returns null when neither is present.
	 */
	public View getHeader() {
		if (headerView != null) {
			return headerView;
		}
		if (viewMap.containsKey("nav_bar")) {
			return viewMap.get("nav_bar");
		}
		return null;
	}

	/**
	 * Only the fav, share, font and card views are touched; views under any other key keep their
	 * visibility.
	 */
	public void setButtonsVisible(boolean hasFav, boolean hasFontImg,
			boolean hasShareImg, boolean hasCard) {
		for (String key : viewMap.keySet()) {
			View view = viewMap.get(key);
			if ("fav".equals(key)) {
				if (hasFav) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
				continue;
			}
			if (ArticleViewKeys.SHARE_IMG_KEY.equals(key)) {
				if (hasShareImg) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
				continue;
			}
			if (ArticleViewKeys.FONT_IMG_KEY.equals(key)) {
				if (hasFontImg) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
				continue;
			}
			if (ArticleViewKeys.ARTICLE_CARD_KEY.equals(key)) {
				if (hasCard) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
				continue;
			}
		}
	}

	/**
	 * True when the layout defines a settings panel, whether or not it is currently shown.
	 */
	public boolean hasSettings() {
		return viewMap.containsKey(ArticleViewKeys.SETTINGS_KEY);
	}

	/**
	 * Treats a missing panel as not visible.
	 */
	public boolean isSettingsVisible() {
		if (!viewMap.containsKey(ArticleViewKeys.SETTINGS_KEY)) {
			return false;
		}
		View view = viewMap.get(ArticleViewKeys.SETTINGS_KEY);
		return view.getVisibility() == View.VISIBLE;
	}

	/**
	 * The order matters: views are set up first, then clicks are bound with no item or mode, and
	 * the button styles are applied last to the views now in viewMap.
	 */
	public void refresh() {
		initViews();
		bindClickViews(null, null);
		updateFontButtons();
		updateSpacingButtons();
	}

	protected void onShareImgClicked() {
		((ArticleActivity) context).showShare();
	}

	/**
	 * 显示文章字体/行距
	 */
	public void showSettings(int duration) {
		if (!viewMap.containsKey(ArticleViewKeys.SETTINGS_KEY)) {
			return;
		}
		View settingsView = viewMap.get(ArticleViewKeys.SETTINGS_KEY);
		
		// 使用动画显示
		settingsView.setVisibility(View.VISIBLE);
		Animation showAnim = createSlideAnimation(settingsView, duration, true);
		settingsView.startAnimation(showAnim);
	}

	protected void onSpacingMinusClicked(View view) {
		((CommonArticleActivity) context).adjustReadingOption(false);
		updateSpacingButtons();
	}

	protected void onSpacingPlusClicked(View view) {
		((CommonArticleActivity) context).adjustReadingOption(true);
		updateSpacingButtons();
	}

	@Override
	protected void handleClick(View v, final ArticleItem articleItem,
			CommonArticleActivity.LoadMode mode) {
		// Views without a String click tag are ignored, as are all clicks when the host is neither
		// an ArticleActivity nor a PushArticleActivity.
		if (!(v.getTag(R.Id.click) instanceof String)) {
			return;
		}
		if (!(context instanceof ArticleActivity)
				&& !(context instanceof PushArticleActivity)) {
			return;
		}
		// A click string that matches none of the keys does nothing.
		String click = v.getTag(R.Id.click).toString();
		if (click.equals(ArticleViewKeys.BACK_KEY)) {
			onBackClick();
		} else if (click.equals("fav")) {
			onFavClicked();
		} else if (click.equals(ArticleViewKeys.SHARE_IMG_KEY)) {
			onShareImgClicked();
		} else if (click.equals(ArticleViewKeys.FONT_IMG_KEY)) {
			onFontClicked();
		} else if (click.equals(ArticleViewKeys.FONT_MINUS_KEY)) {
			onFontMinusClicked(v);
		} else if (click.equals(ArticleViewKeys.FONT_PLUS_KEY)) {
			onFontPlusClicked(v);
		} else if (click.equals(ArticleViewKeys.SPACING_MINUS_KEY)) {
			onSpacingMinusClicked(v);
		} else if (click.equals(ArticleViewKeys.SPACING_PLUS_KEY)) {
			onSpacingPlusClicked(v);
		} else if (click.equals(ArticleViewKeys.ARTICLE_CARD_KEY)) {
			showPageNumber();
		}
	}

	protected void updateFontButtons() {
		// Font size 5 gives the plus button its select_bg and 1 gives the minus button its
		// select_bg; any other value, for example 3, leaves both on unselect_bg.
		int mode = ColorConfig.getFontSize(this.context);
		if (viewMap.containsKey(ArticleViewKeys.FONT_PLUS_KEY)) {
			View view = viewMap.get(ArticleViewKeys.FONT_PLUS_KEY);
			if (mode == 5) {
				if (view.getTag(R.Id.select_bg) instanceof String) {
					ViewUtils.setBackground(view, (String) view.getTag(R.Id.select_bg));
				}
			} else {
				if (view.getTag(R.Id.unselect_bg) instanceof String) {
					ViewUtils.setBackground(view, (String) view.getTag(R.Id.unselect_bg));
				}
			}
		}
		if (viewMap.containsKey(ArticleViewKeys.FONT_MINUS_KEY)) {
			View view = viewMap.get(ArticleViewKeys.FONT_MINUS_KEY);
			if (mode == 1) {
				if (view.getTag(R.Id.select_bg) instanceof String) {
					ViewUtils.setBackground(view, (String) view.getTag(R.Id.select_bg));
				}
			} else {
				if (view.getTag(R.Id.unselect_bg) instanceof String) {
					ViewUtils.setBackground(view, (String) view.getTag(R.Id.unselect_bg));
				}
			}
		}
	}

	protected void updateSpacingButtons() {
		// This reads the same ColorConfig.getFontSize value as updateFontButtons, so spacing plus
		// is highlighted at 5 and spacing minus at 1.
		int mode = ColorConfig.getFontSize(this.context);
		if (viewMap.containsKey(ArticleViewKeys.SPACING_PLUS_KEY)) {
			View view = viewMap.get(ArticleViewKeys.SPACING_PLUS_KEY);
			if (mode == 5) {
				if (view.getTag(R.Id.select_bg) instanceof String) {
					ViewUtils.setBackground(view, (String) view.getTag(R.Id.select_bg));
				}
			} else {
				if (view.getTag(R.Id.unselect_bg) instanceof String) {
					ViewUtils.setBackground(view, (String) view.getTag(R.Id.unselect_bg));
				}
			}
		}
		if (viewMap.containsKey(ArticleViewKeys.SPACING_MINUS_KEY)) {
			View view = viewMap.get(ArticleViewKeys.SPACING_MINUS_KEY);
			if (mode == 1) {
				if (view.getTag(R.Id.select_bg) instanceof String) {
					ViewUtils.setBackground(view, (String) view.getTag(R.Id.select_bg));
				}
			} else {
				if (view.getTag(R.Id.unselect_bg) instanceof String) {
					ViewUtils.setBackground(view, (String) view.getTag(R.Id.unselect_bg));
				}
			}
		}
	}

	/**
	 * Casts to ArticleActivity; PushArticleBarParser overrides this for its own host.
	 */
	protected void onBackClick() {
		((ArticleActivity) context).onBackPressedDebounced();
	}
}
