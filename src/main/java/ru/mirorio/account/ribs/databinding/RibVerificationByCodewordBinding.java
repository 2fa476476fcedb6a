/*
 * Binds the rib_verification_by_codeword layout to typed view references. inflate builds the tree,
 * and bind fetches nine descendant views by id, including a Toolbar from the design library, and
 * returns them with the root in an immutable holder. The lookups run in a fixed order and stop at
 * the first missing view, which is reported by name in an exception, so bind never returns a
 * binding with an absent view. Views are read straight from the public final fields.
 */
package ru.mirorio.account.ribs.databinding;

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
import com.google.android.material.textfield.TextInputEditText;

import ru.selnotix.design.LoadingLayout;
import ru.selnotix.design.TextInputLayout;
import ru.selnotix.design.toolbar.Toolbar;
import ru.selnotix.sol.R;

public final class RibVerificationByCodewordBinding implements ViewBinding {
  /**
   * Handed out by getRoot; when built by bind it is the tree that every field was found in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText codewordEditText;

  @NonNull
  public final TextView codewordHint;

  @NonNull
  public final TextInputLayout codewordLayout;

  @NonNull
  public final Button forgotCodewordButton;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final Button nextEventButton;

  @NonNull
  public final TextView verificationByCodewordDescription;

  @NonNull
  public final AppBarLayout verificationByCodewordTitle;

  @NonNull
  public final Toolbar verificationByCodewordToolbar;

  /**
   * Assigns each argument to its field as is; the parameters follow the alphabetical order of the
   * fields.
   */
  public RibVerificationByCodewordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText codewordEditText, @NonNull TextView codewordHint,
      @NonNull TextInputLayout codewordLayout, @NonNull Button forgotCodewordButton,
      @NonNull LoadingLayout loadingLayout, @NonNull Button nextEventButton,
      @NonNull TextView verificationByCodewordDescription,
      @NonNull AppBarLayout verificationByCodewordTitle,
      @NonNull Toolbar verificationByCodewordToolbar) {
    this.rootView = rootView;
    this.codewordEditText = codewordEditText;
    this.codewordHint = codewordHint;
    this.codewordLayout = codewordLayout;
    this.forgotCodewordButton = forgotCodewordButton;
    this.loadingLayout = loadingLayout;
    this.nextEventButton = nextEventButton;
    this.verificationByCodewordDescription = verificationByCodewordDescription;
    this.verificationByCodewordTitle = verificationByCodewordTitle;
    this.verificationByCodewordToolbar = verificationByCodewordToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibVerificationByCodewordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no layout params from a container until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibVerificationByCodewordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets false for attachToRoot regardless of attachToParent so that it returns the new
    // root; the parent only lends layout params.
    View root = inflater.inflate(R.layout.rib_verification_by_codeword, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibVerificationByCodewordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each step sets id before looking up the view, so breaking out of this labeled block leaves
    // id naming the first view that was not found. findChildViewById skips the root itself and
    // searches its descendants.
    missingId: {
      id = R.id.codewordEditText;
      TextInputEditText codewordEditText = ViewBindings.findChildViewById(rootView, id);
      if (codewordEditText == null) {
        break missingId;
      }

      id = R.id.codewordHint;
      TextView codewordHint = ViewBindings.findChildViewById(rootView, id);
      if (codewordHint == null) {
        break missingId;
      }

      id = R.id.codewordLayout;
      TextInputLayout codewordLayout = ViewBindings.findChildViewById(rootView, id);
      if (codewordLayout == null) {
        break missingId;
      }

      id = R.id.forgotCodewordButton;
      Button forgotCodewordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotCodewordButton == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.nextEventButton;
      Button nextEventButton = ViewBindings.findChildViewById(rootView, id);
      if (nextEventButton == null) {
        break missingId;
      }

      id = R.id.verificationByCodewordDescription;
      TextView verificationByCodewordDescription = ViewBindings.findChildViewById(rootView, id);
      if (verificationByCodewordDescription == null) {
        // Example: if only verificationByCodewordDescription and verificationByCodewordToolbar are
        // absent, six lookups succeed, this break fires with id =
        // R.id.verificationByCodewordDescription, and the toolbar lookup never runs.
        break missingId;
      }

      id = R.id.verificationByCodewordTitle;
      AppBarLayout verificationByCodewordTitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationByCodewordTitle == null) {
        break missingId;
      }

      id = R.id.verificationByCodewordToolbar;
      Toolbar verificationByCodewordToolbar = ViewBindings.findChildViewById(rootView, id);
      if (verificationByCodewordToolbar == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new RibVerificationByCodewordBinding((ConstraintLayout) rootView, codewordEditText,
          codewordHint, codewordLayout, forgotCodewordButton, loadingLayout, nextEventButton,
          verificationByCodewordDescription, verificationByCodewordTitle,
          verificationByCodewordToolbar);
    }
    // The message uses getResourceName, the id's package:type/entry name, instead of the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
