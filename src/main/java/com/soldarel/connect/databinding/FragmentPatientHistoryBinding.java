/*
 * Collects the views of the fragment_patient_history layout into final public fields: a profile
 * header with a round image and a name, a tab row, a pager, a progress bar and an error text.
 * inflate creates the tree and passes it to bind. bind resolves seven views one after another and
 * leaves at the first one missing. Because the object is built only after every lookup succeeds,
 * anyone holding it can use each field without a null check.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.soldarel.connect.R;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentPatientHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imageViewChildProfile;

  /**
   * The container for the profile header; unlike the other views, it is found through an id from
   * com.soldarel.connect.R.
   */
  @NonNull
  public final LinearLayout layoutProfile;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayoutPatientHistory;

  @NonNull
  public final TextView textViewChildName;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final ViewPager viewPagerPatientHistory;

  private FragmentPatientHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imageViewChildProfile, @NonNull LinearLayout layoutProfile,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayoutPatientHistory,
      @NonNull TextView textViewChildName, @NonNull TextView textViewError,
      @NonNull ViewPager viewPagerPatientHistory) {
    this.rootView = rootView;
    this.imageViewChildProfile = imageViewChildProfile;
    this.layoutProfile = layoutProfile;
    this.progressBar = progressBar;
    this.tabLayoutPatientHistory = tabLayoutPatientHistory;
    this.textViewChildName = textViewChildName;
    this.textViewError = textViewError;
    this.viewPagerPatientHistory = viewPagerPatientHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the new root is not added to parent here even when parent is
    // given.
    View root = inflater.inflate(R.layout.fragment_patient_history, parent, false);
    // Attaching manually requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientHistoryBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow the field order, so when several views are missing, the message names the
      // earliest one, for example imageViewChildProfile ahead of textViewError.
      id = com.soldarel.connect.rxhpathy.R.id.imageViewChildProfile;
      CircleImageView imageViewChildProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChildProfile == null) {
        break missingId;
      }

      // This id is read from com.soldarel.connect.R, the class that also supplies the layout,
      // while the other lookups here read com.soldarel.connect.rxhpathy.R.
      id = R.id.layoutProfile;
      LinearLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfile == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tabLayoutPatientHistory;
      TabLayout tabLayoutPatientHistory = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPatientHistory == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewChildName;
      TextView textViewChildName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChildName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.viewPagerPatientHistory;
      ViewPager viewPagerPatientHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPatientHistory == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the cast needs the root to be a
      // RelativeLayout.
      return new FragmentPatientHistoryBinding((RelativeLayout) rootView, imageViewChildProfile,
          layoutProfile, progressBar, tabLayoutPatientHistory, textViewChildName, textViewError,
          viewPagerPatientHistory);
    }
    // If the tab row is absent, for example, the message becomes "Missing required view with ID: "
    // followed by a package-qualified name ending in ":id/tabLayoutPatientHistory".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
