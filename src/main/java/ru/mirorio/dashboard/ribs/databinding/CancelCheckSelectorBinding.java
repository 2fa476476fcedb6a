/*
 * Binds the cancel_check_selector layout, a LinearLayout root with a title TextView and a nested
 * LinearLayout that carries the ID root. inflate builds the views and passes them to bind, which
 * resolves both children and throws, naming the first missing ID.
 */
package ru.mirorio.dashboard.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selnotix.sol.R;

public final class CancelCheckSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTitle;

  /**
   * A descendant with ID root, distinct from rootView, because findChildViewById never matches the
   * view it searches from. getRoot returns the outer layout, not this one.
   */
  @NonNull
  public final LinearLayout root;

  public CancelCheckSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTitle,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.cancelTitle = cancelTitle;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelCheckSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelCheckSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added after inflating rather than by the inflater, so the value passed to bind
    // is the layout's own top view. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.cancel_check_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelCheckSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_title;
      TextView cancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelTitle == null) {
        break missingId;
      }

      // cancel_title is looked up first, so when both views are absent the error names
      // cancel_title. A top view that itself had the ID root would not match here.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      return new CancelCheckSelectorBinding((LinearLayout) rootView, cancelTitle, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
