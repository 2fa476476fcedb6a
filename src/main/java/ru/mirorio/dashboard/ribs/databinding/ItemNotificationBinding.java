/*
 * Wraps one notification row: inflate builds the layout and calls bind, which looks up the badge,
 * the source-and-date text and the title under the root and throws with the name of the first one
 * absent. The row's three views are fixed at construction and never change.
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
 * Binding for item_notification, one notification row: title, source with date, unread badge.
 */
public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView notificationSourceAndDate;

  @NonNull
  public final TextView notificationTitle;

  public ItemNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeIcon, @NonNull TextView notificationSourceAndDate, @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.notificationSourceAndDate = notificationSourceAndDate;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no parent layout params until someone adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only lends layout params; addView runs only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent view; e.g. with badgeIcon found and
    // notificationSourceAndDate missing, the break leaves id at R.id.notificationSourceAndDate and
    // notificationTitle is never searched.
    missingId: {
      id = R.id.badgeIcon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.notificationSourceAndDate;
      TextView notificationSourceAndDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationSourceAndDate == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a ConstraintLayout or the
      // cast throws.
      return new ItemNotificationBinding((ConstraintLayout) rootView, badgeIcon, notificationSourceAndDate, notificationTitle);
    }
    // The id left by the break is turned into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
