/*
 * Inflates dialog_old_child_new_child and binds an OK button, a header and four old/new mobile
 * TextViews into a holder that never changes. inflate creates the view tree and passes its root to
 * bind. bind resolves the six children in declaration order and either returns a fully populated
 * binding or throws a NullPointerException naming the first id it could not find. Callers that
 * already have the inflated view call bind directly and skip inflation.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class DialogOldChildNewChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOK;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewNewMobile;

  @NonNull
  public final TextView textViewNewMobilePatient;

  @NonNull
  public final TextView textViewOldMobile;

  @NonNull
  public final TextView textViewOldMobilePatient;

  private DialogOldChildNewChildBinding(@NonNull LinearLayout rootView, @NonNull Button buttonOK,
      @NonNull TextView textViewHeader, @NonNull TextView textViewNewMobile,
      @NonNull TextView textViewNewMobilePatient, @NonNull TextView textViewOldMobile,
      @NonNull TextView textViewOldMobilePatient) {
    this.rootView = rootView;
    this.buttonOK = buttonOK;
    this.textViewHeader = textViewHeader;
    this.textViewNewMobile = textViewNewMobile;
    this.textViewNewMobilePatient = textViewNewMobilePatient;
    this.textViewOldMobile = textViewOldMobile;
    this.textViewOldMobilePatient = textViewOldMobilePatient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOldChildNewChildBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOldChildNewChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_old_child_new_child, parent, false);
    if (attachToParent) {
      // addView runs only on request and only after inflation, so a true flag with a null parent
      // throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOldChildNewChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.buttonOK;
      Button buttonOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonOK == null) {
        break missingId;
      }

      // Only textViewHeader takes its id from com.soldarel.connect.rxhpathy.R; the other five ids
      // come from the imported R.
      id = com.soldarel.connect.rxhpathy.R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewNewMobile;
      TextView textViewNewMobile = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewMobile == null) {
        break missingId;
      }

      id = R.id.textViewNewMobilePatient;
      TextView textViewNewMobilePatient = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewMobilePatient == null) {
        break missingId;
      }

      id = R.id.textViewOldMobile;
      TextView textViewOldMobile = ViewBindings.findChildViewById(rootView, id);
      if (textViewOldMobile == null) {
        break missingId;
      }

      id = R.id.textViewOldMobilePatient;
      TextView textViewOldMobilePatient = ViewBindings.findChildViewById(rootView, id);
      if (textViewOldMobilePatient == null) {
        break missingId;
      }

      return new DialogOldChildNewChildBinding((LinearLayout) rootView, buttonOK, textViewHeader,
          textViewNewMobile, textViewNewMobilePatient, textViewOldMobile, textViewOldMobilePatient);
    }
    // Reached only through a break, when id holds the id of the lookup that just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
