/*
 * Gives typed handles to the views of the chat_list_item_dialog layout, whose root is a
 * RelativeLayout holding a checkbox, an avatar container with an image, and five text views.
 * Either inflate method inflates that layout and passes its root to bind, which looks up each
 * child by resource id and gives them all to the private constructor. bind can also be called
 * directly on a view that was inflated elsewhere. Because bind throws before construction if any
 * required child is absent, a constructed instance holds only non-null references.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ChatListItemDialogBinding implements ViewBinding {
    // Returned by getRoot. It is the same object as the public root field, because bind passes the
    // one cast rootView for both.
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox checkboxDialogs;

    @NonNull
    public final RelativeLayout containerAvatar;

    @NonNull
    public final ImageView imageDialogIcon;

    // Not found by id: bind fills it by casting the root view itself, so it can never trigger the
    // missing-view error.
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView textDialogAvatarTitle;

    @NonNull
    public final TextView textDialogLastMessage;

    @NonNull
    public final TextView textDialogName;

    @NonNull
    public final TextView textLastMsgTime;

    @NonNull
    public final TextView textUnreadCounter;

    private ChatListItemDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox checkboxDialogs,
            @NonNull RelativeLayout containerAvatar, @NonNull ImageView imageDialogIcon,
            @NonNull RelativeLayout root, @NonNull TextView textDialogAvatarTitle,
            @NonNull TextView textDialogLastMessage, @NonNull TextView textDialogName,
            @NonNull TextView textLastMsgTime, @NonNull TextView textUnreadCounter) {
        this.rootView = rootView;
        this.checkboxDialogs = checkboxDialogs;
        this.containerAvatar = containerAvatar;
        this.imageDialogIcon = imageDialogIcon;
        this.root = root;
        this.textDialogAvatarTitle = textDialogAvatarTitle;
        this.textDialogLastMessage = textDialogLastMessage;
        this.textDialogName = textDialogName;
        this.textLastMsgTime = textLastMsgTime;
        this.textUnreadCounter = textUnreadCounter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatListItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to resolve the root's layout_ attributes
        // against, so they are dropped. Use the three-argument form when a parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatListItemDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With true the inflater would return parent rather
        // than the inflated view, and bind needs the inflated view.
        View root = inflater.inflate(R.layout.chat_list_item_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatListItemDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Each lookup stores its id in id first, so a break leaves id naming the view that was not
        // found. Reaching the return skips the error path below.
        missingId: {
            id = R.id.checkbox_dialogs;
            CheckBox checkboxDialogs = ViewBindings.findChildViewById(rootView, id);
            if (checkboxDialogs == null) {
                break missingId;
            }

            id = R.id.container_avatar;
            RelativeLayout containerAvatar = ViewBindings.findChildViewById(rootView, id);
            if (containerAvatar == null) {
                break missingId;
            }

            id = R.id.image_dialog_icon;
            ImageView imageDialogIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageDialogIcon == null) {
                break missingId;
            }

            // Unchecked cast: a root that is not a RelativeLayout fails here with
            // ClassCastException rather than the missing-view error.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.text_dialog_avatar_title;
            TextView textDialogAvatarTitle = ViewBindings.findChildViewById(rootView, id);
            if (textDialogAvatarTitle == null) {
                break missingId;
            }

            id = R.id.text_dialog_last_message;
            TextView textDialogLastMessage = ViewBindings.findChildViewById(rootView, id);
            if (textDialogLastMessage == null) {
                break missingId;
            }

            id = R.id.text_dialog_name;
            TextView textDialogName = ViewBindings.findChildViewById(rootView, id);
            if (textDialogName == null) {
                break missingId;
            }

            id = R.id.text_last_msg_time;
            TextView textLastMsgTime = ViewBindings.findChildViewById(rootView, id);
            if (textLastMsgTime == null) {
                break missingId;
            }

            id = R.id.text_unread_counter;
            TextView textUnreadCounter = ViewBindings.findChildViewById(rootView, id);
            if (textUnreadCounter == null) {
                break missingId;
            }

            return new ChatListItemDialogBinding((RelativeLayout) rootView, checkboxDialogs,
                    containerAvatar, imageDialogIcon, root, textDialogAvatarTitle,
                    textDialogLastMessage, textDialogName, textLastMsgTime, textUnreadCounter);
        }
        // getResourceName gives the package:type/entry form. For example, if only the last lookup
        // failed, this reports com.soldarel.connect:id/text_unread_counter.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
