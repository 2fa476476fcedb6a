/*
 * Binds a notification_viewer layout: inflate builds the tree, bind finds its four child views by
 * id, and the constructor keeps them as final fields for callers to fill. bind stops at the first
 * id it cannot find and throws with that id's resource name, so an instance made by bind always
 * has all four views.
 */
package ru.mirorio.dashboard.ribs.databinding;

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

public final class NotificationViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationDate;

  @NonNull
  public final TextView notificationMessage;

  @NonNull
  public final TextView notificationTitle;

  /**
   * Held as AppBarLayout; a different view class under this id makes bind throw ClassCastException
   * at the lookup.
   */
  @NonNull
  public final AppBarLayout notificationViewerTitle;

  /**
   * Fields are assigned as passed; the null checks happen only in bind.
   */
  public NotificationViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notificationDate, @NonNull TextView notificationMessage,
      @NonNull TextView notificationTitle, @NonNull AppBarLayout notificationViewerTitle) {
    this.rootView = rootView;
    this.notificationDate = notificationDate;
    this.notificationMessage = notificationMessage;
    this.notificationTitle = notificationTitle;
    this.notificationViewerTitle = notificationViewerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Here parent only informs layout params. The view is added to it by addView below, and only
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static NotificationViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationViewerBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in field order. If both notificationMessage and notificationTitle are absent,
    // only notificationMessage is named in the exception, because its break fires first.
    missingId: {
      id = R.id.notificationDate;
      TextView notificationDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationDate == null) {
        break missingId;
      }

      id = R.id.notificationMessage;
      TextView notificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.notificationViewerTitle;
      AppBarLayout notificationViewerTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationViewerTitle == null) {
        break missingId;
      }

      return new NotificationViewerBinding((ConstraintLayout) rootView, notificationDate,
          notificationMessage, notificationTitle, notificationViewerTitle);
    }
    // getResourceName turns the int id into its full name, one ending in id/notificationTitle for
    // example, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
