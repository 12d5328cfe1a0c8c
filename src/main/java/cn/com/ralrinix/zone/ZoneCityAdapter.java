/*
 * Shows each zone's city and dialling code. A tap records "city;code" in the hosting activity's
 * recent list, sets result 22222 with the code under "num", and closes the screen.
 */
package cn.com.ralrinix.zone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cn.com.ralrinix.R;
import cn.com.ralrinix.SelectZoneActivity;
import cn.com.ralrinix.model.ZoneBean;

/**
 * The list of countries and regions with their dialling codes; a tap keeps the zone among the recent ones
 * and returns the code to the screen that asked (result 22222, extra "num").
 */
public class ZoneCityAdapter extends BaseRecyclerAdapter<ZoneBean> {

    public ZoneCityAdapter(final Context context, int layoutId, List<ZoneBean> data) {
        super(context, layoutId, data);
        setOnItemClickListener(new OnGoodsClickListener<ZoneBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ZoneBean zone, int position) {
                // The context must be the SelectZoneActivity that hosts the list, or the casts
                // throw.
                Activity activity = (Activity) context;
                ((SelectZoneActivity) activity).addRecentCity(zone.getCity() + ";" + zone.getZoneNum());
                // Set before finish so the result reaches the screen that opened this one.
                activity.setResult(22222, new Intent().putExtra("num", zone.getZoneNum()));
                activity.finish();
            }
        });
    }

    /**
     * Replaces the list object and redraws every row; the click handler reads the new list on the
     * next tap.
     */
    public void setData(List<ZoneBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void convert(GoodsViewHolder holder, ZoneBean zone, int position) {
        holder.setText(R.id.tvCity, zone.getCity());
        holder.setText(R.id.tvNum, zone.getZoneNum());
    }
}
