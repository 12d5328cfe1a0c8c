/*
 * Binds a list-item layout whose LinearLayout root holds a plain View, four ImageViews and two
 * TextViews, exposing each as a final field. inflate creates the tree and hands it to bind. bind
 * finds each child id in a fixed order and either builds the binding or throws naming the first id
 * it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.Resources2;

public final class StockNewsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any widget class with this id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView stockIm;

    @NonNull
    public final ImageView stockMarkIm;

    @NonNull
    public final ImageView stockShareIm;

    @NonNull
    public final TextView stockSummaryTv;

    @NonNull
    public final TextView stockTitleTv;

    @NonNull
    public final ImageView style5HeadsetImg;

    /**
     * Performs no checks; the fields are non-null only because bind calls it after every lookup
     * succeeds.
     */
    private StockNewsItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
       @NonNull ImageView stockIm, @NonNull ImageView stockMarkIm, @NonNull ImageView stockShareIm,
       @NonNull TextView stockSummaryTv, @NonNull TextView stockTitleTv,
       @NonNull ImageView style5HeadsetImg) {
        this.rootView = rootView;
        this.divider = divider;
        this.stockIm = stockIm;
        this.stockMarkIm = stockMarkIm;
        this.stockShareIm = stockShareIm;
        this.stockSummaryTv = stockSummaryTv;
        this.stockTitleTv = stockTitleTv;
        this.style5HeadsetImg = style5HeadsetImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StockNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StockNewsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the item's own root is returned. parent, if given, only shapes
        // the root's layout parameters, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(Resources2.Layout.stock_news_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StockNewsItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // Example: if divider is found but stock_im is not, id still holds stock_im when the
            // break leaves the block, and the remaining lookups never run.
            id = Resources2.Id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = Resources2.Id.stock_im;
            ImageView stockIm = ViewBindings.findChildViewById(rootView, id);
            if (stockIm == null) {
                break missingId;
            }

            id = Resources2.Id.stock_mark_im;
            ImageView stockMarkIm = ViewBindings.findChildViewById(rootView, id);
            if (stockMarkIm == null) {
                break missingId;
            }

            id = Resources2.Id.stock_share_im;
            ImageView stockShareIm = ViewBindings.findChildViewById(rootView, id);
            if (stockShareIm == null) {
                break missingId;
            }

            id = Resources2.Id.stock_summary_tv;
            TextView stockSummaryTv = ViewBindings.findChildViewById(rootView, id);
            if (stockSummaryTv == null) {
                break missingId;
            }

            id = Resources2.Id.stock_title_tv;
            TextView stockTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (stockTitleTv == null) {
                break missingId;
            }

            id = Resources2.Id.style5_headset_img;
            ImageView style5HeadsetImg = ViewBindings.findChildViewById(rootView, id);
            if (style5HeadsetImg == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The cast fails with ClassCastException
            // if the item layout's root is another type.
            return new StockNewsItemBinding((LinearLayout) rootView, divider, stockIm, stockMarkIm,
                    stockShareIm, stockSummaryTv, stockTitleTv, style5HeadsetImg);
        }
        // Converts the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
