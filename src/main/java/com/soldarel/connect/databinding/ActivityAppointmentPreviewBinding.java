/*
 * Binds the appointment preview layout, with its doctor details, date, time slot, message lines
 * and three action buttons, to typed fields plus a nested toolbar binding. Callers reach bind
 * through inflate or call it directly on an inflated tree. bind checks each of the eleven required
 * views in declaration order, builds the toolbar binding from the toolbar's root view, then
 * creates the instance whose root is the LinearLayout passed in. A missing view stops the process
 * with a NullPointerException whose message names the first id not found.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityAppointmentPreviewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot hands it back so callers can set it as
   * content or add it to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCreate;

  @NonNull
  public final Button buttonPayAtClinic;

  @NonNull
  public final Button buttonPayNow;

  @NonNull
  public final CircleImageView imageViewDocPic;

  @NonNull
  public final TextView textViewAppointmentMessage;

  @NonNull
  public final TextView textViewAppointmentWarning;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDoctorSpecialist;

  @NonNull
  public final TextView textViewDoctorsName;

  @NonNull
  public final TextView textViewTimeSlot;

  /**
   * Binding over the included toolbar layout, built by ToolbarBinding.bind from the view found
   * under the toolbar id.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Reachable only from bind, which passes a non-null, already found view for every parameter; no
   * checks happen here.
   */
  private ActivityAppointmentPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCreate, @NonNull Button buttonPayAtClinic, @NonNull Button buttonPayNow,
      @NonNull CircleImageView imageViewDocPic, @NonNull TextView textViewAppointmentMessage,
      @NonNull TextView textViewAppointmentWarning, @NonNull TextView textViewDate,
      @NonNull TextView textViewDoctorSpecialist, @NonNull TextView textViewDoctorsName,
      @NonNull TextView textViewTimeSlot, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.buttonCreate = buttonCreate;
    this.buttonPayAtClinic = buttonPayAtClinic;
    this.buttonPayNow = buttonPayNow;
    this.imageViewDocPic = imageViewDocPic;
    this.textViewAppointmentMessage = textViewAppointmentMessage;
    this.textViewAppointmentWarning = textViewAppointmentWarning;
    this.textViewDate = textViewDate;
    this.textViewDoctorSpecialist = textViewDoctorSpecialist;
    this.textViewDoctorsName = textViewDoctorsName;
    this.textViewTimeSlot = textViewTimeSlot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given; attaching is done below
    // instead, and attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_appointment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a bind failure still leaves the root added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception below can name the missing view.
    int id;
    // Labeled block: every null result breaks out to the exception code and a full pass returns
    // inside the block. For example, if buttonPayNow is missing, id holds its id at the break, the
    // eight later lookups are skipped, and the message names buttonPayNow.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonCreate;
      Button buttonCreate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.buttonPayAtClinic;
      Button buttonPayAtClinic = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayAtClinic == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.buttonPayNow;
      Button buttonPayNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayNow == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewDocPic;
      CircleImageView imageViewDocPic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDocPic == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewAppointmentMessage;
      TextView textViewAppointmentMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppointmentMessage == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewAppointmentWarning;
      TextView textViewAppointmentWarning = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppointmentWarning == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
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

      id = com.soldarel.connect.rxhpathy.R.id.textViewTimeSlot;
      TextView textViewTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeSlot == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbar;
      // Found as a plain View since only the included layout's root is needed; its inner views are
      // bound by ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached once all eleven lookups and the toolbar binding are done; the cast requires the
      // layout's root to be a LinearLayout, otherwise ClassCastException.
      return new ActivityAppointmentPreviewBinding((LinearLayout) rootView, buttonCreate,
          buttonPayAtClinic, buttonPayNow, imageViewDocPic, textViewAppointmentMessage,
          textViewAppointmentWarning, textViewDate, textViewDoctorSpecialist, textViewDoctorsName,
          textViewTimeSlot, binding_toolbar);
    }
    // Converts the id left over from the failed lookup into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
