/*
 * Implemented by IndexView; it stores the last scrollX passed to selectTab and returns it from
 * getTabScrollX.
 */
package cn.com.obrafen.views.index;

/**
 * The index a category tab bar belongs to: a tab tap selects that page, and the bar's scroll
 * offset is kept so a rebuilt bar shows the same part of the row.
 */
public interface IndexViewCallback {
    void selectTab(int position, int scrollX);

    int getTabScrollX();
}
