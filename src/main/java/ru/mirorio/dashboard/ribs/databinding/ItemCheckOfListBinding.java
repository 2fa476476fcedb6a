/*
 * Binds a list row with an icon inside its own LinearLayout, plus a LinearLayout holding name,
 * status and sum texts. inflate creates the row and passes its root to bind. bind resolves all six
 * children in a fixed order and throws on the first one absent; otherwise it wraps them in a
 * holder whose root is the row's ConstraintLayout. Each new row view needs its own bind, since the
 * fields are final and point at a single tree.
 */
package ru.mirorio.dashboard.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selnotix.sol.R;

public final class ItemCheckOfListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final LinearLayout checkIconLayout;

  @NonNull
  public final TextView checkName;

  @NonNull
  public final TextView checkStatus;

  @NonNull
  public final TextView checkSum;

  @NonNull
  public final LinearLayout checkTextLayout;

  /**
   * Stores the given views unchecked. Only bind confirms they come from the layout and exist.
   */
  public ItemCheckOfListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkIcon,
      @NonNull LinearLayout checkIconLayout, @NonNull TextView checkName,
      @NonNull TextView checkStatus, @NonNull TextView checkSum,
      @NonNull LinearLayout checkTextLayout) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.checkIconLayout = checkIconLayout;
    this.checkName = checkName;
    this.checkStatus = checkStatus;
    this.checkSum = checkSum;
    this.checkTextLayout = checkTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckOfListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckOfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the row is inflated unattached. If attachToParent is
    // true, the parent is added to explicitly and so must not be null.
    View root = inflater.inflate(R.layout.item_check_of_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckOfListBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which id is reported. For example, if checkName and checkSum
    // were both missing, only checkName would appear, because the block exits at its lookup. A
    // view of another class at a matching id throws ClassCastException on assignment rather than
    // breaking.
    missingId: {
      id = R.id.checkIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.checkIconLayout;
      LinearLayout checkIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkIconLayout == null) {
        break missingId;
      }

      id = R.id.checkName;
      TextView checkName = ViewBindings.findChildViewById(rootView, id);
      if (checkName == null) {
        break missingId;
      }

      id = R.id.checkStatus;
      TextView checkStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkStatus == null) {
        break missingId;
      }

      id = R.id.checkSum;
      TextView checkSum = ViewBindings.findChildViewById(rootView, id);
      if (checkSum == null) {
        break missingId;
      }

      id = R.id.checkTextLayout;
      LinearLayout checkTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkTextLayout == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast needs the row's top element to be a
      // ConstraintLayout.
      return new ItemCheckOfListBinding((ConstraintLayout) rootView, checkIcon, checkIconLayout,
          checkName, checkStatus, checkSum, checkTextLayout);
    }
    // The first missing id's resource name is put in the message so the layout entry at fault can
    // be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
