/*
 * Gives typed access to the views of the activity_order_medicines layout. inflate turns that
 * layout into a tree, and bind looks up its eight required children, wrapping the two includes in
 * their own bindings. The object is created only after every lookup succeeds, and each field then
 * stays fixed for the object's lifetime.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivityOrderMedicinesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSharePrescription;

  @NonNull
  public final ImageView imageViewCart;

  @NonNull
  public final LayoutNoResultInternetBinding layoutNoInternet;

  @NonNull
  public final RecyclerView recyclerViewList;

  @NonNull
  public final LinearLayout rlCart;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewMessage;

  /**
   * This include is bound with ToolbarSearchBinding rather than ToolbarBinding.
   */
  @NonNull
  public final ToolbarSearchBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private ActivityOrderMedicinesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSharePrescription, @NonNull ImageView imageViewCart,
      @NonNull LayoutNoResultInternetBinding layoutNoInternet,
      @NonNull RecyclerView recyclerViewList, @NonNull LinearLayout rlCart,
      @NonNull TextView textViewCount, @NonNull TextView textViewMessage,
      @NonNull ToolbarSearchBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnSharePrescription = btnSharePrescription;
    this.imageViewCart = imageViewCart;
    this.layoutNoInternet = layoutNoInternet;
    this.recyclerViewList = recyclerViewList;
    this.rlCart = rlCart;
    this.textViewCount = textViewCount;
    this.textViewMessage = textViewMessage;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderMedicinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderMedicinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters; attachToParent set to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_order_medicines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderMedicinesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Uses the same labeled-block scheme: a failed lookup breaks out with id still set to the id
    // just tried. For example, a missing imageViewCart leaves id equal to R.id.imageViewCart and
    // skips every later lookup.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.btnSharePrescription;
      Button btnSharePrescription = ViewBindings.findChildViewById(rootView, id);
      if (btnSharePrescription == null) {
        break missingId;
      }

      id = R.id.imageViewCart;
      ImageView imageViewCart = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCart == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // The include is bound immediately, so its binding exists before rlCart and the other
      // remaining views are searched for.
      LayoutNoResultInternetBinding binding_layoutNoInternet = LayoutNoResultInternetBinding.bind(layoutNoInternet);

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewList;
      RecyclerView recyclerViewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewList == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.rlCart;
      LinearLayout rlCart = ViewBindings.findChildViewById(rootView, id);
      if (rlCart == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarSearchBinding binding_toolbarLayout = ToolbarSearchBinding.bind(toolbarLayout);

      // Reachable only once all eight views have been found; the cast assumes the layout root is a
      // RelativeLayout.
      return new ActivityOrderMedicinesBinding((RelativeLayout) rootView, btnSharePrescription,
          imageViewCart, binding_layoutNoInternet, recyclerViewList, rlCart, textViewCount,
          textViewMessage, binding_toolbarLayout);
    }
    // Builds the message from the resource name of the last id tried, which is the first view
    // found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
