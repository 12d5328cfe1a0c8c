/*
 * Holds numeric resource ids, sorted into nested holder classes by resource kind, so callers write
 * references such as AppResources.AnimIds.left_in. Every class here is final and has a private
 * constructor, so nothing is instantiated and all access is static. The fields are public static
 * ints set from literals but not declared final. They are therefore not compile-time constants:
 * they cannot serve as switch case labels, and any code can reassign them at run time.
 * StyleableRes is the only class whose values tie to another: its index fields point into its
 * arrays, whose entries repeat AttrRes numbers.
 */
package cn.com.drararel;

/**
 * Resource ids of this module.
 */
public final class AppResources {
    /**
     * Private so the outer holder is never created; only its nested classes carry data.
     */
    private AppResources() {
    }

    /**
     * Animation resource ids.
     */
    public static final class AnimIds {
        /**
         * Each entry is a plain literal, not looked up or computed. Because it is not final, an
         * assignment anywhere in the program changes the id that every later reader sees.
         */
        public static int activity_close_enter = 2130771980;
        public static int activity_close_exit = 2130771981;
        public static int activity_open_enter = 2130771982;
        public static int activity_open_exit = 2130771983;
        public static int alpha_in_1s = 2130771984;
        public static int alpha_out = 2130771985;
        public static int alpha_out_1s = 2130771986;
        public static int down_in = 2130772005;
        public static int down_out = 2130772006;
        public static int hold = 2130772008;
        public static int left_in = 2130772010;
        public static int left_out = 2130772011;
        public static int right_in = 2130772026;
        public static int right_in_out = 2130772027;
        public static int right_out = 2130772028;
        public static int up_in = 2130772032;
        public static int up_out = 2130772033;
        public static int zoom_in = 2130772035;
        public static int zoom_out = 2130772036;

        /**
         * Private constructor, as in every holder here, keeps this a static-only namespace.
         */
        private AnimIds() {
        }
    }

    /**
     * Attribute resource ids.
     */
    public static final class AttrRes {
        /**
         * These three numbers reappear inside StyleableRes.CustomTheme and StyleableRes.GifView.
         * Changing one here without also changing the matching array entry leaves the two out of
         * step.
         */
        public static int gif = 2130968997;
        public static int gifViewStyle = 2130968998;
        public static int paused = 2130969302;

        private AttrRes() {
        }
    }

    /**
     * Integer resource ids.
     */
    public static final class IntegerRes {
        public static int decelerate_cubic = 2131427334;
        public static int decelerate_quint = 2131427335;

        private IntegerRes() {
        }
    }

    /**
     * Drawable resource ids.
     */
    public static final class DrawableRes {
        public static int ic_launcher = 2131231146;
        public static int ic_pulltoload_arrow = 2131231152;
        public static int ic_pulltorefresh_arrow = 2131231153;
        public static int pull_to_load_footer_background = 2131231425;
        public static int pull_to_refresh_header_background = 2131231426;

        private DrawableRes() {
        }
    }

    /**
     * Styleable attribute arrays and their indices.
     */
    public static final class StyleableRes {
        /**
         * Index into CustomTheme: 0 selects its only entry, 2130968998, which is the same number
         * as AttrRes.gifViewStyle.
         */
        public static int CustomTheme_gifViewStyle = 0x00000000;
        /**
         * Index 0 into GifView picks 2130968997, which equals AttrRes.gif.
         */
        public static int GifView_gif = 0x00000000;
        /**
         * Index 1 into GifView picks 2130969302, which equals AttrRes.paused. The indices follow
         * array position, so reordering or inserting into GifView means renumbering these fields.
         */
        public static int GifView_paused = 0x00000001;

        /**
         * The arrays are mutable as well: writing an element through these references changes it
         * for every reader, while the index fields above stay the same.
         */
        public static int[] CustomTheme = {2130968998};
        public static int[] GifView = {2130968997, 2130969302};

        private StyleableRes() {
        }
    }

    /**
     * Holds ids that have no kind-specific holder. Its refreshing is 2131623946, whereas
     * StringRes.refreshing is 2131689964, so the two are not interchangeable.
     */
    public static final class MiscRes {
        public static int refreshing = 2131623946;
        public static int refreshing0 = 2131623947;

        private MiscRes() {
        }
    }

    /**
     * Dimension resource ids.
     */
    public static final class DimenRes {
        /**
         * Within this class the numbers rise in the same order as the alphabetical names, with
         * gaps between some neighbours, for example 2131165356 and then 2131165358.
         */
        public static int dp1 = 2131165355;
        public static int dp10 = 2131165356;
        public static int dp10_textsize = 2131165358;
        public static int dp11 = 2131165359;
        public static int dp11_textsize = 2131165360;
        public static int dp12_textsize = 2131165361;
        public static int dp13 = 2131165362;
        public static int dp13_textsize = 2131165363;
        public static int dp14_textsize = 2131165365;
        public static int dp15 = 2131165366;
        public static int dp15_textsize = 2131165367;
        public static int dp16_textsize = 2131165369;
        public static int dp17_textsize = 2131165372;
        public static int dp18_textsize = 2131165373;
        public static int dp19_textsize = 2131165374;
        public static int dp2 = 2131165375;
        public static int dp20_textsize = 2131165377;
        public static int dp22_textsize = 2131165380;
        public static int dp25_textsize = 2131165382;
        public static int dp30_textsize = 2131165386;
        public static int dp5 = 2131165391;
        public static int dp50 = 2131165392;
        public static int dp8_textsize = 2131165396;
        public static int footer_height = 2131165413;
        public static int footer_paddingBottom = 2131165414;
        public static int footer_paddingTop = 2131165415;
        public static int footer_textsize = 2131165416;
        public static int head_contentLayout_paddingLeft = 2131165419;
        public static int head_lastUpdatedTextView_tSize = 2131165420;
        public static int head_tipsTextView_tSize = 2131165421;

        private DimenRes() {
        }
    }

    /**
     * View ids.
     */
    public static final class IdRes {
        /**
         * Only the ids are kept here; no layout or view is referenced, so a renamed view needs a
         * matching edit by hand.
         */
        public static int footer_arrowImageView = 2131296841;
        public static int footer_contain = 2131296842;
        public static int footer_progressBar = 2131296843;
        public static int footer_text = 2131296844;
        public static int head_lastUpdatedTextView = 2131296913;
        public static int head_progressBar = 2131296914;
        public static int head_tipsTextView = 2131296916;
        public static int processBar = 2131297488;
        public static int pull_head_contain = 2131297510;
        public static int refresh_gif = 2131297541;
        public static int scale_type = 2131297601;
        public static int user_footer_progressBar = 2131298143;
        public static int user_footer_text = 2131298144;

        private IdRes() {
        }
    }

    /**
     * Color resource ids.
     */
    public static final class ColorRes {
        /**
         * No colour values are stored, only the ids through which they are looked up.
         */
        public static int black_bg = 2131099689;
        public static int trans_bg = 2131099970;
        public static int white_bg = 2131099989;

        private ColorRes() {
        }
    }

    /**
     * String resource ids.
     */
    public static final class StringRes {
        /**
         * Only numeric ids live here; no text is held or formatted, and names such as
         * OAUTH_AccessToken_SXPIRED are kept exactly as declared.
         */
        public static int OAUTH_AccessToken_ACCESS = 2131689472;
        public static int OAUTH_AccessToken_ERROR = 2131689473;
        public static int OAUTH_AccessToken_SXPIRED = 2131689474;
        public static int OAUTH_ERROR = 2131689475;
        public static int OAUTH_RequestToken_ACCESS = 2131689476;
        public static int OAUTH_RequestToken_ERROR = 2131689477;
        public static int Weibo_Message_LONG = 2131689478;
        public static int Weibo_Message_NULL = 2131689479;
        public static int Weibo_Share_Error = 2131689480;
        public static int Weibo_Share_Repeat = 2131689481;
        public static int Weibo_Share_Success = 2131689482;
        public static int app_name = 2131689520;
        public static int click_to_load = 2131689586;
        public static int com_crashlytics_android_build_id = 2131689593;
        public static int load_fail = 2131689709;
        public static int load_succeed = 2131689710;
        public static int loading = 2131689711;
        public static int pull_to_loading = 2131689939;
        public static int pull_to_loadmore = 2131689940;
        public static int pull_to_refresh = 2131689941;
        public static int pull_to_refresh_pull_label = 2131689942;
        public static int pull_to_refresh_refreshing_label = 2131689943;
        public static int pull_to_refresh_release_label = 2131689944;
        public static int pull_to_refresh_tap_label = 2131689945;
        public static int pull_to_refresh_update_time = 2131689946;
        public static int pull_to_release = 2131689947;
        public static int pullup_to_load = 2131689948;
        public static int refresh_fail = 2131689962;
        public static int refresh_succeed = 2131689963;
        /**
         * Same name as MiscRes.refreshing but a different value, so the qualifying class decides
         * which id a caller gets.
         */
        public static int refreshing = 2131689964;
        public static int release_to_load = 2131689971;
        public static int release_to_refresh = 2131689972;
        public static int sinalogin_check_account = 2131690053;
        public static int sinalogin_check_pass = 2131690054;
        public static int sinalogin_check_server = 2131690055;

        private StringRes() {
        }
    }

    /**
     * Layout resource ids.
     */
    public static final class LayoutRes {
        /**
         * Layout ids, in ascending numeric order like every other group in this file.
         */
        public static int processbar = 2131493240;
        public static int pull_to_load_footer = 2131493244;
        public static int pull_to_refresh_header = 2131493245;
        public static int pull_to_refresh_header_new = 2131493246;
        public static int user_list_footer = 2131493342;

        private LayoutRes() {
        }
    }

    /**
     * Style resource ids.
     */
    public static final class StyleRes {
        public static int AppBaseTheme = 2131755018;

        /**
         * Application theme.
         */
        public static int AppTheme = 2131755019;

        public static int NobackDialog = 2131755256;

        /**
         * A plain style id; nothing in this class links it to AttrRes.gifViewStyle or to the
         * GifView array.
         */
        public static int Widget_GifView = 2131755624;

        private StyleRes() {
        }
    }

}
