/*
 * String keys under which the binders look up tagged row views in viewMap, one constant per view
 * role.
 */
package cn.com.obrafen.views.xmlparse;

public class ViewTags {

    public static final String MODIFY_USER = "modify_user";

    /**
     * IMAGE_1 to IMAGE_3 are filled only when all three are present, each from the matching
     * picture index.
     */
    public static final String IMAGE_1 = "image_1";

    public static final String IMAGE_2 = "image_2";

    public static final String IMAGE_3 = "image_3";

    public static final String HK_PAY_IMG = "hk_pay_img";

    public static final String TIME = "time";

    public static final String IMAGE_FRAME = "image_frame";

    public static final String TAGNAME = "tagname";

    public static final String CK_AUDIO_PIC = "ck_audio_pic";

    public static final String DESC3 = "desc3";

    public static final String AT_SIGN = "@";

    public static final String FRAME = "frame";

    /**
     * TITLE_BAR and its two bar keys are required together before the group title is set.
     */
    public static final String TITLE_BAR = "title_bar";

    public static final String TITLE_BAR_1 = "title_bar_1";

    public static final String TITLE_BAR_2 = "title_bar_2";

    /**
     * The four TITLE_BAR_ author keys must all be present before any of them is filled.
     */
    public static final String TITLE_BAR_NAME = "title_bar_name";

    public static final String TITLE_BAR_DESC = "title_bar_desc";

    public static final String TITLE_BAR_COLOR = "title_bar_color";

    public static final String TITLE_BAR_PIC = "title_bar_pic";

    public static final String TITLEBAR_DIVIDER = "titlebar_divider";

    public static final String TITLE = "title";

    public static final String DESC = "desc";

    /**
     * Showing IMAGE hides GIF_IMG, VIDEO and ADV_WEBVIEW; showing GIF_IMG hides IMAGE and VIDEO.
     */
    public static final String IMAGE = "image";

    public static final String GIF_IMG = "gif_img";

    public static final String VIDEO = "video";

    public static final String ROW = "row";

    public static final String ADV_IMAGE = "adv_image";

    public static final String ADV_WEBVIEW = "adv_webview";

    public static final String FRAME_CONTENT = "frame_content";

    public static final String ADV_CONTENT = "adv_content";

    public static final String OUTLINE = "outline";

    public static final String DATE = "date";

    public static final String FAV = "fav";

    public static final String TAG = "tag";

    public static final String SUB_TITLE = "sub_title";

    public static final String CREATE_USER = "create_user";
}
