/*
 * Binds a notification banner's title, text, close icon and button row inside a caller-supplied
 * container. inflate merges the banner layout into parent and binds parent itself, so getRoot
 * returns that container. bind looks up the four children by ID in a fixed order and builds the
 * binding only when every one is found; the first missing one is named in a NullPointerException.
 * Because the root is the parent, a binding can only be made through the two-argument inflate or
 * by binding a view that already holds the merged children.
 */
package ru.selnotix.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selnotix.sol.R;

/**
 * Binding for layout_notification_banner: title, text, close button and the row the action
 * buttons go in. The layout is merged into the parent passed to inflate, so the root is that
 * parent.
 */
public final class LayoutNotificationBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public LayoutNotificationBannerBinding(@NonNull View rootView, @NonNull LinearLayout buttonsLayout, @NonNull ImageView close, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.close = close;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated children directly to parent, so the banner views end up
    // inside the caller's container.
    inflater.inflate(R.layout.layout_notification_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNotificationBannerBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is buttonsLayout, close, text, title; the exception names the first ID in that
    // order that cannot be found.
    missingId: {
      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four views were found; rootView is stored uncast, so any view type can serve as the
      // container.
      return new LayoutNotificationBannerBinding(rootView, buttonsLayout, close, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
