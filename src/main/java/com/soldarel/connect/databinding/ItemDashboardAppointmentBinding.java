/*
 * Maps the item_dashboard_appointment layout to nineteen typed child views plus its RelativeLayout
 * root. These are a card, an image button, two round images, an inner RelativeLayout and fourteen
 * text views. Views come from inflate, which always ends in bind. bind walks all nineteen ids in
 * declaration order, and one absent view aborts the whole binding with that view's resource name.
 * A returned holder has only final fields, so its references stay fixed for the life of the view
 * tree.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDashboardAppointmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved first in bind, so a layout missing this card fails before any other lookup runs.
   */
  @NonNull
  public final CardView cardViewDoctor;

  @NonNull
  public final ImageButton imageButtonDeleteAppointment;

  /**
   * This image and imageViewPic2 are looked up separately under their own ids; each must exist,
   * and both must be CircleImageView instances or bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView imageViewPic1;

  @NonNull
  public final CircleImageView imageViewPic2;

  @NonNull
  public final TextView labelContact;

  /**
   * Inner RelativeLayout found below the root; it is not the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView textViewAppointmentTime;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewClinicAddress;

  @NonNull
  public final TextView textViewClinicContact;

  @NonNull
  public final TextView textViewConsultNow;

  @NonNull
  public final TextView textViewDocDegree;

  @NonNull
  public final TextView textViewDocType;

  @NonNull
  public final TextView textViewDoctorName;

  @NonNull
  public final TextView textViewEdit;

  @NonNull
  public final TextView textViewNotificationDate;

  @NonNull
  public final TextView textViewNotificationMessage;

  @NonNull
  public final TextView textViewPatientName;

  @NonNull
  public final TextView textViewPayNow;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private ItemDashboardAppointmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewDoctor, @NonNull ImageButton imageButtonDeleteAppointment,
      @NonNull CircleImageView imageViewPic1, @NonNull CircleImageView imageViewPic2,
      @NonNull TextView labelContact, @NonNull RelativeLayout layout,
      @NonNull TextView textViewAppointmentTime, @NonNull TextView textViewCancel,
      @NonNull TextView textViewClinicAddress, @NonNull TextView textViewClinicContact,
      @NonNull TextView textViewConsultNow, @NonNull TextView textViewDocDegree,
      @NonNull TextView textViewDocType, @NonNull TextView textViewDoctorName,
      @NonNull TextView textViewEdit, @NonNull TextView textViewNotificationDate,
      @NonNull TextView textViewNotificationMessage, @NonNull TextView textViewPatientName,
      @NonNull TextView textViewPayNow) {
    this.rootView = rootView;
    this.cardViewDoctor = cardViewDoctor;
    this.imageButtonDeleteAppointment = imageButtonDeleteAppointment;
    this.imageViewPic1 = imageViewPic1;
    this.imageViewPic2 = imageViewPic2;
    this.labelContact = labelContact;
    this.layout = layout;
    this.textViewAppointmentTime = textViewAppointmentTime;
    this.textViewCancel = textViewCancel;
    this.textViewClinicAddress = textViewClinicAddress;
    this.textViewClinicContact = textViewClinicContact;
    this.textViewConsultNow = textViewConsultNow;
    this.textViewDocDegree = textViewDocDegree;
    this.textViewDocType = textViewDocType;
    this.textViewDoctorName = textViewDoctorName;
    this.textViewEdit = textViewEdit;
    this.textViewNotificationDate = textViewNotificationDate;
    this.textViewNotificationMessage = textViewNotificationMessage;
    this.textViewPatientName = textViewPatientName;
    this.textViewPayNow = textViewPayNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the outer view that inflate produced or that was passed to bind, typed as
    // RelativeLayout rather than plain View.
    return rootView;
  }

  @NonNull
  public static ItemDashboardAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attach and no parent-derived layout params; the caller positions the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when attachToParent is true. The attach then happens in
    // a separate addView call, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dashboard_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardAppointmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // A single int id is reused for every lookup; on break it still holds the id whose view was
    // null, which is what the message reports.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.cardViewDoctor;
      CardView cardViewDoctor = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDoctor == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageButtonDeleteAppointment;
      ImageButton imageButtonDeleteAppointment = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDeleteAppointment == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewPic1;
      CircleImageView imageViewPic1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPic1 == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewPic2;
      CircleImageView imageViewPic2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPic2 == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.labelContact;
      TextView labelContact = ViewBindings.findChildViewById(rootView, id);
      if (labelContact == null) {
        break missingId;
      }

      // This id comes from the app's own R class, while the other lookups here use the rxhpathy R
      // class; both yield ints matched against view ids under the root.
      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewAppointmentTime;
      TextView textViewAppointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppointmentTime == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewClinicAddress;
      TextView textViewClinicAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewClinicAddress == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewClinicContact;
      TextView textViewClinicContact = ViewBindings.findChildViewById(rootView, id);
      if (textViewClinicContact == null) {
        break missingId;
      }

      // Example: if the layout lacks only textViewConsultNow, the ten views resolved above are
      // discarded and the exception names textViewConsultNow.
      id = com.soldarel.connect.rxhpathy.R.id.textViewConsultNow;
      TextView textViewConsultNow = ViewBindings.findChildViewById(rootView, id);
      if (textViewConsultNow == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDocDegree;
      TextView textViewDocDegree = ViewBindings.findChildViewById(rootView, id);
      if (textViewDocDegree == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDocType;
      TextView textViewDocType = ViewBindings.findChildViewById(rootView, id);
      if (textViewDocType == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDoctorName;
      TextView textViewDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDoctorName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewEdit;
      TextView textViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (textViewEdit == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewNotificationDate;
      TextView textViewNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotificationDate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewNotificationMessage;
      TextView textViewNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotificationMessage == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewPatientName;
      TextView textViewPatientName = ViewBindings.findChildViewById(rootView, id);
      if (textViewPatientName == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all nineteen children were present.
      id = com.soldarel.connect.rxhpathy.R.id.textViewPayNow;
      TextView textViewPayNow = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayNow == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since several adjacent
      // parameters share the TextView type and a swap would still compile. The cast requires a
      // RelativeLayout root.
      return new ItemDashboardAppointmentBinding((RelativeLayout) rootView, cardViewDoctor,
          imageButtonDeleteAppointment, imageViewPic1, imageViewPic2, labelContact, layout,
          textViewAppointmentTime, textViewCancel, textViewClinicAddress, textViewClinicContact,
          textViewConsultNow, textViewDocDegree, textViewDocType, textViewDoctorName, textViewEdit,
          textViewNotificationDate, textViewNotificationMessage, textViewPatientName, textViewPayNow);
    }
    // The message carries the full package-qualified resource name, for example the name of
    // textViewPayNow if it alone is missing, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
