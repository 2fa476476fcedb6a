/*
 * Binds the item_doc_photo layout: a ConstraintLayout holding four ImageViews, three TextViews, a
 * generic View and a Material CircularProgressIndicator. The inflate overloads build the tree and
 * pass its root to bind. bind looks up all nine children in a fixed order and builds the binding
 * only if every lookup succeeds. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.selnotix.sol.R;

public final class ItemCydaVexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnDelete;

  /**
   * Typed only as View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View container;

  @NonNull
  public final TextView cydaVexSecondaryText;

  @NonNull
  public final TextView cydaVexSubtitle;

  @NonNull
  public final TextView cydaVexTitle;

  @NonNull
  public final ImageView iconRepeat;

  @NonNull
  public final ImageView photo;

  /**
   * A Material CircularProgressIndicator, so the layout must use that class or one derived from it
   * for this id.
   */
  @NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * Stores the references without checks; bind is what guarantees each is present.
   */
  public ItemCydaVexBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAdd,
      @NonNull ImageView btnDelete, @NonNull View container,
      @NonNull TextView cydaVexSecondaryText, @NonNull TextView cydaVexSubtitle,
      @NonNull TextView cydaVexTitle, @NonNull ImageView iconRepeat, @NonNull ImageView photo,
      @NonNull CircularProgressIndicator progressBar) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.container = container;
    this.cydaVexSecondaryText = cydaVexSecondaryText;
    this.cydaVexSubtitle = cydaVexSubtitle;
    this.cydaVexTitle = cydaVexTitle;
    this.iconRepeat = iconRepeat;
    this.photo = photo;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCydaVexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCydaVexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated is item_doc_photo, so that layout must define all nine ids checked in
    // bind. The parent only supplies layout params, and attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_doc_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCydaVexBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource that was not found.
    int id;
    // id is reassigned before each lookup, so after a break it names the first failed view. For
    // example, if photo is missing, the seven views before it are found, id becomes R.id.photo,
    // progressBar is never searched, and the exception names photo.
    missingId: {
      id = R.id.btnAdd;
      // findChildViewById returns null when no view with this id exists under rootView. A view of
      // a different class with the id throws ClassCastException when assigned.
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cydaVexSecondaryText;
      TextView cydaVexSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (cydaVexSecondaryText == null) {
        break missingId;
      }

      id = R.id.cydaVexSubtitle;
      TextView cydaVexSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cydaVexSubtitle == null) {
        break missingId;
      }

      id = R.id.cydaVexTitle;
      TextView cydaVexTitle = ViewBindings.findChildViewById(rootView, id);
      if (cydaVexTitle == null) {
        break missingId;
      }

      id = R.id.iconRepeat;
      ImageView iconRepeat = ViewBindings.findChildViewById(rootView, id);
      if (iconRepeat == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new ItemCydaVexBinding((ConstraintLayout) rootView, btnAdd, btnDelete, container,
          cydaVexSecondaryText, cydaVexSubtitle, cydaVexTitle, iconRepeat, photo, progressBar);
    }
    // getResourceName turns the id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
