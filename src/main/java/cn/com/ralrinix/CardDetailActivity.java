/*
 * Loads one card through UserApi. It fills the header, text, comment count and collect icon from
 * the reply's first item and the writer found in its user map. That item is the state the bar
 * works on: share reads its text and links, collect flips its isFav once the server agrees, and
 * comment opens CardCommentActivity for a result. On RESULT_OK the card is reloaded so the count
 * updates.
 */
package cn.com.ralrinix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.ApiResult;
import app.model.UserInfo;
import callback.DataCallback;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.obrafen.common.SharePopupWindow;
import cn.com.obrafen.model.ArticleItem;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.model.Card;
import cn.com.ralrinix.util.AccountValidator;
import cn.com.ralrinix.util.NavigationUtil;

/**
 * One note card (extra "cardId", from NavigationUtil.showCardDetail): its writer, time, text and
 * comment count, with collect, share and write-a-comment on its bar.
 */
public class CardDetailActivity extends SlateBaseActivity implements View.OnClickListener {

    /**
     * Request code for the comment screen; onActivityResult matches it to decide when to reload.
     */
    private static final int REQUEST_COMMENT = 111;

    private String cardId;
    /**
     * Null until the first load succeeds; onClick relies on that to ignore everything but back.
     */
    private Card.CardItem item;
    private TextView contentView, nameView, timeView, commentView;
    private ImageView avatarView, favView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutResources.activity_card_detail);
        cardId = getIntent().getStringExtra("cardId");
        contentView = findViewById(ResourceIds.IdResources.card_detail_page_card_content);
        nameView = findViewById(ResourceIds.IdResources.card_detail_user_name);
        timeView = findViewById(ResourceIds.IdResources.card_detail_item_head_time);
        commentView = findViewById(ResourceIds.IdResources.card_detail_comment_content);
        avatarView = findViewById(ResourceIds.IdResources.card_detail_avatar);
        favView = findViewById(ResourceIds.IdResources.card_detail_nav_fav);
        findViewById(ResourceIds.IdResources.card_detail_nav_back).setOnClickListener(this);
        findViewById(ResourceIds.IdResources.card_detail_nav_share).setOnClickListener(this);
        findViewById(ResourceIds.IdResources.card_detail_page_write_comment).setOnClickListener(this);
        favView.setOnClickListener(this);
        loadCard();
    }

    /** The card as the server holds it now (comment count and collected state for this user). */
    private void loadCard() {
        UserApi.getInstance(this).requestUserSign(cardId, false, new DataCallback() {
            @Override
            public void setData(Entry entry) {
                // A reply that is not a Card, or has no items, leaves the screen and item
                // unchanged.
                if (!(entry instanceof Card) || ((Card) entry).getCardItemList().isEmpty()) {
                    return;
                }
                Card card = (Card) entry;
                item = card.getCardItemList().get(0);
                // The writer is looked up by the item's uid; when missing, name and avatar keep
                // what the layout shows.
                UserInfo writer = card.getUserInfoMap().get(item.getUid());
                if (writer != null) {
                    nameView.setText(writer.getNickName());
                    AccountValidator.loadAvatar(CardDetailActivity.this, writer.getAvatar(), avatarView);
                }
                timeView.setText(AccountValidator.formatTime(item.getTime()));
                contentView.setText(item.getContents());
                // A count of 3 shows the comment label, a space, then 3.
                commentView.setText(getString(ResourceIds.StringResources.comment) + " " + item.getCommentNum());
                favView.setSelected(item.getIsFav() == 1);
            }
        });
    }

    /** Collects the card, or uncollects it when it is collected already. */
    private void toggleCollect() {
        // Read once, so the request, the new isFav and the toast all agree; success sets isFav to
        // the opposite, failure leaves it and the icon unchanged.
        final boolean collected = item.getIsFav() == 1;
        DataCallback callback = new DataCallback() {
            @Override
            public void setData(Entry result) {
                if (result instanceof ApiResult && ((ApiResult) result).getNo() == 0) {
                    item.setIsFav(collected ? 0 : 1);
                    favView.setSelected(!collected);
                    showToastResId(collected ? ResourceIds.StringResources.uncollect_success
                            : ResourceIds.StringResources.collect_success);
                } else {
                    showToastResId(collected ? ResourceIds.StringResources.uncollect_failed
                            : ResourceIds.StringResources.collect_failed);
                }
            }
        };
        // A collected card goes through requestPairOne, any other through requestPairDefault, both
        // with the user's uid and the card's id.
        if (collected) {
            UserApi.getInstance(this).requestPairOne(UserUtils.getUid(this), item.getId(), callback);
        } else {
            UserApi.getInstance(this).requestPairDefault(UserUtils.getUid(this), item.getId(), callback);
        }
    }

    @Override
    public void onClick(View v) {
        // The order matters: back always works, the rest waits for a loaded item, share needs no
        // log-in, and collect or comment send a logged-out user to log in with request code 100.
        if (v.getId() == ResourceIds.IdResources.card_detail_nav_back) {
            finish();
        } else if (item == null) {
            return;
        } else if (v.getId() == ResourceIds.IdResources.card_detail_nav_share) {
            // The share data carries a fixed title, the card text as description, and the card's
            // web URL and article id.
            ArticleItem articleItem = new ArticleItem();
            articleItem.setTitle("【商周筆記】");
            articleItem.setDesc(item.getContents());
            articleItem.setWeburl(item.getWebUrl());
            articleItem.setArticleId(item.getArticleId());
            new SharePopupWindow(this, articleItem);
        } else if (!NavigationUtil.isLogin(this)) {
            NavigationUtil.openLogin(this, 100);
        } else if (v.getId() == ResourceIds.IdResources.card_detail_nav_fav) {
            toggleCollect();
        } else if (v.getId() == ResourceIds.IdResources.card_detail_page_write_comment) {
            NavigationUtil.openCardComment(this, REQUEST_COMMENT, cardId, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMMENT && resultCode == RESULT_OK) {
            // Asking the server again makes the comment count include the new comment.
            loadCard();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return CardDetailActivity.class.getName();
    }
}
