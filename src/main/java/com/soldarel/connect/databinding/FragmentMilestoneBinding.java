/*
 * Binds the views of the fragment_milestone layout to typed final fields, so callers can reach
 * them without doing their own lookups. Callers either inflate the layout, which builds the view
 * tree and then binds it, or call bind on a tree they already hold. Both paths end in the one
 * private constructor. bind checks the four required views in a fixed order and stops at the first
 * one that is absent, so an instance exists only when every field is non-null.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import com.soldarel.connect.R;

public final class FragmentMilestoneBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PagerTitleStrip pagerTabStrip;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final ViewPager viewPagerMilestone;

  private FragmentMilestoneBinding(@NonNull RelativeLayout rootView,
      @NonNull PagerTitleStrip pagerTabStrip, @NonNull ProgressBar progressBar,
      @NonNull TextView textViewError, @NonNull ViewPager viewPagerMilestone) {
    this.rootView = rootView;
    this.pagerTabStrip = pagerTabStrip;
    this.progressBar = progressBar;
    this.textViewError = textViewError;
    this.viewPagerMilestone = viewPagerMilestone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while a given parent still
    // supplies layout parameters for it; attaching is done separately just below.
    View root = inflater.inflate(R.layout.fragment_milestone, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMilestoneBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.pagerTabStrip;
      PagerTitleStrip pagerTabStrip = ViewBindings.findChildViewById(rootView, id);
      if (pagerTabStrip == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.viewPagerMilestone;
      ViewPager viewPagerMilestone = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMilestone == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMilestoneBinding((RelativeLayout) rootView, pagerTabStrip, progressBar,
          textViewError, viewPagerMilestone);
    }
    // Reached only through a break, so id still names the lookup that failed; a missing
    // progressBar, for example, gives a message ending in ":id/progressBar", because
    // getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
