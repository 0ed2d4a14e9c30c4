/*
 * Binds one image cell of the picker, from imagepicker_item_image: a SquareFrameLayout root
 * holding a GIF indicator, a selected-state icon, the thumbnail and a selected-number text.
 * inflate creates the cell and calls bind, which finds the four children in order and packs them
 * into the binding. If any is missing, bind stops at the first absent one and throws a
 * NullPointerException carrying its resource name, so a returned binding always has all four set.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;
import com.soldarel.connect.imagepicker.widget.SquareFrameLayout;

public final class ImagepickerItemImageBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final TextView gifIndicator;

  @NonNull
  public final ImageView imageSelectedIcon;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final TextView textSelectedNumber;

  private ImagepickerItemImageBinding(@NonNull SquareFrameLayout rootView,
      @NonNull TextView gifIndicator, @NonNull ImageView imageSelectedIcon,
      @NonNull ImageView imageThumbnail, @NonNull TextView textSelectedNumber) {
    this.rootView = rootView;
    this.gifIndicator = gifIndicator;
    this.imageSelectedIcon = imageSelectedIcon;
    this.imageThumbnail = imageThumbnail;
    this.textSelectedNumber = textSelectedNumber;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagepickerItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagepickerItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the cell the parent's layout params without
    // adding it; the add below runs only when asked.
    View root = inflater.inflate(R.layout.imagepicker_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagepickerItemImageBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // id tracks the current lookup; e.g. if gif_indicator and image_selected_icon are found but
    // image_thumbnail is not, the message names image_thumbnail.
    missingId: {
      id = R.id.gif_indicator;
      TextView gifIndicator = ViewBindings.findChildViewById(rootView, id);
      if (gifIndicator == null) {
        break missingId;
      }

      id = R.id.image_selected_icon;
      ImageView imageSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectedIcon == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.text_selected_number;
      TextView textSelectedNumber = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedNumber == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast throws ClassCastException if the
      // root is not a SquareFrameLayout.
      return new ImagepickerItemImageBinding((SquareFrameLayout) rootView, gifIndicator,
          imageSelectedIcon, imageThumbnail, textSelectedNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
