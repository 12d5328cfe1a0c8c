/*
 * Binds the views of the market_basic_info_view layout to typed fields: a ScrollView, a
 * HorizontalScrollView, several LinearLayout containers, six banner ImageViews and two included
 * footer blocks. inflate builds the tree and hands its root to bind, which resolves every child in
 * a fixed order and throws on the first one that is absent. Both footers are bound through
 * StockListBottomMoreViewBinding, so callers reach their inner views through nested binding
 * objects rather than plain views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.obrafen.businessweek.zh.one.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MarketBasicInfoBinding implements ViewBinding {
    /**
     * bind casts the passed view to FrameLayout, so any other root type fails with
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ScrollView basicScroll;

    @NonNull
    public final HorizontalScrollView companyStockHighlight;

    @NonNull
    public final LinearLayout companyStockHighlightList;

    @NonNull
    public final LinearLayout hkHotStockListview;

    @NonNull
    public final LinearLayout hkHotStockRootview;

    /**
     * Nested binding for the view with id hk_stock_list_bottom_more_view. Its own fields are
     * reached through this object, not through findViewById on the root.
     */
    @NonNull
    public final StockListBottomMoreViewBinding hkStockListBottomMore;

    @NonNull
    public final ImageView marketsBasicHkHotBannerAdvIm;

    @NonNull
    public final ImageView marketsBasicHotUsaBannerAdvIm;

    @NonNull
    public final ImageView marketsBasicLeftBannerAdvIm;

    @NonNull
    public final ImageView marketsBasicMiddleBannerAdvIm;

    @NonNull
    public final ImageView marketsBasicRightBannerAdvIm;

    @NonNull
    public final ImageView marketsBasicTopBannerAdvIm;

    @NonNull
    public final LinearLayout stockNewsListview;

    @NonNull
    public final LinearLayout usaHotStockListview;

    @NonNull
    public final LinearLayout usaHotStockRootview;

    /**
     * Same binding type as hkStockListBottomMore, but created from
     * usa_stock_list_bottom_more_view, so the two footers are separate instances.
     */
    @NonNull
    public final StockListBottomMoreViewBinding usaStockListBottomMore;

    /**
     * Private, so instances come only from bind, after each argument has been found.
     */
    private MarketBasicInfoBinding(@NonNull FrameLayout rootView, @NonNull ScrollView basicScroll,
            @NonNull HorizontalScrollView companyStockHighlight,
            @NonNull LinearLayout companyStockHighlightList,
            @NonNull LinearLayout hkHotStockListview, @NonNull LinearLayout hkHotStockRootview,
            @NonNull StockListBottomMoreViewBinding hkStockListBottomMore,
            @NonNull ImageView marketsBasicHkHotBannerAdvIm,
            @NonNull ImageView marketsBasicHotUsaBannerAdvIm,
            @NonNull ImageView marketsBasicLeftBannerAdvIm,
            @NonNull ImageView marketsBasicMiddleBannerAdvIm,
            @NonNull ImageView marketsBasicRightBannerAdvIm,
            @NonNull ImageView marketsBasicTopBannerAdvIm, @NonNull LinearLayout stockNewsListview,
            @NonNull LinearLayout usaHotStockListview, @NonNull LinearLayout usaHotStockRootview,
            @NonNull StockListBottomMoreViewBinding usaStockListBottomMore) {
        this.rootView = rootView;
        this.basicScroll = basicScroll;
        this.companyStockHighlight = companyStockHighlight;
        this.companyStockHighlightList = companyStockHighlightList;
        this.hkHotStockListview = hkHotStockListview;
        this.hkHotStockRootview = hkHotStockRootview;
        this.hkStockListBottomMore = hkStockListBottomMore;
        this.marketsBasicHkHotBannerAdvIm = marketsBasicHkHotBannerAdvIm;
        this.marketsBasicHotUsaBannerAdvIm = marketsBasicHotUsaBannerAdvIm;
        this.marketsBasicLeftBannerAdvIm = marketsBasicLeftBannerAdvIm;
        this.marketsBasicMiddleBannerAdvIm = marketsBasicMiddleBannerAdvIm;
        this.marketsBasicRightBannerAdvIm = marketsBasicRightBannerAdvIm;
        this.marketsBasicTopBannerAdvIm = marketsBasicTopBannerAdvIm;
        this.stockNewsListview = stockNewsListview;
        this.usaHotStockListview = usaHotStockListview;
        this.usaHotStockRootview = usaHotStockRootview;
        this.usaStockListBottomMore = usaStockListBottomMore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarketBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes have no container to build LayoutParams
        // from, so they are dropped until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarketBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False makes inflate return the layout root instead of parent, which is what bind needs.
        // The parent, if any, is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.market_basic_info_view, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketBasicInfoBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported below.
        int id;
        // Each lookup assigns id first, so a break leaves id at the failing view. Lookups run in a
        // fixed order, and when several views are missing only the earliest one is reported. For
        // example, if both basic_scroll and stock_news_listview are absent, the message names
        // basic_scroll.
        missingId: {
            id = R.id.basic_scroll;
            ScrollView basicScroll = ViewBindings.findChildViewById(rootView, id);
            if (basicScroll == null) {
                break missingId;
            }

            id = R.id.company_stock_highlight;
            HorizontalScrollView companyStockHighlight = ViewBindings.findChildViewById(rootView, id);
            if (companyStockHighlight == null) {
                break missingId;
            }

            id = R.id.company_stock_highlight_list;
            LinearLayout companyStockHighlightList = ViewBindings.findChildViewById(rootView, id);
            if (companyStockHighlightList == null) {
                break missingId;
            }

            id = R.id.hk_hot_stock_listview;
            LinearLayout hkHotStockListview = ViewBindings.findChildViewById(rootView, id);
            if (hkHotStockListview == null) {
                break missingId;
            }

            id = R.id.hk_hot_stock_rootview;
            LinearLayout hkHotStockRootview = ViewBindings.findChildViewById(rootView, id);
            if (hkHotStockRootview == null) {
                break missingId;
            }

            id = R.id.hk_stock_list_bottom_more_view;
            // Looked up as a plain View because only its presence is checked here. Its children
            // are resolved by the nested binding on the next step.
            View hkStockListBottomMore = ViewBindings.findChildViewById(rootView, id);
            if (hkStockListBottomMore == null) {
                break missingId;
            }
            // The nested binding is created as soon as its container is found, before the banner
            // lookups that follow.
            StockListBottomMoreViewBinding binding_hkStockListBottomMore = StockListBottomMoreViewBinding.bind(hkStockListBottomMore);

            id = R.id.markets_basic_hk_hot_banner_adv_im;
            ImageView marketsBasicHkHotBannerAdvIm = ViewBindings.findChildViewById(rootView, id);
            if (marketsBasicHkHotBannerAdvIm == null) {
                break missingId;
            }

            id = R.id.markets_basic_hot_usa_banner_adv_im;
            ImageView marketsBasicHotUsaBannerAdvIm = ViewBindings.findChildViewById(rootView, id);
            if (marketsBasicHotUsaBannerAdvIm == null) {
                break missingId;
            }

            id = R.id.markets_basic_left_banner_adv_im;
            ImageView marketsBasicLeftBannerAdvIm = ViewBindings.findChildViewById(rootView, id);
            if (marketsBasicLeftBannerAdvIm == null) {
                break missingId;
            }

            id = R.id.markets_basic_middle_banner_adv_im;
            ImageView marketsBasicMiddleBannerAdvIm = ViewBindings.findChildViewById(rootView, id);
            if (marketsBasicMiddleBannerAdvIm == null) {
                break missingId;
            }

            id = R.id.markets_basic_right_banner_adv_im;
            ImageView marketsBasicRightBannerAdvIm = ViewBindings.findChildViewById(rootView, id);
            if (marketsBasicRightBannerAdvIm == null) {
                break missingId;
            }

            id = R.id.markets_basic_top_banner_adv_im;
            ImageView marketsBasicTopBannerAdvIm = ViewBindings.findChildViewById(rootView, id);
            if (marketsBasicTopBannerAdvIm == null) {
                break missingId;
            }

            id = R.id.stock_news_listview;
            LinearLayout stockNewsListview = ViewBindings.findChildViewById(rootView, id);
            if (stockNewsListview == null) {
                break missingId;
            }

            id = R.id.usa_hot_stock_listview;
            LinearLayout usaHotStockListview = ViewBindings.findChildViewById(rootView, id);
            if (usaHotStockListview == null) {
                break missingId;
            }

            id = R.id.usa_hot_stock_rootview;
            LinearLayout usaHotStockRootview = ViewBindings.findChildViewById(rootView, id);
            if (usaHotStockRootview == null) {
                break missingId;
            }

            id = R.id.usa_stock_list_bottom_more_view;
            View usaStockListBottomMore = ViewBindings.findChildViewById(rootView, id);
            if (usaStockListBottomMore == null) {
                break missingId;
            }
            // Second footer, bound the same way. It is the last lookup, so a binding is built only
            // once all sixteen views have been found.
            StockListBottomMoreViewBinding binding_usaStockListBottomMore = StockListBottomMoreViewBinding.bind(usaStockListBottomMore);

            // Argument order must follow the constructor's parameter list. Several neighbouring
            // parameters share a type, so a swap would still compile but bind the wrong view to a
            // field.
            return new MarketBasicInfoBinding((FrameLayout) rootView, basicScroll,
                    companyStockHighlight, companyStockHighlightList, hkHotStockListview,
                    hkHotStockRootview, binding_hkStockListBottomMore, marketsBasicHkHotBannerAdvIm,
                    marketsBasicHotUsaBannerAdvIm, marketsBasicLeftBannerAdvIm,
                    marketsBasicMiddleBannerAdvIm, marketsBasicRightBannerAdvIm,
                    marketsBasicTopBannerAdvIm, stockNewsListview, usaHotStockListview,
                    usaHotStockRootview, binding_usaStockListBottomMore);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
