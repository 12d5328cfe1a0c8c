/*
 * Gives each page of a paging view its size: always the full height, and a width taken from the
 * requested width, else the whole width for the middle page, else the whole width less the
 * button's.
 */
package listener;

import android.view.View;

/**
 * Sizes the main screen's three pages: the side pages leave the column button of the middle page
 * in sight, so the column list and the user page open beside it; a page that asks a width gets it.
 */
public class ViewSizeCallback implements ViewLayouter {
    private final View button;
    private int itemWidth;

    public ViewSizeCallback(View button) {
        this.button = button;
    }

    @Override
    public void setItemWidth(int width) {
        itemWidth = width;
    }

    @Override
    public void layoutChild(int index, int totalWidth, int totalHeight, int[] result) {
        if (itemWidth > 0) {
            result[0] = itemWidth;
        } else if (index == 1) {
            result[0] = totalWidth;
        } else {
            // Example: with totalWidth 1080 and a button 180 wide, a side page gets 900; with no
            // button it gets 1080.
            result[0] = totalWidth - (button == null ? 0 : button.getWidth());
        }
        result[1] = totalHeight;
    }
}
