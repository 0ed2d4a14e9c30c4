/*
 * Inflates dialog_pay_bills and binds three CardViews, two ImageViews, a nested LinearLayout and a
 * TextView under a LinearLayout root. Construction goes from inflate to bind to the private
 * constructor, and bind is also the entry point for a view that already exists. bind resolves all
 * seven children in order and leaves the labeled block at the first null. It then turns the
 * remembered id into a readable name for the thrown exception. Only when every lookup succeeds
 * does it build the binding.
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

public final class DialogPayBillsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewHealthCare;

  @NonNull
  public final CardView cardViewLab;

  @NonNull
  public final CardView cardViewPharmacy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPharmacy;

  /**
   * llPharmacy has the same LinearLayout type as the root but is a separate child view, found by
   * its own id.
   */
  @NonNull
  public final LinearLayout llPharmacy;

  @NonNull
  public final TextView tvPharmacy;

  private DialogPayBillsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewHealthCare, @NonNull CardView cardViewLab,
      @NonNull CardView cardViewPharmacy, @NonNull ImageView ivClose, @NonNull ImageView ivPharmacy,
      @NonNull LinearLayout llPharmacy, @NonNull TextView tvPharmacy) {
    this.rootView = rootView;
    this.cardViewHealthCare = cardViewHealthCare;
    this.cardViewLab = cardViewLab;
    this.cardViewPharmacy = cardViewPharmacy;
    this.ivClose = ivClose;
    this.ivPharmacy = ivPharmacy;
    this.llPharmacy = llPharmacy;
    this.tvPharmacy = tvPharmacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attachToRoot false gives the root layout params from parent
    // and leaves attaching to the check below.
    View root = inflater.inflate(R.layout.dialog_pay_bills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBillsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Six of the seven ids below come from com.soldarel.connect.rxhpathy.R; only llPharmacy uses
      // the imported R.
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

      id = com.soldarel.connect.rxhpathy.R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.ivPharmacy;
      ImageView ivPharmacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPharmacy == null) {
        break missingId;
      }

      id = R.id.llPharmacy;
      LinearLayout llPharmacy = ViewBindings.findChildViewById(rootView, id);
      if (llPharmacy == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvPharmacy;
      TextView tvPharmacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPharmacy == null) {
        break missingId;
      }

      // Every local is non-null here, because each null branch left the block before reaching this
      // return.
      return new DialogPayBillsBinding((LinearLayout) rootView, cardViewHealthCare, cardViewLab,
          cardViewPharmacy, ivClose, ivPharmacy, llPharmacy, tvPharmacy);
    }
    // For example, if ivPharmacy is missing, id still holds its id, and the card views and ivClose
    // that were already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
