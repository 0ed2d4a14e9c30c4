/*
 * Binds the order detail row layout: its three icons and four text views become final fields,
 * filled by bind after it checks that each one exists under the root. The one-argument inflate
 * passes a null parent to the three-argument form, which inflates detached, adds the row to the
 * parent if asked, then calls bind. bind checks the seven ids in field order and stops at the
 * first absent one, so it never returns a partial binding. The caller gets either a complete
 * instance or a NullPointerException naming that id.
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

public final class RowOrderMedicineHistoryDetailsBinding implements ViewBinding {

  /**
   * Typed as RelativeLayout, so getRoot returns the layout without a cast; bind makes this hold by
   * casting the inflated root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewAdd;

  @NonNull
  public final ImageView imageViewRemove;

  @NonNull
  public final ImageView imageViewType;

  @NonNull
  public final TextView textViewOriginalPrice;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewQuantity;

  @NonNull
  public final TextView textViewTestName;

  /**
   * Private, so instances come only from bind, after all seven views have been found non-null.
   */
  private RowOrderMedicineHistoryDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewAdd, @NonNull ImageView imageViewRemove,
      @NonNull ImageView imageViewType, @NonNull TextView textViewOriginalPrice,
      @NonNull TextView textViewPrice, @NonNull TextView textViewQuantity,
      @NonNull TextView textViewTestName) {
    this.rootView = rootView;
    this.imageViewAdd = imageViewAdd;
    this.imageViewRemove = imageViewRemove;
    this.imageViewType = imageViewType;
    this.textViewOriginalPrice = textViewOriginalPrice;
    this.textViewPrice = textViewPrice;
    this.textViewQuantity = textViewQuantity;
    this.textViewTestName = textViewTestName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderMedicineHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderMedicineHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root, not the parent; the parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.row_order_medicine_history_details, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderMedicineHistoryDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with one
    // break, skipping construction.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.imageViewAdd;
      ImageView imageViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdd == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewRemove;
      ImageView imageViewRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRemove == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewType;
      ImageView imageViewType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewType == null) {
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

      id = com.soldarel.connect.rxhpathy.R.id.textViewQuantity;
      TextView textViewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuantity == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewTestName;
      TextView textViewTestName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTestName == null) {
        break missingId;
      }

      // All seven views are non-null here; the root cast throws ClassCastException if the layout's
      // top view is not a RelativeLayout.
      return new RowOrderMedicineHistoryDetailsBinding((RelativeLayout) rootView, imageViewAdd,
          imageViewRemove, imageViewType, textViewOriginalPrice, textViewPrice, textViewQuantity,
          textViewTestName);
    }
    // Reached only through a break, when id holds the last id assigned. For example, if
    // imageViewAdd through textViewOriginalPrice were found but textViewPrice was not, the message
    // names the textViewPrice entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
