/*
 * Wraps a dashboard warning tile with no id-bound children, so the holder exposes only its
 * ConstraintLayout root. inflate creates the tile from the layout resource and bind wraps whatever
 * root it is given.
 */
package ru.mirorio.dashboard.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.selnotix.sol.R;

public final class ItemDashboardFnsWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public ItemDashboardFnsWarningBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardFnsWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardFnsWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dashboard_fns_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardFnsWarningBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check is the only guard. A null root fails here
    // with a message naming the argument, rather than being wrapped in a holder.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to look up, the only requirement is the cast. A root of any class other
    // than ConstraintLayout throws ClassCastException.
    return new ItemDashboardFnsWarningBinding((ConstraintLayout) rootView);
  }
}
