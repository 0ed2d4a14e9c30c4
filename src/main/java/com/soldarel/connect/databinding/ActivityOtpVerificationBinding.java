/*
 * Holds direct references to the views of the OTP verification screen so callers can use them
 * without repeated lookups. inflate builds the view tree from R.layout.activity_otp_verification,
 * optionally attaches it to a parent, and passes the root to bind. bind finds each required child
 * by ID, wraps the header view in a ToolbarBinding and hands everything to the private
 * constructor. The constructor is reached only after every lookup has succeeded, so every field of
 * an instance is non-null, and being final they keep pointing at the same views.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonResendOtp;

  @NonNull
  public final Button buttonVerifyOtp;

  /**
   * The four digit boxes are declared and passed in alphabetical order (Four, One, Three, Two), so
   * code that reads them in sequence must pick them by name, not by position.
   */
  @NonNull
  public final EditText editTextFour;

  @NonNull
  public final EditText editTextOne;

  @NonNull
  public final EditText editTextThree;

  @NonNull
  public final EditText editTextTwo;

  /**
   * Nested binding for the header layout; the toolbar's own views are reached through this object
   * rather than as fields of this class.
   */
  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final LinearLayout llOTP;

  @NonNull
  public final TextView textViewChangeNumber;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewEnterOTP;

  @NonNull
  public final TextView tvErrorMessage;

  /**
   * Private so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private ActivityOtpVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonResendOtp, @NonNull Button buttonVerifyOtp,
      @NonNull EditText editTextFour, @NonNull EditText editTextOne,
      @NonNull EditText editTextThree, @NonNull EditText editTextTwo,
      @NonNull ToolbarBinding header, @NonNull LinearLayout llOTP,
      @NonNull TextView textViewChangeNumber, @NonNull TextView textViewDesc,
      @NonNull TextView textViewEnterOTP, @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.buttonResendOtp = buttonResendOtp;
    this.buttonVerifyOtp = buttonVerifyOtp;
    this.editTextFour = editTextFour;
    this.editTextOne = editTextOne;
    this.editTextThree = editTextThree;
    this.editTextTwo = editTextTwo;
    this.header = header;
    this.llOTP = llOTP;
    this.textViewChangeNumber = textViewChangeNumber;
    this.textViewDesc = textViewDesc;
    this.textViewEnterOTP = textViewEnterOTP;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached; the
    // caller must add getRoot() to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent while still
    // returning the new root rather than parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_otp_verification, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpVerificationBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break it identifies the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the exception; lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonResendOtp;
      // findChildViewById searches below rootView and returns null when no descendant has the ID.
      Button buttonResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (buttonResendOtp == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.buttonVerifyOtp;
      Button buttonVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerifyOtp == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextFour;
      EditText editTextFour = ViewBindings.findChildViewById(rootView, id);
      if (editTextFour == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextOne;
      EditText editTextOne = ViewBindings.findChildViewById(rootView, id);
      if (editTextOne == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextThree;
      EditText editTextThree = ViewBindings.findChildViewById(rootView, id);
      if (editTextThree == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextTwo;
      EditText editTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (editTextTwo == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is first found as a plain View, then bound so its inner views are resolved by
      // ToolbarBinding's own bind.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = R.id.llOTP;
      LinearLayout llOTP = ViewBindings.findChildViewById(rootView, id);
      if (llOTP == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewChangeNumber;
      TextView textViewChangeNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewChangeNumber == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDesc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.textViewEnterOTP;
      TextView textViewEnterOTP = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnterOTP == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityOtpVerificationBinding((RelativeLayout) rootView, buttonResendOtp,
          buttonVerifyOtp, editTextFour, editTextOne, editTextThree, editTextTwo, binding_header,
          llOTP, textViewChangeNumber, textViewDesc, textViewEnterOTP, tvErrorMessage);
    }
    // getResourceName turns the numeric ID into its package:type/name text, so a missing
    // textViewDesc, for example, is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
