/*
 * Binds the fragment_records layout, which holds a floating add button, a list of records and an
 * error text under a RelativeLayout root. inflate creates the tree and sends it to bind. bind
 * looks up the three views in field order and builds the object only when all of them are present.
 * The first missing view stops binding with an exception that carries its resource name.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentRecordsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The floating action button from the Material Components library; the binding only holds the
   * reference and attaches no click handling.
   */
  @NonNull
  public final FloatingActionButton fabAddRecord;

  @NonNull
  public final RecyclerView recyclerViewRecords;

  @NonNull
  public final TextView textViewError;

  private FragmentRecordsBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabAddRecord, @NonNull RecyclerView recyclerViewRecords,
      @NonNull TextView textViewError) {
    this.rootView = rootView;
    this.fabAddRecord = fabAddRecord;
    this.recyclerViewRecords = recyclerViewRecords;
    this.textViewError = textViewError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent, if any, size the root without adding it
    // yet.
    View root = inflater.inflate(R.layout.fragment_records, parent, false);
    // When this is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The button is checked first, so a layout missing both the button and the list reports
      // fabAddRecord.
      id = com.soldarel.connect.rxhpathy.R.id.fabAddRecord;
      FloatingActionButton fabAddRecord = ViewBindings.findChildViewById(rootView, id);
      if (fabAddRecord == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewRecords;
      RecyclerView recyclerViewRecords = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecords == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must have that type.
      return new FragmentRecordsBinding((RelativeLayout) rootView, fabAddRecord, recyclerViewRecords,
          textViewError);
    }
    // id still holds the value set just before the failed lookup, so the message names that view,
    // for example one ending in ":id/recyclerViewRecords".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
