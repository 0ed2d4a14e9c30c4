/*
 * Binds the views of the activity_pay_bill layout to typed fields: the inflate methods build the
 * view tree and hand its root to bind, which looks up each required child by id and only then
 * calls the private constructor. Lookups run in a fixed order and stop at the first absent child,
 * whose id becomes a NullPointerException carrying its resource name. The returned object keeps
 * the root as a LinearLayout. It exposes a card, image, row and label for each of the
 * consultation, health care, lab and pharmacy entries, plus a back row and a toolbar title.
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

/**
 * Holds nothing but final references set once in the constructor, so a binding always reflects the
 * tree it was bound to.
 */
public final class ActivityPayBillBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, which is why bind casts the root; a layout whose top element is another
   * type fails that cast with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every view field here, this is set only from a lookup that bind has already checked for
   * null, so it is never null in a constructed binding.
   */
  @NonNull
  public final CardView cardViewConsultation;

  @NonNull
  public final CardView cardViewHealthCare;

  @NonNull
  public final CardView cardViewLab;

  @NonNull
  public final CardView cardViewPharmacy;

  @NonNull
  public final ImageView ivConsultation;

  @NonNull
  public final ImageView ivHealthCare;

  @NonNull
  public final ImageView ivLab;

  @NonNull
  public final ImageView ivPharmacy;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llConsultation;

  @NonNull
  public final LinearLayout llHealthCare;

  @NonNull
  public final LinearLayout llLab;

  @NonNull
  public final LinearLayout llPharmacy;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvConsultation;

  @NonNull
  public final TextView tvHealthCare;

  @NonNull
  public final TextView tvLab;

  @NonNull
  public final TextView tvPharmacy;

  /**
   * Private, so bind is the only way to get an instance; references are stored as given, with no
   * further checks.
   */
  private ActivityPayBillBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewConsultation, @NonNull CardView cardViewHealthCare,
      @NonNull CardView cardViewLab, @NonNull CardView cardViewPharmacy,
      @NonNull ImageView ivConsultation, @NonNull ImageView ivHealthCare, @NonNull ImageView ivLab,
      @NonNull ImageView ivPharmacy, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llConsultation, @NonNull LinearLayout llHealthCare,
      @NonNull LinearLayout llLab, @NonNull LinearLayout llPharmacy,
      @NonNull TextView toolbarTitle, @NonNull TextView tvConsultation,
      @NonNull TextView tvHealthCare, @NonNull TextView tvLab, @NonNull TextView tvPharmacy) {
    this.rootView = rootView;
    this.cardViewConsultation = cardViewConsultation;
    this.cardViewHealthCare = cardViewHealthCare;
    this.cardViewLab = cardViewLab;
    this.cardViewPharmacy = cardViewPharmacy;
    this.ivConsultation = ivConsultation;
    this.ivHealthCare = ivHealthCare;
    this.ivLab = ivLab;
    this.ivPharmacy = ivPharmacy;
    this.llBack = llBack;
    this.llConsultation = llConsultation;
    this.llHealthCare = llHealthCare;
    this.llLab = llLab;
    this.llPharmacy = llPharmacy;
    this.toolbarTitle = toolbarTitle;
    this.tvConsultation = tvConsultation;
    this.tvHealthCare = tvHealthCare;
    this.tvLab = tvLab;
    this.tvPharmacy = tvPharmacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the inflated layout itself, not the parent, even when inflate attached it to one.
    return rootView;
  }

  @NonNull
  public static ActivityPayBillBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the tree is built standalone and is not added to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, because with true LayoutInflater returns the parent
    // instead of the new root and bind would search the wrong view; passing the parent still lets
    // it generate layout params for the root.
    View root = inflater.inflate(R.layout.activity_pay_bill, parent, false);
    // Attaching is done by hand instead; attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBillBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the child that was missing.
    int id;
    // Labelled block: any break skips the constructor call and drops to the exception below, while
    // success leaves through the return at its end.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.cardViewConsultation;
      // Lookups follow field order and stop at the first null; if cardViewConsultation and
      // cardViewHealthCare are found but cardViewLab is not, id holds cardViewLab's id at the
      // break and no later view is searched.
      CardView cardViewConsultation = ViewBindings.findChildViewById(rootView, id);
      if (cardViewConsultation == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.cardViewHealthCare;
      CardView cardViewHealthCare = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHealthCare == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.cardViewLab;
      CardView cardViewLab = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLab == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.cardViewPharmacy;
      CardView cardViewPharmacy = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPharmacy == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.ivConsultation;
      ImageView ivConsultation = ViewBindings.findChildViewById(rootView, id);
      if (ivConsultation == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.ivHealthCare;
      ImageView ivHealthCare = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthCare == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.ivLab;
      ImageView ivLab = ViewBindings.findChildViewById(rootView, id);
      if (ivLab == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.ivPharmacy;
      ImageView ivPharmacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPharmacy == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      // This and the next three row ids come from the app's own R class, while the other ids here
      // come from com.soldarel.connect.rxhpathy.R; all are looked up under the same root.
      id = R.id.llConsultation;
      LinearLayout llConsultation = ViewBindings.findChildViewById(rootView, id);
      if (llConsultation == null) {
        break missingId;
      }

      id = R.id.llHealthCare;
      LinearLayout llHealthCare = ViewBindings.findChildViewById(rootView, id);
      if (llHealthCare == null) {
        break missingId;
      }

      id = R.id.llLab;
      LinearLayout llLab = ViewBindings.findChildViewById(rootView, id);
      if (llLab == null) {
        break missingId;
      }

      id = R.id.llPharmacy;
      LinearLayout llPharmacy = ViewBindings.findChildViewById(rootView, id);
      if (llPharmacy == null) {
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

      id = com.soldarel.connect.rxhpathy.R.id.tvHealthCare;
      TextView tvHealthCare = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthCare == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvLab;
      TextView tvLab = ViewBindings.findChildViewById(rootView, id);
      if (tvLab == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvPharmacy;
      TextView tvPharmacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPharmacy == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityPayBillBinding((LinearLayout) rootView, cardViewConsultation,
          cardViewHealthCare, cardViewLab, cardViewPharmacy, ivConsultation, ivHealthCare, ivLab,
          ivPharmacy, llBack, llConsultation, llHealthCare, llLab, llPharmacy, toolbarTitle,
          tvConsultation, tvHealthCare, tvLab, tvPharmacy);
    }
    // Turns the numeric id into its resource name for the message; getResourceName throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate either get a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
