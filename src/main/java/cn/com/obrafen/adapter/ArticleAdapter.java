/*
 * Lists article titles for a popup menu and highlights one selected article. Each row is inflated
 * fresh and given its title. Its dot image and text colour switch to the active style when its
 * article id equals the id of the article at the selected index. The selection is set from outside
 * and shows on the next redraw of the rows.
 */
package cn.com.obrafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.obrafen.ResourceIds;
import cn.com.obrafen.model.ArticleItem;
import cn.com.drararel.AppResources;
import cn.com.drararel.model.Entry;

import java.util.List;

public class ArticleAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ArticleItem> articles;
    /**
     * Zero-based index into articles; it starts at the first item.
     */
    private int selectedPosition = 0;

    public ArticleAdapter(Context context, List<ArticleItem> articles) {
        this.context = context;
        this.articles = articles;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Entry getItem(int position) {
        return articles.get(position);
    }

    public void setSelectedPosition(int position) {
        // Takes a one-based position, so passing 3 selects index 2. The result must be a valid
        // index into articles, because getView reads it for every row.
        this.selectedPosition = position-1;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public long getItemId(int position) {
        // The article id serves as the row id.
        return articles.get(position).getArticleId();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ArticleItem at = articles.get(position);
        // A new row is inflated on every call and convertView is not reused, so each row gets its
        // own fresh holder.
        convertView = inflater.inflate(ResourceIds.LayoutRes.item_wangqi_popmenu, null);
        holder = new ViewHolder();
        holder.dotView = (ImageView) convertView.findViewById(ResourceIds.IdRes.img_popmenu);
        holder.titleView = (TextView) convertView.findViewById(ResourceIds.IdRes.title_popmenu);
        holder.titleView.setText(at.getTitle());
        // The match is by article id rather than by position, so every row whose article has the
        // selected article's id is highlighted.
        if(at.getArticleId() == articles.get(selectedPosition).getArticleId()){
            holder.dotView.setImageResource(ResourceIds.DrawableRes.menu_dot_active);
            holder.titleView.setTextColor(context.getResources().getColor(ResourceIds.ColorRes.vip_mine_pay));
        }else{
            holder.dotView.setImageResource(ResourceIds.DrawableRes.menu_dot);
            holder.titleView.setTextColor(context.getResources().getColor(AppResources.ColorRes.black_bg));
        }
        convertView.setTag(holder);
        return convertView;
    }


    public static class ViewHolder {
        public TextView titleView;
        public ImageView dotView;
    }
}
