/*
 * Gives typed handles to every view in the chat_list_item_message_left layout, whose root is a
 * LinearLayout. The layout holds an avatar, message body and info rows, forwarded-from rows, and
 * image, video and file attachment blocks with their previews, progress bars and name and size
 * labels. The inflate methods inflate that layout and hand its root to bind. bind looks up each
 * child by resource id in a fixed order and passes them all, plus the root cast to LinearLayout,
 * to the private constructor. Because bind throws on the first absent id, a constructed instance
 * never holds a null view, and callers can use any field without null checks.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ChatListItemMessageLeftBinding implements ViewBinding {
    // Returned by getRoot. It is the same object as llRootMessageItem, because bind derives both
    // from the one root view.
    @NonNull
    private final LinearLayout rootView;

    // Its class comes from the circleimageview library, so that library must be on the classpath
    // for this binding to load.
    @NonNull
    public final CircleImageView civAvatar;

    @NonNull
    public final ImageView ivAttachImagePreview;

    @NonNull
    public final ImageView ivAttachVideoPlayIcon;

    @NonNull
    public final ImageView ivAttachVideoPreview;

    @NonNull
    public final LinearLayout llAttachFileInfoContainer;

    @NonNull
    public final LinearLayout llAttachVideoInfoContainer;

    @NonNull
    public final LinearLayout llFileForwardedContainer;

    // bind requires all four forwarded containers (this one plus the file, image and video ones)
    // separately, so the layout must define each of them even if a given message uses only one.
    @NonNull
    public final LinearLayout llForwardedContainer;

    @NonNull
    public final LinearLayout llImageForwardedContainer;

    @NonNull
    public final LinearLayout llMessageBodyContainer;

    @NonNull
    public final LinearLayout llMessageContainer;

    @NonNull
    public final LinearLayout llMessageInfoContainer;

    // Not looked up by id: bind casts the root view itself into this field, so it can never cause
    // the missing-view error.
    @NonNull
    public final LinearLayout llRootMessageItem;

    @NonNull
    public final LinearLayout llVideoForwardedContainer;

    @NonNull
    public final ProgressBar pbAttachFile;

    @NonNull
    public final ProgressBar pbAttachImage;

    @NonNull
    public final ProgressBar pbAttachVideo;

    @NonNull
    public final RelativeLayout rlAvatarContainer;

    @NonNull
    public final RelativeLayout rlFileAttachContainer;

    @NonNull
    public final RelativeLayout rlFileAttachPreviewContainer;

    @NonNull
    public final RelativeLayout rlImageAttachContainer;

    @NonNull
    public final RelativeLayout rlVideoAttachContainer;

    @NonNull
    public final RelativeLayout rlVideoAttachPreviewContainer;

    @NonNull
    public final TextView tvAttachFileName;

    @NonNull
    public final TextView tvAttachFileSize;

    @NonNull
    public final TextView tvAttachVideoName;

    @NonNull
    public final TextView tvAttachVideoSize;

    @NonNull
    public final TextView tvAvatarTitle;

    @NonNull
    public final TextView tvFileForwardFrom;

    @NonNull
    public final TextView tvFileForwardFromUser;

    @NonNull
    public final TextView tvForwardedFrom;

    @NonNull
    public final TextView tvForwardedFromUser;

    @NonNull
    public final TextView tvImageForwardFrom;

    @NonNull
    public final TextView tvImageForwardFromUser;

    @NonNull
    public final TextView tvMessageBody;

    @NonNull
    public final TextView tvTimeSent;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvVideoForwardFrom;

    @NonNull
    public final TextView tvVideoForwardFromUser;

    // Only bind calls this, after every lookup has succeeded. Arguments are matched by position,
    // so two same-typed arguments in swapped order, such as two TextViews, would still compile but
    // land in each other's fields.
    private ChatListItemMessageLeftBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView civAvatar, @NonNull ImageView ivAttachImagePreview,
            @NonNull ImageView ivAttachVideoPlayIcon, @NonNull ImageView ivAttachVideoPreview,
            @NonNull LinearLayout llAttachFileInfoContainer,
            @NonNull LinearLayout llAttachVideoInfoContainer,
            @NonNull LinearLayout llFileForwardedContainer,
            @NonNull LinearLayout llForwardedContainer,
            @NonNull LinearLayout llImageForwardedContainer,
            @NonNull LinearLayout llMessageBodyContainer,
            @NonNull LinearLayout llMessageContainer, @NonNull LinearLayout llMessageInfoContainer,
            @NonNull LinearLayout llRootMessageItem,
            @NonNull LinearLayout llVideoForwardedContainer, @NonNull ProgressBar pbAttachFile,
            @NonNull ProgressBar pbAttachImage, @NonNull ProgressBar pbAttachVideo,
            @NonNull RelativeLayout rlAvatarContainer,
            @NonNull RelativeLayout rlFileAttachContainer,
            @NonNull RelativeLayout rlFileAttachPreviewContainer,
            @NonNull RelativeLayout rlImageAttachContainer,
            @NonNull RelativeLayout rlVideoAttachContainer,
            @NonNull RelativeLayout rlVideoAttachPreviewContainer,
            @NonNull TextView tvAttachFileName, @NonNull TextView tvAttachFileSize,
            @NonNull TextView tvAttachVideoName, @NonNull TextView tvAttachVideoSize,
            @NonNull TextView tvAvatarTitle, @NonNull TextView tvFileForwardFrom,
            @NonNull TextView tvFileForwardFromUser, @NonNull TextView tvForwardedFrom,
            @NonNull TextView tvForwardedFromUser, @NonNull TextView tvImageForwardFrom,
            @NonNull TextView tvImageForwardFromUser, @NonNull TextView tvMessageBody,
            @NonNull TextView tvTimeSent, @NonNull TextView tvUserName,
            @NonNull TextView tvVideoForwardFrom, @NonNull TextView tvVideoForwardFromUser) {
        // Plain assignments with no checks: non-nullness rests entirely on bind having rejected
        // any null before this point.
        this.rootView = rootView;
        this.civAvatar = civAvatar;
        this.ivAttachImagePreview = ivAttachImagePreview;
        this.ivAttachVideoPlayIcon = ivAttachVideoPlayIcon;
        this.ivAttachVideoPreview = ivAttachVideoPreview;
        this.llAttachFileInfoContainer = llAttachFileInfoContainer;
        this.llAttachVideoInfoContainer = llAttachVideoInfoContainer;
        this.llFileForwardedContainer = llFileForwardedContainer;
        this.llForwardedContainer = llForwardedContainer;
        this.llImageForwardedContainer = llImageForwardedContainer;
        this.llMessageBodyContainer = llMessageBodyContainer;
        this.llMessageContainer = llMessageContainer;
        this.llMessageInfoContainer = llMessageInfoContainer;
        this.llRootMessageItem = llRootMessageItem;
        this.llVideoForwardedContainer = llVideoForwardedContainer;
        this.pbAttachFile = pbAttachFile;
        this.pbAttachImage = pbAttachImage;
        this.pbAttachVideo = pbAttachVideo;
        this.rlAvatarContainer = rlAvatarContainer;
        this.rlFileAttachContainer = rlFileAttachContainer;
        this.rlFileAttachPreviewContainer = rlFileAttachPreviewContainer;
        this.rlImageAttachContainer = rlImageAttachContainer;
        this.rlVideoAttachContainer = rlVideoAttachContainer;
        this.rlVideoAttachPreviewContainer = rlVideoAttachPreviewContainer;
        this.tvAttachFileName = tvAttachFileName;
        this.tvAttachFileSize = tvAttachFileSize;
        this.tvAttachVideoName = tvAttachVideoName;
        this.tvAttachVideoSize = tvAttachVideoSize;
        this.tvAvatarTitle = tvAvatarTitle;
        this.tvFileForwardFrom = tvFileForwardFrom;
        this.tvFileForwardFromUser = tvFileForwardFromUser;
        this.tvForwardedFrom = tvForwardedFrom;
        this.tvForwardedFromUser = tvForwardedFromUser;
        this.tvImageForwardFrom = tvImageForwardFrom;
        this.tvImageForwardFromUser = tvImageForwardFromUser;
        this.tvMessageBody = tvMessageBody;
        this.tvTimeSent = tvTimeSent;
        this.tvUserName = tvUserName;
        this.tvVideoForwardFrom = tvVideoForwardFrom;
        this.tvVideoForwardFromUser = tvVideoForwardFromUser;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout type rather than View, so callers can use layout-specific
        // methods on the root without a cast.
        return rootView;
    }

    @NonNull
    public static ChatListItemMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to resolve the root's layout_ attributes
        // against, so they are dropped. Prefer the three-argument overload when the eventual
        // parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatListItemMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false because with true the inflater would return parent. bind
        // and the LinearLayout root cast need the inflated view itself.
        View root = inflater.inflate(R.layout.chat_list_item_message_left, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true. A null parent throws
            // NullPointerException here, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatListItemMessageLeftBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // id is reassigned before each lookup, so after any break it holds the id that failed. For
        // example, if tv_user_name and tv_video_forward_from are both absent, the tv_user_name
        // check breaks first and only that name is reported.
        missingId: {
            id = R.id.civ_avatar;
            // findChildViewById takes its return type from this variable. A view under civ_avatar
            // that is not a CircleImageView throws ClassCastException at this assignment instead
            // of reaching the missing-view path.
            CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
            if (civAvatar == null) {
                break missingId;
            }

            id = R.id.iv_attach_image_preview;
            ImageView ivAttachImagePreview = ViewBindings.findChildViewById(rootView, id);
            if (ivAttachImagePreview == null) {
                break missingId;
            }

            id = R.id.iv_attach_video_play_icon;
            ImageView ivAttachVideoPlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAttachVideoPlayIcon == null) {
                break missingId;
            }

            id = R.id.iv_attach_video_preview;
            ImageView ivAttachVideoPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivAttachVideoPreview == null) {
                break missingId;
            }

            // The fixed lookup order only decides which id is reported when several are missing.
            // Reordering these blocks does not change the result when all views exist.
            id = R.id.ll_attach_file_info_container;
            LinearLayout llAttachFileInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (llAttachFileInfoContainer == null) {
                break missingId;
            }

            id = R.id.ll_attach_video_info_container;
            LinearLayout llAttachVideoInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (llAttachVideoInfoContainer == null) {
                break missingId;
            }

            id = R.id.ll_file_forwarded_container;
            LinearLayout llFileForwardedContainer = ViewBindings.findChildViewById(rootView, id);
            if (llFileForwardedContainer == null) {
                break missingId;
            }

            id = R.id.ll_forwarded_container;
            LinearLayout llForwardedContainer = ViewBindings.findChildViewById(rootView, id);
            if (llForwardedContainer == null) {
                break missingId;
            }

            id = R.id.ll_image_forwarded_container;
            LinearLayout llImageForwardedContainer = ViewBindings.findChildViewById(rootView, id);
            if (llImageForwardedContainer == null) {
                break missingId;
            }

            id = R.id.ll_message_body_container;
            LinearLayout llMessageBodyContainer = ViewBindings.findChildViewById(rootView, id);
            if (llMessageBodyContainer == null) {
                break missingId;
            }

            id = R.id.ll_message_container;
            LinearLayout llMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (llMessageContainer == null) {
                break missingId;
            }

            id = R.id.ll_message_info_container;
            LinearLayout llMessageInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (llMessageInfoContainer == null) {
                break missingId;
            }

            // The root needs no lookup or null check. This line does not touch id, so a later
            // failure still reports the later id. A root that is not a LinearLayout fails here
            // with ClassCastException.
            LinearLayout llRootMessageItem = (LinearLayout) rootView;

            id = R.id.ll_video_forwarded_container;
            LinearLayout llVideoForwardedContainer = ViewBindings.findChildViewById(rootView, id);
            if (llVideoForwardedContainer == null) {
                break missingId;
            }

            // Progress bars are required like every other field. A layout that omits one fails
            // this check even if the caller never shows it.
            id = R.id.pb_attach_file;
            ProgressBar pbAttachFile = ViewBindings.findChildViewById(rootView, id);
            if (pbAttachFile == null) {
                break missingId;
            }

            id = R.id.pb_attach_image;
            ProgressBar pbAttachImage = ViewBindings.findChildViewById(rootView, id);
            if (pbAttachImage == null) {
                break missingId;
            }

            id = R.id.pb_attach_video;
            ProgressBar pbAttachVideo = ViewBindings.findChildViewById(rootView, id);
            if (pbAttachVideo == null) {
                break missingId;
            }

            // The lookups search the whole tree under the root, so bind does not check that the
            // previews, progress bars and labels found separately actually sit inside these
            // RelativeLayout containers.
            id = R.id.rl_avatar_container;
            RelativeLayout rlAvatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlAvatarContainer == null) {
                break missingId;
            }

            id = R.id.rl_file_attach_container;
            RelativeLayout rlFileAttachContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlFileAttachContainer == null) {
                break missingId;
            }

            id = R.id.rl_file_attach_preview_container;
            RelativeLayout rlFileAttachPreviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlFileAttachPreviewContainer == null) {
                break missingId;
            }

            id = R.id.rl_image_attach_container;
            RelativeLayout rlImageAttachContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlImageAttachContainer == null) {
                break missingId;
            }

            id = R.id.rl_video_attach_container;
            RelativeLayout rlVideoAttachContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlVideoAttachContainer == null) {
                break missingId;
            }

            id = R.id.rl_video_attach_preview_container;
            RelativeLayout rlVideoAttachPreviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlVideoAttachPreviewContainer == null) {
                break missingId;
            }

            id = R.id.tv_attach_file_name;
            TextView tvAttachFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvAttachFileName == null) {
                break missingId;
            }

            id = R.id.tv_attach_file_size;
            TextView tvAttachFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvAttachFileSize == null) {
                break missingId;
            }

            id = R.id.tv_attach_video_name;
            TextView tvAttachVideoName = ViewBindings.findChildViewById(rootView, id);
            if (tvAttachVideoName == null) {
                break missingId;
            }

            id = R.id.tv_attach_video_size;
            TextView tvAttachVideoSize = ViewBindings.findChildViewById(rootView, id);
            if (tvAttachVideoSize == null) {
                break missingId;
            }

            id = R.id.tv_avatar_title;
            TextView tvAvatarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAvatarTitle == null) {
                break missingId;
            }

            // The from and from-user labels come as four pairs (file, generic, image, video). Each
            // of the eight labels is a separate required lookup.
            id = R.id.tv_file_forward_from;
            TextView tvFileForwardFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvFileForwardFrom == null) {
                break missingId;
            }

            id = R.id.tv_file_forward_from_user;
            TextView tvFileForwardFromUser = ViewBindings.findChildViewById(rootView, id);
            if (tvFileForwardFromUser == null) {
                break missingId;
            }

            id = R.id.tv_forwarded_from;
            TextView tvForwardedFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvForwardedFrom == null) {
                break missingId;
            }

            id = R.id.tv_forwarded_from_user;
            TextView tvForwardedFromUser = ViewBindings.findChildViewById(rootView, id);
            if (tvForwardedFromUser == null) {
                break missingId;
            }

            id = R.id.tv_image_forward_from;
            TextView tvImageForwardFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvImageForwardFrom == null) {
                break missingId;
            }

            id = R.id.tv_image_forward_from_user;
            TextView tvImageForwardFromUser = ViewBindings.findChildViewById(rootView, id);
            if (tvImageForwardFromUser == null) {
                break missingId;
            }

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

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tv_video_forward_from;
            TextView tvVideoForwardFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoForwardFrom == null) {
                break missingId;
            }

            // This is the last lookup. If it succeeds, every local is non-null and control reaches
            // the constructor.
            id = R.id.tv_video_forward_from_user;
            TextView tvVideoForwardFromUser = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoForwardFromUser == null) {
                break missingId;
            }

            // rootView is cast again here, and llRootMessageItem already holds the same cast, so
            // the rootView field and llRootMessageItem refer to one object.
            return new ChatListItemMessageLeftBinding((LinearLayout) rootView, civAvatar,
                    ivAttachImagePreview, ivAttachVideoPlayIcon, ivAttachVideoPreview,
                    llAttachFileInfoContainer, llAttachVideoInfoContainer,
                    llFileForwardedContainer, llForwardedContainer, llImageForwardedContainer,
                    llMessageBodyContainer, llMessageContainer, llMessageInfoContainer,
                    llRootMessageItem, llVideoForwardedContainer, pbAttachFile, pbAttachImage,
                    pbAttachVideo, rlAvatarContainer, rlFileAttachContainer,
                    rlFileAttachPreviewContainer, rlImageAttachContainer,
                    rlVideoAttachContainer, rlVideoAttachPreviewContainer, tvAttachFileName,
                    tvAttachFileSize, tvAttachVideoName, tvAttachVideoSize, tvAvatarTitle,
                    tvFileForwardFrom, tvFileForwardFromUser, tvForwardedFrom,
                    tvForwardedFromUser, tvImageForwardFrom, tvImageForwardFromUser,
                    tvMessageBody, tvTimeSent, tvUserName, tvVideoForwardFrom,
                    tvVideoForwardFromUser);
        }
        // Reached only through a break. getResourceName returns the package:type/entry form, for
        // example com.soldarel.connect:id/tv_time_sent when that view is the first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null keeps the @NonNull return contract. The message
        // carries the full resource name built on the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
