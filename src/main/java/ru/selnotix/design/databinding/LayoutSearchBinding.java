/*
 * Binds a search screen's input field, its surrounding layout, the scroll container and the
 * placeholder for results inside a caller-supplied container. inflate merges the layout's children
 * into parent and binds parent, so getRoot returns that container rather than a view the layout
 * created. bind resolves the four children by ID in a fixed order and throws, naming the first
 * missing one, if any lookup fails.
 */
package ru.selnotix.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.selnotix.design.TextInputLayout;
import ru.selnotix.sol.R;

/**
 * Binding for layout_search: the search field with its layout, and the scrolling placeholder the
 * results go in. The layout is merged into the parent passed to inflate, so the root is that
 * parent.
 */
public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final FrameLayout resultPlaceholder;

  @NonNull
  public final TextInputEditText search;

  @NonNull
  public final TextInputLayout searchLayout;

  public LayoutSearchBinding(@NonNull View rootView, @NonNull NestedScrollView nestedScroll,
      @NonNull FrameLayout resultPlaceholder, @NonNull TextInputEditText search,
      @NonNull TextInputLayout searchLayout) {
    this.rootView = rootView;
    this.nestedScroll = nestedScroll;
    this.resultPlaceholder = resultPlaceholder;
    this.search = search;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly here with the message "parent", since @NonNull does not
    // check it at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated children to parent directly; the search views become parent's
    // children, which is why bind runs on parent.
    inflater.inflate(R.layout.layout_search, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go nestedScroll, resultPlaceholder, search, searchLayout; if several are missing,
    // the earliest of these is the one reported.
    missingId: {
      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.resultPlaceholder;
      FrameLayout resultPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (resultPlaceholder == null) {
        break missingId;
      }

      id = R.id.search;
      // The edit text is Material's TextInputEditText, while the layout around it is the design
      // library's own TextInputLayout.
      TextInputEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      // The layout must declare the design library's TextInputLayout here; a plain Material
      // TextInputLayout with this ID would fail the cast with a ClassCastException.
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root stays an uncast View.
      return new LayoutSearchBinding(rootView, nestedScroll, resultPlaceholder, search,
          searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
