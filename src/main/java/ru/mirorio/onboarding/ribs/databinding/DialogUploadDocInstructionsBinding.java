/*
 * Binds the dialog_upload_doc_instructions layout: a ScrollView root holding a button, a
 * LinearLayout and a title TextView. The inflate overloads build the tree and pass its root to
 * bind. bind resolves the three children in order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package ru.mirorio.onboarding.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selnotix.sol.R;

public final class DialogUploadDocInstructionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button closeBtn;

  /**
   * A LinearLayout, so any views added to it at runtime stack along its orientation.
   */
  @NonNull
  public final LinearLayout rulesContainer;

  @NonNull
  public final TextView rulesTitle;

  public DialogUploadDocInstructionsBinding(@NonNull ScrollView rootView,
      @NonNull Button closeBtn, @NonNull LinearLayout rulesContainer,
      @NonNull TextView rulesTitle) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.rulesContainer = rulesContainer;
    this.rulesTitle = rulesTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadDocInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadDocInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and addView attaches the root. attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_upload_doc_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadDocInstructionsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource that was not found.
    int id;
    // Lookups run closeBtn, then rulesContainer, then rulesTitle. If closeBtn is missing, id stays
    // R.id.closeBtn, the other two are never searched, and the error names closeBtn.
    missingId: {
      id = R.id.closeBtn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.rulesContainer;
      LinearLayout rulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rulesContainer == null) {
        break missingId;
      }

      id = R.id.rulesTitle;
      TextView rulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (rulesTitle == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new DialogUploadDocInstructionsBinding((ScrollView) rootView, closeBtn,
          rulesContainer, rulesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
