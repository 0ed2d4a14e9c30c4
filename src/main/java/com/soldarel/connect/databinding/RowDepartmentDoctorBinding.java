/*
 * Gives typed access to the views of a department-doctor row: a RelativeLayout root holding a
 * FrameLayout, two CircleImageViews and three TextViews. inflate builds the row_department_doctor
 * layout and passes its root to bind, and bind can also be called on a root obtained elsewhere.
 * bind finds the six children by ID in a fixed order and constructs the binding only when all of
 * them are present, so every public field is non-null. Otherwise it throws.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowDepartmentDoctorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flOnline;

  @NonNull
  public final CircleImageView imageViewDoctorPic;

  @NonNull
  public final CircleImageView imageViewDoctorSpeciality;

  @NonNull
  public final TextView textViewDoctorName;

  @NonNull
  public final TextView textViewOffline;

  @NonNull
  public final TextView textViewOnline;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private RowDepartmentDoctorBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flOnline, @NonNull CircleImageView imageViewDoctorPic,
      @NonNull CircleImageView imageViewDoctorSpeciality, @NonNull TextView textViewDoctorName,
      @NonNull TextView textViewOffline, @NonNull TextView textViewOnline) {
    this.rootView = rootView;
    this.flOnline = flOnline;
    this.imageViewDoctorPic = imageViewDoctorPic;
    this.imageViewDoctorSpeciality = imageViewDoctorSpeciality;
    this.textViewDoctorName = textViewDoctorName;
    this.textViewOffline = textViewOffline;
    this.textViewOnline = textViewOnline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDepartmentDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDepartmentDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root, and attaching is done
    // below. Passing attachToParent true with a null parent therefore throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.row_department_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDepartmentDoctorBinding bind(@NonNull View rootView) {
    // The first missing required view ends the lookup and its ID is reported.
    int id;
    // id is set before each lookup, so after a break it holds the ID that failed. For example, if
    // imageViewDoctorSpeciality is absent, the two views found before it are dropped and the
    // message ends with a name like package:id/imageViewDoctorSpeciality.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.fl_online;
      FrameLayout flOnline = ViewBindings.findChildViewById(rootView, id);
      if (flOnline == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewDoctorPic;
      CircleImageView imageViewDoctorPic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDoctorPic == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewDoctorSpeciality;
      CircleImageView imageViewDoctorSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDoctorSpeciality == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDoctorName;
      TextView textViewDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDoctorName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewOffline;
      TextView textViewOffline = ViewBindings.findChildViewById(rootView, id);
      if (textViewOffline == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewOnline;
      TextView textViewOnline = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnline == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new RowDepartmentDoctorBinding((RelativeLayout) rootView, flOnline,
          imageViewDoctorPic, imageViewDoctorSpeciality, textViewDoctorName, textViewOffline,
          textViewOnline);
    }
    // Reached only through a break, because the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
