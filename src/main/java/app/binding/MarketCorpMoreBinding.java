/*
 * Binds the two views of the market_corp_item_more layout, a LinearLayout and a TextView, to typed
 * fields. inflate builds the tree and passes its root to bind, which checks both children and
 * throws if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.obrafen.businessweek.zh.one.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MarketCorpMoreBinding implements ViewBinding {
    /**
     * bind casts the passed view to LinearLayout, so another root type fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout videoMoreTag;

    @NonNull
    public final TextView videoMoreTagTv;

    private MarketCorpMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout videoMoreTag,
            @NonNull TextView videoMoreTagTv) {
        this.rootView = rootView;
        this.videoMoreTag = videoMoreTag;
        this.videoMoreTagTv = videoMoreTagTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarketCorpMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarketCorpMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False makes inflate return the layout root rather than parent, which is what bind needs.
        // The parent only supplies layout params.
        View root = inflater.inflate(R.layout.market_corp_item_more, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if asked to attach with a null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketCorpMoreBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported below.
        int id;
        // id is assigned before each lookup, so a break leaves it on the missing view. With
        // video_more_tag absent, the message names it and video_more_tag_tv is never looked up.
        missingId: {
            id = R.id.video_more_tag;
            LinearLayout videoMoreTag = ViewBindings.findChildViewById(rootView, id);
            if (videoMoreTag == null) {
                break missingId;
            }

            id = R.id.video_more_tag_tv;
            TextView videoMoreTagTv = ViewBindings.findChildViewById(rootView, id);
            if (videoMoreTagTv == null) {
                break missingId;
            }

            return new MarketCorpMoreBinding((LinearLayout) rootView, videoMoreTag, videoMoreTagTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
