/*
 * Holds typed references to the views of the rib_password layout: main and secondary password
 * fields with their layouts, a title, a toolbar, a description, a hint, a loader, a progress bar
 * and a separate progress bar layout, a next button and a chat button row. inflate builds the
 * layout and passes its root to bind, and bind can also wrap an already inflated view. bind
 * resolves all fourteen child views by id up front and throws naming the first missing id, so a
 * binding returned by bind has no null field.
 */
package ru.mirorio.account.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public final class RibPasswordBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, the same class as progressBarLayout; the two are different views,
   * and this one is the view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatButtonIcon;

  @NonNull
  public final LinearLayout chatButtonLayout;

  @NonNull
  public final LoadingLayout loader;

  @NonNull
  public final Button nextEventButton;

  @NonNull
  public final TextView passwordDescription;

  @NonNull
  public final TextView passwordHint;

  @NonNull
  public final AppBarLayout passwordInputTitle;

  @NonNull
  public final Toolbar passwordInputToolbar;

  /**
   * The main and secondary edit texts share a type, so only their ids tell them apart; swapping
   * the ids in the layout would swap these fields silently.
   */
  @NonNull
  public final TextInputEditText passwordMainEditText;

  @NonNull
  public final TextInputLayout passwordMainLayout;

  @NonNull
  public final TextInputEditText passwordSecondaryEditText;

  @NonNull
  public final TextInputLayout passwordSecondaryLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressBarLayout;

  /**
   * Takes the root and the fourteen views already found and stores them; it does no lookup and no
   * null check of its own.
   */
  public RibPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chatButtonIcon,
      @NonNull LinearLayout chatButtonLayout, @NonNull LoadingLayout loader,
      @NonNull Button nextEventButton, @NonNull TextView passwordDescription,
      @NonNull TextView passwordHint, @NonNull AppBarLayout passwordInputTitle,
      @NonNull Toolbar passwordInputToolbar, @NonNull TextInputEditText passwordMainEditText,
      @NonNull TextInputLayout passwordMainLayout,
      @NonNull TextInputEditText passwordSecondaryEditText,
      @NonNull TextInputLayout passwordSecondaryLayout, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout progressBarLayout) {
    this.rootView = rootView;
    this.chatButtonIcon = chatButtonIcon;
    this.chatButtonLayout = chatButtonLayout;
    this.loader = loader;
    this.nextEventButton = nextEventButton;
    this.passwordDescription = passwordDescription;
    this.passwordHint = passwordHint;
    this.passwordInputTitle = passwordInputTitle;
    this.passwordInputToolbar = passwordInputToolbar;
    this.passwordMainEditText = passwordMainEditText;
    this.passwordMainLayout = passwordMainLayout;
    this.passwordSecondaryEditText = passwordSecondaryEditText;
    this.passwordSecondaryLayout = passwordSecondaryLayout;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result has no parent and no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params for that
    // container while still returning the root itself, which bind requires.
    View root = inflater.inflate(R.layout.rib_password, parent, false);
    // With this flag true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a jump target: any null result breaks to the code after the block,
    // where id still holds the id just searched.
    missingId: {
      // The id is assigned before each search so the error path can name it; moving a lookup ahead
      // of its id assignment would report the wrong view.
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

      id = R.id.passwordDescription;
      TextView passwordDescription = ViewBindings.findChildViewById(rootView, id);
      if (passwordDescription == null) {
        break missingId;
      }

      id = R.id.passwordHint;
      TextView passwordHint = ViewBindings.findChildViewById(rootView, id);
      if (passwordHint == null) {
        break missingId;
      }

      id = R.id.passwordInputTitle;
      AppBarLayout passwordInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputTitle == null) {
        break missingId;
      }

      id = R.id.passwordInputToolbar;
      Toolbar passwordInputToolbar = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputToolbar == null) {
        break missingId;
      }

      id = R.id.passwordMainEditText;
      TextInputEditText passwordMainEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordMainEditText == null) {
        break missingId;
      }

      id = R.id.passwordMainLayout;
      TextInputLayout passwordMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordMainLayout == null) {
        break missingId;
      }

      id = R.id.passwordSecondaryEditText;
      TextInputEditText passwordSecondaryEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordSecondaryEditText == null) {
        break missingId;
      }

      id = R.id.passwordSecondaryLayout;
      TextInputLayout passwordSecondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordSecondaryLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      // findChildViewById casts to the local's type, so a view with this id that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The argument order must match the
      // constructor's parameter order, because several arguments share a type and a swap would
      // still compile.
      return new RibPasswordBinding((ConstraintLayout) rootView, chatButtonIcon, chatButtonLayout,
          loader, nextEventButton, passwordDescription, passwordHint, passwordInputTitle,
          passwordInputToolbar, passwordMainEditText, passwordMainLayout, passwordSecondaryEditText,
          passwordSecondaryLayout, progressBar, progressBarLayout);
    }
    // Turns the int id into its package:type/entry name for the message. For example, if only
    // passwordHint is missing, id holds R.id.passwordHint and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
