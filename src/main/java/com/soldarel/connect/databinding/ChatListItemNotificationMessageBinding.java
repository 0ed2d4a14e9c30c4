/*
 * Binds the chat_list_item_notification_message layout, whose RelativeLayout root holds a message
 * body text view and a sent-time text view. The inflate overloads create the row and pass it to
 * bind, which finds both text views by id. bind throws a NullPointerException naming the first
 * missing one, and otherwise returns an immutable holder of the root and the two views.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ChatListItemNotificationMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvMessageBody;

  @NonNull
  public final TextView tvTimeSent;

  private ChatListItemNotificationMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvMessageBody, @NonNull TextView tvTimeSent) {
    this.rootView = rootView;
    this.tvMessageBody = tvMessageBody;
    this.tvTimeSent = tvTimeSent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListItemNotificationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListItemNotificationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the row itself; when attachToParent is true the row is
    // added here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.chat_list_item_notification_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListItemNotificationMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // tv_message_body is checked before tv_time_sent, so a layout missing both reports the body's
    // id.
    missingId: {
      id = R.id.tv_message_body;
      TextView tvMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBody == null) {
        break missingId;
      }

      id = R.id.tv_time_sent;
      TextView tvTimeSent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSent == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout ends in a
      // ClassCastException.
      return new ChatListItemNotificationMessageBinding((RelativeLayout) rootView, tvMessageBody,
          tvTimeSent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
