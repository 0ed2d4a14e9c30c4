/*
 * Binds the RelativeLayout root of the activity_create_account layout and twenty required
 * children, one nested ToolbarBinding among them, to final fields filled once by bind. Either
 * inflate overload builds the tree and passes its root to bind. bind checks each id in declaration
 * order, stops at the first one with no view, and otherwise constructs the object privately. The
 * class only holds references: it sets no listeners, adapters, text or checked state, and it does
 * not itself connect the radio buttons to the radio group.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityCreateAccountBinding implements ViewBinding {
  /**
   * Same object bind received, cast to RelativeLayout; getRoot returns it with that narrowed type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonRequestOtp;

  @NonNull
  public final EditText editTextDOB;

  @NonNull
  public final EditText editTextEmail;

  /**
   * Declared as Material's TextInputEditText rather than a plain EditText, so the layout view with
   * this id must be of that class.
   */
  @NonNull
  public final TextInputEditText editTextMobileNo;

  @NonNull
  public final EditText editTextName;

  /**
   * Nested binding created from the view with id header; the toolbar's own children are read
   * through it.
   */
  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageButton imageButtonDOB;

  @NonNull
  public final CircleImageView imageViewProfilePic;

  /**
   * A RelativeLayout child with id layout, separate from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout layoutLanguage;

  @NonNull
  public final LinearLayout layoutMobileNo;

  @NonNull
  public final LinearLayout llDOB;

  @NonNull
  public final RadioButton radioFemale;

  /**
   * The group and the three RadioButtons are looked up independently; any link between them comes
   * from the layout's nesting, not from this class.
   */
  @NonNull
  public final RadioGroup radioGroupGender;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final RadioButton radioUnspecified;

  /**
   * Stored without an adapter; the binding never populates it.
   */
  @NonNull
  public final Spinner spinnerLanguage;

  @NonNull
  public final TextView textViewDob;

  @NonNull
  public final TextView tvCountryCode;

  /**
   * Private and called only from bind, after all twenty lookups have returned views, so no field
   * is ever null once built.
   */
  private ActivityCreateAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonRequestOtp, @NonNull EditText editTextDOB,
      @NonNull EditText editTextEmail, @NonNull TextInputEditText editTextMobileNo,
      @NonNull EditText editTextName, @NonNull ToolbarBinding header, @NonNull ImageView image1,
      @NonNull ImageButton imageButtonDOB, @NonNull CircleImageView imageViewProfilePic,
      @NonNull RelativeLayout layout, @NonNull LinearLayout layoutLanguage,
      @NonNull LinearLayout layoutMobileNo, @NonNull LinearLayout llDOB,
      @NonNull RadioButton radioFemale, @NonNull RadioGroup radioGroupGender,
      @NonNull RadioButton radioMale, @NonNull RadioButton radioUnspecified,
      @NonNull Spinner spinnerLanguage, @NonNull TextView textViewDob,
      @NonNull TextView tvCountryCode) {
    this.rootView = rootView;
    this.buttonRequestOtp = buttonRequestOtp;
    this.editTextDOB = editTextDOB;
    this.editTextEmail = editTextEmail;
    this.editTextMobileNo = editTextMobileNo;
    this.editTextName = editTextName;
    this.header = header;
    this.image1 = image1;
    this.imageButtonDOB = imageButtonDOB;
    this.imageViewProfilePic = imageViewProfilePic;
    this.layout = layout;
    this.layoutLanguage = layoutLanguage;
    this.layoutMobileNo = layoutMobileNo;
    this.llDOB = llDOB;
    this.radioFemale = radioFemale;
    this.radioGroupGender = radioGroupGender;
    this.radioMale = radioMale;
    this.radioUnspecified = radioUnspecified;
    this.spinnerLanguage = spinnerLanguage;
    this.textViewDob = textViewDob;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always told not to attach; the parent, if any, only supplies layout params, and
    // attaching is handled by addView below.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so at a break it identifies the first view the layout lacks.
    int id;
    missingId: {
      // Lookups run in declaration order and the first failure ends the block, so at most one
      // missing id is reported even if several are absent.
      id = com.soldarel.connect.rxhpathy.R.id.buttonRequestOtp;
      Button buttonRequestOtp = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestOtp == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextDOB;
      EditText editTextDOB = ViewBindings.findChildViewById(rootView, id);
      if (editTextDOB == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextMobileNo;
      // The generic lookup is cast at this assignment; a view with this id that is not a
      // TextInputEditText throws ClassCastException here.
      TextInputEditText editTextMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobileNo == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      // header, image1, layout, layoutLanguage and layoutMobileNo take their ids from
      // com.soldarel.connect.R, the others from the rxhpathy R class; each constant must equal the
      // id set in the inflated layout.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // ToolbarBinding.bind checks the toolbar's children itself and may throw before image1 is
      // searched.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageButtonDOB;
      ImageButton imageButtonDOB = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDOB == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewProfilePic;
      CircleImageView imageViewProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfilePic == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutLanguage;
      LinearLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layoutMobileNo;
      LinearLayout layoutMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobileNo == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llDOB;
      LinearLayout llDOB = ViewBindings.findChildViewById(rootView, id);
      if (llDOB == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.radioFemale;
      RadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.radioGroupGender;
      RadioGroup radioGroupGender = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupGender == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.radioMale;
      RadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.radioUnspecified;
      RadioButton radioUnspecified = ViewBindings.findChildViewById(rootView, id);
      if (radioUnspecified == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.spinnerLanguage;
      Spinner spinnerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguage == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDob;
      TextView textViewDob = ViewBindings.findChildViewById(rootView, id);
      if (textViewDob == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; another root type throws
      // ClassCastException here.
      return new ActivityCreateAccountBinding((RelativeLayout) rootView, buttonRequestOtp,
          editTextDOB, editTextEmail, editTextMobileNo, editTextName, binding_header, image1,
          imageButtonDOB, imageViewProfilePic, layout, layoutLanguage, layoutMobileNo, llDOB,
          radioFemale, radioGroupGender, radioMale, radioUnspecified, spinnerLanguage, textViewDob,
          tvCountryCode);
    }
    // Example: if radioMale is absent, the fifteen lookups before it succeed, id holds radioMale's
    // id at the break, and the message ends with id/radioMale.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
