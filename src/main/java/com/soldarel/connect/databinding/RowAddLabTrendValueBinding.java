/*
 * Binds a row layout holding an EditText and a TextView inside a root LinearLayout. Either inflate
 * overload parses the layout and passes the root to bind. bind resolves both children or throws,
 * naming the first one absent.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class RowAddLabTrendValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextTestValue;

  @NonNull
  public final TextView tvLabValue;

  private RowAddLabTrendValueBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextTestValue, @NonNull TextView tvLabValue) {
    this.rootView = rootView;
    this.editTextTestValue = editTextTestValue;
    this.tvLabValue = tvLabValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAddLabTrendValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent is given, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAddLabTrendValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row's own root is returned; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.row_add_lab_trend_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAddLabTrendValueBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.editTextTestValue;
      EditText editTextTestValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextTestValue == null) {
        break missingId;
      }

      // The resource is named tv_lab_value while the field is tvLabValue, so a missing view shows
      // up in the exception message as tv_lab_value.
      id = com.soldarel.connect.rxhpathy.R.id.tv_lab_value;
      TextView tvLabValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLabValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new RowAddLabTrendValueBinding((LinearLayout) rootView, editTextTestValue, tvLabValue);
    }
    // id holds whichever lookup broke out of the block, and its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
