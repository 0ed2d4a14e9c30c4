/*
 * Binds the views of the activity_pay_bill_type layout to typed fields along the same
 * inflate-then-bind path. Inflate builds the tree, bind resolves each child by id in a fixed
 * order, and the private constructor runs only after all eight children are found. The first
 * absent child ends the search and is reported through a NullPointerException naming its resource.
 * The binding exposes cash and online payment cards alongside a consultation card, image, row and
 * label, plus a back row and a toolbar title, with the root kept as a LinearLayout.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivityPayBillTypeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to this type, so the layout needs a LinearLayout at
   * its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewConsultation;

  @NonNull
  public final CardView cvPayCash;

  @NonNull
  public final CardView cvPayOnline;

  @NonNull
  public final ImageView ivConsultation;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llConsultation;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvConsultation;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ActivityPayBillTypeBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewConsultation, @NonNull CardView cvPayCash,
      @NonNull CardView cvPayOnline, @NonNull ImageView ivConsultation,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llConsultation,
      @NonNull TextView toolbarTitle, @NonNull TextView tvConsultation) {
    this.rootView = rootView;
    this.cardViewConsultation = cardViewConsultation;
    this.cvPayCash = cvPayCash;
    this.cvPayOnline = cvPayOnline;
    this.ivConsultation = ivConsultation;
    this.llBack = llBack;
    this.llConsultation = llConsultation;
    this.toolbarTitle = toolbarTitle;
    this.tvConsultation = tvConsultation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBillTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBillTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the call returns the new root instead of the parent; the
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_pay_bill_type, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBillTypeBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup so that the exception after a break names it.
    int id;
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.cardViewConsultation;
      CardView cardViewConsultation = ViewBindings.findChildViewById(rootView, id);
      if (cardViewConsultation == null) {
        break missingId;
      }

      // If cvPayCash is missing, id holds its id when the block is left; cardViewConsultation has
      // already been found, and cvPayOnline and the later views are never looked up.
      id = com.soldarel.connect.rxhpathy.R.id.cvPayCash;
      CardView cvPayCash = ViewBindings.findChildViewById(rootView, id);
      if (cvPayCash == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.cvPayOnline;
      CardView cvPayOnline = ViewBindings.findChildViewById(rootView, id);
      if (cvPayOnline == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.ivConsultation;
      ImageView ivConsultation = ViewBindings.findChildViewById(rootView, id);
      if (ivConsultation == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llConsultation;
      LinearLayout llConsultation = ViewBindings.findChildViewById(rootView, id);
      if (llConsultation == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvConsultation;
      TextView tvConsultation = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultation == null) {
        break missingId;
      }

      // Reached only when none of the eight lookups returned null.
      return new ActivityPayBillTypeBinding((LinearLayout) rootView, cardViewConsultation, cvPayCash,
          cvPayOnline, ivConsultation, llBack, llConsultation, toolbarTitle, tvConsultation);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
