/*
 * Inflates or wraps a layout whose root is a RelativeLayout, and exposes its single required
 * child, a CommonWebView, as a final field. Both inflate overloads end in bind, which does the
 * lookup and all the checking, so a binding object exists only once its view has been found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.widget.CommonWebView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class that allows to inflate
 * {@link android.view.View}s, and bind them to this binding class.
 */
public final class ActivityVideoPurchasePopBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CommonWebView activeWebview;

    private ActivityVideoPurchasePopBinding(@NonNull RelativeLayout rootView,
            @NonNull CommonWebView activeWebview) {
        this.rootView = rootView;
        this.activeWebview = activeWebview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoPurchasePopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoPurchasePopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from the
        // parent without adding it. Adding happens below and only on request. A true flag with a
        // null parent fails at addView.
        View root = inflater.inflate(Resources2.Layout.activity_video_purchase_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoPurchasePopBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = Resources2.Id.active_webview;
            CommonWebView activeWebview = ViewBindings.findChildViewById(rootView, id);
            if (activeWebview == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a
            // RelativeLayout.
            return new ActivityVideoPurchasePopBinding((RelativeLayout) rootView, activeWebview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
