/*
 * String constants serving as lookup keys for named column layout elements: the image corner mark
 * and its background, a divider, the column logo, a new image and an article element.
 */
package cn.com.obrafen.views.xmlparse.column;

public class ColumnLayoutKeys {

    // 图片的角标
    public static final String subscriptImg = "subscript_img";
    // 角标的背景图片
    public static final String subscriptFrame = "subscript_frame";
    // 分割线
    public static final String divider = "divider";
    // 栏目的log
    public static final String columnLog = "column_log";
    public static final String newImg = "new_img";

    // 文章中的一个element
    public static final String elementName = "e_name";
}
