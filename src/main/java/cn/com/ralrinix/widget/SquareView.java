/*
 * Shows the public card square: inflates the same layout as the homepage view and runs its list
 * through an anonymous BaseCardListView, fetching pages with UserApi.fetchWithFlag and cached
 * cards from TimelineCardDb. The first page loads during construction. onActivityResult opens the
 * publish screen for request code 1001 and reloads the first page after any result. Clicks open
 * the publish screen or finish the host activity.
 */
package cn.com.ralrinix.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import callback.DataCallback;
import callback.PageView;
import app.cardcache.TimelineCardDb;
import cn.com.obrafen.widget.CheckFooterListView;
import cn.com.drararel.model.Entry;
import cn.com.ralrinix.ResourceIds;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.model.Card;
import cn.com.ralrinix.util.NavigationUtil;

public class SquareView implements View.OnClickListener, PageView {

	/**
	 * In onActivityResult this code does nothing beyond the common reload.
	 */
	public static final int REQUEST_CODE_PUBLISH = 100;
	
	private Context context;
	private UserApi cardApi;
	private BaseCardListView cardLoader;
	private View rootView, barLayout;
	private CheckFooterListView listView;

	public SquareView(Context context) {
		this.context = context;
		initView();
	}

	private void initCardLoader() {
		cardApi = UserApi.getInstance(context);
		cardLoader = new BaseCardListView(context, listView) {

			@Override
			public void loadPage(final String offsetId, final boolean loadLocal,
					final boolean isLoadingMore) {
				// No signed-in check here, so the base class and the network request run for every
				// call.
				super.loadPage(offsetId, loadLocal, isLoadingMore);
				loadCardPage(offsetId, loadLocal, isLoadingMore);
			}

			@Override
			public Card loadCard(String offsetId) {
				return TimelineCardDb.getInstance(context).loadCards(offsetId);
			}

			// Left empty, so an empty square shows no tip.
			@Override
			public void setEmptyVisible(boolean isEmpty) {

			}
		};
		cardLoader.initListView(false);
		cardLoader.loadPage("0", false, false);
	}

	private void initView() {
		rootView = LayoutInflater.from(context).inflate(ResourceIds.LayoutResources.activity_square, null);
		barLayout = rootView.findViewById(ResourceIds.IdResources.square_bar_layout);
		listView = (CheckFooterListView) rootView.findViewById(ResourceIds.IdResources.square_list_view);
		rootView.findViewById(ResourceIds.IdResources.square_write_card).setOnClickListener(this);
		rootView.findViewById(ResourceIds.IdResources.square_back).setOnClickListener(this);
		initCardLoader();
	}

	/**
	 * 分页加载card列表
	 */
	private void loadCardPage(final String offsetId,
			final boolean loadLocal, final boolean isLoadingMore) {
		// The final parameters let the callback report the result with this request's own offset
		// and flags.
		cardApi.fetchWithFlag(offsetId,false,new DataCallback() {
			@Override
			public void setData(Entry localObject) {
				cardLoader.onCardsLoaded(localObject, offsetId, loadLocal,
						isLoadingMore);
			}
		});
	}

	@Override
	public void setVisible(boolean vis) {
		barLayout.setVisibility(vis ? View.VISIBLE : View.GONE);
	}

	@Override
	public View getView() {
		return rootView;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
		case 111:
			break;
		case REQUEST_CODE_PUBLISH:
			break;
		// 1001 opens the publish screen and then also reloads below.
		case 1001:
			NavigationUtil.openPublish(context, false);
			break;
		default:
			break;
		}
		// Runs for every request code, including unknown ones, restarting from offset "0".
		cardLoader.loadPage("0", false, false);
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
