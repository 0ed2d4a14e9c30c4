/*
 * Holds the root and six child views of one dialog layout: two buttons, two text inputs and two
 * text labels. Both inflate overloads end in bind, which looks up each required view by ID. It
 * then either builds an instance from the complete set or throws, naming the first ID it could not
 * find. The fields are set once in the private constructor, so each instance refers to exactly one
 * view tree.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class DialogAddEditUploadWeightHeightBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class, so getRoot can return it with
   * no further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancelDialog;

  @NonNull
  public final Button buttonUpdateDialog;

  @NonNull
  public final EditText editTextHeight;

  @NonNull
  public final EditText editTextWeight;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewHeader;

  /**
   * Private so that instances come only from bind, which passes a view here only after checking
   * that it is not null.
   */
  private DialogAddEditUploadWeightHeightBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancelDialog, @NonNull Button buttonUpdateDialog,
      @NonNull EditText editTextHeight, @NonNull EditText editTextWeight,
      @NonNull TextView textViewDate, @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.buttonCancelDialog = buttonCancelDialog;
    this.buttonUpdateDialog = buttonUpdateDialog;
    this.editTextHeight = editTextHeight;
    this.editTextWeight = editTextWeight;
    this.textViewDate = textViewDate;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout's root gets no layout params built
   * from a parent.
   */
  @NonNull
  public static DialogAddEditUploadWeightHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached (third argument false) and attached with addView
   * afterwards if asked. A non-null parent still lets the inflater build layout params for the
   * root. When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static DialogAddEditUploadWeightHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_edit_upload_weight_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddEditUploadWeightHeightBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    // The lookups run in declaration order, and each one overwrites id before searching, so id
    // always names the view being looked for.
    missingId: {
      id = R.id.buttonCancelDialog;
      Button buttonCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelDialog == null) {
        break missingId;
      }

      id = R.id.buttonUpdateDialog;
      Button buttonUpdateDialog = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateDialog == null) {
        break missingId;
      }

      // This lookup and the ones after it take their IDs from com.soldarel.connect.rxhpathy.R,
      // while the two buttons above use the app's own R class.
      id = com.soldarel.connect.rxhpathy.R.id.editTextHeight;
      EditText editTextHeight = ViewBindings.findChildViewById(rootView, id);
      if (editTextHeight == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextWeight;
      EditText editTextWeight = ViewBindings.findChildViewById(rootView, id);
      if (editTextWeight == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other class fails here
      // with a ClassCastException, after every child has been found.
      return new DialogAddEditUploadWeightHeightBinding((LinearLayout) rootView, buttonCancelDialog,
          buttonUpdateDialog, editTextHeight, editTextWeight, textViewDate, textViewHeader);
    }
    // id still holds the constant of the failed lookup. For example, if the buttons and
    // editTextHeight were found but editTextWeight was not, the message names editTextWeight's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
