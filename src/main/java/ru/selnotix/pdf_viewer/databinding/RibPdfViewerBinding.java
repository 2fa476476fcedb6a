/*
 * Gives typed access to the views of the PDF viewer layout: close and share buttons, an app bar
 * with its toolbar, and the PDF view. inflate creates the layout and passes its root to bind,
 * which finds the five children by id in a fixed order and builds the holder only after all are
 * found. A missing view stops the search and raises a NullPointerException naming its resource id.
 */
package ru.selnotix.pdf_viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;

import ru.selnotix.design.toolbar.Toolbar;
import ru.selnotix.sol.R;

public final class RibPdfViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final Button buttonShare;

  @NonNull
  public final AppBarLayout pdfTitleLayout;

  @NonNull
  public final Toolbar pdfTitleToolbar;

  @NonNull
  public final PDFView pdfView;

  public RibPdfViewerBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonClose,
      @NonNull Button buttonShare, @NonNull AppBarLayout pdfTitleLayout,
      @NonNull Toolbar pdfTitleToolbar, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonShare = buttonShare;
    this.pdfTitleLayout = pdfTitleLayout;
    this.pdfTitleToolbar = pdfTitleToolbar;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; the parent, when given, is used
    // only for layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.rib_pdf_viewer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibPdfViewerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the first id that had no matching view
    // below the root.
    missingId: {
      id = R.id.buttonClose;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      Button buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.pdfTitleLayout;
      AppBarLayout pdfTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdfTitleLayout == null) {
        break missingId;
      }

      id = R.id.pdfTitleToolbar;
      Toolbar pdfTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pdfTitleToolbar == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // Reached only when all five views exist; the cast requires the root to be a
      // ConstraintLayout.
      return new RibPdfViewerBinding((ConstraintLayout) rootView, buttonClose, buttonShare,
          pdfTitleLayout, pdfTitleToolbar, pdfView);
    }
    // For example, if only pdfView is absent, id is R.id.pdfView and the message ends with the
    // package name and ":id/pdfView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
