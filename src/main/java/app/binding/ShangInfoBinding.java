/*
 * Binds the views of the activity_shangcheng_info layout to typed fields: an ImageView, a
 * TextView, a Button and a CommonWebView. inflate builds the tree and passes its root to bind,
 * which looks up each child once and throws on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.widget.CommonWebView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShangInfoBinding implements ViewBinding {
    /**
     * bind casts the passed view to LinearLayout, so another root type fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView shangBack;

    /**
     * Typed as CommonWebView, so a view of another class under shang_info_webview makes bind fail
     * with ClassCastException.
     */
    @NonNull
    public final CommonWebView shangInfoWebview;

    @NonNull
    public final TextView shangTitle;

    @NonNull
    public final Button vipOpenBtn;

    private ShangInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView shangBack,
            @NonNull CommonWebView shangInfoWebview, @NonNull TextView shangTitle,
            @NonNull Button vipOpenBtn) {
        this.rootView = rootView;
        this.shangBack = shangBack;
        this.shangInfoWebview = shangInfoWebview;
        this.shangTitle = shangTitle;
        this.vipOpenBtn = vipOpenBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShangInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShangInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False makes inflate return the layout root rather than parent. The parent only supplies
        // the root's layout params.
        View root = inflater.inflate(R.layout.activity_shangcheng_info, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShangInfoBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported below.
        int id;
        // id is set before every lookup, so after a break it still holds the failed id. With
        // shang_back present and shang_info_webview absent, the message names shang_info_webview.
        missingId: {
            id = R.id.shang_back;
            ImageView shangBack = ViewBindings.findChildViewById(rootView, id);
            if (shangBack == null) {
                break missingId;
            }

            id = R.id.shang_info_webview;
            CommonWebView shangInfoWebview = ViewBindings.findChildViewById(rootView, id);
            if (shangInfoWebview == null) {
                break missingId;
            }

            id = R.id.shang_title;
            TextView shangTitle = ViewBindings.findChildViewById(rootView, id);
            if (shangTitle == null) {
                break missingId;
            }

            id = R.id.vip_open_btn;
            Button vipOpenBtn = ViewBindings.findChildViewById(rootView, id);
            if (vipOpenBtn == null) {
                break missingId;
            }

            return new ShangInfoBinding((LinearLayout) rootView, shangBack, shangInfoWebview,
                    shangTitle, vipOpenBtn);
        }
        // Converts the numeric id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
