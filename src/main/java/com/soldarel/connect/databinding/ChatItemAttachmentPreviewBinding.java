/*
 * Binds the chat_item_attachment_preview layout: a FrameLayout root holding a delete button, a
 * preview image and a progress bar. inflate builds that tree and passes its root to bind. bind
 * finds the three children in order and builds the binding only when all of them exist; otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

/**
 * Each field is final and set once, so one binding always refers to the same three views inside
 * its root.
 */
public final class ChatItemAttachmentPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonAttachmentPreviewDelete;

  @NonNull
  public final ImageView imageAttachmentPreview;

  @NonNull
  public final ProgressBar progressAttachmentPreview;

  /**
   * Private, so bind is the only way to build an instance, and each argument is already known to
   * be non-null.
   */
  private ChatItemAttachmentPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton buttonAttachmentPreviewDelete,
      @NonNull ImageView imageAttachmentPreview, @NonNull ProgressBar progressAttachmentPreview) {
    this.rootView = rootView;
    this.buttonAttachmentPreviewDelete = buttonAttachmentPreviewDelete;
    this.imageAttachmentPreview = imageAttachmentPreview;
    this.progressAttachmentPreview = progressAttachmentPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below.
    View root = inflater.inflate(R.layout.chat_item_attachment_preview, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemAttachmentPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress, so a break reports exactly the view that
    // was missing.
    missingId: {
      id = R.id.button_attachment_preview_delete;
      // Searches below rootView. A child with this id but another class throws ClassCastException
      // at this assignment rather than reaching the error below.
      ImageButton buttonAttachmentPreviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttachmentPreviewDelete == null) {
        break missingId;
      }

      id = R.id.image_attachment_preview;
      ImageView imageAttachmentPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageAttachmentPreview == null) {
        break missingId;
      }

      id = R.id.progress_attachment_preview;
      ProgressBar progressAttachmentPreview = ViewBindings.findChildViewById(rootView, id);
      if (progressAttachmentPreview == null) {
        break missingId;
      }

      // Reached only when all three views exist. The cast needs a FrameLayout root.
      return new ChatItemAttachmentPreviewBinding((FrameLayout) rootView,
          buttonAttachmentPreviewDelete, imageAttachmentPreview, progressAttachmentPreview);
    }
    // If, for example, the image and the progress bar are both missing, only
    // image_attachment_preview is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
