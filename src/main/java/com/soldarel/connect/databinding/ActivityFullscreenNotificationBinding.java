/*
 * Binds the eight child views of the full-screen notification layout, whose root is a
 * RelativeLayout, into one object so callers reach them as fields. inflate builds the view
 * hierarchy and hands it to bind. bind looks up each id in turn and constructs the binding only if
 * every one is found; otherwise it throws, naming the first missing id. The fields are fixed after
 * construction.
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

public final class ActivityFullscreenNotificationBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts its argument to RelativeLayout, so the layout's root
   * must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewAccept;

  @NonNull
  public final ImageView imageViewDecline;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final LinearLayout linearLayoutRingingButtons;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewUserId;

  /**
   * Typed as plain View, so any view class under that id satisfies the lookup.
   */
  @NonNull
  public final View viewConnectingVideoViewFullscreenFg;

  private ActivityFullscreenNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewAccept, @NonNull ImageView imageViewDecline,
      @NonNull ImageView imageViewProfile, @NonNull LinearLayout linearLayoutInfo,
      @NonNull LinearLayout linearLayoutRingingButtons, @NonNull TextView textViewStatus,
      @NonNull TextView textViewUserId,
      @NonNull View viewConnectingVideoViewFullscreenFg) {
    this.rootView = rootView;
    this.imageViewAccept = imageViewAccept;
    this.imageViewDecline = imageViewDecline;
    this.imageViewProfile = imageViewProfile;
    this.linearLayoutInfo = linearLayoutInfo;
    this.linearLayoutRingingButtons = linearLayoutRingingButtons;
    this.textViewStatus = textViewStatus;
    this.textViewUserId = textViewUserId;
    this.viewConnectingVideoViewFullscreenFg = viewConnectingVideoViewFullscreenFg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without parent layout params and is
   * left unattached.
   */
  @NonNull
  public static ActivityFullscreenNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true, addView does it
    // afterward, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_fullscreen_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached.
    return bind(root);
  }

  /**
   * Can also be called directly on a view inflated elsewhere, as long as all eight ids exist
   * beneath it.
   */
  @NonNull
  public static ActivityFullscreenNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that returns null leaves the block early with id still holding the failed id; for
    // example, if image_view_profile is absent, the exception names it and the remaining five ids
    // are never checked.
    missingId: {
      id = R.id.image_view_accept;
      ImageView imageViewAccept = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAccept == null) {
        break missingId;
      }

      id = R.id.image_view_decline;
      ImageView imageViewDecline = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDecline == null) {
        break missingId;
      }

      id = R.id.image_view_profile;
      ImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.linear_layout_info;
      LinearLayout linearLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInfo == null) {
        break missingId;
      }

      id = R.id.linear_layout_ringing_buttons;
      LinearLayout linearLayoutRingingButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRingingButtons == null) {
        break missingId;
      }

      id = R.id.text_view_status;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.text_view_user_id;
      TextView textViewUserId = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserId == null) {
        break missingId;
      }

      id = R.id.view_connecting_video_view_fullscreen_fg;
      View viewConnectingVideoViewFullscreenFg = ViewBindings.findChildViewById(rootView, id);
      if (viewConnectingVideoViewFullscreenFg == null) {
        break missingId;
      }

      // Only reachable after all eight lookups succeed, so every field is non-null.
      return new ActivityFullscreenNotificationBinding((RelativeLayout) rootView, imageViewAccept,
          imageViewDecline, imageViewProfile, linearLayoutInfo, linearLayoutRingingButtons,
          textViewStatus, textViewUserId, viewConnectingVideoViewFullscreenFg);
    }
    // Converts the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
