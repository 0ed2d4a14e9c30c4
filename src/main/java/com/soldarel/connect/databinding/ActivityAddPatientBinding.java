/*
 * Binds the view tree inflated from R.layout.activity_add_patient to typed, final references, so
 * callers reach each widget through a field instead of repeated id lookups. Both inflate overloads
 * end in bind, and bind can also be called on a tree the caller already holds. bind looks up every
 * required child in a fixed order and wraps the header view in a nested ToolbarBinding. It
 * constructs the binding only after every lookup succeeds, and the first absent view aborts with a
 * NullPointerException naming that view's resource. An instance keeps nothing beyond these
 * references, and they never change after construction.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityAddPatientBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given root to RelativeLayout, so a tree whose top
   * element is another type fails with a ClassCastException instead of a missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonRequestOtp;

  @NonNull
  public final EditText editTextBreed;

  @NonNull
  public final EditText editTextDob;

  @NonNull
  public final EditText editTextFirstName;

  @NonNull
  public final EditText editTextLastName;

  @NonNull
  public final EditText editTextMobile;

  @NonNull
  public final TextInputEditText editTextMonth;

  @NonNull
  public final TextInputEditText editTextYear;

  /**
   * Holds a nested binding built from the header view rather than the raw View, so the header's
   * children are reached through its own fields.
   */
  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final CircleImageView imageViewProfilePic;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout layoutBreed;

  @NonNull
  public final RelativeLayout layoutRelation;

  @NonNull
  public final RelativeLayout layoutSpecies;

  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioGroup radioGroupGender;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final RadioButton radioUnspecified;

  @NonNull
  public final Spinner spinnerBreed;

  @NonNull
  public final Spinner spinnerRelation;

  @NonNull
  public final Spinner spinnerSpecies;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor just stores the references.
   */
  private ActivityAddPatientBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonRequestOtp,
      @NonNull EditText editTextBreed, @NonNull EditText editTextDob,
      @NonNull EditText editTextFirstName, @NonNull EditText editTextLastName,
      @NonNull EditText editTextMobile, @NonNull TextInputEditText editTextMonth,
      @NonNull TextInputEditText editTextYear, @NonNull ToolbarBinding header,
      @NonNull ImageView image, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull CircleImageView imageViewProfilePic, @NonNull RelativeLayout layout,
      @NonNull RelativeLayout layoutBreed, @NonNull RelativeLayout layoutRelation,
      @NonNull RelativeLayout layoutSpecies, @NonNull RadioButton radioFemale,
      @NonNull RadioGroup radioGroupGender, @NonNull RadioButton radioMale,
      @NonNull RadioButton radioUnspecified, @NonNull Spinner spinnerBreed,
      @NonNull Spinner spinnerRelation, @NonNull Spinner spinnerSpecies) {
    this.rootView = rootView;
    this.buttonRequestOtp = buttonRequestOtp;
    this.editTextBreed = editTextBreed;
    this.editTextDob = editTextDob;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.editTextMobile = editTextMobile;
    this.editTextMonth = editTextMonth;
    this.editTextYear = editTextYear;
    this.header = header;
    this.image = image;
    this.image1 = image1;
    this.image2 = image2;
    this.imageViewProfilePic = imageViewProfilePic;
    this.layout = layout;
    this.layoutBreed = layoutBreed;
    this.layoutRelation = layoutRelation;
    this.layoutSpecies = layoutSpecies;
    this.radioFemale = radioFemale;
    this.radioGroupGender = radioGroupGender;
    this.radioMale = radioMale;
    this.radioUnspecified = radioUnspecified;
    this.spinnerBreed = spinnerBreed;
    this.spinnerRelation = spinnerRelation;
    this.spinnerSpecies = spinnerSpecies;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and attachToParent false, the inflated root gets no layout params from any
   * parent and is left detached.
   */
  @NonNull
  public static ActivityAddPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityAddPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because an attaching inflate returns the parent instead of
    // the layout's own top view, and bind needs that top view to cast and search.
    View root = inflater.inflate(R.layout.activity_add_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and the first absent id wins: if both editTextDob and image are
   * missing, only editTextDob is named in the exception.
   */
  @NonNull
  public static ActivityAddPatientBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Each failed check jumps to one shared error path, and id is set before each lookup so that
    // after a break it still holds the id that was not found.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonRequestOtp;
      // The generic lookup is cast to the declared type on assignment, so a view with this id but
      // a different class throws ClassCastException here instead of breaking out.
      Button buttonRequestOtp = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestOtp == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextBreed;
      EditText editTextBreed = ViewBindings.findChildViewById(rootView, id);
      if (editTextBreed == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextDob;
      EditText editTextDob = ViewBindings.findChildViewById(rootView, id);
      if (editTextDob == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextFirstName;
      EditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextLastName;
      EditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextMobile;
      EditText editTextMobile = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobile == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextMonth;
      TextInputEditText editTextMonth = ViewBindings.findChildViewById(rootView, id);
      if (editTextMonth == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextYear;
      TextInputEditText editTextYear = ViewBindings.findChildViewById(rootView, id);
      if (editTextYear == null) {
        break missingId;
      }

      // Ids come from two generated resource classes, but every one is searched under the same
      // rootView.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs in sequence with the lookups, so it happens only after every earlier view was found,
      // and the image lookups wait until it returns.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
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

      id = com.soldarel.connect.rxhpathy.R.id.layoutBreed;
      RelativeLayout layoutBreed = ViewBindings.findChildViewById(rootView, id);
      if (layoutBreed == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.layoutRelation;
      RelativeLayout layoutRelation = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelation == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.layoutSpecies;
      RelativeLayout layoutSpecies = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecies == null) {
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

      id = com.soldarel.connect.rxhpathy.R.id.spinnerBreed;
      Spinner spinnerBreed = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBreed == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.spinnerRelation;
      Spinner spinnerRelation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRelation == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.spinnerSpecies;
      Spinner spinnerSpecies = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecies == null) {
        break missingId;
      }

      // Reached only when no check broke out, so every argument meets the constructor's non-null
      // annotations.
      return new ActivityAddPatientBinding((RelativeLayout) rootView, buttonRequestOtp,
          editTextBreed, editTextDob, editTextFirstName, editTextLastName, editTextMobile,
          editTextMonth, editTextYear, binding_header, image, image1, image2, imageViewProfilePic,
          layout, layoutBreed, layoutRelation, layoutSpecies, radioFemale, radioGroupGender,
          radioMale, radioUnspecified, spinnerBreed, spinnerRelation, spinnerSpecies);
    }
    // getResourceName turns the numeric id back into its full resource name for the message, and
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
