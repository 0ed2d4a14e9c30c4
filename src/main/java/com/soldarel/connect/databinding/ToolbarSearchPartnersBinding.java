/*
 * Binds the views of the toolbar_search_partners layout into typed fields: a RelativeLayout root
 * with back, location and search containers and two text views. The inflate overloads inflate the
 * layout and hand its root to bind. bind looks up the five children by ID in order and either
 * returns a binding holding all of them or throws an exception naming the first one that is
 * absent.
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

public final class ToolbarSearchPartnersBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so this field can only be set from a root of that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvAddressType;

  @NonNull
  public final TextView tvLocality;

  private ToolbarSearchPartnersBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llLocation, @NonNull LinearLayout llSearch,
      @NonNull TextView tvAddressType, @NonNull TextView tvLocality) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llLocation = llLocation;
    this.llSearch = llSearch;
    this.tvAddressType = tvAddressType;
    this.tvLocality = tvLocality;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchPartnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself, so bind always receives the layout's own root.
    // With attachToParent true and a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.toolbar_search_partners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchPartnersBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently being looked up. After a break, it identifies the view
    // that was not found.
    int id;
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      // Only this ID is taken from the app's own R class; the other four come from the rxhpathy R
      // class.
      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvAddressType;
      TextView tvAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressType == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvLocality;
      TextView tvLocality = ViewBindings.findChildViewById(rootView, id);
      if (tvLocality == null) {
        break missingId;
      }

      return new ToolbarSearchPartnersBinding((RelativeLayout) rootView, llBack, llLocation,
          llSearch, tvAddressType, tvLocality);
    }
    // Every missing child ends here with a NullPointerException carrying the resource name. For
    // example, a layout that lacks tvLocality gives a message ending in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
