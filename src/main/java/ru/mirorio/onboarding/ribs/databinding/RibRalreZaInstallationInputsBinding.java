/*
 * Gives typed references to the views of an installation inputs screen: step texts, a title bar, a
 * loader, a chat button area, two action buttons and two guidelines. The inflate overloads create
 * the tree from a layout resource and pass its root to bind. bind resolves each child by id in a
 * fixed order, then either builds the binding or throws, naming the first absent view. When built
 * through bind, every field is non-null, because every lookup is checked and no child is optional.
 */
package ru.mirorio.onboarding.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.selnotix.design.LoadingLayout;
import ru.selnotix.sol.R;

public final class RibRalreZaInstallationInputsBinding implements ViewBinding {
  /**
   * The root view passed to bind, cast to ConstraintLayout. getRoot returns this exact instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatButtonIcon;

  @NonNull
  public final LinearLayout chatButtonLayout;

  /**
   * Guidelines are ConstraintLayout helpers with no drawing of their own. bind still requires
   * them, so removing one from the layout makes binding fail.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final LoadingLayout loader;

  @NonNull
  public final TextView ralreZaInstallationInputDescription;

  /**
   * Although the name suggests a title, the view bound here is an AppBarLayout. Code that sets
   * text must reach into it rather than use it as a TextView.
   */
  @NonNull
  public final AppBarLayout ralreZaInstallationInputTitle;

  @NonNull
  public final TextView ralreZaInstallationNextActionsHint;

  @NonNull
  public final TextView ralreZaInstallationStepOne;

  @NonNull
  public final TextView ralreZaInstallationStepThree;

  @NonNull
  public final TextView ralreZaInstallationStepTwo;

  @NonNull
  public final Button nextEventButton;

  /**
   * The second of two action buttons. Both are required, so a layout variant that drops either one
   * cannot be bound.
   */
  @NonNull
  public final Button nextEventWithoutRalreZaButton;

  @NonNull
  public final Guideline rightGuideline;

  public RibRalreZaInstallationInputsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatButtonIcon, @NonNull LinearLayout chatButtonLayout,
      @NonNull Guideline leftGuideline, @NonNull LoadingLayout loader,
      @NonNull TextView ralreZaInstallationInputDescription,
      @NonNull AppBarLayout ralreZaInstallationInputTitle,
      @NonNull TextView ralreZaInstallationNextActionsHint,
      @NonNull TextView ralreZaInstallationStepOne, @NonNull TextView ralreZaInstallationStepThree,
      @NonNull TextView ralreZaInstallationStepTwo, @NonNull Button nextEventButton,
      @NonNull Button nextEventWithoutRalreZaButton, @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.chatButtonIcon = chatButtonIcon;
    this.chatButtonLayout = chatButtonLayout;
    this.leftGuideline = leftGuideline;
    this.loader = loader;
    this.ralreZaInstallationInputDescription = ralreZaInstallationInputDescription;
    this.ralreZaInstallationInputTitle = ralreZaInstallationInputTitle;
    this.ralreZaInstallationNextActionsHint = ralreZaInstallationNextActionsHint;
    this.ralreZaInstallationStepOne = ralreZaInstallationStepOne;
    this.ralreZaInstallationStepThree = ralreZaInstallationStepThree;
    this.ralreZaInstallationStepTwo = ralreZaInstallationStepTwo;
    this.nextEventButton = nextEventButton;
    this.nextEventWithoutRalreZaButton = nextEventWithoutRalreZaButton;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibRalreZaInstallationInputsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching. The root keeps no layout params from a
    // container until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibRalreZaInstallationInputsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but never attached by the inflater. Attaching happens
    // only through the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rib_my_tax_installation_inputs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibRalreZaInstallationInputsBinding bind(@NonNull View rootView) {
    // The last id looked up names the missing view in the exception below.
    int id;
    // Each failed lookup breaks out of this labelled block. Control then reaches the throw with id
    // set to the view that was missing.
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

      id = R.id.loader;
      LoadingLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.ralreZaInstallationInputDescription;
      TextView ralreZaInstallationInputDescription = ViewBindings.findChildViewById(rootView, id);
      if (ralreZaInstallationInputDescription == null) {
        break missingId;
      }

      id = R.id.ralreZaInstallationInputTitle;
      AppBarLayout ralreZaInstallationInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (ralreZaInstallationInputTitle == null) {
        break missingId;
      }

      id = R.id.ralreZaInstallationNextActionsHint;
      TextView ralreZaInstallationNextActionsHint = ViewBindings.findChildViewById(rootView, id);
      if (ralreZaInstallationNextActionsHint == null) {
        break missingId;
      }

      id = R.id.ralreZaInstallationStepOne;
      TextView ralreZaInstallationStepOne = ViewBindings.findChildViewById(rootView, id);
      if (ralreZaInstallationStepOne == null) {
        break missingId;
      }

      // Step three is looked up before step two. This order decides which id the exception names
      // when both views are missing: here it is always step three.
      id = R.id.ralreZaInstallationStepThree;
      TextView ralreZaInstallationStepThree = ViewBindings.findChildViewById(rootView, id);
      if (ralreZaInstallationStepThree == null) {
        break missingId;
      }

      id = R.id.ralreZaInstallationStepTwo;
      TextView ralreZaInstallationStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (ralreZaInstallationStepTwo == null) {
        break missingId;
      }

      id = R.id.nextEventButton;
      Button nextEventButton = ViewBindings.findChildViewById(rootView, id);
      if (nextEventButton == null) {
        break missingId;
      }

      id = R.id.nextEventWithoutRalreZaButton;
      Button nextEventWithoutRalreZaButton = ViewBindings.findChildViewById(rootView, id);
      if (nextEventWithoutRalreZaButton == null) {
        break missingId;
      }

      // Last lookup. A missing right guideline is reported only if all twelve earlier views were
      // found.
      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the root is not a ConstraintLayout. In that case no
      // partial binding is produced.
      return new RibRalreZaInstallationInputsBinding((ConstraintLayout) rootView, chatButtonIcon,
          chatButtonLayout, leftGuideline, loader, ralreZaInstallationInputDescription,
          ralreZaInstallationInputTitle, ralreZaInstallationNextActionsHint, ralreZaInstallationStepOne,
          ralreZaInstallationStepThree, ralreZaInstallationStepTwo, nextEventButton,
          nextEventWithoutRalreZaButton, rightGuideline);
    }
    // Example: if everything up to loader exists but ralreZaInstallationInputDescription is
    // absent, id holds that view's id. The message then ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
