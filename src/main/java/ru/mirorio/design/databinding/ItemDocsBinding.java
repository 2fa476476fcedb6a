/*
 * Binds the item_docs layout to typed fields: two ImageViews, a CircularProgressIndicator, a
 * LinearLayout and two TextViews inside a ConstraintLayout root. Both inflate overloads build the
 * tree from that layout and pass it to bind. bind resolves the six children by id in declaration
 * order and builds the binding only if all of them are present. The root view itself is held
 * privately and exposed through getRoot.
 */
package ru.mirorio.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.selnotix.sol.R;

public final class ItemDocsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView docDownload;

  @NonNull
  public final CircularProgressIndicator docDownloadingProgressBar;

  @NonNull
  public final ImageView docIcon;

  @NonNull
  public final LinearLayout docIconLayout;

  @NonNull
  public final TextView docSubTitle;

  @NonNull
  public final TextView docTitle;

  public ItemDocsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView docDownload,
      @NonNull CircularProgressIndicator docDownloadingProgressBar, @NonNull ImageView docIcon,
      @NonNull LinearLayout docIconLayout, @NonNull TextView docSubTitle,
      @NonNull TextView docTitle) {
    this.rootView = rootView;
    this.docDownload = docDownload;
    this.docDownloadingProgressBar = docDownloadingProgressBar;
    this.docIcon = docIcon;
    this.docIconLayout = docIconLayout;
    this.docSubTitle = docSubTitle;
    this.docTitle = docTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, which the caller must add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed so the layout root gets parent-derived layout params, but attaching is left
    // to the branch below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The six lookups follow field order, from docDownload through docTitle. The first null breaks
    // out of the block with its id kept.
    missingId: {
      id = R.id.docDownload;
      ImageView docDownload = ViewBindings.findChildViewById(rootView, id);
      if (docDownload == null) {
        break missingId;
      }

      id = R.id.docDownloadingProgressBar;
      CircularProgressIndicator docDownloadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (docDownloadingProgressBar == null) {
        break missingId;
      }

      id = R.id.docIcon;
      ImageView docIcon = ViewBindings.findChildViewById(rootView, id);
      if (docIcon == null) {
        break missingId;
      }

      id = R.id.docIconLayout;
      LinearLayout docIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (docIconLayout == null) {
        break missingId;
      }

      id = R.id.docSubTitle;
      TextView docSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (docSubTitle == null) {
        break missingId;
      }

      id = R.id.docTitle;
      TextView docTitle = ViewBindings.findChildViewById(rootView, id);
      if (docTitle == null) {
        break missingId;
      }

      // Reached only when all six views exist. The cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemDocsBinding((ConstraintLayout) rootView, docDownload,
          docDownloadingProgressBar, docIcon, docIconLayout, docSubTitle, docTitle);
    }
    // Example: a tree with docDownload and the progress bar but no docIcon breaks at the third
    // lookup. The message then names docIcon, and docIconLayout, docSubTitle and docTitle are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
