/*
 * Binds the unregistration layout, a ConstraintLayout holding two Buttons, a TextView and an
 * AppBarLayout, to final fields. inflate builds the tree and passes its root to bind. bind looks
 * up unregistrationButtonNo, unregistrationButtonYes, unregistrationMessage and
 * unregistrationTitle in that order. The instance exists only if all four are found; otherwise a
 * NullPointerException names the first missing id.
 */
package ru.mirorio.dashboard.ribs.databinding;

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

import ru.selnotix.sol.R;

public final class UnregistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button unregistrationButtonNo;

  @NonNull
  public final Button unregistrationButtonYes;

  @NonNull
  public final TextView unregistrationMessage;

  @NonNull
  public final AppBarLayout unregistrationTitle;

  /**
   * Two parameters share the Button type, so swapping unregistrationButtonNo and
   * unregistrationButtonYes still compiles and exchanges the fields; bind passes them in the
   * matching order.
   */
  public UnregistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button unregistrationButtonNo, @NonNull Button unregistrationButtonYes,
      @NonNull TextView unregistrationMessage, @NonNull AppBarLayout unregistrationTitle) {
    this.rootView = rootView;
    this.unregistrationButtonNo = unregistrationButtonNo;
    this.unregistrationButtonYes = unregistrationButtonYes;
    this.unregistrationMessage = unregistrationMessage;
    this.unregistrationTitle = unregistrationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnregistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnregistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that a given parent only supplies layout params; a
    // true attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.unregistration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnregistrationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and is reported by its resource name.
    int id;
    missingId: {
      // With several ids missing, unregistrationButtonNo is checked first and so is the one named
      // in the exception.
      id = R.id.unregistrationButtonNo;
      Button unregistrationButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (unregistrationButtonNo == null) {
        break missingId;
      }

      id = R.id.unregistrationButtonYes;
      Button unregistrationButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (unregistrationButtonYes == null) {
        break missingId;
      }

      id = R.id.unregistrationMessage;
      TextView unregistrationMessage = ViewBindings.findChildViewById(rootView, id);
      if (unregistrationMessage == null) {
        break missingId;
      }

      id = R.id.unregistrationTitle;
      AppBarLayout unregistrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (unregistrationTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all four lookups succeed, so a root of
      // another type throws a ClassCastException here rather than in the lookups.
      return new UnregistrationBinding((ConstraintLayout) rootView, unregistrationButtonNo,
          unregistrationButtonYes, unregistrationMessage, unregistrationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
