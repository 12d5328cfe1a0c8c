/*
 * Maps activity_my_booked into a LinearLayout root holding an ImageView, a ListView, a
 * LinearLayout and a TextView, all required. inflate builds the tree and passes it to bind. bind
 * verifies the four ids in order and throws on the first absent one. Otherwise it wraps the root
 * and children in an instance whose fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.Resources2;

public final class MyBookedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView myBookBack;

  /**
   * Filled from Resources2.Id.my_book_listiew, an id whose spelling differs from this field's
   * name, so renaming the id in the layout also requires changing bind.
   */
  @NonNull
  public final ListView myBookListView;

  @NonNull
  public final LinearLayout myBookNoMore;

  @NonNull
  public final TextView myBookRecover;

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return this.rootView;
  }

  private MyBookedBinding(@NonNull LinearLayout rootView, @NonNull ImageView myBookBack,
      @NonNull ListView myBookListView, @NonNull LinearLayout myBookNoMore,
      @NonNull TextView myBookRecover) {
    super();
    this.rootView = rootView;
    this.myBookBack = myBookBack;
    this.myBookListView = myBookListView;
    this.myBookNoMore = myBookNoMore;
    this.myBookRecover = myBookRecover;
  }

  @NonNull
  public static MyBookedBinding bind(@NonNull View view) {
    // The order is my_book_back, my_book_listiew, my_book_nomore, my_book_recover; if two are
    // missing, only the earlier one is reported.
    int id = Resources2.Id.my_book_back;
    ImageView myBookBack = ViewBindings.findChildViewById(view, id);
    if (myBookBack != null) {
      id = Resources2.Id.my_book_listiew;
      ListView myBookListView = ViewBindings.findChildViewById(view, id);
      if (myBookListView != null) {
        id = Resources2.Id.my_book_nomore;
        LinearLayout myBookNoMore = ViewBindings.findChildViewById(view, id);
        if (myBookNoMore != null) {
          id = Resources2.Id.my_book_recover;
          TextView myBookRecover = ViewBindings.findChildViewById(view, id);
          if (myBookRecover != null) {
            // The root cast is unchecked, so a layout whose top element is not a LinearLayout
            // fails here after all four children were found.
            MyBookedBinding binding = new MyBookedBinding((LinearLayout) view, myBookBack,
                myBookListView, myBookNoMore, myBookRecover);
            return binding;
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

  @NonNull
  public static MyBookedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent, so bind gets the layout's own root;
    // attachToParent then adds it to parent.
    View view = inflater.inflate(Resources2.Layout.activity_my_booked, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }
}
