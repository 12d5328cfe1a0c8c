/*
 * Binds video_course_cover_layout, a FrameLayout root with eight required children: two
 * LinearLayouts, a RelativeLayout and five TextViews. The inflate overloads create the tree and
 * pass its root to bind. bind looks up the eight ids one by one and stops at the first absent one
 * with a NullPointerException that names it. A returned binding therefore always holds every view,
 * and callers read them through its public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
public final class VideoCourseCoverBinding implements ViewBinding {
    /**
     * Typed as FrameLayout so getRoot can return that type and callers need no cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout directPurchaseContentView;

    @NonNull
    public final LinearLayout directPurchaseLl;

    @NonNull
    public final TextView directPurchaseVideoTv;

    @NonNull
    public final TextView retryPlayTv;

    @NonNull
    public final LinearLayout retryPlayView;

    @NonNull
    public final TextView videoTotalTimeTv;

    @NonNull
    public final TextView vipPurchaseDiscountTagTv;

    @NonNull
    public final TextView vipPurchaseVideoTv;

    /**
     * Nine arguments: the root plus eight children in bind's lookup order. All are assigned
     * directly with no further checks.
     */
    private VideoCourseCoverBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout directPurchaseContentView,
            @NonNull LinearLayout directPurchaseLl, @NonNull TextView directPurchaseVideoTv,
            @NonNull TextView retryPlayTv, @NonNull LinearLayout retryPlayView,
            @NonNull TextView videoTotalTimeTv, @NonNull TextView vipPurchaseDiscountTagTv,
            @NonNull TextView vipPurchaseVideoTv) {
        this.rootView = rootView;
        this.directPurchaseContentView = directPurchaseContentView;
        this.directPurchaseLl = directPurchaseLl;
        this.directPurchaseVideoTv = directPurchaseVideoTv;
        this.retryPlayTv = retryPlayTv;
        this.retryPlayView = retryPlayView;
        this.videoTotalTimeTv = videoTotalTimeTv;
        this.vipPurchaseDiscountTagTv = vipPurchaseDiscountTagTv;
        this.vipPurchaseVideoTv = vipPurchaseVideoTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoCourseCoverBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false). Use this form when the caller adds the
        // root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoCourseCoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach. With attachToRoot true it returns the parent, and
        // bind would then look for the ids in the parent's tree.
        View root = inflater.inflate(Resources2.Layout.video_course_cover_layout, parent, false);
        // When true, parent must be non-null. The root is added with the layout params the
        // inflater built from parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoCourseCoverBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        // Lookup order decides the message. If both retry_play_tv and retry_play_view are absent,
        // id is retry_play_tv when the block breaks, so only that name is reported.
        missingId: {
            id = Resources2.Id.direct_purchase_content_view;
            // findChildViewById searches the children of rootView and their descendants, so the
            // ids may sit at any depth below the root.
            RelativeLayout directPurchaseContentView = ViewBindings.findChildViewById(rootView, id);
            if (directPurchaseContentView == null) {
                break missingId;
            }

            id = Resources2.Id.direct_purchase_ll;
            LinearLayout directPurchaseLl = ViewBindings.findChildViewById(rootView, id);
            if (directPurchaseLl == null) {
                break missingId;
            }

            id = Resources2.Id.direct_purchase_video_tv;
            TextView directPurchaseVideoTv = ViewBindings.findChildViewById(rootView, id);
            if (directPurchaseVideoTv == null) {
                break missingId;
            }

            id = Resources2.Id.retry_play_tv;
            TextView retryPlayTv = ViewBindings.findChildViewById(rootView, id);
            if (retryPlayTv == null) {
                break missingId;
            }

            id = Resources2.Id.retry_play_view;
            LinearLayout retryPlayView = ViewBindings.findChildViewById(rootView, id);
            if (retryPlayView == null) {
                break missingId;
            }

            id = Resources2.Id.video_total_time_tv;
            TextView videoTotalTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (videoTotalTimeTv == null) {
                break missingId;
            }

            id = Resources2.Id.vip_purchase_discount_tag_tv;
            TextView vipPurchaseDiscountTagTv = ViewBindings.findChildViewById(rootView, id);
            if (vipPurchaseDiscountTagTv == null) {
                break missingId;
            }

            id = Resources2.Id.vip_purchase_video_tv;
            TextView vipPurchaseVideoTv = ViewBindings.findChildViewById(rootView, id);
            if (vipPurchaseVideoTv == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The root cast fails with
            // ClassCastException if bind was given a view that is not a FrameLayout.
            return new VideoCourseCoverBinding((FrameLayout) rootView, directPurchaseContentView,
                    directPurchaseLl, directPurchaseVideoTv, retryPlayTv, retryPlayView,
                    videoTotalTimeTv, vipPurchaseDiscountTagTv, vipPurchaseVideoTv);
        }
        // Reached only through break. getResourceName gives the full package:type/name form of the
        // missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
