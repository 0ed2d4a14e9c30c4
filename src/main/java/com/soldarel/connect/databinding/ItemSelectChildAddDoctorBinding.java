/*
 * Gives typed access to the item_select_child_add_doctor layout: a LinearLayout root holding a
 * CircleImageView from the hdodenhof circleimageview library and a TextView for the child's name.
 * Both inflate overloads create the view tree and pass it to bind, and bind also accepts a view
 * inflated elsewhere. bind looks up the image first and then the name, and throws for the first
 * one that is missing.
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

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSelectChildAddDoctorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imageViewChildPic;

  @NonNull
  public final TextView textViewChildName;

  private ItemSelectChildAddDoctorBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imageViewChildPic, @NonNull TextView textViewChildName) {
    this.rootView = rootView;
    this.imageViewChildPic = imageViewChildPic;
    this.textViewChildName = textViewChildName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectChildAddDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectChildAddDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. When attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_select_child_add_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectChildAddDoctorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Because the image is looked up first, the message names imageViewChildPic when both views
    // are missing. The name view is reported only when the image is present.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.imageViewChildPic;
      // The lookup has to return a CircleImageView. A plain ImageView under this id would fail at
      // this assignment.
      CircleImageView imageViewChildPic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChildPic == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewChildName;
      TextView textViewChildName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChildName == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemSelectChildAddDoctorBinding((LinearLayout) rootView, imageViewChildPic,
          textViewChildName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
