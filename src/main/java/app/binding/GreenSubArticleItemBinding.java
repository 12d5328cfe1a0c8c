/*
 * Binds the green_sub_article_item layout, the same item as the big variant without the headset
 * image. inflate creates the tree and calls bind, which resolves three children by id into final
 * fields beside the root. A missing child stops the lookups and throws a NullPointerException
 * carrying that child's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.views.widget.EllipsizeTextView;

public final class GreenSubArticleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView subArticleImg;

  @NonNull
  public final TextView subArticleReadInfo;

  @NonNull
  public final EllipsizeTextView subArticleTitle;

  private GreenSubArticleItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView subArticleImg, @NonNull TextView subArticleReadInfo,
      @NonNull EllipsizeTextView subArticleTitle) {
    this.rootView = rootView;
    this.subArticleImg = subArticleImg;
    this.subArticleReadInfo = subArticleReadInfo;
    this.subArticleTitle = subArticleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreenSubArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreenSubArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params because attachToRoot is false;
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(Resources2.Layout.green_sub_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreenSubArticleItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups go image, read info, title; the first null breaks out, leaving its id for the
      // message, and later ids are not checked.
      id = Resources2.Id.sub_article_im;
      ImageView subArticleImg = ViewBindings.findChildViewById(rootView, id);
      if (subArticleImg == null) {
        break missingId;
      }

      id = Resources2.Id.sub_article_read_info;
      TextView subArticleReadInfo = ViewBindings.findChildViewById(rootView, id);
      if (subArticleReadInfo == null) {
        break missingId;
      }

      id = Resources2.Id.sub_article_title;
      EllipsizeTextView subArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (subArticleTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type still passes every
      // child lookup before throwing a ClassCastException.
      return new GreenSubArticleItemBinding((LinearLayout) rootView, subArticleImg,
          subArticleReadInfo, subArticleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
