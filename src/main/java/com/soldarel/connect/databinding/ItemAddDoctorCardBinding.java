/*
 * Wraps the item_add_doctor_card layout so callers reach its card, picture and two text views
 * through typed final fields instead of repeated id lookups. Both inflate overloads lead into
 * bind, which resolves every child once, builds an immutable holder and stops with the name of the
 * first absent view.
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

public final class ItemAddDoctorCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewDoctor;

  @NonNull
  public final ImageView imageViewDocPic;

  @NonNull
  public final TextView textViewDocType;

  @NonNull
  public final TextView textViewDoctorName;

  private ItemAddDoctorCardBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewDoctor, @NonNull ImageView imageViewDocPic,
      @NonNull TextView textViewDocType, @NonNull TextView textViewDoctorName) {
    this.rootView = rootView;
    this.cardViewDoctor = cardViewDoctor;
    this.imageViewDocPic = imageViewDocPic;
    this.textViewDocType = textViewDocType;
    this.textViewDoctorName = textViewDoctorName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddDoctorCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent, so the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddDoctorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only supplies layout params here and any attach
    // happens explicitly below. With attachToParent true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_add_doctor_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddDoctorCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks straight to the throw below and skips the constructor call. Because
    // id always holds the id tried last, it names the view that was not found.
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

      // The cast requires the layout's root to be a RelativeLayout; any other root type raises
      // ClassCastException after all four children were found.
      return new ItemAddDoctorCardBinding((RelativeLayout) rootView, cardViewDoctor, imageViewDocPic,
          textViewDocType, textViewDoctorName);
    }
    // Example: if cardViewDoctor and imageViewDocPic resolve but textViewDocType does not, id is
    // left on textViewDocType, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
