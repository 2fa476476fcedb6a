/*
 * Holds typed references to the rib_dashboard layout's ten child views. Their types run from a
 * plain View up to a RecyclerView, a NestedScrollView and the design library's Toolbar. Creation
 * runs inflate, then bind, then the constructor. bind fetches each id under the root in field
 * order and throws on the first one absent, naming it by resource name. The view under
 * R.id.toolbar has to be that design Toolbar class for bind to succeed.
 */
package ru.mirorio.dashboard.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selnotix.design.toolbar.Toolbar;
import ru.selnotix.sol.R;

public final class RibDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this id passes the lookup's cast.
   */
  @NonNull
  public final View badgeForProfile;

  @NonNull
  public final TextView chatBadge;

  @NonNull
  public final ImageButton chatButton;

  @NonNull
  public final LinearLayout chatButtonLayout;

  @NonNull
  public final RecyclerView dashboardRecycler;

  @NonNull
  public final NestedScrollView dashboardScrollView;

  @NonNull
  public final ImageButton profileButton;

  @NonNull
  public final LinearLayout profileButtonLayout;

  /**
   * A ConstraintLayout nested under the root and distinct from rootView; getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Does no checks; callers outside bind must pass non-null views of the right roles themselves.
   */
  public RibDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View badgeForProfile, @NonNull TextView chatBadge, @NonNull ImageButton chatButton,
      @NonNull LinearLayout chatButtonLayout, @NonNull RecyclerView dashboardRecycler,
      @NonNull NestedScrollView dashboardScrollView, @NonNull ImageButton profileButton,
      @NonNull LinearLayout profileButtonLayout, @NonNull ConstraintLayout titleLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.badgeForProfile = badgeForProfile;
    this.chatBadge = chatBadge;
    this.chatButton = chatButton;
    this.chatButtonLayout = chatButtonLayout;
    this.dashboardRecycler = dashboardRecycler;
    this.dashboardScrollView = dashboardScrollView;
    this.profileButton = profileButton;
    this.profileButtonLayout = profileButtonLayout;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with a null parent, so layout_ attributes on the root are dropped and the
   * caller sets params when adding it.
   */
  @NonNull
  public static RibDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent is used only to build layout params, and the returned
   * root has no parent yet.
   */
  @NonNull
  public static RibDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rib_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibDashboardBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the exception.
    int id;
    // Example: with badgeForProfile and chatBadge present but chatButton absent, the third check
    // breaks out and id is left at R.id.chatButton; the later ids are never looked up.
    missingId: {
      id = R.id.badgeForProfile;
      View badgeForProfile = ViewBindings.findChildViewById(rootView, id);
      if (badgeForProfile == null) {
        break missingId;
      }

      id = R.id.chatBadge;
      TextView chatBadge = ViewBindings.findChildViewById(rootView, id);
      if (chatBadge == null) {
        break missingId;
      }

      id = R.id.chatButton;
      ImageButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.chatButtonLayout;
      LinearLayout chatButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatButtonLayout == null) {
        break missingId;
      }

      id = R.id.dashboardRecycler;
      RecyclerView dashboardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dashboardRecycler == null) {
        break missingId;
      }

      id = R.id.dashboardScrollView;
      NestedScrollView dashboardScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardScrollView == null) {
        break missingId;
      }

      id = R.id.profileButton;
      ImageButton profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.profileButtonLayout;
      LinearLayout profileButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileButtonLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Expects ru.selnotix.design.toolbar.Toolbar. A platform or androidx Toolbar under this id
      // fails the cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (two
      // ImageButtons, two LinearLayouts), so a swap would still compile and bind the wrong views.
      return new RibDashboardBinding((ConstraintLayout) rootView, badgeForProfile, chatBadge,
          chatButton, chatButtonLayout, dashboardRecycler, dashboardScrollView, profileButton,
          profileButtonLayout, titleLayout, toolbar);
    }
    // Turns that id into its full resource name for the message; a NullPointerException, not a
    // ClassCastException, marks a view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
