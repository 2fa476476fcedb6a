/*
 * Gives typed access to fifteen views of the main_bank_data_inputs layout under a ConstraintLayout
 * root. These are three text fields with their layouts for account, bank and bic, two help texts,
 * a title bar with a design-library Toolbar, a description, a chat button, a next button and a
 * step label. Both inflate overloads build the tree and pass its root to bind, which resolves each
 * view once by id and either constructs the binding or throws naming the missing id. All fields
 * are final, so a binding keeps pointing at the one tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

import ru.selnotix.design.HelpTextView;
import ru.selnotix.design.TextInputLayout;
import ru.selnotix.design.toolbar.Toolbar;
import ru.selnotix.sol.R;
import ru.mirorio.design.stepinfo.BlancStepInfoLayout;

public final class MainBankDataInputsBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns it typed as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view fields are public and final: callers may change the views' state but cannot swap in
   * other views.
   */
  @NonNull
  public final TextInputEditText accountEditText;

  @NonNull
  public final HelpTextView accountHint;

  @NonNull
  public final TextInputLayout accountLayout;

  @NonNull
  public final HelpTextView bankBecomeSelfemployedHint;

  @NonNull
  public final TextInputEditText bankEditText;

  @NonNull
  public final TextView bankInputDescription;

  @NonNull
  public final AppBarLayout bankInputTitle;

  @NonNull
  public final Toolbar bankInputToolbar;

  @NonNull
  public final TextInputLayout bankLayout;

  @NonNull
  public final TextInputEditText bicEditText;

  @NonNull
  public final TextInputLayout bicLayout;

  @NonNull
  public final ImageView chatButtonIcon;

  @NonNull
  public final LinearLayout chatButtonLayout;

  @NonNull
  public final Button nextEventButton;

  @NonNull
  public final BlancStepInfoLayout stepLabel;

  public MainBankDataInputsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText accountEditText, @NonNull HelpTextView accountHint,
      @NonNull TextInputLayout accountLayout,
      @NonNull HelpTextView bankBecomeSelfemployedHint, @NonNull TextInputEditText bankEditText,
      @NonNull TextView bankInputDescription, @NonNull AppBarLayout bankInputTitle,
      @NonNull Toolbar bankInputToolbar, @NonNull TextInputLayout bankLayout,
      @NonNull TextInputEditText bicEditText, @NonNull TextInputLayout bicLayout,
      @NonNull ImageView chatButtonIcon, @NonNull LinearLayout chatButtonLayout,
      @NonNull Button nextEventButton, @NonNull BlancStepInfoLayout stepLabel) {
    this.rootView = rootView;
    this.accountEditText = accountEditText;
    this.accountHint = accountHint;
    this.accountLayout = accountLayout;
    this.bankBecomeSelfemployedHint = bankBecomeSelfemployedHint;
    this.bankEditText = bankEditText;
    this.bankInputDescription = bankInputDescription;
    this.bankInputTitle = bankInputTitle;
    this.bankInputToolbar = bankInputToolbar;
    this.bankLayout = bankLayout;
    this.bicEditText = bicEditText;
    this.bicLayout = bicLayout;
    this.chatButtonIcon = chatButtonIcon;
    this.chatButtonLayout = chatButtonLayout;
    this.nextEventButton = nextEventButton;
    this.stepLabel = stepLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBankDataInputsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater cannot build LayoutParams from the root's layout_
    // attributes, so they are dropped. Callers that know the parent should use the three-argument
    // form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBankDataInputsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root rather than the parent, and that root is
    // the view bind must cast. Attaching is then done by hand, so attachToParent true requires a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.main_bank_data_inputs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBankDataInputsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups follow alphabetical id order and stop at the first miss: break skips the return and
    // reaches the error path with id still set to the failing lookup. If bicLayout and stepLabel
    // were both missing, the ten lookups before bicLayout would succeed and only bicLayout would
    // be named.
    missingId: {
      id = R.id.accountEditText;
      TextInputEditText accountEditText = ViewBindings.findChildViewById(rootView, id);
      if (accountEditText == null) {
        break missingId;
      }

      id = R.id.accountHint;
      HelpTextView accountHint = ViewBindings.findChildViewById(rootView, id);
      if (accountHint == null) {
        break missingId;
      }

      id = R.id.accountLayout;
      TextInputLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.bankBecomeSelfemployedHint;
      HelpTextView bankBecomeSelfemployedHint = ViewBindings.findChildViewById(rootView, id);
      if (bankBecomeSelfemployedHint == null) {
        break missingId;
      }

      id = R.id.bankEditText;
      TextInputEditText bankEditText = ViewBindings.findChildViewById(rootView, id);
      if (bankEditText == null) {
        break missingId;
      }

      id = R.id.bankInputDescription;
      TextView bankInputDescription = ViewBindings.findChildViewById(rootView, id);
      if (bankInputDescription == null) {
        break missingId;
      }

      id = R.id.bankInputTitle;
      AppBarLayout bankInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (bankInputTitle == null) {
        break missingId;
      }

      // This Toolbar is ru.selnotix.design.toolbar.Toolbar, not the platform class. The view in the
      // layout must be that class or a subclass, or the assignment throws ClassCastException.
      id = R.id.bankInputToolbar;
      Toolbar bankInputToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bankInputToolbar == null) {
        break missingId;
      }

      id = R.id.bankLayout;
      TextInputLayout bankLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.bicEditText;
      TextInputEditText bicEditText = ViewBindings.findChildViewById(rootView, id);
      if (bicEditText == null) {
        break missingId;
      }

      id = R.id.bicLayout;
      TextInputLayout bicLayout = ViewBindings.findChildViewById(rootView, id);
      if (bicLayout == null) {
        break missingId;
      }

      // chatButtonIcon, chatButtonLayout and stepLabel use the same ids as main_address_input. The
      // search is limited to this rootView, so each layout resolves its own views.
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

      id = R.id.nextEventButton;
      Button nextEventButton = ViewBindings.findChildViewById(rootView, id);
      if (nextEventButton == null) {
        break missingId;
      }

      id = R.id.stepLabel;
      BlancStepInfoLayout stepLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a ConstraintLayout, even
      // if all fifteen children were found.
      return new MainBankDataInputsBinding((ConstraintLayout) rootView, accountEditText, accountHint,
          accountLayout, bankBecomeSelfemployedHint, bankEditText, bankInputDescription,
          bankInputTitle, bankInputToolbar, bankLayout, bicEditText, bicLayout, chatButtonIcon,
          chatButtonLayout, nextEventButton, stepLabel);
    }
    // getResourceName yields the package:id/name form of the failing id, so the
    // NullPointerException message names the view, for example bicLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
