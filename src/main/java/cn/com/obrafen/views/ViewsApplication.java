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
}
