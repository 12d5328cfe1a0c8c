/*
 * Builds the signed-in user's own card page: inflates the square layout, sets the homepage title
 * and empty tip, and runs the list through an anonymous BaseCardListView. loadPage stops when no
 * user is signed in; otherwise it runs the base class and requests the page from UserApi, whose
 * callback feeds the result back into onCardsLoaded. Cached cards come from TimelineCardDb. Clicks
 * open the publish screen or finish the host activity, and request codes 1002 and 111 reload the
 * first page.
 */
package cn.com.ralrinix.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import callback.DataCallback;
import callback.PageView;
import app.cardcache.TimelineCardDb;
import cn.com.obrafen.widget.CheckFooterListView;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.ResourceIds;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.model.Card;
import cn.com.ralrinix.util.NavigationUtil;

public class HomepageSquareView implements View.OnClickListener, PageView {
	private Context context;
	private UserApi cardApi;
	/**
	 * Created in loadCards, which initView calls last, so it is set once the constructor returns;
	 * onActivityResult depends on that.
	 */
	private BaseCardListView cardLoader;
	private View rootView, barLayout;
	private TextView noTipView;
	private CheckFooterListView listView;

	public HomepageSquareView(Context context) {
		this.context = context;
		initView();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Offset "0" with both flags false restarts from the first page, not from local data and
		// not as a load-more.
		if (requestCode == 1002 || requestCode == 111) {
			cardLoader.loadPage("0", false, false);
		}
	}

	private void loadCards() {
		cardApi = UserApi.getInstance(context);
		cardLoader = new BaseCardListView(context, listView) {

			@Override
			public void loadPage(final String offsetId, final boolean loadLocal,
					final boolean isLoadingMore) {
				String userId = UserUtils.getUid(context);
				// An empty uid or "0" means no signed-in user; returning before super.loadPage and
				// the request means nothing loads at all.
				if (TextUtils.isEmpty(userId) || userId.equals("0"))
					return;
				super.loadPage(offsetId, loadLocal, isLoadingMore);
				// The request's callback calls onCardsLoaded on this same loader, which closes the
				// load loop.
				loadCardPage(userId, offsetId, loadLocal, isLoadingMore);
			}

			@Override
			public void onCardsLoaded(Entry localObject, String offsetId,
					boolean loadLocal, boolean isLoadingMore) {
				super.onCardsLoaded(localObject, offsetId, loadLocal,
						isLoadingMore);
			}

			@Override
			public Card loadCard(String offsetId) {
				// The cache lookup is keyed by the same offsetId as the network page.
				return TimelineCardDb.getInstance(context).loadCards(offsetId);
			}

			@Override
			public void setEmptyVisible(boolean isEmpty) {
				// The tip's text is user_no_card, set in initView.
				noTipView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
			}
		};
		// The list is set up before the first page is requested here during construction.
		cardLoader.initListView(false);
		cardLoader.loadPage("0", false, false);
	}

	private void initView() {
		rootView = LayoutInflater.from(context).inflate(
				ResourceIds.LayoutResources.activity_square, null);
		barLayout = rootView
				.findViewById(ResourceIds.IdResources.square_bar_layout);
		noTipView = (TextView) rootView
				.findViewById(ResourceIds.IdResources.square_no_tip);
		listView = (CheckFooterListView) rootView
				.findViewById(ResourceIds.IdResources.square_list_view);
		rootView.findViewById(ResourceIds.IdResources.square_write_card)
				.setOnClickListener(this);
		rootView.findViewById(ResourceIds.IdResources.square_back)
				.setOnClickListener(this);
		noTipView.setText(ResourceIds.StringResources.user_no_card);
		((TextView) rootView
				.findViewById(ResourceIds.IdResources.square_bar_title))
				.setText(ResourceIds.StringResources.my_homepage);
		// Must run after the lookups above, because the loader is built on listView and
		// setEmptyVisible uses noTipView.
		loadCards();
	}

	/**
	 * 分页加载card列表
	 */
	private void loadCardPage(String userId, final String offsetId,
			final boolean loadLocal, final boolean isLoadingMore) {
		// offsetId and the flags are final so the callback reports the result with this request's
		// own values, not later ones.
		cardApi.requestPairFlagHttpFirst(userId, offsetId, false,
				new DataCallback() {

					@Override
					public void setData(Entry localObject) {
						cardLoader.onCardsLoaded(localObject, offsetId,
								loadLocal, isLoadingMore);
					}
				});
	}

	@Override
	public void setVisible(boolean vis) {
		// Only the title bar is hidden or shown; the list stays.
		barLayout.setVisibility(vis ? View.VISIBLE : View.GONE);
	}

	@Override
	public View getView() {
		return rootView;
	}

	@Override
	public void onClick(View arg0) {
		// The back branch casts context to Activity, so a non-activity context throws
		// ClassCastException.
		if (arg0.getId() == ResourceIds.IdResources.square_write_card) {
			NavigationUtil.openPublish(context, false);
		} else if (arg0.getId() == ResourceIds.IdResources.square_back) {
			((Activity) context).finish();
		}
	}
}
