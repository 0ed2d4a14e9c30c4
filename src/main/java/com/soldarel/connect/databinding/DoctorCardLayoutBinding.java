/*
 * Binds the doctor card layout: a card, a picture and four text views, under a RelativeLayout
 * root. inflate builds the tree from the layout and passes the root to bind. bind resolves each
 * child by ID in order and then runs the private constructor. The IDs come from
 * com.soldarel.connect.rxhpathy.R while the layout comes from com.soldarel.connect.R, so lookups
 * succeed only when the inflated views carry those same ID values.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

/**
 * A {@link ViewBinding} for {@code R.layout.doctor_card_layout}.
 */
public final class DoctorCardLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the card; the cast in bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first, so if it is absent, bind reports it without checking the other views.
   */
  @NonNull
  public final CardView cardViewDoctor;

  @NonNull
  public final ImageView imageViewDocPic;

  @NonNull
  public final TextView textViewDocDegree;

  @NonNull
  public final TextView textViewDocType;

  @NonNull
  public final TextView textViewDoctorName;

  @NonNull
  public final TextView textViewLabel;

  /**
   * Private, so every instance comes from bind with all six children already found and non-null.
   */
  private DoctorCardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewDoctor, @NonNull ImageView imageViewDocPic,
      @NonNull TextView textViewDocDegree, @NonNull TextView textViewDocType,
      @NonNull TextView textViewDoctorName, @NonNull TextView textViewLabel) {
    this.rootView = rootView;
    this.cardViewDoctor = cardViewDoctor;
    this.imageViewDocPic = imageViewDocPic;
    this.textViewDocDegree = textViewDocDegree;
    this.textViewDocType = textViewDocType;
    this.textViewDoctorName = textViewDoctorName;
    this.textViewLabel = textViewLabel;
  }

  /**
   * The return type narrows ViewBinding's View to RelativeLayout, so callers get the concrete root
   * type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoctorCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoctorCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the root is added to the parent afterwards only when
    // requested, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.doctor_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoctorCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so the error path below can name exactly the view
    // that stopped the search.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.cardViewDoctor;
      CardView cardViewDoctor = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDoctor == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewDocPic;
      ImageView imageViewDocPic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDocPic == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDocDegree;
      TextView textViewDocDegree = ViewBindings.findChildViewById(rootView, id);
      if (textViewDocDegree == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDocType;
      TextView textViewDocType = ViewBindings.findChildViewById(rootView, id);
      if (textViewDocType == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDoctorName;
      TextView textViewDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDoctorName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewLabel;
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      return new DoctorCardLayoutBinding((RelativeLayout) rootView, cardViewDoctor, imageViewDocPic,
          textViewDocDegree, textViewDocType, textViewDoctorName, textViewLabel);
    }
    // For example, if textViewDocType is missing, the first three lookups succeed, id still holds
    // textViewDocType's value, and the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
