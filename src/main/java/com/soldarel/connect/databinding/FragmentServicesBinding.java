/*
 * Binds the fragment_services layout under a LinearLayout root: a search field, an included
 * no-internet layout, a list, a tab row and a ViewPager2. inflate builds the tree and passes it to
 * bind. bind finds each view in field order and wraps the included layout in its own binding as
 * soon as that view is found. The object is created only after all five lookups succeed; otherwise
 * bind throws, naming the first absent id.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.soldarel.connect.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  /**
   * Holds the binding of the included layout rather than its root View, so its inner views are
   * reached through this field instead of further lookups.
   */
  @NonNull
  public final LayoutNoResultInternetBinding layoutNoInternet;

  @NonNull
  public final RecyclerView recyclerViewServices;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A ViewPager2 from the viewpager2 library, a different class from the ViewPager used in other
   * bindings here.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentServicesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextSearch, @NonNull LayoutNoResultInternetBinding layoutNoInternet,
      @NonNull RecyclerView recyclerViewServices, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.layoutNoInternet = layoutNoInternet;
    this.recyclerViewServices = recyclerViewServices;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached; the parent, when given, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    // A null parent combined with a true attachToParent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // Binding the included view happens right after it is found and before the list lookup, so
      // if this call throws, the remaining lookups are skipped.
      LayoutNoResultInternetBinding binding_layoutNoInternet = LayoutNoResultInternetBinding.bind(layoutNoInternet);

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewServices;
      RecyclerView recyclerViewServices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewServices == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All five views were found; the root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new FragmentServicesBinding((LinearLayout) rootView, editTextSearch,
          binding_layoutNoInternet, recyclerViewServices, tabLayout, viewPager);
    }
    // The label block is left only through a break, so id identifies the first missing view, for
    // example one ending in ":id/tabLayout" when the tab row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
