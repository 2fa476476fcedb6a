/*
 * Binds the unregistration_selector layout to typed fields. Both inflate overloads build the view
 * tree and pass it to bind, which finds each required child by id and either returns a binding or
 * throws. The root must be a LinearLayout, since bind casts it. The field named root is a separate
 * child found by id, not the view that getRoot returns.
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

public final class UnregistrationSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTitle;

  @NonNull
  public final LinearLayout root;

  public UnregistrationSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTitle, @NonNull LinearLayout root) {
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
  public static UnregistrationSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnregistrationSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only supplies layout params and attaching happens once, in the
    // branch below. If attachToParent is true while parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.unregistration_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnregistrationSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel_title;
      TextView cancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelTitle == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      return new UnregistrationSelectorBinding((LinearLayout) rootView, cancelTitle, root);
    }
    // id still holds the lookup that failed. So if cancel_title is missing, the message names it,
    // and root is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
