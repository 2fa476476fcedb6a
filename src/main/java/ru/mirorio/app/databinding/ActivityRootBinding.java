/*
 * Wraps the activity_root layout, whose top view is a CoordinatorLayout, and exposes that view
 * both as the binding root and as the field root. Callers either inflate the layout through the
 * two inflate methods, which end in bind, or pass a view that is already inflated straight to
 * bind.
 */
package ru.mirorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ru.selnotix.sol.R;

public final class ActivityRootBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, because bind passes one view for both constructor arguments.
   */
  @NonNull
  public final CoordinatorLayout root;

  public ActivityRootBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRootBinding bind(@NonNull View rootView) {
    // A non-null view that is not a CoordinatorLayout passes this check but fails the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CoordinatorLayout root = (CoordinatorLayout) rootView;

    return new ActivityRootBinding((CoordinatorLayout) rootView, root);
  }
}
