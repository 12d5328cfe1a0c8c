/*
 * Adapter for recommended users: each row shows an avatar, the nickname, a formatted card count
 * and a follow button that is hidden for the signed-in user. The button calls follow or unfollow
 * according to the item's isFollowed. Each wraps the single user in a new UserCardInfoList, shows
 * a progress dialog, sends it through UserApi and passes the callback's result to onFollowResult.
 * On success the item's flag flips and followChanged turns true, which callers read through
 * isFollowChanged. When mode is non-zero, clicking a row opens that user's center.
 */
package cn.com.ralrinix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.ResourceIds;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.model.UserCardInfoList;
import cn.com.ralrinix.model.UserCardInfoList.UserCardInfo;
import cn.com.ralrinix.util.AccountValidator;
import cn.com.ralrinix.util.NavigationUtil;
import viewholder.ViewHolderHelper;
import callback.DataCallback;
import app.model.ApiResult;
import app.model.UserInfo;

import java.util.List;

/**
 * recommend user list adapter
 */
public class RecommendUserAdapter extends ListBaseAdapter<UserCardInfo> {

	private Context context;
	// non-zero: clicking an item opens the user center
	private int mode;

	/**
	 * Read once in the constructor; the self check in getView compares against this value.
	 */
	private String currentUid = "";

	/**
	 * Set to true after any successful follow change and never reset in this class.
	 */
	private boolean followChanged = false;

	private UserApi userApi;

	/**
	 * onFollowResult applies a success only when this is non-null; otherwise it only closes the
	 * dialog.
	 */
	private UserInfo listener;

	public RecommendUserAdapter(Context context, int mode, UserInfo listener) {
		super(context);
		this.context = context;
		this.mode = mode;
		currentUid = UserUtils.getUid(context);
		userApi =  UserApi.getInstance(context);
		this.listener = listener;
	}
	
	/**
	 * follow a user
	 * 
	 * @param userCardInfo
	 */
	private void follow(final UserCardInfo userCardInfo) {
		if(userCardInfo == null){
			return;
		}
		
		// The request takes a list, so the single user goes into a fresh one-element list.
		final UserCardInfoList userCardInfoList = new UserCardInfoList();
		userCardInfoList.getList().add(userCardInfo);

		AppUtils.showProgressDialog(context, true);
		userApi.requestCardList(UserUtils.getUid(context), userCardInfoList.getList(), false, new DataCallback() {
			@Override
			public void setData(Entry result) {
				onFollowResult(result, userCardInfo, 2);
			}
		});
	}

	// isFollow: 2 after a follow request, 3 after an unfollow request
	private void onFollowResult(Entry result, UserCardInfo userCardInfo, int isFollow) {
		AppUtils.showProgressDialog(context, false);
		if (result instanceof ApiResult && ((ApiResult) result).getNo() == 0 && listener != null) {
			followChanged = true;
			// A follow (2) sets isFollowed to 1 and an unfollow (3) sets it to 0, so the row
			// redraws with the matching button text.
			userCardInfo.setIsFollowed(isFollow == 2 ? 1 : 0);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * unfollow a user
	 * 
	 * @param userCardInfo
	 */
	private void unfollow(final UserCardInfo userCardInfo) {
		if(userCardInfo == null){
			return;
		}
		
		final UserCardInfoList userCardInfoList = new UserCardInfoList();
		userCardInfoList.getList().add(userCardInfo);

		AppUtils.showProgressDialog(context, true);
		userApi.requestCardListHttpOnly(UserUtils.getUid(context), userCardInfoList.getList(), false,
				new DataCallback() {
					@Override
					public void setData(Entry result) {
						onFollowResult(result, userCardInfo, 3);
					}
				});
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final UserCardInfo user = (UserCardInfo) getItem(position);
		ViewHolderHelper holder = ViewHolderHelper.get(context, convertView, ResourceIds.LayoutResources.recommenduser_list_item);
		ImageView avatar = (ImageView) holder.findView(ResourceIds.IdResources.recommend_avatar);
		TextView nickname = (TextView) holder.findView(ResourceIds.IdResources.recommend_user_name);
		TextView des = (TextView) holder.findView(ResourceIds.IdResources.recommend_user_info);
		final Button follow = (Button) holder.findView(ResourceIds.IdResources.recommend_checkbox);

		// Loads with an empty url first to reset a recycled avatar before the real one is loaded.
		AccountValidator.loadAvatar(context, "", avatar);

		if (user != null) {
			nickname.setText(user.getNickName());
			if (!scrolling && !TextUtils.isEmpty(user.getAvatar())) {
				AccountValidator.loadAvatar(context, user.getAvatar(), avatar);
			}
			des.setText(String.format(context.getString(ResourceIds.StringResources.card_num), user.getCardNum()));
		} else {
			// A null item returns convertView as it was given.
			return convertView;
		}

		final boolean isSelf = user.getUid().equals(currentUid);
		// INVISIBLE, unlike GONE, keeps the button's space in the row layout.
		follow.setVisibility(isSelf ? View.INVISIBLE : View.VISIBLE);

		// isFollowed 0 shows the follow text; any other value shows the followed text and colour.
		if (user.getIsFollowed() == 0) {
			follow.setText(ResourceIds.StringResources.follow);
			follow.setTextColor(context.getResources().getColor(ResourceIds.ColorResources.follow_all));
		} else {
			follow.setText(ResourceIds.StringResources.followed);
			follow.setTextColor(context.getResources().getColor(ResourceIds.ColorResources.listitem_des));
		}

		follow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isSelf) {
					return;
				}
				// Only isFollowed 1 leads to unfollow; any other value leads to follow.
				if (user.getIsFollowed() == 1) {
					unfollow(user);
				} else {
					follow(user);
				}
			}
		});

		if (mode != 0) {
			holder.getConvertView().setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Builds a UserInfo from the row's uid, nickname and avatar for the user
					// center.
					UserInfo userInfo = new UserInfo();
					userInfo.setUid(user.getUid());
					userInfo.setNickName(user.getNickName());
					userInfo.setAvatar(user.getAvatar());
					NavigationUtil.openUserCenter(context, userInfo, false);
				}
			});
		}

		return holder.getConvertView();
	}

	public boolean isFollowChanged() {
		return followChanged;
	}

	/**
	 * add users to bottom of group
	 * 
	 * @param users
	 */
	public void appendUsers(List<UserCardInfo> users) {
		// Clears the scrolling flag so avatars load for the appended rows.
		scrolling = false;
		synchronized (users) {
			for (UserCardInfo user : users) {
				add(user);
			}
		}

	}
}
