/*
 * Binds the fragment_settings layout, which has a RelativeLayout root. Found under that root are a
 * LinearLayout named parentView, a RelativeLayout named rlPopUp, and two SwitchCompat toggles.
 * inflate creates the tree and passes it to bind. bind looks up the four views in field order and
 * builds the object only when every one is present. The first missing view ends binding with an
 * exception naming its id.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A descendant found by id, not the root itself; the root is held separately in rootView.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RelativeLayout rlPopUp;

  @NonNull
  public final SwitchCompat switchAppearOnTop;

  @NonNull
  public final SwitchCompat switchPopWindow;

  private FragmentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout parentView, @NonNull RelativeLayout rlPopUp,
      @NonNull SwitchCompat switchAppearOnTop, @NonNull SwitchCompat switchPopWindow) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.rlPopUp = rlPopUp;
    this.switchAppearOnTop = switchAppearOnTop;
    this.switchPopWindow = switchPopWindow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so whether it joins parent is decided only by the flag
    // below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // This id comes from com.soldarel.connect.R, while the remaining lookups here use
      // com.soldarel.connect.rxhpathy.R.
      id = R.id.parentView;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.rlPopUp;
      RelativeLayout rlPopUp = ViewBindings.findChildViewById(rootView, id);
      if (rlPopUp == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.switchAppearOnTop;
      SwitchCompat switchAppearOnTop = ViewBindings.findChildViewById(rootView, id);
      if (switchAppearOnTop == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.switchPopWindow;
      SwitchCompat switchPopWindow = ViewBindings.findChildViewById(rootView, id);
      if (switchPopWindow == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must have that type.
      return new FragmentSettingsBinding((RelativeLayout) rootView, parentView, rlPopUp,
          switchAppearOnTop, switchPopWindow);
    }
    // id was last set by the lookup that failed, so a missing switchPopWindow, for example, yields
    // a message ending in ":id/switchPopWindow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
