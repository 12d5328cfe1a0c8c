/*
 * Binds the five required views of a layout with a RelativeLayout root: three text views, a
 * RoundAngleImageView and an ImageView. inflate builds the view tree and hands it to bind. bind
 * finds each child by id in a fixed order and stops at the first one that is not present. Callers
 * then reach the children through the public final fields and the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.widget.RoundAngleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class that allows to inflate
 * {@link android.view.View}s, and bind them to this binding class.
 */
public final class BookItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView bookAuthor;

    @NonNull
    public final RoundAngleImageView bookImage;

    @NonNull
    public final TextView bookName;

    @NonNull
    public final TextView bookNum;

    @NonNull
    public final ImageView givingBook;

    /**
     * Private, so instances come only from bind after every lookup has succeeded, and no field is
     * ever null.
     */
    private BookItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView bookAuthor,
            @NonNull RoundAngleImageView bookImage, @NonNull TextView bookName,
            @NonNull TextView bookNum, @NonNull ImageView givingBook) {
        this.rootView = rootView;
        this.bookAuthor = bookAuthor;
        this.bookImage = bookImage;
        this.bookName = bookName;
        this.bookNum = bookNum;
        this.givingBook = givingBook;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build layout params for, so the layout_
     * attributes on the root element are dropped.
     */
    @NonNull
    public static BookItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled here and not by the inflater. With attachToRoot true the
        // inflater would return the parent, but this way bind always receives the layout's own
        // root.
        View root = inflater.inflate(Resources2.Layout.book_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        // Lookups run in field order. If both bookAuthor and bookName are absent, id still holds
        // book_author at the break, so that name is the one reported.
        missingId: {
            id = Resources2.Id.book_author;
            TextView bookAuthor = ViewBindings.findChildViewById(rootView, id);
            if (bookAuthor == null) {
                break missingId;
            }

            id = Resources2.Id.book_image;
            RoundAngleImageView bookImage = ViewBindings.findChildViewById(rootView, id);
            if (bookImage == null) {
                break missingId;
            }

            id = Resources2.Id.book_name;
            TextView bookName = ViewBindings.findChildViewById(rootView, id);
            if (bookName == null) {
                break missingId;
            }

            id = Resources2.Id.book_num;
            TextView bookNum = ViewBindings.findChildViewById(rootView, id);
            if (bookNum == null) {
                break missingId;
            }

            id = Resources2.Id.giving_book;
            ImageView givingBook = ViewBindings.findChildViewById(rootView, id);
            if (givingBook == null) {
                break missingId;
            }

            // The root is cast without any lookup. A root of any other type throws
            // ClassCastException, not the missing-view exception.
            return new BookItemBinding((RelativeLayout) rootView, bookAuthor, bookImage, bookName,
                    bookNum, givingBook);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
