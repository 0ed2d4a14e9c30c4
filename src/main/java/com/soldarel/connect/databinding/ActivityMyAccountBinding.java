/*
 * Holds typed references to the views of the activity_my_account layout, whose root is a
 * LinearLayout. inflate builds the view tree and hands its root to bind. bind looks up seventeen
 * required views in a fixed order, wraps the toolbarLayout include in a ToolbarBinding, and builds
 * the instance only when none is missing; otherwise it throws an exception naming the first
 * missing id. Views come typed as platform widgets, a Material TextInputEditText and a
 * CircleImageView from the hdodenhof library, so callers need no casts.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All public fields are final and non-null once constructed. Nothing in the class changes them, so
 * the binding stays tied to the one view tree passed to bind.
 */
public final class ActivityMyAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonProfile;

  @NonNull
  public final EditText editTextEmail;

  /**
   * Typed as TextInputEditText, unlike the plain EditText fields, so the Material text-field API
   * is available without a cast.
   */
  @NonNull
  public final TextInputEditText editTextMobileNo;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageProfileEdit;

  @NonNull
  public final CircleImageView imageViewProfilePic;

  @NonNull
  public final LinearLayout layoutMobileNo;

  @NonNull
  public final TextView nineOneEt;

  @NonNull
  public final RelativeLayout profileBody;

  @NonNull
  public final RadioButton radioFemale;

  /**
   * radioGroupGender and its three radio buttons are separate fields, each found by its own id;
   * bind does not check that the buttons sit inside the group.
   */
  @NonNull
  public final RadioGroup radioGroupGender;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final RadioButton radioUnspecified;

  @NonNull
  public final TextView textViewDob;

  @NonNull
  public final TextView textViewGender;

  /**
   * A nested binding rather than a View; the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMyAccountBinding(@NonNull LinearLayout rootView, @NonNull Button buttonProfile,
      @NonNull EditText editTextEmail, @NonNull TextInputEditText editTextMobileNo,
      @NonNull EditText editTextName, @NonNull ImageView image,
      @NonNull ImageView imageProfileEdit, @NonNull CircleImageView imageViewProfilePic,
      @NonNull LinearLayout layoutMobileNo, @NonNull TextView nineOneEt,
      @NonNull RelativeLayout profileBody, @NonNull RadioButton radioFemale,
      @NonNull RadioGroup radioGroupGender, @NonNull RadioButton radioMale,
      @NonNull RadioButton radioUnspecified, @NonNull TextView textViewDob,
      @NonNull TextView textViewGender, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonProfile = buttonProfile;
    this.editTextEmail = editTextEmail;
    this.editTextMobileNo = editTextMobileNo;
    this.editTextName = editTextName;
    this.image = image;
    this.imageProfileEdit = imageProfileEdit;
    this.imageViewProfilePic = imageViewProfilePic;
    this.layoutMobileNo = layoutMobileNo;
    this.nineOneEt = nineOneEt;
    this.profileBody = profileBody;
    this.radioFemale = radioFemale;
    this.radioGroupGender = radioGroupGender;
    this.radioMale = radioMale;
    this.radioUnspecified = radioUnspecified;
    this.textViewDob = textViewDob;
    this.textViewGender = textViewGender;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the return value as the inflated root.
    // With true, the inflater would return the parent, which bind would then treat as the root.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    int id;
    // The first null breaks out of this block with id still set to that view's id. No later lookup
    // runs, so only one missing view is ever reported.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonProfile;
      Button buttonProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfile == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextMobileNo;
      // findChildViewById is generic, so the type on the left is an unchecked cast: a view of
      // another class under this id throws ClassCastException here.
      TextInputEditText editTextMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobileNo == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      // image, imageProfileEdit, layoutMobileNo, nine_one_et and textViewGender take their ids
      // from com.soldarel.connect.R; the rest come from the rxhpathy R class.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageProfileEdit;
      ImageView imageProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageProfileEdit == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewProfilePic;
      CircleImageView imageViewProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfilePic == null) {
        break missingId;
      }

      id = R.id.layoutMobileNo;
      LinearLayout layoutMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobileNo == null) {
        break missingId;
      }

      id = R.id.nine_one_et;
      TextView nineOneEt = ViewBindings.findChildViewById(rootView, id);
      if (nineOneEt == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.profileBody;
      RelativeLayout profileBody = ViewBindings.findChildViewById(rootView, id);
      if (profileBody == null) {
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

      id = com.soldarel.connect.rxhpathy.R.id.textViewDob;
      TextView textViewDob = ViewBindings.findChildViewById(rootView, id);
      if (textViewDob == null) {
        break missingId;
      }

      id = R.id.textViewGender;
      TextView textViewGender = ViewBindings.findChildViewById(rootView, id);
      if (textViewGender == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only once the toolbarLayout view is known to exist, so a missing include is reported
      // by this class rather than inside ToolbarBinding.bind.
      ToolbarBinding bindingToolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root cast needs a LinearLayout root; a root of another class throws ClassCastException
      // even after all lookups succeed.
      return new ActivityMyAccountBinding((LinearLayout) rootView, buttonProfile, editTextEmail,
          editTextMobileNo, editTextName, image, imageProfileEdit, imageViewProfilePic,
          layoutMobileNo, nineOneEt, profileBody, radioFemale, radioGroupGender, radioMale,
          radioUnspecified, textViewDob, textViewGender, bindingToolbarLayout);
    }
    // getResourceName gives the full package:id/entry name; for example, a missing radioMale
    // yields a message ending in id/radioMale.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
