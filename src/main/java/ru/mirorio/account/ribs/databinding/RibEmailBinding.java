/*
 * Holds typed references to the views of the rib_email layout: an email field with its title and
 * layout, a note above it, a button for an email that does not exist, a loader, a next button and
 * a chat button row. inflate builds the layout and hands its root to bind, and bind can also be
 * called on a view inflated elsewhere. Nothing is found lazily. bind resolves all nine child views
 * up front and either returns a complete binding or throws.
 */
package ru.mirorio.account.ribs.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

import ru.selnotix.design.LoadingLayout;
import ru.selnotix.design.TextInputLayout;
import ru.selnotix.sol.R;
import ru.mirorio.design.ButtonTextView;

public final class RibEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatButtonIcon;

  @NonNull
  public final LinearLayout chatButtonLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final AppBarLayout emailInputTitle;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final ButtonTextView emailNotExistButton;

  @NonNull
  public final LoadingLayout loader;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView noteTop;

  /**
   * Assigns each argument to the field of the same name; no lookup or check happens here, because
   * bind does that work.
   */
  public RibEmailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chatButtonIcon,
      @NonNull LinearLayout chatButtonLayout, @NonNull TextInputEditText emailEditText,
      @NonNull AppBarLayout emailInputTitle, @NonNull TextInputLayout emailLayout,
      @NonNull ButtonTextView emailNotExistButton, @NonNull LoadingLayout loader,
      @NonNull Button nextButton, @NonNull TextView noteTop) {
    this.rootView = rootView;
    this.chatButtonIcon = chatButtonIcon;
    this.chatButtonLayout = chatButtonLayout;
    this.emailEditText = emailEditText;
    this.emailInputTitle = emailInputTitle;
    this.emailLayout = emailLayout;
    this.emailNotExistButton = emailNotExistButton;
    this.loader = loader;
    this.nextButton = nextButton;
    this.noteTop = noteTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching, so the new root has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the call returns the inflated view itself; an attaching
    // inflate would return parent instead.
    View root = inflater.inflate(R.layout.rib_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block lets any failed lookup jump straight to the error code after it, with id
    // holding the id that was being searched.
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

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailInputTitle;
      AppBarLayout emailInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailInputTitle == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emailNotExistButton;
      // findChildViewById casts the found view to the local's type, so a view with this id that is
      // not a ButtonTextView fails here with ClassCastException rather than later at use.
      ButtonTextView emailNotExistButton = ViewBindings.findChildViewById(rootView, id);
      if (emailNotExistButton == null) {
        break missingId;
      }

      id = R.id.loader;
      LoadingLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.noteTop;
      TextView noteTop = ViewBindings.findChildViewById(rootView, id);
      if (noteTop == null) {
        break missingId;
      }

      // Runs only when every lookup found its view; the root must be a ConstraintLayout or the
      // cast throws.
      return new RibEmailBinding((ConstraintLayout) rootView, chatButtonIcon, chatButtonLayout,
          emailEditText, emailInputTitle, emailLayout, emailNotExistButton, loader, nextButton,
          noteTop);
    }
    // For example, if noteTop is absent while all earlier views exist, id holds R.id.noteTop and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
