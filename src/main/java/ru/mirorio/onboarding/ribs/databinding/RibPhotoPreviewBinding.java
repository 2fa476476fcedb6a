/*
 * Gives typed access to the views of the photo preview screen, so callers use final fields instead
 * of looking up ids again and again. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds each child by id and stops at the first required one that is absent; if none
 * is absent, it hands them all to the constructor. An instance holds only these references and
 * stays tied to the tree it was bound to.
 */
package ru.mirorio.onboarding.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lyft.android.scissors.CropView;

import ru.selnotix.design.HelpTextView;
import ru.selnotix.sol.R;

public final class RibPhotoPreviewBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to ConstraintLayout, so only a root of
   * that type can end up here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ImageButton buttonPreviewClose;

  @NonNull
  public final View buttonRules;

  /**
   * The only nullable field. bind looks it up without a null check and without updating id, so a
   * layout lacking this view never throws and leaves the field null. Callers must check it before
   * use.
   */
  @Nullable
  public final Barrier buttonsBarrier;

  @NonNull
  public final HelpTextView photoEditingHint;

  @NonNull
  public final CropView photoPreview;

  @NonNull
  public final CardView photoPreviewCardView;

  @NonNull
  public final TextView previewSubtitle;

  @NonNull
  public final TextView previewTitle;

  public RibPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull ImageButton buttonPreviewClose,
      @NonNull View buttonRules, @Nullable Barrier buttonsBarrier,
      @NonNull HelpTextView photoEditingHint, @NonNull CropView photoPreview,
      @NonNull CardView photoPreviewCardView, @NonNull TextView previewSubtitle,
      @NonNull TextView previewTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonPreviewClose = buttonPreviewClose;
    this.buttonRules = buttonRules;
    this.buttonsBarrier = buttonsBarrier;
    this.photoEditingHint = photoEditingHint;
    this.photoPreview = photoPreview;
    this.photoPreviewCardView = photoPreviewCardView;
    this.previewSubtitle = previewSubtitle;
    this.previewTitle = previewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for
    // parent without adding the root. Attaching is then done by hand. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.rib_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibPhotoPreviewBinding bind(@NonNull View rootView) {
    // The last id looked up names the missing view in the exception below.
    int id;
    // Any required lookup that returns null breaks out of this block and skips the constructor.
    // Falling through to the return means every required view was found.
    missingId: {
      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonPreviewClose;
      ImageButton buttonPreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreviewClose == null) {
        break missingId;
      }

      id = R.id.buttonRules;
      View buttonRules = ViewBindings.findChildViewById(rootView, id);
      if (buttonRules == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, R.id.buttonsBarrier);

      id = R.id.photoEditingHint;
      HelpTextView photoEditingHint = ViewBindings.findChildViewById(rootView, id);
      if (photoEditingHint == null) {
        break missingId;
      }

      id = R.id.photoPreview;
      CropView photoPreview = ViewBindings.findChildViewById(rootView, id);
      if (photoPreview == null) {
        break missingId;
      }

      id = R.id.photoPreviewCardView;
      CardView photoPreviewCardView = ViewBindings.findChildViewById(rootView, id);
      if (photoPreviewCardView == null) {
        break missingId;
      }

      id = R.id.previewSubtitle;
      TextView previewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (previewSubtitle == null) {
        break missingId;
      }

      id = R.id.previewTitle;
      TextView previewTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new RibPhotoPreviewBinding((ConstraintLayout) rootView, buttonContinue,
          buttonPreviewClose, buttonRules, buttonsBarrier, photoEditingHint, photoPreview,
          photoPreviewCardView, previewSubtitle, previewTitle);
    }
    // Example: if buttonContinue is found but buttonPreviewClose is not, id still holds
    // R.id.buttonPreviewClose. getResourceName turns it into the full package:type/entry name that
    // the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
