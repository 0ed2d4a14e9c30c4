/*
 * Binds a pre-login row made of an image, a title and a description under a RelativeLayout root.
 * inflate inflates the row detached, attaches it on request and hands it to bind. bind checks the
 * image and both text views by id, and it throws a NullPointerException naming the first one
 * missing.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class RowPreLoginBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewImage;

  /**
   * Refers to the same object as rootView, so both this field and getRoot give the row's top
   * layout.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  private RowPreLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewImage,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewImage = imageViewImage;
    this.relativeLayout = relativeLayout;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPreLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPreLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row root, which bind needs as the RelativeLayout it casts.
    View root = inflater.inflate(R.layout.row_pre_login, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPreLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked first; if it is missing, the root cast below never runs and the
      // message names this id.
      id = R.id.imageViewImage;
      ImageView imageViewImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImage == null) {
        break missingId;
      }

      // The root view itself is the relativeLayout field.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      // By now the root has already been cast, so a root that is not a RelativeLayout throws
      // ClassCastException before this check.
      id = com.soldarel.connect.rxhpathy.R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the row root and once for the relativeLayout
      // field.
      return new RowPreLoginBinding((RelativeLayout) rootView, imageViewImage, relativeLayout,
          textViewDescription, textViewTitle);
    }
    // id holds the id of whichever of the three lookups failed, turned into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
