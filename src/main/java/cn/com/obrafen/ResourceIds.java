/*
 * Holds integer identifiers, sorted by kind into one nested holder class per kind: animations,
 * attributes, colors, dimensions, drawables, view ids, layouts, raw files, strings, styles and
 * styleable attribute sets. Callers read the values directly, as in ResourceIds.ColorRes.red, and
 * no method computes or looks anything up, so the only logic is field initialization. The
 * styleable group ties back to the attribute group: each of its arrays lists values that also
 * appear in AttrRes, and each companion index field gives a position in one of those arrays. No
 * holder can be instantiated, and every field is static and non-final, so all readers share one
 * copy of each value.
 */
package cn.com.obrafen;

/**
 * Acts only as a namespace for the nested holders. Being final and having only a private
 * constructor, it can be neither subclassed nor instantiated from outside, so the nested classes
 * are the only way in.
 */
public final class ResourceIds {

    /**
     * Private and empty so that no code outside the class can create an instance; nothing here
     * carries per-instance state.
     */
    private ResourceIds() {
    }

    /**
     * Animation identifiers. The values rise in declaration order but leave gaps, for example
     * 2130772009 then 2130772015, so code must not step through this group by adding one to a
     * value or assume the numbers are contiguous.
     */
    public static final class AnimRes {
        /**
         * Blocks instantiation, like every other holder here; all access goes through the static
         * fields.
         */
        private AnimRes() {
        }

        /**
         * Each field here is public static but not final, so it is not a compile-time constant: it
         * cannot serve as a switch case label or an annotation argument, and any assignment
         * anywhere would change the value every later reader sees.
         */
        public static int in_lefttoright = 2130772009;
        public static int out_righttoleft = 2130772015;
        public static int pop_win_content_fade_in = 2130772020;
        public static int pop_win_content_fade_out = 2130772021;
        public static int popup_enter = 2130772022;
        public static int popup_exit = 2130772023;
        public static int reverse_anim = 2130772025;
        public static int rotating = 2130772029;
        public static int webview_loading_progressbar_anim = 2130772034;
    }

    /**
     * Attribute identifiers. These same numbers reappear inside the StyleableRes arrays, so
     * changing a value here without changing the matching array element leaves the two groups
     * disagreeing. For example, blurOverlayColor must stay equal to the single element of
     * StyleableRes.BlurView.
     */
    public static final class AttrRes {
        private AttrRes() {
        }

        /**
         * Same number as the only element of StyleableRes.BlurView, which
         * StyleableRes.BlurView_blurOverlayColor addresses at index 0.
         */
        public static int blurOverlayColor = 2130968672;
        /**
         * Same number as element 0 of StyleableRes.LoopView, matching
         * StyleableRes.LoopView_canLoop = 0.
         */
        public static int canLoop = 2130968709;
        public static int centerTextColor = 2130968728;
        public static int drawItemCount = 2130968892;
        public static int initPosition = 2130969048;
        public static int lineColor = 2130969160;
        /**
         * roundHeight and roundWidth are two numbers apart, 2130969352 and 2130969354, and appear
         * in StyleableRes.RoundAngleImageView in that same order, at indices 0 and 1.
         */
        public static int roundHeight = 2130969352;
        public static int roundWidth = 2130969354;
        /**
         * Same number as the only element of StyleableRes.CSTImageView; the underscore form of the
         * name carries through to the index field CSTImageView_scale_type.
         */
        public static int scale_type = 2130969358;
        /**
         * textSize is element 5 of StyleableRes.LoopView, matching LoopView_textSize = 5, even
         * though six other attribute fields in this class lie between it and canLoop.
         */
        public static int textSize = 2130969511;
        public static int topBottomTextColor = 2130969558;
    }

    /**
     * Color identifiers. Like the other groups, the values rise in declaration order with gaps
     * between them, and they sit in a numeric band of their own, 2131099688 to 2131099981, that no
     * other holder's values fall into.
     */
    public static final class ColorRes {
        /**
         * Private so the holder is never instantiated.
         */
        private ColorRes() {
        }

        /**
         * Ids in this class are distinct numbers, so two color names never share a value; callers
         * can compare ids with == to tell colors apart.
         */
        public static int bg_color = 2131099688;
        public static int body_bg = 2131099691;
        public static int btn_cancel_color = 2131099701;
        public static int btn_confirm_color = 2131099702;
        public static int button_normal = 2131099705;
        public static int colorAccent = 2131099715;
        public static int colorPrimary = 2131099716;
        public static int colorPrimaryDark = 2131099717;
        public static int contents_text = 2131099736;
        public static int date_container_color = 2131099737;
        public static int date_pick_color = 2131099738;
        public static int dot_active_color = 2131099781;
        public static int dot_color = 2131099782;
        public static int encode_view = 2131099783;
        public static int gray_line = 2131099791;
        public static int grgray = 2131099792;
        public static int header = 2131099793;
        public static int help_button_view = 2131099794;
        public static int help_view = 2131099795;
        public static int my_coin_green_color = 2131099891;
        public static int possible_result_points = 2131099913;
        public static int process_loading_red_ring = 2131099922;
        public static int process_loading_ring_bg = 2131099923;
        public static int red = 2131099926;
        public static int result_image_border = 2131099929;
        public static int result_minor_text = 2131099930;
        public static int result_points = 2131099931;
        public static int result_text = 2131099932;
        public static int result_view = 2131099933;
        public static int sbc_header_text = 2131099937;
        public static int sbc_header_view = 2131099938;
        public static int sbc_layout_view = 2131099939;
        public static int sbc_list_item = 2131099940;
        public static int sbc_page_number_text = 2131099941;
        public static int sbc_snippet_text = 2131099942;
        public static int seek_bar_after_thumb = 2131099947;
        public static int seek_bar_before_thumb = 2131099948;
        public static int seek_bar_thumb_center = 2131099949;
        public static int seek_bar_thumb_outer_stroke = 2131099950;
        public static int share_text = 2131099951;
        public static int share_view = 2131099952;
        public static int status_text = 2131099955;
        public static int status_view = 2131099956;
        public static int task_titel_bg = 2131099964;
        public static int title_bar = 2131099967;
        public static int translucent_black = 2131099971;
        public static int transparent = 2131099972;
        public static int viewfinder_frame = 2131099977;
        public static int viewfinder_laser = 2131099978;
        public static int viewfinder_mask = 2131099979;
        public static int vip_mine_pay = 2131099980;
        public static int vip_red = 2131099981;
    }

    /**
     * Dimension identifiers, all in the band 2131165268 to 2131165829. Fields that look like sets,
     * such as red_ring_size_small, _medium and _large, are independent numbers; nothing in this
     * class links them or orders them by size.
     */
    public static final class DimenRes {
        /**
         * Prevents instances; the holder only groups static fields.
         */
        private DimenRes() {
        }

        public static int article_bar_height = 2131165268;
        public static int article_gallery_button_height = 2131165269;
        public static int bar_height = 2131165273;
        public static int nav_button_margin_left = 2131165736;
        /**
         * The three red_ring_size values are consecutive here, 2131165766 to 2131165768, but
         * consecutive numbering is not promised elsewhere, for example nav_button_margin_left
         * jumps from 2131165273 to 2131165736.
         */
        public static int red_ring_size_large = 2131165766;
        public static int red_ring_size_medium = 2131165767;
        public static int red_ring_size_small = 2131165768;
        public static int share_item_margin = 2131165770;
        public static int share_item_textsize = 2131165771;
        public static int share_list_fade_length = 2131165772;
        public static int view_height = 2131165823;
        public static int vip_dialog_height = 2131165824;
        public static int vip_dialog_total_width = 2131165825;
        public static int vip_dialog_view_height = 2131165826;
        public static int vip_dialog_width = 2131165827;
        public static int vip_height = 2131165828;
        public static int vip_show_width = 2131165829;
    }

    /**
     * Drawable identifiers. Several names here also appear in IdRes, such as pay_close,
     * webview_close and share_qq, but each nested class is its own namespace with its own values,
     * so the qualifier chosen at a call site decides which number is read.
     */
    public static final class DrawableRes {
        /**
         * Private so no instance of this holder can be made.
         */
        private DrawableRes() {
        }

        /**
         * Values in this group run from 2131230814 to 2131231743, below every IdRes value and
         * above every DimenRes value, so a drawable number never equals one from either of those
         * groups.
         */
        public static int add_point_img = 2131230814;
        public static int adv_black_btn_bg = 2131230815;
        public static int android_1920_1080 = 2131230816;
        public static int android_2244_1080 = 2131230817;
        public static int av_arrow_icon = 2131230828;
        public static int avatar_placeholder = 2131230829;
        public static int bbwc_title_icon_im = 2131230851;
        public static int beijing2x = 2131230852;
        public static int bg_dialog_selector = 2131230858;
        public static int bg_entry_gallery_toolbar = 2131230859;
        public static int bg_gallery = 2131230861;
        public static int black_btn_bg = 2131230867;
        public static int black_xiankuang = 2131230869;
        public static int book_back = 2131230874;
        public static int btn_entry_gallery = 2131230918;
        public static int btn_entrygallery_1 = 2131230919;
        public static int btn_entrygallery_2 = 2131230920;
        public static int btn_entrygallery_close = 2131230921;
        public static int btn_entrygallery_share = 2131230922;
        public static int btn_navbar_gallery_share_1 = 2131230923;
        public static int btn_navbar_gallery_share_2 = 2131230924;
        public static int check_no = 2131230961;
        public static int check_no_green = 2131230962;
        public static int check_no_yellow = 2131230963;
        public static int check_yes = 2131230964;
        public static int check_yes_green = 2131230965;
        public static int check_yes_yellow = 2131230966;
        public static int dialog_bg = 2131231030;
        public static int dinggou = 2131231031;
        public static int download = 2131231036;
        public static int fanhui2x = 2131231044;
        public static int fenxiang2x = 2131231045;
        public static int fm_default = 2131231050;
        public static int fm_default_1 = 2131231051;
        public static int fm_duration = 2131231052;
        public static int fm_times = 2131231064;
        public static int gallery_detail_nav_back = 2131231070;
        public static int gallery_detail_nav_share = 2131231071;
        public static int gray_xiankuang = 2131231082;
        public static int graylight_3radius_corner_bg = 2131231083;
        public static int green_btn_bg = 2131231088;
        public static int guanbishanguangd2x = 2131231105;
        public static int ic_add_follow = 2131231128;
        public static int ic_back = 2131231129;
        public static int ic_back_white = 2131231130;
        public static int icon_36 = 2131231164;
        public static int index_item_arrow = 2131231168;
        public static int layer_list_seekbar_background2 = 2131231236;
        public static int layer_list_seekbar_play = 2131231237;
        public static int list_item_divider = 2131231241;
        public static int load_failed = 2131231247;
        public static int load_succeed = 2131231248;
        public static int login_bg = 2131231249;
        public static int login_edittext_normal_bg = 2131231252;
        public static int login_edittext_pressed_bg = 2131231253;
        public static int login_edittext_select = 2131231254;
        public static int menu_dot = 2131231291;
        public static int menu_dot_active = 2131231292;
        public static int moments = 2131231293;
        public static int music_next = 2131231308;
        public static int music_pause = 2131231309;
        public static int music_play = 2131231310;
        public static int music_previous = 2131231311;
        public static int network_error = 2131231342;
        public static int new_img_holder_chang = 2131231345;
        public static int new_img_holder_fang = 2131231346;
        public static int pause = 2131231388;
        public static int pay_bannar_view = 2131231389;
        public static int pay_btn = 2131231390;
        public static int pay_checked = 2131231391;
        /**
         * DrawableRes.pay_close is 2131231392 while IdRes.pay_close is 2131297422; passing one
         * where the other is expected silently yields a different, unrelated number rather than a
         * compile error, since both are plain ints.
         */
        public static int pay_close = 2131231392;
        public static int pay_close_dialog = 2131231393;
        public static int pay_style_selector = 2131231395;
        public static int pay_uncheck = 2131231396;
        public static int pay_view_btn = 2131231397;
        public static int pay_weixin_icon = 2131231398;
        public static int pay_whole_ad = 2131231399;
        public static int pay_zhifubao_icon = 2131231400;
        public static int play = 2131231407;
        public static int play_delete_all_im = 2131231408;
        public static int pop_play_cancle_im = 2131231418;
        public static int pull_icon_big = 2131231424;
        public static int pullup_icon_big = 2131231427;
        public static int red_3radius_corner_bg = 2131231444;
        public static int red_dialog_style = 2131231445;
        public static int refresh_failed = 2131231447;
        public static int refresh_succeed = 2131231448;
        public static int round_imageview_red = 2131231452;
        public static int round_imageview_white = 2131231453;
        public static int saoyisao2x = 2131231456;
        /**
         * The three selector_checkbox variants are consecutive, 2131231469 to 2131231471, matching
         * the three check_no and check_yes colour variants listed earlier, but no code ties a
         * selector to its check images.
         */
        public static int selector_checkbox = 2131231469;
        public static int selector_checkbox_green = 2131231470;
        public static int selector_checkbox_yellow = 2131231471;
        public static int shanguangd2x = 2131231483;
        public static int shape_black_big = 2131231486;
        public static int shape_gray_bgb = 2131231490;
        public static int shape_seek_after_thumb = 2131231501;
        public static int shape_seek_before_thumb = 2131231502;
        public static int shape_seekbar_thumb = 2131231503;
        public static int shape_shot_share_bg1 = 2131231504;
        public static int shape_shot_share_bg2 = 2131231505;
        public static int shape_shot_share_bg3 = 2131231506;
        public static int shape_white_big = 2131231520;
        public static int share_mail = 2131231525;
        public static int share_pengyouquan = 2131231526;
        public static int share_pic_icon = 2131231527;
        public static int share_qq = 2131231528;
        public static int share_sina = 2131231529;
        public static int share_weixin = 2131231530;
        public static int shot_sahre_desc_bar_bg = 2131231542;
        public static int shot_share_back_im = 2131231543;
        public static int shot_share_download = 2131231544;
        public static int shot_share_friend = 2131231545;
        public static int shot_share_notice_icon = 2131231546;
        public static int shot_share_shape_white_big = 2131231547;
        public static int shot_share_weixin = 2131231548;
        public static int stepbackward = 2131231562;
        public static int stepforward = 2131231563;
        public static int switch_bottom = 2131231592;
        public static int switch_btn = 2131231593;
        public static int switch_frame = 2131231594;
        public static int switch_mask = 2131231595;
        public static int video_serial_has_buyed_im = 2131231634;
        public static int vippaying = 2131231702;
        public static int vr_chumo = 2131231709;
        public static int vr_danping = 2131231710;
        public static int vr_pause = 2131231711;
        public static int vr_play = 2131231712;
        public static int vr_shuangping = 2131231713;
        public static int vr_xiaomi = 2131231714;
        public static int vr_zhongli = 2131231715;
        public static int wangqi_menu = 2131231716;
        public static int wangqi_next = 2131231717;
        public static int web_finish = 2131231719;
        /**
         * Also present in IdRes with a different value, 2131298437, so the holder name must be
         * spelled out at every use to get the intended one.
         */
        public static int webview_close = 2131231720;
        public static int webview_loading = 2131231721;
        public static int wechat = 2131231722;
        public static int weibo = 2131231723;
        public static int wheel_bg = 2131231727;
        public static int wheel_val = 2131231728;
        public static int white_10radius_corner_bg = 2131231729;
        public static int white_corner_bg = 2131231731;
        public static int xiazai2x = 2131231739;
        public static int xuanz2x = 2131231740;
        public static int yiding = 2131231743;
    }

    /**
     * Identifiers for individual views and other named ids, in the band 2131296341 to 2131298443,
     * the largest group here. Names such as decode, decode_succeeded, encode_failed and quit sit
     * among view names with nothing in the class to tell the two sorts apart.
     */
    public static final class IdRes {
        /**
         * Private constructor: the holder exists only for its static fields.
         */
        private IdRes() {
        }

        /**
         * add_point_iv, add_point_num_tv and add_point_rl are consecutive numbers, 2131296341 to
         * 2131296343, but that adjacency is only an outcome of the listed values; other groups of
         * related names are split by gaps.
         */
        public static int add_point_iv = 2131296341;
        public static int add_point_num_tv = 2131296342;
        public static int add_point_rl = 2131296343;
        public static int adv_flipper = 2131296347;
        public static int adv_image = 2131296348;
        public static int adv_imgo = 2131296349;
        public static int adv_jump_tv = 2131296350;
        public static int adv_videoview = 2131296351;
        public static int adv_webview = 2131296352;
        public static int article_gallery_close = 2131296363;
        public static int article_gallery_close_bg = 2131296364;
        public static int article_gallery_contain = 2131296365;
        public static int article_gallery_default_line = 2131296366;
        public static int article_gallery_desc = 2131296367;
        public static int article_gallery_download = 2131296368;
        public static int article_gallery_right_line = 2131296369;
        public static int article_gallery_share = 2131296370;
        public static int article_gallery_title = 2131296371;
        public static int article_gallery_title_bg = 2131296372;
        public static int article_gallery_tool_bar_bg = 2131296373;
        public static int article_gallery_toolbar = 2131296374;
        public static int article_gallery_viewpager = 2131296375;
        public static int auto_focus = 2131296403;
        public static int back = 2131296407;
        public static int bbwc_back_im = 2131296426;
        public static int bbwc_qr_icon = 2131296429;
        public static int bbwc_qr_icon_view = 2131296430;
        public static int bbwc_share_im = 2131296431;
        public static int bbwc_title_icon1 = 2131296432;
        public static int bbwc_title_icon2 = 2131296433;
        public static int bbwc_title_tv = 2131296434;
        public static int button2 = 2131296493;
        public static int button3 = 2131296494;
        public static int button4 = 2131296495;
        public static int caifu_article_back = 2131296507;
        public static int caifu_article_btn = 2131296508;
        public static int caifu_article_title = 2131296509;
        public static int caifu_article_web = 2131296510;
        public static int content_tv = 2131296639;
        public static int decode = 2131296672;
        public static int decode_failed = 2131296673;
        public static int decode_succeeded = 2131296674;
        public static int default_article_toolbar = 2131296677;
        public static int default_article_view = 2131296678;
        public static int default_article_viewpager = 2131296679;
        public static int default_pay_view = 2131296680;
        public static int detail_fragment_image = 2131296695;
        public static int dialog_title_ll = 2131296700;
        public static int duration = 2131296731;
        public static int encode_failed = 2131296744;
        public static int encode_succeeded = 2131296745;
        public static int error = 2131296772;
        public static int error_activity = 2131296773;
        public static int fl_video_group = 2131296821;
        public static int flash = 2131296823;
        public static int google_pay_close = 2131296882;
        public static int hacky_pager = 2131296910;
        public static int has_played = 2131296911;
        public static int head_view = 2131296917;
        public static int img_popmenu = 2131296958;
        public static int launch_product_query = 2131297068;
        public static int left_tv = 2131297075;
        /**
         * IdRes.loading is 2131297101, while LayoutRes.loading_image and IdRes.loading_image
         * differ too, 2131493136 against 2131297104, so each kind keeps its own number for a
         * shared name.
         */
        public static int loading = 2131297101;
        public static int loading_activity = 2131297102;
        public static int loading_icon = 2131297103;
        public static int loading_image = 2131297104;
        public static int loading_red_process = 2131297106;
        public static int loadmore_view = 2131297108;
        public static int loadstate_iv = 2131297109;
        public static int loadstate_tv = 2131297110;
        public static int music_item_cover = 2131297259;
        public static int music_item_date = 2131297260;
        public static int music_item_duration = 2131297261;
        public static int music_item_pay = 2131297262;
        public static int music_item_red = 2131297263;
        public static int music_item_time = 2131297264;
        public static int music_item_timeimg = 2131297265;
        public static int music_item_title = 2131297266;
        public static int pager_down = 2131297399;
        public static int pager_number = 2131297411;
        public static int pager_share = 2131297412;
        public static int pay_bannar_view = 2131297421;
        public static int pay_close = 2131297422;
        public static int pay_for_weixin = 2131297423;
        public static int pay_for_zhifubao = 2131297424;
        public static int pay_help = 2131297425;
        public static int pay_year = 2131297426;
        public static int pay_zengyue = 2131297427;
        public static int photo = 2131297446;
        public static int play_cancle_im = 2131297453;
        public static int play_control_list = 2131297454;
        public static int play_control_list_cancel_tv = 2131297455;
        public static int play_delete_all_im = 2131297456;
        public static int play_title_tv = 2131297470;
        public static int playlist_bar_view = 2131297474;
        public static int playlist_other_bar_view = 2131297475;
        public static int playlist_title_tv = 2131297476;
        public static int popupwindow_layout_myinfo = 2131297479;
        public static int popupwindow_myinfo_cancel = 2131297480;
        public static int popupwindow_myinfo_selectheadimage = 2131297481;
        public static int popupwindow_myinfo_takephoto = 2131297482;
        public static int preview_view = 2131297486;
        public static int processBar = 2131297488;
        public static int process_layout = 2131297489;
        public static int process_layout_activity = 2131297490;
        public static int product1 = 2131297491;
        public static int product2 = 2131297492;
        public static int products_listview = 2131297500;
        /**
         * IdRes.progress (2131297501) and LayoutRes.progress (2131493241) share a name but not a
         * value; the enclosing holder decides which one a reference reads.
         */
        public static int progress = 2131297501;
        public static int pullup_icon = 2131297512;
        public static int quit = 2131297516;
        public static int refresh_gif = 2131297541;
        public static int restart_preview = 2131297563;
        public static int return_scan_result = 2131297571;
        public static int revert_purchase = 2131297573;
        public static int right_tv = 2131297578;
        public static int root_view = 2131297581;
        public static int save_local_ll = 2131297596;
        public static int search_book_contents_failed = 2131297613;
        public static int search_book_contents_succeeded = 2131297614;
        public static int seekbar = 2131297644;
        public static int share_cancle = 2131297732;
        public static int share_pengyouquan = 2131297735;
        public static int share_pic = 2131297736;
        public static int share_prompt = 2131297737;
        public static int share_qq = 2131297738;
        public static int share_sina = 2131297739;
        public static int share_weixin = 2131297741;
        public static int shot_share_ll = 2131297746;
        public static int shot_share_notice_view = 2131297747;
        public static int shot_share_root = 2131297748;
        public static int shot_share_root_view = 2131297749;
        public static int shot_share_view_content = 2131297750;
        public static int shot_share_view_content_bg = 2131297751;
        public static int simple_text = 2131297756;
        public static int state_tv = 2131297807;
        /**
         * surface_view, surface_view1 and surface_view2 run 2131297868 to 2131297870; the suffixes
         * are part of the names only and nothing derives one from another.
         */
        public static int surface_view = 2131297868;
        public static int surface_view1 = 2131297869;
        public static int surface_view2 = 2131297870;
        public static int textView = 2131297922;
        public static int title_popmenu = 2131297950;
        public static int title_tv = 2131297956;
        public static int titlebar = 2131297957;
        public static int toolbar_layout = 2131297962;
        public static int touchFix = 2131297967;
        public static int update_cancle = 2131298025;
        public static int update_download = 2131298026;
        public static int update_log_lv = 2131298028;
        public static int update_process = 2131298029;
        public static int update_zanbu = 2131298031;
        public static int upload_add_frame_1 = 2131298032;
        public static int upload_add_frame_2 = 2131298033;
        public static int upload_add_frame_3 = 2131298034;
        public static int upload_add_pic_1 = 2131298035;
        public static int upload_add_pic_2 = 2131298036;
        public static int upload_add_pic_3 = 2131298037;
        public static int upload_add_text_1 = 2131298038;
        public static int upload_add_text_2 = 2131298039;
        public static int upload_add_text_3 = 2131298040;
        public static int upload_cancle = 2131298041;
        public static int upload_linear = 2131298042;
        public static int upload_relative = 2131298043;
        public static int upload_send = 2131298044;
        /**
         * The jump from upload_send at 2131298044 to video_player_view at 2131298174 shows that
         * large unused gaps occur inside a single group.
         */
        public static int video_player_view = 2131298174;
        public static int viewfinder_view = 2131298202;
        public static int vip_show_avartar = 2131298376;
        public static int vip_show_back = 2131298377;
        public static int vip_show_district = 2131298378;
        public static int vip_show_id = 2131298379;
        public static int vip_show_industry = 2131298380;
        public static int vip_show_level = 2131298381;
        public static int vip_show_name = 2131298382;
        public static int vr_menu = 2131298409;
        public static int vr_play_pause = 2131298410;
        public static int vr_shuangping = 2131298411;
        public static int vr_volumn = 2131298412;
        public static int vr_zhongli = 2131298413;
        public static int vv = 2131298414;
        public static int wangqi_back = 2131298416;
        public static int wangqi_menu_listview = 2131298418;
        public static int wangqi_right = 2131298421;
        public static int wangqi_title = 2131298423;
        public static int wangqi_toolbar = 2131298424;
        public static int wangqi_viewpager = 2131298425;
        public static int web_back = 2131298435;
        public static int web_contain = 2131298436;
        public static int webview_close = 2131298437;
        public static int webview_title = 2131298438;
        public static int webview_webview = 2131298439;
        public static int weixin_friends_share_ll = 2131298442;
        public static int weixin_share_ll = 2131298443;
    }

    /**
     * Layout identifiers, in the band 2131492920 to 2131493388. A few names, such as camera,
     * progress and loading_image, coincide with names in other holders while holding different
     * numbers.
     */
    public static final class LayoutRes {
        /**
         * Blocks instantiation of the layout holder.
         */
        private LayoutRes() {
        }

        /**
         * Values rise alphabetically through the list; for example activity_caifu_article at
         * 2131492920 precedes activity_google_pay at 2131492930.
         */
        public static int activity_caifu_article = 2131492920;
        public static int activity_google_pay = 2131492930;
        public static int activity_md_multi = 2131492939;
        public static int activity_online_video = 2131492951;
        public static int activity_vipshowinfo = 2131492977;
        public static int activity_wangqi_article = 2131492981;
        public static int adv = 2131492985;
        public static int adv_activity = 2131492986;
        public static int article_detail = 2131492987;
        public static int article_gallery = 2131492988;
        public static int article_web_detail_layout = 2131492990;
        /**
         * LayoutRes.camera is 2131492999 while StringRes.camera is 2131689564, two separate fields
         * despite the shared name.
         */
        public static int camera = 2131492999;
        public static int controler = 2131493014;
        public static int default_article_activity = 2131493016;
        public static int dialog_update = 2131493043;
        public static int extral = 2131493050;
        public static int image_detail_fragment = 2131493067;
        public static int image_detail_pager = 2131493068;
        public static int item_music = 2131493094;
        public static int item_product = 2131493102;
        public static int item_wangqi_popmenu = 2131493118;
        public static int layout_splash_transparent = 2131493131;
        public static int load_more = 2131493135;
        public static int loading_image = 2131493136;
        public static int pay_detail_view = 2131493230;
        public static int pay_dialog = 2131493231;
        public static int popupwindow_myinfo_camera = 2131493239;
        public static int processbar = 2131493240;
        public static int progress = 2131493241;
        public static int progress_activity = 2131493242;
        public static int progress_activity_translucent = 2131493243;
        public static int refresh_head = 2131493266;
        public static int shot_share_layout = 2131493284;
        public static int simple_list_item = 2131493285;
        public static int transactivity_layout = 2131493336;
        public static int update_progress = 2131493337;
        public static int uploadpics = 2131493338;
        public static int user_privacy_remind_layout = 2131493343;
        public static int video = 2131493346;
        public static int view_player_control_dialog = 2131493361;
        public static int view_share_dialog = 2131493363;
        public static int view_share_dialog_no_pic = 2131493364;
        public static int wangqi_pop = 2131493386;
        public static int webview_nav_for_magzine_book = 2131493388;
        public static int webview_nav_for_zuixin = 2131493389;
    }

    /**
     * Raw file identifiers; only two entries, beep and music_playing, with values 2131623936 and
     * 2131623942.
     */
    public static final class RawRes {
        /**
         * Private so the raw holder has no instances.
         */
        private RawRes() {
        }

        /**
         * Lies between the LayoutRes band, which ends at 2131493388, and the StringRes band, which
         * starts at 2131689510, so it cannot clash with either.
         */
        public static int beep = 2131623936;
        public static int music_playing = 2131623942;
    }

    /**
     * String identifiers, in the band 2131689510 to 2131690261. The names are read exactly as they
     * stand, including spellings such as fecthing_http, share_seccuss and revert_oder_faild;
     * renaming one means changing every reference to it.
     */
    public static final class StringRes {
        /**
         * Prevents instances of the string holder.
         */
        private StringRes() {
        }

        public static int about = 2131689510;
        public static int add_fav = 2131689516;
        public static int adv_im_go = 2131689517;
        public static int adv_im_go_third = 2131689518;
        /**
         * Only a number is stored here; the text itself is not part of this class, and reading the
         * field yields the int 2131689537 for the holder below it.
         */
        public static int app_name = 2131689520;
        public static int app_recommend = 2131689521;
        public static int band_email_succeed = 2131689530;
        public static int band_failed = 2131689533;
        public static int band_succeed = 2131689537;
        public static int book = 2131689542;
        public static int book_already = 2131689544;
        public static int book_already_no_time = 2131689545;
        public static int book_daoqi = 2131689546;
        public static int camera = 2131689564;
        public static int can_not_find_article = 2131689565;
        public static int cancel = 2131689566;
        public static int choose_qr_photo = 2131689584;
        public static int delete_fav = 2131689629;
        public static int dial_error = 2131689630;
        /**
         * StringRes.download is 2131689632 and DrawableRes.download is 2131231036; the holder
         * qualifier at the call site picks which is read.
         */
        public static int download = 2131689632;
        public static int download_error = 2131689633;
        public static int download_later = 2131689634;
        public static int enter_content = 2131689638;
        public static int exit_app = 2131689644;
        public static int fav = 2131689649;
        public static int fav_error = 2131689650;
        public static int fecthing_http = 2131689651;
        public static int fecthing_ok = 2131689652;
        public static int feed_add_pic = 2131689653;
        public static int feed_commit = 2131689654;
        public static int follow_failed = 2131689665;
        public static int follow_success = 2131689667;
        public static int go_info = 2131689676;
        public static int go_view = 2131689677;
        public static int hello = 2131689689;
        public static int ibloomberg_now_title = 2131689695;
        public static int is_lastest = 2131689702;
        public static int json_error = 2131689705;
        public static int loading_more = 2131689712;
        public static int loading_pre = 2131689713;
        public static int look_info = 2131689718;
        public static int more = 2131689763;
        public static int msg_ok = 2131689786;
        public static int music_title = 2131689827;
        public static int new_issue = 2131689859;
        public static int no_books = 2131689863;
        public static int no_google_content = 2131689866;
        public static int no_google_title = 2131689867;
        public static int no_issue_zip = 2131689868;
        public static int no_photo = 2131689869;
        public static int no_qrcode = 2131689870;
        public static int no_recover = 2131689871;
        public static int no_weixin = 2131689874;
        public static int nomore_data = 2131689876;
        public static int now = 2131689880;
        public static int order_make_faild = 2131689892;
        public static int pay_for_fav = 2131689913;
        public static int pay_for_share = 2131689914;
        public static int pay_help = 2131689915;
        public static int pay_success = 2131689916;
        /**
         * pay_text1, pay_text2 and pay_text3 are consecutive, 2131689917 to 2131689919, yet they
         * are three independent fields; code cannot build the name from a number and look it up
         * here without reflection.
         */
        public static int pay_text1 = 2131689917;
        public static int pay_text2 = 2131689918;
        public static int pay_text3 = 2131689919;
        public static int pay_zengyue = 2131689920;
        public static int plz_pay_after_band_phone = 2131689934;
        public static int privacy_content = 2131689937;
        public static int qq_friend = 2131689950;
        public static int read_issue = 2131689953;
        public static int read_issue_error = 2131689954;
        public static int recover = 2131689957;
        public static int recover_faild = 2131689958;
        public static int recover_ing = 2131689959;
        public static int recover_subscribe = 2131689960;
        public static int recover_success = 2131689961;
        public static int revert_oder_faild = 2131689979;
        public static int revert_oder_ok = 2131689980;
        public static int save_picture_fail = 2131689983;
        public static int save_picture_success = 2131689984;
        public static int scan = 2131689986;
        public static int scan_tip = 2131689987;
        public static int select_from_album = 2131690006;
        public static int send = 2131690008;
        public static int share_by_email = 2131690037;
        public static int share_by_email_title = 2131690038;
        public static int share_cancle = 2131690039;
        public static int share_faild = 2131690040;
        public static int share_none_component = 2131690041;
        public static int share_picture_fail = 2131690042;
        public static int share_seccuss = 2131690043;
        public static int share_to_gallery = 2131690045;
        public static int share_to_weibo_title = 2131690047;
        public static int share_wp_content = 2131690048;
        public static int sina_weibo = 2131690052;
        public static int sorry = 2131690057;
        public static int sure = 2131690063;
        public static int theme_magazine = 2131690066;
        public static int uniq_sina = 2131690075;
        public static int unkown_qrcode = 2131690076;
        public static int update = 2131690077;
        /**
         * update and update1 differ only by the suffix and by one in value, 2131690077 and
         * 2131690078; they are separate fields with no relation in code.
         */
        public static int update1 = 2131690078;
        public static int upload_failed = 2131690079;
        public static int upload_null = 2131690080;
        public static int upload_num = 2131690081;
        public static int upload_size = 2131690082;
        public static int upload_success = 2131690083;
        public static int vew_later = 2131690112;
        public static int video_complete = 2131690113;
        public static int video_error = 2131690114;
        public static int view_now = 2131690115;
        public static int vip_bb = 2131690118;
        public static int vip_buy = 2131690121;
        public static int vip_district = 2131690140;
        public static int vip_industry = 2131690148;
        public static int vip_name = 2131690162;
        public static int vip_renew = 2131690215;
        public static int vip_show_endtime = 2131690219;
        public static int vip_show_endtime1 = 2131690220;
        public static int vip_show_id = 2131690221;
        public static int vip_show_ids = 2131690222;
        public static int vip_show_info = 2131690223;
        public static int vip_show_normal = 2131690224;
        public static int vip_show_starttime = 2131690225;
        public static int vip_show_vip = 2131690227;
        public static int vip_up = 2131690234;
        public static int weixin_friend = 2131690244;
        public static int weixin_friends = 2131690245;
        public static int weixin_info = 2131690246;
        public static int weixin_register_error = 2131690247;
        public static int weixin_version_low = 2131690248;
        public static int youzan_title = 2131690261;
    }

    /**
     * Style identifiers, in the band 2131755011 to 2131755754. Names here keep their mixed case as
     * written, for example AppTheme beside dialog_style_floationg.
     */
    public static final class StyleRes {
        /**
         * Private so the style holder is never instantiated.
         */
        private StyleRes() {
        }

        public static int Animation = 2131755011;
        public static int AnimationFade = 2131755017;
        /**
         * AppBaseTheme and AppTheme are adjacent values, 2131755018 and 2131755019; nothing in
         * this class links one to the other.
         */
        public static int AppBaseTheme = 2131755018;
        public static int AppTheme = 2131755019;
        public static int ContentOverlay = 2131755243;
        public static int CustomDialog = 2131755244;
        public static int NobackDialog = 2131755256;
        public static int Play_SeekBar = 2131755271;
        public static int Theme = 2131755411;
        public static int dialog_style_floationg = 2131755748;
        public static int fetch_image_popup_anim = 2131755749;
        public static int webview_pop = 2131755754;
    }

    /**
     * Groups of attribute ids, each with index fields that say where a given attribute sits in its
     * group's array. An index field is meaningful only with its own array: LoopView_textSize = 5
     * selects element 5 of LoopView, holding 2130969511, which equals AttrRes.textSize. Index
     * fields are set by their initializers first, then the static block fills the array fields,
     * before any outside code can read either.
     */
    public static final class StyleableRes {
        /**
         * Private, like the other holders, so the arrays and indices are reached only statically.
         */
        private StyleableRes() {
        }

        /**
         * Stays null only until class initialization runs the static block below, which sets it to
         * a one-element array; outside readers always see it already filled, because reading it
         * triggers that initialization.
         */
        public static int[] BlurView;
        /**
         * Index into BlurView; 0 is its only valid value since the array has length 1.
         */
        public static int BlurView_blurOverlayColor = 0;
        /**
         * Filled by the static block with a single element, 2130969358, equal to
         * AttrRes.scale_type.
         */
        public static int[] CSTImageView;
        /**
         * The only valid index into CSTImageView.
         */
        public static int CSTImageView_scale_type = 0;
        /**
         * Seven-element array built in the static block; its order is what the seven LoopView_
         * index fields below rely on, so reordering the array without renumbering those fields
         * would make each index pick the wrong attribute.
         */
        public static int[] LoopView;
        /**
         * Element 0 of LoopView is 2130968709, the same number as AttrRes.canLoop.
         */
        public static int LoopView_canLoop = 0;
        /**
         * Element 1 of LoopView is 2130968728, equal to AttrRes.centerTextColor.
         */
        public static int LoopView_centerTextColor = 1;
        /**
         * Element 2 of LoopView is 2130968892, equal to AttrRes.drawItemCount.
         */
        public static int LoopView_drawItemCount = 2;
        /**
         * Element 3 of LoopView is 2130969048, equal to AttrRes.initPosition.
         */
        public static int LoopView_initPosition = 3;
        /**
         * Element 4 of LoopView is 2130969160, equal to AttrRes.lineColor.
         */
        public static int LoopView_lineColor = 4;
        /**
         * Element 5 of LoopView is 2130969511, equal to AttrRes.textSize.
         */
        public static int LoopView_textSize = 5;
        /**
         * Element 6, the last valid index, since LoopView has length 7; its value 2130969558
         * equals AttrRes.topBottomTextColor.
         */
        public static int LoopView_topBottomTextColor = 6;
        /**
         * Two-element array whose elements match AttrRes.roundHeight and AttrRes.roundWidth, in
         * that order.
         */
        public static int[] RoundAngleImageView;
        /**
         * Selects 2130969352, the first element of RoundAngleImageView.
         */
        public static int RoundAngleImageView_roundHeight = 0;
        /**
         * Selects 2130969354, the second and last element of RoundAngleImageView.
         */
        public static int RoundAngleImageView_roundWidth = 1;

        static {
            // The arrays are created here rather than in the field declarations; this block runs
            // once, after the index initializers above. Each array is public and mutable, so a
            // caller that writes to an element changes it for every other reader.
            BlurView = new int[]{
                    2130968672
            };
            // One element, matching AttrRes.scale_type, addressed by CSTImageView_scale_type = 0.
            CSTImageView = new int[]{
                    2130969358
            };
            // Elements appear in ascending numeric order, from 2130968709 to 2130969558, and their
            // positions 0 to 6 are exactly the values of the LoopView_ index fields declared
            // above.
            LoopView = new int[]{
                    2130968709,
                    2130968728,
                    2130968892,
                    2130969048,
                    2130969160,
                    2130969511,
                    2130969558
            };
            // Two elements, 2130969352 then 2130969354, also ascending; indices 0 and 1 match
            // RoundAngleImageView_roundHeight and RoundAngleImageView_roundWidth.
            RoundAngleImageView = new int[]{
                    2130969352,
                    2130969354
            };
        }
    }
}
