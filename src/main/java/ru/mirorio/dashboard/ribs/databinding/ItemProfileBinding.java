/*
 * Wraps one profile section row: inflate builds the layout and hands its root to bind, which looks
 * up the badge, divider, icon, name and subtitle in turn and throws on the first that is absent.
 * All five views are final, so a binding always refers to the row it was made from.
 */
package ru.mirorio.dashboard.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selnotix.sol.R;

/**
 * Binding for item_profile, one profile section row with its icon, badge and divider.
 */
public final class ItemProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profileBadge;

  @NonNull
  public final View profileDivider;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileSubtitle;

  public ItemProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView profileBadge, @NonNull View profileDivider, @NonNull ImageView profileIcon, @NonNull TextView profileName, @NonNull TextView profileSubtitle) {
    this.rootView = rootView;
    this.profileBadge = profileBadge;
    this.profileDivider = profileDivider;
    this.profileIcon = profileIcon;
    this.profileName = profileName;
    this.profileSubtitle = profileSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take the parent's layout params while
    // adding it stays a separate step; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so after a break id holds the first missing view; e.g.
    // if profileIcon is absent, id is R.id.profileIcon and profileName and profileSubtitle are not
    // looked up.
    missingId: {
      id = R.id.profileBadge;
      ImageView profileBadge = ViewBindings.findChildViewById(rootView, id);
      if (profileBadge == null) {
        break missingId;
      }

      id = R.id.profileDivider;
      // The divider is kept as a plain View, so any view type with this id is accepted.
      View profileDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider == null) {
        break missingId;
      }

      id = R.id.profileIcon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profileSubtitle;
      TextView profileSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (profileSubtitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new ItemProfileBinding((ConstraintLayout) rootView, profileBadge, profileDivider, profileIcon, profileName, profileSubtitle);
    }
    // The exception names the missing view by its full resource name, not by the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
