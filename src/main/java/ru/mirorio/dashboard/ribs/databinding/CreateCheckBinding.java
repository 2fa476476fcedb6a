/*
 * Binds the create_check layout to typed fields covering its 23 child views, a mix of platform,
 * Material and ru.selnotix.design widgets. Callers inflate the layout through inflate, which then
 * delegates to bind, or hand an existing tree straight to bind. bind looks up every id in a fixed
 * order and throws on the first one it cannot find, so a binding is built only when the whole set
 * is present. The instance holds only references to the views and keeps no other state.
 */
package ru.mirorio.dashboard.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

import ru.selnotix.design.HelpTextView;
import ru.selnotix.design.TextInputLayout;
import ru.selnotix.sol.R;

/**
 * One instance per inflated tree. All fields are final and assigned once, so re-inflating
 * create_check requires building a new binding.
 */
public final class CreateCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText bankEditText;

  @NonNull
  public final TextInputLayout bankLayout;

  @NonNull
  public final LinearLayout buttonCreateLayout;

  @NonNull
  public final AppBarLayout createCheckTitle;

  @NonNull
  public final Button creatingCheckButton;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final MaterialSwitch foreignSwitcher;

  @NonNull
  public final HelpTextView hintServiceAdd;

  @NonNull
  public final TextInputEditText innEditText;

  @NonNull
  public final TextInputLayout innLayout;

  @NonNull
  public final TextView paymentDate;

  @NonNull
  public final ConstraintLayout serviceAddClicker;

  @NonNull
  public final LinearLayout serviceBlock;

  @NonNull
  public final TextView serviceBlockTitle;

  @NonNull
  public final LinearLayout serviceitems;

  @NonNull
  public final TextView sumCheck;

  @NonNull
  public final TextView sumCheckTitle;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final TextView tvIndividualChecksTypeFilter;

  @NonNull
  public final TextView tvLegalChecksTypeFilter;

  @NonNull
  public final LinearLayout typeInputLayout;

  /**
   * Stores each argument as given and checks none of them. Only bind ensures that the 23 child
   * views exist and match the declared classes.
   */
  public CreateCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText bankEditText, @NonNull TextInputLayout bankLayout,
      @NonNull LinearLayout buttonCreateLayout, @NonNull AppBarLayout createCheckTitle,
      @NonNull Button creatingCheckButton, @NonNull LinearLayout dateLayout,
      @NonNull TextView dateTitle, @NonNull MaterialSwitch foreignSwitcher,
      @NonNull HelpTextView hintServiceAdd, @NonNull TextInputEditText innEditText,
      @NonNull TextInputLayout innLayout, @NonNull TextView paymentDate,
      @NonNull ConstraintLayout serviceAddClicker, @NonNull LinearLayout serviceBlock,
      @NonNull TextView serviceBlockTitle, @NonNull LinearLayout serviceitems,
      @NonNull TextView sumCheck, @NonNull TextView sumCheckTitle,
      @NonNull ConstraintLayout topLayout, @NonNull LinearLayout totalLayout,
      @NonNull TextView tvIndividualChecksTypeFilter, @NonNull TextView tvLegalChecksTypeFilter,
      @NonNull LinearLayout typeInputLayout) {
    this.rootView = rootView;
    this.bankEditText = bankEditText;
    this.bankLayout = bankLayout;
    this.buttonCreateLayout = buttonCreateLayout;
    this.createCheckTitle = createCheckTitle;
    this.creatingCheckButton = creatingCheckButton;
    this.dateLayout = dateLayout;
    this.dateTitle = dateTitle;
    this.foreignSwitcher = foreignSwitcher;
    this.hintServiceAdd = hintServiceAdd;
    this.innEditText = innEditText;
    this.innLayout = innLayout;
    this.paymentDate = paymentDate;
    this.serviceAddClicker = serviceAddClicker;
    this.serviceBlock = serviceBlock;
    this.serviceBlockTitle = serviceBlockTitle;
    this.serviceitems = serviceitems;
    this.sumCheck = sumCheck;
    this.sumCheckTitle = sumCheckTitle;
    this.topLayout = topLayout;
    this.totalLayout = totalLayout;
    this.tvIndividualChecksTypeFilter = tvIndividualChecksTypeFilter;
    this.tvLegalChecksTypeFilter = tvLegalChecksTypeFilter;
    this.typeInputLayout = typeInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so root is always the create_check view
    // itself. With attach set to true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.create_check, parent, false);
    if (attachToParent) {
      // Attaches after inflation using the layout params the inflater already produced.
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a lookup failure leaves the inflated view
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static CreateCheckBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that was not found.
    int id;
    // Any failed lookup jumps past the constructor call to the throw, so no binding with missing
    // views is ever returned.
    missingId: {
      id = R.id.bankEditText;
      // The lookup returns null when no view below rootView has this id, and its result is cast
      // when assigned. A TextInputEditText entry of another class therefore fails here with
      // ClassCastException.
      TextInputEditText bankEditText = ViewBindings.findChildViewById(rootView, id);
      if (bankEditText == null) {
        break missingId;
      }

      id = R.id.bankLayout;
      TextInputLayout bankLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.buttonCreateLayout;
      LinearLayout buttonCreateLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateLayout == null) {
        break missingId;
      }

      id = R.id.createCheckTitle;
      AppBarLayout createCheckTitle = ViewBindings.findChildViewById(rootView, id);
      if (createCheckTitle == null) {
        break missingId;
      }

      id = R.id.creatingCheckButton;
      Button creatingCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (creatingCheckButton == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.dateTitle;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.foreignSwitcher;
      // foreignSwitcher must be a Material MaterialSwitch, not a platform Switch or SwitchCompat,
      // for the cast on assignment to succeed.
      MaterialSwitch foreignSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (foreignSwitcher == null) {
        break missingId;
      }

      id = R.id.hintServiceAdd;
      // HelpTextView and TextInputLayout here are the ru.selnotix.design classes, not the Material
      // ones. A layout entry of another class with this id fails with ClassCastException at
      // assignment, not with the missing-view error.
      HelpTextView hintServiceAdd = ViewBindings.findChildViewById(rootView, id);
      if (hintServiceAdd == null) {
        break missingId;
      }

      id = R.id.innEditText;
      TextInputEditText innEditText = ViewBindings.findChildViewById(rootView, id);
      if (innEditText == null) {
        break missingId;
      }

      id = R.id.innLayout;
      TextInputLayout innLayout = ViewBindings.findChildViewById(rootView, id);
      if (innLayout == null) {
        break missingId;
      }

      id = R.id.paymentDate;
      TextView paymentDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentDate == null) {
        break missingId;
      }

      id = R.id.serviceAddClicker;
      ConstraintLayout serviceAddClicker = ViewBindings.findChildViewById(rootView, id);
      if (serviceAddClicker == null) {
        break missingId;
      }

      id = R.id.serviceBlock;
      LinearLayout serviceBlock = ViewBindings.findChildViewById(rootView, id);
      if (serviceBlock == null) {
        break missingId;
      }

      id = R.id.serviceBlockTitle;
      TextView serviceBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceBlockTitle == null) {
        break missingId;
      }

      id = R.id.serviceitems;
      LinearLayout serviceitems = ViewBindings.findChildViewById(rootView, id);
      if (serviceitems == null) {
        break missingId;
      }

      id = R.id.sumCheck;
      TextView sumCheck = ViewBindings.findChildViewById(rootView, id);
      if (sumCheck == null) {
        break missingId;
      }

      id = R.id.sumCheckTitle;
      TextView sumCheckTitle = ViewBindings.findChildViewById(rootView, id);
      if (sumCheckTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // topLayout is a nested ConstraintLayout found among the root's descendants. It is a
      // different view from the one getRoot returns.
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.totalLayout;
      LinearLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.tvIndividualChecksTypeFilter;
      TextView tvIndividualChecksTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvIndividualChecksTypeFilter == null) {
        break missingId;
      }

      id = R.id.tvLegalChecksTypeFilter;
      TextView tvLegalChecksTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalChecksTypeFilter == null) {
        break missingId;
      }

      id = R.id.typeInputLayout;
      LinearLayout typeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeInputLayout == null) {
        break missingId;
      }

      // Reached only after all 23 lookups have succeeded.
      return new CreateCheckBinding((ConstraintLayout) rootView, bankEditText, bankLayout,
          buttonCreateLayout, createCheckTitle, creatingCheckButton, dateLayout, dateTitle,
          foreignSwitcher, hintServiceAdd, innEditText, innLayout, paymentDate, serviceAddClicker,
          serviceBlock, serviceBlockTitle, serviceitems, sumCheck, sumCheckTitle, topLayout,
          totalLayout, tvIndividualChecksTypeFilter, tvLegalChecksTypeFilter, typeInputLayout);
    }
    // For example, if only totalLayout were absent, every earlier lookup would pass, id would hold
    // totalLayout's value, and the message would end with its package-qualified id name.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the same message format and exception type as the other bindings, so a caller sees the
    // same failure whichever layout was incomplete.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
