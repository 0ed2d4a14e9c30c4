/*
 * Gives typed access to the views of the about-us layout. inflate builds the view tree from
 * activity_about_us and passes its root to bind, which finds each required child by id, wraps the
 * included toolbar in its own ToolbarBinding, and stores them in final fields. Callers either
 * inflate a new tree or bind one that already exists, and getRoot returns the root for use as the
 * content view. The constructor is private and runs only after every lookup succeeds, so no
 * half-filled binding is ever returned; a missing child ends bind with an exception naming the
 * first absent id.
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

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the passed view to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewBottomLogo;

  @NonNull
  public final LinearLayout llPower;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView textViewAppVersion;

  @NonNull
  public final TextView textViewFeedback;

  @NonNull
  public final TextView textViewPrivacyPolicy;

  @NonNull
  public final TextView textViewRateUs;

  @NonNull
  public final TextView textViewShareApp;

  @NonNull
  public final TextView textViewTermsAndConditions;

  /**
   * Nested binding for the included toolbar, built from the view found under the toolbarLayout id
   * rather than kept as a plain View.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind after all lookups have found their views.
   */
  private ActivityAboutUsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewBottomLogo, @NonNull LinearLayout llPower,
      @NonNull LinearLayout llTop, @NonNull TextView textViewAppVersion,
      @NonNull TextView textViewFeedback, @NonNull TextView textViewPrivacyPolicy,
      @NonNull TextView textViewRateUs, @NonNull TextView textViewShareApp,
      @NonNull TextView textViewTermsAndConditions, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.imageViewBottomLogo = imageViewBottomLogo;
    this.llPower = llPower;
    this.llTop = llTop;
    this.textViewAppVersion = textViewAppVersion;
    this.textViewFeedback = textViewFeedback;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
    this.textViewRateUs = textViewRateUs;
    this.textViewShareApp = textViewShareApp;
    this.textViewTermsAndConditions = textViewTermsAndConditions;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root, while attaching is done by
    // hand below. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block is left only by break, so the code after it runs only when a lookup
    // returned null; success returns from inside.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.imageViewBottomLogo;
      ImageView imageViewBottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBottomLogo == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llPower;
      LinearLayout llPower = ViewBindings.findChildViewById(rootView, id);
      if (llPower == null) {
        break missingId;
      }

      // This id comes from com.soldarel.connect.R, while the other lookups use the rxhpathy R
      // class.
      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewAppVersion;
      TextView textViewAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppVersion == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewFeedback;
      TextView textViewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeedback == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewPrivacyPolicy;
      TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicy == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewRateUs;
      TextView textViewRateUs = ViewBindings.findChildViewById(rootView, id);
      if (textViewRateUs == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewShareApp;
      TextView textViewShareApp = ViewBindings.findChildViewById(rootView, id);
      if (textViewShareApp == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewTermsAndConditions;
      TextView textViewTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (textViewTermsAndConditions == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ActivityAboutUsBinding((RelativeLayout) rootView, imageViewBottomLogo, llPower,
          llTop, textViewAppVersion, textViewFeedback, textViewPrivacyPolicy, textViewRateUs,
          textViewShareApp, textViewTermsAndConditions, binding_toolbarLayout);
    }
    // id still holds the last value assigned, which is the first missing view. If llPower and
    // llTop were both absent, the message names llPower, in the package:id/name form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
