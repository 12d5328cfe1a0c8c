/*
 * Binds the views of the stock_search_view_layout layout to typed fields: two LinearLayouts, an
 * EditText, two TextViews and a ListView. inflate builds the tree and passes its root to bind,
 * which looks each one up in a fixed order and throws on the first absent view, so a returned
 * binding holds all six.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.obrafen.businessweek.zh.one.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StockSearchBinding implements ViewBinding {
    /**
     * bind casts the passed view to LinearLayout, so any other root type fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout searchBarLayout;

    @NonNull
    public final TextView searchCancel;

    @NonNull
    public final TextView searchDone;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final LinearLayout searchNoTip;

    /**
     * Declared as ListView. A view of another class under search_result_listview makes bind fail
     * with ClassCastException rather than with the missing-view error.
     */
    @NonNull
    public final ListView searchResultListview;

    private StockSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout searchBarLayout,
            @NonNull TextView searchCancel, @NonNull TextView searchDone,
            @NonNull EditText searchEdit, @NonNull LinearLayout searchNoTip,
            @NonNull ListView searchResultListview) {
        this.rootView = rootView;
        this.searchBarLayout = searchBarLayout;
        this.searchCancel = searchCancel;
        this.searchDone = searchDone;
        this.searchEdit = searchEdit;
        this.searchNoTip = searchNoTip;
        this.searchResultListview = searchResultListview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StockSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not turned into LayoutParams. Use
        // the three-argument form with a parent when they matter.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StockSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False makes inflate return the layout root rather than parent, which is what bind needs.
        // The parent only supplies the root's layout params.
        View root = inflater.inflate(R.layout.stock_search_view_layout, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StockSearchBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported below.
        int id;
        // Because id is overwritten just before each lookup, a break leaves it on the failing
        // view. If search_edit is the first missing view, the message names search_edit even when
        // search_no_tip is missing too.
        missingId: {
            id = R.id.search_bar_layout;
            LinearLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchBarLayout == null) {
                break missingId;
            }

            id = R.id.search_cancel;
            TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
            if (searchCancel == null) {
                break missingId;
            }

            id = R.id.search_done;
            TextView searchDone = ViewBindings.findChildViewById(rootView, id);
            if (searchDone == null) {
                break missingId;
            }

            id = R.id.search_edit;
            EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.search_no_tip;
            LinearLayout searchNoTip = ViewBindings.findChildViewById(rootView, id);
            if (searchNoTip == null) {
                break missingId;
            }

            id = R.id.search_result_listview;
            ListView searchResultListview = ViewBindings.findChildViewById(rootView, id);
            if (searchResultListview == null) {
                break missingId;
            }

            return new StockSearchBinding((LinearLayout) rootView, searchBarLayout, searchCancel,
                    searchDone, searchEdit, searchNoTip, searchResultListview);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
