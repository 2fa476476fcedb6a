/*
 * Holds typed references to the views of the rib_connect_with_manager layout: a call button, a
 * write button, a title with a toolbar, a description and two guidelines. inflate builds that
 * layout and passes its root to bind. bind resolves all seven child views by id before
 * constructing the object, and a missing view stops it with an exception naming that id.
 */
package ru.mirorio.account.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.selnotix.design.toolbar.Toolbar;
import ru.selnotix.sol.R;

public final class RibGalsaRaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button callButton;

  @NonNull
  public final TextView galsaRaDescription;

  @NonNull
  public final AppBarLayout galsaRaTitle;

  @NonNull
  public final Toolbar galsaRaToolbar;

  /**
   * The guidelines are bound like any other child, so the layout must still contain both of them
   * or bind fails.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Button writeButton;

  public RibGalsaRaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button callButton, @NonNull TextView galsaRaDescription,
      @NonNull AppBarLayout galsaRaTitle, @NonNull Toolbar galsaRaToolbar,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull Button writeButton) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.galsaRaDescription = galsaRaDescription;
    this.galsaRaTitle = galsaRaTitle;
    this.galsaRaToolbar = galsaRaToolbar;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.writeButton = writeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibGalsaRaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibGalsaRaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the inflated view, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.rib_connect_with_manager, parent, false);
    // Adding the view after inflating keeps the parent's layout params; this branch needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibGalsaRaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id, searches, and breaks out on null. The lookup order matches the
    // constructor's argument order, so if callButton is missing it is reported first even when
    // writeButton is also absent.
    missingId: {
      id = R.id.callButton;
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.galsaRaDescription;
      TextView galsaRaDescription = ViewBindings.findChildViewById(rootView, id);
      if (galsaRaDescription == null) {
        break missingId;
      }

      id = R.id.galsaRaTitle;
      AppBarLayout galsaRaTitle = ViewBindings.findChildViewById(rootView, id);
      if (galsaRaTitle == null) {
        break missingId;
      }

      id = R.id.galsaRaToolbar;
      Toolbar galsaRaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (galsaRaToolbar == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.writeButton;
      Button writeButton = ViewBindings.findChildViewById(rootView, id);
      if (writeButton == null) {
        break missingId;
      }

      return new RibGalsaRaBinding((ConstraintLayout) rootView, callButton,
          galsaRaDescription, galsaRaTitle, galsaRaToolbar,
          leftGuideline, rightGuideline, writeButton);
    }
    // getResourceName converts the int id into a readable resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
