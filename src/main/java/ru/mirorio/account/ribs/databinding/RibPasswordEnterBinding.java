/*
 * Binds the rib_password_enter layout to typed view references. The inflate methods build the view
 * tree from that layout and pass its root to bind, which finds seven descendant views by id and
 * stores them with the root in an immutable holder. bind can also wrap a tree inflated elsewhere.
 * Callers then use the public final fields and getRoot instead of repeating lookups.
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

public final class RibPasswordEnterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView enterPasswordDescription;

  @NonNull
  public final Button forgotPassword;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final Button nextEventButton;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final AppBarLayout passwordEnterTitle;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Stores the views without checking them; bind is what guarantees each one was found.
   */
  public RibPasswordEnterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView enterPasswordDescription, @NonNull Button forgotPassword,
      @NonNull LoadingLayout loading, @NonNull Button nextEventButton,
      @NonNull TextInputEditText password, @NonNull AppBarLayout passwordEnterTitle,
      @NonNull TextInputLayout passwordLayout) {
    this.rootView = rootView;
    this.enterPasswordDescription = enterPasswordDescription;
    this.forgotPassword = forgotPassword;
    this.loading = loading;
    this.nextEventButton = nextEventButton;
    this.password = password;
    this.passwordEnterTitle = passwordEnterTitle;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibPasswordEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibPasswordEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.rib_password_enter, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibPasswordEnterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical field order, and the first one that finds nothing breaks out of
    // this block with id still set to that view's id; reaching the return means all seven were
    // found. findChildViewById searches the root's descendants, not the root itself.
    missingId: {
      id = R.id.enterPasswordDescription;
      TextView enterPasswordDescription = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordDescription == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      Button forgotPassword = ViewBindings.findChildViewById(rootView, id);
      // Example: if forgotPassword and password are both absent, the break here leaves id at
      // R.id.forgotPassword, so only that view is reported.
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
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordEnterTitle;
      AppBarLayout passwordEnterTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordEnterTitle == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new RibPasswordEnterBinding((ConstraintLayout) rootView, enterPasswordDescription,
          forgotPassword, loading, nextEventButton, password, passwordEnterTitle, passwordLayout);
    }
    // getResourceName gives the id's full name, package:type/entry, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
