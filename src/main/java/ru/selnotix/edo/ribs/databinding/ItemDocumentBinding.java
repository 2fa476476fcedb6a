/*
 * Holds typed references to a document list row: an icon inside a LinearLayout, a title and a
 * subtitle, all under a ConstraintLayout root. The inflate overloads create a detached root, add
 * it to a parent only when asked, and pass it to bind. bind finds the four children by ID and
 * throws, naming the first one that is absent.
 */
package ru.selnotix.edo.ribs.databinding;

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

import ru.selnotix.sol.R;

public final class ItemDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView documentIcon;

  @NonNull
  public final LinearLayout documentIconLayout;

  @NonNull
  public final TextView documentSubtitle;

  @NonNull
  public final TextView documentTitle;

  public ItemDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView documentIcon, @NonNull LinearLayout documentIconLayout,
      @NonNull TextView documentSubtitle, @NonNull TextView documentTitle) {
    this.rootView = rootView;
    this.documentIcon = documentIcon;
    this.documentIconLayout = documentIconLayout;
    this.documentSubtitle = documentSubtitle;
    this.documentTitle = documentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped and the row stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false applies the parent's layout params without
    // adding the view. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order icon, icon layout, subtitle, title. The first null leaves id set to
    // that view's ID and jumps to the error path.
    missingId: {
      id = R.id.documentIcon;
      ImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentIcon == null) {
        break missingId;
      }

      id = R.id.documentIconLayout;
      LinearLayout documentIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentIconLayout == null) {
        break missingId;
      }

      id = R.id.documentSubtitle;
      TextView documentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (documentSubtitle == null) {
        break missingId;
      }

      id = R.id.documentTitle;
      TextView documentTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new ItemDocumentBinding((ConstraintLayout) rootView, documentIcon,
          documentIconLayout, documentSubtitle, documentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
