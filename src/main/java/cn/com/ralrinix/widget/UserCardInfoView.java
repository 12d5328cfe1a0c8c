/*
 * Builds one user's screen from two inflated layouts: the root holds the name, the empty tip and
 * the card list, and a separate header holds the card count and the follow and fans links. On
 * creation it requests the card count and loads the first page of cards through an anonymous card
 * loader. That loader fetches pages from the server and reads cached cards for the same user from
 * the local card store. The host places the screen with rootView and must forward onActivityResult
 * so both loads run again.
 */
package cn.com.ralrinix.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.cardcache.UserCardDb;
import app.model.UserInfo;
import callback.DataCallback;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.obrafen.widget.CheckFooterListView;
import cn.com.ralrinix.ResourceIds;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.model.Card;
import cn.com.ralrinix.model.UserCardInfoList.UserCardInfo;
import cn.com.ralrinix.util.NavigationUtil;

/**
 * 用户名片: the user's name and picture, the note count, links to whom the user follows and the
 * user's fans, and the user's cards.
 */
public class UserCardInfoView implements View.OnClickListener {

	private Context context;
	private UserInfo user;
	private UserApi cardApi;
	private BaseCardListView cardLoader;
	private View rootView;
	private TextView noTipView, titleView;

	public UserCardInfoView(Context context, UserInfo user) {
		this.context = context;
		this.user = user;
		cardApi = UserApi.getInstance(context);
		// Inflated with no parent, so the host attaches it through rootView.
		rootView = LayoutInflater.from(context).inflate(ResourceIds.LayoutResources.activity_user_card_info, null);
		((TextView) rootView.findViewById(ResourceIds.IdResources.user_card_info_user_name)).setText(user.getNickName());
		noTipView = (TextView) rootView.findViewById(ResourceIds.IdResources.user_card_info_no_tip);
		rootView.findViewById(ResourceIds.IdResources.square_back).setOnClickListener(this);
		View header = LayoutInflater.from(context).inflate(ResourceIds.LayoutResources.activity_card_info_head, null);
		titleView = (TextView) header.findViewById(ResourceIds.IdResources.card_info_title);
		header.findViewById(ResourceIds.IdResources.card_info_layout_follow).setOnClickListener(this);
		header.findViewById(ResourceIds.IdResources.card_info_layout_fans).setOnClickListener(this);
		// titleView is set just above, so the count callback can fill it whenever the reply
		// arrives.
		loadUserCard();
		initCardLoader((CheckFooterListView) rootView.findViewById(ResourceIds.IdResources.square_list_view), header);
	}

	private void loadUserCard() {
		// Sends the shown user's id and the viewer's own id; only a UserCardInfo reply updates the
		// count, and any other reply leaves the title unchanged.
		cardApi.requestPairHttpFirst(user.getUid(), UserUtils.getUid(context), new DataCallback() {
			@Override
			public void setData(Entry entry) {
				if (entry instanceof UserCardInfo) {
					titleView.setText(context.getString(ResourceIds.StringResources.card_num,
							((UserCardInfo) entry).getCardNum()));
				}
			}
		});
	}

	private void initCardLoader(CheckFooterListView listView, View header) {
		// The page callback reaches the loader through this field, which is set as soon as the
		// anonymous loader is built and before any page is requested.
		cardLoader = new BaseCardListView(context, listView) {

			@Override
			public void loadPage(final String offsetId, final boolean isLoadMore, final boolean isRefresh) {
				// The base call runs before the server request for the page that starts at
				// offsetId.
				super.loadPage(offsetId, isLoadMore, isRefresh);
				cardApi.requestResetMail(user.getUid(), offsetId, false, new DataCallback() {
					@Override
					public void setData(Entry entry) {
						// Passes back this request's offset and flags, so the loader can match the
						// reply to the request.
						cardLoader.onCardsLoaded(entry, offsetId, isLoadMore, isRefresh);
					}
				});
			}

			@Override
			public Card loadCard(String offsetId) {
				// Reads this user's cached cards from the local store, starting at offsetId.
				return UserCardDb.getInstance(context).loadCards(offsetId, user.getUid());
			}

			@Override
			public void setEmptyVisible(boolean visible) {
				noTipView.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		};
		// The header is added before the first load so it sits above the first page.
		cardLoader.initListViewWithHeader(true, header);
		// Offset "0" asks for the first page, with neither load-more nor refresh set.
		cardLoader.loadPage("0", false, false);
	}

	public View rootView() {
		return rootView;
	}

	/** Back from a screen this one opened with a change: the cards are loaded again. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads whatever the request or result code is.
		loadUserCard();
		cardLoader.loadPage("0", false, false);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.IdResources.card_info_layout_follow) {
			// List type 1 is for the followed users and 2 for the fans, matching the two links.
			NavigationUtil.gotoFriendList(context, user, 1, false);
		} else if (v.getId() == ResourceIds.IdResources.card_info_layout_fans) {
			NavigationUtil.gotoFriendList(context, user, 2, false);
		} else if (v.getId() == ResourceIds.IdResources.square_back) {
			((Activity) context).finish();
		}
	}
}
