/*
 * Wraps one inflated main_bank_requisites layout and exposes its twenty views as typed final
 * fields, so callers reach them without their own findViewById calls and casts. Either inflate
 * overload builds the view tree and hands it to bind. bind looks up every required id under the
 * root in a fixed order and passes the results to the constructor. bind can also be called
 * directly on a tree inflated elsewhere. The instance only holds references and never re-reads
 * them, so its fields stay tied to that one tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.selnotix.sol.R;

public final class MainBankRequisitesBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView bankAddress;

  @NonNull
  public final TextView bankAddressTitle;

  @NonNull
  public final TextView bankBic;

  @NonNull
  public final TextView bankBikTitle;

  @NonNull
  public final TextView bankInn;

  @NonNull
  public final TextView bankInnTitle;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView bankNameTitle;

  @NonNull
  public final TextView bankNumberTitle;

  @NonNull
  public final TextView correspondentAccount;

  @NonNull
  public final TextView correspondentAccountTitle;

  @NonNull
  public final Button editBankRequisitesButton;

  @NonNull
  public final TextView mainBankRequisitesSubtitle;

  /**
   * Typed as AppBarLayout, not TextView, so TextView methods are not available on it.
   */
  @NonNull
  public final AppBarLayout mainBankRequisitesTitle;

  @NonNull
  public final TextView receiverInn;

  @NonNull
  public final TextView receiverInnTitle;

  @NonNull
  public final TextView receiverName;

  @NonNull
  public final TextView receiverNameTitle;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Stores the views as given and checks none of them; only the path through bind guarantees each
   * is non-null, so a direct caller takes on that rule.
   */
  public MainBankRequisitesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountNumber, @NonNull TextView bankAddress,
      @NonNull TextView bankAddressTitle, @NonNull TextView bankBic,
      @NonNull TextView bankBikTitle, @NonNull TextView bankInn, @NonNull TextView bankInnTitle,
      @NonNull TextView bankName, @NonNull TextView bankNameTitle,
      @NonNull TextView bankNumberTitle, @NonNull TextView correspondentAccount,
      @NonNull TextView correspondentAccountTitle, @NonNull Button editBankRequisitesButton,
      @NonNull TextView mainBankRequisitesSubtitle, @NonNull AppBarLayout mainBankRequisitesTitle,
      @NonNull TextView receiverInn, @NonNull TextView receiverInnTitle,
      @NonNull TextView receiverName, @NonNull TextView receiverNameTitle,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.bankAddress = bankAddress;
    this.bankAddressTitle = bankAddressTitle;
    this.bankBic = bankBic;
    this.bankBikTitle = bankBikTitle;
    this.bankInn = bankInn;
    this.bankInnTitle = bankInnTitle;
    this.bankName = bankName;
    this.bankNameTitle = bankNameTitle;
    this.bankNumberTitle = bankNumberTitle;
    this.correspondentAccount = correspondentAccount;
    this.correspondentAccountTitle = correspondentAccountTitle;
    this.editBankRequisitesButton = editBankRequisitesButton;
    this.mainBankRequisitesSubtitle = mainBankRequisitesSubtitle;
    this.mainBankRequisitesTitle = mainBankRequisitesTitle;
    this.receiverInn = receiverInn;
    this.receiverInnTitle = receiverInnTitle;
    this.receiverName = receiverName;
    this.receiverNameTitle = receiverNameTitle;
    this.scrollView = scrollView;
  }

  /**
   * Returns the same ConstraintLayout on every call; this is the view a caller adds to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to resolve against and
   * the caller supplies layout params when adding it.
   */
  @NonNull
  public static MainBankRequisitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params of the parent's type, while attachToRoot
   * false keeps it from adding the view; attaching, if asked, is done by addView here instead.
   * With attachToParent true the parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static MainBankRequisitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_bank_requisites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing id throws with the view already attached
    // to parent.
    return bind(root);
  }

  /**
   * The first id not found ends the lookups, and the method throws instead of returning a partial
   * binding. Each result is cast to the declared local type, so a view of another class under a
   * correct id fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static MainBankRequisitesBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the exception.
    int id;
    // Every break lands just after this block at the error path; only a run where all lookups
    // succeed reaches the return inside.
    missingId: {
      id = R.id.accountNumber;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.bankAddress;
      TextView bankAddress = ViewBindings.findChildViewById(rootView, id);
      if (bankAddress == null) {
        break missingId;
      }

      id = R.id.bankAddressTitle;
      TextView bankAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (bankAddressTitle == null) {
        break missingId;
      }

      // The resource id is bank_bic while the field is bankBic; renaming the id in the layout
      // means changing it here too.
      id = R.id.bank_bic;
      TextView bankBic = ViewBindings.findChildViewById(rootView, id);
      if (bankBic == null) {
        break missingId;
      }

      id = R.id.bankBikTitle;
      TextView bankBikTitle = ViewBindings.findChildViewById(rootView, id);
      if (bankBikTitle == null) {
        break missingId;
      }

      id = R.id.bankInn;
      TextView bankInn = ViewBindings.findChildViewById(rootView, id);
      if (bankInn == null) {
        break missingId;
      }

      id = R.id.bankInnTitle;
      TextView bankInnTitle = ViewBindings.findChildViewById(rootView, id);
      if (bankInnTitle == null) {
        break missingId;
      }

      id = R.id.bankName;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.bankNameTitle;
      TextView bankNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (bankNameTitle == null) {
        break missingId;
      }

      id = R.id.bankNumberTitle;
      TextView bankNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (bankNumberTitle == null) {
        break missingId;
      }

      id = R.id.correspondentAccount;
      TextView correspondentAccount = ViewBindings.findChildViewById(rootView, id);
      if (correspondentAccount == null) {
        break missingId;
      }

      id = R.id.correspondentAccountTitle;
      TextView correspondentAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (correspondentAccountTitle == null) {
        break missingId;
      }

      id = R.id.editBankRequisitesButton;
      Button editBankRequisitesButton = ViewBindings.findChildViewById(rootView, id);
      if (editBankRequisitesButton == null) {
        break missingId;
      }

      id = R.id.mainBankRequisitesSubtitle;
      TextView mainBankRequisitesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mainBankRequisitesSubtitle == null) {
        break missingId;
      }

      id = R.id.mainBankRequisitesTitle;
      AppBarLayout mainBankRequisitesTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainBankRequisitesTitle == null) {
        break missingId;
      }

      id = R.id.receiverInn;
      TextView receiverInn = ViewBindings.findChildViewById(rootView, id);
      if (receiverInn == null) {
        break missingId;
      }

      id = R.id.receiverInnTitle;
      TextView receiverInnTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiverInnTitle == null) {
        break missingId;
      }

      id = R.id.receiverName;
      TextView receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.receiverNameTitle;
      TextView receiverNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiverNameTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This root cast comes after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once every child has been found.
      return new MainBankRequisitesBinding((ConstraintLayout) rootView, accountNumber, bankAddress,
          bankAddressTitle, bankBic, bankBikTitle, bankInn, bankInnTitle, bankName, bankNameTitle,
          bankNumberTitle, correspondentAccount, correspondentAccountTitle, editBankRequisitesButton,
          mainBankRequisitesSubtitle, mainBankRequisitesTitle, receiverInn, receiverInnTitle,
          receiverName, receiverNameTitle, scrollView);
    }
    // id holds the last id tried. Example: if accountNumber and bankAddress are found but
    // bankAddressTitle is not, id is R.id.bankAddressTitle and getResourceName gives a name of the
    // form package:id/bankAddressTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException carrying that full resource name, so
    // code that handles this case must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
