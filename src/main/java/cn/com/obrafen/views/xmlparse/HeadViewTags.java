/*
 * Keys for the head pager view, its indicator dots and its animation view.
 */
package cn.com.obrafen.views.xmlparse;

public class HeadViewTags {

    public static final String HEAD_VIEW_PAGER = "head_view_pager";

    public static final String HEAD_DOT = "head_dot";

    public static final String HEAD_ANIM = "head_anim";
}
