/*
 * Binds the rib_citizenship_inputs layout to eleven typed fields: a chat button and its icon, a
 * description, a title bar, a recycler list, two guidelines, a loader, a next button and a step
 * label. inflate builds the tree and hands the root to bind. bind resolves the ten children one by
 * one and stops at the first one that is missing. Every child is required, layout helpers
 * included, so removing any of them from the layout makes bind throw instead of returning a
 * partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.selnotix.design.LoadingLayout;
import ru.selnotix.sol.R;
import ru.mirorio.design.stepinfo.BlancStepInfoLayout;

/**
 * The fields are final and set only by the constructor, so the binding stays tied to the one tree
 * it was created from.
 */
public final class RibCitizenshipInputsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatButtonIcon;

  @NonNull
  public final LinearLayout chatButtonLayout;

  @NonNull
  public final TextView citizenshipInputDescription;

  @NonNull
  public final AppBarLayout citizenshipInputTitle;

  @NonNull
  public final RecyclerView citizenshipRecycler;

  /**
   * A Guideline is a ConstraintLayout positioning helper rather than visible content, yet bind
   * still requires it by id like any other child.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final LoadingLayout loader;

  @NonNull
  public final Button nextEventButton;

  /**
   * Required just like leftGuideline; if it is absent, bind fails with the rightGuideline resource
   * name.
   */
  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final BlancStepInfoLayout stepLabel;

  public RibCitizenshipInputsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatButtonIcon, @NonNull LinearLayout chatButtonLayout,
      @NonNull TextView citizenshipInputDescription, @NonNull AppBarLayout citizenshipInputTitle,
      @NonNull RecyclerView citizenshipRecycler, @NonNull Guideline leftGuideline,
      @NonNull LoadingLayout loader, @NonNull Button nextEventButton,
      @NonNull Guideline rightGuideline, @NonNull BlancStepInfoLayout stepLabel) {
    this.rootView = rootView;
    this.chatButtonIcon = chatButtonIcon;
    this.chatButtonLayout = chatButtonLayout;
    this.citizenshipInputDescription = citizenshipInputDescription;
    this.citizenshipInputTitle = citizenshipInputTitle;
    this.citizenshipRecycler = citizenshipRecycler;
    this.leftGuideline = leftGuideline;
    this.loader = loader;
    this.nextEventButton = nextEventButton;
    this.rightGuideline = rightGuideline;
    this.stepLabel = stepLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibCitizenshipInputsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibCitizenshipInputsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rib_citizenship_inputs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibCitizenshipInputsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view so its id can be reported.
    int id;
    // Ten lookups run in field order, so if several children are missing, the one checked earliest
    // is reported; for example, without chatButtonIcon and stepLabel the message names
    // chatButtonIcon.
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

      id = R.id.citizenshipInputDescription;
      TextView citizenshipInputDescription = ViewBindings.findChildViewById(rootView, id);
      if (citizenshipInputDescription == null) {
        break missingId;
      }

      id = R.id.citizenshipInputTitle;
      AppBarLayout citizenshipInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (citizenshipInputTitle == null) {
        break missingId;
      }

      id = R.id.citizenshipRecycler;
      // The RecyclerView is bound without an adapter or layout manager; it shows nothing until the
      // caller sets them.
      RecyclerView citizenshipRecycler = ViewBindings.findChildViewById(rootView, id);
      if (citizenshipRecycler == null) {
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

      id = R.id.nextEventButton;
      Button nextEventButton = ViewBindings.findChildViewById(rootView, id);
      if (nextEventButton == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.stepLabel;
      BlancStepInfoLayout stepLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepLabel == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; a different root type
      // throws ClassCastException only after all ten lookups succeed.
      return new RibCitizenshipInputsBinding((ConstraintLayout) rootView, chatButtonIcon,
          chatButtonLayout, citizenshipInputDescription, citizenshipInputTitle, citizenshipRecycler,
          leftGuideline, loader, nextEventButton, rightGuideline, stepLabel);
    }
    // Reached only through break, so id names the child whose lookup returned null;
    // getResourceName gives the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
