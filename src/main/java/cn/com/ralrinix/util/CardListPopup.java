/*
 * Shows a small popup of actions next to a card list item, or closes the popup instead when one is
 * already open. show inflates the layout, places it relative to the anchor's screen position using
 * offsets computed once in the constructor, and wires the share and comment buttons. The collect
 * and uncollect helpers send a request with the logged-in user id, set the item's favourite flag
 * when the result code is zero, and refresh the shared adapter. getLoginUid opens the login screen
 * and yields an empty string when nobody is logged in, and the collect, uncollect and comment
 * paths treat that as a reason to stop.
 */
package cn.com.ralrinix.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.com.obrafen.common.SharePopupWindow;
import cn.com.obrafen.model.ArticleItem;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.ResourceIds;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.model.Card;
import app.model.ApiResult;

/**
 * 卡片列表的popup，如果已经显示了，则隐藏它，或者第一次显示它。
 */
public class CardListPopup {
    private Context context;
    private PopupWindow popupWindow;
    private BaseAdapter adapter;
    private Button shareButton;
    private Button collectButton;
    private int popupOffsetX;
    private int popupOffset;
    private String userId;
    private String loginUid;

    public CardListPopup(Context context, BaseAdapter adapter) {
        this.context = context;
        this.adapter = adapter;

        // The horizontal offset is twice the comment-count width plus the list margin. For
        // example, widths of 40 px and 10 px give 2*40+10 = 90 px.
        popupOffsetX = context.getResources()
                .getDimensionPixelSize(ResourceIds.DimenResources.item_comment_num_width) * 2;
        popupOffsetX += this.context.getResources()
                .getDimensionPixelSize(ResourceIds.DimenResources.list_item_fav_comment_margin);
        // The dp15 dimension in pixels, used for both axes in show.
        popupOffset = this.context.getResources()
                .getDimensionPixelSize(ResourceIds.DimenResources.dp15);
    }

    private void collectCard(final Card.CardItem item) {
        loginUid = getLoginUid();
        // No request is sent when the user is not logged in (empty uid) or when the card's uid is
        // the current user's.
        if (!TextUtils.isEmpty(loginUid) && !loginUid.equals(item.getUid())) {
            AppUtils.showProgressDialog(context, true);
            // The callback runs later, and it closes the progress dialog opened here first,
            // whatever the result.
            UserApi.getInstance(context).requestPairDefault(loginUid, item.getId(), new callback.DataCallback() {
                @Override
                public void setData(Entry result) {
                    AppUtils.showProgressDialog(context, false);
                    // A result that is not an ApiResult ends quietly, with the dialog closed and
                    // no toast.
                    if (result instanceof ApiResult) {
                        ApiResult r = (ApiResult) result;
                        // Only code 0 counts as success; only then is the local flag set to 1 and
                        // the list redrawn.
                        if (r.getNo() == 0) {
                            item.setIsFav(1);
                            adapter.notifyDataSetChanged();
                            AppUtils.showToast(context, ResourceIds.StringResources.collect_success);
                        } else {
                            AppUtils.showToast(context, ResourceIds.StringResources.collect_failed);
                        }
                    }
                }
            });
        }
    }

    /**
     * Each call made while nobody is logged in opens the login screen with request code 100, so a
     * click handler that calls it can navigate away.
     */
    private String getLoginUid() {
        // 未登录时跳转登录并返回空
        if (UserUtils.getLoginUser(context) == null) {
            NavigationUtil.startLogin(context, 100);
            return "";
        }
        return UserUtils.getUid(context);
    }

    private void uncollectCard(final Card.CardItem item) {
        loginUid = getLoginUid();
        // The same guards as collectCard apply; here a successful requestPairOne sets the flag
        // back to 0.
        if (!TextUtils.isEmpty(loginUid) && !loginUid.equals(item.getUid())) {
            AppUtils.showProgressDialog(context, true);
            UserApi.getInstance(context).requestPairOne(loginUid, item.getId(), new callback.DataCallback() {
                @Override
                public void setData(Entry result) {
                    AppUtils.showProgressDialog(context, false);
                    if (result instanceof ApiResult) {
                        ApiResult r = (ApiResult) result;
                        if (r.getNo() == 0) {
                            item.setIsFav(0);
                            adapter.notifyDataSetChanged();
                            AppUtils.showToast(context, ResourceIds.StringResources.uncollect_success);
                        } else {
                            AppUtils.showToast(context, ResourceIds.StringResources.uncollect_failed);
                        }
                    }
                }
            });
        }
    }

    /**
     * Values other than 0 and 1 leave the text as it is.
     */
    private void updateCollectButton(int isFav) {
        if (isFav == 0) {
            shareButton.setText(ResourceIds.StringResources.collect);
        } else if (isFav == 1) {
            shareButton.setText(ResourceIds.StringResources.has_collected);
        }
    }

    /**
     * The return value tells the caller whether a popup was open. Clearing the field lets the next
     * show build a fresh window.
     */
    public boolean dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            return true;
        }
        return false;
    }

    /**
     * Acts as a toggle: if a popup is already open, this call only closes it and returns.
     */
    public void show(View anchor, final Card.CardItem cardItem) {
        // 如果显示，则hide，return
        if (dismissPopup()) {
            return;
        }

        View parent = LayoutInflater.from(context).inflate(ResourceIds
                .LayoutResources.card_list_pop, null);

        // Not focusable but outside-touchable, so the list underneath keeps focus while a touch
        // outside dismisses the popup.
        popupWindow = new PopupWindow(parent,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setAnimationStyle(ResourceIds.StyleResources.card_list_popup_anim);
        popupWindow.update();
        // A non-null background is what lets outside touches dismiss the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int location[] = new int[2];
        anchor.getLocationOnScreen(location);
        // Gravity 0 makes x and y absolute screen coordinates. With popupOffsetX 90, popupOffset
        // 30 and the anchor at (500, 200), x = 500-90-9+30 = 431 and y = 200+15 = 215, which puts
        // the popup left of the anchor.
        popupWindow.showAtLocation(anchor, 0,
                location[0] - popupOffsetX - popupOffsetX / 10 + popupOffset,
                location[1] + popupOffset / 2);

        // 分享
        shareButton = parent.findViewById(ResourceIds.IdResources.card_item_share);
        // Share builds an ArticleItem from the card's contents, web url and article id and opens a
        // share window. It does not check login and leaves this popup open.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArticleItem articleItem = new ArticleItem();
                articleItem.setTitle("【商周筆記】");
                articleItem.setDesc(cardItem.getContents());
                articleItem.setWeburl(cardItem.getWebUrl());
                articleItem.setArticleId(cardItem.getArticleId());

                new SharePopupWindow(context, articleItem);
            }
        });

        // 评论
        parent.findViewById(ResourceIds.IdResources.card_item_comment).setOnClickListener(new View
                .OnClickListener() {

            @Override
            public void onClick(View v) {
                // The comment screen opens in write mode only for a logged-in user; the popup is
                // dismissed either way.
                if (!TextUtils.isEmpty(getLoginUid())) {
                    boolean isWrite = true;
                    NavigationUtil.openCardComment(context, -1, cardItem.getId(), isWrite);
                }
                dismissPopup();
            }
        });
    }
}
