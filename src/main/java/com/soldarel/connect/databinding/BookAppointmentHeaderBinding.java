/*
 * Binds the book_appointment_header layout, whose root RelativeLayout is also exposed as the
 * header field. bind takes the root itself as header first, then finds three children by id. It
 * throws a NullPointerException naming the first child that is missing.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class BookAppointmentHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind passes the cast root for both, so getRoot() and header are
   * identical.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked by then.
   */
  private BookAppointmentHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout header, @NonNull LinearLayout llBack, @NonNull TextView textViewDate,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.header = header;
    this.llBack = llBack;
    this.textViewDate = textViewDate;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookAppointmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookAppointmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is false; attaching happens
    // explicitly below.
    View root = inflater.inflate(R.layout.book_appointment_header, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookAppointmentHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout throws ClassCastException
      // even when every child is present. No id is set for the header, because it needs no lookup.
      RelativeLayout header = (RelativeLayout) rootView;

      id = com.soldarel.connect.rxhpathy.R.id.llBack;
      // Only descendants of rootView are searched. A null result breaks out with id still holding
      // this lookup's id.
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast a second time here for the root field; this is the same object already
      // stored in header.
      return new BookAppointmentHeaderBinding((RelativeLayout) rootView, header, llBack, textViewDate, toolbarTitle);
    }
    // If llBack is missing, for example, id still holds the llBack id, and its full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
