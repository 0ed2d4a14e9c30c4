/*
 * Gives typed references to the views of the mobile-number form: old and new number fields, an OTP
 * field, a relative layout wrapping the OTP section, two buttons, a cancel text and a sent-message
 * text. A LayoutInflater call inflates the layout and passes its root to bind, or bind is called
 * directly on an existing tree. bind resolves each child by id in order and stops at the first
 * missing one, then throws with that id's resource name. The private constructor only stores
 * references, so all lookup and validation happen in bind.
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

/**
 * Immutable once built; it holds no state beyond the view references found by bind.
 */
public final class ActivityPortMobileNumberBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnValidateOTP;

  @NonNull
  public final Button buttonVerifyOtp;

  @NonNull
  public final EditText editTextNewMobileNo;

  @NonNull
  public final EditText editTextOldMobileNo;

  @NonNull
  public final EditText editTextOtp;

  @NonNull
  public final RelativeLayout layoutShowOTP;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView txtOTPSentMessage;

  private ActivityPortMobileNumberBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnValidateOTP, @NonNull Button buttonVerifyOtp,
      @NonNull EditText editTextNewMobileNo, @NonNull EditText editTextOldMobileNo,
      @NonNull EditText editTextOtp, @NonNull RelativeLayout layoutShowOTP,
      @NonNull TextView textViewCancel, @NonNull TextView txtOTPSentMessage) {
    this.rootView = rootView;
    this.btnValidateOTP = btnValidateOTP;
    this.buttonVerifyOtp = buttonVerifyOtp;
    this.editTextNewMobileNo = editTextNewMobileNo;
    this.editTextOldMobileNo = editTextOldMobileNo;
    this.editTextOtp = editTextOtp;
    this.layoutShowOTP = layoutShowOTP;
    this.textViewCancel = textViewCancel;
    this.txtOTPSentMessage = txtOTPSentMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPortMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root; a non-null parent
    // only supplies LayoutParams at this point.
    View root = inflater.inflate(R.layout.activity_port_mobile_number, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPortMobileNumberBinding bind(@NonNull View rootView) {
    // Keeps the last id tried so that, after a break, the message below can name the missing view.
    int id;
    // Any null lookup breaks out to the throw after this block; only a complete set of views
    // reaches the return inside it.
    missingId: {
      // btnValidateOTP and txtOTPSentMessage use ids from the app's R class, while the other views
      // use com.soldarel.connect.rxhpathy.R.
      id = R.id.btnValidateOTP;
      Button btnValidateOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnValidateOTP == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.buttonVerifyOtp;
      Button buttonVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerifyOtp == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextNewMobileNo;
      EditText editTextNewMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (editTextNewMobileNo == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextOldMobileNo;
      EditText editTextOldMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (editTextOldMobileNo == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextOtp;
      EditText editTextOtp = ViewBindings.findChildViewById(rootView, id);
      if (editTextOtp == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.layoutShowOTP;
      RelativeLayout layoutShowOTP = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowOTP == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.txtOTPSentMessage;
      TextView txtOTPSentMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtOTPSentMessage == null) {
        break missingId;
      }

      // Casting the root requires the layout to have a LinearLayout at its top; otherwise a
      // ClassCastException follows the successful child lookups.
      return new ActivityPortMobileNumberBinding((LinearLayout) rootView, btnValidateOTP,
          buttonVerifyOtp, editTextNewMobileNo, editTextOldMobileNo, editTextOtp, layoutShowOTP,
          textViewCancel, txtOTPSentMessage);
    }
    // getResourceName gives the full resource name for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
