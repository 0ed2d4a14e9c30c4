/*
 * Binds a row layout whose root is a CardView containing a FrameLayout, an ImageView, a
 * ProgressBar and a TextView. Both inflate overloads parse the layout and pass its root to bind.
 * bind looks up the four children in order. It returns a binding with each one set, or throws
 * naming the first that is absent.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class RowClinicsDepartmentsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout flDepartments;

  @NonNull
  public final ImageView imageViewDeptBanner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewServiceName;

  private RowClinicsDepartmentsBinding(@NonNull CardView rootView,
      @NonNull FrameLayout flDepartments, @NonNull ImageView imageViewDeptBanner,
      @NonNull ProgressBar progressBar, @NonNull TextView textViewServiceName) {
    this.rootView = rootView;
    this.flDepartments = flDepartments;
    this.imageViewDeptBanner = imageViewDeptBanner;
    this.progressBar = progressBar;
    this.textViewServiceName = textViewServiceName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowClinicsDepartmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowClinicsDepartmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here. attachToParent then adds the
    // root explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_clinics_departments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowClinicsDepartmentsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Order is flDepartments, imageViewDeptBanner, progressBar, textViewServiceName. A layout
    // lacking flDepartments fails at once, and the later three are never looked up.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.flDepartments;
      FrameLayout flDepartments = ViewBindings.findChildViewById(rootView, id);
      if (flDepartments == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewDeptBanner;
      ImageView imageViewDeptBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeptBanner == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewServiceName;
      TextView textViewServiceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewServiceName == null) {
        break missingId;
      }

      // Unlike the other row bindings, this root is cast to CardView, so the layout's top element
      // must be a CardView or ClassCastException is thrown.
      return new RowClinicsDepartmentsBinding((CardView) rootView, flDepartments,
          imageViewDeptBanner, progressBar, textViewServiceName);
    }
    // id keeps the value of the lookup that broke out; getResourceName gives the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
