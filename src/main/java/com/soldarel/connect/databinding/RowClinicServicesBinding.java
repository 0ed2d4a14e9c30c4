/*
 * Binds a row layout whose root RelativeLayout holds a CardView, an ImageView, a ProgressBar and
 * two TextViews. The inflate overloads parse the layout and hand the root to bind. bind finds all
 * five children in a fixed order. It returns a binding with every field set, or throws naming the
 * first child it cannot find. getRoot gives back the same root view that was bound.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class RowClinicServicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewServicePic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewServiceDescription;

  @NonNull
  public final TextView textViewServiceName;

  private RowClinicServicesBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageViewServicePic, @NonNull ProgressBar progressBar,
      @NonNull TextView textViewServiceDescription, @NonNull TextView textViewServiceName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageViewServicePic = imageViewServicePic;
    this.progressBar = progressBar;
    this.textViewServiceDescription = textViewServiceDescription;
    this.textViewServiceName = textViewServiceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowClinicServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowClinicServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, rather than the parent, is returned; attaching
    // uses addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_clinic_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowClinicServicesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups proceed as cardView, imageViewServicePic, progressBar, textViewServiceDescription,
    // textViewServiceName. The first null ends the block, so later children are not searched.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewServicePic;
      ImageView imageViewServicePic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewServicePic == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewServiceDescription;
      TextView textViewServiceDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewServiceDescription == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewServiceName;
      TextView textViewServiceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewServiceName == null) {
        break missingId;
      }

      // All five lookups succeeded at this point; the cast requires the root to be a
      // RelativeLayout.
      return new RowClinicServicesBinding((RelativeLayout) rootView, cardView, imageViewServicePic,
          progressBar, textViewServiceDescription, textViewServiceName);
    }
    // If only textViewServiceName is missing, the four earlier lookups pass, the fifth breaks, and
    // id still holds textViewServiceName. The message therefore ends with that resource's
    // qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
