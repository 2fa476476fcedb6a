/*
 * Binds the user_has_all_permissions layout to typed fields: a Button, a subtitle TextView and an
 * AppBarLayout title under a ConstraintLayout root. Both inflate overloads build the tree and hand
 * it to bind. bind must find all three children by id or throw, so a binding it returns never
 * holds a null view.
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

public final class UserHasAllPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final AppBarLayout userHasAllPermissionsTitle;

  public UserHasAllPermissionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView subtitle, @NonNull AppBarLayout userHasAllPermissionsTitle) {
    this.rootView = rootView;
    this.button = button;
    this.subtitle = subtitle;
    this.userHasAllPermissionsTitle = userHasAllPermissionsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHasAllPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHasAllPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding in the branch below keeps the attach step explicit. If
    // parent is null while attachToParent is true, addView throws.
    View root = inflater.inflate(R.layout.user_has_all_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHasAllPermissionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and the first null breaks out, so later ids are not searched.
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

      id = R.id.userHasAllPermissionsTitle;
      AppBarLayout userHasAllPermissionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (userHasAllPermissionsTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new UserHasAllPermissionsBinding((ConstraintLayout) rootView, button, subtitle,
          userHasAllPermissionsTitle);
    }
    // For a tree that lacks subtitle, id is R.id.subtitle here, and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
