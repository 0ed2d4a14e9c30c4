/*
 * Binds the chat_view_chat_message_header layout, a LinearLayout holding one date text view. The
 * inflate overloads create the root, attach it to parent only when asked, and call bind. bind
 * returns a holder for the root and that text view, or throws if the view is absent.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ChatViewChatMessageHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerDateTextview;

  private ChatViewChatMessageHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerDateTextview) {
    this.rootView = rootView;
    this.headerDateTextview = headerDateTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatViewChatMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatViewChatMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row as the returned view; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.chat_view_chat_message_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatViewChatMessageHeaderBinding bind(@NonNull View rootView) {
    // With a single view to find, the check is inline instead of in a labeled block; a miss throws
    // a NullPointerException carrying the id's resource name.
    int id = R.id.header_date_textview;
    TextView headerDateTextview = ViewBindings.findChildViewById(rootView, id);
    if (headerDateTextview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ChatViewChatMessageHeaderBinding((LinearLayout) rootView, headerDateTextview);
  }
}
