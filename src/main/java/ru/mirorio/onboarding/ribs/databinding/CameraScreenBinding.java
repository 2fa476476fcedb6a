/*
 * Holds typed references to the views of the camera_screen layout: a CameraX PreviewView, several
 * image buttons, an image view, two text views, and ConstraintLayout's Barrier and Guideline
 * helpers. The inflate overloads build the view tree and hand its root to bind. bind looks up each
 * child by id in a fixed order and builds the binding only after all ten are found. If any child
 * is missing, bind throws a NullPointerException naming that id, so a caller gets either a
 * complete binding or an exception.
 */
package ru.mirorio.onboarding.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selnotix.sol.R;

public final class CameraScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonRules;

  /**
   * The Barrier and the Guideline only position other views, yet bind requires them like any other
   * child, so removing either from the layout makes bind fail.
   */
  @NonNull
  public final Barrier buttonsBarrier;

  @NonNull
  public final Guideline cameraButtonsGuideline;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton flipCamera;

  @NonNull
  public final ImageView imageCaptureButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton torchSwitch;

  /**
   * This is a CameraX PreviewView, the view that displays a camera preview stream.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * The constructor stores the references without checking them; only bind verifies that each view
   * exists before calling it.
   */
  public CameraScreenBinding(@NonNull ConstraintLayout rootView, @NonNull View buttonRules,
      @NonNull Barrier buttonsBarrier, @NonNull Guideline cameraButtonsGuideline,
      @NonNull ImageButton closeButton, @NonNull ImageButton flipCamera,
      @NonNull ImageView imageCaptureButton, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ImageButton torchSwitch, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.buttonRules = buttonRules;
    this.buttonsBarrier = buttonsBarrier;
    this.cameraButtonsGuideline = cameraButtonsGuideline;
    this.closeButton = closeButton;
    this.flipCamera = flipCamera;
    this.imageCaptureButton = imageCaptureButton;
    this.subtitle = subtitle;
    this.title = title;
    this.torchSwitch = torchSwitch;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and addView does the attaching. attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.camera_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraScreenBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource that was not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first view that failed, and
    // later views are never searched. For example, if closeButton is absent, the first three views
    // are found, id becomes R.id.closeButton, and the block is exited.
    missingId: {
      id = R.id.buttonRules;
      // findChildViewById returns null when no view with this id is found under rootView. The
      // result is cast to the local's declared type, so a view of another class with the same id
      // throws ClassCastException.
      View buttonRules = ViewBindings.findChildViewById(rootView, id);
      if (buttonRules == null) {
        break missingId;
      }

      id = R.id.buttonsBarrier;
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.cameraButtonsGuideline;
      Guideline cameraButtonsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (cameraButtonsGuideline == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flipCamera;
      ImageButton flipCamera = ViewBindings.findChildViewById(rootView, id);
      if (flipCamera == null) {
        break missingId;
      }

      id = R.id.imageCaptureButton;
      ImageView imageCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (imageCaptureButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.torchSwitch;
      ImageButton torchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (torchSwitch == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new CameraScreenBinding((ConstraintLayout) rootView, buttonRules, buttonsBarrier,
          cameraButtonsGuideline, closeButton, flipCamera, imageCaptureButton, subtitle, title,
          torchSwitch, viewFinder);
    }
    // Turns the numeric id into its full resource name, of the form package:id/name, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
