/*
 * Binds fragment_consent: an agree Button, a cancel ImageView, a WebView and a RelativeLayout,
 * held in final fields under a CoordinatorLayout root. Both inflate overloads hand the inflated
 * root to bind. bind checks the four ids in order and either constructs the binding or throws,
 * naming the first id that is absent.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class FragmentConsentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonAgree;

  @NonNull
  public final ImageView imageViewCancel;

  // Found like any other child; bind only locates this WebView and leaves its settings and content
  // untouched.
  @NonNull
  public final WebView mWebView;

  @NonNull
  public final RelativeLayout rlTop;

  private FragmentConsentBinding(@NonNull CoordinatorLayout rootView, @NonNull Button buttonAgree,
      @NonNull ImageView imageViewCancel, @NonNull WebView mWebView, @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.buttonAgree = buttonAgree;
    this.imageViewCancel = imageViewCancel;
    this.mWebView = mWebView;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields layout parameters suited to that parent while inflate still
    // returns the new root, which is the view bind must search.
    View root = inflater.inflate(R.layout.fragment_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in this order, so if buttonAgree and rlTop were both missing, the message
      // would name buttonAgree.
      id = com.soldarel.connect.rxhpathy.R.id.buttonAgree;
      Button buttonAgree = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgree == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewCancel;
      ImageView imageViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCancel == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.mWebView;
      // The result is cast to WebView, so a view of another class under this id throws
      // ClassCastException before the null check.
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; the cast runs only once all four children have been
      // found.
      return new FragmentConsentBinding((CoordinatorLayout) rootView, buttonAgree, imageViewCancel,
          mWebView, rlTop);
    }
    // getResourceName produces the full name used in the message, and throws
    // Resources.NotFoundException for an id these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
