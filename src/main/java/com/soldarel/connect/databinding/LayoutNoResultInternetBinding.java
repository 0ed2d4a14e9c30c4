/*
 * Gives typed access to the layout_no_result_internet layout: a RelativeLayout root holding an
 * AppCompatImageView, a title TextView, a message TextView and a retry TextView. Both inflate
 * overloads create the view tree and pass it to bind. bind looks up the four children in a fixed
 * order and returns a binding only when all of them are found. Otherwise it throws an exception
 * naming the first id it could not resolve.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class LayoutNoResultInternetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivNoResult;

  @NonNull
  public final TextView textViewNoData;

  @NonNull
  public final TextView textViewNoDataTitle;

  @NonNull
  public final TextView textViewRetry;

  private LayoutNoResultInternetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivNoResult, @NonNull TextView textViewNoData,
      @NonNull TextView textViewNoDataTitle, @NonNull TextView textViewRetry) {
    this.rootView = rootView;
    this.ivNoResult = ivNoResult;
    this.textViewNoData = textViewNoData;
    this.textViewNoDataTitle = textViewNoDataTitle;
    this.textViewRetry = textViewRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoResultInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoResultInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. When attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.layout_no_result_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoResultInternetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookups run in declaration order and stop at the first failure. For example, with
    // textViewNoDataTitle and textViewRetry both absent, the message names only
    // textViewNoDataTitle.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.ivNoResult;
      // The result must be an AppCompatImageView; a plain ImageView under this id would fail at
      // this assignment.
      AppCompatImageView ivNoResult = ViewBindings.findChildViewById(rootView, id);
      if (ivNoResult == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewNoData;
      TextView textViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoData == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewNoDataTitle;
      TextView textViewNoDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoDataTitle == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewRetry;
      TextView textViewRetry = ViewBindings.findChildViewById(rootView, id);
      if (textViewRetry == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new LayoutNoResultInternetBinding((RelativeLayout) rootView, ivNoResult, textViewNoData,
          textViewNoDataTitle, textViewRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
