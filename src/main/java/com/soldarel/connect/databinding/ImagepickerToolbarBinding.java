/*
 * Binds the imagepicker_toolbar views, which are inflated into a caller-supplied parent; the
 * binding's root is that parent, not a view of its own. inflate attaches the layout to parent and
 * calls bind on parent. bind finds the back and camera icons and the done and title texts in that
 * order. The first one not found ends bind with a NullPointerException naming its ID.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ImagepickerToolbarBinding implements ViewBinding {
  /**
   * Typed only as View because it is whatever parent the views were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imageToolbarBack;

  @NonNull
  public final AppCompatImageView imageToolbarCamera;

  @NonNull
  public final TextView textToolbarDone;

  @NonNull
  public final TextView textToolbarTitle;

  private ImagepickerToolbarBinding(@NonNull View rootView,
      @NonNull AppCompatImageView imageToolbarBack,
      @NonNull AppCompatImageView imageToolbarCamera, @NonNull TextView textToolbarDone,
      @NonNull TextView textToolbarTitle) {
    this.rootView = rootView;
    this.imageToolbarBack = imageToolbarBack;
    this.imageToolbarCamera = imageToolbarCamera;
    this.textToolbarDone = textToolbarDone;
    this.textToolbarTitle = textToolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagepickerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate attaches the views to parent, which is why bind then
    // searches from parent.
    inflater.inflate(R.layout.imagepicker_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ImagepickerToolbarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.image_toolbar_back;
      AppCompatImageView imageToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (imageToolbarBack == null) {
        break missingId;
      }

      id = R.id.image_toolbar_camera;
      AppCompatImageView imageToolbarCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageToolbarCamera == null) {
        break missingId;
      }

      id = R.id.text_toolbar_done;
      TextView textToolbarDone = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarDone == null) {
        break missingId;
      }

      // Checked last; with done and title both absent, the message names text_toolbar_done.
      id = R.id.text_toolbar_title;
      TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      return new ImagepickerToolbarBinding(rootView, imageToolbarBack, imageToolbarCamera,
          textToolbarDone, textToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
