/*
 * Holds typed references into the invoices layout: a RelativeLayout root, the invoice list and an
 * error text. inflate creates the view tree and calls bind. bind resolves both children in a fixed
 * order and fails with the name of the first one not found, so a returned instance always has both
 * fields set.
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

public final class FragmentInvoicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewInvoices;

  @NonNull
  public final TextView textViewError;

  private FragmentInvoicesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewInvoices, @NonNull TextView textViewError) {
    this.rootView = rootView;
    this.recyclerViewInvoices = recyclerViewInvoices;
    this.textViewError = textViewError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added to parent afterwards only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invoices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoicesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The list is checked before the error text, so if both are missing the exception names only
      // the list's ID.
      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewInvoices;
      RecyclerView recyclerViewInvoices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInvoices == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout.
      return new FragmentInvoicesBinding((RelativeLayout) rootView, recyclerViewInvoices,
          textViewError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException carrying the resource name, for example one ending in
    // id/textViewError when only that text is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
