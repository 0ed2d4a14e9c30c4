/*
 * Binds the activity_search_doctor layout's search field, doctor list, included no-internet layout
 * and included toolbar to typed fields. inflate produces the tree and hands it to bind. bind
 * resolves the four ids in order, wraps the two included views in their own binding objects, and
 * throws a NullPointerException naming the first id it cannot find, so no partly filled instance
 * is returned.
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

import com.soldarel.connect.R;

public final class ActivitySearchDoctorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextSearchDoctor;

  @NonNull
  public final LayoutNoInternetBinding layoutNoInternet;

  @NonNull
  public final RecyclerView recyclerViewAddDoctor;

  /**
   * Holds the ToolbarBinding built from the included view, the same binding type the redeem and
   * scan screens use for their toolbarLayout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so only bind creates instances, and only after every reference has passed its null
   * check.
   */
  private ActivitySearchDoctorBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextSearchDoctor, @NonNull LayoutNoInternetBinding layoutNoInternet,
      @NonNull RecyclerView recyclerViewAddDoctor, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.editTextSearchDoctor = editTextSearchDoctor;
    this.layoutNoInternet = layoutNoInternet;
    this.recyclerViewAddDoctor = recyclerViewAddDoctor;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root, which bind's LinearLayout cast needs; attaching
    // is done separately and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_search_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDoctorBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order (editTextSearchDoctor, layoutNoInternet, recyclerViewAddDoctor,
    // toolbarLayout) decides which id is reported. With both the list and the toolbar absent, only
    // recyclerViewAddDoctor appears in the message.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.editTextSearchDoctor;
      EditText editTextSearchDoctor = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchDoctor == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      LayoutNoInternetBinding binding_layoutNoInternet = LayoutNoInternetBinding.bind(layoutNoInternet);

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewAddDoctor;
      RecyclerView recyclerViewAddDoctor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAddDoctor == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ActivitySearchDoctorBinding((LinearLayout) rootView, editTextSearchDoctor,
          binding_layoutNoInternet, recyclerViewAddDoctor, binding_toolbarLayout);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
