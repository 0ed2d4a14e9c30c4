/*
 * Holds typed references to the three views of the activity_multi_clinic_location layout. inflate
 * builds the tree, and bind finds buttonBack, label and recyclerViewList in that order, returning
 * an instance only when all three exist.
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

public final class ActivityMultiClinicLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonBack;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView recyclerViewList;

  private ActivityMultiClinicLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonBack, @NonNull TextView label,
      @NonNull RecyclerView recyclerViewList) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.label = label;
    this.recyclerViewList = recyclerViewList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiClinicLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiClinicLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView, so bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.activity_multi_clinic_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiClinicLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // buttonBack is bound as a TextView and its id comes from com.soldarel.connect.R, while the
      // other two ids come from the rxhpathy R class.
      id = R.id.buttonBack;
      TextView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewList;
      RecyclerView recyclerViewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityMultiClinicLocationBinding((RelativeLayout) rootView, buttonBack, label,
          recyclerViewList);
    }
    // id still holds the first id that was not found, so the message names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
