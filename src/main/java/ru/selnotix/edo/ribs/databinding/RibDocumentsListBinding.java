/*
 * Holds typed references to the views of the documents list layout, so callers never look views up
 * by id themselves. Either inflate overload creates the layout and passes its root to bind, or a
 * caller with an already inflated root calls bind directly. bind finds all eight child views
 * before building the holder, so an instance exists only when every view was found; otherwise an
 * exception names the first missing id. getRoot returns the top ConstraintLayout, for use as the
 * screen's content.
 */
package ru.selnotix.edo.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;

import ru.selnotix.design.chip.Chip;
import ru.selnotix.sol.R;

public final class RibDocumentsListBinding implements ViewBinding {
  /**
   * The outermost view of the layout; it stays private and is reached only through getRoot, which
   * returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip documentsListActsChip;

  @NonNull
  public final NestedScrollView documentsListContainer;

  @NonNull
  public final Chip documentsListFiltersChip;

  @NonNull
  public final HorizontalScrollView documentsListFiltersChipsContainer;

  @NonNull
  public final ChipGroup documentsListFiltersChipsGroup;

  @NonNull
  public final RecyclerView documentsListRecycler;

  @NonNull
  public final Chip documentsListSelfEmployedAgreementsChip;

  @NonNull
  public final AppBarLayout documentsListTitle;

  /**
   * Only assigns fields and checks nothing, so any caller other than bind must itself pass
   * non-null views taken from one hierarchy.
   */
  public RibDocumentsListBinding(@NonNull ConstraintLayout rootView, @NonNull Chip documentsListActsChip,
      @NonNull NestedScrollView documentsListContainer, @NonNull Chip documentsListFiltersChip,
      @NonNull HorizontalScrollView documentsListFiltersChipsContainer,
      @NonNull ChipGroup documentsListFiltersChipsGroup,
      @NonNull RecyclerView documentsListRecycler,
      @NonNull Chip documentsListSelfEmployedAgreementsChip, @NonNull AppBarLayout documentsListTitle) {
    this.rootView = rootView;
    this.documentsListActsChip = documentsListActsChip;
    this.documentsListContainer = documentsListContainer;
    this.documentsListFiltersChip = documentsListFiltersChip;
    this.documentsListFiltersChipsContainer = documentsListFiltersChipsContainer;
    this.documentsListFiltersChipsGroup = documentsListFiltersChipsGroup;
    this.documentsListRecycler = documentsListRecycler;
    this.documentsListSelfEmployedAgreementsChip = documentsListSelfEmployedAgreementsChip;
    this.documentsListTitle = documentsListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibDocumentsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibDocumentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false because attaching here would make inflate return the parent instead of the root
    // that bind needs.
    View root = inflater.inflate(R.layout.rib_documents_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibDocumentsListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id holding the id
    // that was not found; lookups stop at the first miss.
    missingId: {
      id = R.id.documentsListActsChip;
      // Searches below rootView, not rootView itself, and gives null when no view has this id.
      Chip documentsListActsChip = ViewBindings.findChildViewById(rootView, id);
      if (documentsListActsChip == null) {
        break missingId;
      }

      id = R.id.documentsListContainer;
      NestedScrollView documentsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentsListContainer == null) {
        break missingId;
      }

      id = R.id.documentsListFiltersChip;
      Chip documentsListFiltersChip = ViewBindings.findChildViewById(rootView, id);
      if (documentsListFiltersChip == null) {
        break missingId;
      }

      id = R.id.documentsListFiltersChipsContainer;
      HorizontalScrollView documentsListFiltersChipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentsListFiltersChipsContainer == null) {
        break missingId;
      }

      id = R.id.documentsListFiltersChipsGroup;
      ChipGroup documentsListFiltersChipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (documentsListFiltersChipsGroup == null) {
        break missingId;
      }

      id = R.id.documentsListRecycler;
      RecyclerView documentsListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (documentsListRecycler == null) {
        break missingId;
      }

      id = R.id.documentsListSelfEmployedAgreementsChip;
      Chip documentsListSelfEmployedAgreementsChip = ViewBindings.findChildViewById(rootView, id);
      if (documentsListSelfEmployedAgreementsChip == null) {
        break missingId;
      }

      id = R.id.documentsListTitle;
      AppBarLayout documentsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentsListTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new RibDocumentsListBinding((ConstraintLayout) rootView, documentsListActsChip,
          documentsListContainer, documentsListFiltersChip, documentsListFiltersChipsContainer,
          documentsListFiltersChipsGroup, documentsListRecycler,
          documentsListSelfEmployedAgreementsChip, documentsListTitle);
    }
    // For example, if the acts chip is found but the container is not, id is
    // R.id.documentsListContainer and the message ends with the package name and
    // ":id/documentsListContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
