/*
 * Maps the view tree of R.layout.activity_add_records to typed final fields for two buttons, a
 * date field, a list, a path label and a nested toolbar binding. inflate builds the tree and hands
 * it to bind. bind checks each required child in turn and constructs the binding only after all
 * six are found, otherwise it throws naming the first missing one.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityAddRecordsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so this layout's top element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final Button buttonUploadFile;

  @NonNull
  public final TextInputEditText editTextDate;

  @NonNull
  public final RecyclerView recyclerViewRecords;

  @NonNull
  public final TextView textViewPDFPath;

  /**
   * Wraps the view with the toolbarLayout id in a ToolbarBinding, not the bare View.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityAddRecordsBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSave,
      @NonNull Button buttonUploadFile, @NonNull TextInputEditText editTextDate,
      @NonNull RecyclerView recyclerViewRecords, @NonNull TextView textViewPDFPath,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.buttonUploadFile = buttonUploadFile;
    this.editTextDate = editTextDate;
    this.recyclerViewRecords = recyclerViewRecords;
    this.textViewPDFPath = textViewPDFPath;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view even when the
    // caller asked to attach, which the cast in bind depends on.
    View root = inflater.inflate(R.layout.activity_add_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddRecordsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The first null lookup leaves the block with id still set to that view's id, which skips the
    // constructor and goes to the exception.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.buttonUploadFile;
      Button buttonUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (buttonUploadFile == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextDate;
      TextInputEditText editTextDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextDate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewRecords;
      RecyclerView recyclerViewRecords = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecords == null) {
        break missingId;
      }

      id = R.id.textViewPDFPath;
      TextView textViewPDFPath = ViewBindings.findChildViewById(rootView, id);
      if (textViewPDFPath == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Built only after the toolbarLayout view was found, so ToolbarBinding.bind never receives
      // null here.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityAddRecordsBinding((LinearLayout) rootView, buttonSave, buttonUploadFile,
          editTextDate, recyclerViewRecords, textViewPDFPath, binding_toolbarLayout);
    }
    // Turns the failed id into its resource name, so the message names the view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
