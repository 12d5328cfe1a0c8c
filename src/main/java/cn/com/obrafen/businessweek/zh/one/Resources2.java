/*
 * Holds integer resource identifiers, sorted by resource kind into static nested holder classes:
 * Attr, Color, Drawable, Id, Layout, Mipmap, StringRes, Styleable and Xml. Callers reach a value
 * by kind and name, as in Resources2.Color.black_bg, and never need an instance. The file has no
 * methods and keeps no changing state. Each holder's values stay within its own band, and no two
 * bands overlap, so a value points back to exactly one holder. Styleable repeats the Attr value as
 * a literal, so the two must be kept in step by hand.
 */
package cn.com.obrafen.businessweek.zh.one;

/**
 * Final, with a private constructor, so it can be neither extended nor created. It serves only as
 * a namespace for the nested holders. Every nested holder repeats this pattern, so every member in
 * the file is reached statically.
 */
public final class Resources2 {
   /**
    * Private, so Resources2 is never created; nothing in the file needs an instance, since every
    * field is static.
    */
   private Resources2() { }
    /**
     * One attribute identifier. Its value, 2130969358, also appears as the only element of
     * Styleable.CSTImageView, so both places must change together.
     */
    public static final class Attr {
        /**
         * The fields are public static int and not final, so they are not compile-time constants.
         * They cannot be used as switch case labels, and each use reads the field's current value
         * rather than a value inlined at compile time. Any code that can see the class can also
         * assign them.
         */
        public static int scale_type=2130969358;
        /**
         * Private constructor; the holder exists only to group its static field.
         */
        private Attr() { }
    }
    /**
     * Color identifiers, all between 2131099689 and 2131099989. Several names repeat names in
     * other holders, so the holder, not the name, decides which identifier is meant.
     */
    public static final class Color {
        /**
         * black_bg and white_bg are the first and last Color values, 2131099689 and 2131099989,
         * which mark the bounds of this holder's band.
         */
        public static int black_bg=2131099689;
        /**
         * bottom_text and bottom_text_checked are adjacent values (2131099693, 2131099694).
         * Drawable also has a bottom_text_checked, but with 2131230893. Both are plain ints, so
         * passing the Drawable one where a Color identifier is expected still compiles and is not
         * caught by the type system.
         */
        public static int bottom_text=2131099693;
        public static int bottom_text_checked=2131099694;
        /**
         * dot_active_color and dot_color sit next to each other (2131099781, 2131099782). They are
         * the only two Color names built on "dot". menu_dot, which also contains "dot", has its
         * own value, 2131099839.
         */
        public static int dot_active_color=2131099781;
        public static int dot_color=2131099782;
        public static int menu_dot=2131099839;
        /**
         * special_text and special_text_checked form the same plain/checked pair as bottom_text
         * above, with adjacent values 2131099953 and 2131099954.
         */
        public static int special_text=2131099953;
        public static int special_text_checked=2131099954;
        public static int white_bg=2131099989;
        /**
         * Private constructor; Color only groups static fields.
         */
        private Color() { }
    }
    /**
     * Drawable identifiers, from a_down at 2131230726 up to zhuantipian_title_v2_bg at 2131231757.
     * Going down the list, names run alphabetically and values rise, which helps when checking
     * where a new entry belongs.
     */
    public static final class Drawable {
        /**
         * Four arrow entries: a_down, a_down_s, a_up, a_up_s. They take the four consecutive
         * values 2131230726 to 2131230729, each base name followed directly by its "_s" form.
         */
        public static int a_down=2131230726;
        public static int a_down_s=2131230727;
        public static int a_up=2131230728;
        public static int a_up_s=2131230729;
        public static int about_bg=2131230809;
        public static int article_nav_comment=2131230820;
        public static int article_nav_fav=2131230821;
        public static int article_nav_faved=2131230822;
        public static int article_nav_font_size=2131230823;
        public static int article_nav_share=2131230824;
        public static int bg_browser_settings=2131230854;
        public static int bg_browser_settings_divider=2131230855;
        public static int bg_browser_settings_empty=2131230856;
        public static int bloomberg_markets_dubao_icon=2131230870;
        public static int bloomberg_markets_icon=2131230871;
        public static int book_bg=2131230876;
        public static int books_icon_off=2131230881;
        public static int books_icon_on=2131230882;
        /**
         * The bottom_*_img_selector entries from caifu to news take consecutive values 2131230883
         * to 2131230888. bottom_special_img_selector follows at 2131230890, and
         * bottom_video_img_selector at 2131230894.
         */
        public static int bottom_caifu_img_selector=2131230883;
        public static int bottom_live_img_selector=2131230884;
        public static int bottom_market_img_selector=2131230885;
        public static int bottom_mine11_img_selector=2131230886;
        public static int bottom_mine_img_selector=2131230887;
        public static int bottom_news_img_selector=2131230888;
        public static int bottom_special_img_selector=2131230890;
        public static int bottom_special_text_check=2131230891;
        /**
         * This bottom_text_checked (2131230893) is a Drawable identifier. It is a different value
         * from Color.bottom_text_checked (2131099694), so callers must use the holder that matches
         * the kind of resource they are asking for.
         */
        public static int bottom_text_checked=2131230893;
        public static int bottom_video_img_selector=2131230894;
        /**
         * Sixteen consecutive values, 2131230898 to 2131230913, form four groups of four:
         * height_minus, height_plus, size_minus and size_plus. Each group has the bare name, then
         * _1, _2 and _disable. For example, height_plus starts at 2131230902 and its _disable
         * entry is 2131230905, three values later.
         */
        public static int btn_browser_settings_height_minus=2131230898;
        public static int btn_browser_settings_height_minus_1=2131230899;
        public static int btn_browser_settings_height_minus_2=2131230900;
        public static int btn_browser_settings_height_minus_disable=2131230901;
        public static int btn_browser_settings_height_plus=2131230902;
        public static int btn_browser_settings_height_plus_1=2131230903;
        public static int btn_browser_settings_height_plus_2=2131230904;
        public static int btn_browser_settings_height_plus_disable=2131230905;
        public static int btn_browser_settings_size_minus=2131230906;
        public static int btn_browser_settings_size_minus_1=2131230907;
        public static int btn_browser_settings_size_minus_2=2131230908;
        public static int btn_browser_settings_size_minus_disable=2131230909;
        public static int btn_browser_settings_size_plus=2131230910;
        public static int btn_browser_settings_size_plus_1=2131230911;
        public static int btn_browser_settings_size_plus_2=2131230912;
        public static int btn_browser_settings_size_plus_disable=2131230913;
        public static int buy_tv_bg=2131230939;
        public static int cai12x=2131230940;
        public static int cai2x=2131230941;
        public static int chakan=2131230957;
        public static int close=2131230985;
        public static int close_btn=2131230986;
        public static int close_pic=2131230987;
        public static int column_arrow=2131230994;
        public static int column_logo=2131230998;
        public static int decline2x=2131231024;
        public static int dinggou=2131231031;
        public static int dircet_purchsed_icon=2131231032;
        public static int direct_purchase_bg=2131231033;
        /**
         * epub_back also appears in Id, where it is 2131296752. This Drawable value, 2131231040,
         * is a different identifier and should not be swapped with that one.
         */
        public static int epub_back=2131231040;
        public static int fangzhen=2131231042;
        public static int fangzhen_d=2131231043;
        public static int fm_icon=2131231053;
        public static int fm_icon_play=2131231054;
        public static int fm_icon_v2=2131231055;
        public static int fm_pause_btn=2131231056;
        public static int fm_player_circle_white=2131231059;
        public static int fm_playing_gif=2131231061;
        public static int fm_suo=2131231063;
        public static int fm_title_v2_bg=2131231065;
        public static int given=2131231075;
        public static int goumai=2131231078;
        /**
         * The guide_epub entries run from 2131231107 to 2131231111 in name order: guide_epub1,
         * guide_epub2_1, guide_epub2_2, guide_epub2_3, guide_epub3. The middle step therefore has
         * three numbered variants, and the first and last steps have one each.
         */
        public static int guide_epub1=2131231107;
        public static int guide_epub2_1=2131231108;
        public static int guide_epub2_2=2131231109;
        public static int guide_epub2_3=2131231110;
        public static int guide_epub3=2131231111;
        public static int guide_mine_newplace_im=2131231113;
        public static int guide_player_im=2131231114;
        public static int guide_sub_column1=2131231115;
        public static int guide_sub_column2=2131231116;
        public static int guide_sub_column3=2131231117;
        public static int head_placeholder=2131231118;
        public static int headset_icon_img_2=2131231122;
        public static int huadong=2131231123;
        public static int huadong_d=2131231124;
        public static int ic_back=2131231129;
        public static int ico_browser_settings_line_height=2131231158;
        public static int ico_browser_settings_text_size=2131231159;
        public static int icon=2131231163;
        public static int incline2x=2131231167;
        public static int index_item_moreinstant=2131231170;
        public static int index_nav_bg=2131231171;
        public static int index_nav_user_center=2131231173;
        public static int jindu_d=2131231183;
        public static int jinse_dot=2131231184;
        public static int jishi12x=2131231185;
        public static int jishi2x=2131231186;
        public static int list_item_shadow=2131231242;
        public static int magazine_order_icon=2131231263;
        public static int market_caifu_bg_im=2131231269;
        public static int market_caifu_icon1_im=2131231270;
        public static int market_caifu_item_bg=2131231271;
        public static int market_caifu_title_tv=2131231272;
        public static int market_dushu_shape_bule=2131231273;
        public static int market_icon_off=2131231275;
        public static int market_icon_on=2131231276;
        public static int me_close_icon=2131231290;
        public static int more_kind=2131231295;
        public static int more_kind2=2131231296;
        public static int mulu_d=2131231307;
        public static int my_coin_icon=2131231315;
        public static int my_empty_video_icon=2131231320;
        public static int my_purchase_videos_icon=2131231324;
        public static int my_video_buy_bg=2131231325;
        public static int my_video_course_arrow=2131231326;
        /**
         * my_virtualmoney is also a name in Id, where it is 2131297310. This one, 2131231334, is
         * the Drawable identifier.
         */
        public static int my_virtualmoney=2131231334;
        public static int needmoney_small_pic=2131231341;
        public static int never=2131231343;
        public static int never_d=2131231344;
        public static int new_img_holder_chang=2131231345;
        public static int new_img_holder_fang=2131231346;
        public static int new_tag=2131231347;
        public static int no_epub=2131231349;
        public static int nobooks=2131231351;
        public static int pdf_arrow_left_icon=2131231401;
        public static int pdf_arrow_right_icon=2131231402;
        public static int pdf_shifu=2131231403;
        public static int placeholder=2131231406;
        public static int recommend=2131231441;
        public static int recommend3x=2131231442;
        public static int search_book=2131231460;
        public static int shang_dubao=2131231475;
        public static int shang_fm=2131231476;
        public static int shang_head_bg=2131231477;
        public static int shang_info_btn=2131231478;
        public static int shang_jilu=2131231479;
        public static int shang_jinrong=2131231480;
        public static int shang_kecheng=2131231481;
        public static int shang_zhuankan=2131231482;
        public static int shape_book_kind_bg=2131231487;
        public static int shape_epub_text_bg=2131231488;
        public static int shape_gray_bg=2131231489;
        public static int shezhi_d=2131231532;
        public static int shidu=2131231533;
        public static int shidu_dot=2131231534;
        public static int shikan=2131231535;
        public static int shipin12x=2131231536;
        public static int shipin2x=2131231537;
        /**
         * shiting and its numbered forms _1, _2 and _3 take the four consecutive values 2131231538
         * to 2131231541.
         */
        public static int shiting=2131231538;
        public static int shiting_1=2131231539;
        public static int shiting_2=2131231540;
        public static int shiting_3=2131231541;
        /**
         * The special_all and special_vip groups each have a bare name, a _checked form and a _no
         * form, at 2131231550–2131231552 and 2131231555–2131231557. special_icon_off and
         * special_icon_on fall between the two groups.
         */
        public static int special_all=2131231550;
        public static int special_all_checked=2131231551;
        public static int special_all_no=2131231552;
        public static int special_icon_off=2131231553;
        public static int special_icon_on=2131231554;
        public static int special_vip=2131231555;
        public static int special_vip_checked=2131231556;
        public static int special_vip_no=2131231557;
        /**
         * splash, splash1, splash2 and splash_huawei are consecutive, 2131231558 to 2131231561.
         */
        public static int splash=2131231558;
        public static int splash1=2131231559;
        public static int splash2=2131231560;
        public static int splash_huawei=2131231561;
        public static int stock_line_bg=2131231564;
        public static int stock_mark_icon=2131231566;
        public static int stock_mark_share=2131231567;
        public static int stock_marked_icon=2131231568;
        public static int stock_search_icon=2131231570;
        public static int stock_search_icon1=2131231571;
        public static int stock_sort_icon=2131231572;
        public static int sub_green_booked_icon=2131231577;
        public static int sun_l=2131231589;
        public static int sun_s=2131231590;
        public static int tekan12x=2131231602;
        public static int tekan2x=2131231603;
        public static int top_menu_colunm=2131231609;
        public static int top_menu_search=2131231612;
        public static int tuijian12x=2131231613;
        public static int tuijian2x=2131231614;
        public static int video_direct_purchase_success_view_bg=2131231625;
        public static int video_enter_icon=2131231626;
        public static int video_lable_bg=2131231627;
        public static int video_more_tag_arrow=2131231629;
        public static int video_more_tag_bg=2131231631;
        public static int video_retry_play_icon=2131231632;
        public static int video_reytry_play_tip_bg=2131231633;
        public static int video_serial_more_bg=2131231635;
        public static int video_serial_tag=2131231636;
        public static int video_share_icon=2131231637;
        public static int video_time_icon=2131231638;
        public static int video_try_play_tip_bg=2131231639;
        public static int video_try_play_tip_bg1=2131231640;
        public static int video_try_play_tip_icon1=2131231641;
        public static int video_vip_purchase_success_view_bg=2131231642;
        public static int vip_corner_bg=2131231660;
        public static int vip_purchase_bg=2131231678;
        public static int vip_purchase_discount_tag_bg=2131231679;
        public static int vip_purchsed_icom=2131231680;
        public static int vip_xiankuang=2131231698;
        public static int watch_serial_video_im=2131231718;
        public static int wo12x=2131231732;
        public static int wo2x=2131231733;
        public static int wor1=2131231734;
        public static int wor12=2131231735;
        public static int xiazai=2131231738;
        public static int yigou=2131231744;
        public static int zhuankan_bg=2131231750;
        public static int zhuankan_title_v2_bg=2131231751;
        public static int zhuanti_no=2131231752;
        public static int zhuanti_wangqi_selector=2131231753;
        public static int zhuanti_xiankuang=2131231754;
        public static int zhuantipian_title_v2_bg=2131231757;
        /**
         * Private constructor; Drawable is a namespace only.
         */
        private Drawable() { }
    }
    /**
     * Identifiers for individual elements, the largest holder in the file. Values run from
     * 2131296334 (active_webview) to 2131298492 (zhuanti_title), rising in name order.
     */
    public static final class Id {
        public static int active_webview=2131296334;
        public static int article_info_ll=2131296376;
        public static int article_read_info=2131296379;
        public static int article_title=2131296381;
        public static int back_im=2131296408;
        public static int basic_scroll=2131296423;
        public static int book_author=2131296440;
        public static int book_back=2131296441;
        public static int book_image=2131296443;
        public static int book_kind_rv=2131296449;
        public static int book_kind_title_ll=2131296450;
        public static int book_layout=2131296451;
        public static int book_more=2131296453;
        public static int book_name=2131296454;
        public static int book_num=2131296456;
        public static int book_search=2131296458;
        public static int book_tagname=2131296459;
        public static int bookstore_rv=2131296463;
        public static int bookstore_title=2131296464;
        public static int bookstore_title_rl=2131296465;
        public static int bottom_nav_caifu=2131296468;
        public static int bottom_nav_citylab=2131296469;
        public static int bottom_nav_green=2131296470;
        public static int bottom_nav_live=2131296471;
        public static int bottom_nav_mine=2131296472;
        public static int bottom_nav_news=2131296473;
        public static int bottom_nav_rg=2131296474;
        public static int btn_page_cover=2131296487;
        public static int buy_info_im=2131296501;
        public static int cat_title=2131296546;
        public static int change_rate_ll=2131296560;
        public static int chengwei=2131296574;
        public static int citylab_adv_im=2131296584;
        public static int citylab_arrow_ll=2131296585;
        public static int citylab_gallery=2131296587;
        public static int citylab_index_ll=2131296588;
        public static int citylab_logo_bar=2131296592;
        public static int citylab_logo_im=2131296593;
        public static int close_cover_iv=2131296605;
        public static int close_im=2131296606;
        public static int company_stock_highlight=2131296624;
        public static int company_stock_highlight_list=2131296625;
        public static int cover_article_im=2131296647;
        public static int cover_article_info_ll=2131296648;
        public static int cover_article_read_info=2131296649;
        public static int cover_article_title=2131296650;
        public static int cover_bg_im=2131296651;
        public static int cover_im=2131296652;
        public static int cover_im_erji2=2131296653;
        public static int cover_ll=2131296654;
        public static int cover_rl=2131296655;
        public static int cover_title=2131296656;
        public static int cover_videoPlayer=2131296657;
        public static int direct_purchase_content_view=2131296706;
        public static int direct_purchase_ll=2131296707;
        public static int direct_purchase_tip_tv=2131296708;
        public static int direct_purchase_video_tv=2131296709;
        public static int divider=2131296717;
        public static int dubao_back=2131296730;
        public static int epub_back=2131296752;
        public static int epub_back_tv=2131296753;
        public static int epub_day_tv=2131296754;
        public static int epub_eyeprotect_tv=2131296755;
        public static int epub_fontsize_add_tv=2131296756;
        public static int epub_fontsize_minus_tv=2131296757;
        public static int epub_linespace_add_iv=2131296758;
        public static int epub_linespace_minus_iv=2131296759;
        public static int epub_night_tv=2131296760;
        public static int epub_page_none_tv=2131296761;
        public static int epub_page_simulation_tv=2131296762;
        public static int epub_page_slide_tv=2131296763;
        public static int epub_progress_ll=2131296764;
        public static int epub_setting_ll=2131296765;
        public static int epub_title=2131296766;
        public static int epub_title_tv=2131296767;
        public static int epub_toc_bg=2131296768;
        public static int epub_toc_ll=2131296769;
        public static int epub_toc_rv=2131296770;
        public static int epub_toc_title=2131296771;
        /**
         * The fifth_, first_, fourth_, second_ and third_ prefixes each carry the same six
         * suffixes: icon, info, list, name, order and price. Within a prefix the six values are
         * consecutive; fifth_ runs from 2131296803 to 2131296808. A suffix added to one prefix is
         * not present in the other four.
         */
        public static int fifth_icon=2131296803;
        public static int fifth_info=2131296804;
        public static int fifth_list=2131296805;
        public static int fifth_name=2131296806;
        public static int fifth_order=2131296807;
        public static int fifth_price=2131296808;
        public static int first_icon=2131296813;
        public static int first_info=2131296814;
        public static int first_list=2131296815;
        public static int first_name=2131296816;
        public static int first_order=2131296817;
        public static int first_price=2131296818;
        public static int fm_listview=2131296831;
        public static int fourth_icon=2131296860;
        public static int fourth_info=2131296861;
        public static int fourth_list=2131296862;
        public static int fourth_name=2131296863;
        public static int fourth_order=2131296864;
        public static int fourth_price=2131296865;
        /**
         * fragment_container is a single identifier, 2131296866, with no related entries around
         * it.
         */
        public static int fragment_container=2131296866;
        public static int giving_book=2131296878;
        public static int go_watch_serial_video_im=2131296880;
        public static int green_adv_top_im=2131296885;
        public static int green_article_divier_line=2131296886;
        public static int green_back=2131296888;
        public static int green_back_im=2131296889;
        public static int green_bloomberg_logo_im=2131296890;
        public static int green_cat_more=2131296891;
        public static int green_cat_name=2131296892;
        public static int green_column_ll=2131296893;
        public static int green_column_title_bar_im=2131296894;
        public static int green_gallery=2131296897;
        public static int green_listview=2131296899;
        public static int green_logo=2131296900;
        public static int green_title=2131296903;
        public static int guide_custom_im=2131296907;
        public static int guide_ll=2131296908;
        public static int header_cover_ll=2131296918;
        public static int header_green_logo_im=2131296919;
        public static int header_main_ll=2131296920;
        public static int header_top_bg=2131296923;
        public static int highlight_list=2131296926;
        public static int hk_hot_stock_listview=2131296928;
        public static int hk_hot_stock_rootview=2131296929;
        public static int hk_stock_list_bottom_more_view=2131296930;
        public static int index_contain=2131296963;
        public static int index_drawerlayout=2131296965;
        public static int index_fm=2131296966;
        public static int index_special_container=2131296973;
        public static int index_special_rg=2131296974;
        public static int index_wangqi=2131296976;
        public static int index_zhuankan=2131296979;
        public static int index_zhuanti=2131296980;
        public static int item_book_date=2131297017;
        public static int item_book_goto=2131297018;
        public static int item_book_img=2131297019;
        public static int item_book_title=2131297020;
        public static int item_book_xuding=2131297021;
        public static int item_extent_container=2131297039;
        public static int item_extent_im=2131297040;
        public static int item_img_iv=2131297042;
        public static int item_name_tv=2131297044;
        public static int item_wangqi_cover=2131297050;
        public static int item_wangqi_date=2131297051;
        public static int item_wangqi_title=2131297052;
        public static int kind_tv=2131297065;
        public static int last_px_sort_ll=2131297067;
        public static int light_seekbar=2131297078;
        /**
         * live_title is also a StringRes name, with 2131689708. This Id value, 2131297088, refers
         * to a different kind of resource.
         */
        public static int live_title=2131297088;
        public static int live_webView=2131297089;
        public static int ll_header=2131297092;
        public static int ll_vip_subscribe_ibl=2131297094;
        public static int mScrollView=2131297137;
        public static int main_bottom_nav=2131297142;
        public static int main_column=2131297143;
        public static int main_container=2131297144;
        public static int main_fav=2131297145;
        public static int markets_basic_hk_hot_banner_adv_im=2131297155;
        public static int markets_basic_hot_usa_banner_adv_im=2131297156;
        public static int markets_basic_left_banner_adv_im=2131297157;
        public static int markets_basic_middle_banner_adv_im=2131297158;
        public static int markets_basic_right_banner_adv_im=2131297159;
        public static int markets_basic_top_banner_adv_im=2131297160;
        public static int markets_dubao_header_left_ll=2131297161;
        public static int markets_dubao_header_right_ll=2131297162;
        public static int markets_dubao_header_root_ll=2131297163;
        public static int markets_dubao_header_tv=2131297164;
        public static int more_kind_iv=2131297228;
        public static int music_img_box=2131297258;
        public static int music_next=2131297268;
        public static int music_play_pause=2131297269;
        public static int music_play_time=2131297270;
        public static int music_previous=2131297271;
        public static int music_whole_time=2131297272;
        public static int my_book_back=2131297273;
        public static int my_book_listiew=2131297274;
        public static int my_book_nomore=2131297275;
        public static int my_book_recover=2131297276;
        public static int my_library=2131297295;
        public static int my_points=2131297296;
        public static int my_purchase_video_im=2131297297;
        public static int my_purchase_video_num_tv=2131297298;
        public static int my_video_course_arrow_im=2131297300;
        public static int my_video_course_item_view=2131297301;
        public static int my_video_course_root=2131297302;
        /**
         * This my_virtualmoney, 2131297310, is the Id counterpart of Drawable.my_virtualmoney
         * (2131231334). The two values differ.
         */
        public static int my_virtualmoney=2131297310;
        public static int my_vouchers=2131297311;
        public static int navigation_panel=2131297329;
        public static int no_data_tv=2131297340;
        public static int notice_close_img=2131297347;
        public static int notice_img=2131297348;
        public static int order_bar_layout=2131297373;
        public static int pager_item_webview=2131297410;
        public static int pdf_down_process=2131297428;
        public static int pdf_gallery=2131297429;
        public static int pdf_gallery_arrow_left_im=2131297430;
        public static int pdf_gallery_arrow_right_im=2131297431;
        public static int pdf_gopay=2131297432;
        public static int pdf_gopay_button=2131297433;
        public static int pdf_loading=2131297434;
        public static int pdf_page=2131297435;
        public static int pdf_title_im=2131297437;
        public static int playseekbar=2131297477;
        public static int product_icon=2131297493;
        public static int product_layout=2131297494;
        public static int product_more=2131297495;
        public static int product_more_view=2131297496;
        public static int product_name=2131297497;
        public static int product_order=2131297498;
        public static int product_price=2131297499;
        public static int progress_text=2131297504;
        public static int pull_to_refresh_layout=2131297511;
        public static int refresh_container=2131297540;
        public static int refresh_swipeview=2131297542;
        public static int refresh_time_tv=2131297543;
        public static int refresh_view=2131297544;
        public static int remote_pdf_root=2131297560;
        public static int retry_play_tv=2131297568;
        public static int retry_play_view=2131297569;
        public static int root_rl=2131297580;
        public static int search_bar_layout=2131297611;
        public static int search_book_cancel=2131297612;
        public static int search_book_et=2131297615;
        public static int search_cancel=2131297617;
        public static int search_done=2131297619;
        public static int search_edit=2131297620;
        public static int search_no_tip=2131297630;
        public static int search_result_listview=2131297632;
        public static int second_icon=2131297637;
        public static int second_info=2131297638;
        public static int second_list=2131297639;
        public static int second_name=2131297640;
        public static int second_order=2131297641;
        public static int second_price=2131297642;
        public static int setting_panel=2131297683;
        /**
         * The shang_ entries pair an ordinal big_layout with a plain layout, five times (first to
         * fifth). Each pair is adjacent; for example, shang_first_big_layout is 2131297706 and
         * shang_first_layout is 2131297707. The pairs themselves are not in ordinal order, because
         * values follow the alphabetical order of names.
         */
        public static int shang_ad1=2131297696;
        public static int shang_ad2=2131297697;
        public static int shang_ad2_img=2131297698;
        public static int shang_ad2_time=2131297699;
        public static int shang_ad2_title=2131297700;
        public static int shang_back=2131297701;
        public static int shang_big_layout=2131297702;
        public static int shang_container=2131297703;
        public static int shang_fifth_big_layout=2131297704;
        public static int shang_fifth_layout=2131297705;
        public static int shang_first_big_layout=2131297706;
        public static int shang_first_layout=2131297707;
        public static int shang_fourth_big_layout=2131297708;
        public static int shang_fourth_layout=2131297709;
        public static int shang_headview=2131297710;
        public static int shang_img=2131297711;
        public static int shang_info_iv=2131297712;
        public static int shang_info_webview=2131297713;
        public static int shang_inputtime=2131297714;
        public static int shang_jilu_date=2131297715;
        public static int shang_jilu_desc=2131297716;
        public static int shang_jilu_img=2131297717;
        public static int shang_jilu_title=2131297718;
        public static int shang_jilu_video=2131297719;
        public static int shang_kecheng_date=2131297720;
        public static int shang_kecheng_img=2131297721;
        public static int shang_kecheng_title=2131297722;
        public static int shang_rv=2131297723;
        public static int shang_scrollview=2131297724;
        public static int shang_second_big_layout=2131297725;
        public static int shang_second_layout=2131297726;
        public static int shang_tag=2131297727;
        public static int shang_third_big_layout=2131297728;
        public static int shang_third_layout=2131297729;
        public static int shang_title=2131297730;
        public static int sharetabbtn=2131297744;
        public static int special_pay_logo=2131297779;
        public static int special_title=2131297780;
        public static int special_title_rl=2131297781;
        public static int splash_image=2131297782;
        public static int splash_view=2131297783;
        public static int stock_code_tv=2131297819;
        public static int stock_current_tv=2131297820;
        public static int stock_detail_title=2131297821;
        public static int stock_im=2131297822;
        public static int stock_index_color_view=2131297823;
        public static int stock_mark_im=2131297826;
        public static int stock_middle_banner_adv_im=2131297827;
        public static int stock_news_listview=2131297828;
        public static int stock_percentage_tv=2131297829;
        public static int stock_pre_current_tv=2131297830;
        public static int stock_pre_percentage_tv=2131297831;
        public static int stock_recommed_list=2131297832;
        public static int stock_recommed_tv=2131297833;
        public static int stock_search_im=2131297835;
        public static int stock_search_title=2131297836;
        public static int stock_share_im=2131297837;
        public static int stock_summary_tv=2131297838;
        public static int stock_title_tv=2131297839;
        public static int stock_title_tv1=2131297840;
        public static int stock_top_banner_adv_im=2131297841;
        public static int stock_webview=2131297842;
        public static int style5_headset_img=2131297845;
        public static int sub_article_im=2131297853;
        public static int sub_article_ll=2131297855;
        public static int sub_article_read_info=2131297856;
        public static int sub_article_rl=2131297857;
        public static int sub_article_title=2131297859;
        public static int sub_pdf_ll=2131297860;
        public static int tab_content_view=2131297873;
        /**
         * These five text* identifiers use camel case, while most names in this holder use
         * underscores. They sit at 2131297912 to 2131297920 and are not consecutive.
         */
        public static int textBackground=2131297912;
        public static int textLight=2131297914;
        public static int textModel=2131297915;
        public static int textPage=2131297916;
        public static int textText=2131297920;
        public static int third_icon=2131297933;
        public static int third_info=2131297934;
        public static int third_list=2131297935;
        public static int third_name=2131297936;
        public static int third_order=2131297937;
        public static int third_price=2131297938;
        public static int tv_light_add=2131297991;
        public static int tv_light_minus=2131297992;
        public static int tv_vip_subscribe_ibl=2131298000;
        public static int usa_hot_stock_listview=2131298045;
        public static int usa_hot_stock_rootview=2131298046;
        public static int usa_stock_list_bottom_more_view=2131298047;
        public static int use_center_contain=2131298049;
        public static int user_center_book=2131298057;
        public static int user_center_btn_login=2131298058;
        public static int user_center_business_icon=2131298059;
        public static int user_center_buy_icon=2131298060;
        public static int user_center_code_icon=2131298064;
        public static int user_center_divider0=2131298066;
        public static int user_center_divider1=2131298067;
        public static int user_center_divider5=2131298071;
        public static int user_center_divider7=2131298073;
        public static int user_center_divider8=2131298074;
        public static int user_center_fav_icon=2131298077;
        public static int user_center_history_icon=2131298081;
        public static int user_center_info_avatar=2131298082;
        public static int user_center_info_user_level_icon=2131298083;
        public static int user_center_info_user_name=2131298084;
        public static int user_center_layout_business_card=2131298085;
        public static int user_center_layout_buy=2131298086;
        public static int user_center_layout_code=2131298088;
        public static int user_center_layout_fav=2131298090;
        public static int user_center_layout_history=2131298093;
        public static int user_center_layout_magazine_order=2131298095;
        public static int user_center_layout_setting=2131298098;
        public static int user_center_layout_vip_mine=2131298099;
        public static int user_center_layout_zhannei=2131298100;
        public static int user_center_licai=2131298101;
        public static int user_center_magazine_order_vip_icon=2131298102;
        public static int user_center_message_dot=2131298104;
        public static int user_center_message_number=2131298105;
        public static int user_center_my_booked=2131298108;
        public static int user_center_my_library_rl=2131298109;
        public static int user_center_my_licai=2131298110;
        public static int user_center_my_ordered=2131298111;
        public static int user_center_my_points_rl=2131298112;
        public static int user_center_my_virtualmoney_iv=2131298113;
        public static int user_center_my_virtualmoney_rl=2131298114;
        public static int user_center_my_vouchers_rl=2131298115;
        public static int user_center_order=2131298116;
        public static int user_center_points_iv=2131298117;
        public static int user_center_setting_icon=2131298120;
        public static int user_center_square=2131298121;
        public static int user_center_square_icon=2131298122;
        public static int user_center_text_business_card=2131298123;
        public static int user_center_text_buy=2131298124;
        public static int user_center_text_code=2131298125;
        public static int user_center_text_fav=2131298126;
        public static int user_center_text_magazine_order=2131298128;
        public static int user_center_text_setting=2131298134;
        public static int user_center_text_square=2131298135;
        public static int user_center_text_vip=2131298136;
        public static int user_center_text_vip_endtime=2131298137;
        public static int user_center_text_zhannei=2131298138;
        public static int user_center_vip_icon=2131298140;
        public static int user_center_vouchers_iv=2131298141;
        public static int user_center_zhannei_icon=2131298142;
        public static int usercenter_rootview=2131298146;
        /**
         * videoPlayer and videoPlayerRootView are adjacent (2131298158, 2131298159). A separate
         * cover_videoPlayer entry appears earlier at 2131296657.
         */
        public static int videoPlayer=2131298158;
        public static int videoPlayerRootView=2131298159;
        public static int video_course_listview=2131298161;
        public static int video_course_rootview=2131298162;
        public static int video_cover_root_view=2131298163;
        public static int video_desc=2131298165;
        public static int video_direct_purchase_success_tv=2131298166;
        public static int video_direct_purchase_success_view=2131298167;
        public static int video_enter_im=2131298168;
        public static int video_lable_tv=2131298170;
        public static int video_more_tag=2131298172;
        public static int video_more_tag_tv=2131298173;
        public static int video_serial_buyed_tv=2131298177;
        public static int video_serial_im=2131298178;
        public static int video_serial_ll=2131298179;
        public static int video_serial_price_info_im=2131298180;
        public static int video_serial_price_info_tv=2131298181;
        public static int video_serial_sub_title_ll=2131298182;
        public static int video_serial_sub_tv=2131298183;
        public static int video_serial_tag_ll=2131298184;
        public static int video_serial_title=2131298185;
        public static int video_share_im=2131298186;
        public static int video_title=2131298187;
        public static int video_title_ll=2131298188;
        public static int video_total_time_tv=2131298189;
        public static int video_try_play_tip_root_view=2131298190;
        public static int video_try_play_tip_tv=2131298191;
        public static int video_vip_purchase_success_tv=2131298192;
        public static int video_vip_purchase_success_view=2131298193;
        public static int videotabview_container=2131298194;
        public static int view_market_analysis_header_im=2131298195;
        public static int viewpager=2131298203;
        public static int vip_open_btn=2131298276;
        public static int vip_purchase_discount_tag_tv=2131298362;
        public static int vip_purchase_video_tv=2131298363;
        public static int wangqi_cancle=2131298417;
        public static int wangqi_pop_t=2131298419;
        public static int zhibo_adv=2131298481;
        public static int zhuankan_cover=2131298482;
        public static int zhuanti_cover=2131298483;
        public static int zhuanti_cover_bg=2131298484;
        public static int zhuanti_cover_r=2131298485;
        public static int zhuanti_date=2131298486;
        public static int zhuanti_desc=2131298487;
        public static int zhuanti_down=2131298488;
        public static int zhuanti_listview=2131298489;
        public static int zhuanti_progress=2131298490;
        public static int zhuanti_relative=2131298491;
        public static int zhuanti_title=2131298492;
        /**
         * Private constructor; Id only groups static fields.
         */
        private Id() { }
    }
    /**
     * Layout identifiers, from 2131492864 to 2131493391. Several names appear twice, once plain
     * and once with a _bak suffix, each with its own value.
     */
    public static final class Layout {
        /**
         * The leading underscore sorts this name first, and its value, 2131492864, is the lowest
         * in Layout. As with every entry, it is used under this exact name.
         */
        public static int _dialog_notice_layout=2131492864;
        /**
         * activity_businessweek_main and activity_businessweek_main_bak are adjacent (2131492915,
         * 2131492916). They are separate identifiers, so code using one is not affected by the
         * other.
         */
        public static int activity_businessweek_main=2131492915;
        public static int activity_businessweek_main_bak=2131492916;
        public static int activity_my_booked=2131492942;
        public static int activity_my_video_course=2131492946;
        public static int activity_pdf=2131492954;
        public static int activity_shangcheng_info=2131492960;
        public static int activity_shangcheng_list=2131492961;
        public static int activity_stock_recommed_item=2131492963;
        public static int activity_video_purchase_pop=2131492969;
        public static int book_item=2131492995;
        public static int book_kind_item_layout=2131492996;
        public static int book_layout_item=2131492997;
        public static int citylab_column_list_layout=2131493007;
        public static int citylab_header=2131493008;
        public static int citylab_sub_article_item_big=2131493009;
        public static int commpany_highlights_layout=2131493013;
        public static int epub_navigation=2131493046;
        public static int epub_progress_layout=2131493047;
        public static int epub_setting_pop=2131493048;
        public static int epub_toc_layout=2131493049;
        public static int fm_item_content=2131493055;
        public static int fragment_usercenter_layout=2131493057;
        public static int green_column_article_item=2131493058;
        public static int green_column_list_layout=2131493059;
        public static int green_header=2131493060;
        public static int green_sub_article_item=2131493061;
        public static int green_sub_article_item_big=2131493062;
        public static int green_sub_bottom_adv_item=2131493063;
        public static int green_tap_view_layout=2131493064;
        public static int head_rv_item=2131493065;
        public static int item_citylab=2131493084;
        public static int item_epub_toc=2131493087;
        public static int item_green=2131493089;
        public static int item_green_pdf_view=2131493090;
        public static int item_my_book=2131493095;
        public static int item_package_video_course=2131493098;
        public static int item_shang_caifu=2131493104;
        public static int item_shang_dubao=2131493105;
        public static int item_shang_jilu=2131493106;
        public static int item_shang_kecheng=2131493107;
        public static int item_shang_makert_caifu=2131493108;
        public static int item_shang_zhuanti=2131493109;
        public static int item_special=2131493110;
        public static int item_video_course=2131493115;
        public static int item_zhuanti_zhuankan=2131493119;
        public static int jingxuan_rv_item=2131493120;
        public static int jingxuan_tab_view_content=2131493121;
        public static int layout_adv_viewpager=2131493128;
        public static int main_bookstore_list_view=2131493138;
        public static int main_bookstore_view=2131493139;
        public static int main_button_radiogroup=2131493140;
        public static int main_live_view=2131493141;
        /**
         * main_shangcheng_view (2131493142) and main_shangcheng_view_bak (2131493143) follow the
         * same plain/_bak pairing as activity_businessweek_main.
         */
        public static int main_shangcheng_view=2131493142;
        public static int main_shangcheng_view_bak=2131493143;
        public static int main_usercenter_view=2131493144;
        public static int main_zhuanti_view=2131493145;
        public static int market_basic_info_view=2131493149;
        public static int market_corp_item_more=2131493150;
        public static int market_dubao_group_year_item=2131493151;
        public static int market_dubao_view=2131493153;
        public static int market_tap_view_layout=2131493154;
        public static int my_serial_video_course_item=2131493205;
        public static int my_video_course_list=2131493206;
        public static int my_video_course_view=2131493207;
        public static int navigation_pop=2131493211;
        public static int noepub_view=2131493213;
        public static int package_video_course_cover_layout=2131493229;
        public static int pay_result=2131493232;
        public static int search_book_layout=2131493269;
        public static int shang_rv_item=2131493281;
        public static int share_tab_view=2131493282;
        public static int share_tap_view_layout=2131493283;
        public static int single_stock_detail_view_layout=2131493286;
        public static int splash_screen=2131493290;
        public static int stock_list_bottom_more_view=2131493294;
        public static int stock_list_item=2131493295;
        public static int stock_list_sort_banner_view=2131493296;
        public static int stock_list_view=2131493297;
        public static int stock_list_view_header=2131493298;
        public static int stock_news_item=2131493299;
        public static int stock_news_list=2131493300;
        public static int stock_search_result_item=2131493301;
        public static int stock_search_view_layout=2131493302;
        public static int stock_summary_layout=2131493303;
        public static int stock_tap_view_layout=2131493304;
        public static int topic_video_course_list=2131493335;
        public static int video_course_cover_layout=2131493347;
        public static int video_direct_purchase_success_item=2131493348;
        public static int video_try_play_tip_item=2131493349;
        public static int video_try_play_tip_item1=2131493350;
        /**
         * The video_* purchase and try-play entries are consecutive from 2131493347 to 2131493351.
         * video_try_play_tip_item and video_try_play_tip_item1 are separate identifiers,
         * 2131493349 and 2131493350.
         */
        public static int video_vip_purchase_success_item=2131493351;
        public static int view_dubao_head=2131493352;
        public static int view_fm=2131493353;
        public static int view_green=2131493354;
        public static int view_market_analysis_header_view=2131493355;
        public static int view_market_caifu_header_view=2131493356;
        public static int view_market_caifu_view=2131493357;
        public static int view_market_web_view=2131493358;
        public static int view_refresh=2131493362;
        public static int view_video_course=2131493372;
        public static int view_video_course_list_header=2131493373;
        public static int view_videotabview=2131493374;
        public static int view_wangqi_pop=2131493375;
        public static int view_zhuanti=2131493376;
        public static int zhuankan_item_content=2131493390;
        public static int zhuanti_head_rv=2131493391;
        /**
         * Private constructor; Layout is a namespace only.
         */
        private Layout() { }
    }
    /**
     * A single Mipmap identifier, 2131623937. Its band lies between Layout's and StringRes's, so
     * it overlaps neither.
     */
    public static final class Mipmap {
        public static int charles_ssl_proxying_certificate=2131623937;
        /**
         * Private constructor; Mipmap only groups its one field.
         */
        private Mipmap() { }
    }
    /**
     * String resource identifiers, 2131689520 to 2131690266. Each field holds the identifier, not
     * the text itself, so no string content is stored in this file.
     */
    public static final class StringRes {
        public static int app_name=2131689520;
        public static int books=2131689549;
        public static int caifu=2131689556;
        public static int card_name=2131689572;
        /**
         * These entries from com_google_firebase_crashlytics_mapping_file_id to project_id are
         * identifiers like every other field here. The names follow the Firebase and Google
         * services naming, and the strings themselves are not part of this file.
         */
        public static int com_google_firebase_crashlytics_mapping_file_id=2131689594;
        public static int default_web_client_id=2131689625;
        public static int dubao=2131689635;
        public static int firebase_database_url=2131689661;
        public static int fm=2131689662;
        public static int gcm_defaultSenderId=2131689672;
        public static int google_api_key=2131689678;
        public static int google_app_id=2131689679;
        public static int google_crash_reporting_api_key=2131689680;
        public static int google_storage_bucket=2131689681;
        public static int green_bloomber_data=2131689684;
        public static int green_subscription=2131689685;
        public static int ibloomberg_market=2131689694;
        public static int kecheng=2131689706;
        /**
         * live_title here is 2131689708, a string identifier. Id.live_title (2131297088) shares
         * the name but not the value.
         */
        public static int live_title=2131689708;
        public static int look_all=2131689717;
        public static int market_company_news=2131689722;
        public static int market_into_comp_hot=2131689723;
        public static int market_stock_hk_hot=2131689724;
        public static int market_stock_us_hot=2131689725;
        /**
         * The nav_ entries take consecutive values from 2131689847 (nav_caifu) to 2131689855
         * (nav_video). nav_special_all and nav_special_vip sit directly after nav_special.
         */
        public static int nav_caifu=2131689847;
        public static int nav_live=2131689848;
        public static int nav_mine=2131689849;
        public static int nav_news=2131689850;
        public static int nav_settings=2131689851;
        public static int nav_special=2131689852;
        public static int nav_special_all=2131689853;
        public static int nav_special_vip=2131689854;
        public static int nav_video=2131689855;
        public static int pager_number=2131689899;
        public static int project_id=2131689938;
        public static int share_success=2131690044;
        public static int wangqi=2131690243;
        public static int zhuankan=2131690264;
        public static int zhuanti=2131690265;
        public static int zhuantipian=2131690266;
        /**
         * Private constructor; StringRes only groups static fields.
         */
        private StringRes() { }
    }
    /**
     * Ties attribute identifiers to positions. The array lists the attributes of one group, and
     * each matching index constant gives that attribute's position in the array.
     */
    public static final class Styleable {
        /**
         * Holds one element, 2130969358, the same number as Attr.scale_type. It is written as a
         * literal rather than as a reference to Attr.scale_type, so a change to either must be
         * copied by hand. The array is public and not final, so both its reference and its
         * elements can be reassigned.
         */
        public static int[] CSTImageView={
        2130969358
        };
        /**
         * Index into CSTImageView: CSTImageView[CSTImageView_scale_type] is CSTImageView[0], which
         * is 2130969358, equal to Attr.scale_type. If elements are added or reordered in the
         * array, this index must be updated to the new position, or lookups will read a different
         * attribute.
         */
        public static int CSTImageView_scale_type=0;
        /**
         * Private constructor; Styleable groups the array and its index constant.
         */
        private Styleable() { }
    }
    /**
     * A single XML resource identifier, 2131886084. It is the largest value in the file and still
     * below Integer.MAX_VALUE (2147483647), so it fits an int literal without a suffix.
     */
    public static final class Xml {
        public static int network_security_config=2131886084;
        /**
         * Private constructor; Xml only groups its one field.
         */
        private Xml() { }
    }
}
