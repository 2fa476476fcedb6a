/*
 * Binds the signing confirmation layout into one object with typed fields for its button, note,
 * three subtitle parts, app bar, toolbar and an embedded document item. The inflate overloads
 * build the view tree and pass its root to bind, which finds each child by id in a fixed order.
 * bind creates the holder only once every view is found, so a caller gets either a complete
 * binding or a NullPointerException naming the first missing id. The document item is exposed
 * through its own binding rather than as a raw view.
 */
package ru.selnotix.edo.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.selnotix.design.toolbar.Toolbar;
import ru.selnotix.sol.R;
import ru.mirorio.design.databinding.ItemDocsBinding;

public final class RibSigningConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button signingConfirmationButton;

  /**
   * Holds a nested binding for the included document item layout, so its inner views are reached
   * through this object instead of by further id lookups.
   */
  @NonNull
  public final ItemDocsBinding signingConfirmationDocItem;

  @NonNull
  public final TextView signingConfirmationNote;

  @NonNull
  public final TextView signingConfirmationSubtitlePartOne;

  @NonNull
  public final TextView signingConfirmationSubtitlePartThree;

  @NonNull
  public final TextView signingConfirmationSubtitlePartTwo;

  @NonNull
  public final AppBarLayout signingConfirmationTitle;

  @NonNull
  public final Toolbar signingConfirmationToolbar;

  /**
   * Stores the given references unchanged; the nested binding is expected to be already built from
   * the view with id signingConfirmationDocItem.
   */
  public RibSigningConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button signingConfirmationButton,
      @NonNull ItemDocsBinding signingConfirmationDocItem,
      @NonNull TextView signingConfirmationNote,
      @NonNull TextView signingConfirmationSubtitlePartOne,
      @NonNull TextView signingConfirmationSubtitlePartThree,
      @NonNull TextView signingConfirmationSubtitlePartTwo,
      @NonNull AppBarLayout signingConfirmationTitle, @NonNull Toolbar signingConfirmationToolbar) {
    this.rootView = rootView;
    this.signingConfirmationButton = signingConfirmationButton;
    this.signingConfirmationDocItem = signingConfirmationDocItem;
    this.signingConfirmationNote = signingConfirmationNote;
    this.signingConfirmationSubtitlePartOne = signingConfirmationSubtitlePartOne;
    this.signingConfirmationSubtitlePartThree = signingConfirmationSubtitlePartThree;
    this.signingConfirmationSubtitlePartTwo = signingConfirmationSubtitlePartTwo;
    this.signingConfirmationTitle = signingConfirmationTitle;
    this.signingConfirmationToolbar = signingConfirmationToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibSigningConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the returned root is left detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibSigningConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout root; the parent only supplies
    // layout params, and any attaching happens in the next step.
    View root = inflater.inflate(R.layout.rib_signing_confirmation, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibSigningConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id before searching, so when a lookup returns null and
    // control breaks out of this block, id names that view for the error below.
    missingId: {
      id = R.id.signingConfirmationButton;
      Button signingConfirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (signingConfirmationButton == null) {
        break missingId;
      }

      id = R.id.signingConfirmationDocItem;
      // Found as a plain View because it is the root of an included layout, which gets its own
      // binding class next.
      View signingConfirmationDocItem = ViewBindings.findChildViewById(rootView, id);
      if (signingConfirmationDocItem == null) {
        break missingId;
      }
      // Built right after the included root is found and before the remaining lookups, so any
      // failure inside the nested bind comes before the later views are checked.
      ItemDocsBinding binding_signingConfirmationDocItem = ItemDocsBinding.bind(signingConfirmationDocItem);

      id = R.id.signingConfirmationNote;
      TextView signingConfirmationNote = ViewBindings.findChildViewById(rootView, id);
      if (signingConfirmationNote == null) {
        break missingId;
      }

      id = R.id.signingConfirmationSubtitlePartOne;
      TextView signingConfirmationSubtitlePartOne = ViewBindings.findChildViewById(rootView, id);
      if (signingConfirmationSubtitlePartOne == null) {
        break missingId;
      }

      // Part three is looked up before part two, so if both are missing the message names part
      // three.
      id = R.id.signingConfirmationSubtitlePartThree;
      TextView signingConfirmationSubtitlePartThree = ViewBindings.findChildViewById(rootView, id);
      if (signingConfirmationSubtitlePartThree == null) {
        break missingId;
      }

      id = R.id.signingConfirmationSubtitlePartTwo;
      TextView signingConfirmationSubtitlePartTwo = ViewBindings.findChildViewById(rootView, id);
      if (signingConfirmationSubtitlePartTwo == null) {
        break missingId;
      }

      id = R.id.signingConfirmationTitle;
      AppBarLayout signingConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (signingConfirmationTitle == null) {
        break missingId;
      }

      id = R.id.signingConfirmationToolbar;
      Toolbar signingConfirmationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (signingConfirmationToolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new RibSigningConfirmationBinding((ConstraintLayout) rootView,
          signingConfirmationButton, binding_signingConfirmationDocItem, signingConfirmationNote,
          signingConfirmationSubtitlePartOne, signingConfirmationSubtitlePartThree,
          signingConfirmationSubtitlePartTwo, signingConfirmationTitle, signingConfirmationToolbar);
    }
    // Converts the numeric id into a readable resource name such as package plus
    // ":id/signingConfirmationNote" when the note is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
