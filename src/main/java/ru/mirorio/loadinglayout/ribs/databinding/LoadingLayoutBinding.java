/*
 * Wraps a layout whose root view is itself a LoadingLayout and gives typed access to it. The
 * inflate overloads build the view tree and pass its root to bind, which casts that root and
 * builds the binding without searching for any children.
 */
package ru.mirorio.loadinglayout.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.selnotix.design.LoadingLayout;
import ru.selnotix.sol.R;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final LoadingLayout loadingLayout;

  public LoadingLayoutBinding(@NonNull LoadingLayout rootView,
      @SuppressWarnings("UnusedVariable") @NonNull LoadingLayout loadingLayout) {
    this.rootView = rootView;
    // Both fields end up holding the same view object, because bind passes the root as both
    // arguments.
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit that container, and
    // attaching is done separately below. Calling with attachToParent true and a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LoadingLayout, or this cast throws ClassCastException.
    LoadingLayout loadingLayout = (LoadingLayout) rootView;

    return new LoadingLayoutBinding((LoadingLayout) rootView, loadingLayout);
  }
}
