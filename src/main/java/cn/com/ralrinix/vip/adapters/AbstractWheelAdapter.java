/*
 * Base class for WheelView rows. A subclass supplies the item count and text, and getItem inflates
 * a fresh row, sets its text and size, and records the text view. Every call inflates anew without
 * reusing convertView, and appends to itemViews. The list therefore grows by one per row built,
 * including rows from earlier rebuilds of the wheel.
 */
package cn.com.ralrinix.vip.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The rows of a WheelView: each row is the item layout, its text view (setItemTextResource) showing
 * getItemText; the current item's text is larger.
 */
public abstract class AbstractWheelAdapter {
    protected final Context context;
    private final int itemLayout;
    private int itemTextResource;
    /**
     * Fixed at construction. The larger size always goes to this index, not to whichever item the
     * wheel later makes current.
     */
    private final int currentItem;
    private final int selectedTextSize;
    private final int normalTextSize;
    /**
     * Filled only by getItem and never cleared here.
     */
    private final ArrayList<View> itemViews = new ArrayList<View>();

    protected AbstractWheelAdapter(Context context, int itemLayout, int itemTextResource, int currentItem,
                                   int selectedTextSize, int normalTextSize) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.itemTextResource = itemTextResource;
        this.currentItem = currentItem;
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
    }

    /**
     * 0 means the inflated layout root is itself the TextView. Any other value is looked up inside
     * the row and must be a TextView.
     */
    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /** The text views of the rows made so far. */
    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        // parent is passed with attachToRoot false, so the row gets the parent's layout params but
        // the caller adds it.
        View view = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        TextView text = (TextView) (itemTextResource == 0 ? view : view.findViewById(itemTextResource));
        text.setText(getItemText(index));
        // The size goes through TextView.setTextSize(float), so it is in sp.
        text.setTextSize(index == currentItem ? selectedTextSize : normalTextSize);
        itemViews.add(text);
        return view;
    }

    /**
     * Same as getItem.
     */
    public View getItemView(int index, View convertView, ViewGroup parent) {
        return getItem(index, convertView, parent);
    }
}
