/*
 * Gives typed access to the fragment_my_family layout: a merge button, a list of children, and an
 * included no-internet layout exposed through its own binding. inflate builds the view tree and
 * passes it to bind. bind looks up each required view in declaration order, wraps the included
 * layout's view in LayoutNoResultInternetBinding, and only then builds the object. An absent view
 * ends binding with an exception that names that view's id.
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

public final class FragmentMyFamilyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonMergePatient;

  /**
   * Holds the binding of the included layout rather than its root View, so the inner views are
   * reached through this field.
   */
  @NonNull
  public final LayoutNoResultInternetBinding layoutNoInternet;

  @NonNull
  public final RecyclerView recyclerViewChildrenList;

  private FragmentMyFamilyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonMergePatient, @NonNull LayoutNoResultInternetBinding layoutNoInternet,
      @NonNull RecyclerView recyclerViewChildrenList) {
    this.rootView = rootView;
    this.buttonMergePatient = buttonMergePatient;
    this.layoutNoInternet = layoutNoInternet;
    this.recyclerViewChildrenList = recyclerViewChildrenList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that attaching stays under the control of the flag below.
    View root = inflater.inflate(R.layout.fragment_my_family, parent, false);
    // A null parent together with a true flag makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFamilyBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonMergePatient;
      TextView buttonMergePatient = ViewBindings.findChildViewById(rootView, id);
      if (buttonMergePatient == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // The included layout is bound as soon as its view is found and before the list lookup, so
      // if this call throws, the remaining lookups never run.
      LayoutNoResultInternetBinding binding_layoutNoInternet = LayoutNoResultInternetBinding.bind(layoutNoInternet);

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewChildrenList;
      RecyclerView recyclerViewChildrenList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChildrenList == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be of that type or a
      // ClassCastException follows.
      return new FragmentMyFamilyBinding((RelativeLayout) rootView, buttonMergePatient,
          binding_layoutNoInternet, recyclerViewChildrenList);
    }
    // id holds the id of whichever lookup broke out of the block, so the message points at exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
