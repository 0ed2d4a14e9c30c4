/*
 * Gives typed access to the item_time_slot layout, whose root view is a single Button. bind has no
 * children to search, so both fields end up referring to that same Button. inflate builds the view
 * and hands it to bind.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soldarel.connect.R;

public final class ItemTimeSlotBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button buttonAvailableNextSlot;

  private ItemTimeSlotBinding(@NonNull Button rootView,
      @NonNull Button buttonAvailableNextSlot) {
    this.rootView = rootView;
    this.buttonAvailableNextSlot = buttonAvailableNextSlot;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. Attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_time_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeSlotBinding bind(@NonNull View rootView) {
    // No lookup runs here that would otherwise fail on null, and casting null succeeds. Without
    // this check, a null rootView would produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the button, so this field and rootView hold the same object. A root that
    // is not a Button throws ClassCastException here.
    Button buttonAvailableNextSlot = (Button) rootView;

    return new ItemTimeSlotBinding((Button) rootView, buttonAvailableNextSlot);
  }
}
