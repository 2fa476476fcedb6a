/*
 * Gives typed access to nine views of the main_address_input layout under a ConstraintLayout root.
 * Among them are an address text field with its layout and help text, a switch, a next button, a
 * chat button and a step label. The inflate overloads build the view tree and pass its root to
 * bind, which resolves every view once by id. Callers then read the public final fields and show
 * getRoot.
 */
package ru.mirorio.onboarding.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

import ru.selnotix.design.HelpTextView;
import ru.selnotix.design.TextInputLayout;
import ru.selnotix.sol.R;
import ru.mirorio.design.stepinfo.BlancStepInfoLayout;

public final class MainAddressInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout addressInputTitle;

  @NonNull
  public final ImageView chatButtonIcon;

  @NonNull
  public final LinearLayout chatButtonLayout;

  @NonNull
  public final MaterialSwitch domicileSwitch;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextInputEditText searchAddressEditText;

  @NonNull
  public final HelpTextView searchAddressHelpTextView;

  @NonNull
  public final TextInputLayout searchAddressLayout;

  @NonNull
  public final BlancStepInfoLayout stepLabel;

  public MainAddressInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout addressInputTitle, @NonNull ImageView chatButtonIcon,
      @NonNull LinearLayout chatButtonLayout, @NonNull MaterialSwitch domicileSwitch,
      @NonNull Button nextButton, @NonNull TextInputEditText searchAddressEditText,
      @NonNull HelpTextView searchAddressHelpTextView, @NonNull TextInputLayout searchAddressLayout,
      @NonNull BlancStepInfoLayout stepLabel) {
    this.rootView = rootView;
    this.addressInputTitle = addressInputTitle;
    this.chatButtonIcon = chatButtonIcon;
    this.chatButtonLayout = chatButtonLayout;
    this.domicileSwitch = domicileSwitch;
    this.nextButton = nextButton;
    this.searchAddressEditText = searchAddressEditText;
    this.searchAddressHelpTextView = searchAddressHelpTextView;
    this.searchAddressLayout = searchAddressLayout;
    this.stepLabel = stepLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAddressInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent type to turn the root's layout_ attributes
    // into LayoutParams, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAddressInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself rather than the parent, and bind
    // needs that root for its cast. The root is then attached by hand, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_address_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAddressInputBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of id name. A break skips the return and lands on the
    // error path with id set to the lookup that failed, so if both domicileSwitch and stepLabel
    // are missing, only domicileSwitch is reported.
    missingId: {
      id = R.id.addressInputTitle;
      AppBarLayout addressInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressInputTitle == null) {
        break missingId;
      }

      // Ids such as chatButtonIcon, nextButton and stepLabel also appear in other layouts. Each
      // lookup searches only under this rootView, so the same id resolves to this layout's view.
      id = R.id.chatButtonIcon;
      ImageView chatButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatButtonIcon == null) {
        break missingId;
      }

      id = R.id.chatButtonLayout;
      LinearLayout chatButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatButtonLayout == null) {
        break missingId;
      }

      id = R.id.domicileSwitch;
      MaterialSwitch domicileSwitch = ViewBindings.findChildViewById(rootView, id);
      if (domicileSwitch == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.searchAddressEditText;
      TextInputEditText searchAddressEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressEditText == null) {
        break missingId;
      }

      id = R.id.searchAddressHelpTextView;
      HelpTextView searchAddressHelpTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressHelpTextView == null) {
        break missingId;
      }

      id = R.id.searchAddressLayout;
      TextInputLayout searchAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressLayout == null) {
        break missingId;
      }

      id = R.id.stepLabel;
      BlancStepInfoLayout stepLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when every child was found.
      return new MainAddressInputBinding((ConstraintLayout) rootView, addressInputTitle,
          chatButtonIcon, chatButtonLayout, domicileSwitch, nextButton, searchAddressEditText,
          searchAddressHelpTextView, searchAddressLayout, stepLabel);
    }
    // getResourceName turns the failing id into its package:id/name form, so the message names the
    // view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
