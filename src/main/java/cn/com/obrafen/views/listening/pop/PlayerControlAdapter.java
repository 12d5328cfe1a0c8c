/*
 * Backs the option list in the player control popup. setItems copies a list into the adapter's own
 * items, and setSelectedPosition marks one row. getView draws every row in white with its marker
 * hidden, except the marked row, which shows blue text and a marker image. The mode given at
 * construction only decides which marker drawable getSelectedImageRes returns.
 */
package cn.com.obrafen.views.listening.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralrinix.ResourceIds;
import cn.com.ralrinix.vip.OptionItem;

import java.util.ArrayList;

public class PlayerControlAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first row is marked until a caller sets another position; a position
     * outside 0..count-1 matches no row in getView, so nothing is highlighted.
     */
    private int selectedPosition = 0;

    ArrayList<OptionItem> items = new ArrayList<OptionItem>();

    // 21: playlist, 22: timer, 23: playback speed
    private int mode;

    public PlayerControlAdapter(Context context, int type) {
        this.context = context;
        this.mode = type;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public OptionItem getItem(int position) {
        return items.get(position);
    }

    public int getSelectedImageRes() {
        int res = ResourceIds.DrawableResources.item_img_selected_im;
        // the playlist uses its own selection marker
        if (mode == 21) {
            res = ResourceIds.DrawableResources.item_img_playlist_selected_im;
        }
        return res;
    }

    /**
     * The list must not be null. Its elements are copied into the adapter's own list, so later
     * adds or removes on the passed list do not reach the rows. No refresh is fired, so callers
     * follow this with setSelectedPosition(..., true) or notifyDataSetChanged.
     */
    public void setItems(ArrayList<OptionItem> list) {
        items.clear();
        if (list.size() > 0) {
            items.addAll(list);
        }
    }

    /**
     * Pass false while the adapter is not yet attached or when another refresh follows; true
     * redraws the rows so the marker moves.
     */
    public void setSelectedPosition(int pos, boolean refreshData) {
        selectedPosition = pos;
        if (refreshData) {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(ResourceIds.LayoutResources.player_control_item, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView
                    .findViewById(ResourceIds.IdResources.item_name_text);
            holder.icon = (ImageView) convertView
                    .findViewById(ResourceIds.IdResources.item_img_im);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OptionItem item = getItem(position);
        // Colour and marker are reset on every call because a recycled convertView may still carry
        // the highlight of the row it showed before.
        holder.title.setTextColor(Color.parseColor("#ffffff"));
        holder.icon.setVisibility(View.INVISIBLE);
        if (selectedPosition == position) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(getSelectedImageRes());
            holder.title.setTextColor(Color.parseColor("#3fa7ed"));
        }
        holder.title.setText(item.title);
        return convertView;
    }

    public static class ViewHolder {
        public TextView title;
        public ImageView icon;
    }
}
