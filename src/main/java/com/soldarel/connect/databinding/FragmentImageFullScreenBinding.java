/*
 * Binds the full-screen image layout, a RelativeLayout root holding a single TouchImageView, and
 * exposes that child as a field. inflate builds the tree and passes it to bind, which looks up the
 * child once and throws if it is absent.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;
import com.soldarel.connect.custom.TouchImageView;

/**
 * A view binding class for the layout 'fragment_image_full_screen'.
 */
public final class FragmentImageFullScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TouchImageView touchImageViewRecord;

  private FragmentImageFullScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchImageView touchImageViewRecord) {
    this.rootView = rootView;
    this.touchImageViewRecord = touchImageViewRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached, with no parent to resolve layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true, in which
    // case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_image_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageFullScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // With only one required child, a break here always leaves id as the image view's ID, so the
      // error names it.
      id = com.soldarel.connect.rxhpathy.R.id.touchImageViewRecord;
      TouchImageView touchImageViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (touchImageViewRecord == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type raises
      // ClassCastException.
      return new FragmentImageFullScreenBinding((RelativeLayout) rootView, touchImageViewRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
