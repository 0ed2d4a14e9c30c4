/*
 * Connects the select-child-add-doctor layout to code. inflate builds
 * R.layout.activity_select_child_add_doctor, and bind resolves its cancel and search-doctor
 * buttons, label and label1, a children RecyclerView and a selected-child text view by id. A
 * binding is built only when all six views are present; otherwise bind throws NullPointerException
 * naming the first one it could not find. getRoot returns the RelativeLayout root that the caller
 * displays.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivitySelectChildAddDoctorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSearchDoctor;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView label1;

  @NonNull
  public final RecyclerView recyclerViewChildrenList;

  @NonNull
  public final TextView textViewSelectedChild;

  private ActivitySelectChildAddDoctorBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSearchDoctor, @NonNull TextView label,
      @NonNull TextView label1, @NonNull RecyclerView recyclerViewChildrenList,
      @NonNull TextView textViewSelectedChild) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSearchDoctor = buttonSearchDoctor;
    this.label = label;
    this.label1 = label1;
    this.recyclerViewChildrenList = recyclerViewChildrenList;
    this.textViewSelectedChild = textViewSelectedChild;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectChildAddDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters declared on the XML root are not applied
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectChildAddDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and addView does the attaching afterwards, so parent only
    // supplies layout parameters. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_select_child_add_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectChildAddDoctorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is overwritten before each search while the break keeps
    // its last value. A missing recyclerViewChildrenList, for example, is reported only after
    // buttonCancel, buttonSearchDoctor, label and label1 were found.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.buttonSearchDoctor;
      Button buttonSearchDoctor = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchDoctor == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewChildrenList;
      RecyclerView recyclerViewChildrenList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChildrenList == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewSelectedChild;
      TextView textViewSelectedChild = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectedChild == null) {
        break missingId;
      }

      // Casting to RelativeLayout means this binding only fits a layout whose root element is a
      // RelativeLayout.
      return new ActivitySelectChildAddDoctorBinding((RelativeLayout) rootView, buttonCancel,
          buttonSearchDoctor, label, label1, recyclerViewChildrenList, textViewSelectedChild);
    }
    // Only reached by a break; getResourceName turns the failing numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
