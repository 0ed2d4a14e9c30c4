/*
 * Binds the activity_search_address layout, a LinearLayout root holding a search field, a result
 * list and an included no-internet layout, to typed fields. inflate creates the tree and calls
 * bind. bind looks up each id in order, wraps the included layout in LayoutNoInternetBinding, and
 * throws on the first missing id, so every returned instance has all three fields set.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivitySearchAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses LayoutNoInternetBinding, a different binding type from the one
   * ActivityRedeemCreditPointsBinding uses for its field of the same name.
   */
  @NonNull
  public final LayoutNoInternetBinding layoutNoInternet;

  @NonNull
  public final RecyclerView recyclerViewRegion;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView; a framework
   * SearchView under searchViewRegion would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final SearchView searchViewRegion;

  private ActivitySearchAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNoInternetBinding layoutNoInternet,
      @NonNull RecyclerView recyclerViewRegion, @NonNull SearchView searchViewRegion) {
    this.rootView = rootView;
    this.layoutNoInternet = layoutNoInternet;
    this.recyclerViewRegion = recyclerViewRegion;
    this.searchViewRegion = searchViewRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the layout root comes back for the LinearLayout cast in bind;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included layout is checked first; if it is missing, the list and the search view are
      // never looked up, and the message names layoutNoInternet.
      id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      LayoutNoInternetBinding binding_layoutNoInternet = LayoutNoInternetBinding.bind(layoutNoInternet);

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewRegion;
      RecyclerView recyclerViewRegion = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRegion == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.searchViewRegion;
      SearchView searchViewRegion = ViewBindings.findChildViewById(rootView, id);
      if (searchViewRegion == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySearchAddressBinding((LinearLayout) rootView, binding_layoutNoInternet,
          recyclerViewRegion, searchViewRegion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
