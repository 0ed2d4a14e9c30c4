/*
 * Gathers the doctor clinic details screen into typed fields under a LinearLayout root: a doctor
 * card include, a no-internet include, a TabLayout, an appointment date TextView, a toolbar
 * include and a ViewPager. inflate builds the tree from activity_doctor_clinic_details and defers
 * to bind. bind resolves the six ids in that order, wraps the three includes in
 * DoctorCardLayoutBinding, LayoutNoInternetBinding and ToolbarBinding, and builds the binding only
 * after every lookup returns a view. Nothing in this class connects the TabLayout to the
 * ViewPager.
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
import androidx.viewpager.widget.ViewPager;

import com.soldarel.connect.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDoctorClinicDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding of the included doctor card. Its inner views are reached through
   * DoctorCardLayoutBinding's fields, not through this class.
   */
  @NonNull
  public final DoctorCardLayoutBinding doctorLayout;

  @NonNull
  public final LayoutNoInternetBinding layoutNoInternet;

  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final TextView textViewAppointmentDate;

  /**
   * Bound from the view with id toolbar, not toolbarLayout as in the other screens' bindings. Code
   * shared across screens must use this field name here.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityDoctorClinicDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull DoctorCardLayoutBinding doctorLayout,
      @NonNull LayoutNoInternetBinding layoutNoInternet, @NonNull TabLayout tabIndicator,
      @NonNull TextView textViewAppointmentDate, @NonNull ToolbarBinding toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.doctorLayout = doctorLayout;
    this.layoutNoInternet = layoutNoInternet;
    this.tabIndicator = tabIndicator;
    this.textViewAppointmentDate = textViewAppointmentDate;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoctorClinicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoctorClinicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout's own root rather than the
    // parent, which is what bind expects. The parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_doctor_clinic_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoctorClinicDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // There are six lookups in order. If tabIndicator and viewPager are both missing, the message
    // names tabIndicator, which is checked third, and viewPager is never looked up.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.doctorLayout;
      View doctorLayout = ViewBindings.findChildViewById(rootView, id);
      if (doctorLayout == null) {
        break missingId;
      }
      // Each include is bound right after its lookup, so an exception from a nested bind is raised
      // before the later ids are checked.
      DoctorCardLayoutBinding binding_doctorLayout = DoctorCardLayoutBinding.bind(doctorLayout);

      id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      LayoutNoInternetBinding binding_layoutNoInternet = LayoutNoInternetBinding.bind(layoutNoInternet);

      id = com.soldarel.connect.rxhpathy.R.id.tabIndicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewAppointmentDate;
      TextView textViewAppointmentDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppointmentDate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include becomes a ToolbarBinding here. Only this nested binding, not the raw
      // view, is passed to the constructor.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = com.soldarel.connect.rxhpathy.R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityDoctorClinicDetailsBinding((LinearLayout) rootView, binding_doctorLayout,
          binding_layoutNoInternet, tabIndicator, textViewAppointmentDate, binding_toolbar,
          viewPager);
    }
    // id holds the last lookup attempted, which is the one that returned null. Its resource name
    // goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
