/*
 * Gives typed access to the views of the patient details screen. inflate builds
 * R.layout.activity_patient_details and passes the root to bind, which finds the eight required
 * children in declaration order, wraps the toolbar include in a ToolbarBinding and only then calls
 * the private constructor. A missing view stops bind at that point with a NullPointerException
 * naming its resource, so a returned instance never holds a null field.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivityPatientDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout card0;

  @NonNull
  public final LinearLayout cardHistory;

  @NonNull
  public final TextView cardHistoryLabel;

  @NonNull
  public final TextView casePaperTitle;

  /**
   * Both container fields are plain LinearLayouts; the binding only locates them and leaves what
   * they hold to the calling code.
   */
  @NonNull
  public final LinearLayout containerCasePaperFragment;

  @NonNull
  public final LinearLayout containerHistoryFragment;

  @NonNull
  public final ImageView imageViewDownArrow;

  /**
   * Same binding type as the header of the OTP screen; the toolbar's inner views are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private so instances come only from bind, after every argument has been found.
   */
  private ActivityPatientDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout card0, @NonNull LinearLayout cardHistory,
      @NonNull TextView cardHistoryLabel, @NonNull TextView casePaperTitle,
      @NonNull LinearLayout containerCasePaperFragment,
      @NonNull LinearLayout containerHistoryFragment, @NonNull ImageView imageViewDownArrow,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.card0 = card0;
    this.cardHistory = cardHistory;
    this.cardHistoryLabel = cardHistoryLabel;
    this.casePaperTitle = casePaperTitle;
    this.containerCasePaperFragment = containerCasePaperFragment;
    this.containerHistoryFragment = containerHistoryFragment;
    this.imageViewDownArrow = imageViewDownArrow;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; the root is attached by hand
    // so the method returns a binding of the new root.
    View root = inflater.inflate(R.layout.activity_patient_details, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block with id still set to the failing ID;
    // lookups run in field order, so for example a missing cardHistory is reported even if later
    // views are also absent.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.card0;
      LinearLayout card0 = ViewBindings.findChildViewById(rootView, id);
      if (card0 == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.cardHistory;
      LinearLayout cardHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardHistory == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.cardHistoryLabel;
      TextView cardHistoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardHistoryLabel == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.casePaperTitle;
      TextView casePaperTitle = ViewBindings.findChildViewById(rootView, id);
      if (casePaperTitle == null) {
        break missingId;
      }

      id = R.id.containerCasePaperFragment;
      LinearLayout containerCasePaperFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerCasePaperFragment == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.containerHistoryFragment;
      LinearLayout containerHistoryFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerHistoryFragment == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewDownArrow;
      ImageView imageViewDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDownArrow == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is bound last, after all other lookups, so a missing view elsewhere is
      // reported before any error from ToolbarBinding.bind.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the layout root to be a RelativeLayout, or a ClassCastException is
      // thrown.
      return new ActivityPatientDetailsBinding((RelativeLayout) rootView, card0, cardHistory,
          cardHistoryLabel, casePaperTitle, containerCasePaperFragment, containerHistoryFragment,
          imageViewDownArrow, binding_toolbarLayout);
    }
    // getResourceName gives the failing ID in package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
