/*
 * Binds a dashboard tile made of a badge, an icon, a title and a subtitle under a ConstraintLayout
 * root. inflate creates the tile from its layout and bind checks that the four children exist
 * before building the holder; the first absent id ends the check with an exception.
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

public final class ItemDashboardCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class at this id is accepted and callers get only View
   * methods on it.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final ImageView dashboardIcon;

  @NonNull
  public final TextView dashboardItemTitle;

  @NonNull
  public final TextView dashboardSubtitle;

  public ItemDashboardCommonBinding(@NonNull ConstraintLayout rootView, @NonNull View badge,
      @NonNull ImageView dashboardIcon, @NonNull TextView dashboardItemTitle,
      @NonNull TextView dashboardSubtitle) {
    this.rootView = rootView;
    this.badge = badge;
    this.dashboardIcon = dashboardIcon;
    this.dashboardItemTitle = dashboardItemTitle;
    this.dashboardSubtitle = dashboardSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the unattached tile. With attachToParent true, it must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.item_dashboard_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardCommonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run badge, icon, title, subtitle. A break keeps the id of the view that failed, and
    // the remaining views are not searched.
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.dashboardIcon;
      ImageView dashboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (dashboardIcon == null) {
        break missingId;
      }

      id = R.id.dashboardItemTitle;
      TextView dashboardItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardItemTitle == null) {
        break missingId;
      }

      id = R.id.dashboardSubtitle;
      TextView dashboardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSubtitle == null) {
        break missingId;
      }

      // The tile's root must be a ConstraintLayout for this cast to succeed.
      return new ItemDashboardCommonBinding((ConstraintLayout) rootView, badge, dashboardIcon,
          dashboardItemTitle, dashboardSubtitle);
    }
    // Converts the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
