/*
 * Binds a partner card row: an image, two LinearLayout containers and three text views under a
 * CardView root, exposed as final fields. inflate inflates the card detached, adds it to the
 * parent only when the flag is set, then calls bind. bind looks up the six ids in order and throws
 * a NullPointerException naming the first one absent. Layout ids in snake case map to camelCase
 * fields, for example ll_image to llImage.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class RowPartnersBinding implements ViewBinding {

  /**
   * Typed as CardView, so getRoot returns the card directly; bind casts the inflated root to fill
   * it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPharmacy;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  private RowPartnersBinding(@NonNull CardView rootView, @NonNull ImageView ivPharmacy,
      @NonNull LinearLayout llCall, @NonNull LinearLayout llImage, @NonNull TextView tvLocation,
      @NonNull TextView tvMobile, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivPharmacy = ivPharmacy;
    this.llCall = llCall;
    this.llImage = llImage;
    this.tvLocation = tvLocation;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPartnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the card itself for bind, while a given parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.row_partners, parent, false);
    // When the flag is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPartnersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This first id comes from a different R class than the later ones; only its numeric value
      // is used in the lookup.
      id = R.id.iv_pharmacy;
      ImageView ivPharmacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPharmacy == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llCall;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      // The resource entry ll_image fills the llImage field; renaming the layout id means changing
      // this line too.
      id = com.soldarel.connect.rxhpathy.R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All six children are non-null here; the cast throws ClassCastException if the card
      // layout's top view is not a CardView.
      return new RowPartnersBinding((CardView) rootView, ivPharmacy, llCall, llImage, tvLocation,
          tvMobile, tvName);
    }
    // For example, if iv_pharmacy and llCall are found but ll_image is absent, id holds the
    // ll_image id and the message shows that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
