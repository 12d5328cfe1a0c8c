/*
 * Gives typed access to a layout whose root is itself a TextView, so getRoot and text return the
 * same view. Callers inflate the layout, optionally adding it to a parent, or bind a view they
 * already have.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.obrafen.businessweek.zh.one.Resources2;

public final class BookKindItemBinding implements ViewBinding {

  @NonNull
  private final TextView root;

  @NonNull
  public final TextView text;

  private BookKindItemBinding(@NonNull TextView root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static BookKindItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookKindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater size the view for that parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(Resources2.Layout.book_kind_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookKindItemBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this check is what stops a null view from yielding a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView, or this cast throws ClassCastException.
    TextView text = (TextView) rootView;

    return new BookKindItemBinding((TextView) rootView, text);
  }
}
