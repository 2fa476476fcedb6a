/*
 * Binds the refusal_by_underage_user layout to a message, a title bar and a subtitle. inflate
 * creates the views and delegates to bind, which resolves the three children in a fixed order.
 * bind returns a binding only when all three are present and the root is a ConstraintLayout.
 * Otherwise it throws.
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

import com.google.android.material.appbar.AppBarLayout;

import ru.selnotix.sol.R;

public final class RefusalByUnderageUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final AppBarLayout refusalByUnderageUserTitle;

  @NonNull
  public final TextView subtitle;

  public RefusalByUnderageUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView message, @NonNull AppBarLayout refusalByUnderageUserTitle,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.message = message;
    this.refusalByUnderageUserTitle = refusalByUnderageUserTitle;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefusalByUnderageUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefusalByUnderageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params; the separate addView below performs the attach and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.refusal_by_underage_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefusalByUnderageUserBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view so its id can be reported.
    int id;
    // The order is message, title, subtitle, and the first null in that order decides which id the
    // exception reports.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.refusalByUnderageUserTitle;
      AppBarLayout refusalByUnderageUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (refusalByUnderageUserTitle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // ConstraintLayout throws ClassCastException here.
      return new RefusalByUnderageUserBinding((ConstraintLayout) rootView, message,
          refusalByUnderageUserTitle, subtitle);
    }
    // Uses the id left over from the failed step, for example the subtitle id when only subtitle
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
