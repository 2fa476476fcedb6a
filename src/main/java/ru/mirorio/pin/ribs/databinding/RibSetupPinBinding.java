/*
 * Gives typed access to the nine required child views of the rib_setup_pin layout and to its
 * ConstraintLayout root. Inflation always goes through bind, which searches the root for each
 * child ID in turn. It throws on the first one that is absent and otherwise hands all of them to
 * the constructor. Callers hold the returned object and read its public final fields. Because the
 * fields are final, a binding stays tied to one view tree; a newly inflated layout needs a new
 * binding.
 */
package ru.mirorio.pin.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.selnotix.design.HelpTextView;
import ru.selnotix.design.keyboard.KeyboardView;
import ru.selnotix.design.pin.PinInput;
import ru.selnotix.design.toolbar.Toolbar;
import ru.selnotix.sol.R;

public final class RibSetupPinBinding implements ViewBinding {
  /**
   * Exposed only through getRoot so the root cannot be reassigned or read under a wider type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatButtonIcon;

  @NonNull
  public final LinearLayout chatButtonLayout;

  @NonNull
  public final KeyboardView keyboard;

  @NonNull
  public final PinInput pinField;

  @NonNull
  public final TextView pinSetupDescription;

  /**
   * Typed with its own HelpTextView class, so an XML element of another type under this ID fails
   * when bind assigns it to this type.
   */
  @NonNull
  public final HelpTextView pinSetupErrorDescription;

  @NonNull
  public final NestedScrollView pinSetupNestedScrollView;

  @NonNull
  public final AppBarLayout pinSetupTitle;

  @NonNull
  public final Toolbar pinSetupToolbar;

  /**
   * Performs no validation of its own; calling it directly with null views bypasses the checks
   * bind makes.
   */
  public RibSetupPinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chatButtonIcon,
      @NonNull LinearLayout chatButtonLayout, @NonNull KeyboardView keyboard,
      @NonNull PinInput pinField, @NonNull TextView pinSetupDescription,
      @NonNull HelpTextView pinSetupErrorDescription,
      @NonNull NestedScrollView pinSetupNestedScrollView, @NonNull AppBarLayout pinSetupTitle,
      @NonNull Toolbar pinSetupToolbar) {
    this.rootView = rootView;
    this.chatButtonIcon = chatButtonIcon;
    this.chatButtonLayout = chatButtonLayout;
    this.keyboard = keyboard;
    this.pinField = pinField;
    this.pinSetupDescription = pinSetupDescription;
    this.pinSetupErrorDescription = pinSetupErrorDescription;
    this.pinSetupNestedScrollView = pinSetupNestedScrollView;
    this.pinSetupTitle = pinSetupTitle;
    this.pinSetupToolbar = pinSetupToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibSetupPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is neither attached nor given
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibSetupPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build LayoutParams for the root; attachment happens in the next
    // step so that the value bound is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.rib_setup_pin, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibSetupPinBinding bind(@NonNull View rootView) {
    int id;
    // The block ends either by returning a complete binding or by breaking out on the first null
    // lookup. The ID last written to id is the one reported below.
    missingId: {
      id = R.id.chatButtonIcon;
      // ViewBindings.findChildViewById searches below rootView, so the root's own ID is never
      // matched here.
      ImageView chatButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatButtonIcon == null) {
        break missingId;
      }

      id = R.id.chatButtonLayout;
      LinearLayout chatButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatButtonLayout == null) {
        break missingId;
      }

      id = R.id.keyboard;
      KeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.pinField;
      PinInput pinField = ViewBindings.findChildViewById(rootView, id);
      if (pinField == null) {
        break missingId;
      }

      id = R.id.pinSetupDescription;
      TextView pinSetupDescription = ViewBindings.findChildViewById(rootView, id);
      if (pinSetupDescription == null) {
        break missingId;
      }

      id = R.id.pinSetupErrorDescription;
      HelpTextView pinSetupErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (pinSetupErrorDescription == null) {
        break missingId;
      }

      id = R.id.pinSetupNestedScrollView;
      NestedScrollView pinSetupNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (pinSetupNestedScrollView == null) {
        break missingId;
      }

      id = R.id.pinSetupTitle;
      AppBarLayout pinSetupTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinSetupTitle == null) {
        break missingId;
      }

      id = R.id.pinSetupToolbar;
      Toolbar pinSetupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pinSetupToolbar == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout and throws ClassCastException for any other root
      // type.
      return new RibSetupPinBinding((ConstraintLayout) rootView, chatButtonIcon, chatButtonLayout,
          keyboard, pinField, pinSetupDescription, pinSetupErrorDescription,
          pinSetupNestedScrollView, pinSetupTitle, pinSetupToolbar);
    }
    // Turns the failing ID into a readable resource name. For example, if only pinSetupToolbar is
    // absent, all earlier checks pass and the message ends with that view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
