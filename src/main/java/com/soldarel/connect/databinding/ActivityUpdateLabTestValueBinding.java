/*
 * Builds the lab-test value update screen and holds typed references to its views, so callers
 * never look them up by id. Both inflate overloads build the layout and pass its root to bind.
 * bind can also wrap a view that was inflated elsewhere. It checks each required child in a fixed
 * order and stops at the first one that is absent. The included toolbar is exposed as its own
 * nested binding, not as a raw view.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivityUpdateLabTestValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonDelete;

  @NonNull
  public final AppCompatButton buttonUpdate;

  @NonNull
  public final EditText editTextValue;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvLabName;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private ActivityUpdateLabTestValueBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonDelete, @NonNull AppCompatButton buttonUpdate,
      @NonNull EditText editTextValue, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView tvLabName) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonUpdate = buttonUpdate;
    this.editTextValue = editTextValue;
    this.toolbarLayout = toolbarLayout;
    this.tvLabName = tvLabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateLabTestValueBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root is built detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateLabTestValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root. Attaching is done by hand
    // below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_lab_test_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateLabTestValueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes its id before testing, so a break leaves id naming the view that failed. If
    // buttonUpdate and tvLabName are both absent, the message names buttonUpdate, because it is
    // checked first.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonDelete;
      AppCompatButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.buttonUpdate;
      AppCompatButton buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextValue;
      EditText editTextValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextValue == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The found view is passed to ToolbarBinding.bind, which wraps it in its own binding.
      // Callers reach the toolbar's children through toolbarLayout.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = com.soldarel.connect.rxhpathy.R.id.tvLabName;
      TextView tvLabName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityUpdateLabTestValueBinding((LinearLayout) rootView, buttonDelete,
          buttonUpdate, editTextValue, binding_toolbarLayout, tvLabName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
