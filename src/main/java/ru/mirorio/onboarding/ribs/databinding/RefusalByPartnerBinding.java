/*
 * Binds the refusal_by_partner layout to its title bar and subtitle, using the same
 * inflate-then-bind path. bind fails fast with the resource name of the first required child it
 * cannot find.
 */
package ru.mirorio.onboarding.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.selnotix.sol.R;

public final class RefusalByPartnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout refusalByBankTitle;

  @NonNull
  public final TextView subtitle;

  public RefusalByPartnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout refusalByBankTitle, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.refusalByBankTitle = refusalByBankTitle;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefusalByPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent-derived layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefusalByPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.refusal_by_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefusalByPartnerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view so its id can be reported.
    int id;
    // refusalByBankTitle is checked before subtitle, so a layout missing both reports
    // refusalByBankTitle.
    missingId: {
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

      // Succeeds only when the inflated root is a ConstraintLayout; otherwise the cast throws
      // after both lookups have passed.
      return new RefusalByPartnerBinding((ConstraintLayout) rootView, refusalByBankTitle, subtitle);
    }
    // id is the last value assigned before the break, which is the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
