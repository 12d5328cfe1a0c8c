/*
 * Binds the brightness dialog layout jz_dialog_brightness to typed fields. inflate creates the
 * view tree and bind looks up the progress bar and the label by ID, so both fields are set once a
 * binding exists. A missing child makes bind throw a NullPointerException naming the resource ID
 * instead of returning a partial binding.
 */
package app.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBrightnessBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final ProgressBar brightnessProgress;
   @NonNull
   public final TextView brightnessText;

   private DialogBrightnessBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar brightnessProgress, @NonNull TextView brightnessText) {
      this.rootView = rootView;
      this.brightnessProgress = brightnessProgress;
      this.brightnessText = brightnessText;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static DialogBrightnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is always inflated unattached and then added by hand, so the view passed to
      // bind is the layout's own root, not parent; attachToParent true with a null parent fails at
      // addView.
      View view = inflater.inflate(cn.jzvd.R.layout.jz_dialog_brightness, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public static DialogBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent the root's XML layout parameters are not resolved against any
      // container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogBrightnessBinding bind(@NonNull View view) {
      int id = cn.jzvd.R.id.brightness_progressbar;
      // findChildViewById searches below view; if the ID belongs to a view of another class, this
      // cast fails with ClassCastException rather than the missing-view error.
      ProgressBar brightnessProgress = (ProgressBar)ViewBindings.findChildViewById(view, id);
      if (brightnessProgress == null) {
         id = cn.jzvd.R.id.brightness_progressbar;
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
      } else {
         id = cn.jzvd.R.id.tv_brightness;
         TextView brightnessText = (TextView)ViewBindings.findChildViewById(view, id);
         if (brightnessText == null) {
            id = cn.jzvd.R.id.tv_brightness;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
         } else {
            // The root must be a LinearLayout, or this cast throws after both children were found.
            return new DialogBrightnessBinding((LinearLayout)view, brightnessProgress, brightnessText);
         }
      }
   }
}
