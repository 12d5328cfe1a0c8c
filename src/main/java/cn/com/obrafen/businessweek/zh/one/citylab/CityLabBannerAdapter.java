/*
 * Builds the pages of the city-lab banner pager. Each page is a frame holding either a
 * center-cropped image or an autoplaying video player, both sized to the width and height set on
 * this adapter. An item tagged bannerAvd takes its image and video from the ad data; any other
 * item shows video only when it has a banner video URL. Tapping a page routes ads and type 6 items
 * through LinkRouter and opens other items in the article activity.
 */
package cn.com.obrafen.businessweek.zh.one.citylab;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.adapter.BasePagerAdapter;
import cn.com.obrafen.model.AdvUtils;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.AppConfig;
import cn.com.obrafen.util.FavUtil;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.widget.FullVideoView;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.SystemUtils;
import cn.jzvd.JZVideoPlayer;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * 城市实验室--CityLabCircularViewPager对应的Adapter
 */
public class CityLabBannerAdapter extends BasePagerAdapter<ArticleItem> {

	private HashMap<String, View> viewCache;
	/**
	 * The pager index last passed to setPrimaryImage; a repeat call with the same index returns
	 * early.
	 */
	private int currentPosition = -1;// 当前显示的是哪个position
	private Context context4Banner;
	/**
	 * Both stay 0 until setItemWidth and setItemHeight are called, and pages built before that get
	 * zero-size layout params.
	 */
	private int bigGalleryItemWidth = 0;
	private int bigGalleryItemHeight = 0;

	public CityLabBannerAdapter(Context context, List<ArticleItem> items) {
		super(context, items);
		this.context4Banner = context;
	}

	@Override
	public void setPrimaryImage(ViewGroup container, int pagerIndex, int position, Object object) {
		if (currentPosition == pagerIndex) {
			return;
		}
		currentPosition = pagerIndex;
	}

	public View createItemView(final ArticleItem item, int position) {
		FrameLayout layout = new FrameLayout(context);
		layout.setContentDescription("焦點圖");

		String videoUrl = "";
		String imageUrl = item.getPreviewUrl();
		boolean isOnlineVideo = false;

		// Ads always take the ad image and the video link, which may be empty. For other items,
		// the ad image and the online-video flag are used only when a banner video URL exists;
		// otherwise the preview URL stays.
		if ("bannerAvd".equals(item.getSourceFromTag())) {
			imageUrl = AdvUtils.getImageUrl(item);
			videoUrl = item.getVideoLink();
		} else {
			if (!TextUtils.isEmpty(item.getBannerVideoUrl())) {
				imageUrl = AdvUtils.getImageUrl(item);
				videoUrl = item.getBannerVideoUrl();
				isOnlineVideo = true;
			}
		}
		if (TextUtils.isEmpty(videoUrl)) {
			ImageView imageView = new ImageView(context);
			ImageLoader.getInstance().displayImage(imageUrl, imageView, SystemUtils.getImageOptions());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			layout.addView(imageView, new FrameLayout.LayoutParams(this.bigGalleryItemWidth, this.bigGalleryItemHeight));
		} else {
			FullVideoView fullVideo = null;
			JZVideoPlayer.setVideoImageDisplayType(2);
			fullVideo = new FullVideoView(context);
			fullVideo.setNeedAuto(true);
			fullVideo.setCityLabAdv(true, item.getSlateLink());

			fullVideo.setBannerVideo(isOnlineVideo);
			fullVideo.setData("from_custom_video", "0", new callback.SimpleCallback() {
				@Override
				public void onCallback() {
				}
			}, false, item, -1, 0, new FullVideoView.OnStateListener() {
				@Override
				public void onStateChanged(boolean isShow) {
				}
			});
			LinearLayout videoLayout = new LinearLayout(context);
			videoLayout.setOrientation(LinearLayout.VERTICAL);
			videoLayout.addView(fullVideo, new LinearLayout.LayoutParams(
					this.bigGalleryItemWidth, this.bigGalleryItemHeight));
			layout.addView(videoLayout, new FrameLayout.LayoutParams(
					this.bigGalleryItemWidth, this.bigGalleryItemHeight));
		}

		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ad clicks are also reported. Type 6 items use the first entry of their link
				// list, so that list must not be empty.
				if ("bannerAvd".equals(item.getSourceFromTag())) {
					LinkRouter.route(context4Banner, item.getSlateLink(), new Entry[]{item}, null);
					AdvUtils.reportArticleClick(item);
				} else {
					if (item.getProperty().getType() == 6) {
						String link = item.getSlateLinkList().get(0);
						LinkRouter.route(context4Banner, link, new Entry[]{item}, null);
					} else {
						Intent intent = new Intent(context4Banner, CommonApplication.articleActivityClass);
						// The article id is sent as a string, together with the item itself and
						// the fixed source tag GREEN.
						intent.putExtra("key_push_article_id", item.getArticleId() + "");
						intent.putExtra("key_push_article_source", "GREEN");
						intent.putExtra("key_push_article", item);
						context4Banner.startActivity(intent);
					}
				}
			}
		});
		return layout;
	}

	public void setItemHeight(int bigGalleryItemHeight) {
		this.bigGalleryItemHeight = bigGalleryItemHeight;
	}

	public void setItemWidth(int bigGalleryItemWidth) {
		this.bigGalleryItemWidth = bigGalleryItemWidth;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// For app type 20, favorites are synced each time a page is instantiated.
		if (AppConfig.getAppType() == 20) {
			FavUtil.syncFavorites(context4Banner);
		}
		// Pager positions run past the item count for circular scrolling and are folded back, so
		// with 5 items position 12 maps to item 2. The list must not be empty, since a modulo by
		// zero throws.
		position = position % items.size();
		ArticleItem item = items.get(position);
		View view = createItemView(item, position);
		container.addView(view);
		return view;
	}

}
