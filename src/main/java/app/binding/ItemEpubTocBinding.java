/*
 * Wraps the item_epub_toc layout, whose root view is a single TextView, as one table-of-contents
 * row. inflate builds the view from R.layout.item_epub_toc and attaches it to the parent only when
 * asked. It then calls bind, which casts the root and stores it under both fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.obrafen.businessweek.zh.one.R;
import androidx.viewbinding.ViewBinding;

/**
 * The layout's root is itself the TextView, so rootView and textView are the same object.
 */
public final class ItemEpubTocBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Holds the same object as rootView; public and typed as TextView so callers can set text
     * without calling getRoot.
     */
    @NonNull
    public final TextView textView;

    /**
     * Private: bind is the only caller, and it passes rootView for both arguments.
     */
    private ItemEpubTocBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        // The covariant return type lets callers of getRoot get a TextView without casting.
        return rootView;
    }

    @NonNull
    public static ItemEpubTocBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is inflated on its own and never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEpubTocBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so layout params come from parent; attaching is done below only on
        // request.
        View root = inflater.inflate(R.layout.item_epub_toc, parent, false);
        if (attachToParent) {
            // NullPointerException here if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEpubTocBinding bind(@NonNull View rootView) {
        // Unlike the other bindings there is no child lookup, so only a null root is rejected.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casting the root itself; a root that is not a TextView throws ClassCastException.
        TextView textView = (TextView) rootView;

        return new ItemEpubTocBinding((TextView) rootView, textView);
    }
}
