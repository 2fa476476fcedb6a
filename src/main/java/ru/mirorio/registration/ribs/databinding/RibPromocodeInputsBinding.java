/*
 * Wraps the rib_promocode_inputs layout in an object holding its root and fourteen required
 * children. These are buttons, text fields, labels, guidelines and Space spacers. Both inflate
 * overloads create the tree from the layout resource and then call bind. bind resolves each ID in
 * turn, stopping at the first miss, and passes the found views to the constructor. The result is
 * immutable and exposes the root through getRoot, typed as ConstraintLayout.
 */
package ru.mirorio.registration.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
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
import ru.mirorio.design.ButtonTextView;

public final class RibPromocodeInputsBinding implements ViewBinding {
  /**
   * Private, with getRoot as the only accessor, so callers see the root as ConstraintLayout and
   * cannot swap it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatButtonIcon;

  @NonNull
  public final LinearLayout chatButtonLayout;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Button nextEventButton;

  @NonNull
  public final TextView partnerNameHint;

  @NonNull
  public final TextInputEditText promoCode;

  @NonNull
  public final TextView promoCodeInputDescription;

  @NonNull
  public final AppBarLayout promoCodeInputTitle;

  /**
   * Typed with the ButtonTextView class imported from a separate package than the other custom
   * views; bind assigns whatever view carries this ID to that type.
   */
  @NonNull
  public final ButtonTextView promoCodeIsAbsentButton;

  @NonNull
  public final TextInputLayout promoCodeLayout;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * The three Space fields are treated as required like every other view, so removing a spacer
   * from the layout makes bind fail.
   */
  @NonNull
  public final Space spaceBetweenFieldAndHint;

  @NonNull
  public final Space spaceBetweenHintAndButton1;

  @NonNull
  public final Space spaceBetweenHintAndButton2;

  /**
   * Takes fifteen views and stores them unchecked. bind is the only path shown that proves each is
   * present before calling this.
   */
  public RibPromocodeInputsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatButtonIcon, @NonNull LinearLayout chatButtonLayout,
      @NonNull Guideline leftGuideline, @NonNull Button nextEventButton,
      @NonNull TextView partnerNameHint, @NonNull TextInputEditText promoCode,
      @NonNull TextView promoCodeInputDescription, @NonNull AppBarLayout promoCodeInputTitle,
      @NonNull ButtonTextView promoCodeIsAbsentButton, @NonNull TextInputLayout promoCodeLayout,
      @NonNull Guideline rightGuideline, @NonNull Space spaceBetweenFieldAndHint,
      @NonNull Space spaceBetweenHintAndButton1, @NonNull Space spaceBetweenHintAndButton2) {
    this.rootView = rootView;
    this.chatButtonIcon = chatButtonIcon;
    this.chatButtonLayout = chatButtonLayout;
    this.leftGuideline = leftGuideline;
    this.nextEventButton = nextEventButton;
    this.partnerNameHint = partnerNameHint;
    this.promoCode = promoCode;
    this.promoCodeInputDescription = promoCodeInputDescription;
    this.promoCodeInputTitle = promoCodeInputTitle;
    this.promoCodeIsAbsentButton = promoCodeIsAbsentButton;
    this.promoCodeLayout = promoCodeLayout;
    this.rightGuideline = rightGuideline;
    this.spaceBetweenFieldAndHint = spaceBetweenFieldAndHint;
    this.spaceBetweenHintAndButton1 = spaceBetweenHintAndButton1;
    this.spaceBetweenHintAndButton2 = spaceBetweenHintAndButton2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibPromocodeInputsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root gets no LayoutParams from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibPromocodeInputsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams for the root. attachToRoot is false so
    // the returned view is the inflated root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.rib_promocode_inputs, parent, false);
    if (attachToParent) {
      // With a null parent this throws NullPointerException, so attachToParent set to true
      // requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibPromocodeInputsBinding bind(@NonNull View rootView) {
    int id;
    // All fourteen lookups share one labeled block. The first null breaks out with id still set to
    // the ID just searched, which gives the error path its single report.
    missingId: {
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

      id = R.id.partnerNameHint;
      TextView partnerNameHint = ViewBindings.findChildViewById(rootView, id);
      if (partnerNameHint == null) {
        break missingId;
      }

      id = R.id.promoCode;
      // Assigned as TextInputEditText, so a view of an incompatible type under this ID fails at
      // this assignment rather than producing null.
      TextInputEditText promoCode = ViewBindings.findChildViewById(rootView, id);
      if (promoCode == null) {
        break missingId;
      }

      id = R.id.promoCodeInputDescription;
      TextView promoCodeInputDescription = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInputDescription == null) {
        break missingId;
      }

      id = R.id.promoCodeInputTitle;
      AppBarLayout promoCodeInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInputTitle == null) {
        break missingId;
      }

      id = R.id.promoCodeIsAbsentButton;
      ButtonTextView promoCodeIsAbsentButton = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeIsAbsentButton == null) {
        break missingId;
      }

      id = R.id.promoCodeLayout;
      TextInputLayout promoCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeLayout == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.spaceBetweenFieldAndHint;
      // The Space lookups run last, so when an interactive view and a spacer are both missing, the
      // interactive view is reported first.
      Space spaceBetweenFieldAndHint = ViewBindings.findChildViewById(rootView, id);
      if (spaceBetweenFieldAndHint == null) {
        break missingId;
      }

      id = R.id.spaceBetweenHintAndButton1;
      Space spaceBetweenHintAndButton1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceBetweenHintAndButton1 == null) {
        break missingId;
      }

      id = R.id.spaceBetweenHintAndButton2;
      Space spaceBetweenHintAndButton2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceBetweenHintAndButton2 == null) {
        break missingId;
      }

      // Reached only if every lookup returned a view; the cast throws ClassCastException unless
      // the root is a ConstraintLayout.
      return new RibPromocodeInputsBinding((ConstraintLayout) rootView, chatButtonIcon,
          chatButtonLayout, leftGuideline, nextEventButton, partnerNameHint, promoCode,
          promoCodeInputDescription, promoCodeInputTitle, promoCodeIsAbsentButton, promoCodeLayout,
          rightGuideline, spaceBetweenFieldAndHint, spaceBetweenHintAndButton1,
          spaceBetweenHintAndButton2);
    }
    // Converts the failing ID into its package:type/name form. Checks follow field order, so with
    // chatButtonIcon and promoCode both absent the message names chatButtonIcon and nothing about
    // promoCode. Fixing one missing view can therefore reveal the next on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
