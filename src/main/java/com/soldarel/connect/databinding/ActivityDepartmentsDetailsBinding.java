/*
 * Binds the department details screen: a LinearLayout root holding a banner image, a progress bar,
 * two RecyclerViews, three TextViews and two included layouts. inflate creates the tree from
 * activity_departments_details and hands it to bind. bind checks nine ids in the same order as the
 * constructor parameters, turning the layoutNoInternet and toolbarLayout includes into
 * LayoutNoInternetBinding and ToolbarBinding. The first missing id ends the search and is reported
 * by resource name in a NullPointerException, so a partly filled binding is never returned.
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

public final class ActivityDepartmentsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewDeptBanner;

  /**
   * This uses LayoutNoInternetBinding, a different type from the LayoutNoResultInternetBinding
   * that the departments and discover bindings attach to an id of the same name. Code moved
   * between these screens must use the fields of the matching type.
   */
  @NonNull
  public final LayoutNoInternetBinding layoutNoInternet;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewDoctors;

  @NonNull
  public final RecyclerView recyclerViewServices;

  @NonNull
  public final TextView textViewDeptDescription;

  @NonNull
  public final TextView textViewDeptDoctors;

  @NonNull
  public final TextView textViewDeptServices;

  /**
   * Holds the toolbar include as its own binding, created inside bind from the view found under
   * the toolbarLayout id.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityDepartmentsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewDeptBanner, @NonNull LayoutNoInternetBinding layoutNoInternet,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewDoctors,
      @NonNull RecyclerView recyclerViewServices, @NonNull TextView textViewDeptDescription,
      @NonNull TextView textViewDeptDoctors, @NonNull TextView textViewDeptServices,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.imageViewDeptBanner = imageViewDeptBanner;
    this.layoutNoInternet = layoutNoInternet;
    this.progressBar = progressBar;
    this.recyclerViewDoctors = recyclerViewDoctors;
    this.recyclerViewServices = recyclerViewServices;
    this.textViewDeptDescription = textViewDeptDescription;
    this.textViewDeptDoctors = textViewDeptDoctors;
    this.textViewDeptServices = textViewDeptServices;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepartmentsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepartmentsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself, which is what
    // bind and the LinearLayout cast expect. The optional addView then attaches that root to the
    // parent.
    View root = inflater.inflate(R.layout.activity_departments_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepartmentsDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow declaration order. If progressBar and textViewDeptServices are both absent,
    // the exception names progressBar because it is checked earlier. Fixing one id may then reveal
    // the next.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.imageViewDeptBanner;
      ImageView imageViewDeptBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeptBanner == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // Binding the include here means any exception from LayoutNoInternetBinding.bind is raised
      // before progressBar and the later ids are looked up.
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

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewServices;
      RecyclerView recyclerViewServices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewServices == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDeptDescription;
      TextView textViewDeptDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeptDescription == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDeptDoctors;
      TextView textViewDeptDoctors = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeptDoctors == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDeptServices;
      TextView textViewDeptServices = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeptServices == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // This line is reached only after all nine lookups returned non-null. The root cast assumes
      // the layout's top element is a LinearLayout.
      return new ActivityDepartmentsDetailsBinding((LinearLayout) rootView, imageViewDeptBanner,
          binding_layoutNoInternet, progressBar, recyclerViewDoctors, recyclerViewServices,
          textViewDeptDescription, textViewDeptDoctors, textViewDeptServices, binding_toolbarLayout
          );
    }
    // id still holds the value from the failed lookup, since every break comes right after its
    // assignment. getResourceName renders that id as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
