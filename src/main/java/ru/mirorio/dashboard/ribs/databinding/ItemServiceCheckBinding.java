/*
 * Wraps one receipt service row: inflate builds the layout and calls bind, which finds
 * rootService, the amount, the separator and the name text under the root, throwing with the first
 * missing one's resource name. The row's root and rootService are separate ConstraintLayouts, the
 * latter found among the root's children.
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
 * Binding for item_service_check, one service of a receipt: name, amount and separator inside
 * the rootService frame.
 */
public final class ItemServiceCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootService;

  @NonNull
  public final TextView serviceAmount;

  @NonNull
  public final View serviceSeparator;

  @NonNull
  public final TextView serviceText;

  public ItemServiceCheckBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootService, @NonNull TextView serviceAmount, @NonNull View serviceSeparator, @NonNull TextView serviceText) {
    this.rootView = rootView;
    this.rootService = rootService;
    this.serviceAmount = serviceAmount;
    this.serviceSeparator = serviceSeparator;
    this.serviceText = serviceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false: the parent only supplies layout params, and the root is added by
    // addView when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_service_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceCheckBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order and stop at the first absent view; e.g. with rootService and
    // serviceAmount found but serviceSeparator missing, the break leaves id at
    // R.id.serviceSeparator and serviceText is never searched.
    missingId: {
      id = R.id.rootService;
      // findChildViewById searches below the root, so rootService must be a descendant, not the
      // root itself.
      ConstraintLayout rootService = ViewBindings.findChildViewById(rootView, id);
      if (rootService == null) {
        break missingId;
      }

      id = R.id.serviceAmount;
      TextView serviceAmount = ViewBindings.findChildViewById(rootView, id);
      if (serviceAmount == null) {
        break missingId;
      }

      id = R.id.serviceSeparator;
      View serviceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (serviceSeparator == null) {
        break missingId;
      }

      id = R.id.serviceText;
      TextView serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      // Only reached when all four views exist; the root must be a ConstraintLayout for the cast.
      return new ItemServiceCheckBinding((ConstraintLayout) rootView, rootService, serviceAmount, serviceSeparator, serviceText);
    }
    // The id left by the break becomes its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
