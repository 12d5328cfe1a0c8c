/*
 * Binds the book layout item: a LinearLayout root holding a title layout, tag-name and more texts,
 * and a book layout. inflate creates the view and hands it to bind, which looks up each required
 * child by id and stops at the first one absent. The constructor is reached only after every
 * lookup returned non-null, so a built binding holds no null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.Resources2;

public final class BookLayoutItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout bookLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView tagNameText;

  @NonNull
  public final LinearLayout titleLayout;

  private BookLayoutItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout bookLayout,
      @NonNull LinearLayout container, @NonNull TextView moreText, @NonNull TextView tagNameText,
      @NonNull LinearLayout titleLayout) {
    this.root = root;
    this.bookLayout = bookLayout;
    this.container = container;
    this.moreText = moreText;
    this.tagNameText = tagNameText;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater create layout params suited to
    // that parent; the optional add follows and needs a non-null parent.
    View root = inflater.inflate(Resources2.Layout.book_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookLayoutItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names exactly the
    // child that was not found.
    int id;
    missingId: {
      id = Resources2.Id.book_kind_title_ll;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when nothing matches.
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = Resources2.Id.book_layout;
      LinearLayout bookLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookLayout == null) {
        break missingId;
      }

      id = Resources2.Id.book_more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = Resources2.Id.book_tagname;
      TextView tagNameText = ViewBindings.findChildViewById(rootView, id);
      if (tagNameText == null) {
        break missingId;
      }

      // The root view doubles as the container.
      return new BookLayoutItemBinding((LinearLayout) rootView, bookLayout, (LinearLayout) rootView,
          moreText, tagNameText, titleLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message says which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
