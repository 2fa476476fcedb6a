/*
 * Binds the item_rule_of_creating_photo layout: a ConstraintLayout holding a TextView named rule
 * and an ImageView named ruleStep. The inflate overloads build the tree and pass its root to bind.
 * bind resolves both children and builds the binding, or throws a NullPointerException naming the
 * first missing id.
 */
package ru.mirorio.onboarding.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selnotix.sol.R;

public final class ItemRuleOfCreatingPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rule;

  @NonNull
  public final ImageView ruleStep;

  public ItemRuleOfCreatingPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rule,
      @NonNull ImageView ruleStep) {
    this.rootView = rootView;
    this.rule = rule;
    this.ruleStep = ruleStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRuleOfCreatingPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRuleOfCreatingPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, and addView attaches it. attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_rule_of_creating_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRuleOfCreatingPhotoBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource that was not found.
    int id;
    // rule is looked up before ruleStep. If rule is missing, id stays R.id.rule and ruleStep is
    // not searched. If only ruleStep is missing, id is R.id.ruleStep when the block exits.
    missingId: {
      id = R.id.rule;
      // A null result means no view with this id under rootView. A view of another class with this
      // id throws ClassCastException on assignment.
      TextView rule = ViewBindings.findChildViewById(rootView, id);
      if (rule == null) {
        break missingId;
      }

      id = R.id.ruleStep;
      ImageView ruleStep = ViewBindings.findChildViewById(rootView, id);
      if (ruleStep == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemRuleOfCreatingPhotoBinding((ConstraintLayout) rootView, rule, ruleStep);
    }
    // Converts the numeric id to its package:id/name form so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
