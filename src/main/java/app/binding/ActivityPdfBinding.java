/*
 * Wraps the activity_pdf layout so callers reach its nine required child views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind finds each child by id, casts the root to LinearLayout and passes everything to the
 * private constructor at once. The fields never change after construction, so a binding stays tied
 * to the one tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.Resources2;

public final class ActivityPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView epubBack;

  @NonNull
  public final TextView epubTitle;

  @NonNull
  public final ProgressBar pdfDownProcess;

  @NonNull
  public final LinearLayout pdfGopay;

  @NonNull
  public final TextView pdfGopayButton;

  @NonNull
  public final RelativeLayout pdfLoading;

  @NonNull
  public final TextView pdfPage;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearLayout remotePdfRoot;

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return this.rootView;
  }

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityPdfBinding(@NonNull LinearLayout rootView, @NonNull ImageView epubBack,
      @NonNull TextView epubTitle, @NonNull ProgressBar pdfDownProcess,
      @NonNull LinearLayout pdfGopay, @NonNull TextView pdfGopayButton,
      @NonNull RelativeLayout pdfLoading, @NonNull TextView pdfPage, @NonNull TextView progressText,
      @NonNull LinearLayout remotePdfRoot) {
    super();
    this.rootView = rootView;
    this.epubBack = epubBack;
    this.epubTitle = epubTitle;
    this.pdfDownProcess = pdfDownProcess;
    this.pdfGopay = pdfGopay;
    this.pdfGopayButton = pdfGopayButton;
    this.pdfLoading = pdfLoading;
    this.pdfPage = pdfPage;
    this.progressText = progressText;
    this.remotePdfRoot = remotePdfRoot;
  }

  @NonNull
  public static ActivityPdfBinding bind(@NonNull View view) {
    // Lookups run in a fixed order, and id is reassigned just before each one. When a lookup
    // yields null, the nested ifs fall through with id still holding that child's id. For example,
    // if pdf_gopay is absent, the first three views are found, id equals Resources2.Id.pdf_gopay,
    // and the exception names it.
    int id = Resources2.Id.epub_back;
    // findChildViewById searches the descendants of view, not view itself, so the root's own id
    // never counts as a match.
    ImageView epubBack = ViewBindings.findChildViewById(view, id);
    if (epubBack != null) {
      id = Resources2.Id.epub_title;
      TextView epubTitle = ViewBindings.findChildViewById(view, id);
      if (epubTitle != null) {
        id = Resources2.Id.pdf_down_process;
        ProgressBar pdfDownProcess = ViewBindings.findChildViewById(view, id);
        if (pdfDownProcess != null) {
          id = Resources2.Id.pdf_gopay;
          LinearLayout pdfGopay = ViewBindings.findChildViewById(view, id);
          if (pdfGopay != null) {
            id = Resources2.Id.pdf_gopay_button;
            TextView pdfGopayButton = ViewBindings.findChildViewById(view, id);
            if (pdfGopayButton != null) {
              id = Resources2.Id.pdf_loading;
              RelativeLayout pdfLoading = ViewBindings.findChildViewById(view, id);
              if (pdfLoading != null) {
                id = Resources2.Id.pdf_page;
                TextView pdfPage = ViewBindings.findChildViewById(view, id);
                if (pdfPage != null) {
                  id = Resources2.Id.progress_text;
                  TextView progressText = ViewBindings.findChildViewById(view, id);
                  if (progressText != null) {
                    id = Resources2.Id.remote_pdf_root;
                    LinearLayout remotePdfRoot = ViewBindings.findChildViewById(view, id);
                    if (remotePdfRoot != null) {
                      // The cast assumes the layout's top element is a LinearLayout; any other
                      // root type fails here with ClassCastException even when every child was
                      // found.
                      ActivityPdfBinding binding = new ActivityPdfBinding((LinearLayout) view,
                          epubBack, epubTitle, pdfDownProcess, pdfGopay,
                          pdfGopayButton, pdfLoading, pdfPage, progressText,
                          remotePdfRoot);
                      return binding;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the integer id into its package:type/entry name so the error message
    // is readable.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent instead of the layout root, so
    // bind always receives the root. A given parent still supplies layout params, and the flag
    // below adds the view at most once.
    View view = inflater.inflate(Resources2.Layout.activity_pdf, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }
}
