/*
 * Holds the root of a dialog layout together with one image view and ten text views, each exposed
 * as a public final field. The inflate overloads inflate the layout and hand its root to bind.
 * bind searches for all eleven IDs in a fixed order and builds an instance only when every one is
 * present. Otherwise it throws an exception whose message carries the resource name of the first
 * absent view.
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

public final class DialogAestheticsBinding implements ViewBinding {
  /**
   * The LinearLayout type must match the layout's root, because bind casts to it before calling
   * the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Callers read this field and the other child fields directly. Each is non-null, because bind
   * never reaches the constructor while any lookup has returned null.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView textViewEight;

  @NonNull
  public final TextView textViewNine;

  @NonNull
  public final TextView textViewSeven;

  @NonNull
  public final TextView textViewTen;

  @NonNull
  public final TextView tvBotoxFillersInjectibles;

  @NonNull
  public final TextView tvChemicalPeels;

  @NonNull
  public final TextView tvLaseScarStretchMarkReduction;

  @NonNull
  public final TextView tvLaserHairRemoval;

  @NonNull
  public final TextView tvLaserVaginalRejuvenation;

  @NonNull
  public final TextView tvLaserVulvarWhitening;

  /**
   * Ten of the parameters share the TextView type, so the order here must match the argument order
   * in bind exactly. Swapping two of them would still compile but would bind the wrong views to
   * the fields.
   */
  private DialogAestheticsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView textViewEight, @NonNull TextView textViewNine,
      @NonNull TextView textViewSeven, @NonNull TextView textViewTen,
      @NonNull TextView tvBotoxFillersInjectibles, @NonNull TextView tvChemicalPeels,
      @NonNull TextView tvLaseScarStretchMarkReduction, @NonNull TextView tvLaserHairRemoval,
      @NonNull TextView tvLaserVaginalRejuvenation, @NonNull TextView tvLaserVulvarWhitening) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.textViewEight = textViewEight;
    this.textViewNine = textViewNine;
    this.textViewSeven = textViewSeven;
    this.textViewTen = textViewTen;
    this.tvBotoxFillersInjectibles = tvBotoxFillersInjectibles;
    this.tvChemicalPeels = tvChemicalPeels;
    this.tvLaseScarStretchMarkReduction = tvLaseScarStretchMarkReduction;
    this.tvLaserHairRemoval = tvLaserHairRemoval;
    this.tvLaserVaginalRejuvenation = tvLaserVaginalRejuvenation;
    this.tvLaserVulvarWhitening = tvLaserVulvarWhitening;
  }

  /**
   * Returns the same root that was inflated or passed to bind, so adding it to a dialog shows
   * every view referenced by the fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root with no parent, for callers such as dialogs that set the root as
   * their content themselves.
   */
  @NonNull
  public static DialogAestheticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches; attaching is a separate addView step, so bind always receives
   * the layout's own root rather than the parent. With attachToParent true, parent must be
   * non-null or addView fails on null.
   */
  @NonNull
  public static DialogAestheticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_aesthetics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAestheticsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    // Every ID in this block comes from com.soldarel.connect.rxhpathy.R. Lookups stop at the first
    // failure. For example, if ivClose is found but textViewEight is not, the exception names
    // textViewEight even when later views are missing too.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewEight;
      TextView textViewEight = ViewBindings.findChildViewById(rootView, id);
      if (textViewEight == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewNine;
      TextView textViewNine = ViewBindings.findChildViewById(rootView, id);
      if (textViewNine == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewSeven;
      TextView textViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeven == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewTen;
      TextView textViewTen = ViewBindings.findChildViewById(rootView, id);
      if (textViewTen == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvBotoxFillersInjectibles;
      TextView tvBotoxFillersInjectibles = ViewBindings.findChildViewById(rootView, id);
      if (tvBotoxFillersInjectibles == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvChemicalPeels;
      TextView tvChemicalPeels = ViewBindings.findChildViewById(rootView, id);
      if (tvChemicalPeels == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvLaseScarStretchMarkReduction;
      TextView tvLaseScarStretchMarkReduction = ViewBindings.findChildViewById(rootView, id);
      if (tvLaseScarStretchMarkReduction == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvLaserHairRemoval;
      TextView tvLaserHairRemoval = ViewBindings.findChildViewById(rootView, id);
      if (tvLaserHairRemoval == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvLaserVaginalRejuvenation;
      TextView tvLaserVaginalRejuvenation = ViewBindings.findChildViewById(rootView, id);
      if (tvLaserVaginalRejuvenation == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvLaserVulvarWhitening;
      TextView tvLaserVulvarWhitening = ViewBindings.findChildViewById(rootView, id);
      if (tvLaserVulvarWhitening == null) {
        break missingId;
      }

      // The arguments are passed in the constructor's parameter order. The cast to LinearLayout
      // throws ClassCastException if the layout's root is of another class.
      return new DialogAestheticsBinding((LinearLayout) rootView, ivClose, textViewEight,
          textViewNine, textViewSeven, textViewTen, tvBotoxFillersInjectibles, tvChemicalPeels,
          tvLaseScarStretchMarkReduction, tvLaserHairRemoval, tvLaserVaginalRejuvenation,
          tvLaserVulvarWhitening);
    }
    // The lookup failure is reported as a NullPointerException whose message holds the full
    // resource name from getResourceName, for example the package, type and entry of textViewNine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
