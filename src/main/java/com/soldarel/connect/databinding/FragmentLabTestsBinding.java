/*
 * Binds the lab-tests layout, whose RelativeLayout root holds an included no-result/no-internet
 * block, a tab strip and a view pager. bind resolves the included block first and wraps it in its
 * own binding object, then finds the tab layout and the pager. Any absent view stops construction
 * with an exception naming it. inflate builds the tree from the layout and routes it through the
 * same bind.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.soldarel.connect.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentLabTestsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding object for the included block rather than a plain View.
   */
  @NonNull
  public final LayoutNoResultInternetBinding layoutNoInternet;

  @NonNull
  public final TabLayout tabLayoutLabTrend;

  @NonNull
  public final ViewPager viewPagerLabTrends;

  private FragmentLabTestsBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutNoResultInternetBinding layoutNoInternet,
      @NonNull TabLayout tabLayoutLabTrend, @NonNull ViewPager viewPagerLabTrends) {
    this.rootView = rootView;
    this.layoutNoInternet = layoutNoInternet;
    this.tabLayoutLabTrend = tabLayoutLabTrend;
    this.viewPagerLabTrends = viewPagerLabTrends;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLabTestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLabTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true the root is added to parent afterwards, so
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_lab_tests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLabTestsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
      // Looked up as a plain View because only its presence is checked here, before it is wrapped.
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // Only the included block's root is passed on, not the whole screen.
      LayoutNoResultInternetBinding binding_layoutNoInternet = LayoutNoResultInternetBinding.bind(layoutNoInternet);

      id = com.soldarel.connect.rxhpathy.R.id.tabLayoutLabTrend;
      TabLayout tabLayoutLabTrend = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLabTrend == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.viewPagerLabTrends;
      ViewPager viewPagerLabTrends = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLabTrends == null) {
        break missingId;
      }

      // Receives the wrapped binding, not the raw view found above; the root cast requires a
      // RelativeLayout.
      return new FragmentLabTestsBinding((RelativeLayout) rootView, binding_layoutNoInternet,
          tabLayoutLabTrend, viewPagerLabTrends);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
