/*
 * Wraps the list-loading placeholder, whose root is kept as a LinearLayout. inflate builds it from
 * R.layout.shimmer_list and passes it to bind; with no child lookups, bind only checks for null
 * and casts the root.
 */
package ru.selnotix.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.selnotix.sol.R;

/**
 * Binding for shimmer_list, the placeholder rows shown while a list loads. No child views are
 * bound; the root must be a LinearLayout.
 */
public final class ShimmerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public ShimmerListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a true attachToParent adds it afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerListBinding bind(@NonNull View rootView) {
    // Without child lookups nothing else would dereference rootView, so a null root would
    // otherwise yield a binding holding null; this check stops that.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast fails with a ClassCastException unless the layout's root is a LinearLayout.
    return new ShimmerListBinding((LinearLayout) rootView);
  }
}
