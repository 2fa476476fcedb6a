/*
 * Binds the user_is_not_registered layout to typed fields: a ConstraintLayout root holding a
 * Button, a subtitle TextView and an AppBarLayout title. It follows the same flow as
 * UserHasAllPermissionsBinding. inflate builds the tree and passes it to bind, which resolves
 * every child by id and throws when one is absent.
 */
package ru.mirorio.dashboard.ribs.databinding;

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

import com.google.android.material.appbar.AppBarLayout;

import ru.selnotix.sol.R;

public final class UserIsNotRegisteredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final AppBarLayout userIsNotRegisteredTitle;

  public UserIsNotRegisteredBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView subtitle, @NonNull AppBarLayout userIsNotRegisteredTitle) {
    this.rootView = rootView;
    this.button = button;
    this.subtitle = subtitle;
    this.userIsNotRegisteredTitle = userIsNotRegisteredTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserIsNotRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserIsNotRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the layout params here. addView below does the
    // attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_is_not_registered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserIsNotRegisteredBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still set, so the views after it go unchecked.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.userIsNotRegisteredTitle;
      AppBarLayout userIsNotRegisteredTitle = ViewBindings.findChildViewById(rootView, id);
      if (userIsNotRegisteredTitle == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout.
      return new UserIsNotRegisteredBinding((ConstraintLayout) rootView, button, subtitle,
          userIsNotRegisteredTitle);
    }
    // If button is missing, getResourceName turns R.id.button into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
