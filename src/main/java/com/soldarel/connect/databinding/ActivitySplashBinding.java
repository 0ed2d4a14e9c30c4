/*
 * Connects the splash layout to code. inflate builds R.layout.activity_splash, and bind finds the
 * llPower container, the splashimage image and an app-name text view by id, returning a binding
 * only when all three exist. getRoot returns the RelativeLayout root for the caller to display.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

/**
 * Fields are final and set once by the private constructor, which bind calls only after every
 * lookup succeeds.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPower;

  @NonNull
  public final ImageView splashimage;

  @NonNull
  public final TextView textViewAppName;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llPower,
      @NonNull ImageView splashimage, @NonNull TextView textViewAppName) {
    this.rootView = rootView;
    this.llPower = llPower;
    this.splashimage = splashimage;
    this.textViewAppName = textViewAppName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by addView below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup. If splashimage is missing, llPower was found, textViewAppName
    // is skipped and the message names splashimage.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.llPower;
      LinearLayout llPower = ViewBindings.findChildViewById(rootView, id);
      if (llPower == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.splashimage;
      ImageView splashimage = ViewBindings.findChildViewById(rootView, id);
      if (splashimage == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewAppName;
      TextView textViewAppName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppName == null) {
        break missingId;
      }

      // The cast means this binding only fits a layout whose root element is a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, llPower, splashimage,
          textViewAppName);
    }
    // Only a break reaches here; getResourceName gives the missing view's readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
