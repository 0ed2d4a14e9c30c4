/*
 * Wraps one inflated order history row so callers reach its two icons and three text views through
 * final fields, without repeated lookups. Either inflate overload loads the row layout and passes
 * its root to bind. bind finds each child by id in a fixed order and builds the instance only when
 * all five are present; otherwise it throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class RowOrderMedicineHistoryBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewExpand;

  @NonNull
  public final ImageView imageViewOrderType;

  @NonNull
  public final TextView textViewItemName;

  @NonNull
  public final TextView textViewOrderStatus;

  @NonNull
  public final TextView textViewTotal;

  private RowOrderMedicineHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewExpand, @NonNull ImageView imageViewOrderType,
      @NonNull TextView textViewItemName, @NonNull TextView textViewOrderStatus,
      @NonNull TextView textViewTotal) {
    this.rootView = rootView;
    this.imageViewExpand = imageViewExpand;
    this.imageViewOrderType = imageViewOrderType;
    this.textViewItemName = textViewItemName;
    this.textViewOrderStatus = textViewOrderStatus;
    this.textViewTotal = textViewTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderMedicineHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderMedicineHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the row itself rather than the
    // parent, which bind needs in order to cast and search it; a given parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.row_order_medicine_history, parent, false);
    if (attachToParent) {
      // If the flag is true and parent is null, this line throws a NullPointerException, so
      // attaching requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderMedicineHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.imageViewExpand;
      ImageView imageViewExpand = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExpand == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewOrderType;
      ImageView imageViewOrderType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOrderType == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewItemName;
      TextView textViewItemName = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewOrderStatus;
      TextView textViewOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderStatus == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewTotal;
      TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's top view is not a RelativeLayout.
      return new RowOrderMedicineHistoryBinding((RelativeLayout) rootView, imageViewExpand,
          imageViewOrderType, textViewItemName, textViewOrderStatus, textViewTotal);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so if
    // imageViewExpand is found but imageViewOrderType is not, the message names the
    // imageViewOrderType entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
