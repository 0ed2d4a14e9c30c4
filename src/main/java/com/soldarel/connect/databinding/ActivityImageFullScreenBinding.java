/*
 * Gives typed access to the three views of the full-screen image layout: two TextViews and a
 * ViewPager under a LinearLayout root. inflate creates the hierarchy and passes it to bind. bind
 * resolves the ids in order and either returns the binding or throws on the first id with no
 * matching view.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.soldarel.connect.R;

public final class ActivityImageFullScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewCount;

  /**
   * Looked up last, so if both textViewCount and viewPagerImageList are missing, the error reports
   * textViewCount only.
   */
  @NonNull
  public final ViewPager viewPagerImageList;

  private ActivityImageFullScreenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewBack, @NonNull TextView textViewCount,
      @NonNull ViewPager viewPagerImageList) {
    this.rootView = rootView;
    this.textViewBack = textViewBack;
    this.textViewCount = textViewCount;
    this.viewPagerImageList = viewPagerImageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the optional addView that follows is the only attach step, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageFullScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one failure path: a break skips the constructor call and falls
    // through to the exception, with id set to the missing view's id.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.viewPagerImageList;
      ViewPager viewPagerImageList = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerImageList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; every field passed here has
      // already been checked for null.
      return new ActivityImageFullScreenBinding((LinearLayout) rootView, textViewBack, textViewCount,
          viewPagerImageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
