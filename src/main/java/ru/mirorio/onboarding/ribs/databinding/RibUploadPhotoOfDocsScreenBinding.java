/*
 * Holds typed references to the views of the rib_upload_photo_of_docs_screen layout, so callers
 * can reach them without their own lookups. Either inflate method builds the view tree from the
 * layout resource, optionally attaches it to a parent, and passes it to bind. bind looks up each
 * of the sixteen required child views by id and stops at the first one that is absent. Only a
 * complete set of views produces an instance, and its fields are final, so they never change after
 * construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.materialswitch.MaterialSwitch;

import ru.selnotix.design.LoadingLayout;
import ru.selnotix.design.toolbar.Toolbar;
import ru.selnotix.sol.R;
import ru.mirorio.design.stepinfo.BlancStepInfoLayout;

public final class RibUploadPhotoOfDocsScreenBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind obtains it by casting
   * the view it was given, so it is the same object the child lookups started from.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ImageView chatButtonIcon;

  @NonNull
  public final LinearLayout chatButtonLayout;

  @NonNull
  public final LinearLayout clarificationMessagesContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final LoadingLayout loader;

  @NonNull
  public final RecyclerView photoOfDocsRecycler;

  @NonNull
  public final BlancStepInfoLayout stepLabel;

  /**
   * One of two AppBarLayout fields; bind requires this one and uploadPhotoOfDocsTitle alike, so
   * the layout must contain both ids.
   */
  @NonNull
  public final AppBarLayout titleReUploadDocs;

  @NonNull
  public final LinearLayout toggleResidence;

  @NonNull
  public final MaterialSwitch toggleUsePassport;

  @NonNull
  public final TextView tvNoResidence;

  @NonNull
  public final TextView tvYesResidence;

  @NonNull
  public final AppBarLayout uploadPhotoOfDocsTitle;

  @NonNull
  public final Toolbar uploadPhotoOfDocsToolbar;

  public RibUploadPhotoOfDocsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonContinue, @NonNull ImageView chatButtonIcon,
      @NonNull LinearLayout chatButtonLayout, @NonNull LinearLayout clarificationMessagesContainer,
      @NonNull TextView description, @NonNull LoadingLayout loader,
      @NonNull RecyclerView photoOfDocsRecycler, @NonNull BlancStepInfoLayout stepLabel,
      @NonNull AppBarLayout titleReUploadDocs, @NonNull LinearLayout toggleResidence,
      @NonNull MaterialSwitch toggleUsePassport, @NonNull TextView tvNoResidence,
      @NonNull TextView tvYesResidence, @NonNull AppBarLayout uploadPhotoOfDocsTitle,
      @NonNull Toolbar uploadPhotoOfDocsToolbar) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonContinue = buttonContinue;
    this.chatButtonIcon = chatButtonIcon;
    this.chatButtonLayout = chatButtonLayout;
    this.clarificationMessagesContainer = clarificationMessagesContainer;
    this.description = description;
    this.loader = loader;
    this.photoOfDocsRecycler = photoOfDocsRecycler;
    this.stepLabel = stepLabel;
    this.titleReUploadDocs = titleReUploadDocs;
    this.toggleResidence = toggleResidence;
    this.toggleUsePassport = toggleUsePassport;
    this.tvNoResidence = tvNoResidence;
    this.tvYesResidence = tvYesResidence;
    this.uploadPhotoOfDocsTitle = uploadPhotoOfDocsTitle;
    this.uploadPhotoOfDocsToolbar = uploadPhotoOfDocsToolbar;
  }

  /**
   * Returns the root stored at construction, the view bind was given, so every call yields the
   * same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout parameters and stays detached, for the caller
   * to add wherever it is shown.
   */
  @NonNull
  public static RibUploadPhotoOfDocsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibUploadPhotoOfDocsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters suited to
    // parent without attaching. Attaching is done separately below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.rib_upload_photo_of_docs_screen, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view under rootView in declaration order. The first lookup that returns
   * null ends the search and leaves the id variable holding that view's id for the error message
   * below.
   */
  @NonNull
  public static RibUploadPhotoOfDocsScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call, so
    // falling out of the block always means a view was missing.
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

      id = R.id.clarificationMessagesContainer;
      LinearLayout clarificationMessagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (clarificationMessagesContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.loader;
      LoadingLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.photoOfDocsRecycler;
      RecyclerView photoOfDocsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photoOfDocsRecycler == null) {
        break missingId;
      }

      id = R.id.stepLabel;
      BlancStepInfoLayout stepLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepLabel == null) {
        break missingId;
      }

      id = R.id.titleReUploadDocs;
      AppBarLayout titleReUploadDocs = ViewBindings.findChildViewById(rootView, id);
      if (titleReUploadDocs == null) {
        break missingId;
      }

      id = R.id.toggleResidence;
      LinearLayout toggleResidence = ViewBindings.findChildViewById(rootView, id);
      if (toggleResidence == null) {
        break missingId;
      }

      id = R.id.toggleUsePassport;
      MaterialSwitch toggleUsePassport = ViewBindings.findChildViewById(rootView, id);
      if (toggleUsePassport == null) {
        break missingId;
      }

      id = R.id.tvNoResidence;
      TextView tvNoResidence = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResidence == null) {
        break missingId;
      }

      id = R.id.tvYesResidence;
      TextView tvYesResidence = ViewBindings.findChildViewById(rootView, id);
      if (tvYesResidence == null) {
        break missingId;
      }

      id = R.id.uploadPhotoOfDocsTitle;
      AppBarLayout uploadPhotoOfDocsTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoOfDocsTitle == null) {
        break missingId;
      }

      id = R.id.uploadPhotoOfDocsToolbar;
      Toolbar uploadPhotoOfDocsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoOfDocsToolbar == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type fails here with
      // ClassCastException, after all the child lookups have succeeded.
      return new RibUploadPhotoOfDocsScreenBinding((ConstraintLayout) rootView, buttonBack,
          buttonContinue, chatButtonIcon, chatButtonLayout, clarificationMessagesContainer,
          description, loader, photoOfDocsRecycler, stepLabel, titleReUploadDocs, toggleResidence,
          toggleUsePassport, tvNoResidence, tvYesResidence, uploadPhotoOfDocsTitle,
          uploadPhotoOfDocsToolbar);
    }
    // Example: if buttonBack is found but buttonContinue is not, id equals R.id.buttonContinue
    // when control arrives here, so the message carries that entry's full resource name, of the
    // form package:id/buttonContinue.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported by throwing rather than by returning null, so callers never
    // hold a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
