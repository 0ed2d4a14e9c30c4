/*
 * Binds the share-prescription dialog layout to typed fields, so callers use named views instead
 * of repeated ID lookups. Either inflate overload builds the view tree from the layout and passes
 * its root to bind. bind finds the close icon and the two text views by ID and only then calls the
 * private constructor. bind can also be called on a root that was inflated elsewhere.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

/**
 * A {@link ViewBinding} for {@code R.layout.dialog_share_prescription}.
 */
public final class DialogSharePrescriptionBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given view to LinearLayout, so a root
   * of any other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvRecords;

  @NonNull
  public final TextView tvUploadPrescription;

  private DialogSharePrescriptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvRecords, @NonNull TextView tvUploadPrescription) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvRecords = tvRecords;
    this.tvUploadPrescription = tvUploadPrescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharePrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharePrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters match that parent's type, but attaching
    // is always deferred; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_share_prescription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePrescriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found; for
    // example, if tvRecords is absent, the message ends with its resource name in
    // package:id/tvRecords form.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvRecords;
      TextView tvRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvRecords == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvUploadPrescription;
      TextView tvUploadPrescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPrescription == null) {
        break missingId;
      }

      return new DialogSharePrescriptionBinding((LinearLayout) rootView, ivClose, tvRecords,
          tvUploadPrescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
