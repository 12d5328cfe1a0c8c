/*
 * Binds the volume dialog layout jz_dialog_volume to typed fields for its label, tip image and
 * progress bar. inflate builds the tree unattached, adds it to parent on request, and hands it to
 * bind. bind looks up the three children in the field order and throws a NullPointerException
 * naming the first missing ID, so it never returns a partial binding.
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

public final class DialogVolumeBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final TextView volumeText;
   @NonNull
   public final ImageView volumeImageTip;
   @NonNull
   public final ProgressBar volumeProgress;

   private DialogVolumeBinding(@NonNull LinearLayout rootView, @NonNull TextView volumeText, @NonNull ImageView volumeImageTip, @NonNull ProgressBar volumeProgress) {
      this.rootView = rootView;
      this.volumeText = volumeText;
      this.volumeImageTip = volumeImageTip;
      this.volumeProgress = volumeProgress;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static DialogVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so that bind always receives the layout's own root; attachToParent
      // true requires a non-null parent or addView fails.
      View view = inflater.inflate(cn.jzvd.R.layout.jz_dialog_volume, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public static DialogVolumeBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent the root's XML layout parameters are not applied.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogVolumeBinding bind(@NonNull View view) {
      // Lookups run tv_volume, volume_image_tip, volume_progressbar; only the first missing one is
      // reported.
      int id = cn.jzvd.R.id.tv_volume;
      TextView volumeText = (TextView)ViewBindings.findChildViewById(view, id);
      if (volumeText == null) {
         id = cn.jzvd.R.id.tv_volume;
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
      } else {
         id = cn.jzvd.R.id.volume_image_tip;
         // A child found under this ID but of another class fails the cast with
         // ClassCastException.
         ImageView volumeImageTip = (ImageView)ViewBindings.findChildViewById(view, id);
         if (volumeImageTip == null) {
            id = cn.jzvd.R.id.volume_image_tip;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
         } else {
            id = cn.jzvd.R.id.volume_progressbar;
            ProgressBar volumeProgress = (ProgressBar)ViewBindings.findChildViewById(view, id);
            if (volumeProgress == null) {
               id = cn.jzvd.R.id.volume_progressbar;
               throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            } else {
               // The root must be a LinearLayout; any other root type fails this cast.
               return new DialogVolumeBinding((LinearLayout)view, volumeText, volumeImageTip, volumeProgress);
            }
         }
      }
   }
}
