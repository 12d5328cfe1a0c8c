/*
 * Shows a list of message notices built from the Message passed in. Construction saves the
 * message's last id in preferences, inflates the layout, and either fills a private adapter with
 * the items or replaces the list with a "no messages" text. The adapter draws one text line per
 * item according to its numeric type. A tap navigates to a user list, a user card or a card
 * detail, passing the shared clickEnabled flag, which setClickEnabled can change after
 * construction.
 */
package cn.com.ralrinix.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.obrafen.widget.CheckScrollListview;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.ResourceIds.IdResources;
import cn.com.ralrinix.ResourceIds.LayoutResources;
import cn.com.ralrinix.ResourceIds.StringResources;
import cn.com.ralrinix.adapter.ListBaseAdapter;
import cn.com.ralrinix.model.Message;
import cn.com.ralrinix.model.Message.MessageItem;
import cn.com.ralrinix.util.NavigationUtil;
import cn.com.ralrinix.util.PreferenceUtil;
import callback.PageView;
import app.model.UserInfo;

import java.util.List;

public class MessageView implements PageView {
    public static final String KEY_MESSAGE = "message";
    private MessageAdapter adapter;
    private Context context;
    private View rootView;
    private View barLayout;
    private CheckScrollListview listView;
    private TextView noMsgView;
    /**
     * The constructor overwrites this default before initView reads it, so the Message argument
     * must not be null.
     */
    private Message messageData = new Message();
    private boolean clickEnabled = true;

    public MessageView(Context context, Message messageData) {
        this.context = context;
        this.messageData = messageData;
        initView();
    }

    private void initView() {
        // The last id is saved as soon as the view is constructed, whether or not the list turns
        // out empty.
        PreferenceUtil.saveLastMessageId(context,messageData.getLastId());

        rootView = LayoutInflater.from(context).inflate(
                LayoutResources.activity_message, null);

        barLayout = rootView.findViewById(IdResources.message_bar_layout);

        listView = (CheckScrollListview) rootView
                .findViewById(IdResources.message_list_view);

        noMsgView = (TextView) rootView
                .findViewById(IdResources.message_no_msg);

        adapter = new MessageAdapter(context);
        listView.setAdapter(adapter);

        // With no items, the list is hidden, the no-message text is shown, and the adapter stays
        // empty.
        if (ValueParser.hasItems(messageData.getMessageList())) {
            adapter.addItems(messageData.getMessageList());
        } else {
            listView.setVisibility(View.GONE);
            noMsgView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setBarVisible(boolean flag) {
        barLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getView() {
        return rootView;
    }

    public View getBackButton() {
        return rootView.findViewById(IdResources.message_button_back);
    }

    public void setClickEnabled(boolean flag) {
        this.clickEnabled = flag;
    }

    private class MessageAdapter extends ListBaseAdapter<MessageItem> {

        public MessageAdapter(Context context) {
            super(context);
        }

        protected void handleClick(MessageItem item) {
            // Type 2 opens the user list, 1 and 4 open the card detail, and 3 opens the user card
            // and then falls through to the card detail. Any other type does nothing.
            switch (item.getType()) {
                case 2:
                    NavigationUtil.showUserList(context,
                            UserUtils.getLoginUser(context), 2,
                            clickEnabled);
                    break;
                case 3:
                    UserInfo user = UserUtils.getLoginUser(context);
                    NavigationUtil.showUserCard(context, user, clickEnabled);
                    // 之后同样打开卡片详情
                case 1:
                case 4:
                    // Appending "" turns cardid into a String whatever its type; type 3 also
                    // reaches this line and uses the item's cardid.
                    NavigationUtil.showCardDetail(context, item.getCardid()
                            + "", clickEnabled);
                    break;
            }
        }

        public void addItems(List<MessageItem> items) {
            // The lock is on the caller's list, so it only excludes other code that synchronizes
            // on that same list while the items are copied in with add.
            synchronized (items) {
                for (MessageItem item : items) {
                    add(item);
                }
            }
        }

        @Override
        public View getView(int i, View v, ViewGroup arg2) {
            ViewHolder holder = null;

            // A new row is inflated only when no recycled view is given, and its TextView is
            // cached in a ViewHolder tag. setSingleLine(false) lets long notices wrap.
            if (v == null) {
                holder = new ViewHolder();
                v = LayoutInflater.from(context).inflate(
                        LayoutResources.favorites_item, null);
                holder.nameText = (TextView) v
                        .findViewById(IdResources.favorites_item_name);
                holder.nameText.setSingleLine(false);
                v.setTag(holder);

            } else {
                holder = (ViewHolder) v.getTag();
            }
            final MessageItem item = getItem(i);
            // For a null item, the row is returned as it is, so a recycled view keeps its earlier
            // text and listener.
            if (item != null) {
                String name = "";
                String content = item.getContent();
                // Type 1 formats the content with the comment count, 2 uses the fan count, 3 is
                // fixed text, and 4 formats the content. Any other type leaves the text empty.
                switch (item.getType()) {
                    case 1:
                        name = String
                                .format(context
                                                .getString(StringResources.message_new_comment),
                                        content, item.getCommentNum());
                        break;
                    case 2:
                        name = String
                                .format(context
                                                .getString(StringResources.message_new_fans),
                                        item.getFansNum());
                        break;
                    case 3:
                        name = context
                                .getString(StringResources.message_user_is_recommended);
                        break;
                    case 4:
                        name = String
                                .format(context
                                                .getString(StringResources.message_card_is_recommended),
                                        content);
                        break;
                }
                holder.nameText.setText(name);
                // The listener is replaced on every bind, so a recycled row always points at the
                // item it currently shows.
                v.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        handleClick(item);
                    }
                });
            }
            return v;
        }

    }

    class ViewHolder {
        TextView nameText;
    }
}
