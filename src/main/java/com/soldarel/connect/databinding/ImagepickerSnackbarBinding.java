/*
 * Binds the imagepicker_snackbar views, which are inflated straight into a caller-supplied parent
 * rather than under their own root. inflate adds the layout's views to parent and binds parent
 * itself, so getRoot returns that parent. bind then finds the action button and message text under
 * it, or throws naming the first missing ID.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ImagepickerSnackbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button buttonSnackbarAction;

  @NonNull
  public final TextView textSnackbarMessage;

  private ImagepickerSnackbarBinding(@NonNull View rootView, @NonNull Button buttonSnackbarAction,
      @NonNull TextView textSnackbarMessage) {
    this.rootView = rootView;
    this.buttonSnackbarAction = buttonSnackbarAction;
    this.textSnackbarMessage = textSnackbarMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagepickerSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time too, since the annotation alone does not stop a null argument from Java
    // callers.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so no separate
    // addView step is needed.
    inflater.inflate(R.layout.imagepicker_snackbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ImagepickerSnackbarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.button_snackbar_action;
      Button buttonSnackbarAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonSnackbarAction == null) {
        break missingId;
      }

      id = R.id.text_snackbar_message;
      TextView textSnackbarMessage = ViewBindings.findChildViewById(rootView, id);
      if (textSnackbarMessage == null) {
        break missingId;
      }

      return new ImagepickerSnackbarBinding(rootView, buttonSnackbarAction, textSnackbarMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
