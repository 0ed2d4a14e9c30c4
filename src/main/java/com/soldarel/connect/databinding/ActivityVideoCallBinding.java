/*
 * Builds the video call screen and keeps typed fields for its call controls, status texts and
 * video surfaces. The inflate overloads create the layout and feed its root to bind. bind resolves
 * every required child by id, one after another, and assigns each result to the type its field
 * declares. Only when all of them are present does bind call the private constructor. Otherwise it
 * reports the first id it could not find. The binding does not wire listeners or state, so callers
 * do all of that through the public fields.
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
import com.sendbird.calls.SendBirdVideoView;

public final class ActivityVideoCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The seven image views from here down are resolved in bind in declared order. Any one that is
   * absent aborts the whole bind.
   */
  @NonNull
  public final ImageView imageViewAudioOff;

  @NonNull
  public final ImageView imageViewBluetooth;

  @NonNull
  public final ImageView imageViewCameraSwitch;

  @NonNull
  public final ImageView imageViewDecline;

  @NonNull
  public final ImageView imageViewEnd;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final ImageView imageViewVideoOff;

  /**
   * The LinearLayout and RelativeLayout containers are exposed as plain views, with no nested
   * binding, so only their own methods are reachable through these fields.
   */
  @NonNull
  public final LinearLayout linearLayoutConnectingButtons;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final LinearLayout linearLayoutRemoteMute;

  @NonNull
  public final RelativeLayout relativeLayoutRingingButtons;

  @NonNull
  public final RelativeLayout relativeLayoutVideoViewSmall;

  @NonNull
  public final TextView textViewRemoteMute;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewUserId;

  /**
   * Both video surfaces are SendBirdVideoView instances from the Sendbird calls library. They are
   * held as views only; any call setup that uses them is left to the caller.
   */
  @NonNull
  public final SendBirdVideoView videoViewFullscreen;

  @NonNull
  public final SendBirdVideoView videoViewSmall;

  /**
   * Declared as a plain View, so bind accepts any view class at this id.
   */
  @NonNull
  public final View viewConnectingVideoViewFullscreenFg;

  /**
   * Takes all eighteen children in the same order that bind resolves them. Being private, it is
   * reached only after every lookup has passed.
   */
  private ActivityVideoCallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewAudioOff, @NonNull ImageView imageViewBluetooth,
      @NonNull ImageView imageViewCameraSwitch, @NonNull ImageView imageViewDecline,
      @NonNull ImageView imageViewEnd, @NonNull ImageView imageViewProfile,
      @NonNull ImageView imageViewVideoOff, @NonNull LinearLayout linearLayoutConnectingButtons,
      @NonNull LinearLayout linearLayoutInfo, @NonNull LinearLayout linearLayoutRemoteMute,
      @NonNull RelativeLayout relativeLayoutRingingButtons,
      @NonNull RelativeLayout relativeLayoutVideoViewSmall, @NonNull TextView textViewRemoteMute,
      @NonNull TextView textViewStatus, @NonNull TextView textViewUserId,
      @NonNull SendBirdVideoView videoViewFullscreen, @NonNull SendBirdVideoView videoViewSmall,
      @NonNull View viewConnectingVideoViewFullscreenFg) {
    this.rootView = rootView;
    this.imageViewAudioOff = imageViewAudioOff;
    this.imageViewBluetooth = imageViewBluetooth;
    this.imageViewCameraSwitch = imageViewCameraSwitch;
    this.imageViewDecline = imageViewDecline;
    this.imageViewEnd = imageViewEnd;
    this.imageViewProfile = imageViewProfile;
    this.imageViewVideoOff = imageViewVideoOff;
    this.linearLayoutConnectingButtons = linearLayoutConnectingButtons;
    this.linearLayoutInfo = linearLayoutInfo;
    this.linearLayoutRemoteMute = linearLayoutRemoteMute;
    this.relativeLayoutRingingButtons = relativeLayoutRingingButtons;
    this.relativeLayoutVideoViewSmall = relativeLayoutVideoViewSmall;
    this.textViewRemoteMute = textViewRemoteMute;
    this.textViewStatus = textViewStatus;
    this.textViewUserId = textViewUserId;
    this.videoViewFullscreen = videoViewFullscreen;
    this.videoViewSmall = videoViewSmall;
    this.viewConnectingVideoViewFullscreenFg = viewConnectingVideoViewFullscreenFg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout, so callers get the concrete root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for a detached root. Callers that want the screen as an activity's content pass
    // getRoot() to setContentView themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, then added by hand when requested. So
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each block first writes the id, then looks it up. A break therefore always leaves id set to
    // the view that failed. If the camera-switch image and the status text are both absent, the
    // camera-switch id is reported, because it is checked earlier.
    missingId: {
      id = R.id.image_view_audio_off;
      // findChildViewById is generic, and its result is cast to the declared type at assignment. A
      // view of another class at this id throws ClassCastException here rather than returning
      // null.
      ImageView imageViewAudioOff = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioOff == null) {
        break missingId;
      }

      id = R.id.image_view_bluetooth;
      ImageView imageViewBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBluetooth == null) {
        break missingId;
      }

      id = R.id.image_view_camera_switch;
      ImageView imageViewCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCameraSwitch == null) {
        break missingId;
      }

      id = R.id.image_view_decline;
      ImageView imageViewDecline = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDecline == null) {
        break missingId;
      }

      id = R.id.image_view_end;
      ImageView imageViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEnd == null) {
        break missingId;
      }

      id = R.id.image_view_profile;
      ImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.image_view_video_off;
      ImageView imageViewVideoOff = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideoOff == null) {
        break missingId;
      }

      id = R.id.linear_layout_connecting_buttons;
      LinearLayout linearLayoutConnectingButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutConnectingButtons == null) {
        break missingId;
      }

      id = R.id.linear_layout_info;
      LinearLayout linearLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInfo == null) {
        break missingId;
      }

      id = R.id.linear_layout_remote_mute;
      LinearLayout linearLayoutRemoteMute = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRemoteMute == null) {
        break missingId;
      }

      id = R.id.relative_layout_ringing_buttons;
      RelativeLayout relativeLayoutRingingButtons = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutRingingButtons == null) {
        break missingId;
      }

      id = R.id.relative_layout_video_view_small;
      RelativeLayout relativeLayoutVideoViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutVideoViewSmall == null) {
        break missingId;
      }

      id = R.id.text_view_remote_mute;
      TextView textViewRemoteMute = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemoteMute == null) {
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

      // The two video surfaces are checked late in the sequence. A missing surface is reported
      // only if every earlier view was found.
      id = R.id.video_view_fullscreen;
      SendBirdVideoView videoViewFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (videoViewFullscreen == null) {
        break missingId;
      }

      id = R.id.video_view_small;
      SendBirdVideoView videoViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (videoViewSmall == null) {
        break missingId;
      }

      // The last lookup. Reaching the constructor below means all eighteen children resolved.
      id = R.id.view_connecting_video_view_fullscreen_fg;
      View viewConnectingVideoViewFullscreenFg = ViewBindings.findChildViewById(rootView, id);
      if (viewConnectingVideoViewFullscreenFg == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout. A different root type throws
      // ClassCastException before any field is set.
      return new ActivityVideoCallBinding((RelativeLayout) rootView, imageViewAudioOff,
          imageViewBluetooth, imageViewCameraSwitch, imageViewDecline, imageViewEnd, imageViewProfile,
          imageViewVideoOff, linearLayoutConnectingButtons, linearLayoutInfo, linearLayoutRemoteMute,
          relativeLayoutRingingButtons, relativeLayoutVideoViewSmall, textViewRemoteMute,
          textViewStatus, textViewUserId, videoViewFullscreen, videoViewSmall,
          viewConnectingVideoViewFullscreenFg);
    }
    // Only the break path reaches here. The numeric id is turned into its resource name so the
    // message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
