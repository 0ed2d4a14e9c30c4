/*
 * Gives typed access to the views of the patient QR code screen. inflate builds
 * R.layout.activity_patient_qr_code and passes the root to bind, which finds each of the seven
 * required children, wraps the header include in a ToolbarBinding and builds the instance only
 * when every lookup succeeds. A missing view ends bind with a NullPointerException carrying that
 * view's resource name.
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

public final class ActivityPatientQrCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CardView, so the view with this ID must be a CardView or subclass.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Nested binding for the header include; its inner views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final ImageView imageViewBarCode;

  @NonNull
  public final TextView textViewChildName;

  @NonNull
  public final TextView textViewDownload;

  @NonNull
  public final TextView textViewShare;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  private ActivityPatientQrCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull ToolbarBinding header,
      @NonNull ImageView imageViewBarCode, @NonNull TextView textViewChildName,
      @NonNull TextView textViewDownload, @NonNull TextView textViewShare, @NonNull View view) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.header = header;
    this.imageViewBarCode = imageViewBarCode;
    this.textViewChildName = textViewChildName;
    this.textViewDownload = textViewDownload;
    this.textViewShare = textViewShare;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching supplies parent-derived layout params while
    // keeping the returned root the inflated view.
    View root = inflater.inflate(R.layout.activity_patient_qr_code, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block; id keeps the failing ID, and because lookups
    // run in field order only the first missing view is reported.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.cardView;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // ID.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is found as a plain View and then bound, so its own child lookups happen inside
      // ToolbarBinding.bind.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = com.soldarel.connect.rxhpathy.R.id.imageViewBarCode;
      ImageView imageViewBarCode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBarCode == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewChildName;
      TextView textViewChildName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChildName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDownload;
      TextView textViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (textViewDownload == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewShare;
      TextView textViewShare = ViewBindings.findChildViewById(rootView, id);
      if (textViewShare == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast throws ClassCastException if the layout
      // root is not a RelativeLayout.
      return new ActivityPatientQrCodeBinding((RelativeLayout) rootView, cardView, binding_header,
          imageViewBarCode, textViewChildName, textViewDownload, textViewShare, view);
    }
    // Converts the numeric ID into its package:type/name text so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
