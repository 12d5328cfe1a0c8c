/*
 * Wraps the green PDF strip layout, a LinearLayout root holding a HorizontalGallery and three
 * images. inflate creates the tree from item_green_pdf_view and passes the root to bind. bind
 * resolves the gallery, then the left arrow, the right arrow and the title image. It either builds
 * the holder from all four or throws, naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.businessweek.zh.one.green.HorizontalGallery;

public final class ItemGreenPdfViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalGallery pdfGallery;

  @NonNull
  public final ImageView pdfGalleryArrowLeftIm;

  @NonNull
  public final ImageView pdfGalleryArrowRightIm;

  @NonNull
  public final ImageView pdfTitleIm;

  private ItemGreenPdfViewBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalGallery pdfGallery, @NonNull ImageView pdfGalleryArrowLeftIm,
      @NonNull ImageView pdfGalleryArrowRightIm, @NonNull ImageView pdfTitleIm) {
    this.rootView = rootView;
    this.pdfGallery = pdfGallery;
    this.pdfGalleryArrowLeftIm = pdfGalleryArrowLeftIm;
    this.pdfGalleryArrowRightIm = pdfGalleryArrowRightIm;
    this.pdfTitleIm = pdfTitleIm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGreenPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays detached; call the
    // three-argument form to get both.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGreenPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below instead of the inflater. parent therefore must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(Resources2.Layout.item_green_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGreenPdfViewBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its resource name.
    int id;
    // The lookup order is gallery, left arrow, right arrow, title image. If both arrows were
    // absent, the reported id would be pdf_gallery_arrow_left_im.
    missingId: {
      id = Resources2.Id.pdf_gallery;
      // The HorizontalGallery type is checked by the cast on assignment, so a different view class
      // under this id throws ClassCastException instead of reporting a missing view.
      HorizontalGallery pdfGallery = ViewBindings.findChildViewById(rootView, id);
      if (pdfGallery == null) {
        break missingId;
      }

      id = Resources2.Id.pdf_gallery_arrow_left_im;
      ImageView pdfGalleryArrowLeftIm = ViewBindings.findChildViewById(rootView, id);
      if (pdfGalleryArrowLeftIm == null) {
        break missingId;
      }

      id = Resources2.Id.pdf_gallery_arrow_right_im;
      ImageView pdfGalleryArrowRightIm = ViewBindings.findChildViewById(rootView, id);
      if (pdfGalleryArrowRightIm == null) {
        break missingId;
      }

      id = Resources2.Id.pdf_title_im;
      ImageView pdfTitleIm = ViewBindings.findChildViewById(rootView, id);
      if (pdfTitleIm == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayout for this cast to succeed.
      return new ItemGreenPdfViewBinding((LinearLayout) rootView, pdfGallery,
          pdfGalleryArrowLeftIm, pdfGalleryArrowRightIm, pdfTitleIm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
