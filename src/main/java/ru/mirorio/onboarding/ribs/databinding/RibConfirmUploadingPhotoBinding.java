/*
 * Binds the rib_confirm_uploading_photo layout: back and continue buttons, a nested comparison
 * container, a title bar, a toolbar, a rules list, a sample photo and the user's photo, and the
 * labels for each photo. inflate builds the tree and passes the root to bind. bind checks the ten
 * required children in a fixed order and either wraps them all or throws with the first missing
 * id. The Toolbar here is the imported ru.selnotix.design.toolbar.Toolbar, so the toolbar view in
 * the layout must be of that type, not a platform toolbar.
 */
package ru.mirorio.onboarding.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.selnotix.design.toolbar.Toolbar;
import ru.selnotix.sol.R;

/**
 * Holds final references to the root and its ten children, assigned once in the constructor.
 */
public final class RibConfirmUploadingPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonContinue;

  /**
   * This is a second ConstraintLayout nested inside the root, kept separate from rootView; it is
   * found by its own id, not by the root cast.
   */
  @NonNull
  public final ConstraintLayout comparingWithExampleConstraintLayout;

  @NonNull
  public final AppBarLayout confirmUploadingPhotoTitle;

  /**
   * Typed as the design library's Toolbar, so it is a different class from android.widget.Toolbar
   * or androidx's Toolbar.
   */
  @NonNull
  public final Toolbar confirmUploadingPhotoToolbar;

  @NonNull
  public final TextView examplePhotoLabel;

  /**
   * A list view that has no adapter or layout manager at bind time; the caller must supply both
   * before it shows any rules.
   */
  @NonNull
  public final RecyclerView rulesOfVeldeZoRecyclerView;

  @NonNull
  public final ImageView samplePhoto;

  @NonNull
  public final ImageView yourPhoto;

  @NonNull
  public final TextView yourPhotoLabel;

  public RibConfirmUploadingPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonContinue,
      @NonNull ConstraintLayout comparingWithExampleConstraintLayout,
      @NonNull AppBarLayout confirmUploadingPhotoTitle, @NonNull Toolbar confirmUploadingPhotoToolbar,
      @NonNull TextView examplePhotoLabel, @NonNull RecyclerView rulesOfVeldeZoRecyclerView,
      @NonNull ImageView samplePhoto, @NonNull ImageView yourPhoto,
      @NonNull TextView yourPhotoLabel) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonContinue = buttonContinue;
    this.comparingWithExampleConstraintLayout = comparingWithExampleConstraintLayout;
    this.confirmUploadingPhotoTitle = confirmUploadingPhotoTitle;
    this.confirmUploadingPhotoToolbar = confirmUploadingPhotoToolbar;
    this.examplePhotoLabel = examplePhotoLabel;
    this.rulesOfVeldeZoRecyclerView = rulesOfVeldeZoRecyclerView;
    this.samplePhoto = samplePhoto;
    this.yourPhoto = yourPhoto;
    this.yourPhotoLabel = yourPhotoLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibConfirmUploadingPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params; the caller must add the root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibConfirmUploadingPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the attach is done by addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rib_confirm_uploading_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibConfirmUploadingPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view so its id can be reported.
    int id;
    // The check order runs from buttonBack to yourPhotoLabel, and the first null in that order
    // decides the reported id. For example, a layout missing both samplePhoto and yourPhoto
    // reports samplePhoto.
    missingId: {
      id = R.id.buttonBack;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.comparingWithExampleConstraintLayout;
      // The lookup result is assigned to the declared type, so a view with this id that is not a
      // ConstraintLayout fails with ClassCastException rather than going through the missing-id
      // path.
      ConstraintLayout comparingWithExampleConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (comparingWithExampleConstraintLayout == null) {
        break missingId;
      }

      id = R.id.confirmUploadingPhotoTitle;
      AppBarLayout confirmUploadingPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmUploadingPhotoTitle == null) {
        break missingId;
      }

      id = R.id.confirmUploadingPhotoToolbar;
      Toolbar confirmUploadingPhotoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (confirmUploadingPhotoToolbar == null) {
        break missingId;
      }

      id = R.id.examplePhotoLabel;
      TextView examplePhotoLabel = ViewBindings.findChildViewById(rootView, id);
      if (examplePhotoLabel == null) {
        break missingId;
      }

      id = R.id.rulesOfVeldeZoRecyclerView;
      RecyclerView rulesOfVeldeZoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rulesOfVeldeZoRecyclerView == null) {
        break missingId;
      }

      id = R.id.samplePhoto;
      ImageView samplePhoto = ViewBindings.findChildViewById(rootView, id);
      if (samplePhoto == null) {
        break missingId;
      }

      id = R.id.yourPhoto;
      ImageView yourPhoto = ViewBindings.findChildViewById(rootView, id);
      if (yourPhoto == null) {
        break missingId;
      }

      id = R.id.yourPhotoLabel;
      TextView yourPhotoLabel = ViewBindings.findChildViewById(rootView, id);
      if (yourPhotoLabel == null) {
        break missingId;
      }

      // The outer root must itself be a ConstraintLayout for this cast to succeed; the nested
      // comparison layout does not meet that requirement on its behalf.
      return new RibConfirmUploadingPhotoBinding((ConstraintLayout) rootView, buttonBack,
          buttonContinue, comparingWithExampleConstraintLayout, confirmUploadingPhotoTitle,
          confirmUploadingPhotoToolbar, examplePhotoLabel, rulesOfVeldeZoRecyclerView,
          samplePhoto, yourPhoto, yourPhotoLabel);
    }
    // id holds the value assigned just before the break that led here; the exception message
    // carries its full resource name, so the layout file to check can be identified from a crash
    // log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
