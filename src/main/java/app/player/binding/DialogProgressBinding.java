/*
 * Binds the progress dialog layout jz_dialog_progress to typed fields for its tip image, progress
 * bar and two text views. inflate builds the tree unattached, adds it to parent on request, and
 * passes it to bind. bind looks up the four children in a fixed order and throws a
 * NullPointerException naming the first missing ID, so a returned binding has every field set.
 */
package app.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogProgressBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   /**
    * Filled from tv_current, while durationText comes from tv_duration; both are TextViews, so
    * mixing them up still compiles.
    */
   @NonNull
   public final TextView currentText;
   @NonNull
   public final TextView durationText;
   @NonNull
   public final ImageView durationImageTip;
   @NonNull
   public final ProgressBar durationProgress;

   private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView currentText, @NonNull TextView durationText, @NonNull ImageView durationImageTip, @NonNull ProgressBar durationProgress) {
      this.rootView = rootView;
      this.currentText = currentText;
      this.durationText = durationText;
      this.durationImageTip = durationImageTip;
      this.durationProgress = durationProgress;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToRoot false so parent only supplies layout parameters; adding the
      // view manually keeps the returned root the dialog's own LinearLayout.
      View view = inflater.inflate(cn.jzvd.R.layout.jz_dialog_progress, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent leaves the root's XML layout parameters unresolved.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogProgressBinding bind(@NonNull View view) {
      // The lookup order is tip image, progress bar, tv_current, tv_duration; when several are
      // missing, only the first in this order is reported.
      int id = cn.jzvd.R.id.duration_image_tip;
      ImageView durationImageTip = (ImageView)ViewBindings.findChildViewById(view, id);
      if (durationImageTip == null) {
         id = cn.jzvd.R.id.duration_image_tip;
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
      } else {
         id = cn.jzvd.R.id.duration_progressbar;
         ProgressBar durationProgress = (ProgressBar)ViewBindings.findChildViewById(view, id);
         if (durationProgress == null) {
            id = cn.jzvd.R.id.duration_progressbar;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
         } else {
            id = cn.jzvd.R.id.tv_current;
            TextView currentText = (TextView)ViewBindings.findChildViewById(view, id);
            if (currentText == null) {
               id = cn.jzvd.R.id.tv_current;
               throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            } else {
               id = cn.jzvd.R.id.tv_duration;
               TextView durationText = (TextView)ViewBindings.findChildViewById(view, id);
               if (durationText == null) {
                  id = cn.jzvd.R.id.tv_duration;
                  throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
               } else {
                  // The constructor order differs from the lookup order, so the arguments are
                  // matched by name; the two TextViews share a type, and a swap here would compile
                  // without error.
                  return new DialogProgressBinding((LinearLayout)view, currentText, durationText, durationImageTip, durationProgress);
               }
            }
         }
      }
   }
}
