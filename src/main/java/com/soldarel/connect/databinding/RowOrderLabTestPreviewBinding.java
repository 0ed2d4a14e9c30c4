/*
 * Gives typed access to the row_order_lab_test_preview layout: two image views, a LinearLayout and
 * seven text views under a RelativeLayout root. The inflate overloads create the row and pass it
 * to bind, which can also be called on a row inflated elsewhere. bind resolves the ten children in
 * a fixed order and returns a binding only if all of them exist, throwing a NullPointerException
 * that names the first missing id otherwise. Fields are public and final, so a binding keeps the
 * same views for its lifetime.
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

public final class RowOrderLabTestPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewLab;

  @NonNull
  public final ImageView imageViewRemove;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final TextView textViewDiscount;

  @NonNull
  public final TextView textViewMRP;

  @NonNull
  public final TextView textViewOriginalMRP;

  @NonNull
  public final TextView textViewOriginalPrice;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTestName;

  @NonNull
  public final TextView textViewTestSubName;

  private RowOrderLabTestPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewLab, @NonNull ImageView imageViewRemove,
      @NonNull LinearLayout llDiscount, @NonNull TextView textViewDiscount,
      @NonNull TextView textViewMRP, @NonNull TextView textViewOriginalMRP,
      @NonNull TextView textViewOriginalPrice, @NonNull TextView textViewPrice,
      @NonNull TextView textViewTestName, @NonNull TextView textViewTestSubName) {
    this.rootView = rootView;
    this.imageViewLab = imageViewLab;
    this.imageViewRemove = imageViewRemove;
    this.llDiscount = llDiscount;
    this.textViewDiscount = textViewDiscount;
    this.textViewMRP = textViewMRP;
    this.textViewOriginalMRP = textViewOriginalMRP;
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
  public static RowOrderLabTestPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and false, giving an
    // unattached row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderLabTestPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that inflate returns the row root itself; passing parent
    // still lets the root's layout params be built for it.
    View root = inflater.inflate(R.layout.row_order_lab_test_preview, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent would fail here, so callers that ask to attach must
      // pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderLabTestPreviewBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share this block; a failing one breaks out with id left at its own value, so the
    // code after the block can report exactly which view was absent.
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

      id = R.id.textViewMRP;
      TextView textViewMRP = ViewBindings.findChildViewById(rootView, id);
      if (textViewMRP == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewOriginalMRP;
      TextView textViewOriginalMRP = ViewBindings.findChildViewById(rootView, id);
      if (textViewOriginalMRP == null) {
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

      // Casting rootView to RelativeLayout throws ClassCastException if bind was handed a view of
      // another type.
      return new RowOrderLabTestPreviewBinding((RelativeLayout) rootView, imageViewLab,
          imageViewRemove, llDiscount, textViewDiscount, textViewMRP, textViewOriginalMRP,
          textViewOriginalPrice, textViewPrice, textViewTestName, textViewTestSubName);
    }
    // The missing id becomes its package:type/entry resource name for the message; an id these
    // resources lack makes getResourceName throw Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
