/*
 * Binds the refusal_by_fns layout to typed view fields. The inflate methods build the view tree
 * from the layout resource and pass its root to bind. bind looks up each required child by id and
 * returns a binding that holds all of them, or throws with the name of the first id it could not
 * find. The binding keeps only final references, so one instance stays valid for as long as the
 * inflated tree it wraps.
 */
package ru.mirorio.onboarding.ribs.databinding;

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

import com.google.android.material.appbar.AppBarLayout;

import ru.selnotix.design.HelpTextView;
import ru.selnotix.sol.R;

public final class RefusalByFnsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final HelpTextView buttonHint;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageHint;

  @NonNull
  public final AppBarLayout refusalByFnsTitle;

  @NonNull
  public final TextView subtitle;

  public RefusalByFnsBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull HelpTextView buttonHint, @NonNull TextView message, @NonNull TextView messageHint,
      @NonNull AppBarLayout refusalByFnsTitle, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.button = button;
    this.buttonHint = buttonHint;
    this.message = message;
    this.messageHint = messageHint;
    this.refusalByFnsTitle = refusalByFnsTitle;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefusalByFnsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached; the
    // caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefusalByFnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build the root's layout params, and the
    // attach happens just below. Because of that, parent must be non-null whenever attachToParent
    // is true, or addView is called on null.
    View root = inflater.inflate(R.layout.refusal_by_fns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefusalByFnsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view so its id can be reported.
    int id;
    // Lookups run in field order, so if both button and subtitle are absent, the exception names
    // button, the first one checked.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonHint;
      HelpTextView buttonHint = ViewBindings.findChildViewById(rootView, id);
      if (buttonHint == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageHint;
      TextView messageHint = ViewBindings.findChildViewById(rootView, id);
      if (messageHint == null) {
        break missingId;
      }

      id = R.id.refusalByFnsTitle;
      AppBarLayout refusalByFnsTitle = ViewBindings.findChildViewById(rootView, id);
      if (refusalByFnsTitle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root
      // passes every child lookup and then fails here with ClassCastException.
      return new RefusalByFnsBinding((ConstraintLayout) rootView, button, buttonHint, message,
          messageHint, refusalByFnsTitle, subtitle);
    }
    // Only a break reaches this line, so id still holds the value whose lookup returned null;
    // getResourceName turns it into the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
