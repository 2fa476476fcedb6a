/*
 * Binds the rib_actions layout, rooted at a NestedScrollView, to typed fields for two
 * RecyclerViews and two TextViews. Both inflate overloads build the views unattached and then call
 * bind. bind looks up the children in the order horizontalList, subTitle, title, verticalList, and
 * casts the root only after all four are found.
 */
package ru.selnotix.actions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selnotix.sol.R;

public final class RibActionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView horizontalList;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView verticalList;

  public RibActionsBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView horizontalList, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull RecyclerView verticalList) {
    this.rootView = rootView;
    this.horizontalList = horizontalList;
    this.subTitle = subTitle;
    this.title = title;
    this.verticalList = verticalList;
  }

  /**
   * Returns rootView as a NestedScrollView; this binding has no separate root field, so this is
   * the only way to reach the root.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RibActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; false keeps the view detached until the check below.
    View root = inflater.inflate(R.layout.rib_actions, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or attaching throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibActionsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.horizontalList;
      RecyclerView horizontalList = ViewBindings.findChildViewById(rootView, id);
      if (horizontalList == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verticalList;
      RecyclerView verticalList = ViewBindings.findChildViewById(rootView, id);
      if (verticalList == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a missing child is reported before a
      // wrong root type would throw ClassCastException.
      return new RibActionsBinding((NestedScrollView) rootView, horizontalList, subTitle, title,
          verticalList);
    }
    // id holds the lookup that failed. For example, with horizontalList, subTitle and title found
    // but verticalList missing, the message names R.id.verticalList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
