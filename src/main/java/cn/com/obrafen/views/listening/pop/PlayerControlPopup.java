/*
 * Shows a popup at the bottom of the screen that lists the listening activity's articles, the
 * timer options or the speed options, as chosen by type. The constructor builds and shows it at
 * once: showPopup inflates the layout and calls populateList, which fills a PlayerControlAdapter
 * from getPlaylistItems, marks getCurrentPosition and wires the clicks. A row tap moves the marker
 * and reports the row to the listener. In playlist mode, a long press can delete one article and
 * the delete-all button clears the player. Playlist changes go through the hosting
 * ListeningPlayerActvity, and the rows and counter title are then rebuilt from it.
 */
package cn.com.obrafen.views.listening.pop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.obrafen.ResourceIds;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.views.listening.ListeningManager;
import cn.com.obrafen.views.listening.ListeningPlayerActvity;
import cn.com.drararel.SlateApplication;
import cn.com.ralrinix.vip.OptionItem;
import player.PlayerConstants;

import java.util.ArrayList;
import java.util.List;

public class PlayerControlPopup extends PopupWindow {
    private Context context;
    // 21: playlist, 22: timer, 23: playback speed
    private int type;
    /**
     * When null, row taps neither move the marker nor update the title.
     */
    private OnPlaylistItemSelectListener listener;

    /**
     * The window that is actually shown and dismissed, built in showPopup; both close buttons and
     * the dismiss callback act on it.
     */
    private PopupWindow popupWindow;
    private View contentView;
    ListView listView;
    PlayerControlAdapter adapter;
    TextView titleView;

    public interface OnPlaylistItemSelectListener {
        void onItemSelected(int position, OptionItem item);
    }

    public PlayerControlPopup(Context context, int type,
                              OnPlaylistItemSelectListener listener) {
        super();
        this.context = context;
        this.type = type;
        this.listener = listener;
        // Building and showing happen inside the constructor, so context must be able to host a
        // window at that moment.
        showPopup();
    }

    /**
     * Only a ListeningPlayerActvity context can reset the player; with any other context the call
     * does nothing.
     */
    private void clearPlayerPlaylist() {
        if (context != null && context instanceof ListeningPlayerActvity) {
            ListeningPlayerActvity activity = (ListeningPlayerActvity) context;
            activity.resetPlayer();
        }
    }

    /**
     * The activity removes the article and returns the index to mark next, and the rows are
     * rebuilt from the activity's list so the adapter matches it. For example, a returned index of
     * 2 with 5 articles left gives a counter of 3/5, and an emptied list gives 0/0.
     */
    private void removeItemAt(int selectedPosition) {
        if (context != null && context instanceof ListeningPlayerActvity) {
            ListeningPlayerActvity activity = (ListeningPlayerActvity) context;
            int currentSelection = activity.removeArticle(selectedPosition);
            ArrayList<OptionItem> list = getPlaylistItems();
            adapter.setItems(list);
            adapter.setSelectedPosition(currentSelection, true);
            if (list.isEmpty()) {
                titleView.setText("播放清單 0/" + list.size());
            } else {
                titleView.setText("播放清單 " + (currentSelection + 1) + "/" + list.size());
            }
        }
    }

    private void showPopup() {
        int popupRes = ResourceIds.LayoutRes.view_player_control_dialog;
        contentView = LayoutInflater.from(context).inflate(popupRes, null);
        contentView.findViewById(ResourceIds.IdRes.play_cancle_im).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
        populateList();
        // Full screen width; the height is a share of the screen taken from getPopupHeight.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, getPopupHeight());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(ResourceIds.StyleRes.fetch_image_popup_anim);
        popupWindow.update();
        // A background drawable is set alongside outside-touchable so that a tap outside the popup
        // dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM,
                0, 0);
        // Runs on every dismissal, whether from the close buttons or an outside tap, and tells the
        // host activity to drop its popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (context != null && context instanceof ListeningPlayerActvity) {
                    ((ListeningPlayerActvity) context).clearPopup();
                }
            }
        });
    }

    private void populateList() {
        ArrayList<OptionItem> list = getPlaylistItems();
        final int size = list.size();
        // Read once, so the adapter marker and the initial counter title use the same index.
        int selectedPosition = getCurrentPosition();

        View playlistOtherBar = contentView
                .findViewById(ResourceIds.IdRes.playlist_other_bar_view);
        View playlistBar = contentView.findViewById(ResourceIds.IdRes.playlist_bar_view);
        titleView = (TextView) contentView
                .findViewById(ResourceIds.IdRes.playlist_title_tv);
        TextView playTitleView = (TextView) contentView
                .findViewById(ResourceIds.IdRes.play_title_tv);
        playTitleView.setText(getTitle());
        TextView cancelBtn = (TextView) contentView
                .findViewById(ResourceIds.IdRes.play_control_list_cancel_tv);
        ImageView deleteAllBtn = (ImageView) contentView.findViewById(ResourceIds.IdRes.play_delete_all_im);

        listView = (ListView) contentView.findViewById(ResourceIds.IdRes.play_control_list);
        adapter = new PlayerControlAdapter(context, type);
        adapter.setItems(list);
        // false because the adapter is not attached yet; setAdapter below draws it.
        adapter.setSelectedPosition(selectedPosition, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (listener != null) {
                    adapter.setSelectedPosition(position, true);
                    OptionItem item = adapter.getItem(position);
                    listener.onItemSelected(position, item);
                    int size = adapter.getCount();
                    // The counter follows the tapped row: tapping the fourth of ten rows shows
                    // 4/10.
                    titleView.setText("播放清單 " + (position + 1) + "/" + size);
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
                                           long id) {
                // Deletion is offered only in playlist mode. Returning true consumes the long
                // press in every mode, so it never also fires the item click.
                if (type == 21) {
                    AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(context);
                    deleteBuilder.setMessage("是否删除該文章音訊");
                    // The negative button carries the delete action and the positive button only
                    // closes the dialog.
                    deleteBuilder.setNegativeButton("删除",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    removeItemAt(position);
                                    dialog.dismiss();
                                }
                            });

                    deleteBuilder.setPositiveButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    deleteBuilder.create().show();
                }
                return true;
            }
        });

        // Clears the player first, then empties the rows. setItems alone does not refresh the
        // ListView, so notifyDataSetChanged follows.
        deleteAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear player's playlist
                clearPlayerPlaylist();

                // clear adapter
                adapter.setItems(new ArrayList<OptionItem>());
                adapter.notifyDataSetChanged();

                //clear title view
                titleView.setText("播放清單 0/0");

                Toast.makeText(context, "清單已經清空", Toast.LENGTH_SHORT).show();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Playlist mode shows its own bar, the cancel button and the counter, and pads the list
        // bottom by 90 pixels. Other modes show the other bar and hide the cancel button. With 8
        // articles and current index 0, the counter reads 1/8.
        if (type == 21) {
            playlistBar.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.VISIBLE);
            titleView.setText("播放清單 "
                    + (selectedPosition + 1) + "/" + size);
            listView.setPadding(0, 0, 0, 90);
        } else {
            playlistOtherBar.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.GONE);
            listView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Playlist rows are built fresh from the activity's articles, with the article id as text in
     * value. A context that is not a ListeningPlayerActvity, or an unknown type, yields an empty
     * list. Timer and speed modes return the PlayerConstants lists themselves; the adapter copies
     * their elements in setItems.
     */
    public ArrayList<OptionItem> getPlaylistItems() {
        ArrayList<OptionItem> list = new ArrayList<OptionItem>();
        if (type == 21) {
            if (context != null && context instanceof ListeningPlayerActvity) {
                ListeningPlayerActvity activity = (ListeningPlayerActvity) context;
                List<ArticleItem> articles = activity.getArticleList();
                int size = articles.size();
                for (int i = 0; i < size; i++) {
                    ArticleItem item = articles.get(i);
                    OptionItem civ = new OptionItem();
                    civ.title = item.getTitle();
                    civ.value = item.getArticleId() + "";
                    list.add(civ);
                }
            }
        } else if (type == 22) {
            return PlayerConstants.TIME_OPTIONS;
        } else if (type == 23) {
            return PlayerConstants.SPEED_OPTIONS;
        }
        return list;
    }

    /**
     * Playlist mode asks the presenter for its current index. Timer and speed modes scan their
     * option list for the first value equal to the manager's current string. If nothing matches,
     * or the type is unknown, the result stays 0 and the first row is marked.
     */
    public int getCurrentPosition() {
        int index = 0;
        if (type == 21) {
            index = ListeningManager.INSTANCE.getPresenter().getCurrentIndex();
        } else if (type == 22) {
            String time = ListeningManager.INSTANCE.getClock();
            ArrayList<OptionItem> list = PlayerConstants.TIME_OPTIONS;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (list.get(i).value.equals(time)) {
                    index = i;
                    break;
                }
            }
        } else if (type == 23) {
            String speed = ListeningManager.INSTANCE.getSpeed();
            ArrayList<OptionItem> list = PlayerConstants.SPEED_OPTIONS;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (list.get(i).value.equals(speed)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * A screen height of 2000 gives 1240 pixels in playlist mode and 840 in the other modes; the
     * cast drops any fraction.
     */
    int getPopupHeight() {
        int h = SlateApplication.screenHeight;
        if (type == 21) {
            return (int) (h * 0.62);
        }
        return (int) (h * 0.42);
    }

    public String getTitle() {
        String title = "";
        if (type == 21) {
            title = "播放清單";
        } else if (type == 22) {
            title = "設定定時";
        } else if (type == 23) {
            title = "倍速播放";
        }
        return title;
    }

    /**
     * Only the playlist marker is resynced from outside, from the presenter's current index; the
     * timer and speed markers move only when a row is tapped.
     */
    public void refreshSelection() {
        if (type == 21) {
            int currentSelection = getCurrentPosition();
            adapter.setSelectedPosition(currentSelection, true);
        }
    }
}
