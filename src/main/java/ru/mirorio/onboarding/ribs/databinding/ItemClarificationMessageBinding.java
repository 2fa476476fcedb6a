/*
 * Binds the item_clarification_message layout: a ConstraintLayout holding two TextViews, index and
 * message. The inflate overloads build the tree and pass its root to bind. bind resolves both
 * children and builds the binding, or throws a NullPointerException naming the first missing id.
 */
package ru.mirorio.onboarding.ribs.databinding;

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

public final class ItemClarificationMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView message;

  public ItemClarificationMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView index, @NonNull TextView message) {
    this.rootView = rootView;
    this.index = index;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClarificationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClarificationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and addView does the attaching. attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_clarification_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClarificationMessageBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource that was not found.
    int id;
    // index is checked before message. If both are missing, the message lookup never runs and the
    // error names index. If only message is missing, id is R.id.message when the block exits.
    missingId: {
      id = R.id.index;
      // Returns null when no view with this id is found under rootView. A non-TextView with this
      // id throws ClassCastException on assignment.
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemClarificationMessageBinding((ConstraintLayout) rootView, index, message);
    }
    // The numeric id is turned into its package:id/name form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
