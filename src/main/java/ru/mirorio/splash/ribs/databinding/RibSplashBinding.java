/*
 * Binds the splash screen's single child, the logo image, to a field. inflate builds the screen
 * from R.layout.rib_splash and passes the root to bind, which finds the logo by ID and wraps it
 * with the FrameLayout root, or throws if the logo is absent.
 */
package ru.mirorio.splash.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selnotix.sol.R;

/**
 * Binding for rib_splash: the logo, which the splash view offsets by the system bars.
 */
public final class RibSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageLogo;

  /**
   * Stores both references as given; only bind checks that the logo exists.
   */
  public RibSplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageLogo) {
    this.rootView = rootView;
    this.imageLogo = imageLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, when requested, happens just below via addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rib_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any exception thrown from bind names imageLogo.
      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      // The cast requires the splash layout's root to be a FrameLayout.
      return new RibSplashBinding((FrameLayout) rootView, imageLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
