/*
 * Holds typed references to the activity_my_certificates layout: a layoutNoInternet include, a
 * RecyclerView list and a toolbar include. Its shape matches the my-activities binding, except
 * that the list is a plain RecyclerView. bind finds the three ids in order, wraps the includes in
 * their bindings, and throws an exception naming the first missing id.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivityMyCertificatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutNoResultInternetBinding layoutNoInternet;

  @NonNull
  public final RecyclerView recyclerViewCertificate;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMyCertificatesBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNoResultInternetBinding layoutNoInternet,
      @NonNull RecyclerView recyclerViewCertificate, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.layoutNoInternet = layoutNoInternet;
    this.recyclerViewCertificate = recyclerViewCertificate;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCertificatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCertificatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params; the explicit addView keeps the inflated root as the
    // value passed to bind.
    View root = inflater.inflate(R.layout.activity_my_certificates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCertificatesBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips every later lookup and leaves id set to the missing view's id.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, before recyclerViewCertificate is checked.
      LayoutNoResultInternetBinding bindingLayoutNoInternet = LayoutNoResultInternetBinding.bind(layoutNoInternet);

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewCertificate;
      // This is an unchecked generic cast: a view under this id that is not a RecyclerView throws
      // ClassCastException here.
      RecyclerView recyclerViewCertificate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCertificate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Bound only after the null check, so a missing toolbarLayout is reported by this class.
      ToolbarBinding bindingToolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityMyCertificatesBinding((LinearLayout) rootView, bindingLayoutNoInternet,
          recyclerViewCertificate, bindingToolbarLayout);
    }
    // If the id is unknown to these resources, getResourceName throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
