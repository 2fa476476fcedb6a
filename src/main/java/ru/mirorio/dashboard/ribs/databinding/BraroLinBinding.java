/*
 * Wraps the view tree of the rib_taxes layout in an object whose final fields hold its
 * twenty-three named child views, so callers reach them without repeated lookups. Both inflate
 * methods build the tree from the layout and hand its root to bind. bind finds each child by
 * resource id and calls the constructor only when every one is present. A missing child ends
 * binding with a NullPointerException naming that id, so a partly filled instance is never built,
 * and once built the object only holds references and never searches the tree again.
 */
package ru.mirorio.dashboard.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.selnotix.sol.R;

public final class BraroLinBinding implements ViewBinding {
  /**
   * The inflated root itself, private and reachable only through getRoot; bind casts it to
   * ConstraintLayout, so a root of another type never reaches construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout currentMonthLayout;

  @NonNull
  public final TextView currentMonthTaken;

  @NonNull
  public final ImageView currentMonthTakenInfo;

  @NonNull
  public final TextView currentMonthTakenLabel;

  @NonNull
  public final TextView currentMonthTax;

  @NonNull
  public final ImageView currentMonthTaxInfo;

  @NonNull
  public final TextView currentMonthTaxLabel;

  @NonNull
  public final Button downloadPaymentOrder;

  @NonNull
  public final ConstraintLayout previousMonthCommonLayout;

  @NonNull
  public final TextView previousMonthDebt;

  @NonNull
  public final TextView previousMonthDebtLabel;

  @NonNull
  public final TextView previousMonthPenalty;

  @NonNull
  public final TextView previousMonthPenaltyLabel;

  @NonNull
  public final ConstraintLayout previousMonthSOLLayout;

  @NonNull
  public final TextView previousMonthTaken;

  @NonNull
  public final TextView previousMonthTakenLabel;

  @NonNull
  public final TextView previousMonthTax;

  @NonNull
  public final TextView previousMonthTaxLabel;

  @NonNull
  public final TextView previousMonthTotal;

  @NonNull
  public final ImageView previousMonthTotalInfo;

  @NonNull
  public final TextView previousMonthTotalLabel;

  @NonNull
  public final TextView taxesDescription;

  /**
   * Typed as AppBarLayout, so the view bind finds under this id must be that class or a subclass,
   * or the generic findChildViewById result fails with a ClassCastException when assigned.
   */
  @NonNull
  public final AppBarLayout taxesTitle;

  /**
   * Stores each argument without checks, so a direct caller takes over the non-null guarantee that
   * bind normally gives and must keep this parameter order, which matches the field order.
   */
  public BraroLinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout currentMonthLayout, @NonNull TextView currentMonthTaken,
      @NonNull ImageView currentMonthTakenInfo, @NonNull TextView currentMonthTakenLabel,
      @NonNull TextView currentMonthTax, @NonNull ImageView currentMonthTaxInfo,
      @NonNull TextView currentMonthTaxLabel, @NonNull Button downloadPaymentOrder,
      @NonNull ConstraintLayout previousMonthCommonLayout, @NonNull TextView previousMonthDebt,
      @NonNull TextView previousMonthDebtLabel, @NonNull TextView previousMonthPenalty,
      @NonNull TextView previousMonthPenaltyLabel,
      @NonNull ConstraintLayout previousMonthSOLLayout, @NonNull TextView previousMonthTaken,
      @NonNull TextView previousMonthTakenLabel, @NonNull TextView previousMonthTax,
      @NonNull TextView previousMonthTaxLabel, @NonNull TextView previousMonthTotal,
      @NonNull ImageView previousMonthTotalInfo, @NonNull TextView previousMonthTotalLabel,
      @NonNull TextView taxesDescription, @NonNull AppBarLayout taxesTitle) {
    this.rootView = rootView;
    this.currentMonthLayout = currentMonthLayout;
    this.currentMonthTaken = currentMonthTaken;
    this.currentMonthTakenInfo = currentMonthTakenInfo;
    this.currentMonthTakenLabel = currentMonthTakenLabel;
    this.currentMonthTax = currentMonthTax;
    this.currentMonthTaxInfo = currentMonthTaxInfo;
    this.currentMonthTaxLabel = currentMonthTaxLabel;
    this.downloadPaymentOrder = downloadPaymentOrder;
    this.previousMonthCommonLayout = previousMonthCommonLayout;
    this.previousMonthDebt = previousMonthDebt;
    this.previousMonthDebtLabel = previousMonthDebtLabel;
    this.previousMonthPenalty = previousMonthPenalty;
    this.previousMonthPenaltyLabel = previousMonthPenaltyLabel;
    this.previousMonthSOLLayout = previousMonthSOLLayout;
    this.previousMonthTaken = previousMonthTaken;
    this.previousMonthTakenLabel = previousMonthTakenLabel;
    this.previousMonthTax = previousMonthTax;
    this.previousMonthTaxLabel = previousMonthTaxLabel;
    this.previousMonthTotal = previousMonthTotal;
    this.previousMonthTotalInfo = previousMonthTotalInfo;
    this.previousMonthTotalLabel = previousMonthTotalLabel;
    this.taxesDescription = taxesDescription;
    this.taxesTitle = taxesTitle;
  }

  /**
   * Returns the root captured at construction, which is the view a caller adds to the screen when
   * inflate ran without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater ignores the root's layout_ attributes and the caller must
   * attach the returned root itself.
   */
  @NonNull
  public static BraroLinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root by hand, so a given parent only
   * supplies layout params during inflation; attachToParent true needs a non-null parent, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static BraroLinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rib_taxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so when a child is missing the root is already inside parent
    // by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any already-inflated root and returns a new binding on each call; rootView must be a
   * ConstraintLayout, and all twenty-three ids must appear among the views below it.
   */
  @NonNull
  public static BraroLinBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and is reported by its resource name.
    int id;
    // A failed lookup jumps past the constructor call to the error path; for example, if
    // currentMonthTax and taxesTitle were both absent, the sequence stops at currentMonthTax and
    // only that name is reported.
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the id that
      // failed.
      id = R.id.currentMonthLayout;
      ConstraintLayout currentMonthLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentMonthLayout == null) {
        break missingId;
      }

      id = R.id.currentMonthTaken;
      TextView currentMonthTaken = ViewBindings.findChildViewById(rootView, id);
      if (currentMonthTaken == null) {
        break missingId;
      }

      id = R.id.currentMonthTakenInfo;
      ImageView currentMonthTakenInfo = ViewBindings.findChildViewById(rootView, id);
      if (currentMonthTakenInfo == null) {
        break missingId;
      }

      id = R.id.currentMonthTakenLabel;
      TextView currentMonthTakenLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentMonthTakenLabel == null) {
        break missingId;
      }

      id = R.id.currentMonthTax;
      TextView currentMonthTax = ViewBindings.findChildViewById(rootView, id);
      if (currentMonthTax == null) {
        break missingId;
      }

      id = R.id.currentMonthTaxInfo;
      ImageView currentMonthTaxInfo = ViewBindings.findChildViewById(rootView, id);
      if (currentMonthTaxInfo == null) {
        break missingId;
      }

      id = R.id.currentMonthTaxLabel;
      TextView currentMonthTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentMonthTaxLabel == null) {
        break missingId;
      }

      id = R.id.downloadPaymentOrder;
      Button downloadPaymentOrder = ViewBindings.findChildViewById(rootView, id);
      if (downloadPaymentOrder == null) {
        break missingId;
      }

      id = R.id.previousMonthCommonLayout;
      ConstraintLayout previousMonthCommonLayout = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthCommonLayout == null) {
        break missingId;
      }

      id = R.id.previousMonthDebt;
      TextView previousMonthDebt = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthDebt == null) {
        break missingId;
      }

      id = R.id.previousMonthDebtLabel;
      TextView previousMonthDebtLabel = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthDebtLabel == null) {
        break missingId;
      }

      id = R.id.previousMonthPenalty;
      TextView previousMonthPenalty = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthPenalty == null) {
        break missingId;
      }

      id = R.id.previousMonthPenaltyLabel;
      TextView previousMonthPenaltyLabel = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthPenaltyLabel == null) {
        break missingId;
      }

      id = R.id.previousMonthSOLLayout;
      ConstraintLayout previousMonthSOLLayout = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthSOLLayout == null) {
        break missingId;
      }

      id = R.id.previousMonthTaken;
      TextView previousMonthTaken = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthTaken == null) {
        break missingId;
      }

      id = R.id.previousMonthTakenLabel;
      TextView previousMonthTakenLabel = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthTakenLabel == null) {
        break missingId;
      }

      id = R.id.previousMonthTax;
      TextView previousMonthTax = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthTax == null) {
        break missingId;
      }

      id = R.id.previousMonthTaxLabel;
      TextView previousMonthTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthTaxLabel == null) {
        break missingId;
      }

      id = R.id.previousMonthTotal;
      TextView previousMonthTotal = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthTotal == null) {
        break missingId;
      }

      id = R.id.previousMonthTotalInfo;
      ImageView previousMonthTotalInfo = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthTotalInfo == null) {
        break missingId;
      }

      id = R.id.previousMonthTotalLabel;
      TextView previousMonthTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthTotalLabel == null) {
        break missingId;
      }

      id = R.id.taxesDescription;
      TextView taxesDescription = ViewBindings.findChildViewById(rootView, id);
      if (taxesDescription == null) {
        break missingId;
      }

      id = R.id.taxesTitle;
      AppBarLayout taxesTitle = ViewBindings.findChildViewById(rootView, id);
      if (taxesTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups pass; the cast of rootView happens here, so a
      // root of another type passes every child check and then throws a ClassCastException.
      return new BraroLinBinding((ConstraintLayout) rootView, currentMonthLayout, currentMonthTaken,
          currentMonthTakenInfo, currentMonthTakenLabel, currentMonthTax, currentMonthTaxInfo,
          currentMonthTaxLabel, downloadPaymentOrder, previousMonthCommonLayout, previousMonthDebt,
          previousMonthDebtLabel, previousMonthPenalty, previousMonthPenaltyLabel,
          previousMonthSOLLayout, previousMonthTaken, previousMonthTakenLabel, previousMonthTax,
          previousMonthTaxLabel, previousMonthTotal, previousMonthTotalInfo, previousMonthTotalLabel,
          taxesDescription, taxesTitle);
    }
    // Turns the numeric id into its full package:type/entry name for the message; getResourceName
    // throws Resources.NotFoundException instead if the root's Resources has no such id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and inflate give back a complete binding or
    // none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
