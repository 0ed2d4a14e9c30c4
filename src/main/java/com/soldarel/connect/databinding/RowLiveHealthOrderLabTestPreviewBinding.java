/*
 * Gives typed access to a lab-test preview row: a RelativeLayout root with two ImageViews,
 * imageViewLab and imageViewRemove, and four TextViews for original price, price, test name and
 * sub-name. inflate builds row_live_health_order_lab_test_preview and passes the root to bind.
 * bind finds all six children by ID and returns a binding only when each exists; otherwise it
 * throws a NullPointerException naming the first absent one.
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

public final class RowLiveHealthOrderLabTestPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewLab;

  @NonNull
  public final ImageView imageViewRemove;

  @NonNull
  public final TextView textViewOriginalPrice;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTestName;

  @NonNull
  public final TextView textViewTestSubName;

  /**
   * Only bind calls this, passing six views it has just found.
   */
  private RowLiveHealthOrderLabTestPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewLab, @NonNull ImageView imageViewRemove,
      @NonNull TextView textViewOriginalPrice, @NonNull TextView textViewPrice,
      @NonNull TextView textViewTestName, @NonNull TextView textViewTestSubName) {
    this.rootView = rootView;
    this.imageViewLab = imageViewLab;
    this.imageViewRemove = imageViewRemove;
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
  public static RowLiveHealthOrderLabTestPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLiveHealthOrderLabTestPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens on the next line, so bind
    // runs on the root either way. Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.row_live_health_order_lab_test_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLiveHealthOrderLabTestPreviewBinding bind(@NonNull View rootView) {
    // The first missing required view ends the lookup and its ID is reported.
    int id;
    // Lookups run imageViewLab, imageViewRemove, textViewOriginalPrice, textViewPrice,
    // textViewTestName, then textViewTestSubName. For example, a root lacking only
    // textViewTestSubName passes five lookups, and the message names that last ID.
    missingId: {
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

      // Every argument was non-null at lookup; the cast throws ClassCastException for a root that
      // is not a RelativeLayout.
      return new RowLiveHealthOrderLabTestPreviewBinding((RelativeLayout) rootView, imageViewLab,
          imageViewRemove, textViewOriginalPrice, textViewPrice, textViewTestName,
          textViewTestSubName);
    }
    // Only a break reaches this line, since the block's sole normal exit is the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
