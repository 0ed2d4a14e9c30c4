/*
 * Gives typed access to a trending-doctor row: a RelativeLayout root that contains a CardView, an
 * ImageView and two TextViews. inflate builds row_doctor_trending and passes the root to bind.
 * bind looks up the four children by ID in declaration order and returns a binding only when every
 * one is present. Otherwise it throws a NullPointerException with the resource name of the first
 * missing ID.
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

public final class RowDoctorTrendingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by ID as a child of the root, which is a RelativeLayout, rather than being the root
   * itself.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewPic;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewName;

  private RowDoctorTrendingBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageViewPic, @NonNull TextView textViewDescription,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageViewPic = imageViewPic;
    this.textViewDescription = textViewDescription;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDoctorTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is left detached and has no layout params built for a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDoctorTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_doctor_trending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDoctorTrendingBinding bind(@NonNull View rootView) {
    // The first missing required view ends the lookup and its ID is reported.
    int id;
    // Lookups run cardView, imageViewPic, textViewDescription, then textViewName. For example,
    // with cardView present and imageViewPic absent, id holds imageViewPic's ID when the break
    // fires.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewPic;
      ImageView imageViewPic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPic == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // Every reference passed here was non-null at lookup, which the @NonNull fields rely on.
      return new RowDoctorTrendingBinding((RelativeLayout) rootView, cardView, imageViewPic,
          textViewDescription, textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
