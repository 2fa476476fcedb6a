/*
 * Collects typed references to the views of a give-access inputs screen: five step texts, a title
 * bar with a toolbar, a loader, a chat button area, one action button and two guidelines. The
 * inflate overloads build the tree from a layout resource and always finish in bind. bind resolves
 * the children by id in a fixed order and fails fast on the first one that is missing. When built
 * through bind, each of the fourteen child fields is non-null, since no lookup here is optional.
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
import ru.selnotix.design.toolbar.Toolbar;
import ru.selnotix.sol.R;

public final class RibSoldaNiaInputsBinding implements ViewBinding {
  /**
   * Holds the root passed to bind after its cast to ConstraintLayout. getRoot hands back this same
   * object.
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
  public final LoadingLayout loader;

  @NonNull
  public final TextView soldaNiaInputDescription;

  /**
   * Bound as an AppBarLayout, not a text view. The separate toolbar field below is looked up on
   * its own, and both must be present.
   */
  @NonNull
  public final AppBarLayout soldaNiaInputTitle;

  /**
   * Toolbar comes from the design package imported above, not from the platform or androidx
   * toolbar classes. A layout using another toolbar class at this id would fail the generic
   * lookup's cast.
   */
  @NonNull
  public final Toolbar soldaNiaInputToolbar;

  /**
   * The step fields are listed and looked up in name order, not step order: five, four, one,
   * three, two.
   */
  @NonNull
  public final TextView soldaNiaStepFive;

  @NonNull
  public final TextView soldaNiaStepFour;

  @NonNull
  public final TextView soldaNiaStepOne;

  @NonNull
  public final TextView soldaNiaStepThree;

  @NonNull
  public final TextView soldaNiaStepTwo;

  @NonNull
  public final Button nextEventButton;

  @NonNull
  public final Guideline rightGuideline;

  public RibSoldaNiaInputsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatButtonIcon, @NonNull LinearLayout chatButtonLayout,
      @NonNull Guideline leftGuideline, @NonNull LoadingLayout loader,
      @NonNull TextView soldaNiaInputDescription,
      @NonNull AppBarLayout soldaNiaInputTitle, @NonNull Toolbar soldaNiaInputToolbar,
      @NonNull TextView soldaNiaStepFive, @NonNull TextView soldaNiaStepFour,
      @NonNull TextView soldaNiaStepOne, @NonNull TextView soldaNiaStepThree,
      @NonNull TextView soldaNiaStepTwo, @NonNull Button nextEventButton,
      @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.chatButtonIcon = chatButtonIcon;
    this.chatButtonLayout = chatButtonLayout;
    this.leftGuideline = leftGuideline;
    this.loader = loader;
    this.soldaNiaInputDescription = soldaNiaInputDescription;
    this.soldaNiaInputTitle = soldaNiaInputTitle;
    this.soldaNiaInputToolbar = soldaNiaInputToolbar;
    this.soldaNiaStepFive = soldaNiaStepFive;
    this.soldaNiaStepFour = soldaNiaStepFour;
    this.soldaNiaStepOne = soldaNiaStepOne;
    this.soldaNiaStepThree = soldaNiaStepThree;
    this.soldaNiaStepTwo = soldaNiaStepTwo;
    this.nextEventButton = nextEventButton;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibSoldaNiaInputsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root has no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibSoldaNiaInputsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attach is forced to false. The root is
    // added by hand below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rib_my_tax_give_access_inputs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibSoldaNiaInputsBinding bind(@NonNull View rootView) {
    // The last id looked up names the missing view in the exception below.
    int id;
    // A null from any lookup leaves this block early and goes to the throw. Completing the block
    // means the constructor receives only found views.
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

      id = R.id.soldaNiaInputDescription;
      TextView soldaNiaInputDescription = ViewBindings.findChildViewById(rootView, id);
      if (soldaNiaInputDescription == null) {
        break missingId;
      }

      id = R.id.soldaNiaInputTitle;
      AppBarLayout soldaNiaInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (soldaNiaInputTitle == null) {
        break missingId;
      }

      id = R.id.soldaNiaInputToolbar;
      Toolbar soldaNiaInputToolbar = ViewBindings.findChildViewById(rootView, id);
      if (soldaNiaInputToolbar == null) {
        break missingId;
      }

      // Because step five is checked before step four, a layout missing both is reported as
      // missing step five.
      id = R.id.soldaNiaStepFive;
      TextView soldaNiaStepFive = ViewBindings.findChildViewById(rootView, id);
      if (soldaNiaStepFive == null) {
        break missingId;
      }

      id = R.id.soldaNiaStepFour;
      TextView soldaNiaStepFour = ViewBindings.findChildViewById(rootView, id);
      if (soldaNiaStepFour == null) {
        break missingId;
      }

      id = R.id.soldaNiaStepOne;
      TextView soldaNiaStepOne = ViewBindings.findChildViewById(rootView, id);
      if (soldaNiaStepOne == null) {
        break missingId;
      }

      id = R.id.soldaNiaStepThree;
      TextView soldaNiaStepThree = ViewBindings.findChildViewById(rootView, id);
      if (soldaNiaStepThree == null) {
        break missingId;
      }

      id = R.id.soldaNiaStepTwo;
      TextView soldaNiaStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (soldaNiaStepTwo == null) {
        break missingId;
      }

      id = R.id.nextEventButton;
      Button nextEventButton = ViewBindings.findChildViewById(rootView, id);
      if (nextEventButton == null) {
        break missingId;
      }

      // A missing right guideline is reported only after all thirteen earlier lookups have
      // succeeded.
      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child exists.
      return new RibSoldaNiaInputsBinding((ConstraintLayout) rootView, chatButtonIcon,
          chatButtonLayout, leftGuideline, loader, soldaNiaInputDescription,
          soldaNiaInputTitle, soldaNiaInputToolbar, soldaNiaStepFive,
          soldaNiaStepFour, soldaNiaStepOne, soldaNiaStepThree,
          soldaNiaStepTwo, nextEventButton, rightGuideline);
    }
    // Example: if soldaNiaInputToolbar is absent but everything before it exists, id holds
    // R.id.soldaNiaInputToolbar. getResourceName expands it to the full package:type/entry name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
