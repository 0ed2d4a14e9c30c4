/*
 * Keeps typed references to the views of the item_dashboard_prescription layout so that callers
 * skip repeated id lookups. Either inflate overload builds the layout and passes its root to bind,
 * and bind can also be called on a root that was inflated elsewhere. bind looks up the eight child
 * views in a fixed order and builds an instance only when every one is present. The first absent
 * view stops the lookup with a NullPointerException that names its id.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDashboardPrescriptionBinding implements ViewBinding {
  /**
   * This is the layout root that getRoot returns. bind casts it to RelativeLayout, so a root of
   * any other type fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewDoctor;

  @NonNull
  public final ImageButton imageButtonDeleteViewPrescription;

  @NonNull
  public final CircleImageView imageViewPrescribeChildPic;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView textViewPrescribeDate;

  @NonNull
  public final TextView textViewPrescribeName;

  @NonNull
  public final TextView textViewPrescriptionMessage;

  @NonNull
  public final TextView textViewViewPrescription;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument for null.
   */
  private ItemDashboardPrescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewDoctor, @NonNull ImageButton imageButtonDeleteViewPrescription,
      @NonNull CircleImageView imageViewPrescribeChildPic, @NonNull RelativeLayout layout,
      @NonNull TextView textViewPrescribeDate, @NonNull TextView textViewPrescribeName,
      @NonNull TextView textViewPrescriptionMessage, @NonNull TextView textViewViewPrescription) {
    this.rootView = rootView;
    this.cardViewDoctor = cardViewDoctor;
    this.imageButtonDeleteViewPrescription = imageButtonDeleteViewPrescription;
    this.imageViewPrescribeChildPic = imageViewPrescribeChildPic;
    this.layout = layout;
    this.textViewPrescribeDate = textViewPrescribeDate;
    this.textViewPrescribeName = textViewPrescribeName;
    this.textViewPrescriptionMessage = textViewPrescriptionMessage;
    this.textViewViewPrescription = textViewViewPrescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardPrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root and the root is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root instead of parent, and bind needs
    // that root; parent still supplies the root's layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_dashboard_prescription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardPrescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the failing view's
    // id, which skips the return. For example, if the card view is found but the delete button is
    // not, id holds the delete button's id at the break and the exception names it.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.cardViewDoctor;
      CardView cardViewDoctor = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDoctor == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageButtonDeleteViewPrescription;
      ImageButton imageButtonDeleteViewPrescription = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDeleteViewPrescription == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewPrescribeChildPic;
      CircleImageView imageViewPrescribeChildPic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPrescribeChildPic == null) {
        break missingId;
      }

      // Unlike the other ids here, layout is read from com.soldarel.connect.R and not from
      // com.soldarel.connect.rxhpathy.R.
      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewPrescribeDate;
      TextView textViewPrescribeDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrescribeDate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewPrescribeName;
      TextView textViewPrescribeName = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrescribeName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewPrescriptionMessage;
      TextView textViewPrescriptionMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrescriptionMessage == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewViewPrescription;
      TextView textViewViewPrescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewPrescription == null) {
        break missingId;
      }

      return new ItemDashboardPrescriptionBinding((RelativeLayout) rootView, cardViewDoctor,
          imageButtonDeleteViewPrescription, imageViewPrescribeChildPic, layout,
          textViewPrescribeDate, textViewPrescribeName, textViewPrescriptionMessage,
          textViewViewPrescription);
    }
    // This line is reached only through a break. getResourceName turns the integer id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
