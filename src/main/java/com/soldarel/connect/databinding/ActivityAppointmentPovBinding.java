/*
 * Binds the appointment layout with a doctor summary, a list and a bottom button to typed fields,
 * including a nested binding for the included toolbar. inflate builds the tree and passes its root
 * to bind, while bind alone serves a tree inflated elsewhere. bind resolves each required view in
 * a fixed order; the toolbar is found as a plain View and wrapped by ToolbarBinding.bind before
 * the outer binding is built. If any lookup fails, construction stops and a NullPointerException
 * naming that view's id is thrown.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityAppointmentPovBinding implements ViewBinding {
  /**
   * Root of the tree this binding was built from; getRoot returns it, and bind casts the given
   * view to RelativeLayout, so a layout with any other root type cannot be bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final CircleImageView imageViewDocPic;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDoctor;

  @NonNull
  public final RecyclerView recyclerViewPOV;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDateHeader;

  @NonNull
  public final TextView textViewDoctorSpecialist;

  @NonNull
  public final TextView textViewDoctorsName;

  /**
   * Not a raw view but the binding built over the included toolbar, so its children are reached
   * through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityAppointmentPovBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonNext, @NonNull CircleImageView imageViewDocPic,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llDoctor,
      @NonNull RecyclerView recyclerViewPOV, @NonNull TextView textViewDate,
      @NonNull TextView textViewDateHeader, @NonNull TextView textViewDoctorSpecialist,
      @NonNull TextView textViewDoctorsName, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.imageViewDocPic = imageViewDocPic;
    this.llBottom = llBottom;
    this.llDoctor = llDoctor;
    this.recyclerViewPOV = recyclerViewPOV;
    this.textViewDate = textViewDate;
    this.textViewDateHeader = textViewDateHeader;
    this.textViewDoctorSpecialist = textViewDoctorSpecialist;
    this.textViewDoctorsName = textViewDoctorsName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentPovBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentPovBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens on the next lines, and with
    // attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_appointment_pov, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentPovBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception below can name the missing view.
    int id;
    // Each failed check jumps past the return to the exception code, skipping every later lookup.
    // For example, if recyclerViewPOV is missing, id still holds its id, textViewDate and the rest
    // are never looked up, and the message names recyclerViewPOV.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewDocPic;
      CircleImageView imageViewDocPic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDocPic == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llDoctor;
      LinearLayout llDoctor = ViewBindings.findChildViewById(rootView, id);
      if (llDoctor == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewPOV;
      RecyclerView recyclerViewPOV = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPOV == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDateHeader;
      TextView textViewDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateHeader == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDoctorSpecialist;
      TextView textViewDoctorSpecialist = ViewBindings.findChildViewById(rootView, id);
      if (textViewDoctorSpecialist == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDoctorsName;
      TextView textViewDoctorsName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDoctorsName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbar;
      // Typed as View because only the included layout's root is needed here; ToolbarBinding.bind
      // below resolves the views inside it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar root is found, so ToolbarBinding.bind never gets null from
      // this method.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityAppointmentPovBinding((RelativeLayout) rootView, buttonNext,
          imageViewDocPic, llBottom, llDoctor, recyclerViewPOV, textViewDate, textViewDateHeader,
          textViewDoctorSpecialist, textViewDoctorsName, binding_toolbar);
    }
    // Runs only on the failure path; id is still the value from the lookup that broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
