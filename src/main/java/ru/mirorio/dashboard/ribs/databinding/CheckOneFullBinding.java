/*
 * Binds the check_one_full layout to typed fields so callers can use its 29 child views without
 * looking them up by id. Callers either inflate the layout through inflate, which then hands the
 * new view tree to bind, or pass an existing tree straight to bind. bind resolves each id in a
 * fixed order and builds the instance through the constructor only when every lookup succeeds;
 * otherwise it throws with the name of the first id it could not find. After that the instance
 * only holds references: it keeps no other state and does nothing more to the views.
 */
package ru.mirorio.dashboard.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selnotix.sol.R;

/**
 * Immutable holder for one view tree. Each field is final and set once in the constructor, so one
 * instance always points at the same views. A layout inflated again needs a new binding.
 */
public final class CheckOneFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonLayoutOneCheck;

  @NonNull
  public final TextView cancelClicker;

  @NonNull
  public final ImageView checkQR;

  @NonNull
  public final LinearLayout clientDetailsLayout;

  @NonNull
  public final TextView clientINN;

  @NonNull
  public final TextView clientINNTitle;

  @NonNull
  public final LinearLayout clientLayout;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView clientTitle;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final LinearLayout foreignLayout;

  @NonNull
  public final LinearLayout innLayoutView;

  @NonNull
  public final Button offlineCheckButton;

  @NonNull
  public final TextView partnerBank;

  @NonNull
  public final TextView partnerBankTitle;

  @NonNull
  public final TextView partnerINN;

  @NonNull
  public final TextView partnerINNTitle;

  @NonNull
  public final LinearLayout partnerLayout;

  @NonNull
  public final TextView paymentDate;

  @NonNull
  public final CardView qrLL;

  @NonNull
  public final TextView receiptError;

  @NonNull
  public final TextView receiptId;

  @NonNull
  public final TextView receiptItHint;

  @NonNull
  public final LinearLayout serviceitems;

  @NonNull
  public final Button sharedCheckButton;

  @NonNull
  public final TextView sumCheck;

  @NonNull
  public final TextView sumCheckTitle;

  @NonNull
  public final ConstraintLayout topLayout;

  public CheckOneFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonLayoutOneCheck, @NonNull TextView cancelClicker,
      @NonNull ImageView checkQR, @NonNull LinearLayout clientDetailsLayout,
      @NonNull TextView clientINN, @NonNull TextView clientINNTitle,
      @NonNull LinearLayout clientLayout, @NonNull TextView clientName,
      @NonNull TextView clientTitle, @NonNull LinearLayout dateLayout, @NonNull TextView dateTitle,
      @NonNull LinearLayout foreignLayout, @NonNull LinearLayout innLayoutView,
      @NonNull Button offlineCheckButton, @NonNull TextView partnerBank,
      @NonNull TextView partnerBankTitle, @NonNull TextView partnerINN,
      @NonNull TextView partnerINNTitle, @NonNull LinearLayout partnerLayout,
      @NonNull TextView paymentDate, @NonNull CardView qrLL, @NonNull TextView receiptError,
      @NonNull TextView receiptId, @NonNull TextView receiptItHint,
      @NonNull LinearLayout serviceitems, @NonNull Button sharedCheckButton,
      @NonNull TextView sumCheck, @NonNull TextView sumCheckTitle,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.buttonLayoutOneCheck = buttonLayoutOneCheck;
    this.cancelClicker = cancelClicker;
    this.checkQR = checkQR;
    this.clientDetailsLayout = clientDetailsLayout;
    this.clientINN = clientINN;
    this.clientINNTitle = clientINNTitle;
    this.clientLayout = clientLayout;
    this.clientName = clientName;
    this.clientTitle = clientTitle;
    this.dateLayout = dateLayout;
    this.dateTitle = dateTitle;
    this.foreignLayout = foreignLayout;
    this.innLayoutView = innLayoutView;
    this.offlineCheckButton = offlineCheckButton;
    this.partnerBank = partnerBank;
    this.partnerBankTitle = partnerBankTitle;
    this.partnerINN = partnerINN;
    this.partnerINNTitle = partnerINNTitle;
    this.partnerLayout = partnerLayout;
    this.paymentDate = paymentDate;
    this.qrLL = qrLL;
    this.receiptError = receiptError;
    this.receiptId = receiptId;
    this.receiptItHint = receiptItHint;
    this.serviceitems = serviceitems;
    this.sharedCheckButton = sharedCheckButton;
    this.sumCheck = sumCheck;
    this.sumCheckTitle = sumCheckTitle;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckOneFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckOneFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens separately below. That way
    // root is the inflated layout itself rather than the parent, which inflate would return if
    // asked to attach.
    View root = inflater.inflate(R.layout.check_one_full, parent, false);
    if (attachToParent) {
      // Adds the view with the layout params set during inflation, so the view ends up as it would
      // have if the inflater had attached it.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws while the view is already in the parent.
    return bind(root);
  }

  @NonNull
  public static CheckOneFullBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. It is still set to the failed id after the break, and the
    // error message is built from it.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below. This skips the rest of the
    // lookups and the constructor call, so no partly filled binding is ever built.
    missingId: {
      id = R.id.buttonLayoutOneCheck;
      // findChildViewById searches below rootView, not rootView itself. Its result is cast to the
      // declared type when assigned, so a view with the right id but the wrong class throws
      // ClassCastException here, not the missing-view error.
      LinearLayout buttonLayoutOneCheck = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayoutOneCheck == null) {
        break missingId;
      }

      id = R.id.cancelClicker;
      TextView cancelClicker = ViewBindings.findChildViewById(rootView, id);
      if (cancelClicker == null) {
        break missingId;
      }

      id = R.id.checkQR;
      ImageView checkQR = ViewBindings.findChildViewById(rootView, id);
      if (checkQR == null) {
        break missingId;
      }

      id = R.id.clientDetailsLayout;
      LinearLayout clientDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientDetailsLayout == null) {
        break missingId;
      }

      id = R.id.clientINN;
      TextView clientINN = ViewBindings.findChildViewById(rootView, id);
      if (clientINN == null) {
        break missingId;
      }

      id = R.id.clientINNTitle;
      TextView clientINNTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientINNTitle == null) {
        break missingId;
      }

      id = R.id.clientLayout;
      LinearLayout clientLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientLayout == null) {
        break missingId;
      }

      id = R.id.clientName;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.clientTitle;
      TextView clientTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientTitle == null) {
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

      id = R.id.foreignLayout;
      LinearLayout foreignLayout = ViewBindings.findChildViewById(rootView, id);
      if (foreignLayout == null) {
        break missingId;
      }

      id = R.id.innLayoutView;
      LinearLayout innLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (innLayoutView == null) {
        break missingId;
      }

      id = R.id.offlineCheckButton;
      Button offlineCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (offlineCheckButton == null) {
        break missingId;
      }

      id = R.id.partnerBank;
      TextView partnerBank = ViewBindings.findChildViewById(rootView, id);
      if (partnerBank == null) {
        break missingId;
      }

      id = R.id.partnerBankTitle;
      TextView partnerBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (partnerBankTitle == null) {
        break missingId;
      }

      id = R.id.partnerINN;
      TextView partnerINN = ViewBindings.findChildViewById(rootView, id);
      if (partnerINN == null) {
        break missingId;
      }

      id = R.id.partnerINNTitle;
      TextView partnerINNTitle = ViewBindings.findChildViewById(rootView, id);
      if (partnerINNTitle == null) {
        break missingId;
      }

      id = R.id.partnerLayout;
      LinearLayout partnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (partnerLayout == null) {
        break missingId;
      }

      id = R.id.paymentDate;
      TextView paymentDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentDate == null) {
        break missingId;
      }

      // qrLL must be a CardView. It is the only field typed from androidx.cardview, so a plain
      // layout with this id fails at this assignment.
      id = R.id.qrLL;
      CardView qrLL = ViewBindings.findChildViewById(rootView, id);
      if (qrLL == null) {
        break missingId;
      }

      id = R.id.receiptError;
      TextView receiptError = ViewBindings.findChildViewById(rootView, id);
      if (receiptError == null) {
        break missingId;
      }

      id = R.id.receiptId;
      TextView receiptId = ViewBindings.findChildViewById(rootView, id);
      if (receiptId == null) {
        break missingId;
      }

      id = R.id.receiptItHint;
      TextView receiptItHint = ViewBindings.findChildViewById(rootView, id);
      if (receiptItHint == null) {
        break missingId;
      }

      id = R.id.serviceitems;
      LinearLayout serviceitems = ViewBindings.findChildViewById(rootView, id);
      if (serviceitems == null) {
        break missingId;
      }

      id = R.id.sharedCheckButton;
      Button sharedCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (sharedCheckButton == null) {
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

      // topLayout is a separate ConstraintLayout inside the root. Because the search does not
      // include rootView, the root's own id never matches here.
      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned a view. The arguments go to the constructor in
      // field order, and the cast of rootView is the last point at which this method can fail.
      return new CheckOneFullBinding((ConstraintLayout) rootView, buttonLayoutOneCheck,
          cancelClicker, checkQR, clientDetailsLayout, clientINN, clientINNTitle, clientLayout,
          clientName, clientTitle, dateLayout, dateTitle, foreignLayout, innLayoutView,
          offlineCheckButton, partnerBank, partnerBankTitle, partnerINN, partnerINNTitle,
          partnerLayout, paymentDate, qrLL, receiptError, receiptId, receiptItHint, serviceitems,
          sharedCheckButton, sumCheck, sumCheckTitle, topLayout);
    }
    // Converts the numeric id into its full resource name, made of package, type and entry. If
    // both cancelClicker and checkQR were missing, id would still hold cancelClicker's value,
    // because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that a required view was absent. Callers that catch it get only
    // the id name in the message, not the view class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
