/*
 * Holds typed references to the activity_my_activities layout: a layoutNoInternet include, a
 * PaginationRecyclerView list and a toolbar include. inflate builds the tree, and bind checks the
 * three ids in order. It wraps each include in its own binding class before the next lookup and
 * throws an exception naming the first missing id.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;
import com.soldarel.connect.pagination.PaginationRecyclerView;

public final class ActivityMyActivitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included layout's views are reached through this object, not through fields of this class.
   */
  @NonNull
  public final LayoutNoResultInternetBinding layoutNoInternet;

  @NonNull
  public final PaginationRecyclerView rvMyActivities;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMyActivitiesBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNoResultInternetBinding layoutNoInternet,
      @NonNull PaginationRecyclerView rvMyActivities, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.layoutNoInternet = layoutNoInternet;
    this.rvMyActivities = rvMyActivities;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root, not the parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.activity_my_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyActivitiesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // Bound before rvMyActivities is looked up, so any exception thrown by
      // LayoutNoResultInternetBinding.bind stops the remaining lookups.
      LayoutNoResultInternetBinding bindingLayoutNoInternet = LayoutNoResultInternetBinding.bind(layoutNoInternet);

      id = com.soldarel.connect.rxhpathy.R.id.rvMyActivities;
      // The unchecked generic cast requires the view under this id to be a PaginationRecyclerView;
      // a view of another class throws ClassCastException.
      PaginationRecyclerView rvMyActivities = ViewBindings.findChildViewById(rootView, id);
      if (rvMyActivities == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding bindingToolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityMyActivitiesBinding((LinearLayout) rootView, bindingLayoutNoInternet,
          rvMyActivities, bindingToolbarLayout);
    }
    // id holds the first missing id, and getResourceName turns it into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
