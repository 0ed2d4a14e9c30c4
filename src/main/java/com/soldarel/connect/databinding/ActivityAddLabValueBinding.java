/*
 * Binds the add-lab-value layout. inflate builds the tree from activity_add_lab_value and passes
 * its root to bind, which finds the save button, value list, test-date text and the included
 * toolbar, wrapping the toolbar in ToolbarBinding. The private constructor runs only once all four
 * lookups succeed. Otherwise bind throws with the name of the first missing id.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivityAddLabValueBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the incoming view to RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonSave;

  @NonNull
  public final RecyclerView recyclerViewValueList;

  @NonNull
  public final TextView textViewTestDate;

  /**
   * Nested binding for the included toolbar, not the raw included View.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityAddLabValueBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonSave, @NonNull RecyclerView recyclerViewValueList,
      @NonNull TextView textViewTestDate, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.recyclerViewValueList = recyclerViewValueList;
    this.textViewTestDate = textViewTestDate;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLabValueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLabValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply while attachment is done by hand. A null
    // parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.activity_add_lab_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLabValueBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block is exited only by break, on the first lookup that returns null.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonSave;
      AppCompatButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewValueList;
      RecyclerView recyclerViewValueList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewValueList == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewTestDate;
      TextView textViewTestDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewTestDate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar view is bound into its own binding only after its lookup succeeds.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ActivityAddLabValueBinding((RelativeLayout) rootView, buttonSave,
          recyclerViewValueList, textViewTestDate, binding_toolbarLayout);
    }
    // id holds the first missing view's id, for example toolbarLayout when the three earlier
    // lookups succeeded, and getResourceName turns it into package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
