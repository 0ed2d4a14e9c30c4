/*
 * Binds a row layout whose root RelativeLayout contains a CardView, an ImageView and a
 * ProgressBar. inflate parses the layout and passes the root to bind. bind resolves the three
 * children in order and returns a binding that holds them, or throws naming the first missing one.
 * Callers then reach the views through the final fields and getRoot.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class RowClinicImagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewTrendingPic;

  @NonNull
  public final ProgressBar progressBar;

  private RowClinicImagesBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageViewTrendingPic, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageViewTrendingPic = imageViewTrendingPic;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowClinicImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowClinicImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching is a
    // separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.row_clinic_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowClinicImagesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Order is cardView, imageViewTrendingPic, progressBar. If imageViewTrendingPic and
    // progressBar are both absent, the message names only imageViewTrendingPic.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewTrendingPic;
      ImageView imageViewTrendingPic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTrendingPic == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Succeeds only when the layout root is a RelativeLayout.
      return new RowClinicImagesBinding((RelativeLayout) rootView, cardView, imageViewTrendingPic,
          progressBar);
    }
    // Only a break reaches here, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
