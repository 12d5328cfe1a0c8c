/*
 * Names the viewMap keys CategoryTagBinder looks up for its frame, add view and two dividers.
 */
package cn.com.obrafen.views.xmlparse;

public class CategoryHeadTags {

    public static final String CAT_HEAD_DIVIDER = "cat_head_divider";

    public static final String CAT_HEAD_END_DIVIDER = "cat_head_end_divider";

    public static final String CONTENT_FRAME = "content_frame";

    public static final String ADD_SUBSCRIBE = "add_subscribe";
}
