/*
 * Binds the activities screen: a RelativeLayout holding a no-result/no-internet section, a paging
 * list of notifications and a pull-to-refresh container. inflate builds the tree and passes the
 * root to bind. bind finds each child by ID, in the order the fields are declared. The no-internet
 * child is wrapped in its own binding before the constructor runs, so this class exposes a nested
 * binding for it rather than a bare view.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;
import com.soldarel.connect.pagination.PaginationRecyclerView;

/**
 * A {@link ViewBinding} for {@code R.layout.fragment_activities}.
 */
public final class FragmentActivitiesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding for the included section, so its inner views are reached through this object's
   * fields, and its root through its getRoot.
   */
  @NonNull
  public final LayoutNoResultInternetBinding layoutNoInternet;

  /**
   * The project's own PaginationRecyclerView type, so the layout must declare that class for this
   * ID.
   */
  @NonNull
  public final PaginationRecyclerView recyclerViewNotification;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentActivitiesBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutNoResultInternetBinding layoutNoInternet,
      @NonNull PaginationRecyclerView recyclerViewNotification,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.layoutNoInternet = layoutNoInternet;
    this.recyclerViewNotification = recyclerViewNotification;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters, but adding the root to it happens only in
    // the next step, when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.fragment_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitiesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
      // Found as a plain View because only its nested binding, built next, knows the included
      // layout's structure.
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // Built before the remaining lookups run, so the nested binding exists before
      // recyclerViewNotification is checked.
      LayoutNoResultInternetBinding binding_layoutNoInternet = LayoutNoResultInternetBinding.bind(layoutNoInternet);

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewNotification;
      PaginationRecyclerView recyclerViewNotification = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNotification == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new FragmentActivitiesBinding((RelativeLayout) rootView, binding_layoutNoInternet,
          recyclerViewNotification, swipeRefreshLayout);
    }
    // For example, if swipeRefreshLayout is missing, id holds its value when the block exits, and
    // the exception names that resource in package:id/swipeRefreshLayout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
