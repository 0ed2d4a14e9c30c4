/*
 * Holds typed references to the views of the fragment_vaccine layout, whose root is a
 * NestedScrollView. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up each required child by ID, wraps the included no-internet view in its own binding, and
 * passes everything to the private constructor. A missing child makes bind throw instead of
 * returning, so a caller only ever holds a binding with every field set.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class FragmentVaccineBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LayoutNoInternetBinding layoutNoInternet;

  /**
   * Same object as the root: bind casts rootView instead of searching for a child.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewVaccine;

  private FragmentVaccineBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutNoInternetBinding layoutNoInternet,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewVaccine) {
    this.rootView = rootView;
    this.layoutNoInternet = layoutNoInternet;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.recyclerViewVaccine = recyclerViewVaccine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVaccineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVaccineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent only supplies layout params, then adds the view itself;
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_vaccine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVaccineBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and id is assigned before each one, so a miss reports the
    // first absent view.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      LayoutNoInternetBinding binding_layoutNoInternet = LayoutNoInternetBinding.bind(layoutNoInternet);

      // Cast, not looked up, so it has no missing case; a root of another type throws
      // ClassCastException.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = com.soldarel.connect.rxhpathy.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewVaccine;
      RecyclerView recyclerViewVaccine = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVaccine == null) {
        break missingId;
      }

      return new FragmentVaccineBinding((NestedScrollView) rootView, binding_layoutNoInternet,
          nestedScrollView, progressBar, recyclerViewVaccine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
