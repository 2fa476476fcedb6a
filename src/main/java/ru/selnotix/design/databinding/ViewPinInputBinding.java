/*
 * Wraps the PIN-entry layout, which has four character text views and four Lottie cursor views, as
 * one object holding typed references to those eight views. inflate puts the layout's views
 * straight into a parent supplied by the caller and then passes that parent to bind. bind finds
 * each view by ID under the parent and builds the instance. Unlike the other bindings, the root
 * here is the parent that was passed in, not a view inflated for this binding.
 */
package ru.selnotix.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.selnotix.sol.R;

public final class ViewPinInputBinding implements ViewBinding {
  /**
   * After inflate, this is the caller's parent, so getRoot returns a container that may hold other
   * views too.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView char1;

  @NonNull
  public final TextView char2;

  @NonNull
  public final TextView char3;

  @NonNull
  public final TextView char4;

  @NonNull
  public final LottieAnimationView cursor1;

  @NonNull
  public final LottieAnimationView cursor2;

  @NonNull
  public final LottieAnimationView cursor3;

  @NonNull
  public final LottieAnimationView cursor4;

  public ViewPinInputBinding(@NonNull View rootView, @NonNull TextView char1,
      @NonNull TextView char2, @NonNull TextView char3, @NonNull TextView char4,
      @NonNull LottieAnimationView cursor1, @NonNull LottieAnimationView cursor2,
      @NonNull LottieAnimationView cursor3, @NonNull LottieAnimationView cursor4) {
    this.rootView = rootView;
    this.char1 = char1;
    this.char2 = char2;
    this.char3 = char3;
    this.char4 = char4;
    this.cursor1 = cursor1;
    this.cursor2 = cursor2;
    this.cursor3 = cursor3;
    this.cursor4 = cursor4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is no root for bind to search, so a null parent fails here with a
    // NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent and
    // returns parent, so the return value is ignored.
    inflater.inflate(R.layout.view_pin_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPinInputBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out leaves id naming the first
    // view that was not found. The order is char1 to char4, then cursor1 to cursor4.
    missingId: {
      id = R.id.char1;
      TextView char1 = ViewBindings.findChildViewById(rootView, id);
      if (char1 == null) {
        break missingId;
      }

      id = R.id.char2;
      TextView char2 = ViewBindings.findChildViewById(rootView, id);
      if (char2 == null) {
        break missingId;
      }

      id = R.id.char3;
      TextView char3 = ViewBindings.findChildViewById(rootView, id);
      if (char3 == null) {
        break missingId;
      }

      id = R.id.char4;
      TextView char4 = ViewBindings.findChildViewById(rootView, id);
      if (char4 == null) {
        break missingId;
      }

      id = R.id.cursor1;
      LottieAnimationView cursor1 = ViewBindings.findChildViewById(rootView, id);
      if (cursor1 == null) {
        break missingId;
      }

      id = R.id.cursor2;
      LottieAnimationView cursor2 = ViewBindings.findChildViewById(rootView, id);
      if (cursor2 == null) {
        break missingId;
      }

      id = R.id.cursor3;
      LottieAnimationView cursor3 = ViewBindings.findChildViewById(rootView, id);
      if (cursor3 == null) {
        break missingId;
      }

      id = R.id.cursor4;
      LottieAnimationView cursor4 = ViewBindings.findChildViewById(rootView, id);
      if (cursor4 == null) {
        break missingId;
      }

      return new ViewPinInputBinding(rootView, char1, char2, char3, char4, cursor1, cursor2, cursor3,
          cursor4);
    }
    // Turns the number into its resource name, so a missing char3 produces a message ending in
    // id/char3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
