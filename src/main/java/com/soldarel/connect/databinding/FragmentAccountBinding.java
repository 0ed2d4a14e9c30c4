/*
 * Binds the account screen layout, a scrolling page of profile views and sixteen child views, to
 * typed fields. The inflate overloads create the tree from the layout and hand its root to bind.
 * bind checks every child by ID in a fixed order and then calls the private constructor. If any
 * child is absent it throws instead. Most IDs are read from com.soldarel.connect.rxhpathy.R, but
 * rlUpdateProfile and textViewMergeFamilyMember are read from com.soldarel.connect.R. The lookups
 * succeed only when the inflated views carry whichever values are read.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A {@link ViewBinding} for {@code R.layout.fragment_account}.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView; bind casts to it, so a layout whose top element is another
   * type fails with a ClassCastException after every child was found.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imageViewEditProfile;

  /**
   * Typed as the circular image view from the de.hdodenhof library, so the layout must declare
   * that class for this ID, not a plain ImageView.
   */
  @NonNull
  public final CircleImageView imageViewProfile;

  /**
   * A container rather than a single widget; callers get the RelativeLayout and reach its children
   * themselves.
   */
  @NonNull
  public final RelativeLayout rlUpdateProfile;

  @NonNull
  public final TextView textViewAppVersion;

  @NonNull
  public final TextView textViewFeedback;

  @NonNull
  public final TextView textViewInvite;

  @NonNull
  public final TextView textViewLogout;

  @NonNull
  public final TextView textViewMergeFamilyMember;

  @NonNull
  public final TextView textViewMobileNumber;

  @NonNull
  public final TextView textViewMyCertificates;

  @NonNull
  public final TextView textViewMyInvoices;

  @NonNull
  public final TextView textViewMyPrescription;

  @NonNull
  public final TextView textViewMyRecords;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewRateView;

  @NonNull
  public final TextView textViewTermsCondition;

  /**
   * Private; bind calls it only after all sixteen lookups returned views, so no public field is
   * ever null on a constructed instance.
   */
  private FragmentAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imageViewEditProfile, @NonNull CircleImageView imageViewProfile,
      @NonNull RelativeLayout rlUpdateProfile, @NonNull TextView textViewAppVersion,
      @NonNull TextView textViewFeedback, @NonNull TextView textViewInvite,
      @NonNull TextView textViewLogout, @NonNull TextView textViewMergeFamilyMember,
      @NonNull TextView textViewMobileNumber, @NonNull TextView textViewMyCertificates,
      @NonNull TextView textViewMyInvoices, @NonNull TextView textViewMyPrescription,
      @NonNull TextView textViewMyRecords, @NonNull TextView textViewName,
      @NonNull TextView textViewRateView, @NonNull TextView textViewTermsCondition) {
    this.rootView = rootView;
    this.imageViewEditProfile = imageViewEditProfile;
    this.imageViewProfile = imageViewProfile;
    this.rlUpdateProfile = rlUpdateProfile;
    this.textViewAppVersion = textViewAppVersion;
    this.textViewFeedback = textViewFeedback;
    this.textViewInvite = textViewInvite;
    this.textViewLogout = textViewLogout;
    this.textViewMergeFamilyMember = textViewMergeFamilyMember;
    this.textViewMobileNumber = textViewMobileNumber;
    this.textViewMyCertificates = textViewMyCertificates;
    this.textViewMyInvoices = textViewMyInvoices;
    this.textViewMyPrescription = textViewMyPrescription;
    this.textViewMyRecords = textViewMyRecords;
    this.textViewName = textViewName;
    this.textViewRateView = textViewRateView;
    this.textViewTermsCondition = textViewTermsCondition;
  }

  /**
   * Narrows the return type to NestedScrollView, so a fragment can return getRoot directly as its
   * content view with the concrete type.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater cannot build layout parameters for the root from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false gives the root layout parameters suited to the
    // parent, and the step after it decides separately whether to add the root.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the returned binding wraps the
      // same root either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's value,
    // skipping the constructor.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.imageViewEditProfile;
      ImageView imageViewEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditProfile == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewProfile;
      CircleImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      // Unlike the lookups around it, this ID is read from com.soldarel.connect.R.
      id = R.id.rlUpdateProfile;
      RelativeLayout rlUpdateProfile = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdateProfile == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewAppVersion;
      TextView textViewAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppVersion == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewFeedback;
      TextView textViewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeedback == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewInvite;
      TextView textViewInvite = ViewBindings.findChildViewById(rootView, id);
      if (textViewInvite == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewLogout;
      TextView textViewLogout = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogout == null) {
        break missingId;
      }

      // Also read from com.soldarel.connect.R, like rlUpdateProfile.
      id = R.id.textViewMergeFamilyMember;
      TextView textViewMergeFamilyMember = ViewBindings.findChildViewById(rootView, id);
      if (textViewMergeFamilyMember == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewMobileNumber;
      TextView textViewMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobileNumber == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewMyCertificates;
      TextView textViewMyCertificates = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyCertificates == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewMyInvoices;
      TextView textViewMyInvoices = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyInvoices == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewMyPrescription;
      TextView textViewMyPrescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyPrescription == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewMyRecords;
      TextView textViewMyRecords = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyRecords == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewRateView;
      TextView textViewRateView = ViewBindings.findChildViewById(rootView, id);
      if (textViewRateView == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewTermsCondition;
      TextView textViewTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (textViewTermsCondition == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the arguments follow the field order of
      // the constructor.
      return new FragmentAccountBinding((NestedScrollView) rootView, imageViewEditProfile,
          imageViewProfile, rlUpdateProfile, textViewAppVersion, textViewFeedback, textViewInvite,
          textViewLogout, textViewMergeFamilyMember, textViewMobileNumber, textViewMyCertificates,
          textViewMyInvoices, textViewMyPrescription, textViewMyRecords, textViewName,
          textViewRateView, textViewTermsCondition);
    }
    // For example, if textViewMyInvoices is missing, the ten earlier lookups succeed, id holds
    // textViewMyInvoices's value, and the message ends with its full resource name; a view later
    // in the order is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
