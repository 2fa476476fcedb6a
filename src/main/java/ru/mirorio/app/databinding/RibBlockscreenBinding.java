/*
 * Binds the rib_blockscreen layout into one object with a typed field per view. That layout is a
 * ConstraintLayout root holding a toolbar, title and description texts, an image frame, a content
 * LinearLayout and a button. inflate builds the view tree and hands it to bind. bind looks up each
 * child by ID and either returns a complete binding or throws, naming the first ID it could not
 * find.
 */
package ru.mirorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.selnotix.sol.R;

public final class RibBlockscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blockscreenTitle;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout image;

  @NonNull
  public final MaterialToolbar toolbar;

  public RibBlockscreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView blockscreenTitle,
      @NonNull Button button, @NonNull LinearLayout content, @NonNull TextView description,
      @NonNull FrameLayout image, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.blockscreenTitle = blockscreenTitle;
    this.button = button;
    this.content = content;
    this.description = description;
    this.image = image;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibBlockscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibBlockscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout's own root and not the
    // parent, while a non-null parent still supplies layout params. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.rib_blockscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibBlockscreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id holding the missing view's ID.
    // The lookups search only descendants of rootView, never rootView itself.
    missingId: {
      id = R.id.blockscreenTitle;
      TextView blockscreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockscreenTitle == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      FrameLayout image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all six children are found, so a root of
      // another type fails here with ClassCastException.
      return new RibBlockscreenBinding((ConstraintLayout) rootView, blockscreenTitle, button,
          content, description, image, toolbar);
    }
    // getResourceName returns a package:type/entry name, so a missing button gives a message
    // ending in id/button. Only the first missing ID in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
