/*
 * Connects the service-details layout to code. bind resolves a banner image, a progress bar, a
 * doctors RecyclerView and a department description text view, and wraps the included no-internet
 * block and toolbar in their own bindings. Here the no-internet include is bound with
 * LayoutNoInternetBinding, whereas the services list uses LayoutNoResultInternetBinding. inflate
 * builds R.layout.activity_services_details, bind fills the six final fields only once all are
 * found, and getRoot returns the LinearLayout root.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivityServicesDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewServiceBanner;

  /**
   * Nested binding of the included no-internet layout; its inner views come from
   * LayoutNoInternetBinding.bind, which runs during this class's bind.
   */
  @NonNull
  public final LayoutNoInternetBinding layoutNoInternet;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewDoctors;

  @NonNull
  public final TextView textViewDeptDescription;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityServicesDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewServiceBanner, @NonNull LayoutNoInternetBinding layoutNoInternet,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewDoctors,
      @NonNull TextView textViewDeptDescription, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.imageViewServiceBanner = imageViewServiceBanner;
    this.layoutNoInternet = layoutNoInternet;
    this.progressBar = progressBar;
    this.recyclerViewDoctors = recyclerViewDoctors;
    this.textViewDeptDescription = textViewDeptDescription;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServicesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServicesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so addView below does the attaching; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_services_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServicesDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in field order, and id is reassigned before each. If progressBar is absent,
    // for example, the block exits with id set to progressBar's id, after imageViewServiceBanner
    // and the no-internet include were already resolved.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.imageViewServiceBanner;
      ImageView imageViewServiceBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewServiceBanner == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // Binding the include immediately means a missing inner view aborts here with the nested
      // class's own exception, before progressBar is looked up.
      LayoutNoInternetBinding binding_layoutNoInternet = LayoutNoInternetBinding.bind(layoutNoInternet);

      id = com.soldarel.connect.rxhpathy.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewDoctors;
      RecyclerView recyclerViewDoctors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDoctors == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDeptDescription;
      TextView textViewDeptDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeptDescription == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Valid only for a LinearLayout root; the constructor receives the nested bindings, not the
      // raw include views.
      return new ActivityServicesDetailsBinding((LinearLayout) rootView, imageViewServiceBanner,
          binding_layoutNoInternet, progressBar, recyclerViewDoctors, textViewDeptDescription,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
