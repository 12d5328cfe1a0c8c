/*
 * Binds the views of the item_citylab layout to typed fields. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child once and throws if any is
 * absent, so a returned binding always holds every reference it declares.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.obrafen.businessweek.zh.one.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CityLabBinding implements ViewBinding {
    /**
     * bind casts the given view to LinearLayout, so a layout whose root is another type fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView catTitle;

    @NonNull
    public final ImageView citylabAdvIm;

    @NonNull
    public final RelativeLayout citylabLogoBar;

    @NonNull
    public final RelativeLayout greenCatMore;

    @NonNull
    public final LinearLayout subArticleLl;

    private CityLabBinding(@NonNull LinearLayout rootView, @NonNull ImageView catTitle,
            @NonNull ImageView citylabAdvIm, @NonNull RelativeLayout citylabLogoBar,
            @NonNull RelativeLayout greenCatMore, @NonNull LinearLayout subArticleLl) {
        this.rootView = rootView;
        this.catTitle = catTitle;
        this.citylabAdvIm = citylabAdvIm;
        this.citylabLogoBar = citylabLogoBar;
        this.greenCatMore = greenCatMore;
        this.subArticleLl = subArticleLl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CityLabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityLabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so that inflate returns the layout root rather than parent, which is
        // what bind expects. When a parent is given, it still supplies the root's layout params.
        View root = inflater.inflate(R.layout.item_citylab, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws NullPointerException before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CityLabBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported below.
        int id;
        // id is set before every lookup, so after a break it names the lookup that failed. If
        // cat_title is found but citylab_adv_im is not, the message names citylab_adv_im and the
        // later ids go unchecked.
        missingId: {
            id = R.id.cat_title;
            ImageView catTitle = ViewBindings.findChildViewById(rootView, id);
            if (catTitle == null) {
                break missingId;
            }

            id = R.id.citylab_adv_im;
            ImageView citylabAdvIm = ViewBindings.findChildViewById(rootView, id);
            if (citylabAdvIm == null) {
                break missingId;
            }

            id = R.id.citylab_logo_bar;
            RelativeLayout citylabLogoBar = ViewBindings.findChildViewById(rootView, id);
            if (citylabLogoBar == null) {
                break missingId;
            }

            id = R.id.green_cat_more;
            RelativeLayout greenCatMore = ViewBindings.findChildViewById(rootView, id);
            if (greenCatMore == null) {
                break missingId;
            }

            id = R.id.sub_article_ll;
            LinearLayout subArticleLl = ViewBindings.findChildViewById(rootView, id);
            if (subArticleLl == null) {
                break missingId;
            }

            return new CityLabBinding((LinearLayout) rootView, catTitle, citylabAdvIm,
                    citylabLogoBar, greenCatMore, subArticleLl);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
