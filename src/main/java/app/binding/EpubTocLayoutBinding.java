/*
 * Binds the epub_toc_layout view tree: a LinearLayout root and, beneath it, the RecyclerView with
 * id epub_toc_rv. inflate creates the tree from R.layout.epub_toc_layout, optionally adds it to a
 * parent, and passes it to bind. bind casts the root, looks up the list and builds the binding.
 * When the list is absent, bind throws a NullPointerException carrying the missing id's resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.R;

/**
 * Holds the views of the epub_toc_layout layout; the root LinearLayout is exposed a second time as
 * container.
 */
public final class EpubTocLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * The list found as epub_toc_rv; never null, because bind throws when it is absent.
   */
  @NonNull
  public final RecyclerView tocList;

  /**
   * Private; reached only through bind, which passes the same root object for both LinearLayout
   * arguments.
   */
  private EpubTocLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RecyclerView tocList) {
    this.rootView = rootView;
    this.container = container;
    this.tocList = tocList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpubTocLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with a null parent the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpubTocLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root is added at most once, by the addView below.
    View root = inflater.inflate(R.layout.epub_toc_layout, parent, false);
    // A true flag with a null parent throws a NullPointerException here, because addView is called
    // on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpubTocLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout root is not a LinearLayout; it runs
      // before any id lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.epub_toc_rv;
      RecyclerView tocList = ViewBindings.findChildViewById(rootView, id);
      if (tocList == null) {
        break missingId;
      }

      // container and the root are the same object.
      return new EpubTocLayoutBinding((LinearLayout) rootView, container, tocList);
    }
    // Only reached after a break, so id holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException for an unknown id rather than returning
    // null, so concat always gets a string.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
