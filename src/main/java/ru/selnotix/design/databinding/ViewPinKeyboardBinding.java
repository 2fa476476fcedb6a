/*
 * Holds typed references to a PIN keypad layout: ten digit text views value0 to value9, an exit
 * text view, an image button and the ConstraintLayout root. inflate builds the layout without
 * attaching it, adds it to the parent itself if asked, and then passes the new root to bind. bind
 * looks up each child by ID and constructs the binding. The root is reachable both through getRoot
 * and through keyboardRoot, and the two refer to the same object.
 */
package ru.selnotix.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selnotix.sol.R;

public final class ViewPinKeyboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cleanOrTouchId;

  @NonNull
  public final TextView exit;

  @NonNull
  public final ConstraintLayout keyboardRoot;

  @NonNull
  public final TextView value0;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  @NonNull
  public final TextView value3;

  @NonNull
  public final TextView value4;

  @NonNull
  public final TextView value5;

  @NonNull
  public final TextView value6;

  @NonNull
  public final TextView value7;

  @NonNull
  public final TextView value8;

  @NonNull
  public final TextView value9;

  public ViewPinKeyboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cleanOrTouchId, @NonNull TextView exit,
      @NonNull ConstraintLayout keyboardRoot, @NonNull TextView value0, @NonNull TextView value1,
      @NonNull TextView value2, @NonNull TextView value3, @NonNull TextView value4,
      @NonNull TextView value5, @NonNull TextView value6, @NonNull TextView value7,
      @NonNull TextView value8, @NonNull TextView value9) {
    this.rootView = rootView;
    this.cleanOrTouchId = cleanOrTouchId;
    this.exit = exit;
    this.keyboardRoot = keyboardRoot;
    this.value0 = value0;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
    this.value5 = value5;
    this.value6 = value6;
    this.value7 = value7;
    this.value8 = value8;
    this.value9 = value9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater drops the root's XML layout params, and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPinKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent build the root's layout params while
    // leaving the adding to the next line. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_pin_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // A break exits the block at the first missing view, and id still holds that view's ID for the
    // message below. Lookups run in field order, so if exit and value5 are both missing, the
    // report names exit.
    missingId: {
      id = R.id.cleanOrTouchId;
      ImageButton cleanOrTouchId = ViewBindings.findChildViewById(rootView, id);
      if (cleanOrTouchId == null) {
        break missingId;
      }

      id = R.id.exit;
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      // keyboardRoot is not looked up because it is the root itself. The cast throws
      // ClassCastException if the layout root is another type, and this runs only after
      // cleanOrTouchId and exit are found.
      ConstraintLayout keyboardRoot = (ConstraintLayout) rootView;

      id = R.id.value0;
      TextView value0 = ViewBindings.findChildViewById(rootView, id);
      if (value0 == null) {
        break missingId;
      }

      id = R.id.value1;
      TextView value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.value2;
      TextView value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      id = R.id.value3;
      TextView value3 = ViewBindings.findChildViewById(rootView, id);
      if (value3 == null) {
        break missingId;
      }

      id = R.id.value4;
      TextView value4 = ViewBindings.findChildViewById(rootView, id);
      if (value4 == null) {
        break missingId;
      }

      id = R.id.value5;
      TextView value5 = ViewBindings.findChildViewById(rootView, id);
      if (value5 == null) {
        break missingId;
      }

      id = R.id.value6;
      TextView value6 = ViewBindings.findChildViewById(rootView, id);
      if (value6 == null) {
        break missingId;
      }

      id = R.id.value7;
      TextView value7 = ViewBindings.findChildViewById(rootView, id);
      if (value7 == null) {
        break missingId;
      }

      id = R.id.value8;
      TextView value8 = ViewBindings.findChildViewById(rootView, id);
      if (value8 == null) {
        break missingId;
      }

      id = R.id.value9;
      TextView value9 = ViewBindings.findChildViewById(rootView, id);
      if (value9 == null) {
        break missingId;
      }

      // The same root, cast again, becomes rootView, so getRoot() == keyboardRoot.
      return new ViewPinKeyboardBinding((ConstraintLayout) rootView, cleanOrTouchId, exit,
          keyboardRoot, value0, value1, value2, value3, value4, value5, value6, value7, value8,
          value9);
    }
    // getResourceName returns a "package:type/entry" string, so the message shows the view's entry
    // name instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
