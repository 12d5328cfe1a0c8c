/*
 * Shows the presenter's course list in a list view, one row per item, each drawn by a
 * VideoCourseViewHolder that includes a video player. getView recycles rows through the view's tag
 * and clears the holder's optional views. It then fills the title, description and label, and
 * passes the item to the player only when the item has pictures and a property. The fields are
 * protected so SerialVideoCourseAdapter can draw its own rows from the same list.
 */
package cn.com.obrafen.businessweek.zh.one.videocourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import cn.com.drararel.unit.ValueParser;
import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.businessweek.zh.one.tab.share.view.VideoCourseViewHolder;
import cn.com.obrafen.model.ArticleItem;

/**
 * The rows of MyVideoCourseView: the user's bought videos, each with its player (a bought video plays in
 * full, see FullVideoView.startVideo).
 */
public class VideoCourseAdapter extends BaseAdapter {
    /**
     * Passed to every player this adapter fills, as setData's second argument.
     */
    protected final String courseId;
    protected final Context context;
    protected final List<ArticleItem> courses;

    /** The list is the presenter's own, so notifyDataSetChanged shows what the presenter loaded. */
    public VideoCourseAdapter(String courseId, Context context, List<ArticleItem> courses, VideoCoursePresenter presenter) {
        this.courseId = courseId;
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. The list view asks getItem and getView only for positions
        // below this count.
        return courses == null ? 0 : courses.size();
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleItem item = courses.get(position);
        VideoCourseViewHolder holder;
        // A new row stores its holder as the view's tag. A recycled row gets back the holder that
        // was bound to its own child views.
        if (convertView == null) {
            holder = new VideoCourseViewHolder();
            convertView = LayoutInflater.from(context).inflate(Resources2.Layout.item_video_course, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VideoCourseViewHolder) convertView.getTag();
        }
        // Cleared first, because a recycled row may still show views that were set for an earlier
        // item.
        holder.hideOptionalViews();
        holder.article = item;
        holder.titleView.setText(item.getTitle());
        holder.descView.setText(item.getDesc());
        holder.labelView.setText(item.getLableName());
        holder.videoPlayerRoot.setVisibility(View.VISIBLE);
        holder.videoPlayer.setNeedAuto(false);
        holder.videoPlayer.setIgnoreTopContainer(true);
        // Only an item with at least one picture and a non-null property gets its data sent to the
        // player, with the property's level and this adapter's course id. For any other item,
        // setData is not called on this row.
        if (ValueParser.hasItems(item.getPicList()) && item.getProperty() != null) {
            holder.videoPlayer.positionInList = position;
            holder.videoPlayer.setData("from_video_course", courseId, null, false, item,
                    item.getProperty().getLevel(), 1, null);
        }
        return convertView;
    }
}
