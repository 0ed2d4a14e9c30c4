/*
 * Binds a row layout whose root RelativeLayout holds a CardView, a CircleImageView and four
 * TextViews: a name and three time fields. inflate parses the layout and passes the root to bind.
 * bind resolves all six children in a fixed order and builds a binding holding them. If any child
 * is missing, it throws naming that child, so a returned binding never has a null field.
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

public final class RowClinicsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewDoctor;

  @NonNull
  public final CircleImageView imageViewClinicPic;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTime1;

  @NonNull
  public final TextView textViewTime2;

  @NonNull
  public final TextView textViewTime3;

  private RowClinicsListBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewDoctor, @NonNull CircleImageView imageViewClinicPic,
      @NonNull TextView textViewName, @NonNull TextView textViewTime1,
      @NonNull TextView textViewTime2, @NonNull TextView textViewTime3) {
    this.rootView = rootView;
    this.cardViewDoctor = cardViewDoctor;
    this.imageViewClinicPic = imageViewClinicPic;
    this.textViewName = textViewName;
    this.textViewTime1 = textViewTime1;
    this.textViewTime2 = textViewTime2;
    this.textViewTime3 = textViewTime3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowClinicsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowClinicsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root is what comes back. The parent, when present, only
    // supplies layout params until the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_clinics_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowClinicsListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run cardViewDoctor, imageViewClinicPic, textViewName, textViewTime1, textViewTime2,
    // textViewTime3. For a layout with only two time fields, the first four pass, textViewTime3
    // breaks, and the exception names textViewTime3.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.cardViewDoctor;
      CardView cardViewDoctor = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDoctor == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewClinicPic;
      CircleImageView imageViewClinicPic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClinicPic == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewTime1;
      TextView textViewTime1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime1 == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewTime2;
      TextView textViewTime2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime2 == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewTime3;
      TextView textViewTime3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime3 == null) {
        break missingId;
      }

      // Reached only after all six lookups found views; the cast needs a RelativeLayout root.
      return new RowClinicsListBinding((RelativeLayout) rootView, cardViewDoctor, imageViewClinicPic,
          textViewName, textViewTime1, textViewTime2, textViewTime3);
    }
    // Runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
