/*
 * Binds the dialog_photo_creating_error layout: a ConstraintLayout holding a retry button and two
 * text views. The inflate overloads build the tree and pass its root to bind. bind finds the three
 * children by id and builds the binding, or throws a NullPointerException naming the first missing
 * id.
 */
package ru.mirorio.onboarding.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selnotix.sol.R;

public final class DialogVeldeZoErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Button, so callers can attach a click listener to it directly.
   */
  @NonNull
  public final Button retryDocCreatingButton;

  @NonNull
  public final TextView retryDocCreatingSubtitle;

  @NonNull
  public final TextView retryDocCreatingTitle;

  public DialogVeldeZoErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button retryDocCreatingButton, @NonNull TextView retryDocCreatingSubtitle,
      @NonNull TextView retryDocCreatingTitle) {
    this.rootView = rootView;
    this.retryDocCreatingButton = retryDocCreatingButton;
    this.retryDocCreatingSubtitle = retryDocCreatingSubtitle;
    this.retryDocCreatingTitle = retryDocCreatingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVeldeZoErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVeldeZoErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated here is dialog_photo_creating_error, so that layout must define all
    // three ids checked in bind. The parent only supplies layout params, and attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_photo_creating_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVeldeZoErrorBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource that was not found.
    int id;
    // The button is checked first, then the subtitle, then the title. For example, if only the
    // title is absent, two lookups succeed, id becomes R.id.retryDocCreatingTitle, and the
    // exception names it.
    missingId: {
      id = R.id.retryDocCreatingButton;
      // A null result means no view with this id exists under rootView. A view of another class
      // under this id throws ClassCastException on assignment.
      Button retryDocCreatingButton = ViewBindings.findChildViewById(rootView, id);
      if (retryDocCreatingButton == null) {
        break missingId;
      }

      id = R.id.retryDocCreatingSubtitle;
      TextView retryDocCreatingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (retryDocCreatingSubtitle == null) {
        break missingId;
      }

      id = R.id.retryDocCreatingTitle;
      TextView retryDocCreatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (retryDocCreatingTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogVeldeZoErrorBinding((ConstraintLayout) rootView,
          retryDocCreatingButton, retryDocCreatingSubtitle, retryDocCreatingTitle);
    }
    // getResourceName yields the package:id/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
