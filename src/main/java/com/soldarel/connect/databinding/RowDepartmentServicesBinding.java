/*
 * Gives typed access to the two views of a department-service row, a CircleImageView and a
 * TextView under a RelativeLayout root. inflate builds the row_department_services layout and
 * hands its root to bind. bind finds both children by ID and throws if either is absent, so both
 * public fields are non-null on any instance.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowDepartmentServicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imageViewServicePic;

  @NonNull
  public final TextView textViewServiceName;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private RowDepartmentServicesBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imageViewServicePic, @NonNull TextView textViewServiceName) {
    this.rootView = rootView;
    this.imageViewServicePic = imageViewServicePic;
    this.textViewServiceName = textViewServiceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDepartmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDepartmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.row_department_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDepartmentServicesBinding bind(@NonNull View rootView) {
    // The first missing required view ends the lookup and its ID is reported.
    int id;
    // If the image is missing, the text view is never looked up and the message names
    // imageViewServicePic.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.imageViewServicePic;
      CircleImageView imageViewServicePic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewServicePic == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewServiceName;
      TextView textViewServiceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewServiceName == null) {
        break missingId;
      }

      return new RowDepartmentServicesBinding((RelativeLayout) rootView, imageViewServicePic,
          textViewServiceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
