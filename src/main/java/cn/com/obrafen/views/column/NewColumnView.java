/*
 * Keeps two parallel lists in step, the tag objects and the strings the rows show, so that setData
 * can rebuild both from a TagInfoList and a tapped row's position can be turned back into its tag.
 * The tap handler passes that tag's name to the hosting CommonMainActivity and then closes the
 * drawer. setViewWidth changes the drawer's width through the layout params it already has.
 */
package cn.com.obrafen.views.column;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.obrafen.CommonMainActivity;
import cn.com.obrafen.model.TagInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * The column drawer: one row per column (its name, else its tag); a tap selects that tag on the
 * main screen, which then closes the drawer.
 */
public class NewColumnView extends ListView {
    /**
     * Same order as the adapter's strings, so a row position is also an index here; setData always
     * clears and fills both lists together to keep them in step.
     */
    private final List<TagInfoList.TagInfo> tags = new ArrayList<TagInfoList.TagInfo>();
    private final ArrayAdapter<String> adapter;

    public NewColumnView(Context context) {
        this(context, null);
    }

    public NewColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a CommonMainActivity host reacts; in any other context a tap does nothing.
                if (getContext() instanceof CommonMainActivity) {
                    CommonMainActivity main = (CommonMainActivity) getContext();
                    main.onTagChanged(tags.get(position).getTagName(), true);
                    main.closeMenuDrawer();
                }
            }
        });
    }

    public void setData(TagInfoList list) {
        tags.clear();
        adapter.clear();
        if (list != null && list.getList() != null) {
            for (TagInfoList.TagInfo tag : list.getList()) {
                String name = tag.getColumnProperty().getName();
                tags.add(tag);
                // An empty name falls back to the tag name: a column with name "" and tag "sport"
                // shows the row "sport".
                adapter.add(TextUtils.isEmpty(name) ? tag.getTagName() : name);
            }
        }
    }

    public void setViewWidth(int width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // There are no params until the view is laid out in a parent, so a call made before then
        // changes nothing.
        if (params != null) {
            params.width = width;
            setLayoutParams(params);
        }
    }
}
