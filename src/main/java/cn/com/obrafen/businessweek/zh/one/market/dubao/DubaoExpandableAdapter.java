/*
 * Shows articles under header strings in an expandable list, where group i owns the child list at
 * index i of children. setData swaps in new groups and children, expands every group, and after
 * layout moves the selection near where the old last group ended. Child rows reuse a
 * DubaoItemHolder through the view tag and show a description, a title with an optional image
 * prefix, a headset button for audio items, and a month/day date. setListView must be called
 * before setData, because the selection step posts to the list view.
 */
package cn.com.obrafen.businessweek.zh.one.market.dubao;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.views.R;
import cn.com.obrafen.common.CenteredImageSpan;
import cn.com.drararel.unit.SystemUtils;
import cn.com.drararel.unit.TimeFormatUtils;

import java.util.ArrayList;
import cn.com.obrafen.views.listening.ListeningPlayerActvity;

public class DubaoExpandableAdapter extends BaseExpandableListAdapter {

    private ArrayList<String> groups = new ArrayList<String>();
    private ArrayList<ArrayList<ArticleItem>> children = new ArrayList<ArrayList<ArticleItem>>();
    private Context context;
    private final LayoutInflater inflater;

    private ExpandableListView listView;

    public DubaoExpandableAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * groupPos and childPos describe the previous data. After all current groups are expanded, the
     * posted task runs once layout has caught up and selects child childPos - 4 of group groupPos
     * - 1. For example, with 3 old groups whose last group had 10 children, it selects group 2,
     * child 6. If that group had fewer than 4 children, or there were no groups, nothing is
     * selected.
     */
    public void expandAllAndSelect(int groupPos, final int childPos) {
        int count = getGroupCount();
        // The list is told about the new data before its groups are expanded.
        notifyDataSetChanged();
        for (int i = 0; i < count; i++) {
            if (listView != null) {
                listView.expandGroup(i);
            }
        }
        final int groupPosition = groupPos;
        listView.post(new Runnable() {

            @Override
            public void run() {
                if (groupPosition > 0 && childPos > 0) {
                    int 上一个孩子的位置 = childPos - 4;
                    if (上一个孩子的位置 >= 0) {
                        listView.setSelectedChild(groupPosition - 1, childPos - 4, true);
                    }
                }

            }
        });
    }

    public void setListView(ExpandableListView ll) {
        this.listView = ll;
    }

    public void setData(ArrayList<String> g, ArrayList<ArrayList<ArticleItem>> c) {
        // The old sizes are read before the lists are replaced. On the first call groupCount is 0,
        // getChildrenCount(-1) returns 0, and no selection is made.
        int groupCount = getGroupCount();
        int childCount = getChildrenCount(groupCount - 1);
        groups.clear();
        groups.addAll(g);

        children.clear();
        children.addAll(c);

        // 展开全部分组并滚动到之前的位置附近
        expandAllAndSelect(groupCount, childCount);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        final ArticleItem ai = children.get(groupPosition).get(childPosition);
        View v = convertView;
        DubaoItemHolder holder;
        if (v == null) {
            holder = new DubaoItemHolder();
            v = LayoutInflater.from(context).inflate(
                    R.Layout.market_dubao_item_view, parent, false);
            holder.bindViews(v);
            v.setTag(holder);
        } else {
            holder = (DubaoItemHolder) v.getTag();
        }
        v.setTag(holder);
        // The description is cleared first so an empty one does not leave the recycled row's old
        // text.
        holder.desc.setText("");
        if (!TextUtils.isEmpty(ai.getDesc())) {
            holder.desc.setText(ai.getDesc());
        }

        // The title is cleared because the prefixed branch appends. Level 0 gives the plain title.
        // Any other level adds an image at 80% of the drawable's minimum size, whose span replaces
        // the first four characters of the prefix string.
        holder.title.setText("");
        holder.title.clearComposingText();
        if (ai.getProperty().getLevel() == 0) {
            holder.title.setText(ai.getTitle());
        } else {
            try {
                Drawable drawable = context.getResources().getDrawable(
                        R.Drawable.caijin_title_prefix);
                drawable.setBounds(0, 0, (int) (0.8f * drawable.getMinimumWidth()),
                        (int) (0.8f * drawable.getMinimumHeight()));
                CenteredImageSpan span = new CenteredImageSpan(drawable);
                SpannableString sp = new SpannableString(" 專享  ");
                sp.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.title.append(sp);
                holder.title.append(ai.getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 耳机
        if (holder.headsetImage != null) {
            // INVISIBLE keeps the headset's space in the row, so titles line up whether or not the
            // item has audio.
            holder.headsetImage.setVisibility(View.INVISIBLE);
            if (ai.isHasAudio()) {
                holder.headsetImage.setVisibility(View.VISIBLE);
                holder.headsetImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DubaoExpandableAdapter.this.context,
                                ListeningPlayerActvity.class);
                        intent.putExtra("currentItem", ai);
                        intent.putExtra("autoPlay", true);
                        DubaoExpandableAdapter.this.context.startActivity(intent);
                    }
                });
            }
        }
        // Multiplying by 1000 turns the stored value into milliseconds. The value is cast to long
        // first so the product cannot overflow int. For example, 3,000,000 becomes 3,000,000,000,
        // which is past int's maximum.
        holder.date.setText(TimeFormatUtils.formatDate((long)ai.getInputtime() * (long)1000, "MM/dd"));

        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (children == null) {
            return 0;
        }
        // Out-of-range positions, including the -1 that setData passes on an empty adapter, count
        // as zero children instead of throwing.
        if (groupPosition >= children.size() || groupPosition < 0) {
            return 0;
        }
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        if (groups == null)
            return 0;
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(
                    Resources2.Layout.market_dubao_group_year_item, parent, false);
        }
        RelativeLayout root = (RelativeLayout) convertView.findViewById(Resources2.Id.markets_dubao_header_root_ll);
        if (root != null && root.getLayoutParams() != null) {
            // The header root's parent must be a LinearLayout for this cast. The margin is reset
            // to 0 on every recycled header, and only the first group gets a 21 dp gap at the top.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) root.getLayoutParams();
            lp.topMargin = (int) 0;
            if (groupPosition == 0) {
                lp.topMargin = SystemUtils.dpToPx(this.context, 21.0F);
            }
            root.setLayoutParams(lp);
        }
        // The header shows the group string followed by a period and a space.
        String group = groups.get(groupPosition);
        ((TextView) convertView.findViewById(Resources2.Id.markets_dubao_header_tv)).setText(group + ". ");
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are reported as unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns the given adapter's context; getListView below does the same for its list view.
     */
    static Context getContext(DubaoExpandableAdapter adapter) {
        return adapter.context;
    }

    static ExpandableListView getListView(DubaoExpandableAdapter adapter) {
        return adapter.listView;
    }
}
