/*
 * Binds the views of the stock_summary_layout layout to typed fields: two ImageViews, a
 * LinearLayout, a TextView and a WebView. inflate builds the tree and passes its root to bind,
 * which resolves each child in a fixed order and throws on the first absent one, so a returned
 * binding holds all five.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.obrafen.businessweek.zh.one.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StockSummaryBinding implements ViewBinding {
    /**
     * bind casts the passed view to RelativeLayout, so any other root type fails with
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView stockMiddleBannerAdvIm;

    /**
     * Found under the id stock_recommed_list, which is spelled differently from this field. Search
     * layouts for the id as written; stockRecommendTv likewise comes from stock_recommed_tv.
     */
    @NonNull
    public final LinearLayout stockRecommendList;

    @NonNull
    public final TextView stockRecommendTv;

    @NonNull
    public final ImageView stockTopBannerAdvIm;

    @NonNull
    public final WebView stockWebview;

    private StockSummaryBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView stockMiddleBannerAdvIm, @NonNull LinearLayout stockRecommendList,
            @NonNull TextView stockRecommendTv, @NonNull ImageView stockTopBannerAdvIm,
            @NonNull WebView stockWebview) {
        this.rootView = rootView;
        this.stockMiddleBannerAdvIm = stockMiddleBannerAdvIm;
        this.stockRecommendList = stockRecommendList;
        this.stockRecommendTv = stockRecommendTv;
        this.stockTopBannerAdvIm = stockTopBannerAdvIm;
        this.stockWebview = stockWebview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StockSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StockSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False makes inflate return the layout root rather than parent, which is what bind needs.
        // The parent only supplies the root's layout params.
        View root = inflater.inflate(R.layout.stock_summary_layout, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StockSummaryBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported below.
        int id;
        // id is assigned before each lookup, so after a break it names the failing view. With
        // stock_middle_banner_adv_im present but stock_recommed_list absent, the message names
        // stock_recommed_list and the remaining ids go unchecked.
        missingId: {
            id = R.id.stock_middle_banner_adv_im;
            ImageView stockMiddleBannerAdvIm = ViewBindings.findChildViewById(rootView, id);
            if (stockMiddleBannerAdvIm == null) {
                break missingId;
            }

            id = R.id.stock_recommed_list;
            LinearLayout stockRecommendList = ViewBindings.findChildViewById(rootView, id);
            if (stockRecommendList == null) {
                break missingId;
            }

            id = R.id.stock_recommed_tv;
            TextView stockRecommendTv = ViewBindings.findChildViewById(rootView, id);
            if (stockRecommendTv == null) {
                break missingId;
            }

            id = R.id.stock_top_banner_adv_im;
            ImageView stockTopBannerAdvIm = ViewBindings.findChildViewById(rootView, id);
            if (stockTopBannerAdvIm == null) {
                break missingId;
            }

            id = R.id.stock_webview;
            WebView stockWebview = ViewBindings.findChildViewById(rootView, id);
            if (stockWebview == null) {
                break missingId;
            }

            return new StockSummaryBinding((RelativeLayout) rootView, stockMiddleBannerAdvIm,
                    stockRecommendList, stockRecommendTv, stockTopBannerAdvIm, stockWebview);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
