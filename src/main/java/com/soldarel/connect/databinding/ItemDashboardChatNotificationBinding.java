/*
 * Holds typed references to the views of the item_dashboard_chat_notification layout, so callers
 * can reach its root, card, delete button, two circular images, inner layout and five text views
 * without repeated lookups. Both inflate overloads end in bind. Bind finds each child under the
 * root in a fixed order and either returns a fully populated instance or throws, naming the first
 * child it could not find. The constructor is private, so instances come only from bind, and every
 * public field is non-null once a caller holds a binding.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDashboardChatNotificationBinding implements ViewBinding {
  /**
   * Root of the inflated row. It is kept private and handed out only through getRoot, which
   * returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewDoctor;

  @NonNull
  public final ImageButton imageButtonDeleteForNotificationChat;

  @NonNull
  public final CircleImageView imageViewDoctorChat;

  @NonNull
  public final CircleImageView imageViewKidPhotoChat;

  /**
   * Nested RelativeLayout that bind finds among the root's descendants by the layout id, so it is
   * a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView textViewChatDateNotification;

  @NonNull
  public final TextView textViewChatMessage;

  @NonNull
  public final TextView textViewChatNotificationMessage;

  @NonNull
  public final TextView textViewChatNow;

  @NonNull
  public final TextView textViewNameKidChat;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is already
   * known to be non-null.
   */
  private ItemDashboardChatNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewDoctor, @NonNull ImageButton imageButtonDeleteForNotificationChat,
      @NonNull CircleImageView imageViewDoctorChat, @NonNull CircleImageView imageViewKidPhotoChat,
      @NonNull RelativeLayout layout, @NonNull TextView textViewChatDateNotification,
      @NonNull TextView textViewChatMessage, @NonNull TextView textViewChatNotificationMessage,
      @NonNull TextView textViewChatNow, @NonNull TextView textViewNameKidChat) {
    this.rootView = rootView;
    this.cardViewDoctor = cardViewDoctor;
    this.imageButtonDeleteForNotificationChat = imageButtonDeleteForNotificationChat;
    this.imageViewDoctorChat = imageViewDoctorChat;
    this.imageViewKidPhotoChat = imageViewKidPhotoChat;
    this.layout = layout;
    this.textViewChatDateNotification = textViewChatDateNotification;
    this.textViewChatMessage = textViewChatMessage;
    this.textViewChatNotificationMessage = textViewChatNotificationMessage;
    this.textViewChatNow = textViewChatNow;
    this.textViewNameKidChat = textViewNameKidChat;
  }

  /**
   * Returns the same view that bind received, cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent;
   * the three-argument form lets a parent supply them.
   */
  @NonNull
  public static ItemDashboardChatNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardChatNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the returned view is the row itself and not the
    // parent, and that row is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_dashboard_chat_notification, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardChatNotificationBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child was not found; id then names it.
    int id;
    // Each step records the id it is about to look up, then breaks on a null result. For example,
    // if cardViewDoctor and imageButtonDeleteForNotificationChat are found but imageViewDoctorChat
    // is not, id still holds imageViewDoctorChat's id when control reaches the throw.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.cardViewDoctor;
      CardView cardViewDoctor = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.cardViewDoctor);
      if (cardViewDoctor == null) {
        break missingId;
      }

      // This id and the layout id come from the imported R class, while the other ids in this
      // method come from the rxhpathy R class.
      id = R.id.imageButtonDeleteForNotificationChat;
      ImageButton imageButtonDeleteForNotificationChat = ViewBindings.findChildViewById(rootView, R.id.imageButtonDeleteForNotificationChat);
      if (imageButtonDeleteForNotificationChat == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewDoctorChat;
      CircleImageView imageViewDoctorChat = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.imageViewDoctorChat);
      if (imageViewDoctorChat == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewKidPhotoChat;
      CircleImageView imageViewKidPhotoChat = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.imageViewKidPhotoChat);
      if (imageViewKidPhotoChat == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, R.id.layout);
      if (layout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewChatDateNotification;
      TextView textViewChatDateNotification = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.textViewChatDateNotification);
      if (textViewChatDateNotification == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewChatMessage;
      TextView textViewChatMessage = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.textViewChatMessage);
      if (textViewChatMessage == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewChatNotificationMessage;
      TextView textViewChatNotificationMessage = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.textViewChatNotificationMessage);
      if (textViewChatNotificationMessage == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewChatNow;
      TextView textViewChatNow = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.textViewChatNow);
      if (textViewChatNow == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewNameKidChat;
      TextView textViewNameKidChat = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.textViewNameKidChat);
      if (textViewNameKidChat == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ItemDashboardChatNotificationBinding((RelativeLayout) rootView, cardViewDoctor,
          imageButtonDeleteForNotificationChat, imageViewDoctorChat, imageViewKidPhotoChat, layout,
          textViewChatDateNotification, textViewChatMessage, textViewChatNotificationMessage,
          textViewChatNow, textViewNameKidChat);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
