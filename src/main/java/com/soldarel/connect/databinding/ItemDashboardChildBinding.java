/*
 * Binds the item_dashboard_child layout, a RelativeLayout holding a circular picture and a name
 * label, to typed fields. inflate builds the view and hands it to bind. Bind looks up both
 * children and either returns a binding or throws, naming the first one it could not find.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDashboardChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imageViewChildPic;

  @NonNull
  public final TextView textViewChildName;

  private ItemDashboardChildBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imageViewChildPic, @NonNull TextView textViewChildName) {
    this.rootView = rootView;
    this.imageViewChildPic = imageViewChildPic;
    this.textViewChildName = textViewChildName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it.
    // addView below attaches when asked, and bind still receives the row itself.
    View root = inflater.inflate(R.layout.item_dashboard_child, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardChildBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child was not found; id then names it.
    int id;
    // Example: if imageViewChildPic is found but textViewChildName is not, id holds
    // textViewChildName's id at the break, and the thrown message names that view.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.imageViewChildPic;
      CircleImageView imageViewChildPic = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.imageViewChildPic);
      if (imageViewChildPic == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewChildName;
      TextView textViewChildName = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.textViewChildName);
      if (textViewChildName == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast requires the layout's root to be a RelativeLayout.
      return new ItemDashboardChildBinding((RelativeLayout) rootView, imageViewChildPic,
          textViewChildName);
    }
    // Reached only through a break. getResourceName renders id in package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
