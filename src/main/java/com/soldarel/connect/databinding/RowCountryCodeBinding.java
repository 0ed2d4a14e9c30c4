/*
 * Binds a layout whose root is itself a CheckedTextView, so no child lookup takes place. bind
 * casts the root once and stores it both as the root and as tvCountry, and both fields refer to
 * the same view.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soldarel.connect.R;

public final class RowCountryCodeBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView tvCountry;

  private RowCountryCodeBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView tvCountry) {
    this.rootView = rootView;
    this.tvCountry = tvCountry;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCountryCodeBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unnoticed and leave both fields null, so it is
    // rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a CheckedTextView; tvCountry and rootView end
    // up as the same object.
    CheckedTextView tvCountry = (CheckedTextView) rootView;

    return new RowCountryCodeBinding((CheckedTextView) rootView, tvCountry);
  }
}
