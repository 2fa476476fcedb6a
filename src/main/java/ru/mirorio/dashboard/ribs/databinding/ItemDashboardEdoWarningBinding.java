/*
 * Binds a dashboard warning tile whose views are a badge image, an icon image, a title and a
 * subtitle, all tied to agreement signing by their ids. inflate builds the tile from its layout
 * resource and hands the root to bind. bind requires all four children, reports the first absent
 * one by resource name, and otherwise returns a holder over the ConstraintLayout root.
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

public final class ItemDashboardEdoWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The badge is an ImageView here, unlike a badge typed as plain View, so the layout must place
   * an ImageView or a subclass at this id.
   */
  @NonNull
  public final ImageView agreementSigningWarningBadge;

  @NonNull
  public final ImageView agreementSigningWarningIcon;

  @NonNull
  public final TextView agreementSigningWarningSubtitle;

  @NonNull
  public final TextView agreementSigningWarningTitle;

  public ItemDashboardEdoWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView agreementSigningWarningBadge,
      @NonNull ImageView agreementSigningWarningIcon,
      @NonNull TextView agreementSigningWarningSubtitle,
      @NonNull TextView agreementSigningWarningTitle) {
    this.rootView = rootView;
    this.agreementSigningWarningBadge = agreementSigningWarningBadge;
    this.agreementSigningWarningIcon = agreementSigningWarningIcon;
    this.agreementSigningWarningSubtitle = agreementSigningWarningSubtitle;
    this.agreementSigningWarningTitle = agreementSigningWarningTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardEdoWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardEdoWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dashboard_edo_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardEdoWarningBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first view not found. If only the
    // subtitle were absent, its id would be reported after the badge and icon checks passed, and
    // the title would not be searched.
    missingId: {
      id = R.id.agreementSigningWarningBadge;
      ImageView agreementSigningWarningBadge = ViewBindings.findChildViewById(rootView, id);
      if (agreementSigningWarningBadge == null) {
        break missingId;
      }

      id = R.id.agreementSigningWarningIcon;
      ImageView agreementSigningWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (agreementSigningWarningIcon == null) {
        break missingId;
      }

      id = R.id.agreementSigningWarningSubtitle;
      TextView agreementSigningWarningSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (agreementSigningWarningSubtitle == null) {
        break missingId;
      }

      id = R.id.agreementSigningWarningTitle;
      TextView agreementSigningWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (agreementSigningWarningTitle == null) {
        break missingId;
      }

      // All four views exist at this point. The cast requires the layout's top element to be a
      // ConstraintLayout.
      return new ItemDashboardEdoWarningBinding((ConstraintLayout) rootView,
          agreementSigningWarningBadge, agreementSigningWarningIcon,
          agreementSigningWarningSubtitle, agreementSigningWarningTitle);
    }
    // Builds the exception message from the resource name of the id that stopped the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
