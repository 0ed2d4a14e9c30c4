/*
 * Connects the settings layout to code. bind finds a separator view, the privacy-policy and terms
 * rows, the parentView container, the rlPopUp row, two SwitchCompat toggles, and the included
 * toolbar, which it wraps in ToolbarBinding. All eight must resolve for a binding to be returned;
 * the first one missing ends the search and produces a NullPointerException naming its resource.
 * inflate builds R.layout.activity_settings and getRoot returns the LinearLayout root.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View because its lookup below requests no narrower type.
   */
  @NonNull
  public final View ViewSeparator;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llTermsConditions;

  /**
   * A container found by id among the root's descendants, so it is distinct from the root that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RelativeLayout rlPopUp;

  @NonNull
  public final SwitchCompat switchAppearOnTop;

  @NonNull
  public final SwitchCompat switchPopWindow;

  /**
   * Nested binding for the included toolbar layout; its own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull View ViewSeparator,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llTermsConditions,
      @NonNull LinearLayout parentView, @NonNull RelativeLayout rlPopUp,
      @NonNull SwitchCompat switchAppearOnTop, @NonNull SwitchCompat switchPopWindow,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.ViewSeparator = ViewSeparator;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llTermsConditions = llTermsConditions;
    this.parentView = parentView;
    this.rlPopUp = rlPopUp;
    this.switchAppearOnTop = switchAppearOnTop;
    this.switchPopWindow = switchPopWindow;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and attached by addView below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is set before its search, so a break leaves id at the failing view. If
    // switchPopWindow is absent, the six earlier views were found and toolbarLayout is never
    // looked up.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.ViewSeparator;
      View ViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ViewSeparator == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llPrivacyPolicy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llTermsConditions;
      LinearLayout llTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (llTermsConditions == null) {
        break missingId;
      }

      id = R.id.parentView;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.rlPopUp;
      RelativeLayout rlPopUp = ViewBindings.findChildViewById(rootView, id);
      if (rlPopUp == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.switchAppearOnTop;
      SwitchCompat switchAppearOnTop = ViewBindings.findChildViewById(rootView, id);
      if (switchAppearOnTop == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.switchPopWindow;
      SwitchCompat switchPopWindow = ViewBindings.findChildViewById(rootView, id);
      if (switchPopWindow == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs last and can throw its own NullPointerException if the included
      // toolbar lacks one of its views.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires a LinearLayout root in activity_settings.
      return new ActivitySettingsBinding((LinearLayout) rootView, ViewSeparator, llPrivacyPolicy,
          llTermsConditions, parentView, rlPopUp, switchAppearOnTop, switchPopWindow,
          binding_toolbarLayout);
    }
    // Reached only after a break; converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
