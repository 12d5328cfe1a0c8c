/*
 * Shows each child TagInfo as a name with a subscribe tick. A tap toggles the subscription flag on
 * the TagInfo object itself, so anything holding the same objects sees the change.
 */
package cn.com.obrafen.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.obrafen.model.TagInfoList.TagInfo;
import cn.com.obrafen.views.R;
import cn.com.ralrinix.adapter.ListBaseAdapter;

import java.util.List;

/**
 * The child columns of one parent column; tapping a row subscribes or unsubscribes it (fixed
 * columns stay subscribed).
 */
public class ChildColumnAdapter extends ListBaseAdapter<TagInfo> {

    public ChildColumnAdapter(Context context) {
        super(context);
    }

    /**
     * Appends rather than replaces, so adding the same list twice shows each column twice; a null
     * list only redraws.
     */
    public void addData(List<TagInfo> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated once and then reused. The click listener is replaced on every bind, so
        // a recycled row acts on its current item.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.Layout.select_child_column_list_item, parent, false);
        }
        final TagInfo info = getItem(position);
        TextView name = (TextView) convertView.findViewById(R.Id.select_child_column_list_item_name);
        final ImageView check = (ImageView) convertView.findViewById(R.Id.select_child_column_list_item_check);
        name.setText(info.getColumnProperty().getCname());
        // A value of 1 means subscribed; any other value shows the empty box.
        check.setImageResource(info.getHasSubscribe() == 1 ? R.Drawable.subscribe_checked : R.Drawable.subscribe_check);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getIsFix() == 1) {
                    return;
                }
                // Flips the flag between 1 and 0, and notifyDataSetChanged redraws the tick.
                info.setHasSubscribe(info.getHasSubscribe() == 1 ? 0 : 1);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
