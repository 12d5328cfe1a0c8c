/*
 * Wraps _dialog_notice_layout, a RelativeLayout holding two required images. Both inflate paths
 * feed bind, which looks up the two images in a fixed order and reports the first one that is
 * absent by its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoticeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noticeCloseImg;

  @NonNull
  public final ImageView noticeImg;

  private NoticeDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView noticeCloseImg, @NonNull ImageView noticeImg) {
    this.rootView = rootView;
    this.noticeCloseImg = noticeCloseImg;
    this.noticeImg = noticeImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a given parent only shapes the layout parameters.
    View root = inflater.inflate(cn.com.obrafen.businessweek.zh.one.Resources2.Layout._dialog_notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeDialogBinding bind(@NonNull View rootView) {
    int id;
    // The close image is looked up first, then the notice image. If both are absent the exception
    // names notice_close_img, because the first failure breaks out before id is changed again.
    missingId: {
      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.notice_close_img;
      ImageView noticeCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (noticeCloseImg == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.notice_img;
      ImageView noticeImg = ViewBindings.findChildViewById(rootView, id);
      if (noticeImg == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new NoticeDialogBinding((RelativeLayout) rootView, noticeCloseImg, noticeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
