/*
 * Binds the activity_full_screen_graph layout, rooted in a CoordinatorLayout, to seven children: a
 * button, a FrameLayout container, an included no-internet layout, a header LinearLayout, a
 * RecyclerView, a ScrollView and a TextView. inflate creates the tree and calls bind. bind checks
 * each child in turn and either builds the instance or throws a NullPointerException naming the
 * first missing id.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivityFullScreenGraphBinding implements ViewBinding {
@NonNull
private final CoordinatorLayout rootView;

@NonNull
public final Button buttonAddRecord;

@NonNull
public final FrameLayout fragmentContainer;

/**
 * Wrapped in LayoutNoInternetBinding, so the included layout's children are reached through this
 * field's members.
 */
@NonNull
public final LayoutNoInternetBinding layoutNoInternet;

@NonNull
public final LinearLayout llAnthroHeader;

@NonNull
public final RecyclerView recyclerViewHeightWeight;

@NonNull
public final ScrollView scrollView;

@NonNull
public final TextView txtShowEntry;

private ActivityFullScreenGraphBinding(@NonNull CoordinatorLayout rootView,
    @NonNull Button buttonAddRecord, @NonNull FrameLayout fragmentContainer,
    @NonNull LayoutNoInternetBinding layoutNoInternet, @NonNull LinearLayout llAnthroHeader,
    @NonNull RecyclerView recyclerViewHeightWeight, @NonNull ScrollView scrollView,
    @NonNull TextView txtShowEntry) {
  this.rootView = rootView;
  this.buttonAddRecord = buttonAddRecord;
  this.fragmentContainer = fragmentContainer;
  this.layoutNoInternet = layoutNoInternet;
  this.llAnthroHeader = llAnthroHeader;
  this.recyclerViewHeightWeight = recyclerViewHeightWeight;
  this.scrollView = scrollView;
  this.txtShowEntry = txtShowEntry;
}

@Override
@NonNull
public CoordinatorLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityFullScreenGraphBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityFullScreenGraphBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_full_screen_graph, parent, false);
  // When attachToParent is true, parent must be non-null, since the root is added to it with
  // addView here.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityFullScreenGraphBinding bind(@NonNull View rootView) {
  int id;
  // Ids come from three R classes: this package's, com.soldarel.connect.rxhpathy's and
  // com.razorpay's. Each must still match a view beneath rootView.
  missingId: {
    id = R.id.buttonAddRecord;
    Button buttonAddRecord = ViewBindings.findChildViewById(rootView, id);
    if (buttonAddRecord == null) {
      break missingId;
    }

    id = R.id.fragmentContainer;
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
    View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
    if (layoutNoInternet == null) {
      break missingId;
    }
    LayoutNoInternetBinding bindingLayoutNoInternet = LayoutNoInternetBinding.bind(layoutNoInternet);

    // The resource ids use underscores (ll_anthro_header, txt_Show_entry) while the fields use
    // camel case, so renaming an id in the layout means changing the reference here.
    id = R.id.ll_anthro_header;
    LinearLayout llAnthroHeader = ViewBindings.findChildViewById(rootView, id);
    if (llAnthroHeader == null) {
      break missingId;
    }

    id = R.id.recyclerViewHeightWeight;
    RecyclerView recyclerViewHeightWeight = ViewBindings.findChildViewById(rootView, id);
    if (recyclerViewHeightWeight == null) {
      break missingId;
    }

    // The ScrollView's id is read from the com.razorpay R class rather than from this package's.
    id = com.razorpay.R.id.scrollView;
    ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
    if (scrollView == null) {
      break missingId;
    }

    id = R.id.txt_Show_entry;
    TextView txtShowEntry = ViewBindings.findChildViewById(rootView, id);
    if (txtShowEntry == null) {
      break missingId;
    }

    // A root of any class other than CoordinatorLayout throws a ClassCastException here.
    return new ActivityFullScreenGraphBinding((CoordinatorLayout) rootView, buttonAddRecord,
        fragmentContainer, bindingLayoutNoInternet, llAnthroHeader, recyclerViewHeightWeight,
        scrollView, txtShowEntry);
  }
  // Reached only through a break, with id naming the failed lookup. For example, it names
  // txt_Show_entry when every earlier view was found.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
