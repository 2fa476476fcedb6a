/*
 * Binds the rib_profile layout. inflate builds the tree and passes its ConstraintLayout root to
 * bind, which looks up a Toolbar, an AppBarLayout and a RecyclerView by id. It constructs the
 * binding only when all three exist and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package ru.mirorio.dashboard.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.selnotix.design.toolbar.Toolbar;
import ru.selnotix.sol.R;

public final class RibProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar agreementSigningInputToolbar;

  @NonNull
  public final AppBarLayout profileInputTitle;

  @NonNull
  public final RecyclerView profileRecyclerView;

  /**
   * Parameters run recycler, title, toolbar, unlike the field order and the lookup order in bind,
   * so a direct caller must follow this order and not the field order.
   */
  public RibProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView profileRecyclerView, @NonNull AppBarLayout profileInputTitle,
      @NonNull Toolbar agreementSigningInputToolbar) {
    this.rootView = rootView;
    this.agreementSigningInputToolbar = agreementSigningInputToolbar;
    this.profileInputTitle = profileInputTitle;
    this.profileRecyclerView = profileRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only shapes layout params, and attaching
    // is left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rib_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run toolbar, then title, then recycler, so when several ids are absent the
      // toolbar's id is the one reported.
      id = R.id.agreementSigningInputToolbar;
      Toolbar agreementSigningInputToolbar = ViewBindings.findChildViewById(rootView, id);
      if (agreementSigningInputToolbar == null) {
        break missingId;
      }

      id = R.id.profileInputTitle;
      AppBarLayout profileInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileInputTitle == null) {
        break missingId;
      }

      id = R.id.profileRecyclerView;
      RecyclerView profileRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (profileRecyclerView == null) {
        break missingId;
      }

      // rootView is cast only after all three lookups pass; a root that is not a ConstraintLayout
      // throws a ClassCastException here.
      return new RibProfileBinding((ConstraintLayout) rootView, profileRecyclerView,
          profileInputTitle, agreementSigningInputToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
