/*
 * Holds references to the rib_search layout's result list and to a nested binding for its included
 * shimmer list, with a SearchLayout as the top view. inflate builds the layout and passes its root
 * to bind, which resolves both children and builds the nested binding before constructing this
 * one.
 */
package ru.selnotix.searchrib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selnotix.design.databinding.ShimmerListBinding;
import ru.selnotix.design.search.SearchLayout;
import ru.selnotix.sol.R;

public final class RibSearchBinding implements ViewBinding {
  @NonNull
  private final SearchLayout rootView;

  @NonNull
  public final RecyclerView resultList;

  /**
   * This is a binding, not a view: the included layout's own children are reached through this
   * object's fields.
   */
  @NonNull
  public final ShimmerListBinding shimmerInclude;

  public RibSearchBinding(@NonNull SearchLayout rootView, @NonNull RecyclerView resultList,
      @NonNull ShimmerListBinding shimmerInclude) {
    this.rootView = rootView;
    this.resultList = resultList;
    this.shimmerInclude = shimmerInclude;
  }

  @Override
  @NonNull
  public SearchLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rib_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.shimmerInclude;
      // Looked up as a plain View because only ShimmerListBinding.bind needs its concrete type.
      View shimmerInclude = ViewBindings.findChildViewById(rootView, id);
      if (shimmerInclude == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own views and throws its own exception if one
      // is missing, so that error names an inner id, not one from this block.
      ShimmerListBinding binding_shimmerInclude = ShimmerListBinding.bind(shimmerInclude);

      // The cast needs the top view to be a SearchLayout; any other class throws
      // ClassCastException.
      return new RibSearchBinding((SearchLayout) rootView, resultList, binding_shimmerInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
