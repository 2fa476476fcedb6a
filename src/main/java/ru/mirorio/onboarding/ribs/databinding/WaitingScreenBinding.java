/*
 * Binds the seven required child views of the waiting_screen layout to typed fields: an animation,
 * two spacers, a guideline, two texts and a button. The inflate overloads build the tree and hand
 * it to bind, which looks the views up by id in order and throws on the first one that is absent.
 * An instance exists only when all seven were found.
 */
package ru.mirorio.onboarding.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.selnotix.sol.R;

public final class WaitingScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Space spaceBetweenSubtitleAndButton1;

  @NonNull
  public final Space spaceBetweenSubtitleAndButton2;

  /**
   * The guideline and the two Space views hold no content but are still required by bind, so
   * removing any of their ids from the layout makes binding fail.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Button waitingScreenButton;

  @NonNull
  public final TextView waitingScreenTitle;

  public WaitingScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Space spaceBetweenSubtitleAndButton1,
      @NonNull Space spaceBetweenSubtitleAndButton2, @NonNull Guideline startGuideline,
      @NonNull TextView subtitle, @NonNull Button waitingScreenButton,
      @NonNull TextView waitingScreenTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.spaceBetweenSubtitleAndButton1 = spaceBetweenSubtitleAndButton1;
    this.spaceBetweenSubtitleAndButton2 = spaceBetweenSubtitleAndButton2;
    this.startGuideline = startGuideline;
    this.subtitle = subtitle;
    this.waitingScreenButton = waitingScreenButton;
    this.waitingScreenTitle = waitingScreenTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout parameters suited to
    // parent. It also keeps the return value as the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.waiting_screen, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result from any lookup breaks out of this block with id set to the failing view's id;
    // the return below runs only when all seven lookups succeed.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.spaceBetweenSubtitleAndButton1;
      Space spaceBetweenSubtitleAndButton1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceBetweenSubtitleAndButton1 == null) {
        break missingId;
      }

      id = R.id.spaceBetweenSubtitleAndButton2;
      Space spaceBetweenSubtitleAndButton2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceBetweenSubtitleAndButton2 == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.waitingScreenButton;
      Button waitingScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (waitingScreenButton == null) {
        break missingId;
      }

      id = R.id.waitingScreenTitle;
      TextView waitingScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (waitingScreenTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new WaitingScreenBinding((ConstraintLayout) rootView, animationView,
          spaceBetweenSubtitleAndButton1, spaceBetweenSubtitleAndButton2, startGuideline, subtitle,
          waitingScreenButton, waitingScreenTitle);
    }
    // Example: with animationView present and spaceBetweenSubtitleAndButton1 absent, the break
    // happens at the second lookup, so the message carries the resource name ending in
    // id/spaceBetweenSubtitleAndButton1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
