/*
 * RecyclerView adapter that inflates one myvip_item row per group and shows the group's name.
 * setSelectedGroup swaps the whole list and redraws every row.
 */
package cn.com.ralrinix.vip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.com.obrafen.model.VipGoodList;
import cn.com.ralrinix.R;

/**
 * The privilege groups of the user's VIP good, one name each, in a horizontal row.
 */
public class VipGoodAdapter extends RecyclerView.Adapter<VipGoodAdapter.Holder> {
    /**
     * Never null: it starts empty and setSelectedGroup replaces a null argument with an empty
     * list.
     */
    private List<VipGoodList.VipGroup> groups = new ArrayList<VipGoodList.VipGroup>();

    public void setSelectedGroup(List<VipGoodList.VipGroup> groups) {
        // The given list is kept as is, not copied. A null argument becomes an empty list, so
        // getItemCount and binding never meet null.
        this.groups = groups == null ? new ArrayList<VipGoodList.VipGroup>() : groups;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myvip_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // RecyclerView passes only positions below getItemCount, which is groups.size().
        holder.name.setText(groups.get(position).getGroupName());
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            // vip_tab_name_id in myvip_item must be a TextView.
            name = (TextView) view.findViewById(R.id.vip_tab_name_id);
        }
    }
}
