/*
 * Holds the tags shown as columns and tracks which tag is selected and which is being dragged.
 * Each row is built by IndexPageView from the data provider's template item layout. The row is
 * then bound back to this adapter, so it can read the selected and drag positions. Tags arrive in
 * batches through appendTags. Selection changes by index through selectPosition, or by tag name
 * through the listener callback.
 */
package cn.com.obrafen.views.column;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import cn.com.obrafen.CommonMainActivity;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.views.index.adapter.IndexPageView;
import cn.com.drararel.SlateApplication;

import callback.AdapterListener;

import config.DataProvider;

import java.util.List;

public class TagAdapter extends ArrayAdapter<TagInfoList.TagInfo> {

    private Context context;
    private DataProvider dataProvider;
    /**
     * Index of the highlighted tag; it starts at the first item and becomes -1 when a name lookup
     * finds no match.
     */
    private int selectedPosition = 0;
    /**
     * -1 means no tag is being dragged.
     */
    private int dragPosition = -1;

    // 按标签名选中对应栏目并刷新
    private AdapterListener selectCallback = new AdapterListener() {

        @Override
        public void onTagSelected(final Object parameter) {
            try {
                // Cleared first so an unmatched name leaves nothing selected; if the context cast
                // below throws, the matched index is kept because it was stored before the throw.
                selectedPosition = -1;
                String tagName = (String) parameter;
                for (int i = 0; i < getCount(); i++) {
                    // Only the first item whose name matches is selected, and closeMenuDrawer runs once
                    // for it; a null tag name in the list throws and is swallowed below.
                    if (((TagInfoList.TagInfo) getItem(i)).getTagName().equals(tagName)) {
                        selectedPosition = i;
                        ((CommonMainActivity) context).closeMenuDrawer();
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoadStart() {
        }

        @Override
        public void onLoadEnd() {
        }
    };

    public TagAdapter(final Context context, final DataProvider dataProvider) {
        super(context, 0);
        this.context = context;
        this.dataProvider = dataProvider;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public int getDragPosition() {
        return this.dragPosition;
    }

    public void appendTags(List<TagInfoList.TagInfo> list) {
        // Locks the caller's list while copying, so other code synchronizing on the same list
        // cannot change it mid-loop.
        synchronized (list) {
            for (TagInfoList.TagInfo tagInfo : list) {
                add(tagInfo);
            }
        }
    }

    public void selectPosition(final int selectedPosition) {
        // The request is ignored only for index 0 in mode 1: there, selectPosition(0) keeps the
        // old value, while selectPosition(3), or any index in another mode, is stored.
        if (SlateApplication.appConfig.getMode() != 1 || selectedPosition != 0) {
            this.selectedPosition = selectedPosition;
        }
    }

    public void setDragPosition(final int dragPosition) {
        this.dragPosition = dragPosition;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final TagInfoList.TagInfo listItem = getItem(position);
        final IndexPageView indexPageView = IndexPageView.create(context, convertView, dataProvider.getTemplate().getItemLayout(), "");
        indexPageView.bindTag(listItem, position, this);
        return indexPageView.getView();
    }
}
