/*
 * Connects the search-location layout to code. inflate builds the view tree from
 * R.layout.activity_search_location and passes its root to bind, which finds the check button, the
 * pin-code field, the llBack container and the location label by id. The private constructor runs
 * only after every lookup succeeds, so a returned binding always holds all four views. getRoot
 * gives the LinearLayout root for the caller to display.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivitySearchLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCheck;

  @NonNull
  public final EditText etPinCode;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvLocation;

  private ActivitySearchLocationBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCheck, @NonNull EditText etPinCode, @NonNull LinearLayout llBack,
      @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.buttonCheck = buttonCheck;
    this.etPinCode = etPinCode;
    this.llBack = llBack;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches manually below, so parent only lends layout parameters;
    // attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_search_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was absent.
    // If buttonCheck is found but etPinCode is not, the later lookups are skipped and the error
    // names etPinCode.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonCheck;
      Button buttonCheck = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheck == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.etPinCode;
      EditText etPinCode = ViewBindings.findChildViewById(rootView, id);
      if (etPinCode == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivitySearchLocationBinding((LinearLayout) rootView, buttonCheck, etPinCode,
          llBack, tvLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
