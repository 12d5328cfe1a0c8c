/*
 * Lays the issue list out as rows of three. Each adapter position is one horizontal LinearLayout
 * of three equally weighted IssueItemViews, and slots past the end of the list are hidden but keep
 * their space. Each item receives the adapter along with its issue.
 */
package cn.com.obrafen.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.obrafen.breakpoint.DownloadProcessView;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.views.index.IssueItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The magazine issues, three covers a row (IssueItemView); an issue already fetched hides its
 * download button.
 */
public class IssueAdapter extends BaseAdapter {
    private static final int PER_ROW = 3;
    private Context context;
    private List<TagInfoList.TagInfo> issues = new ArrayList<>();

    public IssueAdapter(Context context) {
        this.context = context;
    }

    public void updateList(TagInfoList list) {
        // The issues are copied from the given list; a null list throws.
        issues = new ArrayList<>(list.getList());
        notifyDataSetChanged();
    }

    public void bindDownload(DownloadProcessView processView, ImageView downloadButton, String tagName) {
        downloadButton.setVisibility(processView.getStatus() == DownloadProcessView.STATUS_DONE
                ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getCount() {
        // Rounds up: 7 issues give (7 + 2) / 3 = 3 rows, and the last row holds one cover.
        return (issues.size() + PER_ROW - 1) / PER_ROW;
    }

    @Override
    public Object getItem(int position) {
        // For 7 issues, row 2 covers index 6 only. The result is a view of the list, not a copy.
        return issues.subList(position * PER_ROW, Math.min(issues.size(), (position + 1) * PER_ROW));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a LinearLayout is reused. It was built here with exactly three IssueItemView
        // children, and the casts below rely on that.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < PER_ROW; i++) {
                IssueItemView item = new IssueItemView(context);
                // The image size comes from the list's width, or from the screen width before the
                // list has been measured. It is set only when the row is first built.
                item.setImgSize(parent.getWidth() > 0 ? parent.getWidth()
                        : context.getResources().getDisplayMetrics().widthPixels);
                row.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        for (int i = 0; i < PER_ROW; i++) {
            IssueItemView item = (IssueItemView) row.getChildAt(i);
            int index = position * PER_ROW + i;
            // INVISIBLE rather than GONE keeps an empty slot's space, so the covers in a short
            // last row stay in their columns.
            item.setVisibility(index < issues.size() ? View.VISIBLE : View.INVISIBLE);
            if (index < issues.size()) {
                item.setData(issues.get(index), this);
            }
        }
        return row;
    }
}
