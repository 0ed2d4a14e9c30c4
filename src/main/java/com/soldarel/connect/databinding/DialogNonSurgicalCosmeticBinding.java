/*
 * Inflates dialog_non_surgical_cosmetic and binds its close ImageView and five TextViews into
 * public final fields, with the LinearLayout root kept private behind getRoot. Control goes from
 * inflate to the three-argument inflate and then to bind, and bind can also be called directly on
 * a view inflated elsewhere. bind checks the six children one at a time and constructs the binding
 * only after every check passes; otherwise it throws. Any field of a returned instance can
 * therefore be used without a null check.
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

public final class DialogNonSurgicalCosmeticBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBotoxFillers;

  @NonNull
  public final TextView tvGSpotAmplification;

  @NonNull
  public final TextView tvLaserVulvarWhitening;

  @NonNull
  public final TextView tvOShot;

  @NonNull
  public final TextView tvVaginalRejuvination;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which ensures
   * every argument is non-null.
   */
  private DialogNonSurgicalCosmeticBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvBotoxFillers,
      @NonNull TextView tvGSpotAmplification, @NonNull TextView tvLaserVulvarWhitening,
      @NonNull TextView tvOShot, @NonNull TextView tvVaginalRejuvination) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvBotoxFillers = tvBotoxFillers;
    this.tvGSpotAmplification = tvGSpotAmplification;
    this.tvLaserVulvarWhitening = tvLaserVulvarWhitening;
    this.tvOShot = tvOShot;
    this.tvVaginalRejuvination = tvVaginalRejuvination;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNonSurgicalCosmeticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNonSurgicalCosmeticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent is used only for layout params, and the returned root
    // stays unattached.
    View root = inflater.inflate(R.layout.dialog_non_surgical_cosmetic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNonSurgicalCosmeticBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The checks run in the same order as the fields. If both tvOShot and tvBotoxFillers are
      // absent, only tvBotoxFillers is reported, because it is checked first.
      id = com.soldarel.connect.rxhpathy.R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvBotoxFillers;
      TextView tvBotoxFillers = ViewBindings.findChildViewById(rootView, id);
      if (tvBotoxFillers == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvGSpotAmplification;
      TextView tvGSpotAmplification = ViewBindings.findChildViewById(rootView, id);
      if (tvGSpotAmplification == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvLaserVulvarWhitening;
      TextView tvLaserVulvarWhitening = ViewBindings.findChildViewById(rootView, id);
      if (tvLaserVulvarWhitening == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvOShot;
      TextView tvOShot = ViewBindings.findChildViewById(rootView, id);
      if (tvOShot == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvVaginalRejuvination;
      TextView tvVaginalRejuvination = ViewBindings.findChildViewById(rootView, id);
      if (tvVaginalRejuvination == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, which matches the return type of
      // getRoot.
      return new DialogNonSurgicalCosmeticBinding((LinearLayout) rootView, ivClose,
          tvBotoxFillers, tvGSpotAmplification, tvLaserVulvarWhitening, tvOShot,
          tvVaginalRejuvination);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
