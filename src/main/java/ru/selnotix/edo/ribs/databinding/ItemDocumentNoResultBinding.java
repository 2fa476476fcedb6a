/*
 * Wraps the placeholder row for an empty document list, which is a ConstraintLayout root holding
 * one text view. inflate creates the root detached, adds it to a parent only when asked, and bind
 * finds the text view by ID.
 */
package ru.selnotix.edo.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selnotix.sol.R;

public final class ItemDocumentNoResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView documentNoResultText;

  public ItemDocumentNoResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView documentNoResultText) {
    this.rootView = rootView;
    this.documentNoResultText = documentNoResultText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentNoResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added manually below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_document_no_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentNoResultBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so on failure the message always ends in id/documentNoResultText.
    missingId: {
      id = R.id.documentNoResultText;
      TextView documentNoResultText = ViewBindings.findChildViewById(rootView, id);
      if (documentNoResultText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root is a different
      // type.
      return new ItemDocumentNoResultBinding((ConstraintLayout) rootView, documentNoResultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
