/*
 * Wraps the photo picker layout, whose only exposed view is its root FrameLayout. inflate builds
 * the layout and hands the root to bind, which just checks it and casts it.
 */
package ru.selnotix.file_selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.selnotix.sol.R;

public final class ActivityPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public ActivityPhotoPickerBinding(@NonNull FrameLayout rootView) {
    // No child views are held, so the binding is only a typed handle to the root.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPickerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null root is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ActivityPhotoPickerBinding((FrameLayout) rootView);
  }
}
