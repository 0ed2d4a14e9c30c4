/*
 * Gives typed access to a lab-test order row: a RelativeLayout root with add and remove
 * AppCompatButtons, an ImageView and five TextViews for discount, original price, price, test name
 * and sub-name. inflate builds row_live_health_order_lab_test and passes the root to bind, and
 * bind can also wrap a root from elsewhere. bind looks up all eight children by ID in declaration
 * order and constructs the binding only when every one is present, so each public field is
 * non-null. Otherwise it throws a NullPointerException naming the first missing ID.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class RowLiveHealthOrderLabTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonAdd;

  @NonNull
  public final AppCompatButton buttonRemove;

  @NonNull
  public final ImageView imageViewLab;

  @NonNull
  public final TextView textViewDiscount;

  @NonNull
  public final TextView textViewOriginalPrice;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTestName;

  @NonNull
  public final TextView textViewTestSubName;

  /**
   * Private, so bind, which has already found all eight views, is the only caller.
   */
  private RowLiveHealthOrderLabTestBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonAdd, @NonNull AppCompatButton buttonRemove,
      @NonNull ImageView imageViewLab, @NonNull TextView textViewDiscount,
      @NonNull TextView textViewOriginalPrice, @NonNull TextView textViewPrice,
      @NonNull TextView textViewTestName, @NonNull TextView textViewTestSubName) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonRemove = buttonRemove;
    this.imageViewLab = imageViewLab;
    this.textViewDiscount = textViewDiscount;
    this.textViewOriginalPrice = textViewOriginalPrice;
    this.textViewPrice = textViewPrice;
    this.textViewTestName = textViewTestName;
    this.textViewTestSubName = textViewTestSubName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLiveHealthOrderLabTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLiveHealthOrderLabTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root for that container without
    // adding it. The add happens only if attachToParent is true, and it fails with
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.row_live_health_order_lab_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLiveHealthOrderLabTestBinding bind(@NonNull View rootView) {
    // The first missing required view ends the lookup and its ID is reported.
    int id;
    // Order decides what is reported. If both buttonRemove and textViewPrice are absent, the break
    // after buttonRemove fires first, so the message names buttonRemove and textViewPrice is never
    // searched.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonAdd;
      AppCompatButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.buttonRemove;
      AppCompatButton buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewLab;
      ImageView imageViewLab = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLab == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDiscount;
      TextView textViewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscount == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewOriginalPrice;
      TextView textViewOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewOriginalPrice == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewTestName;
      TextView textViewTestName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTestName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewTestSubName;
      TextView textViewTestSubName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTestSubName == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new RowLiveHealthOrderLabTestBinding((RelativeLayout) rootView, buttonAdd,
          buttonRemove, imageViewLab, textViewDiscount, textViewOriginalPrice, textViewPrice,
          textViewTestName, textViewTestSubName);
    }
    // getResourceName turns the stored ID into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
