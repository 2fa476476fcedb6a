/*
 * Binds the check_list layout into one object with sixteen typed view fields. The layout is a
 * ConstraintLayout screen with an app bar, a recycler of checks, date-filter buttons, type-filter
 * texts, warning texts and a new-check button. Callers get a binding from inflate, which builds
 * the view tree, or from bind on an existing tree. bind resolves every child by ID in a fixed
 * order and either returns a complete binding or throws, naming the first ID not found. All fields
 * are final, so a binding keeps pointing at the same view objects for its whole life.
 */
package ru.mirorio.dashboard.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.selnotix.sol.R;

public final class CheckListBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the sixteen public child fields, it is never looked up by ID and
   * is only cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badFilterWarningText;

  @NonNull
  public final AppBarLayout checkListTitle;

  @NonNull
  public final RecyclerView checksRecycler;

  @NonNull
  public final MaterialButton currentMonth;

  @NonNull
  public final MaterialButton customDate;

  @NonNull
  public final TextView emptyListWarningText;

  @NonNull
  public final ConstraintLayout flowButtonsContainer;

  @NonNull
  public final HorizontalScrollView flowDateFilter;

  @NonNull
  public final LinearLayout flowTypeFilter;

  @NonNull
  public final MaterialButton lastMonth;

  @NonNull
  public final ConstraintLayout listBodyLayout;

  @NonNull
  public final Button newCheckButton;

  @NonNull
  public final TextView offlineWarningText;

  @NonNull
  public final TextView tvAllChecksTypeFilter;

  @NonNull
  public final TextView tvIndividualChecksTypeFilter;

  @NonNull
  public final TextView tvLegalChecksTypeFilter;

  /**
   * Stores the views as given, with no checks. bind is the path that ensures each argument was
   * found, so a direct caller must supply non-null views itself.
   */
  public CheckListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badFilterWarningText, @NonNull AppBarLayout checkListTitle,
      @NonNull RecyclerView checksRecycler, @NonNull MaterialButton currentMonth,
      @NonNull MaterialButton customDate, @NonNull TextView emptyListWarningText,
      @NonNull ConstraintLayout flowButtonsContainer, @NonNull HorizontalScrollView flowDateFilter,
      @NonNull LinearLayout flowTypeFilter, @NonNull MaterialButton lastMonth,
      @NonNull ConstraintLayout listBodyLayout, @NonNull Button newCheckButton,
      @NonNull TextView offlineWarningText, @NonNull TextView tvAllChecksTypeFilter,
      @NonNull TextView tvIndividualChecksTypeFilter, @NonNull TextView tvLegalChecksTypeFilter) {
    this.rootView = rootView;
    this.badFilterWarningText = badFilterWarningText;
    this.checkListTitle = checkListTitle;
    this.checksRecycler = checksRecycler;
    this.currentMonth = currentMonth;
    this.customDate = customDate;
    this.emptyListWarningText = emptyListWarningText;
    this.flowButtonsContainer = flowButtonsContainer;
    this.flowDateFilter = flowDateFilter;
    this.flowTypeFilter = flowTypeFilter;
    this.lastMonth = lastMonth;
    this.listBodyLayout = listBodyLayout;
    this.newCheckButton = newCheckButton;
    this.offlineWarningText = offlineWarningText;
    this.tvAllChecksTypeFilter = tvAllChecksTypeFilter;
    this.tvIndividualChecksTypeFilter = tvIndividualChecksTypeFilter;
    this.tvLegalChecksTypeFilter = tvLegalChecksTypeFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout_ attributes are not resolved against any parent
    // and the view is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that inflate returns the layout's top view rather than the
    // parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.check_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. Adding after inflating keeps root
      // as the inflated view that bind receives.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup, so on any break it names the first view that was not
      // found. Views later in the order are never looked up once one is missing.
      id = R.id.badFilterWarningText;
      // A view found under this ID that is not a TextView fails this generic assignment with
      // ClassCastException instead of the missing-ID error.
      TextView badFilterWarningText = ViewBindings.findChildViewById(rootView, id);
      if (badFilterWarningText == null) {
        break missingId;
      }

      id = R.id.checkListTitle;
      AppBarLayout checkListTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkListTitle == null) {
        break missingId;
      }

      id = R.id.checksRecycler;
      RecyclerView checksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (checksRecycler == null) {
        break missingId;
      }

      id = R.id.currentMonth;
      MaterialButton currentMonth = ViewBindings.findChildViewById(rootView, id);
      if (currentMonth == null) {
        break missingId;
      }

      id = R.id.customDate;
      MaterialButton customDate = ViewBindings.findChildViewById(rootView, id);
      if (customDate == null) {
        break missingId;
      }

      id = R.id.emptyListWarningText;
      TextView emptyListWarningText = ViewBindings.findChildViewById(rootView, id);
      if (emptyListWarningText == null) {
        break missingId;
      }

      id = R.id.flowButtonsContainer;
      ConstraintLayout flowButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowButtonsContainer == null) {
        break missingId;
      }

      id = R.id.flowDateFilter;
      HorizontalScrollView flowDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (flowDateFilter == null) {
        break missingId;
      }

      id = R.id.flowTypeFilter;
      LinearLayout flowTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (flowTypeFilter == null) {
        break missingId;
      }

      id = R.id.lastMonth;
      MaterialButton lastMonth = ViewBindings.findChildViewById(rootView, id);
      if (lastMonth == null) {
        break missingId;
      }

      id = R.id.listBodyLayout;
      ConstraintLayout listBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (listBodyLayout == null) {
        break missingId;
      }

      id = R.id.newCheckButton;
      Button newCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (newCheckButton == null) {
        break missingId;
      }

      id = R.id.offlineWarningText;
      TextView offlineWarningText = ViewBindings.findChildViewById(rootView, id);
      if (offlineWarningText == null) {
        break missingId;
      }

      id = R.id.tvAllChecksTypeFilter;
      TextView tvAllChecksTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvAllChecksTypeFilter == null) {
        break missingId;
      }

      id = R.id.tvIndividualChecksTypeFilter;
      TextView tvIndividualChecksTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvIndividualChecksTypeFilter == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor call means every one of the sixteen values is
      // non-null, matching their @NonNull annotations.
      id = R.id.tvLegalChecksTypeFilter;
      TextView tvLegalChecksTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalChecksTypeFilter == null) {
        break missingId;
      }

      // The outer cast happens only after all sixteen lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new CheckListBinding((ConstraintLayout) rootView, badFilterWarningText, checkListTitle,
          checksRecycler, currentMonth, customDate, emptyListWarningText, flowButtonsContainer,
          flowDateFilter, flowTypeFilter, lastMonth, listBodyLayout, newCheckButton, offlineWarningText,
          tvAllChecksTypeFilter, tvIndividualChecksTypeFilter, tvLegalChecksTypeFilter);
    }
    // For example, if lastMonth is absent but the nine views before it exist, id holds
    // R.id.lastMonth and the message ends in id/lastMonth. The message is the same however many
    // later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
