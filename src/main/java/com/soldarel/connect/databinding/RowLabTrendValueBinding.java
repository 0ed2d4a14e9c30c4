/*
 * Gives typed access to a lab-trend value row: a LinearLayout root with three TextViews for date,
 * doctor name and value. inflate builds row_lab_trend_value and hands the root to bind. bind
 * exposes the root itself as llParent without any lookup, then finds the three text views by ID.
 * If one is absent, it throws a NullPointerException naming the first missing one.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class RowLabTrendValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot and llParent return one view.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDoctorName;

  @NonNull
  public final TextView textViewValue;

  private RowLabTrendValueBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llParent,
      @NonNull TextView textViewDate, @NonNull TextView textViewDoctorName,
      @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.textViewDate = textViewDate;
    this.textViewDoctorName = textViewDoctorName;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLabTrendValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLabTrendValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_lab_trend_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLabTrendValueBinding bind(@NonNull View rootView) {
    // The first missing required view ends the lookup and its ID is reported.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // here, before a missing child could be reported.
      LinearLayout llParent = (LinearLayout) rootView;

      id = com.soldarel.connect.rxhpathy.R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      // Reached only if textViewDate was found. The llParent step cannot break, so a failure
      // always names one of the three text views.
      id = com.soldarel.connect.rxhpathy.R.id.textViewDoctorName;
      TextView textViewDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDoctorName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewValue;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as llParent.
      return new RowLabTrendValueBinding((LinearLayout) rootView, llParent, textViewDate,
          textViewDoctorName, textViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
