/*
 * Gives typed access to the views of the partner details payment screen. inflate builds
 * R.layout.activity_partners_details and passes the root to bind, which looks up each required
 * child in turn, wraps the toolbar include in a ToolbarPartnersDetailsBinding and calls the
 * private constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException carrying its resource name, so a returned instance always has every field
 * set. Callers typically inflate once, set getRoot() as the content and then read fields such as
 * editTextPayment and tvTotalAmount directly.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivityPartnersDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AppCompatButton, so the view with this ID in the layout must be that class or a
   * subclass, or the assignment in bind fails.
   */
  @NonNull
  public final AppCompatButton buttonPay;

  @NonNull
  public final EditText editTextPayment;

  @NonNull
  public final LinearLayout llDiscount;

  /**
   * Nested binding for the included toolbar; its views are reached through this object, not as
   * fields here.
   */
  @NonNull
  public final ToolbarPartnersDetailsBinding toolbarLayout;

  @NonNull
  public final TextView tvCashback;

  @NonNull
  public final TextView tvCashbackLabel;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountOffer;

  @NonNull
  public final TextView tvEnterBillAmount;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Private so the only way to obtain an instance is through bind, after all arguments have been
   * checked.
   */
  private ActivityPartnersDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonPay, @NonNull EditText editTextPayment,
      @NonNull LinearLayout llDiscount, @NonNull ToolbarPartnersDetailsBinding toolbarLayout,
      @NonNull TextView tvCashback, @NonNull TextView tvCashbackLabel, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountOffer, @NonNull TextView tvEnterBillAmount,
      @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.buttonPay = buttonPay;
    this.editTextPayment = editTextPayment;
    this.llDiscount = llDiscount;
    this.toolbarLayout = toolbarLayout;
    this.tvCashback = tvCashback;
    this.tvCashbackLabel = tvCashbackLabel;
    this.tvDiscount = tvDiscount;
    this.tvDiscountOffer = tvDiscountOffer;
    this.tvEnterBillAmount = tvEnterBillAmount;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartnersDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is neither attached nor given container layout params;
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnersDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is deferred so the returned root
    // is the inflated view, not parent.
    View root = inflater.inflate(R.layout.activity_partners_details, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnersDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out of this labeled block; id then holds the ID that failed and the
    // code after the block reports it.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonPay;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // ID.
      AppCompatButton buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextPayment;
      EditText editTextPayment = ViewBindings.findChildViewById(rootView, id);
      if (editTextPayment == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llDiscount;
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include is bound separately, so a view missing inside it is reported by
      // ToolbarPartnersDetailsBinding.bind rather than here.
      ToolbarPartnersDetailsBinding binding_toolbarLayout = ToolbarPartnersDetailsBinding.bind(toolbarLayout);

      id = com.soldarel.connect.rxhpathy.R.id.tvCashback;
      TextView tvCashback = ViewBindings.findChildViewById(rootView, id);
      if (tvCashback == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvCashbackLabel;
      TextView tvCashbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackLabel == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvDiscountOffer;
      TextView tvDiscountOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountOffer == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvEnterBillAmount;
      TextView tvEnterBillAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterBillAmount == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivityPartnersDetailsBinding((RelativeLayout) rootView, buttonPay,
          editTextPayment, llDiscount, binding_toolbarLayout, tvCashback, tvCashbackLabel,
          tvDiscount, tvDiscountOffer, tvEnterBillAmount, tvTotalAmount);
    }
    // Converts the failing numeric ID to its package:type/name text so the exception names the
    // missing view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
