/*
 * Binds fragment_clinic_services: a search field, a RecyclerView and an included layout, with the
 * include held as a LayoutNoResultInternetBinding rather than a bare view. Both inflate overloads
 * pass the inflated root to bind. bind looks up the three ids in order and wraps the include as
 * soon as it is found. It then either builds the binding around the LinearLayout root or throws,
 * naming the first id missing.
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

@SuppressWarnings({"unchecked", "rawtypes"})
public final class FragmentClinicServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  // Holds the object returned by LayoutNoResultInternetBinding.bind for the view with id
  // layoutNoInternet, not that view itself.
  @NonNull
  public final LayoutNoResultInternetBinding layoutNoInternet;

  @NonNull
  public final RecyclerView recyclerViewServices;

  private FragmentClinicServicesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextSearch, @NonNull LayoutNoResultInternetBinding layoutNoInternet,
      @NonNull RecyclerView recyclerViewServices) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.layoutNoInternet = layoutNoInternet;
    this.recyclerViewServices = recyclerViewServices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClinicServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClinicServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate the root's layout parameters. With false, inflate
    // returns the new root instead of the parent, so bind searches the fragment's own tree.
    View root = inflater.inflate(R.layout.fragment_clinic_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClinicServicesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
      // Looked up as plain View so that any class matches; only its presence is checked before it
      // is handed to the nested bind.
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // Wrapping happens before recyclerViewServices is searched. So an exception from the nested
      // bind surfaces first, even when recyclerViewServices is also absent.
      LayoutNoResultInternetBinding binding_layoutNoInternet = LayoutNoResultInternetBinding.bind(layoutNoInternet);

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewServices;
      RecyclerView recyclerViewServices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewServices == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after every lookup has succeeded; a root of another class
      // throws ClassCastException here.
      return new FragmentClinicServicesBinding((LinearLayout) rootView, editTextSearch,
          binding_layoutNoInternet, recyclerViewServices);
    }
    // The numeric id is resolved to its full resource name for the message. An id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
