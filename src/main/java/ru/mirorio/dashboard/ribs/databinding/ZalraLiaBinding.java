/*
 * Binds the rib_docs_list layout, a ConstraintLayout root with a RecyclerView, an AppBarLayout and
 * a Toolbar, into final fields. inflate creates the tree and defers to bind. bind looks the three
 * views up by id in field order and constructs the binding only when every one is found; otherwise
 * it throws a NullPointerException naming the first missing id.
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

public final class ZalraLiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView docsRecycler;

  @NonNull
  public final AppBarLayout docsTitleLayout;

  @NonNull
  public final Toolbar docsTitleToolbar;

  /**
   * Arguments follow field order and are stored unchecked, so their non-null state rests on bind
   * or on a direct caller.
   */
  public ZalraLiaBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView docsRecycler,
      @NonNull AppBarLayout docsTitleLayout, @NonNull Toolbar docsTitleToolbar) {
    this.rootView = rootView;
    this.docsRecycler = docsRecycler;
    this.docsTitleLayout = docsTitleLayout;
    this.docsTitleToolbar = docsTitleToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalraLiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZalraLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a given parent only supplies layout params; attaching happens
    // through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rib_docs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalraLiaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and is reported by its resource name.
    int id;
    missingId: {
      // docsRecycler is checked first, so it is the id reported when several are absent.
      id = R.id.docsRecycler;
      RecyclerView docsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (docsRecycler == null) {
        break missingId;
      }

      id = R.id.docsTitleLayout;
      AppBarLayout docsTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (docsTitleLayout == null) {
        break missingId;
      }

      id = R.id.docsTitleToolbar;
      Toolbar docsTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (docsTitleToolbar == null) {
        break missingId;
      }

      // rootView is cast only after all three children are found; a root that is not a
      // ConstraintLayout throws a ClassCastException at this point.
      return new ZalraLiaBinding((ConstraintLayout) rootView, docsRecycler, docsTitleLayout,
          docsTitleToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
