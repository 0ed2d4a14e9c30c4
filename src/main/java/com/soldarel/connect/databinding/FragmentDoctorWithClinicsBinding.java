/*
 * Holds typed references to the views of one inflated layout whose root is a RelativeLayout, so
 * callers read fields instead of calling findViewById. The two inflate methods build the tree from
 * R.layout.fragment_doctor_with_clinics and hand its root to bind. bind looks up each child by id
 * in a fixed sequence and stops at the first absent one with a NullPointerException naming it.
 * When all 25 are found, bind passes them to the private constructor. After that the binding never
 * changes: every field is final and keeps pointing at the same view objects, and getRoot returns
 * the tree for placing on screen.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementing ViewBinding lets code that only needs the root handle this object through the
 * interface, without knowing which layout it wraps.
 */
public final class FragmentDoctorWithClinicsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; its concrete type is fixed by the RelativeLayout
   * cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and non-null, because bind builds the object only after all
   * 25 lookups succeed, so callers need no null checks on them.
   */
  @NonNull
  public final CardView cardViewDoctor;

  @NonNull
  public final LinearLayout clinicLayout;

  @NonNull
  public final FrameLayout flAskQuery;

  @NonNull
  public final CircleImageView imageViewClinicPic;

  @NonNull
  public final ImageView imageViewLocation;

  @NonNull
  public final TextView label;

  @NonNull
  public final RelativeLayout layoutOtherDoctors;

  /**
   * The RecyclerView is found like any other child and is given no adapter or layout manager here,
   * so the caller has to supply both before it can show items.
   */
  @NonNull
  public final RecyclerView recyclerViewDoctors;

  @NonNull
  public final RelativeLayout rlBookAnAppointment;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout rlTeleConsult;

  @NonNull
  public final RelativeLayout rlVideoConsult;

  @NonNull
  public final TextView textViewAskQuery;

  @NonNull
  public final TextView textViewBookAnAppointment;

  @NonNull
  public final TextView textViewBookAppointmentAmount;

  @NonNull
  public final TextView textViewBookEmergencyCall;

  @NonNull
  public final TextView textViewClinicName;

  @NonNull
  public final TextView textViewInstruction;

  @NonNull
  public final TextView textViewInstruction1;

  @NonNull
  public final TextView textViewLocation;

  @NonNull
  public final TextView textViewTeleConsultationAmount;

  @NonNull
  public final TextView textViewVideoConsultationAmount;

  @NonNull
  public final TextView textViewVideoConsultationLink;

  /**
   * tvLocation and textViewLocation are two separate views with separate ids; setting text on one
   * does not change the other.
   */
  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvUnreadCount;

  /**
   * Private so instances come only from bind, which has already checked every argument; the
   * constructor just stores the references and validates nothing itself.
   */
  private FragmentDoctorWithClinicsBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewDoctor, @NonNull LinearLayout clinicLayout,
      @NonNull FrameLayout flAskQuery, @NonNull CircleImageView imageViewClinicPic,
      @NonNull ImageView imageViewLocation, @NonNull TextView label,
      @NonNull RelativeLayout layoutOtherDoctors, @NonNull RecyclerView recyclerViewDoctors,
      @NonNull RelativeLayout rlBookAnAppointment, @NonNull RelativeLayout rlLocation,
      @NonNull RelativeLayout rlTeleConsult, @NonNull RelativeLayout rlVideoConsult,
      @NonNull TextView textViewAskQuery, @NonNull TextView textViewBookAnAppointment,
      @NonNull TextView textViewBookAppointmentAmount, @NonNull TextView textViewBookEmergencyCall,
      @NonNull TextView textViewClinicName, @NonNull TextView textViewInstruction,
      @NonNull TextView textViewInstruction1, @NonNull TextView textViewLocation,
      @NonNull TextView textViewTeleConsultationAmount,
      @NonNull TextView textViewVideoConsultationAmount,
      @NonNull TextView textViewVideoConsultationLink, @NonNull TextView tvLocation,
      @NonNull TextView tvUnreadCount) {
    this.rootView = rootView;
    this.cardViewDoctor = cardViewDoctor;
    this.clinicLayout = clinicLayout;
    this.flAskQuery = flAskQuery;
    this.imageViewClinicPic = imageViewClinicPic;
    this.imageViewLocation = imageViewLocation;
    this.label = label;
    this.layoutOtherDoctors = layoutOtherDoctors;
    this.recyclerViewDoctors = recyclerViewDoctors;
    this.rlBookAnAppointment = rlBookAnAppointment;
    this.rlLocation = rlLocation;
    this.rlTeleConsult = rlTeleConsult;
    this.rlVideoConsult = rlVideoConsult;
    this.textViewAskQuery = textViewAskQuery;
    this.textViewBookAnAppointment = textViewBookAnAppointment;
    this.textViewBookAppointmentAmount = textViewBookAppointmentAmount;
    this.textViewBookEmergencyCall = textViewBookEmergencyCall;
    this.textViewClinicName = textViewClinicName;
    this.textViewInstruction = textViewInstruction;
    this.textViewInstruction1 = textViewInstruction1;
    this.textViewLocation = textViewLocation;
    this.textViewTeleConsultationAmount = textViewTeleConsultationAmount;
    this.textViewVideoConsultationAmount = textViewVideoConsultationAmount;
    this.textViewVideoConsultationLink = textViewVideoConsultationLink;
    this.tvLocation = tvLocation;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, with a narrower return type than
    // ViewBinding's View, so callers get layout methods without casting.
    return rootView;
  }

  @NonNull
  public static FragmentDoctorWithClinicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes have nothing to resolve against
    // and are dropped, so a container that adds this root later applies its own default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoctorWithClinicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false: the parent still supplies LayoutParams for
    // the root, and attaching separately keeps the layout root as the value handed to bind, since
    // inflate returns the parent when it attaches.
    View root = inflater.inflate(R.layout.fragment_doctor_with_clinics, parent, false);
    // parent must be non-null whenever attachToParent is true; addView appends the root as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere; nothing is
   * inflated here, only looked up.
   */
  @NonNull
  public static FragmentDoctorWithClinicsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Full success returns from inside this labeled block, and every failed check breaks to the
    // code after it, so that error path runs only when a view is absent.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.cardViewDoctor;
      // findChildViewById searches the views beneath rootView for the id and returns null rather
      // than throwing when nothing matches.
      CardView cardViewDoctor = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDoctor == null) {
        break missingId;
      }

      // Lookups stop at the first failure: if cardViewDoctor is present but clinicLayout is not,
      // id still holds clinicLayout's id, the message names clinicLayout, and none of the later 23
      // views are searched.
      id = com.soldarel.connect.rxhpathy.R.id.clinicLayout;
      LinearLayout clinicLayout = ViewBindings.findChildViewById(rootView, id);
      if (clinicLayout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.flAskQuery;
      FrameLayout flAskQuery = ViewBindings.findChildViewById(rootView, id);
      if (flAskQuery == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewClinicPic;
      CircleImageView imageViewClinicPic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClinicPic == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewLocation;
      ImageView imageViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLocation == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.layoutOtherDoctors;
      RelativeLayout layoutOtherDoctors = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherDoctors == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewDoctors;
      RecyclerView recyclerViewDoctors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDoctors == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.rlBookAnAppointment;
      RelativeLayout rlBookAnAppointment = ViewBindings.findChildViewById(rootView, id);
      if (rlBookAnAppointment == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.rlLocation;
      RelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlLocation == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.rlTeleConsult;
      RelativeLayout rlTeleConsult = ViewBindings.findChildViewById(rootView, id);
      if (rlTeleConsult == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.rlVideoConsult;
      RelativeLayout rlVideoConsult = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoConsult == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewAskQuery;
      TextView textViewAskQuery = ViewBindings.findChildViewById(rootView, id);
      if (textViewAskQuery == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewBookAnAppointment;
      TextView textViewBookAnAppointment = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookAnAppointment == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewBookAppointmentAmount;
      TextView textViewBookAppointmentAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookAppointmentAmount == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewBookEmergencyCall;
      TextView textViewBookEmergencyCall = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookEmergencyCall == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewClinicName;
      TextView textViewClinicName = ViewBindings.findChildViewById(rootView, id);
      if (textViewClinicName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewInstruction;
      TextView textViewInstruction = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstruction == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewInstruction1;
      TextView textViewInstruction1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstruction1 == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewLocation;
      TextView textViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewTeleConsultationAmount;
      TextView textViewTeleConsultationAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTeleConsultationAmount == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewVideoConsultationAmount;
      TextView textViewVideoConsultationAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoConsultationAmount == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewVideoConsultationLink;
      TextView textViewVideoConsultationLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoConsultationLink == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all 25 views were found.
      id = com.soldarel.connect.rxhpathy.R.id.tvUnreadCount;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after every lookup, so a tree that lacks a view reports
      // the missing id first even if its root has some other class.
      return new FragmentDoctorWithClinicsBinding((RelativeLayout) rootView, cardViewDoctor,
          clinicLayout, flAskQuery, imageViewClinicPic, imageViewLocation, label,
          layoutOtherDoctors, recyclerViewDoctors, rlBookAnAppointment, rlLocation, rlTeleConsult,
          rlVideoConsult, textViewAskQuery, textViewBookAnAppointment, textViewBookAppointmentAmount,
          textViewBookEmergencyCall, textViewClinicName, textViewInstruction, textViewInstruction1,
          textViewLocation, textViewTeleConsultationAmount, textViewVideoConsultationAmount,
          textViewVideoConsultationLink, tvLocation, tvUnreadCount);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message, and
    // runs only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
