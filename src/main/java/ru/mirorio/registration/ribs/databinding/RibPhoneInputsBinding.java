/*
 * Binds the rib_phone_inputs layout to typed fields for its eight required children and its
 * ConstraintLayout root. inflate creates the view tree, optionally adds it to a parent, and always
 * delegates to bind. bind resolves every child by ID in a fixed order and builds the immutable
 * binding only when none is missing. A missing view ends bind with an exception that names it.
 */
package ru.mirorio.registration.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

import ru.selnotix.design.TextInputLayout;
import ru.selnotix.sol.R;

public final class RibPhoneInputsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field here, this is filled once by the constructor and cannot be replaced later.
   */
  @NonNull
  public final TextView eulaAndPrivacyAgreement;

  /**
   * The two Guideline fields are required like the interactive views, so deleting either from the
   * layout makes bind throw even if no code reads them.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Button nextEventButton;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final TextView phoneInputDescription;

  @NonNull
  public final AppBarLayout phoneInputTitle;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Assigns the views unchecked; only bind confirms that each one exists before calling this.
   */
  public RibPhoneInputsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eulaAndPrivacyAgreement, @NonNull Guideline leftGuideline,
      @NonNull Button nextEventButton, @NonNull TextInputEditText phoneEditText,
      @NonNull TextView phoneInputDescription, @NonNull AppBarLayout phoneInputTitle,
      @NonNull TextInputLayout phoneLayout, @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.eulaAndPrivacyAgreement = eulaAndPrivacyAgreement;
    this.leftGuideline = leftGuideline;
    this.nextEventButton = nextEventButton;
    this.phoneEditText = phoneEditText;
    this.phoneInputDescription = phoneInputDescription;
    this.phoneInputTitle = phoneInputTitle;
    this.phoneLayout = phoneLayout;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibPhoneInputsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without parent-derived LayoutParams; the caller must add it to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibPhoneInputsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the inflated root. Passing true would return the
    // parent and break the bind call below.
    View root = inflater.inflate(R.layout.rib_phone_inputs, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibPhoneInputsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return to the error path, and id still holds that lookup's
    // ID.
    missingId: {
      id = R.id.eulaAndPrivacyAgreement;
      TextView eulaAndPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (eulaAndPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.nextEventButton;
      Button nextEventButton = ViewBindings.findChildViewById(rootView, id);
      if (nextEventButton == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      // Assigned to TextInputEditText, so an element of an incompatible type under this ID fails
      // at this assignment instead of returning null.
      TextInputEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phoneInputDescription;
      TextView phoneInputDescription = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputDescription == null) {
        break missingId;
      }

      id = R.id.phoneInputTitle;
      AppBarLayout phoneInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputTitle == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // Built only after all eight views were found. The cast fails with ClassCastException unless
      // the root is a ConstraintLayout.
      return new RibPhoneInputsBinding((ConstraintLayout) rootView, eulaAndPrivacyAgreement,
          leftGuideline, nextEventButton, phoneEditText, phoneInputDescription, phoneInputTitle,
          phoneLayout, rightGuideline);
    }
    // The message uses the full resource name of the first missing ID in check order. For example,
    // with phoneLayout and rightGuideline both gone, it names phoneLayout, because phoneLayout is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
