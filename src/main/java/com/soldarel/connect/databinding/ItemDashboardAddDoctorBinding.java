/*
 * Holds typed references to the views of item_dashboard_add_doctor: a round picture, an image
 * button, an inner RelativeLayout and four text views. inflate creates the view tree and delegates
 * to bind. bind resolves all seven children in declaration order and throws with the resource name
 * of the first one it cannot find; otherwise it returns a holder whose fields never change.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDashboardAddDoctorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a TextView, so the layout entry with this id must be a TextView or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView buttonNotification;

  @NonNull
  public final ImageButton imageButtonDeleteAddDoctor;

  @NonNull
  public final CircleImageView imageViewChildPic;

  /**
   * An inner container found below the root, separate from rootView even though both are
   * RelativeLayouts; getRoot returns the outer one.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView textViewChildName;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewMessage;

  private ItemDashboardAddDoctorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonNotification, @NonNull ImageButton imageButtonDeleteAddDoctor,
      @NonNull CircleImageView imageViewChildPic, @NonNull RelativeLayout layout,
      @NonNull TextView textViewChildName, @NonNull TextView textViewDate,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonNotification = buttonNotification;
    this.imageButtonDeleteAddDoctor = imageButtonDeleteAddDoctor;
    this.imageViewChildPic = imageViewChildPic;
    this.layout = layout;
    this.textViewChildName = textViewChildName;
    this.textViewDate = textViewDate;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardAddDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a parent view: the result is detached and must be added
    // somewhere by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardAddDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done manually below, so the parent only influences layout
    // params; attachToParent true with a null parent ends in a NullPointerException.
    View root = inflater.inflate(R.layout.item_dashboard_add_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardAddDoctorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Every lookup shares this block, and a break jumps past the return to the throw, with id
    // still set to the lookup that failed.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonNotification;
      TextView buttonNotification = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotification == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageButtonDeleteAddDoctor;
      ImageButton imageButtonDeleteAddDoctor = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDeleteAddDoctor == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewChildPic;
      CircleImageView imageViewChildPic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChildPic == null) {
        break missingId;
      }

      // Unlike the other ids in this method, this one is read from the app's own R class rather
      // than the rxhpathy R class; it is matched against view ids in this tree like the rest.
      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewChildName;
      TextView textViewChildName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChildName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast needs a RelativeLayout root, or a
      // ClassCastException follows.
      return new ItemDashboardAddDoctorBinding((RelativeLayout) rootView, buttonNotification,
          imageButtonDeleteAddDoctor, imageViewChildPic, layout, textViewChildName, textViewDate,
          textViewMessage);
    }
    // Example: if only textViewDate is absent, the first five views are found and then dropped,
    // and the message names textViewDate by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
