/*
 * Binds the SMS code screen's seven child views (keyboard, hint, resend link, timer, code field,
 * description and toolbar) to public fields. inflate creates the screen from its layout resource
 * and passes the root to bind; bind resolves the children one by one in declaration order and
 * constructs the binding only when none is missing. A missing child stops the lookup immediately
 * and raises a NullPointerException carrying that child's resource name. getRoot returns the
 * ConstraintLayout root.
 */
package ru.mirorio.registration.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selnotix.design.keyboard.KeyboardView;
import ru.selnotix.design.pin.PinInput;
import ru.selnotix.design.toolbar.Toolbar;
import ru.selnotix.sol.R;

/**
 * Typed handles to the views of R.layout.rib_sms_inputs (the SMS code screen). bind throws rather
 * than leave a field null.
 */
public final class RibSmsInputsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KeyboardView keyboard;

  @NonNull
  public final TextView smsCodeHint;

  @NonNull
  public final TextView smsCodeResend;

  @NonNull
  public final TextView smsCodeTimer;

  @NonNull
  public final PinInput smsField;

  @NonNull
  public final TextView smsInputDescription;

  @NonNull
  public final Toolbar smsInputToolbar;

  /**
   * Stores the views without any checks, so a caller that builds the binding itself rather than
   * through bind must supply all of them non-null.
   */
  public RibSmsInputsBinding(@NonNull ConstraintLayout rootView, @NonNull KeyboardView keyboard,
      @NonNull TextView smsCodeHint, @NonNull TextView smsCodeResend,
      @NonNull TextView smsCodeTimer, @NonNull PinInput smsField,
      @NonNull TextView smsInputDescription, @NonNull Toolbar smsInputToolbar) {
    this.rootView = rootView;
    this.keyboard = keyboard;
    this.smsCodeHint = smsCodeHint;
    this.smsCodeResend = smsCodeResend;
    this.smsCodeTimer = smsCodeTimer;
    this.smsField = smsField;
    this.smsInputDescription = smsInputDescription;
    this.smsInputToolbar = smsInputToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibSmsInputsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibSmsInputsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only shapes layout params; the optional addView
    // below does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rib_sms_inputs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibSmsInputsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the first missing view, which the exception names.
    missingId: {
      // The order of these lookups decides which ID the exception reports: if smsCodeTimer and
      // smsField were both absent, the lookup stops at smsCodeTimer and its name is the one in the
      // message.
      id = R.id.keyboard;
      // findChildViewById is generic and its result is cast to the assigned type, so a child with
      // this ID but of another class fails with a ClassCastException rather than taking the null
      // path.
      KeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.smsCodeHint;
      TextView smsCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeHint == null) {
        break missingId;
      }

      id = R.id.smsCodeResend;
      TextView smsCodeResend = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeResend == null) {
        break missingId;
      }

      id = R.id.smsCodeTimer;
      TextView smsCodeTimer = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeTimer == null) {
        break missingId;
      }

      id = R.id.smsField;
      // The code field is the design library's PinInput; the layout must use that class for this
      // assignment to succeed.
      PinInput smsField = ViewBindings.findChildViewById(rootView, id);
      if (smsField == null) {
        break missingId;
      }

      id = R.id.smsInputDescription;
      TextView smsInputDescription = ViewBindings.findChildViewById(rootView, id);
      if (smsInputDescription == null) {
        break missingId;
      }

      id = R.id.smsInputToolbar;
      Toolbar smsInputToolbar = ViewBindings.findChildViewById(rootView, id);
      if (smsInputToolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast requires the layout's root
      // to be a ConstraintLayout.
      return new RibSmsInputsBinding((ConstraintLayout) rootView, keyboard, smsCodeHint,
          smsCodeResend, smsCodeTimer, smsField, smsInputDescription, smsInputToolbar);
    }
    // Resolves the ID left in id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
