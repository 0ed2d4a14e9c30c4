/*
 * Binds a layout with a tab strip and a ViewPager under a RelativeLayout root, plus two included
 * layouts, each exposed through its own nested binding. inflate builds the views and calls bind.
 * bind checks the four ids in order and wraps each include as soon as it is found. It either
 * returns the binding or throws for the first id without a view.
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

public final class ActivityLabTestsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding over the view found under the layoutNoInternet id, built by
   * LayoutNoResultInternetBinding.bind.
   */
  @NonNull
  public final LayoutNoResultInternetBinding layoutNoInternet;

  @NonNull
  public final TabLayout tabLayoutLabTrend;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ViewPager viewPagerLabTrends;

  private ActivityLabTestsBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutNoResultInternetBinding layoutNoInternet,
      @NonNull TabLayout tabLayoutLabTrend, @NonNull ToolbarBinding toolbarLayout,
      @NonNull ViewPager viewPagerLabTrends) {
    this.rootView = rootView;
    this.layoutNoInternet = layoutNoInternet;
    this.tabLayoutLabTrend = tabLayoutLabTrend;
    this.toolbarLayout = toolbarLayout;
    this.viewPagerLabTrends = viewPagerLabTrends;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabTestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; an attach happens only through the following addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lab_tests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabTestsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // layoutNoInternet is checked first; if it is missing, none of the other ids are looked up and
    // the exception names it.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // Wrapped right after its lookup, so its inner bind runs before tabLayoutLabTrend is
      // checked.
      LayoutNoResultInternetBinding binding_layoutNoInternet = LayoutNoResultInternetBinding.bind(layoutNoInternet);

      id = com.soldarel.connect.rxhpathy.R.id.tabLayoutLabTrend;
      TabLayout tabLayoutLabTrend = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLabTrend == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Wrapped before viewPagerLabTrends is looked up, which keeps the checks in declaration
      // order.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = com.soldarel.connect.rxhpathy.R.id.viewPagerLabTrends;
      ViewPager viewPagerLabTrends = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLabTrends == null) {
        break missingId;
      }

      // Gets the two wrapped bindings in place of the raw include roots found above.
      return new ActivityLabTestsBinding((RelativeLayout) rootView, binding_layoutNoInternet,
          tabLayoutLabTrend, binding_toolbarLayout, viewPagerLabTrends);
    }
    // Runs only after a break, turning the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
