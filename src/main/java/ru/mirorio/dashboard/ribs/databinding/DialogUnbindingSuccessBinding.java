/*
 * Holds typed references to a dialog layout with a title, a subtitle and a done button, so callers
 * can use fields instead of repeated view lookups. The inflate overloads build the view tree from
 * the layout resource and pass its root to bind. bind finds each required child and fails on the
 * first one that is absent; otherwise it returns a holder whose final fields stay tied to that one
 * tree, with getRoot returning the top ConstraintLayout.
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

import ru.selnotix.sol.R;

public final class DialogUnbindingSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button unbindingSuccessDoneButton;

  @NonNull
  public final TextView unbindingSuccessSubtitle;

  @NonNull
  public final TextView unbindingSuccessTitle;

  public DialogUnbindingSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button unbindingSuccessDoneButton, @NonNull TextView unbindingSuccessSubtitle,
      @NonNull TextView unbindingSuccessTitle) {
    this.rootView = rootView;
    this.unbindingSuccessDoneButton = unbindingSuccessDoneButton;
    this.unbindingSuccessSubtitle = unbindingSuccessSubtitle;
    this.unbindingSuccessTitle = unbindingSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnbindingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnbindingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params that suit it. Attaching
    // happens in the next step, so a non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_unbinding_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnbindingSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to id before searching, so breaking out of this labeled block
    // leaves id naming the first missing view in check order. For example, if the button is found
    // but the subtitle is not, the subtitle's id is reported and the title is never looked up.
    missingId: {
      id = R.id.unbindingSuccessDoneButton;
      Button unbindingSuccessDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (unbindingSuccessDoneButton == null) {
        break missingId;
      }

      id = R.id.unbindingSuccessSubtitle;
      TextView unbindingSuccessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (unbindingSuccessSubtitle == null) {
        break missingId;
      }

      id = R.id.unbindingSuccessTitle;
      TextView unbindingSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (unbindingSuccessTitle == null) {
        break missingId;
      }

      // The layout's top element must be a ConstraintLayout; any other root class throws
      // ClassCastException at this cast.
      return new DialogUnbindingSuccessBinding((ConstraintLayout) rootView,
          unbindingSuccessDoneButton, unbindingSuccessSubtitle, unbindingSuccessTitle);
    }
    // This is reached only through a break. It turns the numeric id into its resource name so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
