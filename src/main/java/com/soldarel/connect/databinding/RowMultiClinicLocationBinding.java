/*
 * Holds typed references to the four text views of the row_multi_clinic_location layout, whose
 * root is a RelativeLayout. Both inflate methods end in bind, and a caller holding an already
 * inflated row can call bind directly. bind looks up each child by id and only builds an instance
 * once all four are found, so every instance holds non-null views; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class RowMultiClinicLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewContact;

  @NonNull
  public final TextView textViewLocation;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTime;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private RowMultiClinicLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textViewContact, @NonNull TextView textViewLocation,
      @NonNull TextView textViewName, @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.textViewContact = textViewContact;
    this.textViewLocation = textViewLocation;
    this.textViewName = textViewName;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMultiClinicLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMultiClinicLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row's own root rather than parent, which is what bind
    // needs; parent is still passed so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.row_multi_clinic_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMultiClinicLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so when a break leaves this block id still holds the
    // failing view's id; for example, if textViewContact is found but textViewLocation is not, the
    // exception below names textViewLocation.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.textViewContact;
      TextView textViewContact = ViewBindings.findChildViewById(rootView, id);
      if (textViewContact == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewLocation;
      TextView textViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      return new RowMultiClinicLocationBinding((RelativeLayout) rootView, textViewContact,
          textViewLocation, textViewName, textViewTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
