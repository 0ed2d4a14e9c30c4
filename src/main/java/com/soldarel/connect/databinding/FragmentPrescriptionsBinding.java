/*
 * Binds the list and the error text of the fragment_prescriptions layout to final fields. Either
 * inflate path creates the view tree and forwards it to bind. bind checks both views in order and
 * throws, naming the first absent id, rather than returning a partly filled object.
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

public final class FragmentPrescriptionsBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot, which is how callers reach the whole inflated tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewPrescriptions;

  @NonNull
  public final TextView textViewError;

  private FragmentPrescriptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewPrescriptions, @NonNull TextView textViewError) {
    this.rootView = rootView;
    this.recyclerViewPrescriptions = recyclerViewPrescriptions;
    this.textViewError = textViewError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrescriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout parameters generated from a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrescriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; attachment, if any, happens in the following step.
    View root = inflater.inflate(R.layout.fragment_prescriptions, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrescriptionsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The list is checked before the error text, so with both missing, the message names
      // recyclerViewPrescriptions.
      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewPrescriptions;
      RecyclerView recyclerViewPrescriptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPrescriptions == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; another root type throws ClassCastException.
      return new FragmentPrescriptionsBinding((RelativeLayout) rootView, recyclerViewPrescriptions,
          textViewError);
    }
    // Runs only after a break, with id left at the failing lookup, and turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
