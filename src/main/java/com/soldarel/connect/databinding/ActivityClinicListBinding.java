/*
 * Wraps the root and required children of the activity_clinic_list layout in one object, so
 * callers reach each child through a final field. Both inflate overloads end in bind, which
 * searches the inflated tree for each id in a fixed order and either builds the object through the
 * private constructor or throws on the first id it cannot find. The doctorLayout and toolbar
 * children go to their own binding classes, so their inner views hang off those nested objects.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivityClinicListBinding implements ViewBinding {
  /**
   * Root of the inflated tree; private and returned only by getRoot, which narrows the ViewBinding
   * return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding made by DoctorCardLayoutBinding.bind from the child with id doctorLayout; the
   * child view itself is not kept as a field.
   */
  @NonNull
  public final DoctorCardLayoutBinding doctorLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView recyclerViewClinicList;

  @NonNull
  public final TextView textViewClinicNote;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvClinicInfo;

  @NonNull
  public final TextView tvClinicInfoHeadlines;

  /**
   * Private, so the only way in is bind, which calls it only after every lookup returned a
   * non-null view.
   */
  private ActivityClinicListBinding(@NonNull RelativeLayout rootView,
      @NonNull DoctorCardLayoutBinding doctorLayout, @NonNull TextView label,
      @NonNull RecyclerView recyclerViewClinicList, @NonNull TextView textViewClinicNote,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvClinicInfo,
      @NonNull TextView tvClinicInfoHeadlines) {
    this.rootView = rootView;
    this.doctorLayout = doctorLayout;
    this.label = label;
    this.recyclerViewClinicList = recyclerViewClinicList;
    this.textViewClinicNote = textViewClinicNote;
    this.toolbar = toolbar;
    this.tvClinicInfo = tvClinicInfo;
    this.tvClinicInfoHeadlines = tvClinicInfoHeadlines;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClinicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClinicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; inflate is told never to attach, and attaching
    // is done below when asked.
    View root = inflater.inflate(R.layout.activity_clinic_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClinicListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.doctorLayout;
      View doctorLayout = ViewBindings.findChildViewById(rootView, id);
      if (doctorLayout == null) {
        break missingId;
      }
      // The nested bind checks the card's own children and can throw before the lookups below run.
      DoctorCardLayoutBinding binding_doctorLayout = DoctorCardLayoutBinding.bind(doctorLayout);

      id = com.soldarel.connect.rxhpathy.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewClinicList;
      RecyclerView recyclerViewClinicList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewClinicList == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewClinicNote;
      TextView textViewClinicNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewClinicNote == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = com.soldarel.connect.rxhpathy.R.id.tvClinicInfo;
      TextView tvClinicInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicInfo == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvClinicInfoHeadlines;
      TextView tvClinicInfoHeadlines = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicInfoHeadlines == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityClinicListBinding((RelativeLayout) rootView, binding_doctorLayout, label,
          recyclerViewClinicList, textViewClinicNote, binding_toolbar, tvClinicInfo,
          tvClinicInfoHeadlines);
    }
    // Example: with label absent, the doctorLayout lookup succeeds, id is then set to label's id,
    // the check breaks out, and the message ends with id/label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
