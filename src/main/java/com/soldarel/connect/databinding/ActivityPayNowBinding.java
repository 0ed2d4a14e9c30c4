/*
 * Binds the activity_pay_now layout, a FrameLayout root holding a WebView and a cancel label,
 * along the same inflate-then-bind path as the other bindings: bind looks up both children by id
 * and throws a NullPointerException naming the first one that is absent.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivityPayNowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final WebView webView;

  private ActivityPayNowBinding(@NonNull FrameLayout rootView, @NonNull TextView textViewCancel,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.textViewCancel = textViewCancel;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the new root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_pay_now, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayNowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, webView is never searched for and the message names textViewCancel.
      id = com.soldarel.connect.rxhpathy.R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a FrameLayout.
      return new ActivityPayNowBinding((FrameLayout) rootView, textViewCancel, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
