/*
 * Binds the rib_settings layout, whose five required children are a TextView, a MaterialSwitch, a
 * Button, a RecyclerView and an AppBarLayout. inflate creates the tree and bind resolves each
 * child by id in field order. bind builds the instance only when all five are present, and the
 * first absent id ends binding with a NullPointerException carrying its resource name.
 */
package ru.mirorio.dashboard.ribs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.materialswitch.MaterialSwitch;

import ru.selnotix.sol.R;

public final class RibSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersion;

  /**
   * Declared as MaterialSwitch, so the view under this id must be that class or a subclass, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MaterialSwitch biometrySwitch;

  @NonNull
  public final Button exitButton;

  @NonNull
  public final RecyclerView settingRecycler;

  @NonNull
  public final AppBarLayout settingsInputTitle;

  /**
   * Takes parameters in the same order as the fields and the lookups in bind and stores them
   * without any null check.
   */
  public RibSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appVersion,
      @NonNull MaterialSwitch biometrySwitch, @NonNull Button exitButton,
      @NonNull RecyclerView settingRecycler, @NonNull AppBarLayout settingsInputTitle) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.biometrySwitch = biometrySwitch;
    this.exitButton = exitButton;
    this.settingRecycler = settingRecycler;
    this.settingsInputTitle = settingsInputTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params; the addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rib_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and is reported by its resource name.
    int id;
    missingId: {
      // appVersion is resolved first, so it is the id reported when several children are missing
      // together.
      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.biometrySwitch;
      MaterialSwitch biometrySwitch = ViewBindings.findChildViewById(rootView, id);
      if (biometrySwitch == null) {
        break missingId;
      }

      id = R.id.exitButton;
      Button exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.settingRecycler;
      RecyclerView settingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (settingRecycler == null) {
        break missingId;
      }

      id = R.id.settingsInputTitle;
      AppBarLayout settingsInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsInputTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five children were found, so a
      // root of another type fails at this point.
      return new RibSettingsBinding((ConstraintLayout) rootView, appVersion, biometrySwitch,
          exitButton, settingRecycler, settingsInputTitle);
    }
    // If the id has no resource entry, getResourceName throws Resources.NotFoundException and the
    // NullPointerException below is never built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
