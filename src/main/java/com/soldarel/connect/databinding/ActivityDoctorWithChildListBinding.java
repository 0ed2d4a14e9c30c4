/*
 * Binds the activity_doctor_with_child_list layout, whose root is a RelativeLayout, to typed
 * fields. These are two included layouts, each wrapped in its own binding class, plus a label and
 * a RecyclerView. inflate produces the root and delegates to bind, which either finds every child
 * or throws a NullPointerException naming the first one missing.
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

public final class ActivityDoctorWithChildListBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

/**
 * Holds the ToolbarBinding built from the view with id buttonBack, not that view itself.
 */
@NonNull
public final ToolbarBinding buttonBack;

/**
 * Wraps the included view with id doctorLayout in a DoctorCardLayoutBinding, so that layout's
 * children are reached through this field.
 */
@NonNull
public final DoctorCardLayoutBinding doctorLayout;

@NonNull
public final TextView label;

@NonNull
public final RecyclerView recyclerViewChildrenList;

private ActivityDoctorWithChildListBinding(@NonNull RelativeLayout rootView,
    @NonNull ToolbarBinding buttonBack, @NonNull DoctorCardLayoutBinding doctorLayout,
    @NonNull TextView label, @NonNull RecyclerView recyclerViewChildrenList) {
  this.rootView = rootView;
  this.buttonBack = buttonBack;
  this.doctorLayout = doctorLayout;
  this.label = label;
  this.recyclerViewChildrenList = recyclerViewChildrenList;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityDoctorWithChildListBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * If attachToParent is true, parent must be non-null, because the root is added to it with addView
 * after inflation.
 */
@NonNull
public static ActivityDoctorWithChildListBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_doctor_with_child_list, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityDoctorWithChildListBinding bind(@NonNull View rootView) {
  int id;
  // Each lookup sets id first, so a break leaves the missing view's id in place for the error
  // message below.
  missingId: {
    id = R.id.buttonBack;
    View buttonBack = ViewBindings.findChildViewById(rootView, id);
    if (buttonBack == null) {
      break missingId;
    }
    // Runs only after the null check and turns the view that was found into a nested binding.
    ToolbarBinding bindingButtonBack = ToolbarBinding.bind(buttonBack);

    id = com.soldarel.connect.rxhpathy.R.id.doctorLayout;
    View doctorLayout = ViewBindings.findChildViewById(rootView, id);
    if (doctorLayout == null) {
      break missingId;
    }
    DoctorCardLayoutBinding bindingDoctorLayout = DoctorCardLayoutBinding.bind(doctorLayout);

    id = com.soldarel.connect.rxhpathy.R.id.label;
    TextView label = ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.recyclerViewChildrenList;
    RecyclerView recyclerViewChildrenList = ViewBindings.findChildViewById(rootView, id);
    if (recyclerViewChildrenList == null) {
      break missingId;
    }

    // The cast requires the root to be a RelativeLayout; any other root class throws
    // ClassCastException here.
    return new ActivityDoctorWithChildListBinding((RelativeLayout) rootView, bindingButtonBack,
        bindingDoctorLayout, label, recyclerViewChildrenList);
  }
  // getResourceName turns the numeric id into a readable name, such as package:id/label, for the
  // exception text.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
