/*
 * Binds the left drawer layout: a CircleImageView for the user picture, name and mobile number
 * TextViews, and a RecyclerView, all inside a root LinearLayout. Each inflate overload parses the
 * layout and hands its root to bind. bind looks up the four children in a fixed order. It either
 * returns a binding that holds them or throws, naming the first child that is absent.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class MenuLeftDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imageViewUser;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView textViewMobileNumber;

  @NonNull
  public final TextView textViewName;

  private MenuLeftDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imageViewUser, @NonNull RecyclerView list,
      @NonNull TextView textViewMobileNumber, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageViewUser = imageViewUser;
    this.list = list;
    this.textViewMobileNumber = textViewMobileNumber;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLeftDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no container until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLeftDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned; parent still
    // supplies layout params, and it must be non-null when attachToParent is true or addView
    // cannot run.
    View root = inflater.inflate(R.layout.menu_left_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLeftDrawerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order imageViewUser, list, textViewMobileNumber, textViewName. If both
    // the picture and the name were absent, only imageViewUser appears in the exception message,
    // because the first failed lookup ends the block.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.imageViewUser;
      CircleImageView imageViewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUser == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewMobileNumber;
      TextView textViewMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobileNumber == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new MenuLeftDrawerBinding((LinearLayout) rootView, imageViewUser, list,
          textViewMobileNumber, textViewName);
    }
    // getResourceName turns the integer id of the failed lookup into its qualified resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
