/*
 * Holds static state that the views share across screens: the read ids, the carousel timer
 * manager, and two listeners that the current main screen registers. Because the fields are static
 * they outlive any activity, so releaseAll has to run when the main screen closes, to stop the
 * timers and drop the listeners.
 */
package cn.com.obrafen.views;

import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.views.index.head.AutoScrollManager;

import listener.TabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The views layer of the app's Application: the state the index, column and reading views share.
 */
public class ViewsApplication extends CommonApplication {

    /** The ids of the articles read, from the reading history. */
    public static List<Integer> readIds = new ArrayList<Integer>();

    /** Every carousel's auto-scroll timer, so they can be stopped together. */
    public static AutoScrollManager autoScrollManager = new AutoScrollManager();

    /** The category pager now shown, which a category tab tap switches. */
    public static TabSelectListener tabSelectListener;

    /** The column views, told when the columns or their unread marks change. */
    public static ColumnRefreshListener columnRefreshListener;

    public interface ColumnRefreshListener {
        void onRefresh();
    }

    /** Articles were read: the column views redraw their unread marks. */
    public static void notifyUnreadChanged() {
        // Nothing happens when no column view is registered, for example after releaseAll.
        if (columnRefreshListener != null) {
            columnRefreshListener.onRefresh();
        }
    }

    /** The main screen closes: its carousels' timers stop and the views it registered are let go. */
    public static void releaseAll() {
        autoScrollManager.unregisterAll();
        // Clearing these fields keeps the static references from holding a closed screen's views
        // alive.
        columnRefreshListener = null;
        tabSelectListener = null;
    }
}
