/*
 * Binds the layout_modal_dialog layout to typed fields: three buttons, a buttons container, a
 * header and main text inside a LinearLayout root. Both inflate overloads build the tree and pass
 * it to bind, which resolves each child by id and throws on the first one absent. Unlike the other
 * children, dialogLayout is not looked up. It is the root view itself, so dialogLayout and getRoot
 * return the same object.
 */
package ru.mirorio.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selnotix.sol.R;

public final class LayoutModalDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three buttons are required: bind throws unless the layout contains each of them.
   */
  @NonNull
  public final Button buttonNegative;

  @NonNull
  public final Button buttonNeutral;

  @NonNull
  public final Button buttonPositive;

  @NonNull
  public final LinearLayout buttonsView;

  @NonNull
  public final TextView dialogHeader;

  /**
   * This is the same view as rootView, set from the root in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView mainText;

  public LayoutModalDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonNegative, @NonNull Button buttonNeutral,
      @NonNull Button buttonPositive, @NonNull LinearLayout buttonsView,
      @NonNull TextView dialogHeader, @NonNull LinearLayout dialogLayout,
      @NonNull TextView mainText) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonNeutral = buttonNeutral;
    this.buttonPositive = buttonPositive;
    this.buttonsView = buttonsView;
    this.dialogHeader = dialogHeader;
    this.dialogLayout = dialogLayout;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params here. The branch below does the attaching, and it
    // throws at addView if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_modal_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModalDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and the first missing view breaks out with its id still held.
    missingId: {
      id = R.id.buttonNegative;
      Button buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.buttonNeutral;
      Button buttonNeutral = ViewBindings.findChildViewById(rootView, id);
      if (buttonNeutral == null) {
        break missingId;
      }

      id = R.id.buttonPositive;
      Button buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.buttonsView;
      LinearLayout buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.dialogHeader;
      TextView dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      // This view is taken from the root directly, so this step cannot break out. It throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      return new LayoutModalDialogBinding((LinearLayout) rootView, buttonNegative, buttonNeutral,
          buttonPositive, buttonsView, dialogHeader, dialogLayout, mainText);
    }
    // If buttonNeutral is missing, id is R.id.buttonNeutral, and the rest, from buttonPositive to
    // mainText, are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
