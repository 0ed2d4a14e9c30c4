/*
 * Inflates the dialog_maternity layout and exposes its close icon and five option TextViews as
 * final fields on a binding that never changes. The one-argument inflate delegates to the
 * three-argument form, which inflates and then hands the root to bind. bind looks up each required
 * child in a fixed order and constructs the binding only once all six are found. On the first
 * missing child it stops and throws a NullPointerException naming that id, so a partly filled
 * binding is never created.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class DialogMaternityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAntenatalPrograms;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvFamilyPlanning;

  @NonNull
  public final TextView tvMtpAbortion;

  @NonNull
  public final TextView tvPregnancyManagement;

  private DialogMaternityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvAntenatalPrograms, @NonNull TextView tvDelivery,
      @NonNull TextView tvFamilyPlanning, @NonNull TextView tvMtpAbortion,
      @NonNull TextView tvPregnancyManagement) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAntenatalPrograms = tvAntenatalPrograms;
    this.tvDelivery = tvDelivery;
    this.tvFamilyPlanning = tvFamilyPlanning;
    this.tvMtpAbortion = tvMtpAbortion;
    this.tvPregnancyManagement = tvPregnancyManagement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaternityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaternityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so it can provide layout params. Attaching is done separately below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_maternity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaternityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // These ids are read from com.soldarel.connect.rxhpathy.R and not from the imported R, while
      // the layout inflated in inflate comes from the imported R.
      id = com.soldarel.connect.rxhpathy.R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvAntenatalPrograms;
      TextView tvAntenatalPrograms = ViewBindings.findChildViewById(rootView, id);
      if (tvAntenatalPrograms == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvDelivery;
      TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvFamilyPlanning;
      TextView tvFamilyPlanning = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyPlanning == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvMtpAbortion;
      TextView tvMtpAbortion = ViewBindings.findChildViewById(rootView, id);
      if (tvMtpAbortion == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvPregnancyManagement;
      TextView tvPregnancyManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvPregnancyManagement == null) {
        break missingId;
      }

      return new DialogMaternityBinding((LinearLayout) rootView, ivClose, tvAntenatalPrograms,
          tvDelivery, tvFamilyPlanning, tvMtpAbortion, tvPregnancyManagement);
    }
    // id still holds the value set by the lookup that failed. For example, a missing tvDelivery
    // yields tvDelivery's resource name, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
