/*
 * Binds the rib_doc_viewer layout to its WebView and CircularProgressIndicator under a
 * ConstraintLayout root. inflate passes the new tree to bind. bind fetches both views by id,
 * throws naming the first missing one, and otherwise builds the instance that getRoot and the two
 * public fields expose.
 */
package ru.mirorio.dashboard.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.selnotix.sol.R;

public final class RibDocViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only hands out this WebView; no settings or client are applied to it here.
   */
  @NonNull
  public final WebView documentWebView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  public RibDocViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView documentWebView, @NonNull CircularProgressIndicator progressBar) {
    this.rootView = rootView;
    this.documentWebView = documentWebView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibDocViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibDocViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false leaves the addView below as the only place the
    // view joins parent.
    View root = inflater.inflate(R.layout.rib_doc_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibDocViewerBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the exception.
    int id;
    // documentWebView is checked first, so a layout lacking both views reports documentWebView.
    missingId: {
      id = R.id.documentWebView;
      WebView documentWebView = ViewBindings.findChildViewById(rootView, id);
      if (documentWebView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new RibDocViewerBinding((ConstraintLayout) rootView, documentWebView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
