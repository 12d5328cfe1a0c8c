/*
 * Binds one item_shang_dubao row: a LinearLayout root with date, desc and title text views.
 * inflate creates the row, optionally adds it to a parent, and calls bind. bind either returns a
 * binding with all three views or throws naming the first absent id.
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

import cn.com.obrafen.businessweek.zh.one.R;

public final class ShangDubaoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from shang_jilu_date. desc and title use the same shang_jilu_desc and shang_jilu_title
   * ids that the item_shang_jilu binding looks up.
   */
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  private ShangDubaoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView desc, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShangDubaoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShangDubaoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false during inflation, so the row itself is returned. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_shang_dubao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShangDubaoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run date, desc, then title. For example, a row without shang_jilu_desc leaves id on
    // that entry, and title is never searched.
    missingId: {
      id = R.id.shang_jilu_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.shang_jilu_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.shang_jilu_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ShangDubaoItemBinding((LinearLayout) rootView, date, desc, title);
    }
    // The id is turned back into its resource name so the exception identifies the view, not just
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
