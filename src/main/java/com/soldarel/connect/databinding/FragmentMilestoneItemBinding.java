/*
 * Holds typed references to the list and the error text of the fragment_milestone_item layout.
 * bind fills these once, and they never change afterwards. inflate creates the layout and hands it
 * to bind, which looks up the two views in order and either builds the object or throws, naming
 * the first missing id.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class FragmentMilestoneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewMilestones;

  @NonNull
  public final TextView textViewError;

  private FragmentMilestoneItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewMilestones, @NonNull TextView textViewError) {
    this.rootView = rootView;
    this.recyclerViewMilestones = recyclerViewMilestones;
    this.textViewError = textViewError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMilestoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMilestoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, and the optional parent only provides its layout parameters;
    // attaching happens in the next step if it was requested.
    View root = inflater.inflate(R.layout.fragment_milestone_item, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException before
    // bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMilestoneItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The list is looked up first, so if both views are absent the error names
      // recyclerViewMilestones rather than textViewError.
      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewMilestones;
      RecyclerView recyclerViewMilestones = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMilestones == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since it is cast directly with no check.
      return new FragmentMilestoneItemBinding((LinearLayout) rootView, recyclerViewMilestones,
          textViewError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
