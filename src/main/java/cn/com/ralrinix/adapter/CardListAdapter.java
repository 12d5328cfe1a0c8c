/*
 * Adapter that draws one row per card item, with the nickname, avatar and time of the item's user
 * taken from the card's user-info map, the card text and a favourite icon. Clicking the icon calls
 * collect or uncollect. Each needs a signed-in user, shows a progress dialog, calls UserApi, and
 * on result code 0 flips the item's isFav flag and redraws. setCard must be called before rows are
 * drawn, because bindUserInfo and row clicks read that field. The popup opened from a row's
 * setting button is closed on every scroll.
 */
package cn.com.ralrinix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.ResourceIds;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.model.Card;
import cn.com.ralrinix.model.Card.CardItem;
import cn.com.ralrinix.util.AccountValidator;
import cn.com.ralrinix.util.CardListPopup;
import cn.com.ralrinix.util.NavigationUtil;
import viewholder.ViewHolderHelper;
import callback.DataCallback;
import app.model.ApiResult;
import app.model.UserInfo;

import java.util.List;

/**
 * user card list adapter
 */
public class CardListAdapter extends ListBaseAdapter<CardItem> {

	/**
	 * Request code passed whenever this adapter opens the login screen, so the hosting screen can
	 * match the result.
	 */
	public final static int LOGIN_REQUEST_CODE = 100;
	
	/**
	 * Supplies the uid-to-UserInfo map read by bindUserInfo, and is passed whole to the card
	 * detail screen; it stays null until setCard.
	 */
	private Card card;

	private Context context;

	/**
	 * Both branches of getView show the user layout; only when this is true (the default) is the
	 * fav icon also hidden for type 0 cards.
	 */
	private boolean userInfoVisible = true;
	
	/**
	 * Popup shown from each row's setting button and closed in onScroll.
	 */
	private CardListPopup swipeHelper;

	/**
	 * Uid read by the last collect or uncollect call; it is empty when no user was signed in.
	 */
	private String uid;

	public CardListAdapter(Context context) {
		super(context);
		this.context = context;
		swipeHelper = new CardListPopup(context, this);
	}

	/**
	 * collect card
	 * 
	 * @param item
	 */
	private void collect(final CardItem item) {
		// getLoginUid opens the login screen itself when nobody is signed in and returns "", so
		// this check only needs to stop.
		uid = getLoginUid();
		if(TextUtils.isEmpty(uid)){
			return;
		}
		AppUtils.showProgressDialog(context, true);
		// Only an ApiResult with code 0 counts as success; another code shows the failure toast,
		// and a result of any other type only closes the dialog.
		UserApi.getInstance(context).requestPairDefault(UserUtils.getUid(context),
				item.getId(), new DataCallback() {

					@Override
					public void setData(Entry result) {
						AppUtils.showProgressDialog(context, false);
						if (result instanceof ApiResult) {
							if (((ApiResult) result).getNo() == 0) {
								// Changing the item in place and notifying redraws the row with
								// the filled icon, and the next click on it goes to uncollect.
								item.setIsFav(1);
								notifyDataSetChanged();
								AppUtils.showToast(context,
										ResourceIds.StringResources.collect_success);
							} else {
								AppUtils.showToast(context,
										ResourceIds.StringResources.collect_failed);
							}
						}
					}
				});
	}

	/**
	 * Returns whether a user is signed in; when not, it also opens login with LOGIN_REQUEST_CODE.
	 */
	private boolean checkLogin() {
		if (UserUtils.getLoginUser(context) == null) {
			NavigationUtil.openLogin(context, LOGIN_REQUEST_CODE);
			return false;
		} else {
			return true;
		}
	}

	private String getLoginUid() {
		if (UserUtils.getLoginUser(context) == null) {
			NavigationUtil.openLogin(context, LOGIN_REQUEST_CODE);
			return "";
		}
		// The returned value is the signed-in uid.
		return UserUtils.getUid(context);
	}

	/**
	 * uncollect card
	 * 
	 * @param item
	 */
	private void uncollect(final CardItem item) {
		// Works like collect, but on success it sets isFav back to 0, so the next click calls
		// collect again.
		uid = getLoginUid();
		if(TextUtils.isEmpty(uid)){
			return;
		}
		AppUtils.showProgressDialog(context, true);
		UserApi.getInstance(context).requestPairOne(UserUtils.getUid(context),item.getId(), new DataCallback() {

					@Override
					public void setData(Entry result) {
						AppUtils.showProgressDialog(context, false);
						if (result instanceof ApiResult) {
							if (((ApiResult) result).getNo() == 0) {
								item.setIsFav(0);
								notifyDataSetChanged();
								AppUtils.showToast(context,
										ResourceIds.StringResources.uncollect_success);
							} else {
								AppUtils.showToast(context,
										ResourceIds.StringResources.uncollect_failed);
							}
						}
					}
				});
	}

	/**
	 * set user info for each card
	 */
	private void bindUserInfo(final TextView nickname, final ImageView avatar, final TextView time,
			final CardItem item) {
		// Chooses which user to show; for example, a type 2 item with uid "a" and fuid "b" shows
		// user "b".
		String uid =  item.getUid();
		// type 2 cards show the user given by fuid
		if(item.getType() == 2){
			uid = item.getFuid();

		}
		// When the map has no entry for the uid, none of the three views is updated.
		final UserInfo userInfo = card.getUserInfoMap().get(uid);
		if (userInfo != null) {
			nickname.setText(userInfo.getNickName());
			// Avatar loading is skipped while the inherited scrolling flag is set.
			if (!scrolling) {
				AccountValidator.loadAvatar(context, userInfo.getAvatar(), avatar);
			}
			// Opening the user center needs a signed-in user; checkLogin opens login otherwise.
			avatar.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!checkLogin()) {
						return;
					}
					NavigationUtil.openUserCenter(context, userInfo, false);
				}
			});
			
			time.setText(AccountValidator.formatTime(item.getTime()));
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// ViewHolderHelper reuses row views, so each visible state must be set on every call.
		final CardItem item = (CardItem) getItem(position);
		ViewHolderHelper holder = ViewHolderHelper.get(context, convertView, ResourceIds.LayoutResources.user_card_list_item);
		final ImageView line = (ImageView) holder.findView(ResourceIds.IdResources.divider);
		TextView cardText = (TextView) holder.findView(ResourceIds.IdResources.item_card_content);
		final ImageView setting = (ImageView) holder.findView(ResourceIds.IdResources.user_card_sliding_button);
		View user_info_layout = holder.findView(ResourceIds.IdResources.user_info_layout);
		final ImageView avatar = (ImageView) holder.findView(ResourceIds.IdResources.item_avatar);
		final TextView userName = (TextView) holder.findView(ResourceIds.IdResources.item_user_name);
		final TextView time = (TextView) holder.findView(ResourceIds.IdResources.time);
		final ImageView fav = (ImageView) holder.findView(ResourceIds.IdResources.item_card_fav);
		
		if(!userInfoVisible){
			user_info_layout.setVisibility(View.VISIBLE);
			bindUserInfo(userName, avatar, time, item);
			
		}else{
			user_info_layout.setVisibility(View.VISIBLE);
			bindUserInfo(userName, avatar, time, item);
			
			/*
			 * type 0 cards have no collect button
			 */
			fav.setVisibility(item.getType() == 0 ? View.GONE
					: View.VISIBLE);
		}
		
		// Only the first row hides its divider.
		line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		if (item != null) {
			if(!userInfoVisible){
				bindUserInfo(userName, avatar, time, item);
			}
			// isFav 0 means not collected; any other value shows the filled icon.
			if (item.getIsFav() == 0) {
				fav.setImageResource(ResourceIds.DrawableResources.nav_un_fav);
			} else {
				fav.setImageResource(ResourceIds.DrawableResources.nav_has_fav);
			}

			// Empty contents leave the text view as it was.
			if (!TextUtils.isEmpty(item.getContents())) {
				cardText.setText(item.getContents());
			}
			
			fav.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// isFav is read at click time, so after a successful collect the same listener
					// calls uncollect.
					if (item.getIsFav() == 0) {
						collect(item);
					} else {
						uncollect(item);
					}
				}
			});
			
			setting.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					swipeHelper.show(v, item);
					
				}
			});
			
			holder.getConvertView().setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(checkLogin()){
						// Passes the whole card and the row position so the detail screen can find
						// the item.
						NavigationUtil.openCardDetail(context, card , position);
					}
				}
			});
		}
		
		return holder.getConvertView();
	}

	public void setCard(Card card) {
		this.card = card;
	}

	/**
	 * add user cards to bottom of group
	 * 
	 * @param cards
	 */
	public void appendCards(List<CardItem> cards) {
		// Clears the scrolling flag so avatars load when the appended rows are drawn.
		scrolling = false;
		synchronized (cards) {
			for (CardItem item : cards) {
				add(item);
			}
		}

	}

	public void setUserInfoVisible(boolean userInfoVisible) {
		this.userInfoVisible = userInfoVisible;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {
		// Any scroll event closes the popup.
		swipeHelper.dismissPopup();
	}

}
