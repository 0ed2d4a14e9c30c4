/*
 * Wraps an inflated row_my_family layout, exposing its card, circular image and three text views
 * as public final fields beside a private RelativeLayout root. The root view comes from one of the
 * inflate methods or straight from the caller. bind then finds each child by id in a fixed order,
 * building the binding only when all five exist. A caller can therefore use the fields without
 * null checks, and a layout lacking any of these ids fails at bind time with a
 * NullPointerException rather than later.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowMyFamilyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewDoctor;

  @NonNull
  public final CircleImageView imageViewChildPic;

  @NonNull
  public final TextView textViewBarcode;

  @NonNull
  public final TextView textViewChildName;

  @NonNull
  public final TextView textViewRelation;

  /**
   * Private, so every instance passes through bind's lookups first; the fields are assigned once
   * here and never change.
   */
  private RowMyFamilyBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewDoctor, @NonNull CircleImageView imageViewChildPic,
      @NonNull TextView textViewBarcode, @NonNull TextView textViewChildName,
      @NonNull TextView textViewRelation) {
    this.rootView = rootView;
    this.cardViewDoctor = cardViewDoctor;
    this.imageViewChildPic = imageViewChildPic;
    this.textViewBarcode = textViewBarcode;
    this.textViewChildName = textViewChildName;
    this.textViewRelation = textViewRelation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached, so a
    // caller adding it to a view group later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMyFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the row root instead of parent;
    // attachToParent is then applied by addView, which needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.row_my_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyFamilyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one exit: break skips the constructor call
    // and lands on the exception code, with id set to the view that was not found.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.cardViewDoctor;
      CardView cardViewDoctor = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDoctor == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewChildPic;
      CircleImageView imageViewChildPic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChildPic == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewBarcode;
      TextView textViewBarcode = ViewBindings.findChildViewById(rootView, id);
      if (textViewBarcode == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewChildName;
      TextView textViewChildName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChildName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewRelation;
      TextView textViewRelation = ViewBindings.findChildViewById(rootView, id);
      if (textViewRelation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout,
      // since none of the lookups above checks the root's own type.
      return new RowMyFamilyBinding((RelativeLayout) rootView, cardViewDoctor, imageViewChildPic,
          textViewBarcode, textViewChildName, textViewRelation);
    }
    // Builds the message from the resource name of the last id tried, which is always the missing
    // one because lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
