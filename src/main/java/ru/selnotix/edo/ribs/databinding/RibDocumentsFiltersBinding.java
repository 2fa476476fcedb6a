/*
 * Gives typed access to a filters screen for documents. It holds a title app bar, two chips inside
 * a Material ChipGroup inside a horizontal scroll view, customer and date input fields each with a
 * label and a text view, a document filter label, and apply and discard buttons. inflate builds
 * the layout detached, adds it only when attachToParent is true, and then calls bind on the new
 * root. bind looks up fourteen children by ID in a fixed order and constructs the instance, or
 * throws naming the first child it could not find. The fields are final and never change after
 * construction.
 */
package ru.selnotix.edo.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import ru.selnotix.design.TextInputLayout;
import ru.selnotix.design.chip.Chip;
import ru.selnotix.sol.R;

public final class RibDocumentsFiltersBinding implements ViewBinding {
  /**
   * This field is private and reached only through getRoot, which is typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Chip is the ru.selnotix.design.chip class, while ChipGroup is the Material one. A layout using
   * another chip class fails at lookup with ClassCastException.
   */
  @NonNull
  public final Chip documentsFiltersActsChip;

  @NonNull
  public final Button documentsFiltersApplyFiltersButton;

  @NonNull
  public final TextView documentsFiltersCustomerFilterLabel;

  /**
   * TextInputLayout is the ru.selnotix.design class, while the edit texts inside are Material
   * TextInputEditText. Both must match the layout's classes for bind to succeed.
   */
  @NonNull
  public final TextInputLayout documentsFiltersCustomerFilterLayout;

  /**
   * This view is found by its own ID from the root. bind does not check that it sits inside
   * documentsFiltersCustomerFilterLayout.
   */
  @NonNull
  public final TextInputEditText documentsFiltersCustomerFilterText;

  @NonNull
  public final TextView documentsFiltersDateFilterLabel;

  @NonNull
  public final TextInputLayout documentsFiltersDateFilterLayout;

  @NonNull
  public final TextInputEditText documentsFiltersDateFilterText;

  @NonNull
  public final Button documentsFiltersDiscardFiltersButton;

  @NonNull
  public final TextView documentsFiltersDocumentFilterLabel;

  /**
   * The scroll container and the chip group are found separately by ID from the root, so neither
   * reference is derived from the other.
   */
  @NonNull
  public final HorizontalScrollView documentsFiltersFiltersChipsContainer;

  @NonNull
  public final ChipGroup documentsFiltersFiltersChipsGroup;

  @NonNull
  public final Chip documentsFiltersSelfEmployedAgreementsChip;

  /**
   * This must be a Material AppBarLayout in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppBarLayout documentsFiltersTitle;

  /**
   * Stores the arguments as given, with no lookups or null checks. bind is the path that checks
   * that every view exists before calling this.
   */
  public RibDocumentsFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip documentsFiltersActsChip,
      @NonNull Button documentsFiltersApplyFiltersButton,
      @NonNull TextView documentsFiltersCustomerFilterLabel,
      @NonNull TextInputLayout documentsFiltersCustomerFilterLayout,
      @NonNull TextInputEditText documentsFiltersCustomerFilterText,
      @NonNull TextView documentsFiltersDateFilterLabel,
      @NonNull TextInputLayout documentsFiltersDateFilterLayout,
      @NonNull TextInputEditText documentsFiltersDateFilterText,
      @NonNull Button documentsFiltersDiscardFiltersButton,
      @NonNull TextView documentsFiltersDocumentFilterLabel,
      @NonNull HorizontalScrollView documentsFiltersFiltersChipsContainer,
      @NonNull ChipGroup documentsFiltersFiltersChipsGroup,
      @NonNull Chip documentsFiltersSelfEmployedAgreementsChip,
      @NonNull AppBarLayout documentsFiltersTitle) {
    this.rootView = rootView;
    this.documentsFiltersActsChip = documentsFiltersActsChip;
    this.documentsFiltersApplyFiltersButton = documentsFiltersApplyFiltersButton;
    this.documentsFiltersCustomerFilterLabel = documentsFiltersCustomerFilterLabel;
    this.documentsFiltersCustomerFilterLayout = documentsFiltersCustomerFilterLayout;
    this.documentsFiltersCustomerFilterText = documentsFiltersCustomerFilterText;
    this.documentsFiltersDateFilterLabel = documentsFiltersDateFilterLabel;
    this.documentsFiltersDateFilterLayout = documentsFiltersDateFilterLayout;
    this.documentsFiltersDateFilterText = documentsFiltersDateFilterText;
    this.documentsFiltersDiscardFiltersButton = documentsFiltersDiscardFiltersButton;
    this.documentsFiltersDocumentFilterLabel = documentsFiltersDocumentFilterLabel;
    this.documentsFiltersFiltersChipsContainer = documentsFiltersFiltersChipsContainer;
    this.documentsFiltersFiltersChipsGroup = documentsFiltersFiltersChipsGroup;
    this.documentsFiltersSelfEmployedAgreementsChip = documentsFiltersSelfEmployedAgreementsChip;
    this.documentsFiltersTitle = documentsFiltersTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibDocumentsFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are dropped and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibDocumentsFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is done by hand on the next line. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.rib_documents_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibDocumentsFiltersBinding bind(@NonNull View rootView) {
    int id;
    // The fourteen lookups run in field order, and each one sets id first. The first null breaks
    // out with id naming that view. For example, if the discard button and the title are both
    // missing, the message names the discard button.
    missingId: {
      id = R.id.documentsFiltersActsChip;
      Chip documentsFiltersActsChip = ViewBindings.findChildViewById(rootView, id);
      if (documentsFiltersActsChip == null) {
        break missingId;
      }

      id = R.id.documentsFiltersApplyFiltersButton;
      Button documentsFiltersApplyFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (documentsFiltersApplyFiltersButton == null) {
        break missingId;
      }

      id = R.id.documentsFiltersCustomerFilterLabel;
      TextView documentsFiltersCustomerFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (documentsFiltersCustomerFilterLabel == null) {
        break missingId;
      }

      id = R.id.documentsFiltersCustomerFilterLayout;
      TextInputLayout documentsFiltersCustomerFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentsFiltersCustomerFilterLayout == null) {
        break missingId;
      }

      id = R.id.documentsFiltersCustomerFilterText;
      TextInputEditText documentsFiltersCustomerFilterText = ViewBindings.findChildViewById(rootView, id);
      if (documentsFiltersCustomerFilterText == null) {
        break missingId;
      }

      id = R.id.documentsFiltersDateFilterLabel;
      TextView documentsFiltersDateFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (documentsFiltersDateFilterLabel == null) {
        break missingId;
      }

      id = R.id.documentsFiltersDateFilterLayout;
      TextInputLayout documentsFiltersDateFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentsFiltersDateFilterLayout == null) {
        break missingId;
      }

      id = R.id.documentsFiltersDateFilterText;
      TextInputEditText documentsFiltersDateFilterText = ViewBindings.findChildViewById(rootView, id);
      if (documentsFiltersDateFilterText == null) {
        break missingId;
      }

      id = R.id.documentsFiltersDiscardFiltersButton;
      Button documentsFiltersDiscardFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (documentsFiltersDiscardFiltersButton == null) {
        break missingId;
      }

      id = R.id.documentsFiltersDocumentFilterLabel;
      TextView documentsFiltersDocumentFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (documentsFiltersDocumentFilterLabel == null) {
        break missingId;
      }

      id = R.id.documentsFiltersFiltersChipsContainer;
      HorizontalScrollView documentsFiltersFiltersChipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentsFiltersFiltersChipsContainer == null) {
        break missingId;
      }

      id = R.id.documentsFiltersFiltersChipsGroup;
      ChipGroup documentsFiltersFiltersChipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (documentsFiltersFiltersChipsGroup == null) {
        break missingId;
      }

      // This is the second-to-last check. It runs only after the chip group has been found, and a
      // missing chip here is reported ahead of a missing title.
      id = R.id.documentsFiltersSelfEmployedAgreementsChip;
      Chip documentsFiltersSelfEmployedAgreementsChip = ViewBindings.findChildViewById(rootView, id);
      if (documentsFiltersSelfEmployedAgreementsChip == null) {
        break missingId;
      }

      id = R.id.documentsFiltersTitle;
      AppBarLayout documentsFiltersTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentsFiltersTitle == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException instead of the missing-view error.
      return new RibDocumentsFiltersBinding((ConstraintLayout) rootView, documentsFiltersActsChip,
          documentsFiltersApplyFiltersButton, documentsFiltersCustomerFilterLabel,
          documentsFiltersCustomerFilterLayout, documentsFiltersCustomerFilterText,
          documentsFiltersDateFilterLabel, documentsFiltersDateFilterLayout,
          documentsFiltersDateFilterText, documentsFiltersDiscardFiltersButton,
          documentsFiltersDocumentFilterLabel, documentsFiltersFiltersChipsContainer,
          documentsFiltersFiltersChipsGroup, documentsFiltersSelfEmployedAgreementsChip,
          documentsFiltersTitle);
    }
    // The integer ID is resolved to its "package:id/name" form, so the NullPointerException
    // message names the view, for example ending in id/documentsFiltersTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
