/*
 * Binds the views of the fragment_case_paper layout to typed, final fields, so callers reach each
 * one without repeated lookups. Both inflate overloads inflate the layout, optionally add it to a
 * parent, and pass the root to bind. bind looks up twenty-six child ids in a fixed order and
 * either builds the binding or throws an exception naming the first id it could not find. The only
 * state is the set of view references stored once by the private constructor, and that constructor
 * is reached only after every lookup has succeeded. So an instance always holds a complete set of
 * views from one inflated tree.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class FragmentCasePaperBinding implements ViewBinding {
  // Kept private and returned through getRoot, which narrows the ViewBinding return type to
  // ScrollView. bind casts the root to this type, so the layout's root must be a ScrollView.
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView buttonChangeMobileNumber;

  @NonNull
  public final TextView buttonRemoveFamilyMember;

  @NonNull
  public final TextView buttonSave;

  // Typed as plain View, so any widget carrying this id satisfies the lookup and no narrower cast
  // can fail for it.
  @NonNull
  public final View dividerParent;

  // Declared as AppCompatEditText rather than EditText, so the view under this id must be that
  // class or a subclass of it for bind to succeed.
  @NonNull
  public final AppCompatEditText editTextChildMobile;

  @NonNull
  public final EditText editTextName;

  // CircleImageView comes from the de.hdodenhof library, so the layout must use that widget under
  // this id; an ordinary ImageView would fail the cast in bind.
  @NonNull
  public final CircleImageView imageViewProfilePic;

  @NonNull
  public final TextView labelParent;

  @NonNull
  public final RelativeLayout layoutMemberShipDate;

  @NonNull
  public final RelativeLayout layoutMemberShipExpiryDate;

  @NonNull
  public final LinearLayout llChildMobile;

  @NonNull
  public final LinearLayout llChildRelation;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CheckBox radioGender;

  @NonNull
  public final RecyclerView recyclerViewFamily;

  @NonNull
  public final AppCompatSpinner spinnerRelation;

  @NonNull
  public final TextView textViewAge;

  @NonNull
  public final TextView textViewDeletePhoto;

  @NonNull
  public final TextView textViewDob;

  @NonNull
  public final TextView textViewMembershipDate;

  @NonNull
  public final TextView textViewMembershipExpDate;

  @NonNull
  public final TextView textViewNoData;

  @NonNull
  public final TextView textViewPortNumber;

  @NonNull
  public final TextView textViewUID;

  // Private, so an instance can only come from bind, either directly or through inflate, and bind
  // passes only non-null views. The constructor itself checks nothing and just stores each
  // reference.
  private FragmentCasePaperBinding(@NonNull ScrollView rootView,
      @NonNull TextView buttonChangeMobileNumber, @NonNull TextView buttonRemoveFamilyMember,
      @NonNull TextView buttonSave, @NonNull View dividerParent,
      @NonNull AppCompatEditText editTextChildMobile, @NonNull EditText editTextName,
      @NonNull CircleImageView imageViewProfilePic, @NonNull TextView labelParent,
      @NonNull RelativeLayout layoutMemberShipDate,
      @NonNull RelativeLayout layoutMemberShipExpiryDate, @NonNull LinearLayout llChildMobile,
      @NonNull LinearLayout llChildRelation, @NonNull LinearLayout mainLayout,
      @NonNull RelativeLayout parentLayout, @NonNull ProgressBar progressBar,
      @NonNull CheckBox radioGender, @NonNull RecyclerView recyclerViewFamily,
      @NonNull AppCompatSpinner spinnerRelation, @NonNull TextView textViewAge,
      @NonNull TextView textViewDeletePhoto, @NonNull TextView textViewDob,
      @NonNull TextView textViewMembershipDate, @NonNull TextView textViewMembershipExpDate,
      @NonNull TextView textViewNoData, @NonNull TextView textViewPortNumber,
      @NonNull TextView textViewUID) {
    this.rootView = rootView;
    this.buttonChangeMobileNumber = buttonChangeMobileNumber;
    this.buttonRemoveFamilyMember = buttonRemoveFamilyMember;
    this.buttonSave = buttonSave;
    this.dividerParent = dividerParent;
    this.editTextChildMobile = editTextChildMobile;
    this.editTextName = editTextName;
    this.imageViewProfilePic = imageViewProfilePic;
    this.labelParent = labelParent;
    this.layoutMemberShipDate = layoutMemberShipDate;
    this.layoutMemberShipExpiryDate = layoutMemberShipExpiryDate;
    this.llChildMobile = llChildMobile;
    this.llChildRelation = llChildRelation;
    this.mainLayout = mainLayout;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.radioGender = radioGender;
    this.recyclerViewFamily = recyclerViewFamily;
    this.spinnerRelation = spinnerRelation;
    this.textViewAge = textViewAge;
    this.textViewDeletePhoto = textViewDeletePhoto;
    this.textViewDob = textViewDob;
    this.textViewMembershipDate = textViewMembershipDate;
    this.textViewMembershipExpDate = textViewMembershipExpDate;
    this.textViewNoData = textViewNoData;
    this.textViewPortNumber = textViewPortNumber;
    this.textViewUID = textViewUID;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView on every call; every public field is a view found beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentCasePaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's layout_ attributes have no parent to
    // be resolved against, and the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCasePaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout parameters be generated for that parent
    // while keeping LayoutInflater from attaching it. With true, inflate would return the parent
    // instead of the new root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_case_paper, parent, false);
    // Attachment happens here, before bind runs. If bind then throws for a missing id, the root
    // has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCasePaperBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, and the first null ends the search. For example, if both
    // buttonSave and textViewUID were absent, id would still hold buttonSave's id when the block
    // is left, so only that name appears in the message.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonChangeMobileNumber;
      // findChildViewById searches the children of rootView, not rootView itself. Its generic
      // result is cast to the declared local type, so a view with this id but an incompatible
      // class fails with ClassCastException rather than reaching the null check.
      TextView buttonChangeMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeMobileNumber == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.buttonRemoveFamilyMember;
      TextView buttonRemoveFamilyMember = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveFamilyMember == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.buttonSave;
      TextView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.dividerParent;
      View dividerParent = ViewBindings.findChildViewById(rootView, id);
      if (dividerParent == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextChildMobile;
      AppCompatEditText editTextChildMobile = ViewBindings.findChildViewById(rootView, id);
      if (editTextChildMobile == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewProfilePic;
      CircleImageView imageViewProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfilePic == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.labelParent;
      TextView labelParent = ViewBindings.findChildViewById(rootView, id);
      if (labelParent == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.layoutMemberShipDate;
      RelativeLayout layoutMemberShipDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberShipDate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.layoutMemberShipExpiryDate;
      RelativeLayout layoutMemberShipExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberShipExpiryDate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llChildMobile;
      LinearLayout llChildMobile = ViewBindings.findChildViewById(rootView, id);
      if (llChildMobile == null) {
        break missingId;
      }

      id = R.id.llChildRelation;
      LinearLayout llChildRelation = ViewBindings.findChildViewById(rootView, id);
      if (llChildRelation == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.parentLayout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.radioGender;
      CheckBox radioGender = ViewBindings.findChildViewById(rootView, id);
      if (radioGender == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewFamily;
      RecyclerView recyclerViewFamily = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFamily == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.spinnerRelation;
      // AppCompatSpinner is required here, not a plain Spinner, for the same cast reason as
      // editTextChildMobile.
      AppCompatSpinner spinnerRelation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRelation == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewAge;
      TextView textViewAge = ViewBindings.findChildViewById(rootView, id);
      if (textViewAge == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDeletePhoto;
      TextView textViewDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeletePhoto == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDob;
      TextView textViewDob = ViewBindings.findChildViewById(rootView, id);
      if (textViewDob == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewMembershipDate;
      TextView textViewMembershipDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewMembershipDate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewMembershipExpDate;
      TextView textViewMembershipExpDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewMembershipExpDate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewNoData;
      TextView textViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoData == null) {
        break missingId;
      }

      id = R.id.textViewPortNumber;
      TextView textViewPortNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortNumber == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewUID;
      TextView textViewUID = ViewBindings.findChildViewById(rootView, id);
      if (textViewUID == null) {
        break missingId;
      }

      // The cast runs only after all twenty-six lookups succeed, so a missing child is reported
      // before a wrong root type would be. A root of any class other than ScrollView throws
      // ClassCastException here.
      return new FragmentCasePaperBinding((ScrollView) rootView, buttonChangeMobileNumber,
          buttonRemoveFamilyMember, buttonSave, dividerParent, editTextChildMobile, editTextName,
          imageViewProfilePic, labelParent, layoutMemberShipDate, layoutMemberShipExpiryDate,
          llChildMobile, llChildRelation, mainLayout, parentLayout, progressBar, radioGender,
          recyclerViewFamily, spinnerRelation, textViewAge, textViewDeletePhoto, textViewDob,
          textViewMembershipDate, textViewMembershipExpDate, textViewNoData, textViewPortNumber,
          textViewUID);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. If
    // the id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it either returns a complete binding or throws. Here the message
    // ends with the resolved name, such as ":id/buttonSave" when that view was the first one
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
