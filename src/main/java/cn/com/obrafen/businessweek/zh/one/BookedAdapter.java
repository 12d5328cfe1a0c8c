/*
 * Binds each booked shop section to a row showing its name and end date, with two buttons: one
 * opens the section's detail screen, the other follows its protocol link. The end date comes from
 * the section's first good. A section without goods, or whose first good ends at 0, shows no date.
 */
package cn.com.obrafen.businessweek.zh.one;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.obrafen.businessweek.zh.one.jingxuan.ShangchengInfoActivity;
import cn.com.obrafen.model.ShangchengIndex.ShangchengIndexItem;
import cn.com.obrafen.util.LinkRouter;
import cn.com.ralrinix.adapter.ListBaseAdapter;

import java.util.List;

import util.DensityUtil;

/**
 * MyBookedActivity's rows: each booked shop section with its end date; "goto" opens the section, "xuding"
 * (renew) its purchase page.
 */
public class BookedAdapter extends ListBaseAdapter<ShangchengIndexItem> {

    public BookedAdapter(Context context, List<ShangchengIndexItem> items) {
        super(context);
        // The list is kept as given on the inherited field, not copied.
        this.items = items;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; otherwise the old row is
        // rebound, so every field below is set again.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_my_book, parent, false);
        }
        final ShangchengIndexItem item = items.get(position);
        ((TextView) view.findViewById(R.id.item_book_title)).setText(item.getName());
        // Only the first good's end counts; for example, goods ending at 0 and then 5 still show
        // no date.
        long end = item.getGoods().isEmpty() ? 0 : item.getGoods().get(0).getEnd_data();
        ((TextView) view.findViewById(R.id.item_book_date)).setText(end == 0 ? ""
                : context.getString(R.string.date_text, DensityUtil.formatDate(end)));
        view.findViewById(R.id.item_book_goto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShangchengInfoActivity.class);
                // The whole item travels as the "ShangchengInfo_info" extra, so it must stay a
                // type an Intent can carry.
                intent.putExtra("ShangchengInfo_info", item);
                context.startActivity(intent);
            }
        });
        view.findViewById(R.id.item_book_xuding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The protocolList string that ShangchengIndexRequest parsed is the link
                // LinkRouter opens.
                LinkRouter.openLink(context, item.getProtocolList());
            }
        });
        return view;
    }
}
