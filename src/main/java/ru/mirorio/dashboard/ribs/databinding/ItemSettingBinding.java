/*
 * Wraps an inflated settings row in an object whose public fields point straight at its icon, name
 * and subtitle views. Either inflate overload builds the row from R.layout.item_setting and hands
 * it to bind, or a caller passes an existing row to bind directly. bind looks the three children
 * up by ID in a fixed order and constructs the binding only once all of them are found; otherwise
 * it throws. getRoot returns the ConstraintLayout the row was bound from.
 */
package ru.mirorio.dashboard.ribs.databinding;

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

import ru.selnotix.sol.R;

/**
 * Binding for item_setting, one settings row with its icon and optional subtitle.
 */
public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final TextView settingName;

  @NonNull
  public final TextView settingSubtitle;

  public ItemSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView settingIcon, @NonNull TextView settingName, @NonNull TextView settingSubtitle) {
    this.rootView = rootView;
    this.settingIcon = settingIcon;
    this.settingName = settingName;
    this.settingSubtitle = settingSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with attachToRoot false, so parent only supplies layout params here;
    // attaching is done separately below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the shared throw below with id still
    // naming the view that was not found; reaching the return means all three lookups succeeded.
    missingId: {
      id = R.id.settingIcon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.settingName;
      TextView settingName = ViewBindings.findChildViewById(rootView, id);
      if (settingName == null) {
        break missingId;
      }

      id = R.id.settingSubtitle;
      TextView settingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (settingSubtitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root fails here
      // with a ClassCastException instead of the missing-ID error.
      return new ItemSettingBinding((ConstraintLayout) rootView, settingIcon, settingName, settingSubtitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // which view is absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
