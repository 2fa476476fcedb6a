/*
 * Holds typed references to the views of the rib_pin layout so callers can reach them without
 * repeated ID lookups. Both inflate overloads build the view tree from R.layout.rib_pin and pass
 * its root to bind. bind looks up each required child by ID, stops at the first one that is
 * absent, and otherwise passes every view together with the root to the constructor. The fields
 * are final, so an instance never changes after bind returns it, and getRoot gives back the
 * ConstraintLayout the other views live under.
 */
package ru.mirorio.pin.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.selnotix.design.LoadingLayout;
import ru.selnotix.design.keyboard.KeyboardView;
import ru.selnotix.design.pin.PinInput;
import ru.selnotix.design.toolbar.Toolbar;
import ru.selnotix.sol.R;

public final class RibPinBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KeyboardView keyboard;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final TextView pinEnterDescription;

  @NonNull
  public final AppBarLayout pinEnterTitle;

  @NonNull
  public final Toolbar pinEnterToolbar;

  @NonNull
  public final PinInput pinField;

  @NonNull
  public final Guideline rightGuideline;

  public RibPinBinding(@NonNull ConstraintLayout rootView, @NonNull KeyboardView keyboard,
      @NonNull Guideline leftGuideline, @NonNull LoadingLayout loadingLayout,
      @NonNull TextView pinEnterDescription, @NonNull AppBarLayout pinEnterTitle,
      @NonNull Toolbar pinEnterToolbar, @NonNull PinInput pinField,
      @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.keyboard = keyboard;
    this.leftGuideline = leftGuideline;
    this.loadingLayout = loadingLayout;
    this.pinEnterDescription = pinEnterDescription;
    this.pinEnterTitle = pinEnterTitle;
    this.pinEnterToolbar = pinEnterToolbar;
    this.pinField = pinField;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibPinBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout_ attributes on the root element produce no LayoutParams; use
    // the three-argument overload when the future container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because inflating with true would
    // return the parent rather than the new root; attaching separately keeps bind working on the
    // inflated root in both cases.
    View root = inflater.inflate(R.layout.rib_pin, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibPinBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below. id is assigned
    // before each search, so after a break it holds the ID that was not found.
    missingId: {
      id = R.id.keyboard;
      KeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.pinEnterDescription;
      TextView pinEnterDescription = ViewBindings.findChildViewById(rootView, id);
      if (pinEnterDescription == null) {
        break missingId;
      }

      id = R.id.pinEnterTitle;
      AppBarLayout pinEnterTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinEnterTitle == null) {
        break missingId;
      }

      id = R.id.pinEnterToolbar;
      Toolbar pinEnterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pinEnterToolbar == null) {
        break missingId;
      }

      id = R.id.pinField;
      PinInput pinField = ViewBindings.findChildViewById(rootView, id);
      if (pinField == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new RibPinBinding((ConstraintLayout) rootView, keyboard, leftGuideline, loadingLayout,
          pinEnterDescription, pinEnterTitle, pinEnterToolbar, pinField, rightGuideline);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    // Because views are checked in the order above, only the first absent one is reported: if
    // keyboard and pinField are both absent, the message names keyboard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
