/*
 * Binds a purpose-of-visit row, a RelativeLayout holding one RadioButton. inflate inflates the row
 * detached, attaches it if asked, then calls bind. bind either returns the binding or throws a
 * NullPointerException naming the missing button id.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class RowPurposeOfVisitBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * The row's only child field; bind assigns the lookup to a RadioButton, so another view type
   * under this id throws ClassCastException.
   */
  @NonNull
  public final RadioButton buttonName;

  private RowPurposeOfVisitBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton buttonName) {
    this.rootView = rootView;
    this.buttonName = buttonName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPurposeOfVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPurposeOfVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row itself rather than the parent, so bind receives the
    // RelativeLayout it casts.
    View root = inflater.inflate(R.layout.row_purpose_of_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPurposeOfVisitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Assigned before the lookup so the error path can name it when the button is absent.
      id = com.soldarel.connect.rxhpathy.R.id.buttonName;
      RadioButton buttonName = ViewBindings.findChildViewById(rootView, id);
      if (buttonName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new RowPurposeOfVisitBinding((RelativeLayout) rootView, buttonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
