/*
 * Binds a serial video course item: a LinearLayout root with a RelativeLayout serial layout,
 * title, sub and buyed texts, and a go-watch image. inflate builds the view from its layout and
 * passes it to bind, which resolves the five children in a fixed order inside a labeled block and
 * only then constructs the binding. A missing child breaks out of the block to a
 * NullPointerException that names the absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.Resources2;

public final class MySerialVideoCourseItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView goWatchImage;

  @NonNull
  public final TextView serialBuyedText;

  @NonNull
  public final RelativeLayout serialLayout;

  @NonNull
  public final TextView serialSubText;

  @NonNull
  public final TextView serialTitle;

  private MySerialVideoCourseItemBinding(@NonNull LinearLayout root,
      @NonNull ImageView goWatchImage, @NonNull TextView serialBuyedText,
      @NonNull RelativeLayout serialLayout, @NonNull TextView serialSubText,
      @NonNull TextView serialTitle) {
    this.root = root;
    this.goWatchImage = goWatchImage;
    this.serialBuyedText = serialBuyedText;
    this.serialLayout = serialLayout;
    this.serialSubText = serialSubText;
    this.serialTitle = serialTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MySerialVideoCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySerialVideoCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params; attaching is done separately, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(Resources2.Layout.my_serial_video_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySerialVideoCourseItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break keeps the id of the first missing child:
    // with go_watch_serial_video_im present but video_serial_buyed_tv absent, the message names
    // video_serial_buyed_tv.
    missingId: {
      id = Resources2.Id.go_watch_serial_video_im;
      ImageView goWatchImage = ViewBindings.findChildViewById(rootView, id);
      if (goWatchImage == null) {
        break missingId;
      }

      id = Resources2.Id.video_serial_buyed_tv;
      TextView serialBuyedText = ViewBindings.findChildViewById(rootView, id);
      if (serialBuyedText == null) {
        break missingId;
      }

      id = Resources2.Id.video_serial_ll;
      RelativeLayout serialLayout = ViewBindings.findChildViewById(rootView, id);
      if (serialLayout == null) {
        break missingId;
      }

      id = Resources2.Id.video_serial_sub_tv;
      TextView serialSubText = ViewBindings.findChildViewById(rootView, id);
      if (serialSubText == null) {
        break missingId;
      }

      id = Resources2.Id.video_serial_title;
      TextView serialTitle = ViewBindings.findChildViewById(rootView, id);
      if (serialTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new MySerialVideoCourseItemBinding((LinearLayout) rootView, goWatchImage,
          serialBuyedText, serialLayout, serialSubText, serialTitle);
    }
    // Converts the failed id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
