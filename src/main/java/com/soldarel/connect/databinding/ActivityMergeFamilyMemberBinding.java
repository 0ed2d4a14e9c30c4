/*
 * Gives typed, named access to the views of the activity_merge_family_member layout, so callers
 * use fields instead of repeated findViewById calls. Calls flow from inflate to bind. inflate
 * builds the view tree and may attach it to a parent. bind then finds each required view by id,
 * wraps the header include in a ToolbarBinding, and either returns a new instance or throws an
 * exception naming the first id it could not find. The constructor is private, so bind is the only
 * way to get an instance.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

/**
 * Every field is final and set once, and each is non-null because bind builds an instance only
 * after all fifteen lookups have succeeded.
 */
public final class ActivityMergeFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteFirstPatient;

  @NonNull
  public final AutoCompleteTextView autoCompleteSecondPatient;

  @NonNull
  public final Button buttonSendOTP;

  @NonNull
  public final Button buttonValidateMerge;

  @NonNull
  public final EditText editTextOTP;

  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final LinearLayout llFPDetails;

  @NonNull
  public final LinearLayout llSPDetails;

  @NonNull
  public final LinearLayout llValidate;

  @NonNull
  public final TextView textViewDobFP;

  @NonNull
  public final TextView textViewDobSP;

  @NonNull
  public final TextView textViewGenderFP;

  @NonNull
  public final TextView textViewGenderSP;

  @NonNull
  public final TextView textViewMobileNoFP;

  @NonNull
  public final TextView textViewMobileNoSP;

  private ActivityMergeFamilyMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteFirstPatient,
      @NonNull AutoCompleteTextView autoCompleteSecondPatient, @NonNull Button buttonSendOTP,
      @NonNull Button buttonValidateMerge, @NonNull EditText editTextOTP,
      @NonNull ToolbarBinding header, @NonNull LinearLayout llFPDetails,
      @NonNull LinearLayout llSPDetails, @NonNull LinearLayout llValidate,
      @NonNull TextView textViewDobFP, @NonNull TextView textViewDobSP,
      @NonNull TextView textViewGenderFP, @NonNull TextView textViewGenderSP,
      @NonNull TextView textViewMobileNoFP, @NonNull TextView textViewMobileNoSP) {
    this.rootView = rootView;
    this.autoCompleteFirstPatient = autoCompleteFirstPatient;
    this.autoCompleteSecondPatient = autoCompleteSecondPatient;
    this.buttonSendOTP = buttonSendOTP;
    this.buttonValidateMerge = buttonValidateMerge;
    this.editTextOTP = editTextOTP;
    this.header = header;
    this.llFPDetails = llFPDetails;
    this.llSPDetails = llSPDetails;
    this.llValidate = llValidate;
    this.textViewDobFP = textViewDobFP;
    this.textViewDobSP = textViewDobSP;
    this.textViewGenderFP = textViewGenderFP;
    this.textViewGenderSP = textViewGenderSP;
    this.textViewMobileNoFP = textViewMobileNoFP;
    this.textViewMobileNoSP = textViewMobileNoSP;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMergeFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater cannot build layout params for the root, and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMergeFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent only supplies layout
    // params here, and attaching happens in the addView below, so bind gets the inflated root
    // rather than the parent that the inflater would otherwise return.
    View root = inflater.inflate(R.layout.activity_merge_family_member, parent, false);
    // Passing true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMergeFamilyMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this labeled block on its first null, leaving id set to the
    // missing view's id for the error path below. Later lookups are skipped, so when several views
    // are missing only the first one in this order is reported.
    missingId: {
      // Most ids come from the rxhpathy R class, while header comes from com.soldarel.connect.R;
      // both are int resource ids and are used the same way.
      id = com.soldarel.connect.rxhpathy.R.id.autoCompleteFirstPatient;
      // The result type comes from an unchecked generic cast, so a view of another class under
      // this id throws ClassCastException rather than yielding null.
      AutoCompleteTextView autoCompleteFirstPatient = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteFirstPatient == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.autoCompleteSecondPatient;
      AutoCompleteTextView autoCompleteSecondPatient = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteSecondPatient == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.buttonSendOTP;
      Button buttonSendOTP = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendOTP == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.buttonValidateMerge;
      Button buttonValidateMerge = ViewBindings.findChildViewById(rootView, id);
      if (buttonValidateMerge == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextOTP;
      EditText editTextOTP = ViewBindings.findChildViewById(rootView, id);
      if (editTextOTP == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs only after the header null check, so a missing include is
      // reported under this layout's header id.
      ToolbarBinding bindingHeader = ToolbarBinding.bind(header);

      id = com.soldarel.connect.rxhpathy.R.id.llFPDetails;
      LinearLayout llFPDetails = ViewBindings.findChildViewById(rootView, id);
      if (llFPDetails == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llSPDetails;
      LinearLayout llSPDetails = ViewBindings.findChildViewById(rootView, id);
      if (llSPDetails == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llValidate;
      LinearLayout llValidate = ViewBindings.findChildViewById(rootView, id);
      if (llValidate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDobFP;
      TextView textViewDobFP = ViewBindings.findChildViewById(rootView, id);
      if (textViewDobFP == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDobSP;
      TextView textViewDobSP = ViewBindings.findChildViewById(rootView, id);
      if (textViewDobSP == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewGenderFP;
      TextView textViewGenderFP = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenderFP == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewGenderSP;
      TextView textViewGenderSP = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenderSP == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewMobileNoFP;
      TextView textViewMobileNoFP = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobileNoFP == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewMobileNoSP;
      TextView textViewMobileNoSP = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobileNoSP == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of another class fails here with
      // ClassCastException even when every child was found.
      return new ActivityMergeFamilyMemberBinding((RelativeLayout) rootView,
          autoCompleteFirstPatient, autoCompleteSecondPatient, buttonSendOTP,
          buttonValidateMerge, editTextOTP, bindingHeader, llFPDetails, llSPDetails, llValidate,
          textViewDobFP, textViewDobSP, textViewGenderFP, textViewGenderSP, textViewMobileNoFP,
          textViewMobileNoSP);
    }
    // Reached only by a break. getResourceName turns the failing int into its full
    // package:id/entry name, so a missing editTextOTP gives a message ending in id/editTextOTP.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
