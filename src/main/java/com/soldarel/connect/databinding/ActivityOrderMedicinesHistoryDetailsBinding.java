/*
 * Connects the views of the activity_order_medicines_history_details layout to typed, final fields
 * so callers reach them without searching by ID themselves. The inflate overloads build the view
 * tree and pass its root to bind, which finds every child by ID in a fixed order and returns a
 * binding only when all of them are present. Two of the children are included sub-layouts, so bind
 * hands each of them to the bind method of its own binding class. If any child is absent, bind
 * throws and no partly filled binding ever exists.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

/**
 * Instances are immutable: every field is final and is set once, by the private constructor, from
 * views that bind has already found.
 */
public final class ActivityOrderMedicinesHistoryDetailsBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, not a raw view: bind looks up the included view by ID and wraps it with
   * LayoutNoResultInternetBinding.bind before storing it.
   */
  @NonNull
  public final LayoutNoResultInternetBinding layoutNoInternet;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llDeliveryAddress;

  @NonNull
  public final LinearLayout llPharmacyContact1;

  /**
   * The list container only; nothing here attaches an adapter or a layout manager, so callers must
   * set them up.
   */
  @NonNull
  public final RecyclerView recyclerViewList;

  @NonNull
  public final TextView textViewCancelOrder;

  @NonNull
  public final TextView textViewDiscount;

  @NonNull
  public final TextView textViewHomeCollection;

  @NonNull
  public final TextView textViewItemTotal;

  @NonNull
  public final TextView textViewOrderComment;

  @NonNull
  public final TextView textViewOrderDate;

  @NonNull
  public final TextView textViewOrderSource;

  @NonNull
  public final TextView textViewPayableAmount;

  @NonNull
  public final TextView textViewPharmacyDetails;

  @NonNull
  public final TextView textViewPharmacyOne;

  @NonNull
  public final TextView textViewPharmacyTwo;

  /**
   * Another nested binding, built from the included toolbar view in the same way as
   * layoutNoInternet.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Looked up under the ID tv_delivery_address, whose spelling differs from this field's name; a
   * search for the ID will not find this field.
   */
  @NonNull
  public final TextView tvDeliveryAddress;

  /**
   * Typed as a plain View, so only generic View methods are available on it.
   */
  @NonNull
  public final View viewApplyCoupon;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has returned non-null.
   */
  private ActivityOrderMedicinesHistoryDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutNoResultInternetBinding layoutNoInternet, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llDeliveryAddress, @NonNull LinearLayout llPharmacyContact1,
      @NonNull RecyclerView recyclerViewList, @NonNull TextView textViewCancelOrder,
      @NonNull TextView textViewDiscount, @NonNull TextView textViewHomeCollection,
      @NonNull TextView textViewItemTotal, @NonNull TextView textViewOrderComment,
      @NonNull TextView textViewOrderDate, @NonNull TextView textViewOrderSource,
      @NonNull TextView textViewPayableAmount, @NonNull TextView textViewPharmacyDetails,
      @NonNull TextView textViewPharmacyOne, @NonNull TextView textViewPharmacyTwo,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView tvDeliveryAddress,
      @NonNull View viewApplyCoupon) {
    this.rootView = rootView;
    this.layoutNoInternet = layoutNoInternet;
    this.llComment = llComment;
    this.llDeliveryAddress = llDeliveryAddress;
    this.llPharmacyContact1 = llPharmacyContact1;
    this.recyclerViewList = recyclerViewList;
    this.textViewCancelOrder = textViewCancelOrder;
    this.textViewDiscount = textViewDiscount;
    this.textViewHomeCollection = textViewHomeCollection;
    this.textViewItemTotal = textViewItemTotal;
    this.textViewOrderComment = textViewOrderComment;
    this.textViewOrderDate = textViewOrderDate;
    this.textViewOrderSource = textViewOrderSource;
    this.textViewPayableAmount = textViewPayableAmount;
    this.textViewPharmacyDetails = textViewPharmacyDetails;
    this.textViewPharmacyOne = textViewPharmacyOne;
    this.textViewPharmacyTwo = textViewPharmacyTwo;
    this.toolbarLayout = toolbarLayout;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.viewApplyCoupon = viewApplyCoupon;
  }

  /**
   * Returns the same object bind received, typed as RelativeLayout because bind casts it to that
   * class.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the new tree has no parent and is not attached
   * to anything.
   */
  @NonNull
  public static ActivityOrderMedicinesHistoryDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; when attachToParent is true,
   * parent.addView is called on it.
   */
  @NonNull
  public static ActivityOrderMedicinesHistoryDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. When parent is non-null, it only supplies the layout
    // params for the new root, and attaching happens below, so the tree is added at most once.
    View root = inflater.inflate(R.layout.activity_order_medicines_history_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is bound after any attach, so a missing view throws only once the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderMedicinesHistoryDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. When a lookup fails, this is the value the error message
    // uses.
    int id;
    // Each failed lookup breaks out of this labelled block. The return at its end is therefore
    // reached only when all nineteen children were found, and lookups stop at the first missing
    // one.
    missingId: {
      // Some IDs are read from com.soldarel.connect.rxhpathy.R and others from
      // com.soldarel.connect.R. Each lookup uses only the ID from the class it names, so moving a
      // view between the two means changing its line here.
      id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // The null check comes first, so the nested bind never receives a null view.
      LayoutNoResultInternetBinding binding_layoutNoInternet = LayoutNoResultInternetBinding.bind(layoutNoInternet);

      id = com.soldarel.connect.rxhpathy.R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llDeliveryAddress;
      LinearLayout llDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.llPharmacyContact1;
      LinearLayout llPharmacyContact1 = ViewBindings.findChildViewById(rootView, id);
      if (llPharmacyContact1 == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewList;
      RecyclerView recyclerViewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewList == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewCancelOrder;
      TextView textViewCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancelOrder == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDiscount;
      TextView textViewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscount == null) {
        break missingId;
      }

      id = R.id.textViewHomeCollection;
      TextView textViewHomeCollection = ViewBindings.findChildViewById(rootView, id);
      if (textViewHomeCollection == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewItemTotal;
      TextView textViewItemTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemTotal == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewOrderComment;
      TextView textViewOrderComment = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderComment == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewOrderDate;
      TextView textViewOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderDate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewOrderSource;
      TextView textViewOrderSource = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderSource == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewPayableAmount;
      TextView textViewPayableAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayableAmount == null) {
        break missingId;
      }

      id = R.id.textViewPharmacyDetails;
      TextView textViewPharmacyDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewPharmacyDetails == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewPharmacyOne;
      TextView textViewPharmacyOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewPharmacyOne == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewPharmacyTwo;
      TextView textViewPharmacyTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewPharmacyTwo == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included toolbar view is wrapped the same way, and only the wrapper is passed to the
      // constructor.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = com.soldarel.connect.rxhpathy.R.id.tv_delivery_address;
      TextView tvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.viewApplyCoupon;
      View viewApplyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewApplyCoupon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new ActivityOrderMedicinesHistoryDetailsBinding((RelativeLayout) rootView,
          binding_layoutNoInternet, llComment, llDeliveryAddress, llPharmacyContact1,
          recyclerViewList, textViewCancelOrder, textViewDiscount, textViewHomeCollection,
          textViewItemTotal, textViewOrderComment, textViewOrderDate, textViewOrderSource,
          textViewPayableAmount, textViewPharmacyDetails, textViewPharmacyOne, textViewPharmacyTwo,
          binding_toolbarLayout, tvDeliveryAddress, viewApplyCoupon);
    }
    // Reached only by a break, with id still holding the failed lookup's ID, which is turned into
    // its resource name, such as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    // The error names only the first missing ID, because the block stops at that lookup. With
    // several views missing, they show up one per run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
