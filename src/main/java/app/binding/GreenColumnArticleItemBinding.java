/*
 * Wraps an inflated article row so callers reach its headset icon, article image, read-info text
 * and ellipsizing title through typed final fields instead of repeated lookups. Both inflate
 * overloads end in bind. bind finds each child beneath the root and throws with the missing
 * resource name when one is absent. Otherwise it builds the immutable holder through the private
 * constructor.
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

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.views.widget.EllipsizeTextView;

public final class GreenColumnArticleItemBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot. bind casts the passed view to LinearLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headsetImage;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final TextView readInfo;

  @NonNull
  public final EllipsizeTextView articleTitle;

  private GreenColumnArticleItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headsetImage, @NonNull ImageView articleImage,
      @NonNull TextView readInfo, @NonNull EllipsizeTextView articleTitle) {
    this.rootView = rootView;
    this.headsetImage = headsetImage;
    this.articleImage = articleImage;
    this.readInfo = readInfo;
    this.articleTitle = articleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreenColumnArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreenColumnArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // always done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.green_column_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreenColumnArticleItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run in field order, so when several children are missing only the first is reported.
    // For example, without both the headset image and the title, the message names the headset
    // image id.
    missingId: {
      id = R.id.style5_headset_img;
      ImageView headsetImage = ViewBindings.findChildViewById(rootView, id);
      if (headsetImage == null) {
        break missingId;
      }

      id = R.id.sub_article_im;
      ImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.sub_article_read_info;
      TextView readInfo = ViewBindings.findChildViewById(rootView, id);
      if (readInfo == null) {
        break missingId;
      }

      id = R.id.sub_article_title;
      EllipsizeTextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      return new GreenColumnArticleItemBinding((LinearLayout) rootView, headsetImage, articleImage,
          readInfo, articleTitle);
    }
    // Turns the numeric id into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
