/*
 * Gives typed access to the six views of the manual_address_input layout under a ConstraintLayout
 * root. These are an address text field with its layout and help text, a title bar, a subtitle and
 * a next button. The inflate overloads build the tree and pass its root to bind, which resolves
 * each view once by id and either constructs the binding or throws naming the missing id.
 */
package ru.mirorio.onboarding.ribs.databinding;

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

import ru.selnotix.design.HelpTextView;
import ru.selnotix.design.TextInputLayout;
import ru.selnotix.sol.R;

public final class ManualAddressInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText addressEditText;

  @NonNull
  public final HelpTextView addressHelpText;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final AppBarLayout manualAddressInputTitle;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView subtitle;

  public ManualAddressInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText addressEditText, @NonNull HelpTextView addressHelpText,
      @NonNull TextInputLayout addressLayout, @NonNull AppBarLayout manualAddressInputTitle,
      @NonNull Button nextButton, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.addressEditText = addressEditText;
    this.addressHelpText = addressHelpText;
    this.addressLayout = addressLayout;
    this.manualAddressInputTitle = manualAddressInputTitle;
    this.nextButton = nextButton;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualAddressInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to produce LayoutParams
    // from, so LayoutInflater drops them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualAddressInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, and bind needs that
    // root. The root is attached afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.manual_address_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualAddressInputBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and lands on the error path with id still set to the failed lookup.
    // If addressLayout is missing, the three lookups after it never run.
    missingId: {
      id = R.id.addressEditText;
      TextInputEditText addressEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressEditText == null) {
        break missingId;
      }

      id = R.id.addressHelpText;
      HelpTextView addressHelpText = ViewBindings.findChildViewById(rootView, id);
      if (addressHelpText == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.manualAddressInputTitle;
      AppBarLayout manualAddressInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (manualAddressInputTitle == null) {
        break missingId;
      }

      // nextButton and subtitle reuse ids that other layouts also use. The search stays under this
      // rootView, so it resolves this layout's own views.
      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ManualAddressInputBinding((ConstraintLayout) rootView, addressEditText,
          addressHelpText, addressLayout, manualAddressInputTitle, nextButton, subtitle);
    }
    // getResourceName gives the package:id/name form of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
