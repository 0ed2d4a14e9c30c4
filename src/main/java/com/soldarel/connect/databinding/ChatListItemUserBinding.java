/*
 * Binds the chat_list_item_user layout, a LinearLayout row holding a CheckBox, an ImageView and
 * two TextViews. Both inflate overloads inflate without attaching, optionally add the row to
 * parent, and end in bind. bind checks four ids in order and throws a NullPointerException naming
 * the first absent one. The remaining field, itemRootLayout, is the root itself.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ChatListItemUserBinding implements ViewBinding {
  /**
   * Same object as itemRootLayout, since bind passes the cast root into both constructor
   * parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only checks that the check box is present; its checked state is left as the layout or an
   * earlier use set it.
   */
  @NonNull
  public final CheckBox checkboxUser;

  /**
   * View for user avatar.
   */
  @NonNull
  public final ImageView imageUser;

  /**
   * A root layout of a list item.
   */
  @NonNull
  public final LinearLayout itemRootLayout;

  /**
   * View for user avatar title.
   */
  @NonNull
  public final TextView textUserAvatarTitle;

  /**
   * View for user login.
   */
  @NonNull
  public final TextView textUserLogin;

  private ChatListItemUserBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkboxUser,
      @NonNull ImageView imageUser, @NonNull LinearLayout itemRootLayout,
      @NonNull TextView textUserAvatarTitle, @NonNull TextView textUserLogin) {
    this.rootView = rootView;
    this.checkboxUser = checkboxUser;
    this.imageUser = imageUser;
    this.itemRootLayout = itemRootLayout;
    this.textUserAvatarTitle = textUserAvatarTitle;
    this.textUserLogin = textUserLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row rather than parent; parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.chat_list_item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListItemUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.checkbox_user;
      CheckBox checkboxUser = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUser == null) {
        break missingId;
      }

      id = R.id.image_user;
      ImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      // The root is cast here instead of looked up, and id is not updated, so a root of the wrong
      // type fails with ClassCastException rather than the missing-id message.
      LinearLayout itemRootLayout = (LinearLayout) rootView;

      id = R.id.text_user_avatar_title;
      TextView textUserAvatarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textUserAvatarTitle == null) {
        break missingId;
      }

      id = R.id.text_user_login;
      TextView textUserLogin = ViewBindings.findChildViewById(rootView, id);
      if (textUserLogin == null) {
        break missingId;
      }

      return new ChatListItemUserBinding((LinearLayout) rootView, checkboxUser, imageUser,
          itemRootLayout, textUserAvatarTitle, textUserLogin);
    }
    // Only a break reaches here, with id holding the last id tried, for example text_user_login
    // when the first three views exist but that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
