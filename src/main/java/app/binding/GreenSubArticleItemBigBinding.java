/*
 * Wraps the green_sub_article_item_big layout in a typed holder. inflate builds the view tree and
 * passes it to bind, which finds the four required children by id and stores them, with the root,
 * in final fields. Callers can also hand an already inflated root straight to bind. Either path
 * ends in a NullPointerException naming the first missing child, or a ClassCastException if the
 * root or a child has a different view type.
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

public final class GreenSubArticleItemBigBinding implements ViewBinding {
  /**
   * The exact view given to bind, narrowed to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headsetImg;

  @NonNull
  public final ImageView subArticleImg;

  @NonNull
  public final TextView subArticleReadInfo;

  @NonNull
  public final EllipsizeTextView subArticleTitle;

  private GreenSubArticleItemBigBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headsetImg, @NonNull ImageView subArticleImg,
      @NonNull TextView subArticleReadInfo, @NonNull EllipsizeTextView subArticleTitle) {
    this.rootView = rootView;
    this.headsetImg = headsetImg;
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
  public static GreenSubArticleItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreenSubArticleItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root itself and the parent only
    // supplies layout params; attaching is done by hand below, which needs a non-null parent
    // whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(Resources2.Layout.green_sub_article_item_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreenSubArticleItemBigBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants in this fixed order, so only the first
      // gap is reported: with both sub_article_read_info and sub_article_title absent, the message
      // names sub_article_read_info.
      id = Resources2.Id.style5_headset_img;
      ImageView headsetImg = ViewBindings.findChildViewById(rootView, id);
      if (headsetImg == null) {
        break missingId;
      }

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

      // Runs only after all four lookups succeed; the cast throws a ClassCastException if the
      // layout's root is not a LinearLayout.
      return new GreenSubArticleItemBigBinding((LinearLayout) rootView, headsetImg, subArticleImg,
          subArticleReadInfo, subArticleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
