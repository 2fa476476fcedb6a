/*
 * Gives typed access to a dashboard total row's two text views, checkName and checkSum. inflate
 * builds the row from R.layout.item_sum_of_list and delegates to bind, which finds both children
 * by ID and builds the binding, or throws naming the first one it could not find.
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

import ru.selnotix.sol.R;

/**
 * Binding for item_sum_of_list, the dashboard row with one day's name and its total.
 */
public final class ItemSumOfListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkName;

  @NonNull
  public final TextView checkSum;

  public ItemSumOfListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView checkName, @NonNull TextView checkSum) {
    this.rootView = rootView;
    this.checkName = checkName;
    this.checkSum = checkSum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSumOfListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSumOfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only contributes layout params; when attachToParent is true the
    // row is added afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_sum_of_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSumOfListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run checkName first, then checkSum: if both are absent the exception names
    // checkName, because id still holds that value when the block is left.
    missingId: {
      id = R.id.checkName;
      TextView checkName = ViewBindings.findChildViewById(rootView, id);
      if (checkName == null) {
        break missingId;
      }

      id = R.id.checkSum;
      TextView checkSum = ViewBindings.findChildViewById(rootView, id);
      if (checkSum == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast to succeed.
      return new ItemSumOfListBinding((ConstraintLayout) rootView, checkName, checkSum);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
