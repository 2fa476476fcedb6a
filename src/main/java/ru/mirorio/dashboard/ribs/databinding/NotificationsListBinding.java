/*
 * Binds a notifications_list layout to a RecyclerView and an AppBarLayout under a ConstraintLayout
 * root. inflate builds the tree and passes it to bind, which fetches both children by id and
 * throws naming the first one it cannot find.
 */
package ru.mirorio.dashboard.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.selnotix.sol.R;

public final class NotificationsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * No adapter or layout manager is set here; the list is configured by whoever holds the binding.
   */
  @NonNull
  public final RecyclerView notificationsRecycler;

  @NonNull
  public final AppBarLayout notificationsTitle;

  public NotificationsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView notificationsRecycler, @NonNull AppBarLayout notificationsTitle) {
    this.rootView = rootView;
    this.notificationsRecycler = notificationsRecycler;
    this.notificationsTitle = notificationsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent for layout params and nothing attached.
   */
  @NonNull
  public static NotificationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so the next lines alone decide attachment.
    View root = inflater.inflate(R.layout.notifications_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsListBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the exception.
    int id;
    // The recycler is looked up before the title; if both are missing, the message names
    // notificationsRecycler.
    missingId: {
      id = R.id.notificationsRecycler;
      RecyclerView notificationsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecycler == null) {
        break missingId;
      }

      id = R.id.notificationsTitle;
      AppBarLayout notificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationsTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new NotificationsListBinding((ConstraintLayout) rootView, notificationsRecycler,
          notificationsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
