/*
 * Gives typed access to a container, a title bar and a subtitle in the refusal_by_bank layout,
 * whose root is a ConstraintLayout. The inflate overloads build the tree and pass its root to
 * bind, which finds the three views by id. bind then returns the binding or throws naming the
 * first id that is missing.
 */
package ru.mirorio.onboarding.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.selnotix.sol.R;

public final class RefusalByBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clarificationMessagesContainer;

  @NonNull
  public final AppBarLayout refusalByBankTitle;

  @NonNull
  public final TextView subtitle;

  public RefusalByBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clarificationMessagesContainer,
      @NonNull AppBarLayout refusalByBankTitle, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.clarificationMessagesContainer = clarificationMessagesContainer;
    this.refusalByBankTitle = refusalByBankTitle;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefusalByBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefusalByBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new root rather than the parent, so bind receives the layout's own
    // root. The root is attached by hand afterwards, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.refusal_by_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefusalByBankBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss: break skips the return with id still set to that lookup. So
    // a missing refusalByBankTitle is reported and subtitle is never searched.
    missingId: {
      id = R.id.clarificationMessagesContainer;
      LinearLayout clarificationMessagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (clarificationMessagesContainer == null) {
        break missingId;
      }

      id = R.id.refusalByBankTitle;
      AppBarLayout refusalByBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (refusalByBankTitle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new RefusalByBankBinding((ConstraintLayout) rootView, clarificationMessagesContainer,
          refusalByBankTitle, subtitle);
    }
    // getResourceName turns the failing id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
