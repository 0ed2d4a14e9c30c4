/*
 * Gives typed access to a discover card: a CardView root with an ImageView and two TextViews.
 * Callers use inflate to build row_discover, or call bind on an existing root. bind looks up the
 * three children by ID and constructs the binding only if all exist; otherwise it throws a
 * NullPointerException that names the first absent one.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class RowDiscoverBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewHandout;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private constructor with bind as its only caller, so no field is ever null.
   */
  private RowDiscoverBinding(@NonNull CardView rootView, @NonNull ImageView imageViewHandout,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewHandout = imageViewHandout;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only and the inflater never attaches here.
    // The optional attach happens before bind checks the views.
    View root = inflater.inflate(R.layout.row_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDiscoverBinding bind(@NonNull View rootView) {
    // The first missing required view ends the lookup and its ID is reported.
    int id;
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.imageViewHandout;
      ImageView imageViewHandout = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHandout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // Reached only after the image and description were found; a missing title makes the message
      // name textViewTitle.
      id = com.soldarel.connect.rxhpathy.R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a CardView, or the cast throws ClassCastException.
      return new RowDiscoverBinding((CardView) rootView, imageViewHandout, textViewDescription,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
