/*
 * Sends named analytics events to Firebase Analytics for screens, taps, shares, subscriptions and
 * markets views. Every event goes through logEvent, which copies a string map into a Bundle and
 * hands it to the FirebaseAnalytics instance for the given Context. Most helpers start from
 * buildLinkageParams, which puts a pipe-joined linkageKey into a fresh map, and then add fields
 * such as UserPaidLevel, issueId or title before sending. Many helpers return early based on
 * AppConfig.getAppType() or AppConfig.getUserLevel(), so a call can drop its event silently.
 * logOpenArticleFromPush sets a ColorConfig flag that logSubscribeIssueTitle reads and clears, so
 * their call order decides whether the title event fires.
 */
package cn.com.obrafen.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import cn.com.drararel.unit.AppLog;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.UserUtils;

/**
 * 统计上报Event
 */
public class AnalyticsEvents {
    // 打开app
    public static final String EVENT_OPEN_APP = "android_openApp";

    /**
     * Each constant here is the exact event name handed to logEvent, so editing a value changes
     * the name recorded in reports even though every caller still compiles. The Java identifier
     * and the string do not always match in wording or prefix, so search reports by the string
     * value, not by the constant name.
     */
    public static final String EVENT_SUBSCRIBE_ISSUE_NAME = "android_subscribe_issue_name";
    public static final String EVENT_OPEN_ARTICLE_FROM_PUSH = "OpenArticleFromPush";
    public static final String EVENT_CHANGE_ARTICLE_FONT_SIZE = "ChangeArticleFontSize";

    // 用户打开app进入栏目列表
    public static final String EVENT_OPEN_COLUMN_LIST = "OpenColumnList";

    public static final String EVENT_OPEN_FAVORITE_ARTICLE_LIST = "OpenFavoriteArticleList";

    // 社交平台分享
    public static final String EVENT_SHARE_ARTICLE_WEIBO = "ShareArticleByWeibo";

    public static final String EVENT_SHARE_ARTICLE_EMAIL = "ShareArticleByEmail";

    // 用户进入app首页
    public static final String EVENT_USER_ENTER_APP = "android_user_enter_app";

    /**
     * EVENT_OPEN_COLUMN and the other article and favorite constants in this block are sent by
     * helpers that add issueId from ColorConfig and UserPaidLevel on top of the linkage key.
     */
    public static final String EVENT_OPEN_COLUMN = "OpenColumn";
    public static final String EVENT_MYNEWS_CLICK = "android_mynews_click";
    public static final String EVENT_OPEN_ARTICLE_FROM_COLUMN = "OpenArticleFromColumnPage";
    public static final String EVENT_OPEN_ARTICLE_FROM_FAVORITE_LIST = "OpenArticleFromFavoriteArticleList";
    public static final String EVENT_REMOVE_FAVORITE = "android_remove_favorite";
    public static final String EVENT_SHARE_ARTICLE_WEIXIN_FRIENDS = "ShareArticleByWinxinFriends";
    public static final String EVENT_SHARE_ARTICLE_WEIXIN_MOMENTS = "ShareArticleByWinxinMoments";
    public static final String EVENT_OPEN_SUBSCRIBE_COLUMN = "android_open_subscribe_column";
    public static final String EVENT_SUBSCRIBE_COLUMN = "android_subscribe_column";

    public static final String EVENT_ADD_FAVORITE = "android_add_favorite";
    /**
     * Constants in this area are sent only if some caller passes them to logEvent directly; helper
     * methods in this class reference a subset of them, so removing one needs a search outside
     * this class too.
     */
    public static final String EVENT_SHOW_PAGE = "android_show_page";

    public static final String EVENT_MARQUEE_TOUCH_MORE = "android_marquee_touch_more";

    /**
     * The EVENT_V_ constants pair with the logV helpers, each of which also writes a tilde-joined
     * line through AppLog before sending, so the names here must stay in step with the prefixes
     * hard-coded in those log lines.
     */
    public static final String EVENT_V_LIST_SHOW = "android_v_list_show";
    public static final String EVENT_V_PDF_READ = "android_v_pdf_read";
    public static final String EVENT_V_STOCK_SHOW_ARTICLE = "android_v_stock_show_article";
    public static final String EVENT_V_FINANCE_ARTICLE_SHOW = "android_v_finance_article_show";
    public static final String EVENT_V_FM_PLAY = "android_v_fm_play";
    public static final String EVENT_V_TV_PLAYER_CLICK = "android_v_tv_playerclick";

    /**
     * EVENT_TOUCH_MORE_NEWS is sent by logTouchMoreNews, which returns early unless
     * AppConfig.getAppType() is 1; EVENT_TOUCH_HEADLINE is sent by logTouchHeadline, which also
     * lets a user level of 20 through.
     */
    public static final String EVENT_TOUCH_MORE_NEWS = "android_touch_morenews";
    public static final String EVENT_TOUCH_HEADLINE = "android_touch_headline";

    public static final String EVENT_SHOW_SUBSCRIBE_COLUMN = "android_show_subscribe_column";

    /**
     * Sent by logManageSubscribeClickCount, which checks only AppConfig.getUserLevel() against 20
     * and ignores the app type.
     */
    public static final String EVENT_MANAGE_SUBSCRIBE_CLICK_COUNT = "android_manage_subscribe_click_count";

    // FM play版面
    public static final String EVENT_AUDIO_PLAYER_SHOW = "auidoplayer_show";

    // 热点
    public static final String EVENT_SHOW_HIGHLIGHTS = "android_show_highlights";
    // FM播放页面
    public static final String EVENT_CLICK_ARTICLE_AUDIO_PLAY = "android_click_article_auido_play";
    // pdf的audioView上播放
    public static final String EVENT_CLICK_ARTICLE_AUDIO_PLAY_2 = "android_click_article_auido_play";
    // topMenuBar的播放按钮
    public static final String EVENT_CLICK_TOPMENUBAR_AUDIO = "click_topmenubar_auido";

    // 上一篇下一篇
    public static final String EVENT_NEXT_ARTICLE_AFTER_PUSH = "android_next_article_after_push";

    // topmenubar上第一个按钮点击（galleryview）
    public static final String EVENT_CHOICE_HOME = "choice_home";
    // topmenubar上第二个按钮点击（galleryview）
    public static final String EVENT_COLUMN_ARTICLE_LIST = "column_article_list";
    // topmenubar上第一个按钮点击（listview）
    public static final String EVENT_CHOICE_ARTICLE_LIST = "choice_article_list";
    // topmenubar上第二个按钮点击（vlistview）
    public static final String EVENT_ARTICLE_DETAIL = "article_detail";

    // 发送反馈
    public static final String EVENT_CLICK_FEEDBACK = "android_click_feedback";
    // topmenubar上-栏目打开自定义标签页栏目
    public static final String EVENT_CLICK_SIDEBAR_CUSTOM_TAG = "android_click_sidebar_customtag";
    /**
     * Sent by logClickSidebarTag together with a columnname parameter, unlike the custom-tag
     * constant above, which is sent with only the linkage key.
     */
    public static final String EVENT_CLICK_SIDEBAR_TAG = "android_click_sidebar_tag";
    // 分享哪些到平台
    public static final String EVENT_SHARE_QQ = "android_share_qq";
    /**
     * The share constants in this group are sent by share helpers that add result, title and
     * weburl only when each string is non-empty, so reports can show these events with some of
     * those keys absent.
     */
    public static final String EVENT_SHARE_WEIXIN = "android_share_weixin";
    public static final String EVENT_SHARE_WEIBO = "android_share_weibo";
    public static final String EVENT_SHARE_OTHERS = "android_share_others";
    public static final String EVENT_SHARE_SCREENSHOT = "android_share_screenshot";
    public static final String EVENT_SPECIAL_LIST = "android_special_list";
    public static final String EVENT_EBOOK_LIST = "android_ebook_list";
    public static final String EVENT_ISSUE_LIST = "android_issue_list";
    public static final String EVENT_CLICK_SCAN_CODE = "android_click_scancode";
    public static final String EVENT_CLICK_SHARE_APP = "android_click_shareapp";
    /**
     * EVENT_SHOW_ARTICLE, EVENT_SHOW_COLUMN and EVENT_SHOW_HEADLINE are sent by helpers that log
     * when either the app type is 1 or the user level is 20, a looser gate than the
     * single-condition helpers.
     */
    public static final String EVENT_SHOW_ARTICLE = "android_show_article";
    public static final String EVENT_SHOW_COLUMN = "android_show_column";
    public static final String EVENT_SHOW_MY_VIP = "android_show_myvip";
    public static final String EVENT_SHOW_VIP_LIST = "android_show_viplist";
    public static final String EVENT_SHOW_HEADLINE = "android_show_headline";
    public static final String EVENT_SHOW_VIP_CARD = "android_show_vipcard";
    /**
     * The VIP purchase constants from here down are sent with the linkage key plus UserPaidLevel;
     * EVENT_VIP_ONLINE_PAY, EVENT_VIP_UPGRADE and EVENT_VIP_COMBO also carry a position value
     * chosen by the caller.
     */
    public static final String EVENT_VIP_BUY_CLICK = "android_vipbuy_click";
    public static final String EVENT_VIP_ONLINE_PAY = "android_vip_onlinepay";
    public static final String EVENT_VIP_INTERCEPT_CLICK = "android_vipintercept_click";
    public static final String EVENT_VIP_RENEW_CLICK = "android_viprenew_click";
    public static final String EVENT_VIP_UPGRADE_CLICK = "android_vipupgrade_click";
    public static final String EVENT_VIP_UPGRADE = "android_vip_upgrade";
    public static final String EVENT_VIP_COMBO = "android_vip_combo";
    public static final String EVENT_VIP_PAY_SUCCESS = "android_vip_paysuccess";
    /**
     * Both adv events carry the caller's advId and are dropped unless AppConfig.getAppType() is 1.
     */
    public static final String EVENT_ADV_HEADLINE = "android_adv_headline";
    public static final String EVENT_ADV_ENTER_APP = "android_adv_enterapp";

    // 首页
    public static final String EVENT_BOTTOM_BAR_SPECIAL = "android_bottom_bar_special";
    /**
     * The bottom-bar constants are sent by logBottomBar helpers with UserPaidLevel and no gate,
     * while the markets bottom-bar click uses a literal name inside its helper instead of a
     * constant.
     */
    public static final String EVENT_BOTTOM_BAR_EPUB = "android_bottom_bar_Epub";
    public static final String EVENT_BOTTOM_BAR_COLUMN = "android_bottom_bar_column";
    public static final String EVENT_BOTTOM_BAR_PROFILE = "android_bottom_bar_profile";

    // vip
    public static final String EVENT_ME_CODING_EXCHANGE_CLICK = "android_me_coding_exchange_click";
    /**
     * Some VIP exchange events here are gated on app type 1 (coding exchange show, me coding
     * exchange click, update info and its ignore variant) while the input and integral button
     * events are not; keep this in mind when comparing counts.
     */
    public static final String EVENT_CODING_EXCHANGE_INPUT_BTN = "android_coding_exchange_input_btn";
    public static final String EVENT_INTEGRAL_EXCHANGE_BTN = "android_integral_exchange_btn";
    public static final String EVENT_CODING_EXCHANGE_SHOW = "android_coding_exchange_show";
    public static final String EVENT_MY_BOOKLIST_SHOW = "android_myBooklist_show";
    public static final String EVENT_EBOOKLIST_SHOW = "android_ebooklist_show";
    public static final String EVENT_BUSINESS_CARD = "android_business_card";
    public static final String EVENT_VIP_UPDATE_INFO = "android_vip_update_info";
    public static final String EVENT_VIP_UPDATE_INFO_IGNORE = "android_vip_update_info_ignore";
    public static final String EVENT_COIN_ACCOUNT_CLICK = "android_coinAccount_click";

    // 绿眼
    public static final String EVENT_GREEN_LIST_SHOW = "android_green_list_show";
    // 绿眼彭博
    public static final String EVENT_GREEN_BLOOMBERG_CLICK = "android_green_bloomberg_click";
    // 绿眼pdf点击
    public static final String EVENT_GREEN_PDF_CLICK = "android_green_pdf_click";
    // 绿眼列表绿眼数据点击
    public static final String EVENT_GREEN_LIST_GREEN_DATA_CLICK = "android_green_list_green_data_click";

    // 视频推荐
    public static final String EVENT_VIDEO_RECOMMEND = "android_video_recommend";
    /**
     * Video buy and VIP buy place the video id in the article slot of the linkage key and under
     * articleId; the VIP open helper instead keeps "0" in the key and stores the id under goodId.
     */
    public static final String EVENT_VIDEO_BUY = "android_video_buy";
    public static final String EVENT_VIDEO_VIP_OPEN = "android_video_vipopen";
    public static final String EVENT_VIDEO_VIP_BUY = "android_video_vipBuy";

    // TV电视台点击
    public static final String EVENT_TV_PLAYER_CLICK = "android_tv_playerclick";
    // 首页citylab点击更多
    public static final String EVENT_HOME_CITYLAB_MORE_CLICK = "android_home_citylab_more_click";
    // community
    public static final String EVENT_CITYLAB_SHOW = "android_citylab_show";
    // 底部tabBar点击的埋点-citylab
    public static final String EVENT_BOTTOM_BAR_CITYLAB_CLICK = "android_bottom_bar_citylab_click";
    /**
     * These names are sent by helpers that attach only the linkage key, or the linkage key plus
     * UserPaidLevel for the bottom-bar ones, with no gating on app type.
     */
    public static final String EVENT_BOTTOM_BAR_WEBCAST = "android_bottom_bar_webcast";
    public static final String EVENT_BOTTOM_BAR_NEWS = "android_bottom_bar_news";
    public static final String EVENT_BOTTOM_BAR_GREEN = "android_bottom_bar_green";
    public static final String EVENT_JINGXUAN_SHOW = "android_jingxuan_show";
    public static final String EVENT_LINK_OPEN = "android_link_open";
    public static final String EVENT_LISTENING_OPEN = "android_listening_open";
    public static final String EVENT_LOCATION = "android_location";
    public static final String EVENT_DRAWER_OPEN = "android_drawer_open";
    public static final String EVENT_CODE_CLICK = "android_code_click";

    // 首页绿眼更多
    public static final String EVENT_HOME_GREEN_MORE_CLICK = "android_home_green_more_click";
    // 首页绿眼地址点击
    public static final String EVENT_HOME_GREEN_BLOOMBERG_CLICK = "android_home_green_bloomberg_click";

    // citylab列表的数量
    public static final String EVENT_CITYLAB_LIST_SHOW = "android_citylab_list_show";

    // markets
    public static final String EVENT_INDEX_ARTICLE_RECOMMEND_CLICK = "android_index_markert_artcile_recommend_click";
    /**
     * The markets recommend and top-10 constants differ only by the "android_" prefix between the
     * INDEX_ARTICLE and INDEX_MARKET variants, so each pair reaches reports as two separate event
     * names.
     */
    public static final String EVENT_INDEX_ARTICLE_RECOMMEND_SHOW = "android_index_markert_artcile_recommend_show";
    public static final String EVENT_INDEX_MARKET_ARTICLE_RECOMMEND_CLICK = "index_markert_artcile_recommend_click";
    public static final String EVENT_INDEX_MARKET_ARTICLE_RECOMMEND_SHOW = "index_markert_artcile_recommend_show";
    public static final String EVENT_INDEX_TOP10_SHOW = "index_top10_show";
    public static final String EVENT_INDEX_TOP10_CELL_CLICK = "index_top10_cell_click";
    /**
     * INDEX_ and non-INDEX_ variants of the trend events are sent by separate helpers, so the
     * screen that calls a helper decides which of the two names appears.
     */
    public static final String EVENT_INDEX_MARKETS_HOME_TRENDS_HK_DETAIL_CLICK = "android_index_markets_home_trends_hk_detail_click";
    public static final String EVENT_INDEX_MARKETS_HOME_TRENDS_US_DETAIL_CLICK = "android_index_markets_home_trends_us_detail_click";
    public static final String EVENT_MARKETS_HOME_TRENDS_HK_DETAIL_CLICK = "android_markets_home_trends_hk_detail_click";
    public static final String EVENT_MARKETS_HOME_TRENDS_US_DETAIL_CLICK = "android_markets_home_trends_us_detail_click";
    /**
     * The show variants below are each sent by one dedicated helper with only the linkage key; no
     * paid level is attached to any of them.
     */
    public static final String EVENT_INDEX_MARKETS_HOME_TRENDS_HK_SHOW = "android_index_markets_home_trends_hk_show";
    public static final String EVENT_MARKETS_HOME_TRENDS_HK_SHOW = "android_markets_home_trends_hk_show";
    public static final String EVENT_INDEX_MARKETS_HOME_TRENDS_HOT_SHOW = "android_index_markets_home_trends_hot_show";
    public static final String EVENT_MARKETS_HOME_TRENDS_HOT_SHOW = "android_markets_home_trends_hot_show";
    public static final String EVENT_INDEX_MARKETS_HOME_TRENDS_US_SHOW = "android_index_markets_home_trends_us_show";
    public static final String EVENT_MARKETS_HOME_TRENDS_US_SHOW = "android_markets_home_trends_us_show";



    /**
     * The lint suppression covers the Firebase getInstance and logEvent calls below; it changes no
     * runtime behavior.
     */
    @SuppressLint("MissingPermission")
    public static void logEvent(Context context,String eventName,Map<String, String> params){
        // A fresh Bundle per call keeps events independent; values are put as strings only, so
        // numeric fields such as issueId reach Firebase as text.
        Bundle bundle = new Bundle();
        // A null map sends the event with an empty Bundle, which is what the privileges helpers
        // rely on when they pass null.
        if(params != null){
            for(Map.Entry<String, String> entry : params.entrySet()){
                // Entries are copied in HashMap iteration order; since keys are unique in the map,
                // order does not affect the result. A null value is stored as a null string entry.
                bundle.putString(entry.getKey(),entry.getValue());
            }
        }

        // getInstance returns the shared FirebaseAnalytics for the app, so calling it on every
        // event is fine and needs no field to hold it.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    // ---------------------markets analytics概览-----------------------
    public static void logMarketsArticleClick(Context context,String positionName){
        // Only the linkage key is attached; the position name is folded into the event name rather
        // than sent as a parameter.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        // Builds the event name from the caller's position, e.g. positionName "trends" yields
        // "android_markets_home_trends_article_click"; an unexpected position string creates a new
        // event name in reports.
        String feedKey = "android_markets_home_" + positionName + "_article_click";
        logEvent(context,feedKey,params);
    }
    /**
     * Same pattern as logMarketsArticleClick with the suffix "_article_favorite_click"; the
     * favorite, unfavorite and share helpers differ only in that suffix.
     */
    public static void logMarketsArticleFavoriteClick(Context context,String positionName){
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String feedKey = "android_markets_home_" + positionName + "_article_favorite_click";
        logEvent(context,feedKey,params);
    }
    public static void logMarketsArticleUnfavoriteClick(Context context,String positionName){
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String feedKey = "android_markets_home_" + positionName + "_article_unfavorite_click";
        logEvent(context,feedKey,params);
    }
    public static void logMarketsArticleShareClick(Context context,String positionName){
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String feedKey = "android_markets_home_" + positionName + "_article_share_click";
        logEvent(context,feedKey,params);
    }



    // ---------------------markets analytics账户-----------------------
    public static void logCoinAccountClick(Context context){
        // Template shared by many helpers: linkage key with "0" for both ids, then the paid level,
        // then send.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        // replaceAll treats "," as a regex and swaps every comma for an underscore, e.g. "1,3"
        // becomes "1_3"; getPaidLevel must return non-null because replaceAll is called on its
        // result directly.
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_COIN_ACCOUNT_CLICK,params);
    }
    /**
     * Sends EVENT_OPEN_SUBSCRIBE_COLUMN with the paid level; unlike logShowSubscribeColumn it
     * carries no columnId.
     */
    public static void logOpenSubscribeColumn(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_OPEN_SUBSCRIBE_COLUMN,params);
    }

    // --------------------------FM play版面--------------------------
    public static void logAudioPlayerShow(Context context) {
        // Only the linkage key is sent; no paid level is attached for the audio player screen.
        Map<String, String> linkage = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_AUDIO_PLAYER_SHOW,linkage);
    }

    /**
     * Same payload as logAudioPlayerShow, sent under the top-menu-bar audio name.
     */
    public static void logClickTopMenuBarAudio(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_CLICK_TOPMENUBAR_AUDIO,params);
    }

    // --------------------------VIP首页--------------------------
    public static void logMyBooklistShow(Context context) {
        // Sends the booklist screen event with paid level and no item data.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context , AnalyticsEvents.EVENT_MY_BOOKLIST_SHOW , params);
    }
    public static void logEbookListShow(Context context,String name) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        // The caller's name goes under "tag"; a null name is passed through to the Bundle as a
        // null string.
        params.put("tag", name);
        logEvent(context , AnalyticsEvents.EVENT_EBOOKLIST_SHOW , params);
    }
    public static void logBusinessCard(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context , AnalyticsEvents.EVENT_BUSINESS_CARD , params);
    }
    public static void logVipUpdateInfo(Context context) {
        // Returns before building anything unless AppConfig.getAppType() is exactly 1, so no
        // linkage key or paid-level lookup happens for other app types.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context , AnalyticsEvents.EVENT_VIP_UPDATE_INFO , params);
    }
    public static void logVipUpdateInfoIgnore(Context context) {
        // Same app-type gate as logVipUpdateInfo, so the update prompt and its ignore action are
        // counted under identical conditions.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context , AnalyticsEvents.EVENT_VIP_UPDATE_INFO_IGNORE , params);
    }

    /**
     * Sends EVENT_INTEGRAL_EXCHANGE_BTN with no gate, unlike several other VIP exchange helpers.
     */
    public static void logIntegralExchangeClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_INTEGRAL_EXCHANGE_BTN,params);
    }

    // ---------------------绿眼列表-----------------------
    public static void logGreenListShow(Context context) {
        // Uses the literal "green_list_show"; logAndroidGreenListShow sends a different, prefixed
        // name and is gated on app type, so the two produce separate counts.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"green_list_show",params);
    }
    // ---------------------绿眼列表地址按钮-----------------------
    public static void logGreenBloombergClick(Context context) {
        // Literal name without the "android_" prefix and no gate; logAndroidGreenBloombergClick is
        // the gated, prefixed counterpart.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"green_bloomberg_click",params);
    }

    /**
     * Counterpart of logAndroidGreenPdfClick with a literal, unprefixed name and no app-type
     * check.
     */
    public static void logGreenPdfClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"green_pdf_click",params);
    }

    /**
     * Sends "green_show" with only the linkage key.
     */
    public static void logGreenShow(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"green_show",params);
    }

    // ---------------------绿眼列表绿眼数据-----------------------绿眼新增埋点
    public static void logGreenListGreenDataClick(Context context) {
        // Gated on app type 1; other app types record nothing for this click.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_GREEN_LIST_GREEN_DATA_CLICK,params);
    }
    // ---------------------HomeFeatured-----------------------
    public static void logHomeFeaturedShow(Context context) {
        // The home-featured helpers each send a literal name with only the linkage key; only the
        // more-click helper takes an argument.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"home_featured_show",params);
    }
    public static void logHomeFeaturedAudioClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"home_featured_audio_click",params);
    }
    public static void logHomeFeaturedVideoClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"home_featured_video_click",params);
    }
    public static void logHomeFeaturedCourseClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"home_featured_course_click",params);
    }
    public static void logHomeFeaturedIssueClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"home_featured_issue_click",params);
    }
    public static void logHomeFeaturedMoreClick(Context context, String featuredType) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        // "FM".equals(...) is null-safe, so a null featuredType simply matches no branch.
        if ("FM".equals(featuredType)) {
            logEvent(context,"home_featured_audio_more_click",params);
        } else if ("专题片".equals(featuredType)) {
            logEvent(context,"home_featured_video_more_click",params);
        } else if ("专刊".equals(featuredType)) {
            // Any featuredType other than the three literals falls through and logs nothing, e.g.
            // passing "course" sends no event.
            logEvent(context,"home_featured_issue_more_click",params);
        }
    }
    // ---------------------首页绿眼彭博更多点击事件-----------------------
    public static void logHomeGreenMoreClick(Context context) {
        // Gated on app type 1 like the other green-more helpers.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_HOME_GREEN_MORE_CLICK,params);
    }
    // ---------------------首页绿眼彭博点击事件-----------------------
    public static void logHomeGreenBloombergClick(Context context) {
        // Gated on app type 1; the ungated literal-name variant lives in logGreenBloombergClick.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_HOME_GREEN_BLOOMBERG_CLICK,params);
    }
    // ---------------------视频推荐-----------------------
    public static void logVideoRecommend(Context context, String videoId) {
        // The video id fills the article slot of the linkage key, e.g. videoId "42" gives a key
        // ending "|42|0", and is also sent as articleId.
        Map<String, String> params = buildLinkageParams(context, videoId, "0");
        params.put("articleId", videoId);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_VIDEO_RECOMMEND,params);
    }
    public static void logVideoBuy(Context context, String videoId) {
        // Same payload as logVideoRecommend under the video buy name.
        Map<String, String> params = buildLinkageParams(context, videoId, "0");
        params.put("articleId", videoId);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_VIDEO_BUY,params);
    }
    public static void logVideoVipOpen(Context context, String videoId) {
        // Unlike the other video helpers, the key keeps "0" for the article slot and the id goes
        // under goodId instead of articleId.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        params.put("goodId", videoId);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_VIDEO_VIP_OPEN,params);
    }
    public static void logVideoVipBuy(Context context, String videoId) {
        // Same payload shape as logVideoBuy, sent under the video VIP buy name.
        Map<String, String> params = buildLinkageParams(context, videoId, "0");
        params.put("articleId", videoId);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_VIDEO_VIP_BUY,params);
    }
    // ---------------------热点-----------------------
    public static void logShowHighlights(Context context) {
        // Gated on app type 1 before the paid-level lookup.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_SHOW_HIGHLIGHTS,params);
    }
    public static void logTouchMoreNews(Context context) {
        // Gated on app type 1; the headline helpers below use a wider gate that also admits user
        // level 20.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_TOUCH_MORE_NEWS,params);
    }
    // ---------------------adv-----------------------
    public static void logAdvHeadline(Context context, String advId) {
        // Gated on app type 1; when it passes, the caller's advId and paid level are attached.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        // advId is stored as given; a null id reaches the Bundle as a null string.
        params.put("advId", advId);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_ADV_HEADLINE,params);
    }
    public static void logAdvEnterApp(Context context, String advId) {
        // Same gate and payload as logAdvHeadline, sent under the enter-app name.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        params.put("advId", advId);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_ADV_ENTER_APP,params);
    }

    // ---------------------VIP-----------------------
    public static void logCodingExchangeInputClick(Context context) {
        // No gate, so this input click is counted for every app type, unlike
        // logCodingExchangeShow.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_CODING_EXCHANGE_INPUT_BTN,params);
    }
    public static void logCodingExchangeShow(Context context) {
        // Gated on app type 1.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_CODING_EXCHANGE_SHOW,params);
    }
    public static void logMeCodingExchangeClick(Context context) {
        // Gated on app type 1, matching logCodingExchangeShow.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_ME_CODING_EXCHANGE_CLICK,params);
    }
    // ---------------------首页-----------------------
    public static void logCitylabShow(Context context) {
        // Sends the literal "citylab_show" with no gate; logAndroidCitylabShow is the gated
        // counterpart with a prefixed name.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"citylab_show",params);
    }
    // ---------------------底部tabbar点击的埋点-citylab-----------------------
    public static void logBottomBarCitylabClick(Context context) {
        // Gated on app type 1; only the linkage key is attached.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_BOTTOM_BAR_CITYLAB_CLICK,params);
    }
    // ---------------------首页citylab点击更多-----------------------
    public static void logHomeCitylabMoreClick(Context context) {
        // Gated on app type 1.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_HOME_CITYLAB_MORE_CLICK,params);
    }
    // ---------------------TV电视台-----------------------
    public static void logTvPlayerClick(Context context, String columnId, String articleId, String title, String position) {
        // Both ids go into the linkage key (article slot then column slot) and are repeated as
        // catId and articleId parameters.
        Map<String, String> params = buildLinkageParams(context, articleId, columnId);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        params.put("catId", columnId);
        params.put("position", position);
        params.put("title", title);
        // Tilde-joined copy of the event for the local log, e.g. columnId "5", title "T",
        // articleId "9", position "2" gives "android_tv_playerclick~5~T~9~2"; null parts print as
        // "null".
        String flurryMessage = "android_tv_playerclick~" + columnId + "~" + title + "~" + articleId + "~" + position;
        AppLog.log("flurry", flurryMessage);
        // articleId is added after the AppLog call, but still before logEvent, so it is part of
        // the sent parameters.
        params.put("articleId", articleId);
        logEvent(context,AnalyticsEvents.EVENT_TV_PLAYER_CLICK,params);
    }

    public static void logVTvPlayerClick(Context context, String columnId, String articleId, String title, String position) {
        // Same payload shape as logTvPlayerClick but sent under the EVENT_V_TV_PLAYER_CLICK name
        // and logged with the v-prefixed tag string.
        Map<String, String> params = buildLinkageParams(context, articleId, columnId);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        params.put("catId", columnId);
        params.put("title", title);
        params.put("position", position);
        params.put("articleId", articleId);
        String flurryMessage = "android_v_tv_playerclick~" + columnId + "~" + title + "~" + articleId + "~" + position;
        AppLog.log("flurry", flurryMessage);
        logEvent(context,AnalyticsEvents.EVENT_V_TV_PLAYER_CLICK,params);
    }

    public static void logVListShow(Context context, String columnId, String columnName) {
        // The column id fills the column slot of the key while the article slot stays "0", and the
        // column name goes under catname.
        Map<String, String> params = buildLinkageParams(context, "0", columnId);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        params.put("catId", columnId);
        params.put("catname", columnName);
        // The local log line joins the event name, column id and column name with tildes, matching
        // the parameter values sent below.
        AppLog.log("flurry", "android_v_list_show~" + columnId + "~" + columnName);
        logEvent(context,AnalyticsEvents.EVENT_V_LIST_SHOW,params);
    }

    public static void logVStockShowArticle(Context context, String columnId, String articleId, String title, String position) {
        // Same five-field pattern as the TV helpers: both ids in the key, then catId, articleId,
        // title and position.
        Map<String, String> params = buildLinkageParams(context, articleId, columnId);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        params.put("catId", columnId);
        params.put("articleId", articleId);
        params.put("title", title);
        params.put("position", position);
        AppLog.log("flurry", "android_v_stock_show_article~" + columnId + "~" + title + "~" + articleId + "~" + position);
        logEvent(context,AnalyticsEvents.EVENT_V_STOCK_SHOW_ARTICLE,params);
    }

    public static void logVFinanceArticleShow(Context context, String columnId, String articleId, String title, String position) {
        // Identical payload shape to logVStockShowArticle, differing only in event name and log
        // prefix.
        Map<String, String> params = buildLinkageParams(context, articleId, columnId);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        params.put("catId", columnId);
        params.put("articleId", articleId);
        params.put("title", title);
        params.put("position", position);
        AppLog.log("flurry", "android_v_finance_article_show~" + columnId + "~" + title + "~" + articleId + "~" + position);
        logEvent(context,AnalyticsEvents.EVENT_V_FINANCE_ARTICLE_SHOW,params);
    }

    public static void logVFmPlay(Context context, String columnId, String articleId, String title, String position) {
        // Same field set as the other logV helpers; put order does not matter since the map is
        // only read once by logEvent.
        Map<String, String> params = buildLinkageParams(context, articleId, columnId);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        params.put("catId", columnId);
        params.put("title", title);
        params.put("articleId", articleId);
        params.put("position", position);
        AppLog.log("flurry", "android_v_fm_play~" + columnId + "~" + title + "~" + articleId + "~" + position);
        logEvent(context,AnalyticsEvents.EVENT_V_FM_PLAY,params);
    }

    public static void logVPdfRead(Context context, String columnId, String articleId, String title, String position) {
        // Same field set as the other logV helpers, sent under EVENT_V_PDF_READ.
        Map<String, String> params = buildLinkageParams(context, articleId, columnId);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        params.put("catId", columnId);
        params.put("articleId", articleId);
        params.put("title", title);
        params.put("position", position);
        AppLog.log("flurry", "android_v_pdf_read~" + columnId + "~" + title + "~" + articleId + "~" + position);
        logEvent(context,AnalyticsEvents.EVENT_V_PDF_READ,params);
    }
    // ---------------------citylab列表的数量-----------------------
    public static void logAndroidCitylabListShow(Context context) {
        // Gated on app type 1.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_CITYLAB_LIST_SHOW,params);
    }
    // ---------------------绿眼列表的数量-----------------------
    public static void logAndroidGreenListShow(Context context) {
        // Gated on app type 1; the ungated literal-name variant is logGreenListShow.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_GREEN_LIST_SHOW,params);
    }

    // 绿眼彭博点击
    public static void logAndroidGreenBloombergClick(Context context) {
        // Gated on app type 1.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_GREEN_BLOOMBERG_CLICK,params);
    }
    // 绿眼pdf点击
    public static void logAndroidGreenPdfClick(Context context) {
        // Gated on app type 1.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_GREEN_PDF_CLICK,params);
    }
    public static void logCustomEvent(Context context, String EventName, String weburl, String title) {
        // The caller picks the event name, so a typo in EventName creates a new event in reports;
        // weburl and title are added even when null or empty.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        params.put("weburl", weburl);
        params.put("title", title);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context, EventName, params);
    }
    /**
     * Sends the VIP buy click with paid level and no gate.
     */
    public static void logVipBuyClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_VIP_BUY_CLICK,params);
    }
    // --------------------WebView打开的地址点击--------------------
    public static void logMarqueeTouchMore(Context context) {
        // Sends the marquee event with paid level; no item data is attached.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_MARQUEE_TOUCH_MORE,params);
    }
    public static void logVipOnlinePay(Context context, String eventKey, String productId) {
        // The caller's eventKey is stored under position and productId under id.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        params.put("position", eventKey);
        params.put("id", productId);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_VIP_ONLINE_PAY,params);
    }
    public static void logVipUpgrade(Context context, String eventKey) {
        // Gated on app type 1, unlike logVipUpgradeClick, which is not gated.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        params.put("position", eventKey);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_VIP_UPGRADE,params);
    }
    public static void logVipPaySuccess(Context context) {
        // Sends the pay-success event with only the linkage key and paid level; no product or
        // amount is attached.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_VIP_PAY_SUCCESS,params);
    }

    public static void logVipCombo(Context context, String comboName) {
        // The combo name is stored under position, the same key logVipOnlinePay uses for its
        // eventKey.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        params.put("position", comboName);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_VIP_COMBO,params);
    }

    /**
     * Sends the upgrade click with paid level and no gate.
     */
    public static void logVipUpgradeClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_VIP_UPGRADE_CLICK,params);
    }

    /**
     * Sends the renew click with paid level and no gate.
     */
    public static void logVipRenewClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_VIP_RENEW_CLICK,params);
    }

    public static void logVipInterceptClick(Context context, String columnname, String title) {
        // columnname fills the column slot of the linkage key and is also sent as columnid.
        Map<String, String> params = buildLinkageParams(context, "0", columnname);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        params.put("columnid", columnname);
        params.put("title", title);
        logEvent(context,AnalyticsEvents.EVENT_VIP_INTERCEPT_CLICK,params);
    }

    public static void logAndroidCitylabShow(Context context) {
        // Gated on app type 1; logCitylabShow sends an unprefixed name without this check.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_CITYLAB_SHOW,params);
    }

    public static void logShowSubscribeColumn(Context context, String columnId) {
        // The column id is sent under columnId only; the linkage key keeps "0" in both slots.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        params.put("columnId", columnId);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_SHOW_SUBSCRIBE_COLUMN,params);
    }

    public static void logSubscribeColumn(Context context, String columnId) {
        // Same payload as logShowSubscribeColumn, sent under the subscribe name.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        params.put("columnId", columnId);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_SUBSCRIBE_COLUMN,params);
    }

    public static void logManageSubscribeClickCount(Context context) {
        // Returns unless AppConfig.getUserLevel() is exactly 20; app type plays no part here.
        if (AppConfig.getUserLevel() != 20) {
            return;
        }

        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_MANAGE_SUBSCRIBE_CLICK_COUNT,params);
    }

    // 首页
    public static void logBottomBarSpecialClick(Context context) {
        // The bottom-bar helpers share one shape: linkage key, paid level, fixed event name.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_BOTTOM_BAR_SPECIAL,params);
    }

    public static void logBottomBarEpubClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_BOTTOM_BAR_EPUB,params);
    }

    public static void logBottomBarWebcastClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_BOTTOM_BAR_WEBCAST,params);
    }

    public static void logBottomBarNewsClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_BOTTOM_BAR_NEWS,params);
    }

    public static void logBottomBarGreenClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_BOTTOM_BAR_GREEN,params);
    }

    public static void logJingxuanShow(Context context) {
        // Sends only the linkage key, built inline because nothing else is added.
        logEvent(context,AnalyticsEvents.EVENT_JINGXUAN_SHOW,buildLinkageParams(context, "0", "0"));
    }

    public static void logLinkOpen(Context context) {
        logEvent(context,AnalyticsEvents.EVENT_LINK_OPEN,buildLinkageParams(context, "0", "0"));
    }

    public static void logListeningOpen(Context context) {
        logEvent(context,AnalyticsEvents.EVENT_LISTENING_OPEN,buildLinkageParams(context, "0", "0"));
    }

    public static void logCodeClick(Context context) {
        logEvent(context,AnalyticsEvents.EVENT_CODE_CLICK,buildLinkageParams(context, "0", "0"));
    }

    public static void logDrawerOpen(Context context) {
        logEvent(context,AnalyticsEvents.EVENT_DRAWER_OPEN,buildLinkageParams(context, "0", "0"));
    }

    public static void logLocation(Context context, String location) {
        // The caller's location string is stored under location as given.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        params.put("location", location);
        logEvent(context,AnalyticsEvents.EVENT_LOCATION,params);
    }

    public static void logBottomBarProfileClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_BOTTOM_BAR_PROFILE,params);
    }

    public static void logBottomBarColumnClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_BOTTOM_BAR_COLUMN,params);
    }

    public static void logBottomBarMarketsClick(Context context) {
        // Uses a literal name and, unlike the other bottom-bar helpers, attaches no paid level.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"bottom_bar_markets_click",params);
    }

    /**
     * Sends the ebook list event with paid level.
     */
    public static void logEbookList(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_EBOOK_LIST,params);
    }

    /**
     * Sends the issue list event with paid level.
     */
    public static void logIssueList(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_ISSUE_LIST,params);
    }

    public static void logShowArticle(Context context, String columnId, String articleId, String title) {
        // Logs when either condition holds: e.g. app type 2 with user level 20 makes the first
        // test true and the second false, so the whole condition is false and the event is sent.
        if (AppConfig.getAppType() != 1 && AppConfig.getUserLevel() != 20) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, articleId, columnId);
        // The int issue id is turned into text with + "" because Bundle values here are strings
        // only.
        int issueId = ColorConfig.getIssueId(context);
        params.put("issueId", issueId + "");
        params.put("articleId", articleId);
        params.put("title", title);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_SHOW_ARTICLE,params);
    }

    public static void logMarketsDetailArticleClick(Context context) {
        // The markets helpers from here on send only the linkage key under a fixed name.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"markets_detail_article_click",params);
    }
    public static void logMarketsDetailShow(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"markets_detail_show",params);
    }
    public static void logMarketsFinanceArticleClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"markets_finance_article_click",params);
    }
    public static void logMarketsReadingArticleClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"markets_reading_article_click",params);
    }
    public static void logMarketsTrendsArticleClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"android_markets_home_trends_article_click",params);
    }

    public static void logMarketsTrendsMoreClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"android_markets_home_trends_more_click",params);
    }

    public static void logMarketsTrendsDetailClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"android_markets_home_trends_detail_click",params);
    }

    /**
     * Sends the same event name as logMarketsTrendsDetailClick, so calls from both methods are
     * counted together.
     */
    public static void logMarketsHomeTrendsDetailClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"android_markets_home_trends_detail_click",params);
    }

    public static void logMarketsTrendsHotClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"android_markets_home_trends_hot_click",params);
    }

    public static void logMarketsTrendsListShow(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"android_markets_trends_list_show",params);
    }

    public static void logMarketsHomeTrendsHotShow(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_MARKETS_HOME_TRENDS_HOT_SHOW,params);
    }

    public static void logMarketsHomeTrendsHkShow(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_MARKETS_HOME_TRENDS_HK_SHOW,params);
    }

    public static void logMarketsHomeTrendsUsShow(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_MARKETS_HOME_TRENDS_US_SHOW,params);
    }

    public static void logMarketsHomeTrendsHkDetailClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_MARKETS_HOME_TRENDS_HK_DETAIL_CLICK,params);
    }

    public static void logMarketsHomeTrendsUsDetailClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_MARKETS_HOME_TRENDS_US_DETAIL_CLICK,params);
    }

    /**
     * Sends the same constant as logMarketsHomeTrendsUsDetailClick, so both entry points share one
     * count.
     */
    public static void logMarketsTrendsUsDetailClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_MARKETS_HOME_TRENDS_US_DETAIL_CLICK,params);
    }

    public static void logIndexMarketsHomeTrendsHotShow(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_INDEX_MARKETS_HOME_TRENDS_HOT_SHOW,params);
    }

    public static void logIndexMarketsHomeTrendsHkShow(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_INDEX_MARKETS_HOME_TRENDS_HK_SHOW,params);
    }

    public static void logIndexMarketsHomeTrendsUsShow(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_INDEX_MARKETS_HOME_TRENDS_US_SHOW,params);
    }

    public static void logIndexMarketsHomeTrendsHkDetailClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_INDEX_MARKETS_HOME_TRENDS_HK_DETAIL_CLICK,params);
    }

    public static void logMarketsInfoOverviewArticleClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"android_markets_info_overview_article_click",params);
    }

    public static void logMarketsInfoNewsArticleClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"android_markets_info_news_article_click",params);
    }

    public static void logMarketsInfoDetailClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"android_markets_info_detail_click",params);
    }

    public static void logMarketsInfoSearchClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"android_markets_info_search_click",params);
    }

    public static void logMarketsInfoShow(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"android_markets_info_show",params);
    }

    public static void logMarketsInfoTabbarClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"android_markets_info_tabbar_click",params);
    }

    public static void logMarketsSearchDetailClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"markets_search_detail_click",params);
    }

    public static void logMarketsSearchShow(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"markets_search_show",params);
    }

    public static void logMarketsHomeSearchClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"markets_home_search_click",params);
    }

    public static void logMarketsHomeTabbarClick(Context context, String buttonName) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        // The tapped button's name goes under name; the event name stays fixed.
        params.put("name", buttonName);
        logEvent(context,"android_markets_home_tabbar_click",params);
    }

    public static void logMarketsHomeShow(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"markets_home_show",params);
    }

    public static void logPrivilegesShow(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"privileges_show",null);
    }
    public static void logPrivilegesRenewClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"privileges_renew_click",null);
    }

    public static void logPrivilegesClose(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"privileges_close",null);
    }

    /**
     * The recommend and top-10 helpers below send only the linkage key under their constants.
     */
    public static void logIndexArticleRecommendClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_INDEX_ARTICLE_RECOMMEND_CLICK,params);
    }

    public static void logIndexArticleRecommendShow(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_INDEX_ARTICLE_RECOMMEND_SHOW,params);
    }

    public static void logIndexMarketArticleRecommendClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_INDEX_MARKET_ARTICLE_RECOMMEND_CLICK,params);
    }

    public static void logIndexMarketArticleRecommendShow(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_INDEX_MARKET_ARTICLE_RECOMMEND_SHOW,params);
    }

    public static void logIndexTop10CellClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_INDEX_TOP10_CELL_CLICK,params);
    }

    public static void logIndexTop10Show(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_INDEX_TOP10_SHOW,params);
    }

    public static void logPrivilegesUpgradeClick(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"privileges_upgrade_click",null);
    }

    /**
     * One map is sent under two event names; logEvent only reads the map, so both events carry
     * identical parameters.
     */
    public static void logShowVipCard(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_SHOW_VIP_CARD,params);
        // Sent second, after the VIP card event, with the same parameters.
        logEvent(context,"subscription_show",params);
    }

    /**
     * Sends the my-VIP screen event with paid level.
     */
    public static void logShowMyVip(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_SHOW_MY_VIP,params);
    }
    /**
     * Sends the VIP list event with paid level.
     */
    public static void logShowVipList(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_SHOW_VIP_LIST,params);
    }

    public static void logShowColumn(Context context, String columnId, String name) {
        // Same either-or gate as logShowArticle: app type 1 or user level 20 is enough to log.
        if (AppConfig.getAppType() != 1 && AppConfig.getUserLevel() != 20) {
            return;
        }
        // The column id fills the column slot of the key and is repeated under columnId, alongside
        // issueId and name.
        Map<String, String> params = buildLinkageParams(context, "0", columnId);
        params.put("columnId", columnId);
        int issueId = ColorConfig.getIssueId(context);
        params.put("issueId", issueId + "");
        params.put("name", name);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_SHOW_COLUMN,params);
    }

    public static void logShowHeadline(Context context, int index) {
        // Same either-or gate as logShowArticle.
        if (AppConfig.getAppType() != 1 && AppConfig.getUserLevel() != 20) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        // index becomes text, e.g. 0 is sent as "0".
        params.put("index", index + "");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_SHOW_HEADLINE,params);
    }

    public static void logTouchHeadline(Context context, int index) {
        // Same either-or gate and index field as logShowHeadline, sent under the touch name.
        if (AppConfig.getAppType() != 1 && AppConfig.getUserLevel() != 20) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        params.put("index", index + "");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_TOUCH_HEADLINE,params);
    }

    /**
     * 仅读取用户等级，不上报Event
     */
    public static void checkUserLevel(Context context) {
        AppConfig.getUserLevel();
    }

    /**
     * Sends the enter-app event with paid level and no gate.
     */
    public static void logUserEnterApp(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_USER_ENTER_APP,params);
    }

    public static void logChangeArticleFontSize(Context context, String columnId, String articleId) {
        // Gated on app type 1.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, columnId, articleId);
        // issueId is read from ColorConfig at send time, not passed by the caller.
        int issueId = ColorConfig.getIssueId(context);
        params.put("issueId", issueId + "");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_CHANGE_ARTICLE_FONT_SIZE,params);
    }

    public static void logSubscribeIssueName(Context context, String columnId, String articleId) {
        // Returns unless user level is exactly 20.
        if (AppConfig.getUserLevel() != 20) {
            return;
        }

        Map<String, String> params = buildLinkageParams(context, "0", "0");
        params.put("issueName", columnId);
        params.put("parentName", columnId);
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_SUBSCRIBE_ISSUE_NAME,params);
    }

    public static void logSubscribeIssueTitle(Context context, String columnId, String articleId) {
        // Returns unless user level is exactly 20, matching the gate in logOpenArticleFromPush
        // that sets the flag read below.
        if (AppConfig.getUserLevel() != 20) {
            return;
        }

        // Fires at most once per flag set: logOpenArticleFromPush sets the flag true, this call
        // clears it before sending, so a second call logs nothing until the next push open.
        if (ColorConfig.isSubscribeIssueShown(context)) {
            // Clearing comes before building and sending, so the flag is already false when
            // logEvent runs.
            ColorConfig.setSubscribeIssueShown(context, false);
            Map<String, String> params = buildLinkageParams(context, columnId, "0");
            params.put("title", articleId);

            String paidLevel = UserUtils.getPaidLevel(context);
            params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
            logEvent(context,AnalyticsEvents.EVENT_SUBSCRIBE_ISSUE_NAME,params);
        }
    }

    /*
     * 用户打开app进入栏目列表
     */
    public static void logOpenColumnList(Context context) {

        // Gated on app type 1.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        int issueId = ColorConfig.getIssueId(context);
        params.put("issueId", issueId + "");

        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_OPEN_COLUMN_LIST,params);
    }

    /*
     * 用户打开app进入更多列表
     */
    public static void logOpenFavoriteArticleList(Context context) {
        // Gated on app type 1.
        if (AppConfig.getAppType() != 1) {
            return;
        }

        Map<String, String> params = buildLinkageParams(context, "0", "0");

        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_OPEN_FAVORITE_ARTICLE_LIST,params);
    }

    public static void logOpenColumn(Context context, String columnId) {
        if (AppConfig.getAppType() != 1) {
            return;
        }
        // The column id fills only the column slot of the key; no separate columnId parameter is
        // added.
        Map<String, String> params = buildLinkageParams(context, "0", columnId);
        int issueId = ColorConfig.getIssueId(context);
        params.put("issueId", issueId + "");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_OPEN_COLUMN,params);
    }

    /**
     * 用户点击我的订阅
     */
    public static void logMyNewsClick(Context context) {

        // Sends the my-news click with paid level and no gate.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_MYNEWS_CLICK,params);
    }

    /**
     * 用户从栏目打开文章页面
     */
    public static void logOpenArticleFromColumn(Context context, String columnId, String articleId) {
        if (AppConfig.getAppType() != 1) {
            return;
        }
        // The arguments are passed in the order articleId, columnId.
        Map<String, String> params = buildLinkageParams(context, articleId, columnId);
        // Like other article helpers, issue id comes from ColorConfig rather than the caller.
        int issueId = ColorConfig.getIssueId(context);
        params.put("issueId", issueId + "");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_OPEN_ARTICLE_FROM_COLUMN,params);
    }

    /**
     * 用户从收藏列表打开文章页面
     */
    public static void logOpenArticleFromFavorite(Context context, String columnId, String articleId) {
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> linkage = buildLinkageParams(context, columnId, articleId);
        // issueId and paid level are added to the linkage map before sending.
        int issueId = ColorConfig.getIssueId(context);
        linkage.put("issueId", issueId + "");
        String paidLevel = UserUtils.getPaidLevel(context);
        linkage.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));

        logEvent(context,AnalyticsEvents.EVENT_OPEN_ARTICLE_FROM_FAVORITE_LIST,linkage);
    }

    /**
     * 用户移除文章至更多
     */
    public static void logRemoveFavorite(Context context, String columnId, String articleId) {

        // Either-or gate: app type 1 or user level 20 lets the event through.
        if (AppConfig.getAppType() != 1 && AppConfig.getUserLevel() != 20) {
            return;
        }
        // Article id then column id, in the same order as logOpenArticleFromColumn.
        Map<String, String> params = buildLinkageParams(context, articleId, columnId);
        int issueId = ColorConfig.getIssueId(context);
        params.put("issueId", issueId + "");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_REMOVE_FAVORITE,params);
    }

    /**
     * 用户添加文章至更多
     */
    public static void logAddFavorite(Context context, String columnId, String articleId) {

        // Same either-or gate as logRemoveFavorite.
        if (AppConfig.getAppType() != 1 && AppConfig.getUserLevel() != 20) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, articleId, columnId);
        int issueId = ColorConfig.getIssueId(context);
        params.put("issueId", issueId + "");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_ADD_FAVORITE,params);
    }

    /**
     * 用户分享文章至微信朋友
     */
    public static void logShareArticleWeixinFriends(Context context, String columnId, String articleId) {
        // Returns unless user level is exactly 20; app type is not checked.
        if (AppConfig.getUserLevel() != 20) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, articleId, columnId);
        int issueId = ColorConfig.getIssueId(context);
        params.put("issueId", issueId + "");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_SHARE_ARTICLE_WEIXIN_FRIENDS,params);
    }

    /**
     * 用户分享文章至微信朋友圈
     */
    public static void logShareArticleWeixinMoments(Context context, String columnId, String articleId) {
        // Returns unless user level is exactly 20.
        if (AppConfig.getUserLevel() != 20) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, articleId, columnId);
        int issueId = ColorConfig.getIssueId(context);
        params.put("issueId", issueId + "");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_SHARE_ARTICLE_WEIXIN_MOMENTS,params);
    }

    /**
     * 用户分享文章至邮件
     */
    public static void logShareArticleEmail(Context context, String columnId, String articleId) {
        // Gated on app type 1, unlike the friends and moments share helpers, which gate on user
        // level.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, articleId, columnId);
        int issueId = ColorConfig.getIssueId(context);
        params.put("issueId", issueId + "");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_SHARE_ARTICLE_EMAIL,params);
    }

    public static void logShareArticleWeibo(Context context, String columnId, String articleId) {
        // Gated on app type 1.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, articleId, columnId);
        int issueId = ColorConfig.getIssueId(context);
        params.put("issueId", issueId + "");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_SHARE_ARTICLE_WEIBO,params);
    }

    public static void logShareScreenshot(Context context, boolean weixinScreenshot) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        // The flag key is present with "1" only when true; a false call sends no
        // share_weixinscreenshot key at all.
        if (weixinScreenshot) {
            params.put("share_weixinscreenshot", "1");
        }
        logEvent(context,AnalyticsEvents.EVENT_SHARE_SCREENSHOT,params);
    }

    public static void logShareQQ(Context context, String result, String title, String weburl) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        // TextUtils.isEmpty treats null and "" alike, so either leaves the key out of the event.
        if (!TextUtils.isEmpty(result)) {
            params.put("result", result);
        }
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
        }
        if (!TextUtils.isEmpty(weburl)) {
            params.put("weburl", weburl);
        }
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_SHARE_QQ,params);
    }

    public static void logShareWeibo(Context context, String result, String title, String weburl) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        // Same optional-field handling as logShareQQ.
        if (!TextUtils.isEmpty(result)) {
            params.put("result", result);
        }
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
        }
        if (!TextUtils.isEmpty(weburl)) {
            params.put("weburl", weburl);
        }
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_SHARE_WEIBO,params);
    }

    public static void logShareWeixin(Context context, String result, String title, String weburl) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        // Same optional-field handling as logShareQQ.
        if (!TextUtils.isEmpty(result)) {
            params.put("result", result);
        }
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
        }
        if (!TextUtils.isEmpty(weburl)) {
            params.put("weburl", weburl);
        }
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_SHARE_WEIXIN,params);
    }

    public static void logClickFeedback(Context context) {
        // Gated on app type 1.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_CLICK_FEEDBACK,params);
    }

    public static void logClickSidebarCustomTag(Context context) {
        // Gated on app type 1.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_CLICK_SIDEBAR_CUSTOM_TAG,params);
    }

    public static void logClickSidebarTag(Context context, String columnName) {
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        // The column name goes under columnname and is not part of the linkage key.
        params.put("columnname", columnName);
        logEvent(context,AnalyticsEvents.EVENT_CLICK_SIDEBAR_TAG,params);
    }

    public static void logClickScanCode(Context context) {
        // Gated on app type 1.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_CLICK_SCAN_CODE,params);
    }

    public static void logClickShareApp(Context context) {
        // Gated on app type 1.
        if (AppConfig.getAppType() != 1) {
            return;
        }
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,AnalyticsEvents.EVENT_CLICK_SHARE_APP,params);
    }

    /**
     * 用户打开app进入文章页面
     */
    public static void logOpenArticleFromPush(Context context, String columnId, String articleId) {
        // Returns before touching the flag unless user level is exactly 20, so for other levels
        // logSubscribeIssueTitle never sees the flag set by this path.
        if (AppConfig.getUserLevel() != 20) {
            return;
        }
        // Sets the flag that logSubscribeIssueTitle reads and clears; it is set before the event
        // is built, so the flag is on even if the send below fails.
        ColorConfig.setSubscribeIssueShown(context, true);
        Map<String, String> params = buildLinkageParams(context, columnId, "0");
        params.put("title", articleId);
        int issueId = ColorConfig.getIssueId(context);
        params.put("issueId", issueId + "");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        logEvent(context,AnalyticsEvents.EVENT_OPEN_ARTICLE_FROM_PUSH,params);
    }

    public static void logSubscriptionTabbarClick(Context context, String tapIndex) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        // The tab index string is stored under tapIndex as given.
        params.put("tapIndex", tapIndex);
        logEvent(context,"subscription_tabbar_click",params);
    }
    public static void logSubscriptionBuyClick(Context context, String productId) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        // The productId argument is stored under the key price.
        params.put("price", productId);
        logEvent(context,"subscription_buy_click",params);
    }

    public static void logSubscriptionClose(Context context) {
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        logEvent(context,"subscription_close",params);
    }
    public static void logOpenApp(Context context, String city) {
        // Sends the open-app event with paid level and the caller's city under city.
        Map<String, String> params = buildLinkageParams(context, "0", "0");
        String paidLevel = UserUtils.getPaidLevel(context);
        params.put("UserPaidLevel", paidLevel.replaceAll(",", "_"));
        params.put("city", city);
        logEvent(context,AnalyticsEvents.EVENT_OPEN_APP,params);
    }


    // linkageKey: imsi|设备号|articleId|columnId
    private static Map<String, String> buildLinkageParams(Context context, String articleId, String columnId) {
        // A new map per call, so each helper can add its own keys without affecting other events.
        Map<String, String> params = new HashMap<String, String>();
        // Joins four parts with "|", e.g. imsi "A", device id "B", articleId "7", columnId "3"
        // gives "A|B|7|3"; a null part prints as "null".
        String linkageKey = AppUtils.getImsi(context) + "|"
                + AppUtils.getDeviceIdOrZero(context) + "|"
                + articleId + "|"
                + columnId;
        // linkageKey is the only entry, so helpers that add nothing send just this one parameter.
        params.put("linkageKey", linkageKey);
        return params;
    }

}
