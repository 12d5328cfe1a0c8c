/*
 * Shows a paged list of users for one of three page types: recommended users, a user's friends or
 * a user's fans. The constructor inflates the views, registers a shared login listener, fills the
 * list from the UserCardInfoDb cache and then requests the first page from UserApi. Results return
 * through onCardsLoaded, which replaces or extends cardList and redraws the adapter. A footer
 * load-more continues from the last item's offset and db id. On the recommend page, follow-all and
 * complete lead to onCompleted.
 */
package cn.com.ralrinix.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import callback.CompleteCallback;
import callback.DataCallback;
import callback.LoginStateListener;
import callback.PageView;
import cardcache.UserCardInfoDb;
import cn.com.obrafen.widget.CheckFooterListView;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.ResourceIds;
import cn.com.ralrinix.AppState;
import cn.com.ralrinix.LoginActivity;
import cn.com.ralrinix.adapter.RecommendUserAdapter;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.model.UserCardInfoList;
import cn.com.ralrinix.model.UserCardInfoList.UserCardInfo;
import cn.com.ralrinix.util.NavigationUtil;
import app.model.ApiResult;
import app.model.UserInfo;

import java.util.List;

public class RecommendUserView implements View.OnClickListener, PageView {
	public static final int TYPE_RECOMMEND = 0;
	public static final int TYPE_FRIENDS = 1;
	public static final int TYPE_FANS = 2;
	public static final String PAGE_TYPE_KEY = "page_type";
	private Context context;
	private UserInfo userInfo;
	private UserApi cardApi;
	/**
	 * Holds every user shown so far; null until the cache or the network supplies items, and
	 * load-more reads its offsetId and last db id.
	 */
	private UserCardInfoList cardList;
	private RecommendUserAdapter listAdapter;
	private CheckFooterListView listView;
	private View rootView, barLayout;
	private Button followAllButton, completeButton;
	private ImageView dividerView;
	private TextView noFriendTip, titleView;
	private Handler handler = new Handler();
	/**
	 * 页面类型：0推荐关注 1自己的或其他人的关注 2自己的或其他人的粉丝
	 */
	private int pageType;
	/**
	 * Set true by the footer callback and false by refreshCards; onCardsLoaded uses it to choose
	 * between appending and replacing.
	 */
	private boolean isLoadingMore = false;

	public RecommendUserView(Context context, int pageType, UserInfo userInfo) {
		this.context = context;
		this.pageType = pageType;
		this.userInfo = userInfo;
		initView();
		// Any LoginActivity registered as open is finished once this view exists.
		if (ValueParser.mapContainsKey(SlateApplication.openActivities,
				LoginActivity.class.getName())) {
			SlateApplication.openActivities.get(LoginActivity.class.getName()).finish();
		}
	}

	/**
	 * 关注全部
	 */
	private void followAll(List<UserCardInfo> dataList2) {
		AppUtils.showProgressDialog(context, true);
		// Sends the whole current list in one request; onCompleted runs only for an ApiResult
		// whose getNo() is 0.
		cardApi.requestCardList(UserUtils.getUid(context), dataList2,
				false, new DataCallback() {
					@Override
					public void setData(Entry localObject) {
						if (localObject instanceof ApiResult
								&& ((ApiResult) localObject).getNo() == 0) {
							// 关注成功
							onCompleted();
						}
					}
				});
	}

	private void onCardsLoaded(Entry entry, final String offsetId) {
		// 远程数据请求成功
		if (entry instanceof UserCardInfoList) {
			UserCardInfoList cardInfo = (UserCardInfoList) entry;
			List<UserCardInfo> list = cardInfo.getList();
			// Empty page: a first load clears the adapter and hides the progress dialog, a
			// load-more ends the footer's loading with false; the tip then shows only if the
			// adapter holds no rows.
			if (!ValueParser.hasItems(list)) {
				if (!isLoadingMore) {
					listAdapter.clear();
					AppUtils.showProgressDialog(context, false);
				} else
					listView.finishLoading(false);
				if (listAdapter.getCount() == 0) {
					noFriendTip.setVisibility(View.VISIBLE);
					listView.removeFooter();
				} else
					noFriendTip.setVisibility(View.GONE);
				return;
			}
			if (isLoadingMore) {
				// Load-more appends the page and moves the offset forward; a first load replaces
				// cardList, including any cached items.
				cardList.getList().addAll(list);
				cardList.setOffsetId(cardInfo.getOffsetId());
			} else {
				cardList = cardInfo;
			}
			AppUtils.showProgressDialog(context, false);
			// The adapter is cleared and refilled from the whole cardList, so it always mirrors
			// cardList instead of receiving only the new page.
			listAdapter.clear();
			listAdapter.appendUsers(cardList.getList());
			listView.finishLoading(true);
			// Page size is 20: a page of 13 is taken as the last and removes the footer, while 20
			// keeps it for another load.
			if (list.size() < 20)
				listView.removeFooter();
			else
				listView.showFooter();
			return;
		}

		// Any other entry type is treated as a failed load: load-more offers click-to-load, a
		// first load just hides the progress dialog.
		if (isLoadingMore)
			listView.showClickToLoad();
		else
			AppUtils.showProgressDialog(context, false);
	}

	private void onCompleted() {
		// For login type 102 it runs the shared completeCallback if one is set and finishes the
		// host activity; the homepage opens in every case.
		if (SlateApplication.loginType == 102) {
			CompleteCallback completeCallback = AppState.completeCallback;
			if (completeCallback != null) {
				completeCallback.onComplete();
			}
			((Activity) context).finish();
		}
		NavigationUtil.openHomepage(context, true);
	}

	private UserCardInfoList loadLocalCards() {
		// -1 when nothing is loaded, otherwise the db id of the last item, passed with pageType as
		// a string to the cache query.
		int dbId = -1;
		if (cardList != null && ValueParser.hasItems(cardList.getList())) {
			int endIndex = cardList.getList().size() - 1;
			dbId = cardList.getList().get(endIndex).getDb_id();
		}
		return UserCardInfoDb.getInstance(context).queryCards(pageType + "",
				userInfo.getUid(), dbId);
	}

	/**
	 * 加载Card
	 */
	private void loadCards(final boolean useLocalData) {

		// Only setupTitleAndLoad passes true; refresh and load-more load without a progress
		// dialog.
		if (useLocalData)
			AppUtils.showProgressDialog(context, true);
		// The first page uses "0"; load-more needs a non-empty cardList, which onLoadMore checks
		// before setting the flag.
		final String offsetId = isLoadingMore ? cardList.getOffsetId() : "0";
		int tempDbId = -1;
		if (isLoadingMore) {
			int endIndex = cardList.getList().size() - 1;
			tempDbId = cardList.getList().get(endIndex).getDb_id();
		}

		final int dbId = tempDbId;
		cardApi.fetchWithContext(userInfo.getUid(), pageType, offsetId, dbId,
				context, new DataCallback() {
					@Override
					public void setData(Entry data) {
						onCardsLoaded(data, offsetId);
					}
				});
	}

	private void initList() {
		cardApi = UserApi.getInstance(context);
		listView.setPullEnabled(false, false);
		listAdapter = new RecommendUserAdapter(context, pageType, userInfo);
		listView.setAdapter(listAdapter);

		// Cached users are shown before the network request starts, so the list has rows while it
		// loads.
		showLocalCards();
		listView.setCallBack(new CheckFooterListView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Fewer than 20 rows means only a partial first page exists, so there is nothing
				// more to load.
				if (listAdapter.getCount() < 20)
					return;
				if (cardList != null
						&& ValueParser.hasItems(cardList.getList())) {
					isLoadingMore = true;
					loadCards(false);
				}
			}
		});
		followAllButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);

		// Runs last because it reads the title and buttons and starts the first network load.
		setupTitleAndLoad(true);
	}

	private void initView() {
		rootView = LayoutInflater.from(context).inflate(
				ResourceIds.LayoutResources.activity_recommenduser, null);
		barLayout = rootView
				.findViewById(ResourceIds.IdResources.bar_layout);
		titleView = (TextView) rootView
				.findViewById(ResourceIds.IdResources.recommend_user_bar_title);
		completeButton = (Button) rootView
				.findViewById(ResourceIds.IdResources.complete);
		followAllButton = (Button) rootView
				.findViewById(ResourceIds.IdResources.button_follow_all);
		dividerView = (ImageView) rootView
				.findViewById(ResourceIds.IdResources.recommend_divider);
		listView = (CheckFooterListView) rootView
				.findViewById(ResourceIds.IdResources.recommend_user_list_view);
		noFriendTip = (TextView) rootView
				.findViewById(ResourceIds.IdResources.no_friend_tip);

		// AppState holds a single listener, so this replaces any earlier one; login and logout
		// reload only the friends page.
		AppState.loginListener = new LoginStateListener() {

			@Override
			public void onLogout(int type) {
				if (pageType == 1)
					refreshCards();
			}

			@Override
			public void onLogin(int type) {
				if (pageType == 1)
					refreshCards();
			}

			@Override
			public void onFail(int type) {
			}

			@Override
			public void onCancel(int type) {

			}
		};
		// Called after all view lookups, because list setup uses the buttons, title and tip.
		initList();
	}

	private void showLocalCards() {
		UserCardInfoList localCards = loadLocalCards();
		if (ValueParser.hasItems(localCards.getList())) {
			cardList = localCards;
			listAdapter.appendUsers(localCards.getList());
		}
	}

	@Override
	public void setVisible(boolean vis) {
		barLayout.setVisibility(vis ? View.VISIBLE : View.GONE);
	}

	@Override
	public View getView() {
		return rootView;
	}

	@Override
	public void onClick(View arg0) {
		if (arg0.getId() == ResourceIds.IdResources.complete) {
			// 完成，看页面类型Type
			if (pageType == TYPE_RECOMMEND) {
				onCompleted();
			}
		} else if (arg0.getId() == ResourceIds.IdResources.button_follow_all) {
			// cardList stays null until local or remote data arrives; nothing is followed before that.
			if (cardList != null)
				followAll(cardList.getList());
		}
	}

	public RecommendUserAdapter getListAdapter() {
		return listAdapter;
	}

	public View getBackButton() {
		return rootView.findViewById(ResourceIds.IdResources.button_back);
	}

	private void refreshCards() {
		isLoadingMore = false;
		// Posting defers the reload to the thread whose looper backs this view's Handler, after
		// the login callback returns.
		handler.post(new Runnable() {
			@Override
			public void run() {
				loadCards(false);
			}
		});
	}

	private void setupTitleAndLoad(boolean loadLocalData) {
		// Compares against the signed-in uid, so a page for someone else gets the "his" titles.
		boolean isSelf = userInfo.getUid().equals(
				UserUtils.getUid(context));
		switch (pageType) {
		case TYPE_RECOMMEND:
			// Only the recommend page shows follow-all and the divider; other types keep the
			// layout's visibility.
			followAllButton.setVisibility(View.VISIBLE);
			dividerView.setVisibility(View.VISIBLE);
			completeButton.setText(ResourceIds.StringResources.complete);
			titleView.setText(ResourceIds.StringResources.recommend_user);
			break;

		case TYPE_FRIENDS:
			if (isSelf) {
				titleView.setText(ResourceIds.StringResources.my_friends);
				noFriendTip.setText(ResourceIds.StringResources.no_friend_tip);
			} else {
				titleView.setText(ResourceIds.StringResources.his_friends);
				// Drops the first character of the stored tip and prefixes the viewed user's
				// nickname.
				noFriendTip.setText(userInfo.getNickName()
						+ context
								.getString(ResourceIds.StringResources.no_friend_tip)
								.substring(1));
			}
			break;

		case TYPE_FANS:
			if (isSelf) {
				titleView.setText(ResourceIds.StringResources.my_fans);
				noFriendTip.setText(ResourceIds.StringResources.no_fan_tip);
			} else {
				titleView.setText(ResourceIds.StringResources.his_fans);
				noFriendTip.setText(userInfo.getNickName()
						+ context.getString(ResourceIds.StringResources.no_fan_tip)
								.substring(1));
			}
			break;
		}
		// The tip stays hidden until onCardsLoaded finds the list empty.
		noFriendTip.setVisibility(View.GONE);
		loadCards(loadLocalData);
	}
}
