/*
 * Binds a dialog layout rooted in a LinearLayout that holds one image view and two text views.
 * Both inflate overloads lead to bind, which resolves the three children by ID. If all three are
 * present it constructs an instance; if not, it throws with the name of the first absent ID.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class DialogCosmeticGynecologyBinding implements ViewBinding {
  /**
   * Declared as LinearLayout to match the cast applied to the root in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the two text view fields are public and final, set once by the constructor and
   * read directly by callers.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvNonSurgicalCosmeticGynecology;

  @NonNull
  public final TextView tvSurgicalCosmeticGynecology;

  /**
   * Private; bind calls it only after all three lookups have returned non-null views.
   */
  private DialogCosmeticGynecologyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvNonSurgicalCosmeticGynecology,
      @NonNull TextView tvSurgicalCosmeticGynecology) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvNonSurgicalCosmeticGynecology = tvNonSurgicalCosmeticGynecology;
    this.tvSurgicalCosmeticGynecology = tvSurgicalCosmeticGynecology;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving attachment to the caller.
   */
  @NonNull
  public static DialogCosmeticGynecologyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and, if attachToParent is true, added with addView. That case
   * needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static DialogCosmeticGynecologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cosmetic_gynecology, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCosmeticGynecologyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    // All three IDs in this block come from com.soldarel.connect.rxhpathy.R. Lookups run in order,
    // so a missing ivClose is reported before either text view is searched for.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvNonSurgicalCosmeticGynecology;
      TextView tvNonSurgicalCosmeticGynecology = ViewBindings.findChildViewById(rootView, id);
      if (tvNonSurgicalCosmeticGynecology == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvSurgicalCosmeticGynecology;
      TextView tvSurgicalCosmeticGynecology = ViewBindings.findChildViewById(rootView, id);
      if (tvSurgicalCosmeticGynecology == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout's root is of another
      // class.
      return new DialogCosmeticGynecologyBinding((LinearLayout) rootView, ivClose,
          tvNonSurgicalCosmeticGynecology, tvSurgicalCosmeticGynecology);
    }
    // id names the first lookup that returned null, for example tvSurgicalCosmeticGynecology when
    // only that view is missing, and its resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
