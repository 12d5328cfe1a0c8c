/*
 * Binds the item_my_book layout, whose root is a LinearLayout, to five required children: four
 * text views and one image view. Every binding is built by bind, whether the tree comes from
 * either inflate overload or from a view the caller already has. bind refuses to build a binding
 * unless every child is found.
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

import cn.com.obrafen.businessweek.zh.one.Resources2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class that allows to inflate
 * {@link android.view.View}s, and bind them to this binding class.
 */
public final class ItemMyBookBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bookDate;

    @NonNull
    public final TextView bookGoto;

    @NonNull
    public final ImageView bookImg;

    @NonNull
    public final TextView bookTitle;

    @NonNull
    public final TextView bookXuding;

    /**
     * Each argument is stored as given, so the public fields refer to the live views in the tree,
     * and changes made through them show on screen.
     */
    private ItemMyBookBinding(@NonNull LinearLayout rootView, @NonNull TextView bookDate,
            @NonNull TextView bookGoto, @NonNull ImageView bookImg, @NonNull TextView bookTitle,
            @NonNull TextView bookXuding) {
        this.rootView = rootView;
        this.bookDate = bookDate;
        this.bookGoto = bookGoto;
        this.bookImg = bookImg;
        this.bookTitle = bookTitle;
        this.bookXuding = bookXuding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout's root. With true
        // it would return the parent, and bind would search the wrong tree.
        View root = inflater.inflate(Resources2.Layout.item_my_book, parent, false);
        // A true flag requires a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyBookBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            // The resource ids carry an item_ prefix that the fields drop, so the name in a
            // failure message differs from the field name.
            id = Resources2.Id.item_book_date;
            TextView bookDate = ViewBindings.findChildViewById(rootView, id);
            if (bookDate == null) {
                break missingId;
            }

            id = Resources2.Id.item_book_goto;
            TextView bookGoto = ViewBindings.findChildViewById(rootView, id);
            if (bookGoto == null) {
                break missingId;
            }

            id = Resources2.Id.item_book_img;
            ImageView bookImg = ViewBindings.findChildViewById(rootView, id);
            if (bookImg == null) {
                break missingId;
            }

            id = Resources2.Id.item_book_title;
            TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
            if (bookTitle == null) {
                break missingId;
            }

            id = Resources2.Id.item_book_xuding;
            TextView bookXuding = ViewBindings.findChildViewById(rootView, id);
            if (bookXuding == null) {
                break missingId;
            }

            return new ItemMyBookBinding((LinearLayout) rootView, bookDate, bookGoto, bookImg,
                    bookTitle, bookXuding);
        }
        // getResourceName turns the numeric id into its package:type/name string, so the message
        // names the view and not a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
