/*
 * Binds jz_layout_clarity, whose root LinearLayout is itself the clarity container, so the binding
 * looks up no child and holds the same view twice.
 */
package app.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LayoutClarityBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   /**
    * Same object as rootView, because bind passes the root for both.
    */
   @NonNull
   public final LinearLayout clarityContainer;

   private LayoutClarityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clarityContainer) {
      this.rootView = rootView;
      this.clarityContainer = clarityContainer;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LayoutClarityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(cn.jzvd.R.layout.jz_layout_clarity, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public static LayoutClarityBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutClarityBinding bind(@NonNull View view) {
      // Despite the NonNull annotation, a null view is checked explicitly and reported with the
      // message rootView.
      if (view == null) {
         throw new NullPointerException("rootView");
      } else {
         // No child lookup happens; a root that is not a LinearLayout fails this cast with
         // ClassCastException.
         LinearLayout layout = (LinearLayout)view;
         return new LayoutClarityBinding(layout, layout);
      }
   }
}
