/*
 * Gives typed access to the views of the partners list screen. inflate builds
 * R.layout.activity_partners and passes the root to bind, which finds the four required children,
 * wraps the no-internet and toolbar includes in their own binding classes, and builds the instance
 * only if all are present. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivityPartnersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included no-internet layout, so its inner views are reached through
   * this object.
   */
  @NonNull
  public final LayoutNoResultInternetBinding layoutNoInternet;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarSearchPartnersBinding toolbarLayout;

  @NonNull
  public final TextView tvSearch;

  private ActivityPartnersBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutNoResultInternetBinding layoutNoInternet,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarSearchPartnersBinding toolbarLayout,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.layoutNoInternet = layoutNoInternet;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned root the inflated view while
    // giving it parent-derived layout params.
    View root = inflater.inflate(R.layout.activity_partners, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnersBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the failing ID, which the code
    // after the block reports.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then bound, so its own child lookups
      // happen in LayoutNoResultInternetBinding.bind.
      LayoutNoResultInternetBinding binding_layoutNoInternet = LayoutNoResultInternetBinding.bind(layoutNoInternet);

      id = com.soldarel.connect.rxhpathy.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarSearchPartnersBinding binding_toolbarLayout = ToolbarSearchPartnersBinding.bind(toolbarLayout);

      id = com.soldarel.connect.rxhpathy.R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast fails with ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivityPartnersBinding((RelativeLayout) rootView, binding_layoutNoInternet,
          recyclerView, binding_toolbarLayout, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
