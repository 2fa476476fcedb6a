/*
 * Gives typed access to the one text view and three image views of the
 * item_upload_doc_rule_with_example layout, whose root is a ConstraintLayout. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each child once by id, then
 * either returns the binding or throws naming the missing id.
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

public final class ItemUploadDocRuleWithExampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView correctImage;

  @NonNull
  public final ImageView indexImage;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final ImageView wrongImage;

  public ItemUploadDocRuleWithExampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView correctImage, @NonNull ImageView indexImage, @NonNull TextView ruleText,
      @NonNull ImageView wrongImage) {
    this.rootView = rootView;
    this.correctImage = correctImage;
    this.indexImage = indexImage;
    this.ruleText = ruleText;
    this.wrongImage = wrongImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadDocRuleWithExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadDocRuleWithExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root rather than the parent, and that root is
    // the view bind must receive. Attaching is done by hand afterwards, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_upload_doc_rule_with_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadDocRuleWithExampleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the error path, with id still holding the lookup that
    // failed, so only the first missing view is reported. For example, if indexImage is absent,
    // ruleText and wrongImage are never looked up.
    missingId: {
      id = R.id.correctImage;
      ImageView correctImage = ViewBindings.findChildViewById(rootView, id);
      if (correctImage == null) {
        break missingId;
      }

      id = R.id.indexImage;
      ImageView indexImage = ViewBindings.findChildViewById(rootView, id);
      if (indexImage == null) {
        break missingId;
      }

      id = R.id.ruleText;
      TextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.wrongImage;
      ImageView wrongImage = ViewBindings.findChildViewById(rootView, id);
      if (wrongImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemUploadDocRuleWithExampleBinding((ConstraintLayout) rootView, correctImage,
          indexImage, ruleText, wrongImage);
    }
    // getResourceName gives the package:id/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
