/*
 * Binds the item_loader layout, a ConstraintLayout root with one CircularProgressIndicator, to
 * typed fields. inflate builds the tree and passes it to bind, which returns a binding only when
 * the indicator is found by id.
 */
package ru.mirorio.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.selnotix.sol.R;

public final class ItemLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator paginationProgressBar;

  public ItemLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator paginationProgressBar) {
    this.rootView = rootView;
    this.paginationProgressBar = paginationProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given, while attaching waits for the branch below.
    // That branch needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There is a single lookup, so a missing paginationProgressBar is the only way to reach the
    // code after this block.
    missingId: {
      id = R.id.paginationProgressBar;
      CircularProgressIndicator paginationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (paginationProgressBar == null) {
        break missingId;
      }

      return new ItemLoaderBinding((ConstraintLayout) rootView, paginationProgressBar);
    }
    // getResourceName maps R.id.paginationProgressBar to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
