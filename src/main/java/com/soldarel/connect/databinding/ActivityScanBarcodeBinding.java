/*
 * Binds the activity_scan_barcode layout's camera SurfaceView and its included toolbar to fields,
 * either through inflate, which hands its tree to bind, or through bind on an existing tree. bind
 * checks both ids in order and throws, naming the first missing one, so every instance holds both
 * views.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivityScanBarcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SurfaceView cameraSurfaceView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityScanBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull SurfaceView cameraSurfaceView, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.cameraSurfaceView = cameraSurfaceView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind casts to RelativeLayout.
    // Attaching happens afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBarcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.cameraSurfaceView;
      SurfaceView cameraSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurfaceView == null) {
        break missingId;
      }

      // The toolbar is found as a plain View and wrapped by ToolbarBinding.bind only after its
      // null check.
      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityScanBarcodeBinding((RelativeLayout) rootView, cameraSurfaceView,
          binding_toolbarLayout);
    }
    // id still holds the failed lookup, so if cameraSurfaceView is absent the message names it and
    // the toolbar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
