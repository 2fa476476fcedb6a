/*
 * Holds typed references to an editing screen for a service check: a toolbar inside an app bar,
 * name and amount text inputs with their wrapping layouts, a name symbol counter, and add and
 * delete buttons, grouped under several ConstraintLayouts. inflate builds the tree from the layout
 * resource and hands its root to bind. bind looks up all twelve child views in a fixed order and
 * either builds the holder or throws with the first id it could not find. The fields are final, so
 * a holder always points at one view tree, and a freshly inflated tree needs its own bind call.
 */
package ru.mirorio.dashboard.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

import ru.selnotix.design.TextInputLayout;
import ru.selnotix.design.toolbar.Toolbar;
import ru.selnotix.sol.R;

public final class EditServiceCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addServiceCheckButton;

  @NonNull
  public final TextInputEditText amountEditText;

  /**
   * Typed as the project's own TextInputLayout, not the Material one, so the layout must use that
   * class or a subclass at this id.
   */
  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final ConstraintLayout buttonLayoutServiceCheck;

  @NonNull
  public final Button deleteServiceCheckButton;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextView nameSymbolsCounter;

  /**
   * This is found by an id lookup under the root, so it is a separate view from rootView, which is
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout serviceCheckTitle;

  @NonNull
  public final Toolbar serviceCheckToolbar;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Public, so a holder can be built from views obtained some other way. It stores the references
   * as given without checking them; bind is the path that proves every view exists.
   */
  public EditServiceCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addServiceCheckButton, @NonNull TextInputEditText amountEditText,
      @NonNull TextInputLayout amountLayout, @NonNull ConstraintLayout buttonLayoutServiceCheck,
      @NonNull Button deleteServiceCheckButton, @NonNull TextInputEditText nameEditText,
      @NonNull TextInputLayout nameLayout, @NonNull TextView nameSymbolsCounter,
      @NonNull ConstraintLayout rootLayout, @NonNull AppBarLayout serviceCheckTitle,
      @NonNull Toolbar serviceCheckToolbar, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.addServiceCheckButton = addServiceCheckButton;
    this.amountEditText = amountEditText;
    this.amountLayout = amountLayout;
    this.buttonLayoutServiceCheck = buttonLayoutServiceCheck;
    this.deleteServiceCheckButton = deleteServiceCheckButton;
    this.nameEditText = nameEditText;
    this.nameLayout = nameLayout;
    this.nameSymbolsCounter = nameSymbolsCounter;
    this.rootLayout = rootLayout;
    this.serviceCheckTitle = serviceCheckTitle;
    this.serviceCheckToolbar = serviceCheckToolbar;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditServiceCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditServiceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the inflated root without attaching it. When
    // attachToParent is true, the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.edit_service_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditServiceCheckBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each one. A break therefore leaves id
    // on the first absent view, and later views go unchecked. A view of the wrong class at a
    // matching id passes the null check but throws ClassCastException when assigned to its typed
    // local, such as a plain Toolbar where the project's Toolbar is expected.
    missingId: {
      id = R.id.addServiceCheckButton;
      Button addServiceCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (addServiceCheckButton == null) {
        break missingId;
      }

      id = R.id.amountEditText;
      TextInputEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      TextInputLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.buttonLayoutServiceCheck;
      // This container and the two buttons are separate required ids. A layout that keeps the
      // buttons but drops the container still fails here.
      ConstraintLayout buttonLayoutServiceCheck = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayoutServiceCheck == null) {
        break missingId;
      }

      id = R.id.deleteServiceCheckButton;
      Button deleteServiceCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteServiceCheckButton == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.nameSymbolsCounter;
      TextView nameSymbolsCounter = ViewBindings.findChildViewById(rootView, id);
      if (nameSymbolsCounter == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.serviceCheckTitle;
      AppBarLayout serviceCheckTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceCheckTitle == null) {
        break missingId;
      }

      id = R.id.serviceCheckToolbar;
      Toolbar serviceCheckToolbar = ViewBindings.findChildViewById(rootView, id);
      if (serviceCheckToolbar == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // All twelve lookups succeeded. The root itself is cast to ConstraintLayout, so a layout
      // with a different top element fails at this point.
      return new EditServiceCheckBinding((ConstraintLayout) rootView, addServiceCheckButton,
          amountEditText, amountLayout, buttonLayoutServiceCheck, deleteServiceCheckButton,
          nameEditText, nameLayout, nameSymbolsCounter, rootLayout, serviceCheckTitle,
          serviceCheckToolbar, topLayout);
    }
    // The id left by the failed step is turned into its resource name for the message, which makes
    // the missing view easy to find in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
