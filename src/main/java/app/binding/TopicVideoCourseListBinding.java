/*
 * Binds topic_video_course_list, a LinearLayout root with three required children: a back
 * ImageView, a second ImageView and a TextView. It also exposes the root itself as contentLayout.
 * bind checks the three children by id and then builds the binding, while inflate creates the tree
 * and delegates to bind.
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
public final class TopicVideoCourseListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backIm;

    @NonNull
    public final ImageView shangInfoIv;

    @NonNull
    public final TextView shangTitle;

    /**
     * Not a child view: bind sets it to the same object as rootView, so contentLayout and
     * getRoot() refer to one LinearLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;

    private TopicVideoCourseListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIm,
            @NonNull ImageView shangInfoIv, @NonNull TextView shangTitle,
            @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.backIm = backIm;
        this.shangInfoIv = shangInfoIv;
        this.shangTitle = shangTitle;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicVideoCourseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicVideoCourseListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. bind receives the inflated root, which must
        // itself be the LinearLayout that becomes contentLayout.
        View root = inflater.inflate(Resources2.Layout.topic_video_course_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicVideoCourseListBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            // MarketTapViewBinding also looks up back_im, but each bind searches only the tree
            // under its own root, so the shared id does not clash.
            id = Resources2.Id.back_im;
            ImageView backIm = ViewBindings.findChildViewById(rootView, id);
            if (backIm == null) {
                break missingId;
            }

            id = Resources2.Id.shang_info_iv;
            ImageView shangInfoIv = ViewBindings.findChildViewById(rootView, id);
            if (shangInfoIv == null) {
                break missingId;
            }

            id = Resources2.Id.shang_title;
            TextView shangTitle = ViewBindings.findChildViewById(rootView, id);
            if (shangTitle == null) {
                break missingId;
            }

            // No lookup is done for contentLayout, so it cannot cause the missing-view exception.
            // A root of another type throws ClassCastException here instead.
            LinearLayout contentLayout = (LinearLayout) rootView;

            return new TopicVideoCourseListBinding((LinearLayout) rootView, backIm, shangInfoIv,
                    shangTitle, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
