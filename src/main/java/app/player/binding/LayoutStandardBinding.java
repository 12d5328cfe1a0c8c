/*
 * Binds the standard player layout jz_layout_standard, a RelativeLayout root holding 26 required
 * child views, to typed fields. inflate builds the tree unattached, adds it to parent on request,
 * and hands it to bind. bind looks up every child by ID in a fixed order, which matches the field
 * order, and stops at the first missing one with a NullPointerException naming that resource. A
 * returned binding therefore has every field set, since no lookup is optional. The constructor
 * only stores the references, so the views stay part of the inflated tree.
 */
package app.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.MySeekBar;

public final class LayoutStandardBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;
   /**
    * Read from ID adv_cutdown, the first lookup in bind, so its absence is reported before any
    * other.
    */
   @NonNull
   public final TextView advCutdown;
   /**
    * Read from ID back; a separate ImageView from backTiny.
    */
   @NonNull
   public final ImageView back;
   /**
    * Read from ID back_tiny, third in the lookup order.
    */
   @NonNull
   public final ImageView backTiny;
   /**
    * Read from ID battery_level; the field name differs from the ID, which matters when matching
    * it to the layout XML.
    */
   @NonNull
   public final ImageView batteryLevelIcon;
   /**
    * Read from ID battery_time_layout, and the XML view must be a LinearLayout or bind fails with
    * ClassCastException.
    */
   @NonNull
   public final LinearLayout batteryTimeLayout;
   /**
    * Read from ID bottom_progress; a plain ProgressBar, distinct from bottomSeekProgress.
    */
   @NonNull
   public final ProgressBar bottomProgress;
   /**
    * Read from ID bottom_seek_progress and cast to MySeekBar from cn.jzvd, so a standard SeekBar
    * under that ID fails the cast in bind.
    */
   @NonNull
   public final MySeekBar bottomSeekProgress;
   /**
    * Read from ID clarity.
    */
   @NonNull
   public final TextView clarityText;
   /**
    * Read from ID current; distinct from videoCurrentTimeText, which comes from
    * video_current_time.
    */
   @NonNull
   public final TextView currentTimeText;
   /**
    * Read from ID floatIv, the only camel-case ID among these lookups.
    */
   @NonNull
   public final ImageView floatIcon;
   /**
    * Read from ID fullscreen.
    */
   @NonNull
   public final ImageView fullscreenButton;
   /**
    * Read from ID layout_bottom; the field name reverses the ID's word order, as topLayout does
    * for layout_top.
    */
   @NonNull
   public final LinearLayout bottomLayout;
   /**
    * Read from ID layout_top and typed as RelativeLayout, the same class as the root but a
    * different view.
    */
   @NonNull
   public final RelativeLayout topLayout;
   /**
    * Read from ID loading.
    */
   @NonNull
   public final ProgressBar loadingProgress;
   /**
    * Read from ID open_volume.
    */
   @NonNull
   public final ImageView openVolumeIcon;
   /**
    * Read from ID retry_text.
    */
   @NonNull
   public final TextView retryText;
   /**
    * Read from ID shang_jilu_date.
    */
   @NonNull
   public final TextView shangJiluDateText;
   /**
    * Read from ID start; startLayout is the separate LinearLayout under start_layout.
    */
   @NonNull
   public final ImageView startButton;
   /**
    * Read from ID start_layout.
    */
   @NonNull
   public final LinearLayout startLayout;
   /**
    * Read from ID surface_container and typed as FrameLayout.
    */
   @NonNull
   public final FrameLayout surfaceContainer;
   /**
    * Read from ID thumb.
    */
   @NonNull
   public final ImageView thumbImage;
   /**
    * Read from ID title.
    */
   @NonNull
   public final TextView titleText;
   /**
    * Read from ID total.
    */
   @NonNull
   public final TextView totalText;
   /**
    * Read from ID video_adv_link and typed as FrameLayout, a container rather than an ImageView
    * like videoLinkIcon.
    */
   @NonNull
   public final FrameLayout videoAdvLinkLayout;
   /**
    * Read from ID video_current_time.
    */
   @NonNull
   public final TextView videoCurrentTimeText;
   /**
    * Read from ID video_link, the last lookup in bind.
    */
   @NonNull
   public final ImageView videoLinkIcon;

   /**
    * Stores references only; eight TextView and nine ImageView parameters share types, so the
    * arguments must stay in exactly this order, which matches the field order and the lookup order
    * in bind.
    */
   private LayoutStandardBinding(@NonNull RelativeLayout rootView, @NonNull TextView advCutdown, @NonNull ImageView back, @NonNull ImageView backTiny, @NonNull ImageView batteryLevelIcon, @NonNull LinearLayout batteryTimeLayout, @NonNull ProgressBar bottomProgress, @NonNull MySeekBar bottomSeekProgress, @NonNull TextView clarityText, @NonNull TextView currentTimeText, @NonNull ImageView floatIcon, @NonNull ImageView fullscreenButton, @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout topLayout, @NonNull ProgressBar loadingProgress, @NonNull ImageView openVolumeIcon, @NonNull TextView retryText, @NonNull TextView shangJiluDateText, @NonNull ImageView startButton, @NonNull LinearLayout startLayout, @NonNull FrameLayout surfaceContainer, @NonNull ImageView thumbImage, @NonNull TextView titleText, @NonNull TextView totalText, @NonNull FrameLayout videoAdvLinkLayout, @NonNull TextView videoCurrentTimeText, @NonNull ImageView videoLinkIcon) {
      this.rootView = rootView;
      this.advCutdown = advCutdown;
      this.back = back;
      this.backTiny = backTiny;
      this.batteryLevelIcon = batteryLevelIcon;
      this.batteryTimeLayout = batteryTimeLayout;
      this.bottomProgress = bottomProgress;
      this.bottomSeekProgress = bottomSeekProgress;
      this.clarityText = clarityText;
      this.currentTimeText = currentTimeText;
      this.floatIcon = floatIcon;
      this.fullscreenButton = fullscreenButton;
      this.bottomLayout = bottomLayout;
      this.topLayout = topLayout;
      this.loadingProgress = loadingProgress;
      this.openVolumeIcon = openVolumeIcon;
      this.retryText = retryText;
      this.shangJiluDateText = shangJiluDateText;
      this.startButton = startButton;
      this.startLayout = startLayout;
      this.surfaceContainer = surfaceContainer;
      this.thumbImage = thumbImage;
      this.titleText = titleText;
      this.totalText = totalText;
      this.videoAdvLinkLayout = videoAdvLinkLayout;
      this.videoCurrentTimeText = videoCurrentTimeText;
      this.videoLinkIcon = videoLinkIcon;
   }

   /**
    * Returns the RelativeLayout root itself; topLayout is a different RelativeLayout inside it.
    */
   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LayoutStandardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToRoot false so bind always gets the layout's own root; attachToParent
      // true with a null parent fails at addView.
      View view = inflater.inflate(cn.jzvd.R.layout.jz_layout_standard, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public static LayoutStandardBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent means the root's XML layout parameters are not resolved against any
      // container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutStandardBinding bind(@NonNull View view) {
      // Each step sets id, looks up the child and, on null, throws with getResourceName, which
      // yields the full package:type/name string; the nesting means each later lookup runs only
      // after all earlier ones succeeded.
      int id = cn.jzvd.R.id.adv_cutdown;
      // findChildViewById searches below view; a match of the wrong class fails this cast with
      // ClassCastException instead of the missing-view error.
      TextView advCutdown = (TextView)ViewBindings.findChildViewById(view, id);
      if (advCutdown == null) {
         id = cn.jzvd.R.id.adv_cutdown;
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
      } else {
         id = cn.jzvd.R.id.back;
         ImageView back = (ImageView)ViewBindings.findChildViewById(view, id);
         if (back == null) {
            id = cn.jzvd.R.id.back;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
         } else {
            id = cn.jzvd.R.id.back_tiny;
            ImageView backTiny = (ImageView)ViewBindings.findChildViewById(view, id);
            if (backTiny == null) {
               id = cn.jzvd.R.id.back_tiny;
               throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            } else {
               id = cn.jzvd.R.id.battery_level;
               ImageView batteryLevelIcon = (ImageView)ViewBindings.findChildViewById(view, id);
               if (batteryLevelIcon == null) {
                  id = cn.jzvd.R.id.battery_level;
                  throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
               } else {
                  id = cn.jzvd.R.id.battery_time_layout;
                  LinearLayout batteryTimeLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                  if (batteryTimeLayout == null) {
                     id = cn.jzvd.R.id.battery_time_layout;
                     throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                  } else {
                     id = cn.jzvd.R.id.bottom_progress;
                     ProgressBar bottomProgress = (ProgressBar)ViewBindings.findChildViewById(view, id);
                     if (bottomProgress == null) {
                        id = cn.jzvd.R.id.bottom_progress;
                        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                     } else {
                        id = cn.jzvd.R.id.bottom_seek_progress;
                        // The view under this ID must be a MySeekBar or a subclass of it.
                        MySeekBar bottomSeekProgress = (MySeekBar)ViewBindings.findChildViewById(view, id);
                        if (bottomSeekProgress == null) {
                           id = cn.jzvd.R.id.bottom_seek_progress;
                           throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                        } else {
                           id = cn.jzvd.R.id.clarity;
                           TextView clarityText = (TextView)ViewBindings.findChildViewById(view, id);
                           if (clarityText == null) {
                              id = cn.jzvd.R.id.clarity;
                              throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                           } else {
                              id = cn.jzvd.R.id.current;
                              TextView currentTimeText = (TextView)ViewBindings.findChildViewById(view, id);
                              if (currentTimeText == null) {
                                 id = cn.jzvd.R.id.current;
                                 throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                              } else {
                                 id = cn.jzvd.R.id.floatIv;
                                 ImageView floatIcon = (ImageView)ViewBindings.findChildViewById(view, id);
                                 if (floatIcon == null) {
                                    id = cn.jzvd.R.id.floatIv;
                                    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                                 } else {
                                    id = cn.jzvd.R.id.fullscreen;
                                    ImageView fullscreenButton = (ImageView)ViewBindings.findChildViewById(view, id);
                                    if (fullscreenButton == null) {
                                       id = cn.jzvd.R.id.fullscreen;
                                       throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                                    } else {
                                       id = cn.jzvd.R.id.layout_bottom;
                                       // This LinearLayout cast and the RelativeLayout cast for
                                       // layout_top below must match the XML types of those two
                                       // containers.
                                       LinearLayout bottomLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                       if (bottomLayout == null) {
                                          id = cn.jzvd.R.id.layout_bottom;
                                          throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                                       } else {
                                          id = cn.jzvd.R.id.layout_top;
                                          RelativeLayout topLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                          if (topLayout == null) {
                                             id = cn.jzvd.R.id.layout_top;
                                             throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                                          } else {
                                             id = cn.jzvd.R.id.loading;
                                             ProgressBar loadingProgress = (ProgressBar)ViewBindings.findChildViewById(view, id);
                                             if (loadingProgress == null) {
                                                id = cn.jzvd.R.id.loading;
                                                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                                             } else {
                                                id = cn.jzvd.R.id.open_volume;
                                                ImageView openVolumeIcon = (ImageView)ViewBindings.findChildViewById(view, id);
                                                if (openVolumeIcon == null) {
                                                   id = cn.jzvd.R.id.open_volume;
                                                   throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                                                } else {
                                                   id = cn.jzvd.R.id.retry_text;
                                                   TextView retryText = (TextView)ViewBindings.findChildViewById(view, id);
                                                   if (retryText == null) {
                                                      id = cn.jzvd.R.id.retry_text;
                                                      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                                                   } else {
                                                      id = cn.jzvd.R.id.shang_jilu_date;
                                                      TextView shangJiluDateText = (TextView)ViewBindings.findChildViewById(view, id);
                                                      if (shangJiluDateText == null) {
                                                         id = cn.jzvd.R.id.shang_jilu_date;
                                                         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                                                      } else {
                                                         id = cn.jzvd.R.id.start;
                                                         ImageView startButton = (ImageView)ViewBindings.findChildViewById(view, id);
                                                         if (startButton == null) {
                                                            id = cn.jzvd.R.id.start;
                                                            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                                                         } else {
                                                            id = cn.jzvd.R.id.start_layout;
                                                            LinearLayout startLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                            if (startLayout == null) {
                                                               id = cn.jzvd.R.id.start_layout;
                                                               throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                                                            } else {
                                                               id = cn.jzvd.R.id.surface_container;
                                                               // A FrameLayout cast; the XML view under
                                                               // surface_container must keep that type.
                                                               FrameLayout surfaceContainer = (FrameLayout)ViewBindings.findChildViewById(view, id);
                                                               if (surfaceContainer == null) {
                                                                  id = cn.jzvd.R.id.surface_container;
                                                                  throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                                                               } else {
                                                                  id = cn.jzvd.R.id.thumb;
                                                                  ImageView thumbImage = (ImageView)ViewBindings.findChildViewById(view, id);
                                                                  if (thumbImage == null) {
                                                                     id = cn.jzvd.R.id.thumb;
                                                                     throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                                                                  } else {
                                                                     id = cn.jzvd.R.id.title;
                                                                     TextView titleText = (TextView)ViewBindings.findChildViewById(view, id);
                                                                     if (titleText == null) {
                                                                        id = cn.jzvd.R.id.title;
                                                                        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                                                                     } else {
                                                                        id = cn.jzvd.R.id.total;
                                                                        TextView totalText = (TextView)ViewBindings.findChildViewById(view, id);
                                                                        if (totalText == null) {
                                                                           id = cn.jzvd.R.id.total;
                                                                           throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                                                                        } else {
                                                                           id = cn.jzvd.R.id.video_adv_link;
                                                                           // Another FrameLayout cast; the XML view under
                                                                           // video_adv_link must keep that type.
                                                                           FrameLayout videoAdvLinkLayout = (FrameLayout)ViewBindings.findChildViewById(view, id);
                                                                           if (videoAdvLinkLayout == null) {
                                                                              id = cn.jzvd.R.id.video_adv_link;
                                                                              throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                                                                           } else {
                                                                              id = cn.jzvd.R.id.video_current_time;
                                                                              TextView videoCurrentTimeText = (TextView)ViewBindings.findChildViewById(view, id);
                                                                              if (videoCurrentTimeText == null) {
                                                                                 id = cn.jzvd.R.id.video_current_time;
                                                                                 throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                                                                              } else {
                                                                                 id = cn.jzvd.R.id.video_link;
                                                                                 ImageView videoLinkIcon = (ImageView)ViewBindings.findChildViewById(view, id);
                                                                                 if (videoLinkIcon == null) {
                                                                                    id = cn.jzvd.R.id.video_link;
                                                                                    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                                                                                 } else {
                                                                                    // Reached only after all 26 lookups succeed; the
                                                                                    // root must be a RelativeLayout, or this cast throws
                                                                                    // after every child was already found.
                                                                                    return new LayoutStandardBinding((RelativeLayout)view, advCutdown, back, backTiny, batteryLevelIcon, batteryTimeLayout, bottomProgress, bottomSeekProgress, clarityText, currentTimeText, floatIcon, fullscreenButton, bottomLayout, topLayout, loadingProgress, openVolumeIcon, retryText, shangJiluDateText, startButton, startLayout, surfaceContainer, thumbImage, titleText, totalText, videoAdvLinkLayout, videoCurrentTimeText, videoLinkIcon);
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
