/*
 * Binds the market_tap_view_layout layout, a LinearLayout root holding six required children: a
 * RelativeLayout, two ImageViews, a TextView, a MarketShareTabBtn and a FrameLayout. bind looks up
 * each one by id in turn. It either returns a binding with all six set or throws, naming the first
 * id it could not find. The inflate overloads only build the view tree and then delegate to bind,
 * so all checks live in one place.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.ralrinix.widget.MarketShareTabBtn;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class that allows to inflate
 * {@link android.view.View}s, and bind them to this binding class.
 */
public final class MarketTapViewBinding implements ViewBinding {
    /**
     * The root is not among the looked-up ids. It is whatever view bind received, narrowed to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backIm;

    @NonNull
    public final RelativeLayout bookstoreTitleRl;

    @NonNull
    public final MarketShareTabBtn shareTabBtn;

    @NonNull
    public final TextView stockDetailTitle;

    @NonNull
    public final ImageView stockSearchIm;

    @NonNull
    public final FrameLayout tabContentView;

    /**
     * Arguments arrive in the same order as the lookups in bind, after all six have been checked
     * non-null.
     */
    private MarketTapViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIm,
            @NonNull RelativeLayout bookstoreTitleRl, @NonNull MarketShareTabBtn shareTabBtn,
            @NonNull TextView stockDetailTitle, @NonNull ImageView stockSearchIm,
            @NonNull FrameLayout tabContentView) {
        this.rootView = rootView;
        this.backIm = backIm;
        this.bookstoreTitleRl = bookstoreTitleRl;
        this.shareTabBtn = shareTabBtn;
        this.stockDetailTitle = stockDetailTitle;
        this.stockSearchIm = stockSearchIm;
        this.tabContentView = tabContentView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the root gets no parent for its layout params
     * and is left detached.
     */
    @NonNull
    public static MarketTapViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarketTapViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Resources2.Layout.market_tap_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketTapViewBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with break.
        // The only normal exit from the block is the return at its end.
        missingId: {
            id = Resources2.Id.back_im;
            ImageView backIm = ViewBindings.findChildViewById(rootView, id);
            if (backIm == null) {
                break missingId;
            }

            id = Resources2.Id.bookstore_title_rl;
            RelativeLayout bookstoreTitleRl = ViewBindings.findChildViewById(rootView, id);
            if (bookstoreTitleRl == null) {
                break missingId;
            }

            // The id is sharetabbtn in lower case, unlike the field shareTabBtn, so a failure
            // message names sharetabbtn.
            id = Resources2.Id.sharetabbtn;
            MarketShareTabBtn shareTabBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareTabBtn == null) {
                break missingId;
            }

            id = Resources2.Id.stock_detail_title;
            TextView stockDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (stockDetailTitle == null) {
                break missingId;
            }

            id = Resources2.Id.stock_search_im;
            ImageView stockSearchIm = ViewBindings.findChildViewById(rootView, id);
            if (stockSearchIm == null) {
                break missingId;
            }

            id = Resources2.Id.tab_content_view;
            FrameLayout tabContentView = ViewBindings.findChildViewById(rootView, id);
            if (tabContentView == null) {
                break missingId;
            }

            // Reached only when none of the six lookups broke out of the block, so every argument
            // here is non-null.
            return new MarketTapViewBinding((LinearLayout) rootView, backIm, bookstoreTitleRl,
                    shareTabBtn, stockDetailTitle, stockSearchIm, tabContentView);
        }
        // Reached only by a break, so id holds the resource that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
