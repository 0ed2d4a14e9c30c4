/*
 * Binds the buy-online-consultation layout to typed fields, including a nested toolbar binding for
 * the included header. The inflate overloads create the view tree and hand it to bind, which finds
 * each required child in field-name order, saving the current ID before each lookup. The first
 * null result jumps to an error path that throws with that ID's resource name; otherwise the
 * private constructor stores all seven views together with the RelativeLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivityBuyOnlineConsultationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonContinue;

  /**
   * Holds the included toolbar as its own binding, so the header's inner views are reached through
   * its fields.
   */
  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final TextView textViewAfterPyamentInfo;

  @NonNull
  public final TextView textViewCharges;

  @NonNull
  public final TextView textViewDoctorName;

  @NonNull
  public final TextView textViewKnowMoreAbout;

  @NonNull
  public final TextView textViewTotal;

  private ActivityBuyOnlineConsultationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonContinue, @NonNull ToolbarBinding header,
      @NonNull TextView textViewAfterPyamentInfo, @NonNull TextView textViewCharges,
      @NonNull TextView textViewDoctorName, @NonNull TextView textViewKnowMoreAbout,
      @NonNull TextView textViewTotal) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.header = header;
    this.textViewAfterPyamentInfo = textViewAfterPyamentInfo;
    this.textViewCharges = textViewCharges;
    this.textViewDoctorName = textViewDoctorName;
    this.textViewKnowMoreAbout = textViewKnowMoreAbout;
    this.textViewTotal = textViewTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyOnlineConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyOnlineConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the call returns the layout's own root, which bind needs;
    // attaching happens by hand when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_buy_online_consultation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyOnlineConsultationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // The header ID is resolved through the imported R class, while the other IDs here use
      // com.soldarel.connect.rxhpathy.R.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is wrapped before textViewAfterPyamentInfo and the later views are looked up.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = com.soldarel.connect.rxhpathy.R.id.textViewAfterPyamentInfo;
      TextView textViewAfterPyamentInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewAfterPyamentInfo == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewCharges;
      TextView textViewCharges = ViewBindings.findChildViewById(rootView, id);
      if (textViewCharges == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDoctorName;
      TextView textViewDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDoctorName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewKnowMoreAbout;
      TextView textViewKnowMoreAbout = ViewBindings.findChildViewById(rootView, id);
      if (textViewKnowMoreAbout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewTotal;
      TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }

      // The root is cast only at this point, after all six lookups have passed; a
      // non-RelativeLayout root fails here with ClassCastException.
      return new ActivityBuyOnlineConsultationBinding((RelativeLayout) rootView, buttonContinue,
          binding_header, textViewAfterPyamentInfo, textViewCharges, textViewDoctorName,
          textViewKnowMoreAbout, textViewTotal);
    }
    // Only the first missing ID in lookup order is named; for example, if both buttonContinue and
    // textViewTotal are missing, the message names buttonContinue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
