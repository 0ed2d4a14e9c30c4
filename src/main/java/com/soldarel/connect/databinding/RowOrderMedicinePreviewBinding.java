/*
 * Binds the order preview row, which has four icons, a discount container and seven text views,
 * into one object of final fields. inflate loads the layout detached, attaches it only on request
 * and always finishes in bind. bind resolves the twelve ids one after another against the root and
 * builds the instance only if every view exists. The first miss sends control to a single error
 * path that throws with that id's resource name. Ids come from two R classes, as written on each
 * line; the lookup itself only compares the numeric value.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class RowOrderMedicinePreviewBinding implements ViewBinding {

  /**
   * The row's top view, returned unchanged by getRoot; bind fills it by casting the inflated root
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewAdd;

  @NonNull
  public final ImageView imageViewItemRemove;

  @NonNull
  public final ImageView imageViewLab;

  @NonNull
  public final ImageView imageViewRemove;

  /**
   * The discount container is held as a LinearLayout; if the view under this id has another type,
   * the assignment in bind throws ClassCastException instead of returning null.
   */
  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final TextView textViewDiscount;

  @NonNull
  public final TextView textViewMRP;

  @NonNull
  public final TextView textViewMRPPrice;

  @NonNull
  public final TextView textViewQuantity;

  @NonNull
  public final TextView textViewSellPrice;

  @NonNull
  public final TextView textViewSellPriceLabel;

  @NonNull
  public final TextView textViewTestName;

  /**
   * Private, so every instance passes through bind's checks; the order of the arguments matches
   * the field order.
   */
  private RowOrderMedicinePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewAdd, @NonNull ImageView imageViewItemRemove,
      @NonNull ImageView imageViewLab, @NonNull ImageView imageViewRemove,
      @NonNull LinearLayout llDiscount, @NonNull TextView textViewDiscount,
      @NonNull TextView textViewMRP, @NonNull TextView textViewMRPPrice,
      @NonNull TextView textViewQuantity, @NonNull TextView textViewSellPrice,
      @NonNull TextView textViewSellPriceLabel, @NonNull TextView textViewTestName) {
    this.rootView = rootView;
    this.imageViewAdd = imageViewAdd;
    this.imageViewItemRemove = imageViewItemRemove;
    this.imageViewLab = imageViewLab;
    this.imageViewRemove = imageViewRemove;
    this.llDiscount = llDiscount;
    this.textViewDiscount = textViewDiscount;
    this.textViewMRP = textViewMRP;
    this.textViewMRPPrice = textViewMRPPrice;
    this.textViewQuantity = textViewQuantity;
    this.textViewSellPrice = textViewSellPrice;
    this.textViewSellPriceLabel = textViewSellPriceLabel;
    this.textViewTestName = textViewTestName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderMedicinePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the row no container layout params, and false keeps it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderMedicinePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row root itself, which bind casts; with true, inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.row_order_medicine_preview, parent, false);
    // Attaching happens only here, after inflation; a true flag needs a non-null parent or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderMedicinePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the exception
    // below.
    missingId: {
      // Each step sets id first, so the error path can report exactly the view that failed.
      id = com.soldarel.connect.rxhpathy.R.id.imageViewAdd;
      ImageView imageViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdd == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewItemRemove;
      ImageView imageViewItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItemRemove == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewLab;
      ImageView imageViewLab = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLab == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewRemove;
      ImageView imageViewRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRemove == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llDiscount;
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDiscount;
      TextView textViewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscount == null) {
        break missingId;
      }

      // This id is taken from the other R class than its neighbors; the check and the break behave
      // the same.
      id = R.id.textViewMRP;
      TextView textViewMRP = ViewBindings.findChildViewById(rootView, id);
      if (textViewMRP == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewMRPPrice;
      TextView textViewMRPPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewMRPPrice == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewQuantity;
      TextView textViewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuantity == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewSellPrice;
      TextView textViewSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewSellPrice == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewSellPriceLabel;
      TextView textViewSellPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSellPriceLabel == null) {
        break missingId;
      }

      // The last of the twelve checks; passing it means every field can be filled with a non-null
      // view.
      id = com.soldarel.connect.rxhpathy.R.id.textViewTestName;
      TextView textViewTestName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTestName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout,
      // even when all twelve children were found.
      return new RowOrderMedicinePreviewBinding((RelativeLayout) rootView, imageViewAdd,
          imageViewItemRemove, imageViewLab, imageViewRemove, llDiscount, textViewDiscount,
          textViewMRP, textViewMRPPrice, textViewQuantity, textViewSellPrice, textViewSellPriceLabel,
          textViewTestName);
    }
    // For example, if the first four icons are found but llDiscount is missing, id still holds the
    // llDiscount id and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
