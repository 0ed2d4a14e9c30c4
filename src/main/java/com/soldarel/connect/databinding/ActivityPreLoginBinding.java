/*
 * Gives typed references to the pre-login screen's login button, the LinearLayout that holds the
 * page dots, and a ViewPager. A LayoutInflater call inflates the layout and hands the root to
 * bind, or bind is called directly on an existing tree. bind finds the three children by id in
 * order and throws, naming the first id it cannot find.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.soldarel.connect.R;

public final class ActivityPreLoginBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind requires the layout's root to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final ViewPager viewPager;

  private ActivityPreLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonLogin,
      @NonNull LinearLayout layoutDots, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.layoutDots = layoutDots;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; attaching happens
    // manually, and only when a non-null parent is given.
    View root = inflater.inflate(R.layout.activity_pre_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreLoginBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past this block to the throw, with id still set to the view that was not
    // found.
    missingId: {
      // buttonLogin uses the app's R id, while layoutDots and viewPager use
      // com.soldarel.connect.rxhpathy.R ids.
      id = R.id.buttonLogin;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast fails if the root is not a
      // RelativeLayout.
      return new ActivityPreLoginBinding((RelativeLayout) rootView, buttonLogin, layoutDots,
          viewPager);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
