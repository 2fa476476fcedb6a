/*
 * Binds the rib_password_vetification layout to typed view references. Inflation produces the
 * tree, and bind pulls eight descendant views out of it by id, among them a second TextView,
 * passwordVerificationTimer, next to the description. A missing view ends bind with an exception
 * naming it, so a binding returned by bind holds all eight. The fields are final, so a binding
 * matches one tree, and re-inflating needs a new binding.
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
import ru.selnotix.sol.R;

public final class RibPasswordVetificationBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; when built by bind it is the same view bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button forgotPassword;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final Button nextEventButton;

  @NonNull
  public final TextInputEditText oldPassword;

  @NonNull
  public final TextInputLayout oldPasswordLayout;

  @NonNull
  public final TextView passwordChangeDescription;

  @NonNull
  public final AppBarLayout passwordChangeTitle;

  @NonNull
  public final TextView passwordVerificationTimer;

  /**
   * Public, so callers can also build a binding from views they found themselves; nothing is
   * checked for null here.
   */
  public RibPasswordVetificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button forgotPassword, @NonNull LoadingLayout loading,
      @NonNull Button nextEventButton, @NonNull TextInputEditText oldPassword,
      @NonNull TextInputLayout oldPasswordLayout, @NonNull TextView passwordChangeDescription,
      @NonNull AppBarLayout passwordChangeTitle, @NonNull TextView passwordVerificationTimer) {
    this.rootView = rootView;
    this.forgotPassword = forgotPassword;
    this.loading = loading;
    this.nextEventButton = nextEventButton;
    this.oldPassword = oldPassword;
    this.oldPasswordLayout = oldPasswordLayout;
    this.passwordChangeDescription = passwordChangeDescription;
    this.passwordChangeTitle = passwordChangeTitle;
    this.passwordVerificationTimer = passwordVerificationTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibPasswordVetificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibPasswordVetificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params to the new root; passing false keeps
    // inflate returning that root rather than the parent.
    View root = inflater.inflate(R.layout.rib_password_vetification, parent, false);
    // Attaching requires a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibPasswordVetificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below it, carrying
    // the id of that lookup. Lookups follow alphabetical field order, so the first absent view in
    // that order is the one reported.
    missingId: {
      id = R.id.forgotPassword;
      Button forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nextEventButton;
      Button nextEventButton = ViewBindings.findChildViewById(rootView, id);
      if (nextEventButton == null) {
        // Example: a layout lacking nextEventButton and passwordVerificationTimer breaks here with
        // id = R.id.nextEventButton; the views already found are dropped and the timer is never
        // looked up.
        break missingId;
      }

      id = R.id.oldPassword;
      TextInputEditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.oldPasswordLayout;
      TextInputLayout oldPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordLayout == null) {
        break missingId;
      }

      id = R.id.passwordChangeDescription;
      TextView passwordChangeDescription = ViewBindings.findChildViewById(rootView, id);
      if (passwordChangeDescription == null) {
        break missingId;
      }

      id = R.id.passwordChangeTitle;
      AppBarLayout passwordChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordChangeTitle == null) {
        break missingId;
      }

      id = R.id.passwordVerificationTimer;
      TextView passwordVerificationTimer = ViewBindings.findChildViewById(rootView, id);
      if (passwordVerificationTimer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new RibPasswordVetificationBinding((ConstraintLayout) rootView, forgotPassword,
          loading, nextEventButton, oldPassword, oldPasswordLayout, passwordChangeDescription,
          passwordChangeTitle, passwordVerificationTimer);
    }
    // Converts the numeric id into its resource name so the message is readable; the name comes
    // from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the view's name rather than returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
