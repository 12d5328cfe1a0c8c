/*
 * Binds jz_layout_clarity_item, whose root TextView is itself the item text, so the binding looks
 * up no child and stores the one view in both fields.
 */
package app.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LayoutClarityItemBinding implements ViewBinding {
   @NonNull
   private final TextView rootView;
   /**
    * Same object as rootView, because bind passes the root for both.
    */
   @NonNull
   public final TextView clarityItemText;

   private LayoutClarityItemBinding(@NonNull TextView rootView, @NonNull TextView clarityItemText) {
      this.rootView = rootView;
      this.clarityItemText = clarityItemText;
   }

   @Override
   @NonNull
   public TextView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LayoutClarityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(cn.jzvd.R.layout.jz_layout_clarity_item, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public static LayoutClarityItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutClarityItemBinding bind(@NonNull View view) {
      // Despite the NonNull annotation, a null view is checked explicitly and reported with the
      // message rootView.
      if (view == null) {
         throw new NullPointerException("rootView");
      } else {
         // No child lookup happens; a root that is not a TextView fails this cast with
         // ClassCastException.
         TextView textView = (TextView)view;
         return new LayoutClarityItemBinding(textView, textView);
      }
   }
}
